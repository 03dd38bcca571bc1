/*
 * Background task started by LinkReporter. It posts one link, as a "link" form field, to the link
 * report address through requestJson. Every path returns null and any exception is swallowed, so
 * the caller gets no sign of success or failure.
 */
package com.ralvevo.eylca.tools;

import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.util.JsonApiClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LinkReportTask extends JsonApiClient {
    final LinkReporter owner;

    LinkReportTask(LinkReporter linkReporter) {
        this.owner = linkReporter;
    }

    protected Void sendLink(Object... params) {
        // params[0] must be a String. LinkReporter passes the single url it receives.
        String link = (String) params[0];
        try {
            ArrayList<NameValuePair> pairs = new ArrayList<>(1);
            pairs.add(new BasicNameValuePair("link", link));
            requestJson(ReportSender.linkReportUrl, pairs);
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    protected Object doInBackground(Object... objArr) {
        return sendLink(objArr);
    }
}
