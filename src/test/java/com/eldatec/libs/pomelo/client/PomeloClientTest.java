/*
 * Exercises PomeloClient end to end against a local PomeloServer over WebSocket, secure WebSocket
 * and reliable UDP, and also against a hand-driven transport or a raw datagram socket. Each test
 * gets a server created in setup and stopped afterwards. Its start methods take port 0 and return
 * the port they bound, which the builder then uses. Callbacks from client threads add strings to
 * the shared events queue, and next() reads them in order. A missing event therefore comes back as
 * null after ten seconds and fails the comparison. The fake Transport and the raw peer let tests
 * feed handshake and reliable-UDP frames and check the exact bytes or sequence numbers involved.
 */
package com.eldatec.libs.pomelo.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrator.boomforce.AppActivity;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.pomelo.protocol.PomeloMessage;
import com.eldatec.libs.pomelo.protocol.PomeloPackage;
import com.eldatec.libs.pomelo.protocol.RUDPPacket;
import com.eldatec.libs.pomelo.protocol.RUDPPacketResponse;
import com.eldatec.libs.pomelo.socket.PomeloSocketClient;
import com.eldatec.libs.pomelo.socket.PomeloSocketClient.ResponsivenessState;
import com.eldatec.libs.pomelo.socket.SecureWebSocketProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pomelo.server.PomeloServer;

@RunWith(RobolectricTestRunner.class)
public class PomeloClientTest {

    private PomeloServer server;
    /**
     * Every handler in a test writes to this one queue, so the order in which the assertions read
     * it is the order the client raised the events.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void startServer() {
        // Heartbeat every second: 2 s heartbeat timeout, 500 ms responsiveness timeout.
        server = new PomeloServer(1, "3.0");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private String next() throws InterruptedException {
        // Returns null rather than throwing when nothing arrives within ten seconds.
        return events.poll(10, TimeUnit.SECONDS);
    }

    private static PomeloClient connected(PomeloClientBuilder builder) throws Exception {
        BlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
        PomeloClient client = builder.withHost("127.0.0.1").build();
        // On success the outcome queue receives the client itself. On failure it receives "code
        // reason", so a refused connect makes assertSame fail and print that text.
        client.connect(outcome::add, (code, reason) -> outcome.add(code + " " + reason));
        assertSame(client, outcome.poll(10, TimeUnit.SECONDS));
        return client;
    }

    private PomeloClient webSocketClient() throws Exception {
        // A null key context gives a plain WebSocket. The secure test passes a loaded key pair
        // instead.
        return connected(new PomeloClientBuilder().withPort(server.startWebSocket(0, null)));
    }

    private static PomeloMessage request(PomeloClient client, String route, String body) throws Exception {
        BlockingQueue<PomeloMessage> answers = new LinkedBlockingQueue<>();
        client.request(route, body, answers::add);
        // Returns null if no answer arrives within ten seconds, which makes any later use fail.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    private static String body(PomeloMessage message) {
        return new String(message.getBody());
    }

    /** A transport that opens at once, keeps what the client sends, and on close tells the client, then the test. */
    private class Transport implements PomeloSocketClient {
        final List<byte[]> sent = new ArrayList<>();
        PomeloClient client;

        @Override
        public void connect() {
            // The transport opens at once, so the client goes straight to sending its handshake.
            client.onOpen();
        }

        @Override
        public void close() {
            // The client is told of a local close with code 1000 before the test hears of it, so
            // "transport closed" arrives after anything the client's own handlers add.
            client.onClose(1000, "closed", false);
            events.add("transport closed");
        }

        @Override
        public void send(byte[] data) {
            sent.add(data);
        }

        @Override
        public ResponsivenessState getResponsivenessState() {
            // The transport always reports RESPONDING, so responsiveness tracking never interferes
            // with the handshake tests that use it.
            return ResponsivenessState.RESPONDING;
        }

        @Override
        public void socketResponded() {
        }

        @Override
        public void socketNotResponding() {
        }
    }

