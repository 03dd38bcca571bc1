/*
 * Fetches a page for a query, cuts out one section, and takes group 1 of each regex match in it as
 * a title. It then drops titles that contain any entry of Settings.settingList. doInBackground
 * hands both params to parseTitles, which also stores the listener, and onPostExecute passes the
 * titles, or null, to that listener.
 */
package com.ralvevo.eylca.search5;

import android.net.Uri;

import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.TitleListener;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ListSearchTask
  extends HttpRequestTask
{
  /**
   * Assigned in parseTitles, so onPostExecute depends on that having run first.
   */
  private TitleListener listener;
  final SearchDispatcher owner;
  
  ListSearchTask(SearchDispatcher owner)
  {
    this.owner = owner;
  }
  
  protected String[] parseTitles(Object... params)
  {
    List<String> list = new ArrayList<>();
    List<String> songs = new ArrayList<>();
    
    String message = (String)params[0];
    this.listener = ((TitleListener)params[1]);
    
    String[] titles = null;
    try
    {
      String html = requestGet(Uri.encode(StringCodec.decodeWithKey("", "") + message, ""), new Pair[0]).replaceAll("", "").replace("", "").replace("", "");
     
      // If either marker is missing, indexOf gives -1 and substring throws, so the catch leaves
      // the result null.
      int skip = html.indexOf("");
      int stop = html.indexOf("");
      
      String songsPage = html.substring(skip, stop);
      
      Pattern pattern = Pattern.compile("");
      Matcher matcher = pattern.matcher(songsPage);
      
      while (matcher.find())
      {
        list.add(matcher.group(1));
      }
      if (list.size() > 0)
      {
        for (int i = 0; i < list.size(); i++)
        {
          boolean containsSetting = false;
          // Stops at the first setting found in the title, and any title that holds one is left
          // out.
          for (int j = 0; containsSetting == false && j < Settings.settingList.length; j++) {
            if (list.get(i).contains(Settings.settingList[j])) {
              containsSetting = true;
            }
          }
          if (containsSetting == false)
          {
            songs.add(list.get(i));
          }
        }
        // When every title was filtered out, control falls through and the still-null titles is
        // returned.
        if (songs.size() > 0)
        {
          return songs.toArray(new String[songs.size()]);
        }
      }
      else
      {
        return null;
      }
    }
    catch (Exception ex) {}
    return titles;
  }
  
  @Override
  protected Object doInBackground(Object... params)
  {
    return parseTitles(params);
  }
  
  @Override
  protected void onPostExecute(Object result)
  {
	String[] titles = (String[])result;
    if (titles == null) {
      this.listener.onSongsFound(null);
    } else {
      this.listener.onSongsFound(titles);
    }
  }
}
