/*
 * Runs a web search on a worker thread. searchTracks builds the request URL from a decoded base
 * plus the percent-encoded query, fetches the page with a Referer header, and scans the HTML with
 * a regex to build Song entries. onPostExecute then passes them to the callback on the main
 * thread. Any exception makes the result null, which is reported as a null array, while a page
 * with no matches gives an empty array.
 */
package com.ralvevo.eylca.gtune;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.client.ClientProtocolException;

class GtuneSearchTask extends HttpRequestTask
{
	/**
	 * Set inside searchTracks on the worker thread and read later by onPostExecute, so it stays
	 * null until the task has run.
	 */
	private SearchCallback listener;
	final GtuneSearchEngine engine;

	GtuneSearchTask(GtuneSearchEngine engine)
	{
		this.engine = engine;
	}

	protected Song[] searchTracks(Object... params)
	{
		listener = (SearchCallback) params[1];
		String query = (String) params[0];
		Song[] result = null;

		String url = StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
				"\u00d7\u00e7\u00e8\u00e1\u009c\u00a3\u00a8\u00d7\u00ca\u00d5\u0093\u00e8\u00eb\u00d8\u00d7\u00a5\u00e2\u00d6\u00d6\u00a9\u00a4\u00db\u00a3\u00e1\u00e9\u00e8\u00ce\u00cd\u009e\u00ea\u00b0")
				+ Uri.encode(query);

		try
			{
				Pair refererHeader = new Pair("Referer", Settings.refererUrl);
				// The query was percent-encoded whole above, so its reserved characters stay data.
				String data = requestGet(url, new Pair[]{refererHeader});
				// Removes line breaks and tabs so that the single-line pattern below can match
				// markup the page spreads across several lines.
				data = data.replaceAll("[\\r\\n\\t]", "");

				// Group 1 is the link, and groups 2 and 3 are the bold text and the span text of
				// the name heading. Any change to the page's markup around these tags stops every
				// match.
				Pattern p = Pattern.compile("href=\"([^\"]*)\" title=\"[^\"]*\" target=\"_blank\">[^<]*</a></div><em><a class=\"playlist-fav_false no-ajaxy\" href=\"#\" title=\"[^\"]*\">[^<]*</a><span class=\"playlist-duration\">[^<]*</span></em><h2 class=\"playlist-name\"><b>([^<]*)</b> &ndash; <span>([^<]*)</span></h2>");
				Matcher m = p.matcher(data);
				ArrayList<Song> songs = new ArrayList<Song>();

				while (m.find())
					{
						String link = m.group(1);
						String titleStart = m.group(2);
						String titleEnd = m.group(3);

						String title = StringEscapeUtils.unescapeHtml4(titleStart + " "
								+ titleEnd + StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
								"\u009d\u00e0\u00e4\u00a4"));

						if (title != null && link != null && !title.equals("") && !link.equals(""))
							{
								// Keeps only entries whose link contains, after its first
								// character, the same decoded suffix that was appended to the
								// title.
								if (link.indexOf(StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
										"\u009d\u00e0\u00e4\u00a4")) 
										> 0)
									{
										URL linkUrl = new URL(link);
										String host = linkUrl.getHost();

										// The joined title goes into the artist field, the full
										// link into the description, and only the link's host into
										// the URL. The request URL is kept as the source URL.
										songs.add(new Song()
												.setArtist(title)
												.setDescription(link)
												.setUrl(host)
												.setSource(GtuneSearchEngine.getEngine())
												.setSourceUrl(url));
									}
							}
					}

				return songs.toArray(new Song[songs.size()]);
			}
		catch (ClientProtocolException e)
			{

			}
		catch (IOException e) 
			{
			} 
		catch (Exception e)
			{

			}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return searchTracks(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		if (result == null)
			{
				listener.onSearchComplete(new Pair(GtuneSearchEngine.getEngine(), null), null);
			}
		else
			{
				Song[] response = (Song[]) result;
				listener.onSearchComplete(new Pair(GtuneSearchEngine.getEngine(), response), null);
			}
	}
}
