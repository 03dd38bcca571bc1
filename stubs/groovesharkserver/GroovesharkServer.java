// A stand-in for the gone Grooveshark service: on loopback it answers the calls that the app's
// Grooveshark client makes to search and download (session page, client fixes, communication
// token, country, song search, stream key, stream, downloaded mark), from songs.csv beside it.
// Run from the project root: java stubs/groovesharkserver/GroovesharkServer.java <port> (0 = any free port).
package groovesharkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroovesharkServer {

    private static final String COUNTRY = "{\"ID\":\"1\",\"CC1\":\"0\",\"CC2\":\"0\",\"CC3\":\"0\",\"CC4\":\"0\",\"IPR\":\"0\"}";
    private static HttpServer server;
    /** Rows of songs.csv: SongID, SongName, ArtistName, ArtistID, AlbumID. */
    private static List<String[]> songs;

    public static void main(String[] args) throws IOException {
        System.out.println("Grooveshark stand-in at " + start(Integer.parseInt(args[0])));
    }

    /** Starts the stand-in and returns its address, the value for GroovesharkClient.ServiceUrl. */
    public static String start(int port) throws IOException {
        songs = Files.readAllLines(Paths.get("stubs", "groovesharkserver", "songs.csv")).stream()
                .skip(1).map(line -> line.split(",")).toList();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", GroovesharkServer::handle);
        server.start();
        return "http://" + host() + "/";
    }

    public static void stop() {
        server.stop(0);
    }

    /** The stream of a song: a quarter second of 8 kHz 8-bit mono WAV, a tone that differs per song. */
    public static byte[] audio(int songId) {
        ByteBuffer wav = ByteBuffer.allocate(44 + 2000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2000);
        for (int i = 0; i < 2000; i++) {
            wav.put((byte) ((i / (songId % 20 + 2)) % 2 == 0 ? 96 : 160));
        }
        return wav.array();
    }

    private static String host() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String streamed = body.replace("streamKey=stream", "");
        if (path.equals("/")) {
            // The page that hands out the session cookie, with the country in its script.
            exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/");
            send(exchange, 200, "text/html", ("<html><script>var config = {\"country\":" + COUNTRY + "};</script></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/htmlshark.xml") || path.equals("/jsqueue.xml")) {
            send(exchange, 200, "text/xml", "<fix><revision>20240101</revision><salt>standin</salt></fix>".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/more.php")) {
            String result = answer(field(body, "\"method\":\"((?:[^\"\\\\]|\\\\.)*)\""), body);
            send(exchange, result == null ? 400 : 200, "application/json", ("{\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/stream.php") && song(streamed) != null) {
            send(exchange, 200, "audio/wav", audio(Integer.parseInt(streamed)));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The result of one API call, null for a method it does not know. */
    private static String answer(String method, String body) {
        switch (String.valueOf(method)) {
            case "getCommunicationToken":
                return "\"" + UUID.randomUUID().toString().replace("-", "").substring(0, 13) + "\"";
            case "getCountry":
                return COUNTRY;
            case "getResultsFromSearch":
                String query = String.valueOf(field(body, "\"query\":\"((?:[^\"\\\\]|\\\\.)*)\"")).toLowerCase();
                StringBuilder found = new StringBuilder();
                for (String[] song : songs) {
                    if (song[1].toLowerCase().contains(query) || song[2].toLowerCase().contains(query)) {
                        found.append(found.length() == 0 ? "" : ",").append(String.format(
                                "{\"SongID\":%s,\"SongName\":\"%s\",\"ArtistName\":\"%s\",\"ArtistID\":%s,\"AlbumID\":%s}",
                                (Object[]) song));
                    }
                }
                return "{\"result\":[" + found + "]}";
            case "getStreamKeyFromSongIDEx":
                String id = field(body, "\"songID\":(\\d+)");
                return song(id) == null ? "null" : "{\"streamKey\":\"stream" + id + "\",\"ip\":\"" + host() + "\",\"streamServerID\":1}";
            case "markSongDownloadedEx":
                return "{\"Result\":true}";
            default:
                return null;
        }
    }

    private static String[] song(String id) {
        for (String[] song : songs) {
            if (song[0].equals(id)) {
                return song;
            }
        }
        return null;
    }

    /** The first group of pattern in the JSON text, with its escapes undone; null if absent. */
    private static String field(String json, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(json);
        if (!m.find()) {
            return null;
        }
        Matcher escape = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(1));
        StringBuilder text = new StringBuilder();
        while (escape.find()) {
            String e = escape.group(1);
            escape.appendReplacement(text, Matcher.quoteReplacement(e.length() == 5 ? String.valueOf((char) Integer.parseInt(e.substring(1), 16)) : e));
        }
        return escape.appendTail(text).toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
