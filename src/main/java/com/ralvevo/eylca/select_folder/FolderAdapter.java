/*
 * Shows one list row per folder in the array given to the constructor, using the view holder
 * pattern. A row is inflated only when no recycled view is offered, and its ViewHolder is stored
 * in the row's tag so later calls skip findViewById. Rows at even positions take a colour resource
 * as their background, and rows at odd positions are white.
 */
package com.ralvevo.eylca.select_folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;

import java.io.File;

public class FolderAdapter extends ArrayAdapter<File> {
    Context context;
    File[] files = null;
    int layoutResId;

    public FolderAdapter(Context context, int resId, File[] objs) {
        super(context, resId, objs);
        this.context = context;
        this.layoutResId = resId;
        this.files = objs;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (convertView == null) {
            // The context must be an Activity because its layout inflater is used.
            // SelectFolderActivity passes itself.
            row = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) row.findViewById(R.id.folder_name);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        File file = this.files[position];
        holder.nameView.setText(file.getName());
        holder.file = file;
        // Alternate row background colours
        if (position % 2 == 0) {
            row.setBackgroundColor(BaseApp.getAppContext().getResources().getColor(R.color.folders_result_list_background_color));
        } else {
            row.setBackgroundColor(Color.WHITE);
        }
        return row;
    }
}
