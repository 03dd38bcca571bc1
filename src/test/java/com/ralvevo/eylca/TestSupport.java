package com.ralvevo.eylca;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvevo.eylca.tabs.TabLayoutActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the tests share: starting the app's main screen, and waiting for the app's background
 * tasks, whose answers come back on the main looper.
 */
public class TestSupport {

    public static TabLayoutActivity startApp() {
        TabLayoutActivity activity = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
