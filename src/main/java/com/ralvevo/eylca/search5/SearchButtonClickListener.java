/*
 * Starts a search from the search button. It removes a loaded banner, hides the soft keyboard,
 * passes the field text to performSearch and closes the suggestion drop-down. The search results
 * come back later through SearchFragment.update.
 */
package com.ralvevo.eylca.search5;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

class SearchButtonClickListener implements android.view.View.OnClickListener
{

    SearchButtonClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        // The banner is removed permanently once a search starts: destroyed, detached from its
        // RelativeLayout parent, and the field nulled so later checks skip it.
        if(fragment.adLoaded && fragment.adView != null)
        {
            fragment.adView.setAutorefreshEnabled(false);
            fragment.adView.setVisibility(View.GONE);
            fragment.adView.destroy();
            ((RelativeLayout)fragment.adView.getParent()).removeView(fragment.adView);
            fragment.adView = null;
        }
        // The keyboard is hidden before the text is read, so it closes even when the query is
        // empty.
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        String query = fragment.searchInput.getText().toString();
        // An empty field skips the search but still closes the drop-down. Text made only of spaces
        // is not empty, so it is searched.
        if(!query.equals(""))
            fragment.performSearch(query);
        fragment.searchInput.dismissDropDown();
    }

    final SearchFragment fragment;
}
