/*
 * Outcome reported through ResultCallback: SUCCESS comes with a Song, ERROR without one.
 */
package com.ralvevo.eylca.sguengine;

public enum ResultStatus {

    SUCCESS, ERROR

}
