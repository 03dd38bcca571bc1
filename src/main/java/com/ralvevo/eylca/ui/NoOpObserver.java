package com.ralvevo.eylca.ui;

import java.util.Observable;
import java.util.Observer;

/**
 * 空观察者，啥都不干
 */
public class NoOpObserver implements Observer {
    @Override
    public void update(Observable observable, Object data) {
    }
}
