package com.galvetro.grooveshark.API.Base;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * One client identity that requests go out as: its name, its revision and the salt of its request
 * tokens, read from the service's "<name>.xml", plus the User-Agent the client sends.
 */
public class GrooveFix implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String Name;
	public String Revision;
	public String Salt;
	public String UserAgent;

	public GrooveFix(String name) throws IOException, ParserConfigurationException, SAXException
	{
		this(name, null);
	}

	public GrooveFix(String name, String userAgent) throws IOException, ParserConfigurationException, SAXException
	{
		Name = name;
		UserAgent = userAgent;
		URLConnection con = new URL(String.format(GroovesharkClient.ServiceUrl, "http") + name + ".xml").openConnection();
		if (userAgent != null && userAgent.length() > 0)
			con.setRequestProperty("User-Agent", userAgent);
		InputStream in = con.getInputStream();
		Document fix = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		in.close();
		Revision = fix.getElementsByTagName("revision").item(0).getTextContent();
		Salt = fix.getElementsByTagName("salt").item(0).getTextContent();
	}
}
