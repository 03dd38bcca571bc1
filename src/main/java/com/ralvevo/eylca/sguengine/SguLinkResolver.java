package com.ralvevo.eylca.sguengine;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;

public class SguLinkResolver {

    public void resolve(Song song, ResultCallback responseHandler) {
        if (!song.getSource().equals(SearchEngine.SGU_SEARCH_ENGINE) || song.getDescription() == null) {
            responseHandler.onResult(ResultStatus.ERROR, null);
            return;
        }

        // links that are not plain http URLs have to be resolved first
        if (!song.getDescription().startsWith("http://"))
            new SguLinkResolveTask(this).execute(song, responseHandler);
        else
            responseHandler.onResult(ResultStatus.SUCCESS, song);
    }

}
