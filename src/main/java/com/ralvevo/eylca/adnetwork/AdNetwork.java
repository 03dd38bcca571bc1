/*
 * Lists ad networks and maps each to a name resource id.
 */
package com.ralvevo.eylca.adnetwork;

import com.ralvevo.eylca.config.ReportSender;

public enum AdNetwork
{
	MOPUB,
	APPFLOOD,
	REVMOB;

	public int getNameResId()
	{
		switch (this)
		{
			case MOPUB:
				return ReportSender.report_max_str;
			case APPFLOOD:
				return ReportSender.report_existed_str;
			// REVMOB falls through here and gets 0.
			default:
				return 0;
		}
	}
}
