package com.ralvevo.eylca.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;

import java.io.File;
import java.util.Arrays;

/**
 * Supplies list rows for a file browser, one per File. The constructor sorts the array in place
 * with FileComparator before keeping it, so the caller's array is reordered. getView reuses
 * recycled rows through the ViewHolder stored in the tag, sets the name and a folder or disc icon,
 * and shades even rows with list_bg_even and odd rows white. The context must be an Activity,
 * because it is cast to one to get the inflater.
 */
public class FileListAdapter extends ArrayAdapter<File> {
	Context context;
	int layoutId;
	File[] files = null;

	public FileListAdapter(Context context, int layoutId, File[] files) {
		super(context, layoutId, files);

		this.context = context;
		this.layoutId = layoutId;
		Arrays.sort(files, new FileComparator());
		this.files = files;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;

		File file = files[pos];

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) row.findViewById(R.id.icon);
			holder.label = (TextView) row.findViewById(R.id.label);

		} else {
			// A recycled row already has its holder as its tag, because this method sets the tag
			// on every row it returns.
			holder = (ViewHolder) row.getTag();
		}

		if (file.isDirectory()) {
			holder.label.setText(file.getName());
			holder.icon.setImageResource(R.drawable.ic_folder);
		} else {
			holder.label.setText(file.getName());
			holder.icon.setImageResource(R.drawable.ic_disc);
		}

		holder.file = file;
		row.setTag(holder);
		if (pos % 2 == 0) {
			row.setBackgroundColor(BaseApp.getAppContext().getResources()
					.getColor(R.color.list_bg_even));
		} else {
			row.setBackgroundColor(Color.WHITE);
		}

		return row;
	}
}
