package com.ralvevo.eylca.search2;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

/**
 * Search source that runs searches against a remote JSON endpoint. The constructor builds
 * urlPrefix and urlSuffix once, each from a list of hex character codes. SearchResultTask places
 * them around the search term in the request URL. search either answers at once with an empty
 * result or starts a SearchResultTask.
 */
public class DdauSearchEngine implements SearchSource {

	final String urlPrefix;
	final String urlSuffix;

	public DdauSearchEngine() {

		// URL parts are stored as hex character codes; a part that is blank here adds nothing
		String[] hp = new String[] { StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", "") };
		String[] hs = new String[] { StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", "") };

		StringBuilder sPre = new StringBuilder();
		// Each non-empty entry is parsed as base 16 and becomes one character; for example "41"
		// becomes 65, which is 'A'.
		for (int i = 0; i < hp.length; i++) {
			if (hp[i].length() > 0) {
				sPre.append((char) Integer.parseInt(hp[i], 16));
			}
		}
		urlPrefix = sPre.toString();

		StringBuilder sSuf = new StringBuilder();
		for (int i = 0; i < hs.length; i++) {
			if (hs[i].length() > 0) {
				sSuf.append((char) Integer.parseInt(hs[i], 16));
			}
		}
		urlSuffix = sSuf.toString();

	}

	public static com.ralvevo.eylca.search5.SearchEngine getEngine() {
		return com.ralvevo.eylca.search5.SearchEngine.DDAU_SEARCH_ENGINE;
	}

	@Override
	public void search(String searchTerm, SearchCallback searchCallback) {
		// A null term, a null callback or a disabled engine skips the network; the callback, if
		// present, gets an empty song array and null for hasMore.
		if (searchTerm == null || searchCallback == null
				|| !getEngine().isEnabled()) {
			if (searchCallback != null) {
				searchCallback.onSearchComplete(new Pair(getEngine(),
						new Song[] {}), null);
			}
		} else {
			new SearchResultTask(this).execute(searchTerm, searchCallback);
		}
	}

}
