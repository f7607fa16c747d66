/*
 * Stand-in for the game's Pomelo server, which cannot be had: a small Pomelo server on 127.0.0.1
 * that speaks the package layer (type, 3-byte length, body) and the message layer (flag, varint
 * id, route or route code, body) over WebSocket, secure WebSocket (key pair stubs/pomelo/server.p12,
 * whose certificate is res/raw/certificate) and the reliable-UDP framing of
 * PomeloRUDPSocketClient. Its handshake refuses clients older than a minimum version, else gives
 * the heartbeat interval, a route dictionary and protos. Routes, each answer computed from the
 * request: calc.add {a,b} -> {sum}; calc.sum (protobuf) {label,values[]} -> {label,total{sum,count}};
 * test.note (notify) is kept, test.notes -> {notes[]}; test.push {n} pushes {i} n times on
 * test.onPush (compressed route, protobuf) -> {pushed}; test.lag {ms} holds the answer to the next
 * heartbeat that long; test.kick {reason} kicks and closes. Start: see README.
 */
package pomelo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.CustomSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each front wraps a connection in a Session that parses packages and answers on that same
 * connection, with one shared timer thread for delayed heartbeats and UDP resends. Unlike a Pomelo
 * deployment, where a frontend may forward routes of the form server.handler.method to backend
 * servers, every route here is answered in place, and the dictionary codes are fixed as 1 to 8 in
 * the order of ROUTES.
 */
public class PomeloServer {

    private static final int HANDSHAKE = 1, HANDSHAKE_ACK = 2, HEARTBEAT = 3, DATA = 4, KICK = 5;
    private static final int REQUEST = 0, NOTIFY = 1, RESPONSE = 2, PUSH = 3;
    private static final String[] ROUTES = {"calc.add", "calc.sum", "test.note", "test.notes", "test.push", "test.onPush", "test.lag", "test.kick"};
    private static final String PROTOS = "{'client': {'calc.sum': {'label': {'option': 'optional', 'type': 'string', 'tag': 1},"
            + " 'values': {'option': 'repeated', 'type': 'int32', 'tag': 2}}},"
            + " 'server': {'calc.sum': {'label': {'option': 'optional', 'type': 'string', 'tag': 1},"
            + " 'total': {'option': 'required', 'type': 'Total', 'tag': 2},"
            + " '__messages': {'Total': {'sum': {'option': 'required', 'type': 'int32', 'tag': 1},"
            + " 'count': {'option': 'required', 'type': 'uInt32', 'tag': 2}}}},"
            + " 'test.onPush': {'i': {'option': 'required', 'type': 'uInt32', 'tag': 1}}}}";

