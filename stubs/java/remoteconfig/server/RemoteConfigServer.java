/*
 * Stand-in for the remote-config service, which cannot be had: a small HTTP server on 127.0.0.1
 * that answers GET /config?... with the JSON document in the file it was started with, read again
 * for each request, so the client's update ends as unnecessary while the file is unchanged and
 * finishes once it changes. It logs each request's query parameters, one line per request. A
 * document that can't be read is answered with 500. Credentials are not checked. Start: see README.
 */
package remoteconfig.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

public class RemoteConfigServer {

    private final File document;
    private final PrintStream log;
    private HttpServer server;

    public RemoteConfigServer(File document, PrintStream log) {
        this.document = document;
        this.log = log;
    }

    /** Binds 127.0.0.1 on the port (0: any free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", this::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            params.put(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
        log.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + params);
        int code;
        byte[] body;
        if (!exchange.getRequestMethod().equals("GET")) {
            code = 405;
            body = new byte[0];
        } else {
            try {
                body = Files.readAllBytes(document.toPath());
                code = 200;
            } catch (IOException e) {
                body = e.toString().getBytes(StandardCharsets.UTF_8);
                code = 500;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** Arguments: the JSON document's file, and the port (0 or none: any free port, printed). */
    public static void main(String[] args) throws IOException {
        RemoteConfigServer server = new RemoteConfigServer(new File(args[0]), System.out);
        int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Remote config server on http://127.0.0.1:" + port + " serving " + args[0]);
    }
}
