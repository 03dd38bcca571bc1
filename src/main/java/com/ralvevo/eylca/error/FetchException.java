/*
 * Checked exception with the usual four constructors, each forwarding its message or cause
 * unchanged to Exception. There is no extra state.
 */
package com.ralvevo.eylca.error;

public class FetchException extends Exception {

    private static final long serialVersionUID = 1L;


    public FetchException() {
        super();
    }


    public FetchException(String detailMessage) {
        super(detailMessage);
    }


    public FetchException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }


    public FetchException(Throwable throwable) {
        super(throwable);
    }
}
