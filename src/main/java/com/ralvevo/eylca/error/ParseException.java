/*
 * Checked exception that only mirrors Exception's four constructors, handing every message and
 * cause to the superclass without adding state.
 */
package com.ralvevo.eylca.error;

public class ParseException extends Exception {

    private static final long serialVersionUID = 1L;


    public ParseException() {
        super();
    }


    public ParseException(String detailMessage) {
        super(detailMessage);
    }


    public ParseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }


    public ParseException(Throwable throwable) {
        super(throwable);
    }
}
