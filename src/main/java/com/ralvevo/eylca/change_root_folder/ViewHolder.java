/*
 * Row cache kept in a list row's tag: the row's name view and the file it shows.
 */
package com.ralvevo.eylca.change_root_folder;

import android.widget.TextView;

import java.io.File;

class ViewHolder {
	TextView nameView;
	File file;
}
