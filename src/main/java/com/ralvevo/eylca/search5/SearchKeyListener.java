package com.ralvevo.eylca.search5;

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
        // Acts on key down (action 0) of DPAD_CENTER (23) or ENTER (66), and ignores empty input.
        // Returns false, so the key still reaches the text field.
        if(event.getAction() == 0 && (keyCode == 23 || keyCode == 66))
        {
            String query = fragment.searchInput.getText().toString();
            if(!query.equals(""))
            {
                fragment.performSearch(query);
                InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                fragment.searchInput.dismissDropDown();
            }
        }
        return false;
    }

    final SearchFragment fragment;
}
