package com.galvetro.grooveshark.API.Base;

import java.io.Serializable;

/**
 * The country object that the service hands out and that stream key requests send back. The field
 * names are the JSON keys.
 */
public class GroovesharkCountry implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String ID;
	public String CC1;
	public String CC2;
	public String CC3;
	public String CC4;
	public String IPR;

	public GroovesharkCountry()
	{
	}

	public GroovesharkCountry(String id, String cc1, String cc2, String cc3, String cc4, String ipr)
	{
		ID = id;
		CC1 = cc1;
		CC2 = cc2;
		CC3 = cc3;
		CC4 = cc4;
		IPR = ipr;
	}
}
