/*
 * Checked exception offering the four standard Exception constructor forms. Each passes its
 * message and cause straight to the superclass; it adds no fields or behaviour.
 */
package com.ralvevo.eylca.error;

public class EngineException extends Exception {

    private static final long serialVersionUID = 1L;


    public EngineException() {
        super();
    }


    public EngineException(String detailMessage) {
        super(detailMessage);
    }


    public EngineException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }


    public EngineException(Throwable throwable) {
        super(throwable);
    }
}
