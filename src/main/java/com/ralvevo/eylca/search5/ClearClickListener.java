/*
 * Empties the search field, gives it focus, and posts a ShowKeyboardAfterClearRunnable that asks
 * for the soft keyboard 200 ms later, reaching the fragment through this listener's field.
 */
package com.ralvevo.eylca.search5;

import android.view.View;

class ClearClickListener implements android.view.View.OnClickListener
{

    ClearClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        fragment.searchInput.setText("");
        fragment.searchInput.requestFocus();
        fragment.searchInput.postDelayed(new ShowKeyboardAfterClearRunnable(this), 200L);
    }

    final SearchFragment fragment;
}