    private static ByteBuffer handshakeReply(String sys) {
        // Builds a successful handshake answer, code 200, with the given sys object. The
        // dictionary test uses this object to pass its route codes.
        return ByteBuffer.wrap(PomeloPackage.encode(PomeloPackage.Type.HANDSHAKE, ("{\"code\":200,\"sys\":" + sys + "}").getBytes()));
    }

    @Test
    public void requestGetsItsAnswerWithItsRouteOverWsWssAndReliableUdp() throws Exception {
        // AppActivity hands the context of the bundled certificate to PomeloConnection.
        Robolectric.buildActivity(AppActivity.class).create();
        int wssPort = server.startWebSocket(0, PomeloServer.keyPairContext(new FileInputStream("stubs/pomelo/server.p12"), "changeit"));
        PomeloClient[] clients = {
                webSocketClient(),
                connected(new PomeloClientBuilder().withPort(wssPort).withSocketProvider(new SecureWebSocketProvider())),
                connected(new PomeloClientBuilder().withPort(server.startReliableUdp(0)).withProtocolType(2)),
        };
        for (PomeloClient client : clients) {
            BlockingQueue<PomeloMessage> answers = new LinkedBlockingQueue<>();
            // request returns the id it assigned. Ids count from 1 on each client, so the second
            // call returns 2.
            assertEquals(1, client.request("calc.add", "{\"a\":2,\"b\":3}", answers::add));
            assertEquals(2, client.request("calc.add", new JSONObject().put("a", -10).put("b", 4), answers::add));
            // Answers are expected in id order: 2 + 3 gives 5 for id 1, and -10 + 4 gives -6 for
            // id 2.
            for (String expected : new String[] {"1 {\"sum\":5}", "2 {\"sum\":-6}"}) {
                PomeloMessage answer = answers.poll(10, TimeUnit.SECONDS);
                assertEquals("calc.add", answer.getRoute());
                assertEquals(expected, answer.getId() + " " + body(answer));
            }
            client.close();
        }
    }

    @Test
    public void notifyReachesTheServerWithoutAnswerAndKeepsNonBmpCharacters() throws Exception {
        PomeloClient client = webSocketClient();
        // notify returns 0, since no id is assigned. The emoji and the musical symbol lie outside
        // the Basic Multilingual Plane, so they are UTF-16 surrogate pairs that must survive
        // encoding.
        assertEquals(0, client.notify("test.note", new JSONObject().put("text", "héllo 😀 𝄞")));
        // A request without a callback also returns 0, and the next line shows its body still
        // reaches the server.
        assertEquals(0, client.request("test.note", "{\"text\":\"no callback\"}", null));
        // The server keeps notes in arrival order, so index 0 is the notify and index 1 is the
        // callback-less request.
        JSONObject notes = new JSONObject(body(request(client, "test.notes", "{}")));
        assertEquals("héllo 😀 𝄞", notes.getJSONArray("notes").getJSONObject(0).getString("text"));
        assertEquals("no callback", notes.getJSONArray("notes").getJSONObject(1).getString("text"));
    }

    @Test
    public void requestOnAProtoRouteIsEncodedAndDecodedThroughTheCodec() throws Exception {
        PomeloClient client = webSocketClient();
        JSONObject answer = new JSONObject(body(request(client, "calc.sum", "{\"label\":\"mixed ü\",\"values\":[5,-7,100000]}")));
        assertEquals("mixed ü", answer.getString("label"));
        // 5 + (-7) + 100000 gives 99998 over three values, checked after the body has passed
        // through the proto codec both ways.
        assertEquals(99998, answer.getJSONObject("total").getLong("sum"));
        assertEquals(3, answer.getJSONObject("total").getLong("count"));
    }

