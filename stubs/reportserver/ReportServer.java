// Stand-in for the app's own settings and report service, which can't be had. It serves the
// settings in settings.json beside it (each ${base} there becomes this server's own address) and
// records every report posted to it, answering in the shape JsonApiClient reads. It listens on
// 127.0.0.1 only.
//
// Run from the project's root: java stubs/reportserver/ReportServer.java [port]
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportServer {

    private final HttpServer server;
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    private ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/settings", exchange -> {
            String settings = new String(Files.readAllBytes(Paths.get("stubs/reportserver/settings.json")),
                    StandardCharsets.UTF_8);
            answer(exchange, settings.replace("${base}", getBaseUrl()));
        });
        server.createContext("/report/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reports.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(body, "UTF-8"));
            answer(exchange, "{}");
        });
        server.start();
    }

    /** Starts the server; port 0 takes any free port. */
    public static ReportServer start(int port) throws IOException {
        return new ReportServer(port);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The reports received so far, each as its path, a space and its decoded form body. */
    public List<String> getReports() {
        return new ArrayList<String>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String data) throws IOException {
        byte[] body = ("{\"status\":{\"code\":200},\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ReportServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Settings at " + server.getBaseUrl() + "/settings");
    }
}
