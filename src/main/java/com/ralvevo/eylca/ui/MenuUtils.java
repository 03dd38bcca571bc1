/*
 * Provides a static menu-item handler whose empty body ignores the item.
 */
package com.ralvevo.eylca.ui;

import android.view.MenuItem;

public class MenuUtils {

    public static void handleMenuItem(MenuItem item) {
    }

}
