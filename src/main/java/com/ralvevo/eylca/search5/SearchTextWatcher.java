package com.ralvevo.eylca.search5;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvevo.eylca.main.BaseApp;

/**
 * Asks for suggestions for the text typed so far; they come back to the fragment as a partial
 * result that fills the drop-down.
 */
class SearchTextWatcher implements TextWatcher
{
    SearchTextWatcher(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s.length() > 0)
        {
            BaseApp.getSearchManager().searchDirect(s.toString());
        }
    }

    public void afterTextChanged(Editable s)
    {
    }

    final SearchFragment fragment;
}
