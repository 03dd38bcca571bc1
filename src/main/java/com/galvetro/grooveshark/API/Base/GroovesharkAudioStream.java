package com.galvetro.grooveshark.API.Base;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * A song's stream: the reply of the stream request, read through Stream(), and what is needed to
 * report the song as downloaded afterwards.
 */
public class GroovesharkAudioStream
{
	private URLConnection connection;
	private GroovesharkClient client;
	private String ip;
	private String streamKey;
	private int songId;

	public GroovesharkAudioStream(URLConnection connection, GroovesharkClient client, String ip, String streamKey, int songId)
	{
		this.connection = connection;
		this.client = client;
		this.ip = ip;
		this.streamKey = streamKey;
		this.songId = songId;
	}

	/**
	 * The same stream on every call; the first call reads the reply's headers.
	 */
	public InputStream Stream() throws IOException
	{
		return connection.getInputStream();
	}

	/**
	 * The stream's length in bytes, -1 if the reply does not give it.
	 */
	public int Length()
	{
		return connection.getContentLength();
	}

	public boolean MarkSongAsDownloaded()
	{
		return client.MarkSongAsDownloaded(songId, streamKey, ip);
	}
}
