package com.ralvevo.eylca.download;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Caches a row's icon and label views and the File it shows.
 */
class ViewHolder {

	ImageView icon;
	TextView label;
	File file;
}
