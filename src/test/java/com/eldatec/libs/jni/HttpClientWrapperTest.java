/*
 * Starts a loopback JDK HttpServer on a free port for each test, sends requests through
 * HttpClientWrapper's async methods, and checks both what the server received and what the wrapper
 * hands back. Each server exchange appends a one-line summary to the requests queue. A Robolectric
 * shadow replaces notifyResponse and pushes each reply into a static queue. The test thread blocks
 * on both queues with timeouts, so requests and replies are matched in the order they were sent.
 * The reply queue outlives a single test, so startServer empties it first.
 */
package com.eldatec.libs.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The game's HTTP requests through HttpClientWrapper, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HttpClientWrapperTest.ShadowHttpClientWrapper.class)
public class HttpClientWrapperTest {

    /** What reached the game through notifyResponse. */
    static class Reply {
        /**
         * Status code as passed to notifyResponse; the refused and timed-out cases show that it is
         * 0 when no HTTP response arrived.
         */
        int code;
        String body, headers, message, cookie;
        /**
         * Passed through unchanged from the last two arguments of the async calls, for example 11
         * and 22 in the POST test.
         */
        int callbackId, wrapperId;
    }

    /**
     * Robolectric runs this shadow's notifyResponse in place of the real one for every
     * HttpClientWrapper, so the response goes only into the queue.
     */
    @Implements(HttpClientWrapper.class)
    public static class ShadowHttpClientWrapper {
        /**
         * Static because Robolectric makes one shadow per wrapper instance and the test holds no
         * handle on it; for the same reason it outlives a test and is cleared at the start of each
         * one.
         */
        static final BlockingQueue<Reply> replies = new LinkedBlockingQueue<>();

        @Implementation
        protected void notifyResponse(int code, byte[] body, byte[] headers, String message, String cookie, int callbackId, int wrapperId) {
            Reply reply = new Reply();
            reply.code = code;
            // Decodes the raw bytes as UTF-8; an empty array, as sent for HEAD, becomes "".
            reply.body = new String(body, StandardCharsets.UTF_8);
            reply.headers = new String(headers, StandardCharsets.UTF_8);
            reply.message = message;
            reply.cookie = cookie;
            reply.callbackId = callbackId;
            reply.wrapperId = wrapperId;
            replies.add(reply);
        }
    }

    /**
     * Filled by server threads and drained by the test thread with a timed poll, so the blocking
     * queue carries entries safely across threads.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * A cached pool lets the /slow handler sleep on its own thread without holding up other
     * exchanges; shutdownNow in stopServer interrupts that sleep.
     */
    private final ExecutorService serverThreads = Executors.newCachedThreadPool();
    private HttpServer server;
    private String base;
    private HttpClientWrapper wrapper;
    private final Map<String, String> headers = new HashMap<>();

    /** Answers 404 on /missing, waits 3 s on /slow, else 201; echoes the request body. */
    @Before
    public void startServer() throws Exception {
        ShadowHttpClientWrapper.replies.clear();
        // Port 0 lets the OS pick a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(serverThreads);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The summary format is "METHOD path X-Player body"; a missing header prints "null",
            // and an empty body leaves a trailing space, as in "GET /a p1 ".
            requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("X-Player") + " " + body);
            if (path.equals("/slow")) {
                try { Thread.sleep(3000); } catch (InterruptedException ignored) { }
            }
            byte[] answer = ("got " + body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Answer", "42");
            // Two Set-Cookie values let the tests check how the wrapper joins repeated headers
            // into the cookie string.
            exchange.getResponseHeaders().add("Set-Cookie", "a=1");
            exchange.getResponseHeaders().add("Set-Cookie", "b=2");
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // A length of -1 tells the JDK server that no body follows, which HEAD needs; every
            // other method gets the exact length of "got " plus the echoed body.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 201, head ? -1 : answer.length);
            if (!head) exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Built from the port actually bound, since port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        wrapper = new HttpClientWrapper(RuntimeEnvironment.getApplication());
        headers.put("X-Player", "p1");
    }

    @After
    public void stopServer() {
        server.stop(0);
        serverThreads.shutdownNow();
    }

