package com.ralvevo.eylca.search5;

import android.view.View;

class SuggestionClickListener implements android.view.View.OnClickListener
{

    SuggestionClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        // Puts the suggestion in the field too, since update() compares result queries against the
        // field text.
        String query = fragment.suggestionText.getText().toString();
        fragment.searchInput.setText(query);
        fragment.performSearch(query);
        fragment.searchInput.dismissDropDown();
    }

    final SearchFragment fragment;
}
