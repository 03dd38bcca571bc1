/*
 * Holds one static counter for each of twelve sources, and each is raised only by its own count
 * method. resetStats sets all twelve back to zero in one chained assignment.
 */
package com.ralvevo.eylca.ui;

import java.util.Observable;
import java.util.Observer;

/**
 * Counts, per source, the searches of the current term that brought songs. resetStats starts a new
 * term.
 */
public class EngineStats implements Observer {

	static int gvs, ddau, mpsk, exfm, xmi, ss, sgu, nur, plr, ger, psk, kwo;

	public static void countGvs() { gvs++; }
	public static void countDdau() { ddau++; }
	public static void countMpsk() { mpsk++; }
	public static void countExfm() { exfm++; }
	public static void countXmi() { xmi++; }
	public static void countSs() { ss++; }
	public static void countSgu() { sgu++; }
	public static void countNur() { nur++; }
	public static void countPlr() { plr++; }
	public static void countGer() { ger++; }
	public static void countPsk() { psk++; }
	public static void countKwo() { kwo++; }

	public static void resetStats() {
		gvs = ddau = mpsk = exfm = xmi = ss = sgu = nur = plr = ger = psk = kwo = 0;
	}

	/**
	 * Does nothing, so registering an instance as an Observer changes no count.
	 */
	@Override
	public void update(Observable observable, Object data) {
	}
}
