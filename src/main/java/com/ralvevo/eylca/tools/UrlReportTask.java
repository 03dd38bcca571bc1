/*
 * Background task started by UrlReporter. It posts one URL as a "url" form field to the URL report
 * address after percent-encoding it with an empty allow-list, so slashes and colons are escaped
 * too. Every path returns null and exceptions are swallowed.
 */
package com.ralvevo.eylca.tools;

import android.net.Uri;

import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.util.JsonApiClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UrlReportTask extends JsonApiClient {
    final UrlReporter owner;

    UrlReportTask(UrlReporter urlReporter) {
        this.owner = urlReporter;
    }

    protected Void sendUrl(Object... params) {
        String url = (String) params[0];
        try {
            ArrayList<NameValuePair> pairs = new ArrayList<>(1);
            pairs.add(new BasicNameValuePair("url", Uri.encode(url, "")));
            requestJson(ReportSender.urlReportUrl, pairs);
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    protected Object doInBackground(Object... objArr) {
        return sendUrl(objArr);
    }
}
