package com.ralvevo.eylca.search2;

import com.ralvevo.eylca.search5.api.SearchService;
import com.ralvevo.eylca.search5.api.TitleListener;
import com.ralvevo.eylca.util.StringCodec;

/**
 * Provides search suggestions by starting a new SuggestionTask for each search call. queryParam
 * holds the decoded name of the query parameter that the task sends.
 */
public class SuggestionProvider implements SearchService {

	final String queryParam = StringCodec.decodeWithKey("",
			"");

	@Override
	public void search(String searchTerm, TitleListener titleListener) {
		new SuggestionTask(this).execute(searchTerm, titleListener);
	}
}
