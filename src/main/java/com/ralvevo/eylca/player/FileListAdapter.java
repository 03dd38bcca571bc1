/*
 * Turns an array of files into list rows that show each file's name. One selected row gets its own
 * color and the rest are striped. Rows are recycled through a ViewHolder kept in the row's tag.
 * Each row's delete button is tagged with its file, so a click handler can tell which file to act
 * on.
 */
package com.ralvevo.eylca.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;

import java.io.File;

public class FileListAdapter extends ArrayAdapter<File> {
	Context context;
	int layoutResId;
	File[] files = null;
    /**
     * -1 matches no row, so nothing is highlighted until a selection is set.
     */
    int selectedPosition = -1;
    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
	
	public FileListAdapter(Context context, int layoutResourceId, File[] files) {
        super(context, layoutResourceId, files);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.files = files;
    }

    public void setSelectedPosition(int index) {
        this.selectedPosition = index;
        notifyDataSetChanged();
    }
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        File theFile = files[position];

        if (row == null) {
            // The context must be an Activity; any other context fails this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) row.findViewById(R.id.file_listitem_title_textView);
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder)row.getTag();
        }

        holder.titleView.setText(theFile.getName());

        // Selection wins over striping: with selection 2, row 2 gets the selected color, rows 0
        // and 4 the row1 color, and rows 1 and 3 white.
        if (selectedPosition == position) {
        	row.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.playlist_selected_row));
        	row.requestFocus();
        } else if (position % 2 == 0){
        	row.setBackgroundColor(BaseApp.getAppContext().getResources().getColor(R.color.playlist_row1));
        } else {
        	row.setBackgroundColor(Color.WHITE);
        }

        // Store the file on the delete button
        row.findViewById(R.id.file_listitem_delete_button).setTag(theFile);

        return row;
    }

}
