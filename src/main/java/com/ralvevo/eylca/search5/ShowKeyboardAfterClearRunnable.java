package com.ralvevo.eylca.search5;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardAfterClearRunnable implements Runnable
{

    ShowKeyboardAfterClearRunnable(ClearClickListener clearListener)
    {
        this.clearListener = clearListener;
    }

    /**
     * Reaches the fragment through the clear listener. Failures are caught because the fragment
     * may lose its activity during the delay.
     */
    public void run()
    {
        try
        {
            InputMethodManager imm = (InputMethodManager)clearListener.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
                imm.showSoftInput(clearListener.fragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
        }
        catch(Exception exception) { }
    }

    final ClearClickListener clearListener;
}
