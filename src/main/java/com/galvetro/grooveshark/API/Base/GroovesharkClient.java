/*
 * Wraps a remote JSON service behind one stateful client. Connect performs a handshake: it takes a
 * session id from the front page's cookie, or from an initiateSession call if the cookie is
 * absent. It then hashes that id into a secret key, requests a communication token with the key,
 * and loads the country. Most public calls run CheckConnect first, so the handshake happens once
 * before each request object is built with this client passed in. Several calls copy one song-name
 * field into the other in the response, and GetStreamKey and SearchArtist retry with a second
 * request type when the first throws.
 */
package com.galvetro.grooveshark.API.Base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvetro.grooveshark.API.Functions.AlbumGetSongs;
import com.galvetro.grooveshark.API.Functions.ArtistGetSongs;
import com.galvetro.grooveshark.API.Functions.AuthenticateUserEx;
import com.galvetro.grooveshark.API.Functions.CommunicationToken;
import com.galvetro.grooveshark.API.Functions.GetArtistAutocomplete;
import com.galvetro.grooveshark.API.Functions.GetCountry;
import com.galvetro.grooveshark.API.Functions.GetMusicStream;
import com.galvetro.grooveshark.API.Functions.GetPageInfoByIDType;
import com.galvetro.grooveshark.API.Functions.GetStreamKeyFromSongIDEx;
import com.galvetro.grooveshark.API.Functions.GetStreamKeysFromSongIDs;
import com.galvetro.grooveshark.API.Functions.GetTopLevelTags;
import com.galvetro.grooveshark.API.Functions.LogoutUser;
import com.galvetro.grooveshark.API.Functions.MarkSongDownloadedEx;
import com.galvetro.grooveshark.API.Functions.PlaylistGetSongs;
import com.galvetro.grooveshark.API.Functions.PopularSongs;
import com.galvetro.grooveshark.API.Functions.SearchArtist;
import com.galvetro.grooveshark.API.Functions.SearchArtistFix;
import com.galvetro.grooveshark.API.Functions.UserGetPlaylists;
import com.galvetro.grooveshark.API.Functions.initiateSession;
import com.ralvevo.eylca.util.HashUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class GroovesharkClient implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * The service's address; %s takes the scheme, "http" or, for the calls that ask for it,
	 * "https". An address without %s, such as a stand-in's on loopback, serves every call as it is.
	 */
	public static String ServiceUrl = "%s://grooveshark.com/";
	/**
	 * Set true only at the end of Connect, after every handshake step has returned; Reconnect
	 * clears it to force a fresh handshake.
	 */
	private boolean myIsConnected = false;
	/**
	 * True while Connect runs. It is reset in a finally block, so a connect that throws does not
	 * leave other callers waiting forever.
	 */
	private boolean inConnect;
	private String myCowbell;
	private String mySessionId;
	private String myUserId;
	private String mySecretKey;
	private String myCommunicationToken;
	/**
	 * Sent as the mobile parameter of both stream-key requests, so changing it affects only keys
	 * fetched afterwards.
	 */
	private boolean lowBitrate = false;

	/**
	 * May be written by several steps in turn: the country parsed from the front page, the fixed
	 * default in the fallback path, and then GetGrooveCountry or an empty country in Connect. The
	 * last write wins.
	 */
	private GroovesharkCountry myCountry;

	public boolean UseGZip = false;
	
	/**
	 * Both instances are created by either constructor, before any connect is attempted.
	 */
	public GrooveFix HtmlShark = null;
	public GrooveFix JSQueue = null;

	/**
	 * The GrooveFix values are loaded before the optional handshake. Passing true defers the
	 * handshake to the first public call.
	 */
	public GroovesharkClient(boolean noCheckConnect) throws Exception
	{
		reloadGrooveFix();
		if(!noCheckConnect)
			CheckConnect();
	}
	
	/**
	 * Same as the other constructor, except that the given user agent is passed to each GrooveFix.
	 */
	public GroovesharkClient(boolean noCheckConnect, String userAgent) throws IOException, ParserConfigurationException, SAXException
	{
		HtmlShark = new GrooveFix("htmlshark", userAgent);
		JSQueue = new GrooveFix("jsqueue", userAgent);
		
		if(!noCheckConnect)
			CheckConnect();
	}

	/**
	 * The order matters. The secret key is a hash of the session id, and the token request sends
	 * the secret key, so each step needs the one before it. A new upper-case UUID becomes the user
	 * id on every connect.
	 */
	private void Connect()
	{
		try
		{
			// Wait while another connect is running; stop if it succeeded
			while (inConnect)
			{
				// If the other connect failed instead, the loop ends once inConnect is cleared,
				// and this caller then runs the handshake itself.
				if (myIsConnected)
					return;
			}

			inConnect = true;

			myUserId = UUID.randomUUID().toString().toUpperCase();
			mySessionId = GetGroovesharkSessionId();
			mySecretKey = HashUtil.digestHex(mySessionId);
			myCommunicationToken = GetCommunicationToken();
			try
			{
				// Uses the variant without CheckConnect. Calling CheckConnect here would re-enter
				// Connect, because myIsConnected is still false.
				myCountry = GetGrooveCountry();
			}
			catch(Exception ex)
			{
				// A failed country lookup does not fail the connect; it only leaves an empty
				// country.
				myCountry = new GroovesharkCountry();
			}

			// Reached only if session id, secret key and token all succeeded. Any exception from
			// those steps propagates and leaves the client disconnected.
			myIsConnected = true;
		}
		finally
		{
			inConnect = false;
		}
	}

	/**
	 * Reads mySecretKey, so it must run after Connect has set it.
	 */
	private String GetCommunicationToken()
	{
		CommunicationToken obj = new CommunicationToken();
		CommunicationToken.GetCommunicationTokenRequest request = obj.new GetCommunicationTokenRequest(this);
		request.Parameter = obj.new GetCommunicationTokenParams();
		request.Parameter.secretKey = this.mySecretKey;
		CommunicationToken.GetCommunicationTokenResponse result = request.MakeRequest();
		return result.result;
	}

	/**
	 * Runs CheckConnect first, so it must not be called from inside Connect.
	 */
	private GroovesharkCountry GetCountry()
	{
		CheckConnect();
		GetCountry obj = new GetCountry();
		GetCountry.GetCountryRequest request = obj.new GetCountryRequest(this);
		request.Parameter = obj.new GetCountryParams();
		GetCountry.GetCountryResponse result = request.MakeRequest();
		return result.result;
	}
	
	private GroovesharkCountry GetGrooveCountry()
	{
		GetCountry obj = new GetCountry();
		GetCountry.GetCountryRequest request = obj.new GetCountryRequest(this);
		request.Parameter = obj.new GetCountryParams();
		GetCountry.GetCountryResponse result = request.MakeRequest();
		return result.result;
	}

	/**
	 * Catches every Throwable and rethrows it through sneakyThrow, so checked exceptions escape
	 * even though the method declares none.
	 */
	private String GetGroovesharkSessionId()
	{
		try
		{
			String sessionId = "";
			URLConnection con = null;
			try
			{
				// ServiceUrl is formatted with the plain "http" scheme for this front-page
				// request.
				URL url = new URL(String.format(ServiceUrl, "http"));
				con = url.openConnection();
				GroovesharkRequestBuilder.SetBaseHeaders(con, this);
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// con is null only when building the URL or opening the connection failed. Those
			// exceptions are printed and then replaced by this one.
			if (con == null)
			{
				throw new Exception("Could not get a session id from grooveshark.com. The server did not respond.");
			}

			// Starts at index 1 because index 0 holds the status line, whose key is null and would
			// end the loop at once. Scanning stops at the first Set-Cookie header or at the first
			// missing key.
			int i = 1;
			while (true)
			{
				String headerKey = con.getHeaderFieldKey(i);

				if (headerKey == null)
					break;

				if (headerKey.equalsIgnoreCase("Set-Cookie"))
				{
					sessionId = con.getHeaderField(i);
					break;
				}
				i++;
			}
			// A missing cookie, a different first cookie, or one without ';' sends control to the
			// fallback branch instead.
			if (sessionId != null && sessionId.startsWith("PHPSESSID=") && sessionId.contains(";"))
			{
				// Skips the 10-character prefix and stops at the first ';'. For "PHPSESSID="
				// followed by 32 characters and then ";", exactly those 32 characters remain.
				sessionId = sessionId.substring(10, sessionId.indexOf(";"));
				if (sessionId.length() != 32)
					throw new Exception("Session id should be 32 bytes.");

				String strJson = responseToString(con);

				if (strJson == null)
					throw new Exception("Unexpected cowbell/country response format");

				// The country object is cut out of the page body as text, not parsed as a whole
				// document.
				String varName = "\"country\":{";
				int start = strJson.indexOf(varName);
				// Moves start onto the '{', since the marker is 11 characters long. If the marker
				// is found at 40, start becomes 50. If it is not found, indexOf gives -1, start
				// becomes 9, and the check below throws.
				start += varName.length() - 1;

				if (start < varName.length() - 1)
					throw new Exception("Country not found!\r\n" + strJson);

				// Takes everything up to the first '}', so this only works while the country
				// object contains no nested object.
				int end = strJson.indexOf("}", start);
				String country = strJson.substring(start, end + 1);

				// The anonymous TypeToken subclass gives Gson the full target type.
				myCountry = new Gson().fromJson(country, (new TypeToken<GroovesharkCountry>()
				{
				}).getType());
			}
			else
			{
				// Try bypassing
				responseToString(con);
				
				try
				{
					// Fixed default country, which Connect replaces afterwards unless the country
					// lookup there throws.
					myCountry = new GroovesharkCountry("0", "0", "1", "0", "0", "1");
		
					initiateSession obj = new initiateSession();
					initiateSession.InitiateSessionRequest request = obj.new InitiateSessionRequest(this);
					request.Parameter = obj.new InitiateSessionParams();
					initiateSession.InitiateSessionResponse result = request.MakeRequest();
		
					sessionId = result.result;
				}
				catch (Exception ex)
				{
					System.err.println(ex.getMessage());
					sessionId = "";
				}

				if (sessionId.length() != 32)
					throw new Exception("Could not get a session id from grooveshark.com.");
			}
			return sessionId;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Unzips the body when the Content-Encoding is gzip. It then copies characters in
	 * 1024-character chunks until read returns -1. Bytes are decoded with the platform's default
	 * charset, since the reader is given none.
	 */
	private String responseToString(URLConnection con) throws IOException
	{
		InputStream is;
		if("gzip".equals(con.getContentEncoding()))
			is = new GZIPInputStream(con.getInputStream());
		else
			is = con.getInputStream();
		
	    final int bufferSize = 1024;
	    final char[] buffer = new char[bufferSize];
	    final StringWriter out = new StringWriter();
	    Reader in = new BufferedReader(new InputStreamReader(is));
	    try {
	    for (;;) {
	        int rsz = in.read(buffer, 0, buffer.length);
	        if (rsz < 0)
	            break;
	        out.write(buffer, 0, rsz);
	    }
	    } finally {
	    // Closing the underlying stream in finally releases it even when a read throws.
	    is.close();
	    }
	    
		return out.toString();
	}

	/**
	 * GrooveCheck runs on every call. Connect runs only while disconnected, so the handshake
	 * happens once until Reconnect or a failed connect.
	 */
	public void CheckConnect()
	{
		new GrooveCheck().Create(this);
		if (!this.isConnected())
			this.Connect();
	}

	public String CommunicationToken()
	{
		return myCommunicationToken;
	}

	public GroovesharkCountry Country()
	{
		return this.myCountry;
	}

	public String Cowbell()
	{
		return myCowbell;
	}

	public GetArtistAutocomplete.GetArtistAutocompleteResponse GetArtistAutocomplete(String query)
	{
		CheckConnect();
		GetArtistAutocomplete obj = new GetArtistAutocomplete();
		GetArtistAutocomplete.GetArtistAutocompleteRequest request = obj.new GetArtistAutocompleteRequest(this);
		request.Parameter = obj.new GetArtistAutocompleteParams();
		request.Parameter.query = query;
		GetArtistAutocomplete.GetArtistAutocompleteResponse result = request.MakeRequest();
		return result;
	}

	/**
	 * GetStreamKey does not check the connection itself, so the CheckConnect here ensures the
	 * session exists before the key, and its ip, are fetched.
	 */
	public GroovesharkAudioStream GetMusicStream(int songId)
	{
		CheckConnect();
		GetStreamKeyFromSongIDEx.GetStreamKeyFromSongIDExResponse streamKey = GetStreamKey(songId);
		GetMusicStream obj = new GetMusicStream();
		GetMusicStream.GetMusicStreamRequest request = obj.new GetMusicStreamRequest(this);
		request.streamKey = streamKey.result.streamKey;
		request.ip = streamKey.result.ip;
		request.id = songId;
		return request.MakeRequest().result;
	}

	/**
	 * A null response, result or song list is returned unchanged. Otherwise each song's Name is
	 * copied into SongName before returning.
	 */
	public PlaylistGetSongs.PlaylistGetSongsResponse GetPlaylistSongs(int playlistID)
	{
		CheckConnect();
		PlaylistGetSongs obj = new PlaylistGetSongs();
		PlaylistGetSongs.PlaylistGetSongsRequest request = obj.new PlaylistGetSongsRequest(this);
		request.Parameter = obj.new PlaylistGetSongsParams();
		request.Parameter.playlistID = playlistID;
		PlaylistGetSongs.PlaylistGetSongsResponse response = request.MakeRequest();
		if (response != null && response.result != null && response.result.Songs != null)
		{
			for (int i = 0; i < response.result.Songs.size(); i++)
			{
				response.result.Songs.get(i).SongName = response.result.Songs.get(i).Name;
			}
			return response;
		}
		else
		{
			return response;
		}
	}
	
	public UserGetPlaylists.UserGetPlaylistsResponse GetPlaylists(int userID)
	{
		CheckConnect();
		UserGetPlaylists obj = new UserGetPlaylists();
		UserGetPlaylists.UserGetPlaylistsRequest request = obj.new UserGetPlaylistsRequest(this);
		request.Parameter = obj.new UserGetPlaylistsParams();
		request.Parameter.userID = userID;
		UserGetPlaylists.UserGetPlaylistsResponse result = request.MakeRequest();
		return result;
	}

	public ArrayList<GetTopLevelTags.TagInfo> GetRadioGenres()
	{
		CheckConnect();
		GetTopLevelTags obj = new GetTopLevelTags();
		GetTopLevelTags.GetTopLevelTagsRequest request = obj.new GetTopLevelTagsRequest(this);
		request.Parameter = obj.new GetTopLevelTagsParams();
		GetTopLevelTags.GetTopLevelTagsResponse result = request.MakeRequest();
		return result.result;
	}

	public GetPageInfoByIDType.PageInfo GetRadioInfo(int id)
	{
		CheckConnect();
		GetPageInfoByIDType obj = new GetPageInfoByIDType();
		GetPageInfoByIDType.GetPageInfoByIDRequest request = obj.new GetPageInfoByIDRequest(this);
		request.Parameter = obj.new GetPageInfoByIDParams();
		request.Parameter.id = id;
		GetPageInfoByIDType.GetPageInfoByIDResponse result = request.MakeRequest();
		return result.result;
	}

	/**
	 * The artist's id and verified flag from a search result are sent as they are. Songs then get
	 * Name copied into SongName.
	 */
	public ArtistGetSongs.ArtistGetSongsResponse GetSongsByArtist(SearchArtist.SearchArtistResult artist)
	{
		CheckConnect();
		ArtistGetSongs obj = new ArtistGetSongs();
		ArtistGetSongs.ArtistGetSongsRequest request = obj.new ArtistGetSongsRequest(this);
		request.Parameter = obj.new ArtistGetSongsParams();
		request.Parameter.artistID = artist.ArtistID;
		request.Parameter.isVerified = artist.IsVerified;
		ArtistGetSongs.ArtistGetSongsResponse response = request.MakeRequest();

		if (response != null && response.result != null && response.result.songs != null)
		{ // Grooveshark uses .Name for songs when requesting songs from
			// artist, fix for this
			for (int i = 0; i < response.result.songs.length; i++)
			{
				response.result.songs[i].SongName = response.result.songs[i].Name;
			}
			return response;
		}
		else
		{
			return response;
		}
	}

	/**
	 * Sends the search result's AlbumID and IsVerified, then copies Name into SongName as the
	 * other song lists do.
	 */
	public AlbumGetSongs.AlbumGetSongsResponse GetSongsFromAlbum(SearchArtist.SearchArtistResult album)
	{
		CheckConnect();
		AlbumGetSongs obj = new AlbumGetSongs();
		AlbumGetSongs.AlbumGetSongsRequest request = obj.new AlbumGetSongsRequest(this);
		request.Parameter = obj.new AlbumGetSongsParams();
		request.Parameter.isVerified = album.IsVerified;
		request.Parameter.albumID = album.AlbumID;
		AlbumGetSongs.AlbumGetSongsResponse response = request.MakeRequest();

		if (response != null && response.result != null && response.result.songs != null)
		{// Grooveshark uses .Name for songs when requesting songs from album
			// fix for this
			for (int i = 0; i < response.result.songs.length; i++)
			{
				response.result.songs[i].SongName = response.result.songs[i].Name;
			}
			return response;
		}
		else
		{
			return response;
		}
	}

	/**
	 * Does not call CheckConnect, so callers must be connected first. If the single-key request
	 * throws, one batch request with a one-element id array is sent instead, and its result is
	 * looked up by the same song id. An exception from the batch request propagates.
	 */
	public GetStreamKeyFromSongIDEx.GetStreamKeyFromSongIDExResponse GetStreamKey(int songId)
	{
		GetStreamKeyFromSongIDEx.GetStreamKeyFromSongIDExResponse streamKey = null;
		try
		{
			GetStreamKeyFromSongIDEx obj = new GetStreamKeyFromSongIDEx();
			GetStreamKeyFromSongIDEx.GetStreamKeyFromSongIDExRequest request = obj.new GetStreamKeyFromSongIDExRequest(this);
			request.Parameter = obj.new GetStreamKeyFromSongIDExParams();
			request.Parameter.songID = songId;
			request.Parameter.country = myCountry;
			request.Parameter.mobile = lowBitrate;
			streamKey = request.MakeRequest();
		}
		catch (Exception ex)
		{
			GetStreamKeysFromSongIDs batchObj = new GetStreamKeysFromSongIDs();
			GetStreamKeysFromSongIDs.GetStreamKeysFromSongIDsRequest batchRequest = batchObj.new GetStreamKeysFromSongIDsRequest(this);
			batchRequest.Parameter = batchObj.new GetStreamKeysFromSongIDsParams();
			batchRequest.Parameter.songIDs = new int[] { songId };
			batchRequest.Parameter.country = this.myCountry;
			batchRequest.Parameter.mobile = this.lowBitrate;
			GetStreamKeysFromSongIDs.GetStreamKeysFromSongIDsResponse streamKeys = batchRequest.MakeRequest();
			// The batch entry is wrapped in the single-key response type, so callers see the same
			// shape from both paths.
			streamKey = new GetStreamKeyFromSongIDEx().new GetStreamKeyFromSongIDExResponse();
			streamKey.result = streamKeys.result.get(songId);
		}
		return streamKey;
	}

	public AuthenticateUserEx.AuthenticateUserExResponse Login(String username, String password)
	{
		CheckConnect();
		AuthenticateUserEx obj = new AuthenticateUserEx();
		AuthenticateUserEx.AuthenticateUserExRequest request = obj.new AuthenticateUserExRequest(this);
		request.Parameter = obj.new AuthenticateUserExParams();
		request.Parameter.username = username;
		request.Parameter.password = password;
		AuthenticateUserEx.AuthenticateUserExResponse response = request.MakeRequest();
		return response;
	}

	public LogoutUser.LogoutUserResponse Logout()
	{
		CheckConnect();
		LogoutUser obj = new LogoutUser();
		LogoutUser.LogoutUserRequest request = obj.new LogoutUserRequest(this);
		request.Parameter = obj.new LogoutUserParams();
		LogoutUser.LogoutUserResponse response = request.MakeRequest();
		return response;
	}

	/**
	 * Reads response.result.Result directly, so a response without a result throws instead of
	 * returning false.
	 */
	public boolean MarkSongAsDownloaded(int songId, String streamKey, String streamServerId)
	{
		CheckConnect();
		MarkSongDownloadedEx obj = new MarkSongDownloadedEx();
		MarkSongDownloadedEx.MarkSongDownloadedExRequest request = obj.new MarkSongDownloadedExRequest(this);
		request.Parameter = obj.new MarkSongDownloadedExParams();
		request.Parameter.songID = songId;
		request.Parameter.streamKey = streamKey;
		request.Parameter.streamServerID = streamServerId;
		MarkSongDownloadedEx.MarkSongDownloadedExResponse response = request.MakeRequest();
		return response.result.Result;
	}

	public PopularSongs.popularGetSongsResultsResponse PopularSongs()
	{
		CheckConnect();
		PopularSongs obj = new PopularSongs();
		PopularSongs.popularGetSongsResultsRequest request = obj.new popularGetSongsResultsRequest(this);
		request.Parameter = obj.new popularGetSongsResultsParams();
		PopularSongs.popularGetSongsResultsResponse response = request.MakeRequest();

		if (response != null && response.result != null && response.result.Songs != null)
		{ // Grooveshark uses .Name for songs when requesting popular songs
			// fix for this
			for (int i = 0; i < response.result.Songs.size(); i++)
			{
				response.result.Songs.get(i).SongName = response.result.Songs.get(i).Name;
			}
			return response;
		}
		else
		{
			return response;
		}
	}

	/**
	 * Clearing the flag makes CheckConnect run the full handshake again, producing a new user id,
	 * session id, secret key and token.
	 */
	public void Reconnect()
	{
		myIsConnected = false;
		CheckConnect();
	}

	/**
	 * If the main search throws, the fix request runs instead and its Songs array becomes the
	 * result. Here the copy goes the other way from the other song lists: SongName into Name.
	 */
	public SearchArtist.getSearchArtistResultsResponse SearchArtist(String query)
	{
		CheckConnect();
		SearchArtist obj = new SearchArtist();
		SearchArtist.getSearchArtistResultsRequest request = obj.new getSearchArtistResultsRequest(this);
		request.Parameter = obj.new getSearchArtistResultsParams();
		request.Parameter.query = query;
		SearchArtist.getSearchArtistResultsResponse response = null;
		try
		{
			response = request.MakeRequest();
		}
		catch (Exception ex)
		{
			SearchArtistFix fobj = new SearchArtistFix();
			SearchArtistFix.getSearchArtistResultsRequest fixRequest = fobj.new getSearchArtistResultsRequest(this);
			fixRequest.Parameter = fobj.new getSearchArtistResultsParams();
			fixRequest.Parameter.query = query;
			SearchArtistFix.getSearchArtistResultsResponse fixResponse = fixRequest.MakeRequest();
			response = new SearchArtist.getSearchArtistResultsResponse();
			response.result = new SearchArtist.MyResult();
			response.result.result = fixResponse.result.result.Songs;
		}
		
		if (response != null && response.result != null && response.result.result != null)
		{
			for (int i = 0; i < response.result.result.length; i++)
			{
				response.result.result[i].Name = response.result.result[i].SongName;
			}
			return response;
		}
		else
		{
			return response;
		}
	}

	public String SecretKey()
	{
		return mySecretKey;
	}

	public String SessionID()
	{
		return mySessionId;
	}

	public String UserId()
	{
		return myUserId;
	}
	
	public boolean isConnected()
	{
		return this.myIsConnected;
	}
	
	public boolean isLowBitrate()
	{
		return this.lowBitrate;
	}

	/**
	 * Replaces both GrooveFix instances with ones built without a user agent, even if a user agent
	 * was given to the constructor.
	 */
	public void reloadGrooveFix() throws Exception
	{
		HtmlShark = new GrooveFix("htmlshark");
		JSQueue = new GrooveFix("jsqueue");
	}
	
	public void setLowBitrate(boolean lowBitrate)
	{
		this.lowBitrate = lowBitrate;
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so no cast happens at run time. The method never
		// returns, and its RuntimeException return type lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
