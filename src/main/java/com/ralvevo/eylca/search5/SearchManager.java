/*
 * Runs a song search across a list of sources one at a time. searchSongs resets state and starts
 * the first source, each source answers through onSearchComplete, and the next source starts only
 * when searchNextEngine is called. Songs from all sources so far are merged into one filtered
 * list, and every update reaches observers as a SearchResult. A URL lookup and a title-list lookup
 * run beside the chain and report through onPageFound and onSongsFound.
 */
package com.ralvevo.eylca.search5;

import android.util.Log;

import com.ralvevo.eylca.abengine.AbSearchEngine;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.error.FetchException;
import com.ralvevo.eylca.exfm.ExfmSearchEngine;
import com.ralvevo.eylca.ger.GerSearchEngine;
import com.ralvevo.eylca.gtune.GtuneSearchEngine;
import com.ralvevo.eylca.search.impl.GvsSearchEngine;
import com.ralvevo.eylca.kwo.KwoSearchEngine;
import com.ralvevo.eylca.main.listener.Listener;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.mp5.Mp5SearchEngine;
import com.ralvevo.eylca.mpsk.SearchProvider;
import com.ralvevo.eylca.t.NurSearchProvider;
import com.ralvevo.eylca.psk.PskSearchEngine;
import com.ralvevo.eylca.tools.ResultReporter;
import com.ralvevo.eylca.search2.DdauSearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchService;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.search5.api.TitleListener;
import com.ralvevo.eylca.search5.api.UrlListener;
import com.ralvevo.eylca.sguengine.SguSearchEngine;
import com.ralvevo.eylca.ui.EngineStats;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.xms.XmsSearchProvider;
import com.ralvevo.eylca.xmi.XmiSearchProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

