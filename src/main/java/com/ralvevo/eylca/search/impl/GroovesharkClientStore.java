/*
 * Keeps a GroovesharkClient between uses by Java-serializing it to a file in the app's cache
 * directory. getClient reads that file when it exists and otherwise builds a new client from the
 * user-agent setting. saveClient overwrites the file. setContext must be called first, because
 * every path needs the context's cache directory.
 */
package com.ralvevo.eylca.search.impl;

import android.content.Context;

import com.ralvevo.eylca.config.AppConfig;
import com.ralvevo.eylca.util.StringCodec;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class GroovesharkClientStore
{
	private static Context appContext;

	public static void setContext(Context appContext)
	{
		GroovesharkClientStore.appContext = appContext;
	}

	public static GroovesharkClient getClient()
			throws IOException, ParserConfigurationException, SAXException
	{
		GroovesharkClient client;
		File clientFile = new File(
				appContext.getCacheDir(),
				StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
						"\u00e2\u00d8\u00e7\u00e4\u00cb\u00e3\u00e7\u009e\u00d9\u00ce\u00d6"));
		// Existence is checked here, but loadClient still falls back to a fresh client if the file
		// cannot be read or deserialized, so a corrupt cache does not reach the caller as an
		// error.
		if (clientFile.exists())
			{
				client = loadClient();
			}
		else
			{
				String key = getDefaultKey();
				client = new GroovesharkClient(true, key);
			}
		return client;
	}
	
	
	/**
	 * Returns AppConfig.userAgent, or an empty string when it is empty. Both branches return the same
	 * value.
	 */
	private static String getDefaultKey(){
		if (!AppConfig.userAgent.equals(""))
		{
			return AppConfig.userAgent;
		}
		else
		{
			return "";
		}
	}

	private static GroovesharkClient loadClient()
			throws IOException, ParserConfigurationException, SAXException
	{
		GroovesharkClient storedClient;
		try {
			// Must give the same cache file name as getClient and saveClient, or a saved client
			// would not be found again.
			File file = new File(
					appContext.getCacheDir(),
					StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
							"\u00e2\u00d8\u00e7\u00e4\u00cb\u00e3\u00e7\u009e\u00d9\u00ce\u00d6"));
			FileInputStream finput = new FileInputStream(file);
			try {
				ObjectInputStream in = new ObjectInputStream(finput);
				// The stored object must deserialize as the current GroovesharkClient class; a
				// mismatch throws and is handled by the catch below.
				storedClient = (GroovesharkClient) in.readObject();
			} finally {
				finput.close();
			}
		} catch (Exception e) {
				String key = getDefaultKey();
				storedClient = new GroovesharkClient(true, key);
		}
		return storedClient;
	}

	public static void saveClient(GroovesharkClient client) throws IOException
	{
		File clientFile = new File(
				appContext.getCacheDir(),
				StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
						"\u00e2\u00d8\u00e7\u00e4\u00cb\u00e3\u00e7\u009e\u00d9\u00ce\u00d6"));
		FileOutputStream fout = new FileOutputStream(clientFile);
		// The stream opens the file without append, so writeObject replaces any earlier content.
		ObjectOutputStream oos = new ObjectOutputStream(fout);
		oos.writeObject(client);
		oos.close();
		fout.flush();
		fout.close();
	}
}
