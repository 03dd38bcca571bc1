/*
 * Row cache for FolderAdapter, kept in a row's tag. It holds the name TextView and the file the
 * row shows.
 */
package com.ralvevo.eylca.select_folder;

import android.widget.TextView;

import java.io.File;

class ViewHolder {
    File file;
    TextView nameView;

    ViewHolder() {
    }
}
