/*
 * Runs pooled MQTTClient instances against an in-process Moquette broker on a free loopback port.
 * Paho's MqttService is bound into Robolectric's application, so the client's bind request gets a
 * real service. A shadow records each callback as a string such as "1 message chat hello" in a
 * static list, and await polls that list while idling the main looper so that queued callbacks can
 * run. setUp saves the SSL context that the app activity set and then clears it, so ordinary tests
 * speak plain MQTT; the TLS test puts it back. Each test uses its own pool id, and the client id
 * the broker sees is "game" plus that id unless a test names another.
 */
package com.eldatec.libs.jni.mqtt;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cyrator.boomforce.AppActivity;

import io.moquette.broker.Server;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLContext;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MQTTClientTest.ShadowMQTTClient.class)
public class MQTTClientTest {

    /** Records what reaches the game through MQTTClient's native methods, with the pool id. */
    @Implements(MQTTClient.class)
    public static class ShadowMQTTClient {
        /**
         * Wrapped in a synchronized list so that adds and the test's contains and copy calls do
         * not interleave.
         */
        static final List<String> signals = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void notifyConnected(int id) { signals.add(id + " connected"); }

        @Implementation
        protected void notifyDisconnected(int id) { signals.add(id + " disconnected"); }

        /**
         * Only the id is kept and the failure text is dropped, so tests match just "id failure".
         */
        @Implementation
        protected void notifyFailure(int id, String failure) { signals.add(id + " failure"); }

        @Implementation
        protected void notifyMessage(int id, int messageId, String topic, byte[] message) {
            // messageId is not recorded; the payload is decoded as UTF-8 into the signal text.
            signals.add(id + " message " + topic + " " + new String(message, UTF_8));
        }

        @Implementation
        protected void notifyPublished(int id, int messageId) { signals.add(id + " published"); }
    }

    private Server broker;
    private SSLContext appSslContext;

    @Before
    public void setUp() throws Exception {
        // The list is static, so signals from the previous test are removed before any new client
        // starts.
        ShadowMQTTClient.signals.clear();
        broker = new Server();
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        // Port 0 lets the broker take a free port, which is read back later through getPort; with
        // persistence off, nothing is written to disk between tests.
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(config);

        // The host's part: binding MqttService hands the client a real service.
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        // Robolectric answers a bindService for this component with the binder of the service
        // built above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));

        // The app hands MQTTClient its context and an SSL context; the local broker speaks plain MQTT.
        Robolectric.buildActivity(AppActivity.class).create();
        // Kept for the TLS test, then cleared, because this static context decides between TLS and
        // plain TCP for the clients that follow.
        appSslContext = MQTTClient.getSSLContext();
        MQTTClient.setSSLContext(null);
    }

    @After
    public void tearDown() {
        // Pooled clients are not destroyed here; the tests avoid clashes by using different ids.
        broker.stopServer();
    }