    private final int heartbeatSeconds;
    private final String minClientVersion;
    private final JsonObject dict = new JsonObject();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "PomeloServerTimer");
        thread.setDaemon(true);
        return thread;
    });
    private final List<WebSocketServer> webSocketServers = new ArrayList<>();
    private final List<DatagramSocket> udpSockets = new ArrayList<>();

    public PomeloServer(int heartbeatSeconds, String minClientVersion) {
        this.heartbeatSeconds = heartbeatSeconds;
        this.minClientVersion = minClientVersion;
        for (int i = 0; i < ROUTES.length; i++) dict.addProperty(ROUTES[i], i + 1);
    }

    /** A server TLS context from a PKCS12 key pair. */
    public static SSLContext keyPairContext(InputStream p12, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = p12) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Starts a WebSocket front (secure when ssl is given) on 127.0.0.1 and returns its port. */
    public int startWebSocket(int port, SSLContext ssl) throws InterruptedException {
        Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                sessions.put(conn, new Session() {
                    @Override
                    void write(byte[] pkg) {
                        if (conn.isOpen()) conn.send(pkg);
                    }

                    @Override
                    void end(String reason) {
                        // The close frame is queued like any frame and the client's answer ends the
                        // connection: the library's own close() may shut the socket before it is out.
                        CloseFrame close = new CloseFrame();
                        close.setReason(reason);
                        conn.sendFrame(close);
                    }
                });
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                sessions.remove(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
            }

            @Override
            public void onMessage(WebSocket conn, ByteBuffer message) {
                byte[] pkg = new byte[message.remaining()];
                message.get(pkg);
                Session session = sessions.get(conn);
                if (session != null) session.receive(pkg);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        // TLS 1.2: the library's server channel loses data that comes with the end of a TLS 1.3 handshake.
        if (ssl != null) server.setWebSocketFactory(new CustomSSLWebSocketServerFactory(ssl, new String[] {"TLSv1.2"}, null));
        server.start();
        started.await(10, TimeUnit.SECONDS);
        webSocketServers.add(server);
        return server.getPort();
    }

    /** Starts the reliable-UDP front on 127.0.0.1 and returns its port. */
    public int startReliableUdp(int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        Map<SocketAddress, UdpSession> sessions = new ConcurrentHashMap<>();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[16384];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (IOException e) {
                    break;
                }
                sessions.computeIfAbsent(packet.getSocketAddress(), peer -> new UdpSession(socket, peer))
                        .datagram(ByteBuffer.wrap(Arrays.copyOf(packet.getData(), packet.getLength())));
            }
        }, "PomeloServerUdp");
        reader.setDaemon(true);
        reader.start();
        // Resends what is not acknowledged; a peer silent for two heartbeat intervals is forgotten.
        timer.scheduleWithFixedDelay(() -> sessions.values().removeIf(UdpSession::tick), 200, 200, TimeUnit.MILLISECONDS);
        udpSockets.add(socket);
        return socket.getLocalPort();
    }

    public void stop() throws Exception {
        for (WebSocketServer server : webSocketServers) server.stop(1000);
        for (DatagramSocket socket : udpSockets) socket.close();
        timer.shutdownNow();
    }

    /** ws, wss and UDP ports as arguments (0 or none: any free port); prints the bound ones. */
    public static void main(String[] args) throws Exception {
        int[] ports = new int[3];
        for (int i = 0; i < args.length && i < 3; i++) ports[i] = Integer.parseInt(args[i]);
        PomeloServer server = new PomeloServer(Integer.getInteger("pomelo.heartbeat", 10), System.getProperty("pomelo.minClientVersion", "0"));
        SSLContext ssl = keyPairContext(new FileInputStream(System.getProperty("pomelo.keyStore", "stubs/pomelo/server.p12")), "changeit");
        System.out.println("ws://127.0.0.1:" + server.startWebSocket(ports[0], null));
        System.out.println("wss://127.0.0.1:" + server.startWebSocket(ports[1], ssl));
        System.out.println("reliable UDP 127.0.0.1:" + server.startReliableUdp(ports[2]));
    }

    private static byte[] pkg(int type, byte[] body) {
        int length = body != null ? body.length : 0;
        byte[] pkg = new byte[4 + length];
        pkg[0] = (byte) type;
        pkg[1] = (byte) (length >> 16);
        pkg[2] = (byte) (length >> 8);
        pkg[3] = (byte) length;
        if (body != null) System.arraycopy(body, 0, pkg, 4, length);
        return pkg;
    }

    private static byte[] utf8(JsonElement json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** One client: the package and message layers, the same on every transport. */
    private abstract class Session {
        private final JsonArray notes = new JsonArray();
        private boolean handshaken;
        private int lagNextHeartbeat;

        abstract void write(byte[] pkg);

        abstract void end(String reason);

        synchronized void receive(byte[] pkg) {
            int length = ((pkg[1] & 0xFF) << 16) | ((pkg[2] & 0xFF) << 8) | (pkg[3] & 0xFF);
            byte[] body = Arrays.copyOfRange(pkg, 4, 4 + length);
            switch (pkg[0]) {
                case HANDSHAKE:
                    onHandshake(body);
                    break;
                case HANDSHAKE_ACK:
                    // The first heartbeat starts the client's heartbeat cycle.
                    handshaken = true;
                    write(pkg(HEARTBEAT, null));
                    break;
                case HEARTBEAT:
                    int lag = lagNextHeartbeat;
                    lagNextHeartbeat = 0;
                    // Pomelo's own server sends a heartbeat back as soon as one arrives. Here the
                    // reply waits for the delay asked by the last test.lag, and only once. No
                    // WebSocket client is ever dropped for sending no heartbeats, whereas Pomelo
                    // can disconnect on a heartbeat timeout.
                    timer.schedule(() -> write(pkg(HEARTBEAT, null)), lag, TimeUnit.MILLISECONDS);
                    break;
                case DATA:
                    try {
                        if (handshaken) onData(body);
                    } catch (IOException | RuntimeException e) {
                        end("Bad message: " + e);
                    }
                    break;
                default:
                    break;
            }
        }

        private void onHandshake(byte[] body) {
            JsonObject reply = new JsonObject();
            int code;
            try {
                JsonObject sys = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("sys");
                code = compareVersions(sys.get("version").getAsString(), minClientVersion) >= 0 ? 200 : 501;
            } catch (RuntimeException e) {
                code = 500;
            }
            reply.addProperty("code", code);
            if (code == 200) {
                JsonObject sys = new JsonObject();
                sys.addProperty("heartbeat", heartbeatSeconds);
                sys.add("dict", dict);
                sys.add("protos", JsonParser.parseString(PROTOS));
                reply.add("sys", sys);
                reply.add("user", new JsonObject());
            }
            write(pkg(HANDSHAKE, utf8(reply)));
            if (code != 200) end("Handshake refused (" + code + ")");
        }

        private void onData(byte[] data) throws IOException {
            int flag = data[0] & 0xFF;
            int type = (flag >> 1) & 0x7;
            int offset = 1;
            int id = 0;
            if (type == REQUEST) {
                for (int shift = 0; ; shift += 7) {
                    int b = data[offset++] & 0xFF;
                    id |= (b & 0x7F) << shift;
                    if (b < 0x80) break;
                }
            }
            String route;
            if ((flag & 1) == 1) {
                route = ROUTES[(((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF)) - 1];
                offset += 2;
            } else {
                int length = data[offset++] & 0xFF;
                route = new String(data, offset, length, StandardCharsets.UTF_8);
                offset += length;
            }
            byte[] body = Arrays.copyOfRange(data, offset, data.length);
            JsonObject msg = route.equals("calc.sum") ? decodeSum(body)
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = handle(route, msg);
            if (type == REQUEST && answer != null) {
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                message.write(RESPONSE << 1);
                int rest = id;
                do {
                    message.write((rest >>> 7) != 0 ? (rest & 0x7F) | 0x80 : rest & 0x7F);
                    rest >>>= 7;
                } while (rest != 0);
                message.write(route.equals("calc.sum") ? encodeSum(answer) : utf8(answer));
                write(pkg(DATA, message.toByteArray()));
            }
        }

        private JsonObject handle(String route, JsonObject msg) throws IOException {
            JsonObject answer = new JsonObject();
            switch (route) {
                case "calc.add":
                    answer.addProperty("sum", msg.get("a").getAsLong() + msg.get("b").getAsLong());
                    return answer;
                case "calc.sum":
                    long sum = 0;
                    for (JsonElement value : msg.getAsJsonArray("values")) sum += value.getAsLong();
                    JsonObject total = new JsonObject();
                    total.addProperty("sum", sum);
                    total.addProperty("count", msg.getAsJsonArray("values").size());
                    if (msg.has("label")) answer.add("label", msg.get("label"));
                    answer.add("total", total);
                    return answer;
                case "test.note":
                    notes.add(msg);
                    return null;
                case "test.notes":
                    answer.add("notes", notes);
                    return answer;
                case "test.push":
                    int n = msg.get("n").getAsInt();
                    for (int i = 0; i < n; i++) {
                        // A push on a route of the dictionary carries its 2-byte code.
                        ByteArrayOutputStream push = new ByteArrayOutputStream();
                        push.write((PUSH << 1) | 1);
                        int code = dict.get("test.onPush").getAsInt();
                        push.write(code >> 8);
                        push.write(code);
                        CodedOutputStream out = CodedOutputStream.newInstance(push);
                        out.writeUInt32(1, i);
                        out.flush();
                        write(pkg(DATA, push.toByteArray()));
                    }
                    answer.addProperty("pushed", n);
                    return answer;
                case "test.lag":
                    lagNextHeartbeat = msg.get("ms").getAsInt();
                    answer.addProperty("ms", lagNextHeartbeat);
                    return answer;
                case "test.kick":
                    JsonObject kick = new JsonObject();
                    kick.add("reason", msg.get("reason"));
                    write(pkg(KICK, utf8(kick)));
                    end("Kicked: " + msg.get("reason").getAsString());
                    return null;
                default:
                    answer.addProperty("code", 404);
                    answer.addProperty("msg", "No route " + route);
                    return answer;
            }
        }

        /** calc.sum by the client protos: label string tag 1, values packed int32 tag 2. */
        private JsonObject decodeSum(byte[] body) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(body);
            JsonObject msg = new JsonObject();
            JsonArray values = new JsonArray();
            msg.add("values", values);
            for (int key = in.readTag(); key != 0; key = in.readTag()) {
                if (key == ((1 << 3) | 2)) {
                    msg.addProperty("label", in.readString());
                } else if (key == (2 << 3)) {
                    for (int count = in.readRawVarint32(); count > 0; count--) values.add(in.readSInt32());
                } else {
                    throw new IOException("Unexpected key " + key);
                }
            }
            return msg;
        }

        /** calc.sum by the server protos: label tag 1, total tag 2 = Total {sum int32 1, count uInt32 2}. */
        private byte[] encodeSum(JsonObject answer) throws IOException {
            ByteArrayOutputStream total = new ByteArrayOutputStream();
            CodedOutputStream t = CodedOutputStream.newInstance(total);
            t.writeSInt32(1, answer.getAsJsonObject("total").get("sum").getAsInt());
            t.writeUInt32(2, answer.getAsJsonObject("total").get("count").getAsInt());
            t.flush();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(body);
            if (answer.has("label")) out.writeString(1, answer.get("label").getAsString());
            out.writeByteArray(2, total.toByteArray());
            out.flush();
            return body.toByteArray();
        }
    }

    /**
     * A reliable-UDP client: datagrams of packets [type][seq u16], then [len u16][payload] unless
     * the type is ACK (4). Each MESSAGE (3) carries one package. Messages are delivered in seq
     * order, answered with a cumulative ACK, and this side's messages are resent until acked.
     */
    private class UdpSession extends Session {
        private final DatagramSocket socket;
        private final SocketAddress peer;
        private final TreeMap<Integer, byte[]> unacked = new TreeMap<>();
        private int lastInOrder = -1;
        private int nextSeq;
        private long lastHeard = System.currentTimeMillis();
        private boolean ended;

        UdpSession(DatagramSocket socket, SocketAddress peer) {
            this.socket = socket;
            this.peer = peer;
        }

        @Override
        synchronized void write(byte[] pkg) {
            unacked.put(nextSeq++, pkg);
            flush();
        }

        @Override
        void end(String reason) {
            ended = true;
        }

        synchronized void datagram(ByteBuffer in) {
            lastHeard = System.currentTimeMillis();
            boolean gotMessage = false;
            while (in.remaining() >= 3) {
                int type = in.get();
                int seq = in.getShort() & 0xFFFF;
                if (type == 4) {
                    unacked.headMap(seq, true).clear();
                    continue;
                }
                byte[] payload = new byte[in.getShort() & 0xFFFF];
                in.get(payload);
                gotMessage = true;
                if (seq == lastInOrder + 1) {
                    lastInOrder = seq;
                    if (!ended) receive(payload);
                }
            }
            if (gotMessage) send(new byte[] {4, (byte) (lastInOrder >> 8), (byte) lastInOrder});
        }

        /** Resends; true once the peer has been silent for two heartbeat intervals. */
        synchronized boolean tick() {
            flush();
            return System.currentTimeMillis() - lastHeard > Math.max(2000L * heartbeatSeconds, 1000L);
        }

        private void flush() {
            ByteArrayOutputStream datagram = new ByteArrayOutputStream();
            for (Map.Entry<Integer, byte[]> message : unacked.entrySet()) {
                int seq = message.getKey();
                byte[] payload = message.getValue();
                datagram.write(3);
                datagram.write(seq >> 8);
                datagram.write(seq);
                datagram.write(payload.length >> 8);
                datagram.write(payload.length);
                datagram.write(payload, 0, payload.length);
                if (datagram.size() > 1200) {
                    send(datagram.toByteArray());
                    datagram.reset();
                }
            }
            if (datagram.size() > 0) send(datagram.toByteArray());
        }

        private void send(byte[] datagram) {
            try {
                socket.send(new DatagramPacket(datagram, datagram.length, peer));
            } catch (IOException e) {
                ended = true;
            }
        }
    }
}
