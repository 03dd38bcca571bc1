package com.ralvevo.eylca.search5;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;

class DownloadClickListener implements android.view.View.OnClickListener
{

    DownloadClickListener(SearchFragment fragment, Song item, Button button)
    {
        this.fragment = fragment;
        this.item = item;
        this.button = button;
    }

    final SearchFragment fragment;
    private final Song item;
    private final Button button;

    /**
     * Queues the song in the user session. The button is disabled so this dialog cannot queue it
     * twice.
     */
    public void onClick(View v)
    {
        BaseApp.getFileManager().startDownload(item);
        button.setEnabled(false);
        button.setText(R.string.downloada);
        Toast.makeText(BaseApp.getAppContext(), R.string.added_to_queue, Toast.LENGTH_SHORT).show();
    }
}