    @Test
    public void listenReceivesPushesOnItsCompressedRouteUntilStopListening() throws Exception {
        PomeloClient client = webSocketClient();
        List<String> pushes = Collections.synchronizedList(new ArrayList<>());
        client.listen("test.onPush", message -> pushes.add(message.getRoute() + " " + body(message)));
        // The server pushes n messages before it answers. The list is read as soon as the answer
        // returns, so both pushes must already have been dispatched by then.
        assertEquals("{\"pushed\":2}", body(request(client, "test.push", "{\"n\":2}")));
        assertEquals(Arrays.asList("test.onPush {\"i\":0}", "test.onPush {\"i\":1}"), pushes);

        client.stopListening("test.onPush");
        // The server still pushes once, but the stopped listener does not receive it, so the count
        // stays at two.
        assertEquals("{\"pushed\":1}", body(request(client, "test.push", "{\"n\":1}")));
        assertEquals(2, pushes.size());
    }

    @Test
    public void lateServerGivesNotRespondingThenRespondedAndSilentOneTheHeartbeatTimeoutAndClose() throws Exception {
        PomeloClient client = webSocketClient();
        client.setResponsivenessHandler(new ResponsivenessHandler() {
            @Override
            public void onNotResponding() {
                events.add("not responding");
            }

            @Override
            public void onResponded() {
                events.add("responded");
            }
        });
        client.setErrorHandler(error -> events.add("error " + error.getMessage()));
        client.setCloseHandler((code, reason, remote) -> events.add("close remote " + remote));

        // Prompt answers to idle heartbeats: the client stays responsive.
        Thread.sleep(3500);
        // An empty queue means none of the three handlers fired while heartbeats were answered on
        // time.
        assertTrue(events.isEmpty());

        // The next heartbeat is answered 1300 ms late: past the responsiveness timeout only.
        request(client, "test.lag", "{\"ms\":1300}");
        // The late heartbeat passes the responsiveness timeout first, so "not responding" comes
        // before any recovery.
        assertEquals("not responding", next());
        long until = System.currentTimeMillis() + 3000;
        // The loop polls for up to three seconds for the late answer to move the state on from
        // NOT_RESPONDING.
        while (client.getResponsivenessState() == ResponsivenessState.NOT_RESPONDING && System.currentTimeMillis() < until) {
            Thread.sleep(5);
        }
        // The late answer alone starts recovering; the next heartbeat's answer completes it.
        assertEquals(ResponsivenessState.RECOVERING, client.getResponsivenessState());
        // The late answer on its own raises no event, so onResponded has not yet fired.
        assertTrue(events.isEmpty());
        assertEquals("responded", next());
        // A late answer that is still inside the heartbeat timeout leaves the connection open.
        assertTrue(client.isConnected());

        // Held past the heartbeat timeout: the client gives up and closes.
        request(client, "test.lag", "{\"ms\":5000}");
        assertEquals("not responding", next());
        // The heartbeat timeout goes to the error handler as "Heartbeat timed out." before the
        // close.
        assertEquals("error Heartbeat timed out.", next());
        // The client closes the connection itself, so the close handler is told it was not remote.
        assertEquals("close remote false", next());
        assertFalse(client.isConnected());
    }

    @Test
    public void kickCallsTheKickHandlerAndTheServersCloseReachesTheCloseHandler() throws Exception {
        PomeloClient client = webSocketClient();
        client.setKickHandler(() -> events.add("kick"));
        client.setCloseHandler((code, reason, remote) -> events.add("close " + code + " " + reason + " " + remote));
        client.request("test.kick", "{\"reason\":\"other login\"}", message -> events.add("answer"));
        assertEquals("kick", next());
        // The server's close follows the kick with code 1000 and the kick reason in its text, and
        // is reported as remote.
        assertEquals("close 1000 Kicked: other login true", next());
        assertFalse(client.isConnected());
    }