    /**
     * Waits up to 10 s; a missing reply comes back as null, so the caller's next field access
     * fails.
     */
    private static Reply reply() throws InterruptedException {
        return ShadowHttpClientWrapper.replies.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void postReachesTheServerAndTheGameGetsTheWholeResponse() throws Exception {
        // The fourth argument acts as a timeout, as the /slow case shows; callback id 11 and
        // wrapper id 22 must come back unchanged.
        wrapper.postAsync(base + "/scores", "score=7".getBytes(StandardCharsets.UTF_8), headers, 5, 11, 22);

        assertEquals("POST /scores p1 score=7", requests.poll(10, TimeUnit.SECONDS));
        Reply reply = reply();
        assertEquals(201, reply.code);
        assertEquals("got score=7", reply.body);
        // The message is the reason phrase of the status line, "Created" for 201.
        assertEquals("Created", reply.message);
        // The JDK server sends header names as "X-answer" and "Set-cookie".
        JSONObject json = new JSONObject(reply.headers);
        assertEquals("42", json.getString("X-answer"));
        // Only the first of the two Set-Cookie values appears in the headers JSON, while the
        // cookie field carries both, joined with ";" in the order they were sent.
        assertEquals("a=1", json.getString("Set-cookie"));
        assertEquals("a=1;b=2", reply.cookie);
        assertEquals(11, reply.callbackId);
        assertEquals(22, reply.wrapperId);
    }

    @Test
    public void getPutAndDeleteSendTheirMethodAndGetAndHeadNoBody() throws Exception {
        byte[] body = "x".getBytes(StandardCharsets.UTF_8);
        wrapper.getAsync(base + "/a", body, headers, 5, 1, 9);
        // The wrapper was given "x", but the server read an empty body, so GET sends no body; HEAD
        // below does the same.
        assertEquals("GET /a p1 ", requests.poll(10, TimeUnit.SECONDS));
        // Each reply is taken before the next request, so every callback id is matched to its own
        // request.
        assertEquals(1, reply().callbackId);
        wrapper.putAsync(base + "/a", body, headers, 5, 2, 9);
        assertEquals("PUT /a p1 x", requests.poll(10, TimeUnit.SECONDS));
        assertEquals(2, reply().callbackId);
        wrapper.deleteAsync(base + "/a", body, headers, 5, 3, 9);
        assertEquals("DELETE /a p1 x", requests.poll(10, TimeUnit.SECONDS));
        assertEquals(3, reply().callbackId);

        wrapper.headAsync(base + "/a", body, headers, 5, 4, 9);
        assertEquals("HEAD /a p1 ", requests.poll(10, TimeUnit.SECONDS));
        Reply head = reply();
        assertEquals(201, head.code);
        // HEAD still yields status, headers and cookie, with an empty body string because the
        // server sent none.
        assertEquals("", head.body);
        assertEquals("42", new JSONObject(head.headers).getString("X-answer"));
        assertEquals("a=1;b=2", head.cookie);
    }

    @Test
    public void notFoundKeepsItsBodyAndStatusMessage() throws Exception {
        // A null body is accepted; the server echoes the empty body, which gives "got " even with
        // status 404.
        wrapper.getAsync(base + "/missing", null, headers, 5, 5, 9);

        Reply reply = reply();
        assertEquals(404, reply.code);
        assertEquals("Not Found", reply.message);
        assertEquals("got ", reply.body);
    }

    @Test
    public void refusedAndTimedOutRequestsReachTheGameOnce() throws Exception {
        int closedPort;
        // Binding to port 0 and closing the socket at once leaves a port that was just free and
        // now has no listener, so the connect is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        wrapper.getAsync("http://127.0.0.1:" + closedPort + "/", null, headers, 5, 6, 9);
        Reply refused = reply();
        // On failure the wrapper still calls back once, with code 0, an empty body and cookie,
        // "{}" as headers, and the caller's ids.
        assertEquals(Arrays.asList(0, "", "{}", "", 6, 9),
                Arrays.asList(refused.code, refused.body, refused.headers, refused.cookie, refused.callbackId, refused.wrapperId));
        assertTrue(refused.message, refused.message.contains("ConnectException"));

        long start = System.nanoTime();
        // The timeout here is 1 against the server's 3 s sleep; the reply must arrive between 0.9
        // s and 2.5 s after the call, so the timeout counts in seconds.
        wrapper.postAsync(base + "/slow", null, headers, 1, 7, 9);
        Reply timedOut = ShadowHttpClientWrapper.replies.poll(2500, TimeUnit.MILLISECONDS);
        assertEquals(0, timedOut.code);
        assertEquals(7, timedOut.callbackId);
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(900));
        // A further second of waiting shows that no second callback follows for the same request.
        assertNull(ShadowHttpClientWrapper.replies.poll(1, TimeUnit.SECONDS));
    }
}
