/*
 * Starts a LinkReportTask for one url and returns at once, without waiting for the report.
 */
package com.ralvevo.eylca.tools;

public class LinkReporter {
    public void reportLink(String url) {
        new LinkReportTask(this).execute(url);
    }
}
