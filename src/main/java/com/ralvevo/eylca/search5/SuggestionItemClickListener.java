/*
 * Runs when a drop-down suggestion is picked, after the text field already holds the chosen entry.
 * It hides the keyboard, searches the field text and closes the drop-down. It then sets
 * suppressSuggestions, so update() skips the next partial-result refresh rather than reopening the
 * list.
 */
package com.ralvevo.eylca.search5;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SuggestionItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    SuggestionItemClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        String query = fragment.searchInput.getText().toString();
        fragment.performSearch(query);
        fragment.searchInput.dismissDropDown();
        fragment.suppressSuggestions = true;
    }

    final SearchFragment fragment;
}
