/*
 * Starts a ResultReportTask without waiting for it. The Song array itself becomes the task's
 * params, one song per element.
 */
package com.ralvevo.eylca.tools;

import com.ralvevo.eylca.model.Song;

public class ResultReporter {
    public void reportResults(Song[] results) {
        new ResultReportTask(this).execute(results);
    }
}
