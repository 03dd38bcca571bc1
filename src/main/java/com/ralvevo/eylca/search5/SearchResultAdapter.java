/*
 * Shows songs in a list through ArrayAdapter. setResults swaps the whole list with a single change
 * notice, and getView fills each row's two text views from the song at its position, reusing
 * recycled rows.
 */
package com.ralvevo.eylca.search5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvevo.eylca.model.Song;

import java.util.Arrays;
import java.util.List;

/**
 * The search results list: one row a song, its title line over its host.
 */
class SearchResultAdapter extends ArrayAdapter<Song>
{
    private final int resource;

    SearchResultAdapter(Context context, int resource, List<Song> songs, String query)
    {
        super(context, resource, songs);
        // Kept so that getView can inflate the same row layout for every new row.
        this.resource = resource;
    }

    /**
     * Replaces the rows with the given songs.
     */
    void setResults(Song[] songs, String query)
    {
        // Stops clear and addAll from each notifying the list; notifyDataSetChanged then sends one
        // notice and turns notifying back on.
        setNotifyOnChange(false);
        clear();
        addAll(Arrays.asList(songs));
        notifyDataSetChanged();
    }

    Song getSong(int position)
    {
        return getItem(position);
    }

    int size()
    {
        return getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row already has the layout and is only refilled; attachToRoot false leaves
        // adding the row to the list itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // The layout passed as resource must hold text views with the ids text1 and text2, or
        // findViewById returns null and setText throws.
        Song song = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(song.getArtist());
        ((TextView) row.findViewById(android.R.id.text2)).setText(song.getUrl());
        return row;
    }
}
