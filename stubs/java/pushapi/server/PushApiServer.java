/*
 * Stand-in for the push API, which cannot be had: a small HTTP server on 127.0.0.1 for the apps it
 * is given. POST /apps/{app}/tokens keeps the JSON registration it receives (token, user, opt-outs,
 * app version, ...) under the app and its userId. POST /apps/{app}/users/{user}/pushes looks up the
 * user's registration and, unless the user opted out of the message's name, sends the push to the
 * registered token: it records the push (no device is reached). An unknown app or path, or a user
 * without a token, is answered with 404, a body without its fields with 400. It logs each request.
 * Credentials are not checked. Start: see README.
 */
package pushapi.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PushApiServer {

    private final PrintStream log;
    private final Set<String> apps = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();
    private final List<String> pushes = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public PushApiServer(PrintStream log, String... apps) {
        this.log = log;
        this.apps.addAll(Arrays.asList(apps));
    }

    public void addApp(String app) {
        apps.add(app);
    }

    /** Binds 127.0.0.1 on the port (0: any free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps/", this::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The registration kept for the app's user, as it was received; null without one. */
    public JsonObject registration(String app, String userId) {
        return registrations.get(app + "/" + userId);
    }

    /** Each push asked for, in order: "app user name params: sent to token" or ": opted out". */
    public List<String> pushes() {
        return new ArrayList<>(pushes);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        log.println(exchange.getRequestMethod() + " " + path + " " + body);
        String[] parts = path.split("/"); // "", "apps", app, ...
        int code = 404;
        JsonObject answer = new JsonObject();
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                code = 405;
            } else if (!apps.contains(parts[2])) {
                answer.addProperty("error", "unknown app " + parts[2]);
            } else if (parts.length == 4 && parts[3].equals("tokens")) {
                JsonObject registration = JsonParser.parseString(body).getAsJsonObject();
                String userId = registration.get("userId").getAsString();
                if (userId.isEmpty() || registration.get("gcmToken").getAsString().isEmpty()) {
                    throw new IllegalStateException("empty userId or gcmToken");
                }
                registrations.put(parts[2] + "/" + userId, registration);
                code = 200;
                answer.addProperty("registered", userId);
            } else if (parts.length == 6 && parts[3].equals("users") && parts[5].equals("pushes")) {
                JsonObject registration = registration(parts[2], parts[4]);
                JsonObject message = JsonParser.parseString(body).getAsJsonObject()
                        .getAsJsonObject("notification").getAsJsonObject("message");
                String push = parts[2] + " " + parts[4] + " " + message.get("name").getAsString() + " " + message.get("params");
                if (registration == null) {
                    answer.addProperty("error", "no token for user " + parts[4]);
                } else {
                    boolean optedOut = registration.getAsJsonArray("optOuts").contains(message.get("name"));
                    pushes.add(push + (optedOut ? ": opted out" : ": sent to " + registration.get("gcmToken").getAsString()));
                    code = 200;
                    answer.addProperty("sent", !optedOut);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            answer.addProperty("error", e.toString());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: the port (0: any free port, printed), then the names of the apps served. */
    public static void main(String[] args) throws IOException {
        PushApiServer server = new PushApiServer(System.out, Arrays.copyOfRange(args, 1, args.length));
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("Push API server on http://127.0.0.1:" + port + " for apps " + server.apps);
    }
}
