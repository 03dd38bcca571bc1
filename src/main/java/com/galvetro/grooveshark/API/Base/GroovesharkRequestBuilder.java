package com.galvetro.grooveshark.API.Base;

import com.google.gson.Gson;
import com.ralvevo.eylca.util.HashUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Base of every request: P is its parameters type, R its reply type. MakeRequest posts
 * {"header": {...}, "method": GetMethodName(), "parameters": Parameter} as JSON to the service's
 * more.php and reads the reply into R.
 */
public abstract class GroovesharkRequestBuilder<P, R>
{
	public P Parameter;
	protected GroovesharkClient groovesharkClient;
	protected boolean isHttps = false;
	protected URLConnection myWebRequest;
	private Type responseType;

	public GroovesharkRequestBuilder(GroovesharkClient groovesharkClient, Type responseType)
	{
		this.groovesharkClient = groovesharkClient;
		this.responseType = responseType;
	}

	public abstract String GetMethodName();

	/**
	 * The client identity named in the header; calls go as HtmlShark unless they choose another.
	 */
	public GrooveFix GetClientFix()
	{
		return groovesharkClient.HtmlShark;
	}

	public String GetRequestUrl()
	{
		return String.format(GroovesharkClient.ServiceUrl, isHttps ? "https" : "http") + "more.php?" + GetMethodName();
	}

	/**
	 * Opens the connection to GetRequestUrl() and sets its headers.
	 */
	public void SetHttpHeaders()
	{
		try
		{
			myWebRequest = new URL(GetRequestUrl()).openConnection();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		myWebRequest.setDoOutput(true);
		SetBaseHeaders(myWebRequest, groovesharkClient);
		myWebRequest.setRequestProperty("Content-Type", "application/json");
		myWebRequest.setRequestProperty("Accept", "application/json");
	}

	/**
	 * The headers of every connection to the service: the client's User-Agent and, once it has one,
	 * its session cookie.
	 */
	public static void SetBaseHeaders(URLConnection con, GroovesharkClient client)
	{
		String userAgent = client.HtmlShark.UserAgent;
		if (userAgent != null && userAgent.length() > 0)
			con.setRequestProperty("User-Agent", userAgent);
		if (client.SessionID() != null)
			con.setRequestProperty("Cookie", "PHPSESSID=" + client.SessionID());
	}

	public R MakeRequest()
	{
		GrooveFix fix = GetClientFix();
		Map<String, Object> header = new LinkedHashMap<String, Object>();
		header.put("client", fix.Name);
		header.put("clientRevision", fix.Revision);
		header.put("country", groovesharkClient.Country());
		header.put("session", groovesharkClient.SessionID());
		header.put("uuid", groovesharkClient.UserId());
		if (groovesharkClient.CommunicationToken() != null)
		{
			// Six random hex digits, then the hash of the method, the communication token, the
			// fix's salt and those digits.
			String random = String.format("%06x", new Random().nextInt(0x1000000));
			header.put("token", random + HashUtil.digestHex(GetMethodName() + ":" + groovesharkClient.CommunicationToken() + ":" + fix.Salt + ":" + random));
		}
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("header", header);
		body.put("method", GetMethodName());
		body.put("parameters", Parameter);
		try
		{
			SetHttpHeaders();
			Writer writer = new OutputStreamWriter(myWebRequest.getOutputStream(), "UTF-8");
			new Gson().toJson(body, writer);
			writer.close();
			Reader reader = new InputStreamReader(myWebRequest.getInputStream(), "UTF-8");
			R response = new Gson().fromJson(reader, responseType);
			reader.close();
			return response;
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}
}
