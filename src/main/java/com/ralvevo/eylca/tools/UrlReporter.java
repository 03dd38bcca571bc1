/*
 * Starts a UrlReportTask for one URL and returns at once, without waiting for the report.
 */
package com.ralvevo.eylca.tools;

public class UrlReporter {
    public void reportUrl(String url) {
        new UrlReportTask(this).execute(url);
    }
}
