package com.ralvevo.eylca.search5;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable
{

    ShowKeyboardRunnable(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Runs 200 ms after onResume. If the fragment has lost its activity by then, the failure is
     * caught. Flag 1 is SHOW_IMPLICIT.
     */
    public void run()
    {
        try
        {
            InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
            if(imm != null)
                imm.showSoftInput(fragment.searchInput, 1);
        }
        catch(Exception exception) { }
    }

    final SearchFragment fragment;
}