    @Test
    public void failureBeforeTheHandshakeGoesToTheFailureHandlerAndCloseAfterItToTheCloseHandler() throws Exception {
        // This server answers with a version the client refuses, which ends the handshake with
        // code 501.
        PomeloServer newer = new PomeloServer(1, "4.0");
        try {
            PomeloClient refused = new PomeloClientBuilder().withHost("127.0.0.1").withPort(newer.startWebSocket(0, null)).build();
            // The handshake error arrives wrapped, so its text is read from the cause.
            refused.setErrorHandler(error -> events.add("error " + error.getCause().getMessage()));
            refused.setCloseHandler((code, reason, remote) -> events.add("close"));
            refused.connect(c -> events.add("success"), (code, reason) -> events.add("failure " + code + " " + reason));
            assertEquals("error Invalid handshake response code (501)", next());
            // A refused handshake is reported to the connect failure handler with code 1000 and
            // the server's code in the reason.
            assertEquals("failure 1000 Handshake refused (501)", next());
            assertFalse(refused.isConnected());
        } finally {
            newer.stop();
        }

        BlockingQueue<String> failures = new LinkedBlockingQueue<>();
        PomeloClient client = new PomeloClientBuilder().withHost("127.0.0.1").withPort(server.startWebSocket(0, null)).build();
        client.setCloseHandler((code, reason, remote) -> events.add("close " + code + " remote " + remote));
        client.connect(c -> events.add("success"), (code, reason) -> failures.add("failure"));
        assertEquals("success", next());
        client.close();
        // Once connected, a close by the client reaches the close handler, not the failure
        // handler, and is flagged as not remote.
        assertEquals("close 1000 remote false", next());
        assertFalse(client.isConnected());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void reliableUdpSequenceNumbersAbove32767DecodeRight() {
        // Both sequence numbers are above 32767, the largest signed 16-bit value, so decoding must
        // treat them as unsigned. For example, 40000 must not come back as a negative number.
        byte[] datagram = RUDPPacket.encodeMany(Arrays.asList(
                new RUDPPacket(RUDPPacket.Type.MESSAGE, 40000, ByteBuffer.wrap(new byte[] {7, 8, 9})),
                new RUDPPacket(RUDPPacket.Type.ACK, 65535)));
        RUDPPacketResponse response = RUDPPacket.decode(ByteBuffer.wrap(datagram));
        assertEquals(40000, response.getLastSeq());
        assertEquals(65535, response.getLastAck());
        assertEquals(40000, response.getPackets().get(0).getSeq());
        // ByteBuffer equality compares the remaining bytes, so this checks the payload's content
        // and not the buffer instance.
        assertEquals(ByteBuffer.wrap(new byte[] {7, 8, 9}), response.getPackets().get(0).getBuf());
    }

    @Test
    public void requestOnARouteOfTheDictionaryGoesOutWithItsCode() throws Exception {
        Transport transport = new Transport();
        PomeloClient client = transport.client = new PomeloClient(transport, false);
        client.connect(c -> events.add("success"), (code, reason) -> events.add("failure"));
        // The dictionary maps "calc.add" to code 7, so later requests on that route send the code
        // instead of the route string.
        client.onMessage(handshakeReply("{\"dict\":{\"calc.add\":7}}"));
        assertEquals("success", next());
        // This is the first request on the client, so its id is 1. The frame is read from the end
        // of the sent list because the transport keeps everything the client sent before it.
        client.request("calc.add", "{}", message -> { });
        // DATA, length 6: request flag with the compressed bit, id 1, code 7, body
        assertArrayEquals(new byte[] {4, 0, 0, 6, 1, 1, 0, 7, '{', '}'}, transport.sent.get(transport.sent.size() - 1));
    }

    @Test
    public void handshakeReplyAfterTheConnectTimeoutFindsTheAttemptEndedByItsFailure() throws Exception {
        Transport transport = new Transport();
        PomeloClient client = transport.client = new PomeloClient(transport, true);
        // The timeout is 200 ms, and the fake transport never answers the handshake, so the
        // timeout fires.
        client.setConnectTimeout(200);
        client.setCloseHandler((code, reason, remote) -> events.add("close"));
        client.connect(c -> events.add("success"), (code, reason) -> events.add("failure " + code + " " + reason));
        // The timeout is reported to the failure handler as 504, and only after that is the
        // transport closed.
        assertEquals("failure 504 Handshake timeout", next());
        assertEquals("transport closed", next());
        client.onMessage(handshakeReply("{}"));
        // A handshake answer after the attempt has failed raises neither success nor close.
        assertTrue(events.isEmpty());
    }

    @Test
    public void reliableUdpCloseEndsTheProtocolLoop() throws Exception {
        // Logging is on so that any send on the closed socket would show up in ShadowLog.
        Logger.setEnabled(true);
        PomeloClient client = connected(new PomeloClientBuilder().withPort(server.startReliableUdp(0)).withProtocolType(2));
        client.setCloseHandler((code, reason, remote) -> events.add("close"));
        client.close();
        assertEquals("close", next());
        // The pause lets log lines from the close itself arrive before the log is cleared, so they
        // are not mistaken for loop output.
        Thread.sleep(500);
        ShadowLog.clear();
        // A protocol loop left running would send into the closed socket, and log it, every 200 ms.
        Thread.sleep(1000);
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("PomeloRUDPSocketClient"));
    }

