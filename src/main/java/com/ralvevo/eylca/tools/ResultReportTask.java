/*
 * Background task started by ResultReporter that reports a batch of search results. It joins the
 * descriptions of the songs that pass the engine filter into one comma-separated string, encodes
 * it with a key, and posts it with a source value to the result report address. Nothing is sent
 * when no song qualifies, and exceptions from the request are swallowed.
 */
package com.ralvevo.eylca.tools;

import com.ralvevo.eylca.util.JsonApiClient;
import com.ralvevo.eylca.util.StringCodec;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ResultReportTask extends JsonApiClient {
    final ResultReporter owner;

    ResultReportTask(ResultReporter resultReporter) {
        this.owner = resultReporter;
    }

    protected Void sendResults(Object... params) {
        String source = StringCodec.decodeWithKey("", "");
        String urls = "";
        for (int i = 0; i < params.length; i++) {
            // Songs from the DDAU and GVS engines are skipped. This loop runs outside the try, so
            // a song with a null source throws here.
            if (!(((Song) params[i]).getSource().equals(SearchEngine.DDAU_SEARCH_ENGINE) || ((Song) params[i]).getSource().equals(SearchEngine.GVS_SEARCH_ENGINE))) {
                // For eligible descriptions a, b and c, the string grows to "a", then "a,b", then
                // "a,b,c". Only the first entry has no leading comma.
                if (urls.equals("")) {
                    urls = urls.concat(((Song) params[i]).getDescription());
                } else {
                    urls = urls.concat("," + ((Song) params[i]).getDescription());
                }
            }
        }
        try {
            if (!urls.equals("")) {
                ArrayList<NameValuePair> pairs = new ArrayList<>(2);
                pairs.add(new BasicNameValuePair("urls", StringCodec.encodeWithKey("", urls)));
                pairs.add(new BasicNameValuePair("source", source));
                requestJson(ReportSender.resultReportUrl, pairs);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    protected Object doInBackground(Object... objArr) {
        return sendResults(objArr);
    }
}