    private static void await(String signal) throws InterruptedException {
        // Polls every 20 ms for up to 10 s. Once the deadline has passed, each round fails with
        // the signals seen so far; otherwise it idles the main looper so queued callbacks run.
        for (long end = System.currentTimeMillis() + 10000; !ShadowMQTTClient.signals.contains(signal); Thread.sleep(20)) {
            assertTrue("no '" + signal + "' in " + ShadowMQTTClient.signals, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MQTTClient connected(int id) throws InterruptedException {
        // The pool id goes into the client id, for example "game1" for id 1, which lets the broker
        // tests disconnect a client by name.
        MQTTClient client = MQTTClient.get(id, "game" + id, true, 30, 1);
        client.connectToHost("127.0.0.1", broker.getPort(), "", "");
        await(id + " connected");
        return client;
    }

    private void publishFromOtherClient(String topic, String payload, boolean retained) throws Exception {
        // A plain Paho client outside the pool and the service, so its publish reaches the game
        // only through the broker; it publishes at QoS 1, then disconnects and closes.
        MqttClient other = new MqttClient("tcp://127.0.0.1:" + broker.getPort(), "other", new MemoryPersistence());
        other.connect();
        other.publish(topic, payload.getBytes(UTF_8), 1, retained);
        other.disconnect();
        other.close();
    }

    @Test
    public void messagesPublishedAndReceivedReachTheGame() throws Exception {
        MQTTClient client = connected(1);
        client.subscribe("chat");
        // The client is subscribed to its own topic, so the broker sends this publish back, and
        // both a "published" and a "message" signal arrive.
        client.publish("chat", "hello".getBytes(UTF_8));
        await("1 published");
        await("1 message chat hello");

        publishFromOtherClient("chat", "hi there", false);
        await("1 message chat hi there");

        client.disconnect();
        await("1 disconnected");
        // The empty client list shows that the disconnect closed the connection at the broker, not
        // only that it was reported.
        assertTrue(broker.listConnectedClients().isEmpty());
    }

    @Test
    public void topicsAreSubscribedAgainAfterReconnect() throws Exception {
        MQTTClient client = connected(2);
        client.subscribe("news");
        // The broker drops the connection, so the disconnect starts on the server side rather than
        // from the game.
        broker.disconnectClient("game2");
        await("2 disconnected");

        // Retained, so only a fresh subscription after the reconnect brings it.
        publishFromOtherClient("news", "late", true);
        // Without clearing, the "2 connected" from the first connect would satisfy the await below
        // at once.
        ShadowMQTTClient.signals.clear();
        client.reconnect(0.1f);
        await("2 connected");
        await("2 message news late");
    }

    @Test
    public void unsubscribedTopicsAreNoLongerDelivered() throws Exception {
        MQTTClient client = connected(3);
        client.subscribe("a");
        client.subscribe("b");
        client.subscribe("c");
        // Only "a" is dropped here; "b" and "c" stay subscribed until unsubscribeAll.
        client.unsubscribe("a");
        client.publish("a", "1".getBytes(UTF_8));
        client.publish("b", "2".getBytes(UTF_8));
        // Waiting for "b 2", which was published after "a 1", gives any delivery of "a 1" time to
        // show up before the final check.
        await("3 message b 2");

        client.unsubscribeAll();
        client.subscribe("d");
        client.publish("b", "3".getBytes(UTF_8));
        client.publish("c", "4".getBytes(UTF_8));
        client.publish("d", "5".getBytes(UTF_8));
        // "d" is published last, so waiting for it gives any delivery of "b 3" or "c 4" time to be
        // recorded before the exact list check.
        await("3 message d 5");
        assertEquals(List.of("3 message b 2", "3 message d 5"), messages());
    }

    private static List<String> messages() {
        List<String> messages = new ArrayList<>(ShadowMQTTClient.signals);
        // Keeps only message signals and drops the connected and published ones.
        messages.removeIf(signal -> !signal.contains(" message "));
        return messages;
    }

    @Test
    public void destroyDropsThePooledClientAndItsCallbacks() throws Exception {
        connected(4);
        MQTTClient.destroy(4);
        // A different client id shows whether get returns a new client after destroy; the broker
        // must list "renamed".
        MQTTClient replacement = MQTTClient.get(4, "renamed", true, 30, 1);
        ShadowMQTTClient.signals.clear();
        replacement.connectToHost("127.0.0.1", broker.getPort(), "", "");
        await("4 connected");
        assertTrue(broker.listConnectedClients().stream().anyMatch(c -> c.getClientID().equals("renamed")));

        // The destroyed client's connection, named game4, is dropped by the broker. The exact list
        // below then holds one disconnect although both connections end, so callbacks of the
        // destroyed client no longer reach the game.
        broker.disconnectClient("game4");
        replacement.disconnect();
        await("4 disconnected");
        assertEquals(List.of("4 connected", "4 disconnected"), ShadowMQTTClient.signals);
    }

    @Test
    public void failedConnectsAreReportedToTheGame() throws Exception {
        // reconnect is called on a client that was never given a host; the test expects a failure
        // followed by a disconnect.
        MQTTClient.get(5, "game5", true, 30, 1).reconnect(0);
        await("5 failure");
        await("5 disconnected");

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // For a refused connection only a disconnect is awaited; no failure signal is checked.
        MQTTClient.get(6, "game6", true, 30, 1).connectToHost("127.0.0.1", closedPort, "", "");
        await("6 disconnected");
    }

    @Test
    public void theAppsSslContextMakesTheClientSpeakTls() throws Exception {
        assertEquals(0x16, firstByteSent(appSslContext)); // TLS handshake record
        assertEquals(0x10, firstByteSent(null)); // plain MQTT CONNECT
    }

    private static int firstByteSent(SSLContext sslContext) throws Exception {
        // Static, so it changes the context for every client from here on; the second call leaves
        // it null.
        MQTTClient.setSSLContext(sslContext);
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Bounds accept at 10 s, so a client that never connects fails the test instead of
            // hanging it.
            listener.setSoTimeout(10000);
            MQTTClient.get(7, "game7", true, 30, 1).connectToHost("127.0.0.1", listener.getLocalPort(), "", "");
            // Idles the main looper so that work queued for the connect runs before accept blocks
            // this thread.
            shadowOf(Looper.getMainLooper()).idle();
            try (Socket socket = listener.accept()) {
                // The first byte is enough to tell the protocols apart, so the listener needs
                // neither TLS nor MQTT.
                return socket.getInputStream().read();
            }
        }
    }
}
