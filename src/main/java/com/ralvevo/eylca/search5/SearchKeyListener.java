package com.ralvevo.eylca.search5;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener
{

    SearchKeyListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Acts on key down of DPAD_CENTER or ENTER, and ignores empty input.
        // Returns false, so the key still reaches the text field.
        if(event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER))
        {
            String query = fragment.searchInput.getText().toString();
            if(!query.equals(""))
            {
                fragment.performSearch(query);
                InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                fragment.searchInput.dismissDropDown();
            }
        }
        return false;
    }

    final SearchFragment fragment;
}
