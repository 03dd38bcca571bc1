package com.ralvevo.eylca.search5;

import java.util.Locale;

/**
 * The music sources. ReportSender.engineOrder names them by getName() to set their order.
 */
public enum SearchEngine {
	DDAU_SEARCH_ENGINE,
	MPSK_SEARCH_ENGINE,
	XMI_SEARCH_ENGINE,
	SS_SEARCH_ENGINE,
	EXFM_SEARCH_ENGINE,
	SGU_SEARCH_ENGINE,
	NUR_SEARCH_ENGINE,
	GVS_SEARCH_ENGINE,
	GER_SEARCH_ENGINE,
	PLR_SEARCH_ENGINE,
	PSK_SEARCH_ENGINE,
	KWO_SEARCH_ENGINE,
	AB_SEARCH_ENGINE,
	MP5_SEARCH_ENGINE,
	GTUNE_SEARCH_ENGINE,
	XMS_SEARCH_ENGINE,
	OSTR_SEARCH_ENGINE;

	/** The short name, e.g. "ddau" for DDAU_SEARCH_ENGINE. */
	public String getName() {
		return name().substring(0, name().indexOf("_SEARCH_ENGINE")).toLowerCase(Locale.US);
	}

	/** Every source is on; which ones run, and in what order, is SearchManager's list. */
	public boolean isEnabled() {
		return true;
	}
}
