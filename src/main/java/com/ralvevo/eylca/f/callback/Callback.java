package com.ralvevo.eylca.f.callback;

/**
 * Callback for completion that carries no arguments or result.
 */
public interface Callback {
    public void onFinished();
}
