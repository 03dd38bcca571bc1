package com.ralvevo.eylca.search2;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchEngine;
import com.ralvevo.eylca.util.SearchResponse;
import com.ralvevo.eylca.util.StringCodec;

public class DdauSearchEngine implements SearchEngine {

	final String urlPrefix;
	final String urlSuffix;

	public DdauSearchEngine() {

		// URL parts are stored as hex character codes
		String[] hp = new String[] { StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", "") };
		String[] hs = new String[] { StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", ""),
				StringCodec.decodeWithKey("", "") };

		StringBuilder sPre = new StringBuilder();
		for (int i = 0; i < hp.length; i++) {
			char c = (char) Integer.parseInt(hp[i], 16);
			sPre.append(c);
		}
		urlPrefix = sPre.toString();

		StringBuilder sSuf = new StringBuilder();
		for (int i = 0; i < hs.length; i++) {
			char c = (char) Integer.parseInt(hs[i], 16);
			sSuf.append(c);
		}
		urlSuffix = sSuf.toString();

	}

	public static com.ralvevo.eylca.search5.SearchEngine getEngine() {
		return com.ralvevo.eylca.search5.SearchEngine.DDAU_SEARCH_ENGINE;
	}

	@Override
	public void search(String searchTerm, SearchCallback searchCallback) {
		if (searchTerm == null || searchCallback == null
				|| !getEngine().isEnabled()) {
			if (searchCallback != null) {
				searchCallback.onResults(new SearchResponse(getEngine(),
						new Song[] {}), null);
			}
		} else {
			new SearchResultTask(this).execute(searchTerm, searchCallback);
		}
	}

}
