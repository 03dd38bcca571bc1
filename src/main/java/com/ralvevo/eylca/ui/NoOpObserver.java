package com.ralvevo.eylca.ui;

import java.util.Observable;
import java.util.Observer;

/**
 * An observer that does nothing.
 */
public class NoOpObserver implements Observer {
    @Override
    public void update(Observable observable, Object data) {
    }
}