public class SearchManager extends Observable implements
		Listener,
		SearchCallback, UrlListener, TitleListener {

	/**
	 * Number of sources started for the current search; the running one is engines.get(searchIndex
	 * - 1), so 0 means none has started.
	 */
	private int searchIndex = 0;
	/**
	 * Songs kept so far for this search, in arrival order, with no duplicates or hidden-tag
	 * matches; each result carries the whole list.
	 */
	private List<Song> filteredSongs = new ArrayList<Song>();
	/**
	 * Songs seen from any source this search; add returning true marks a song as new for
	 * reporting.
	 */
	private Set<Song> seenSongs = new HashSet<Song>();
	private List<SearchSource> engines = new ArrayList<SearchSource>();
	private SearchService dispatcher;
	private SearchLauncher launcher;

	/**
	 * Default order of fifteen sources, used until onFinished supplies one from
	 * ReportSender.engineOrder.
	 */
	public SearchManager() {
		engines.add(new DdauSearchEngine());
		engines.add(new SearchProvider());
		engines.add(new XmiSearchProvider());
		engines.add(new com.ralvevo.eylca.search.SearchEngine());
		engines.add(new SguSearchEngine());
		engines.add(new NurSearchProvider());
		engines.add(new GerSearchEngine());
		engines.add(new com.ralvevo.eylca.search4.SearchEngine());
		engines.add(new PskSearchEngine());
		engines.add(new KwoSearchEngine());
		engines.add(new AbSearchEngine());
		engines.add(new Mp5SearchEngine());
		engines.add(new GtuneSearchEngine());
		engines.add(new XmsSearchProvider());
		engines.add(new com.ralvevo.eylca.search3.OstrSearchEngine());

		dispatcher = new SearchDispatcher();
		launcher = new SearchLauncher();
	}

	/**
	 * Rebuilds the source list from the names in ReportSender.engineOrder, in that order; unknown
	 * names are skipped and a repeated name adds that source twice. For example, an order naming
	 * KWO then GER gives [Kwo, Ger]. Exfm and Gvs sources can only enter the chain this way. If no
	 * name matches, the current list stays, and searchIndex is not reset.
	 */
	@Override
	public void onFinished(){
		List<SearchSource> orderedEngines = new ArrayList<SearchSource>();

		if(ReportSender.engineOrder.length>0){

			for(String key:ReportSender.engineOrder){

				if(key.equals(SearchEngine.DDAU_SEARCH_ENGINE.getName())){
					orderedEngines.add(new DdauSearchEngine());
				}else if(key.equals(SearchEngine.MPSK_SEARCH_ENGINE.getName())){
					orderedEngines.add(new SearchProvider());
				}else if(key.equals( SearchEngine.XMI_SEARCH_ENGINE.getName())){
					orderedEngines.add(new XmiSearchProvider());
				}else if(key.equals(SearchEngine.SS_SEARCH_ENGINE.getName())){
					orderedEngines.add(new com.ralvevo.eylca.search.SearchEngine());
				}else if(key.equals(SearchEngine.EXFM_SEARCH_ENGINE.getName())){
					orderedEngines.add(new ExfmSearchEngine());
				}else if(key.equals(SearchEngine.SGU_SEARCH_ENGINE.getName())){
					orderedEngines.add(new SguSearchEngine());
				}else if(key.equals(SearchEngine.NUR_SEARCH_ENGINE.getName())){
					orderedEngines.add(new NurSearchProvider());
				}else if(key.equals(SearchEngine.GVS_SEARCH_ENGINE.getName())){
					orderedEngines.add(new GvsSearchEngine());
				}else if(key.equals(SearchEngine.GER_SEARCH_ENGINE.getName())){
					orderedEngines.add(new GerSearchEngine());
				}else if(key.equals(SearchEngine.PLR_SEARCH_ENGINE.getName())){
					orderedEngines.add(new com.ralvevo.eylca.search4.SearchEngine());
				}else if(key.equals(SearchEngine.PSK_SEARCH_ENGINE.getName())){
					orderedEngines.add(new PskSearchEngine());
				}else if(key.equals(SearchEngine.KWO_SEARCH_ENGINE.getName())){
					orderedEngines.add(new KwoSearchEngine());
				}else if(key.equals(SearchEngine.AB_SEARCH_ENGINE.getName())){
					orderedEngines.add(new AbSearchEngine());
				}else if(key.equals(SearchEngine.MP5_SEARCH_ENGINE.getName())){
					orderedEngines.add(new Mp5SearchEngine());
				}else if(key.equals(SearchEngine.GTUNE_SEARCH_ENGINE.getName())){
					orderedEngines.add(new GtuneSearchEngine());
				}else if(key.equals(SearchEngine.XMS_SEARCH_ENGINE.getName())){
					orderedEngines.add(new XmsSearchProvider());
				}else if(key.equals(SearchEngine.OSTR_SEARCH_ENGINE.getName())){
					orderedEngines.add(new com.ralvevo.eylca.search3.OstrSearchEngine());
				}
			}

		}

		if(orderedEngines.size()>0){
			engines = orderedEngines;
		}



	}


	/**
	 * response holds the SearchEngine constant first and its Song array second; pageSize records
	 * how many songs that source returned, 0 for null or empty.
	 */
	@Override
	public void onSearchComplete(Pair response, Boolean hasMore) {
		SearchResult result = new SearchResult();
		SearchEngine engine = (SearchEngine) response.getFirst();
		Song[] songs = (Song[]) response.getSecond();
		List<Song> newSongs = new ArrayList<Song>();
		if (songs != null) {
			if (songs.length > 0) {
				result.setPageSize(songs.length);
				int length = ReportSender.hiddenTags.length;


				for (Song song : songs) {
					// seenSongs.add runs for every song, so GVS songs are still marked as seen
					// though they never count as new.
					if (seenSongs.add(song) && engine != SearchEngine.GVS_SEARCH_ENGINE) {
						newSongs.add(song);

					}
					// songs whose description contains a listed tag are not shown
					boolean containsTag = false;
					for (int i = 0; containsTag == false && i < length; i++) {
						if (song.getDescription() != null && song.getDescription().contains(ReportSender.hiddenTags[i])) {
							containsTag = true;
						}
					}
					// contains compares with equals, so a song is kept at most once across all
					// sources.
					if (!containsTag && !filteredSongs.contains(song)) {

						filteredSongs.add(song);

					}
				}

				// Counts the result per source, and for many sources sends the songs new to this
				// search to ResultReporter; MP5 falls to default and does neither. Reached only
				// when the source returned at least one song.
				switch (engine) {
				case GVS_SEARCH_ENGINE:
					EngineStats.countGvs();
					break;
				case DDAU_SEARCH_ENGINE:
					EngineStats.countDdau();
					break;
				case MPSK_SEARCH_ENGINE:
					EngineStats.countMpsk();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case EXFM_SEARCH_ENGINE:
					EngineStats.countExfm();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case XMI_SEARCH_ENGINE:
					EngineStats.countXmi();
					break;
				case SS_SEARCH_ENGINE:
					EngineStats.countSs();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case SGU_SEARCH_ENGINE:
					EngineStats.countSgu();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case NUR_SEARCH_ENGINE:
					EngineStats.countNur();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case PLR_SEARCH_ENGINE:
					EngineStats.countPlr();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case GER_SEARCH_ENGINE:
					EngineStats.countGer();

					break;
				case PSK_SEARCH_ENGINE:
					EngineStats.countPsk();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case KWO_SEARCH_ENGINE:
					EngineStats.countKwo();
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case AB_SEARCH_ENGINE:
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case GTUNE_SEARCH_ENGINE:
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case XMS_SEARCH_ENGINE:
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				case OSTR_SEARCH_ENGINE:
					new ResultReporter().reportResults(newSongs
							.toArray(new Song[newSongs.size()]));
					break;
				default:
					break;
				}
			} else {
				result.setPageSize(0);
			}
		} else {
			result.setPageSize(0);
		}
		// success is always false here and songs is the merged list; engineIndex is the position
		// of the source last started.
		result.setSuccess(false).setSongs(
				filteredSongs.toArray(new Song[filteredSongs.size()]))
				.setEngineIndex(searchIndex - 1);
		// && binds tighter than ||, so hasMore is true when every source has started and something
		// was kept, or when the source says so; a null hasMore counts as false. For example, with
		// 15 sources, searchIndex 15 and 3 songs kept, it is true.
		if ((searchIndex >= engines.size() && filteredSongs.size() > 0) || hasMore != null && hasMore) {
			result.setHasMore(true);

		}

		// Observable only notifies after setChanged, so every notifyObservers here is paired with
		// it.
		setChanged();
		notifyObservers(result);
	}

	/**
	 * The success result tells observers a new search began; the URL lookup starts whatever the
	 * term.
	 */
	public void searchSongs(String searchTerm) {

		SearchResult result = new SearchResult().setSuccess(true);

		setChanged();
		notifyObservers(result);
		EngineStats.resetStats();
		launcher.startUrlSearch(searchTerm, this);
		// blocked search terms get an empty, final result
		boolean blocked = false;
		int size = ReportSender.blockedTerms.length;
		for (int i = 0; blocked == false && i < size; i++) {
			if (ReportSender.blockedTerms[i].replaceAll("", "")
					.equalsIgnoreCase(searchTerm.replaceAll("", ""))) {
				blocked = true;
			}
		}
		if (blocked == false) {

			try {
				// State is reset only for an allowed term; a blocked term leaves the previous
				// search's lists in place.
				searchIndex = 0;
				seenSongs.clear();
				filteredSongs.clear();
				// Starts only the first source, and the size check keeps an empty list from
				// failing on get.
				if (searchIndex < engines.size()) {
					searchIndex++;
					SearchSource engine = engines.get(searchIndex - 1);
					engine.search(searchTerm, this);
				}
			} catch (FetchException e) {
				Log.e("SearchManager:searchSongs", e.toString());
				SearchResult results = new SearchResult().setSuccess(false)
						.setSongs(new Song[0]);
				setChanged();
				notifyObservers(results);
			}
		} else {
			// Same empty, hasMore shape that searchNextEngine sends once every source is done and
			// nothing was kept.
			SearchResult results = new SearchResult().setSuccess(false)
					.setSongs(new Song[0]).setHasMore(true);
			setChanged();
			notifyObservers(results);
		}
	}

	@Override
	public void onPageFound(String title, String url) {
		// Pairs with a null title or URL, such as UrlSearchTask's no-match report, are dropped;
		// message carries the URL and query the title.
		if (title != null && url != null) {
			SearchResult results = new SearchResult().setMessage(url).setQuery(
					title);
			setChanged();
			notifyObservers(results);
		}
	}

	@Override
	public void onSongsFound(String[] songs) {
		// ListSearchTask reports no titles as null, which is dropped here along with an empty
		// array.
		if (songs != null && songs.length > 0) {
			SearchResult results = new SearchResult().setPartial(true)
					.setTitles(songs);
			setChanged();
			notifyObservers(results);
		}
	}

	/**
	 * Sends a completed marker, then starts the next source. Once all have started and nothing was
	 * kept, an empty result with hasMore and engineIndex 0 ends the search; if songs were kept,
	 * nothing more is sent.
	 */
	public void searchNextEngine(String searchTerm) {
		SearchResult results = new SearchResult().setCompleted(true);
		setChanged();
		notifyObservers(results);
		try {
			SearchSource engine;
			if (searchIndex < engines.size()) {
				searchIndex++;
				engine = engines.get(searchIndex - 1);
				engine.search(searchTerm, this);
			} else {
				if (filteredSongs.size() == 0) {
					results = new SearchResult().setSuccess(false)
							.setSongs(new Song[0]).setHasMore(true)
							.setEngineIndex(0);
					setChanged();
					notifyObservers(results);
				}
			}
		} catch (FetchException e) {
			results = new SearchResult().setSuccess(false).setSongs(
					new Song[0]);
			setChanged();
			notifyObservers(results);
		}
	}

	/**
	 * Runs the title-list lookup alone, without touching searchIndex or the merged lists.
	 */
	public void searchDirect(String searchTerm){
		dispatcher.search(searchTerm, this);
	}
}
