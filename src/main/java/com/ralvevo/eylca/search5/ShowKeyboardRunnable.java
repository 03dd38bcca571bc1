package com.ralvevo.eylca.search5;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable
{

    ShowKeyboardRunnable(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Runs 200 ms after onResume. If the fragment has lost its activity by then, the failure is
     * caught.
     */
    public void run()
    {
        try
        {
            InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
                imm.showSoftInput(fragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
        }
        catch(Exception exception) { }
    }

    final SearchFragment fragment;
}
