/*
 * Outcome sent to ResultCallback by KwoResolver and RedirectResolveTask.
 */
package com.ralvevo.eylca.kwo;

public enum ResultStatus {
		SUCCESS, ERROR
	}
