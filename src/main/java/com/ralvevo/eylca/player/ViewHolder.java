/*
 * Caches a list row's title view so recycled rows skip lookups.
 */
package com.ralvevo.eylca.player;

import android.widget.TextView;

class ViewHolder {
	TextView titleView;
}
