package com.ralvevo.eylca.search5;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardAfterClearRunnable implements Runnable
{

    ShowKeyboardAfterClearRunnable(ClearClickListener clearListener)
    {
        this.clearListener = clearListener;
    }

    /**
     * Reaches the fragment through the clear listener. Failures are caught because the fragment
     * may lose its activity during the delay. Flag 1 is SHOW_IMPLICIT.
     */
    public void run()
    {
        try
        {
            InputMethodManager imm = (InputMethodManager)clearListener.fragment.getActivity().getSystemService("input_method");
            if(imm != null)
                imm.showSoftInput(clearListener.fragment.searchInput, 1);
        }
        catch(Exception exception) { }
    }

    final ClearClickListener clearListener;
}
