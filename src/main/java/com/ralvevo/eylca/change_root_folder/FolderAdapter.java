/*
 * List adapter that renders each File as one row showing its name, with alternating row
 * backgrounds. Rows are recycled: a newly inflated row stores a ViewHolder as its tag, so later
 * reuses skip the view lookup.
 */
package com.ralvevo.eylca.change_root_folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;

import java.io.File;

public class FolderAdapter extends ArrayAdapter<File> {
	Context context;
	int layoutId;
	File[] files = null;

	public FolderAdapter(Context context, int layoutId, File[] objects) {
		super(context, layoutId, objects);
		this.context = context;
		this.layoutId = layoutId;
		this.files = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;
		File file = files[position];
		if (row == null) {
			// The context must be an Activity, since its layout inflater is reached through a
			// cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView)row.findViewById(R.id.nameView);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.nameView.setText(file.getName());
		holder.file = file;
		// Even positions (0, 2, 4) get the even_row color and odd ones white; recycled rows are
		// repainted every time because their old color may differ.
		if (position % 2 == 0) {
			row.setBackgroundColor(BaseApp.getAppContext().getResources().getColor(R.color.even_row));
		}else{
			row.setBackgroundColor(Color.WHITE);
		}
		return row;
	}

}