    @Test
    public void reliableUdpDeliversInSeqOrderAndPastSeq65535() throws Exception {
        // The raw socket plays the server so the test controls each datagram's sequence numbers
        // and order.
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            peer.setSoTimeout(10000);
            PomeloClient client = new PomeloClientBuilder().withHost("127.0.0.1").withPort(peer.getLocalPort()).withProtocolType(2).build();
            client.setKickHandler(() -> events.add("kick"));
            client.connect(c -> events.add("success"), (code, reason) -> events.add("failure"));
            DatagramPacket in = new DatagramPacket(new byte[16384], 16384);
            // The client's first datagram gives the address that every reply is sent to.
            peer.receive(in);
            ByteBuffer kick = ByteBuffer.wrap(PomeloPackage.encode(PomeloPackage.Type.KICK, "{}".getBytes()));
            RUDPPacket message1 = new RUDPPacket(RUDPPacket.Type.MESSAGE, 1, kick);
            // Message 1 overtakes message 0, then both come again, oldest first.
            List<List<RUDPPacket>> datagrams = new ArrayList<>();
            datagrams.add(Collections.singletonList(message1));
            datagrams.add(Arrays.asList(new RUDPPacket(RUDPPacket.Type.MESSAGE, 0, handshakeReply("{}")), message1));
            // Heartbeats up to seq 65535, then a kick whose seq 65536 travels as 0.
            ByteBuffer heartbeat = ByteBuffer.wrap(PomeloPackage.encode(PomeloPackage.Type.HEARTBEAT, null));
            // Sequence numbers 2 through 65535 are 65534 heartbeats, sent as 36 batches of 1800
            // and one batch of 734. On the next pass no heartbeat is left, so a single kick goes
            // out with sequence 65536 and the loop ends.
            for (int seq = 2; seq <= 65536; ) {
                List<RUDPPacket> packets = new ArrayList<>();
                for (; seq <= 65535 && packets.size() < 1800; seq++) packets.add(new RUDPPacket(RUDPPacket.Type.MESSAGE, seq, heartbeat));
                if (packets.isEmpty()) packets.add(new RUDPPacket(RUDPPacket.Type.MESSAGE, seq++, kick));
                datagrams.add(packets);
            }
            for (List<RUDPPacket> packets : datagrams) {
                byte[] datagram = RUDPPacket.encodeMany(packets);
                peer.send(new DatagramPacket(datagram, datagram.length, in.getSocketAddress()));
                // Single-packet datagrams, the overtaking message 1 and the final kick, are sent
                // without waiting for an acknowledgement.
                if (packets.size() > 1) {
                    // Each batch waits for the client's ACK of its last seq.
                    int last = packets.get(packets.size() - 1).getSeq() & 0xFFFF;
                    do {
                        // receive shortens the packet's length to the datagram it got, so the full
                        // buffer length is restored before each reuse.
                        in.setLength(16384);
                        peer.receive(in);
                    } while (RUDPPacket.decode(ByteBuffer.wrap(in.getData(), 0, in.getLength())).getLastAck() != last);
                }
            }
            // The handshake in message 0 is processed first even though message 1 arrived earlier,
            // and only then comes the kick from message 1.
            assertEquals("success", next());
            assertEquals("kick", next());
            // The kick sent as 65536 is delivered, so the client follows the sequence number past
            // 65535.
            assertEquals("kick", next());
            client.close();
        }
    }
}
