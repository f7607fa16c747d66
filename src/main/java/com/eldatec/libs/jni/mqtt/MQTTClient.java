/*
 * Keeps one Paho Android MQTT client per integer id in a static pool and forwards broker events to
 * native code through the notify methods. Native code gets an instance with get, then calls
 * connectToHost, which closes any earlier client, builds new connect options and a new
 * MqttAndroidClient, and starts an asynchronous connect. Subscribed topics are kept in a set and
 * sent again after every successful connect, so they outlast reconnects. Automatic reconnect is
 * off; reconnect schedules one delayed attempt, and connecting, disconnecting or closing cancels
 * it.
 */
package com.eldatec.libs.jni.mqtt;

import android.content.Context;

import com.eldatec.libs.jni.logger.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MQTT client implementation for Android using Paho MQTT library.
 */
public class MQTTClient implements MQTTClientJNI {

    // Pool of clients
    protected static Map<Integer, MQTTClient> pool = new HashMap<Integer, MQTTClient>();

    /**
     * Shared by every pooled client and passed to each MqttAndroidClient, so it must be set before
     * connectToHost.
     */
    protected static Context context;
    protected static SSLContext sslContext;

    protected int id;
    protected String clientId;
    protected MqttAndroidClient client;
    protected MqttConnectOptions options;
    protected Timer reconnectTimer;
    /**
     * Topics to restore after each successful connect; as a set, subscribing twice to one topic
     * keeps a single entry.
     */
    protected Set<String> subscriptions;
    protected int defaultQoS;
    protected boolean clean;
    protected int keepalive;

    private MQTTClient(int id, String clientId, boolean clean, int keepalive, int defaultQoS) {
        this.subscriptions = new HashSet<String>();
        this.id = id;
        this.clientId = clientId;
        this.clean = clean;
        this.keepalive = keepalive;
        this.defaultQoS = defaultQoS;
    }

    public static Context getContext() {
        return context;
    }

    public static SSLContext getSSLContext() {
        return sslContext;
    }

    public static void setContext(Context context) {
        MQTTClient.context = context;
    }

    public static void setSSLContext(SSLContext sslContext) {
        MQTTClient.sslContext = sslContext;
    }

    /**
     * Returns the pooled client for id when one exists, ignoring the other arguments, so new
     * clean, keepalive or QoS settings need destroy first.
     */
    public static MQTTClient get(int id, String clientId, boolean clean, int keepalive, int defaultQoS) {
        MQTTClient client = pool.get(id);
        if (client == null) {
            client = new MQTTClient(id, clientId, clean, keepalive, defaultQoS);
            pool.put(id, client);
        }
        return client;
    }

    /**
     * Closes the client, then removes it from the pool; an unknown id does nothing.
     */
    public static void destroy(int id) {
        MQTTClient client = pool.get(id);
        if (client != null) client.closeSilently();
        pool.remove(id);
    }

    public void connectToHost(String host, int port, String username, String password) {
        // Closing first cancels any pending reconnect and detaches the old client's callback, so
        // its late events no longer reach native code under this id.
        this.closeSilently();
        this.options = new MqttConnectOptions();
        // An empty string means no credential is set; both arguments must be non-null.
        if (!username.isEmpty()) options.setUserName(username);
        if (!password.isEmpty()) options.setPassword(password.toCharArray());
        options.setKeepAliveInterval(keepalive);
        options.setCleanSession(this.clean);
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setAutomaticReconnect(false);

        String uri = "tcp://" + host + ":" + port;
        if (sslContext != null) {
            uri = "ssl://" + host + ":" + port;
            options.setSocketFactory(sslContext.getSocketFactory());
        }

        try {
            client = new MqttAndroidClient(MQTTClient.context, uri, this.clientId);
            client.setCallback(new MqttCallback() {
                public void connectionLost(Throwable cause) {
                    // Only reports the loss; a new attempt happens only if native code calls
                    // reconnect or connectToHost.
                    notifyDisconnected(id);
                }
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    notifyMessage(id, message.getId(), topic, message.getPayload());
                }
                public void deliveryComplete(IMqttDeliveryToken token) {
                    notifyPublished(id, token.getMessageId());
                }
            });

            doConnect();
        }
        catch (Exception e) {
            handleFailure("Failed to create client with uri " + uri, e);
        }
    }

    public void disconnect() {
        doDisconnect();
    }

    public void reconnect(float seconds) {
        // Only one attempt can be pending: later calls are ignored until it runs or is cancelled.
        // A delay of 2.5 seconds becomes 2500 ms.
        if (reconnectTimer != null) return;

        reconnectTimer = new Timer();
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread; doConnect clears reconnectTimer, so a later
                // reconnect can schedule again.
                doConnect();
            }
        }, (long) (seconds * 1000));
    }

    public void subscribe(String topic) {
        // The topic is remembered even while no client exists; it is sent now if a client exists
        // and again after every connect.
        this.subscriptions.add(topic);
        this.doSubscribe(topic);
    }

    public void unsubscribe(String topic) {
        this.doUnsubscribe(topic);
        this.subscriptions.remove(topic);
    }

    public void unsubscribeAll() {
        this.doUnsubscribe();
        this.subscriptions.clear();
    }

    public void publish(String topic, byte[] message) {
        if (client != null) {
            try {
                // Publishes with the QoS given to get and with retained set to false.
                client.publish(topic, message, defaultQoS, false);
            }
            catch (Exception e) {
                handleFailure("Failed to send message " + message + " to topic " + topic, e);
            }
        }
    }

    public native void notifyConnected(int id);
    public native void notifyDisconnected(int id);
    public native void notifyFailure(int id, String failure);
    public native void notifyMessage(int id, int messageId, String topic, byte[] message);
    public native void notifyPublished(int id, int messageId);

    private void closeSilently() {
        this.cancelReconnectTimer();

        if (client != null) {
            // The callback is removed before closing, so shutdown does not produce a
            // connectionLost call to notifyDisconnected.
            client.setCallback(null);
            try {
                client.unregisterResources();
                client.close();
            }
            catch (Exception e) {
                handleFailure("Failed to close client " + client.getServerURI(), e);
            }
        }
    }

    /**
     * Each failure is logged with its exception, but native code receives only the description
     * text.
     */
    private void handleFailure(String description, Throwable exception) {
        Logger.warn(description, exception);
        notifyFailure(id, description);
    }

    private void doSubscribe() {
        Iterator<String> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            this.doSubscribe(iterator.next());
        }
    }

    private void doUnsubscribe() {
        Iterator<String> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            this.doUnsubscribe(iterator.next());
        }
    }

    private void doSubscribe(String topicFilter) {
        if (client != null) {
            try {
                client.subscribe(topicFilter, defaultQoS);
            }
            catch (Exception e) {
                handleFailure("Failed to subscribe to topic " + topicFilter, e);
            }
        }
    }

    private void doUnsubscribe(String topicFilter) {
        if (client != null) {
            try {
                client.unsubscribe(topicFilter);
            }
            catch (Exception e) {
                handleFailure("Failed to unsubscribe from topic " + topicFilter, e);
            }
        }
    }

    private void doConnect() {
        this.cancelReconnectTimer();

        try {
            // Before connectToHost has run, client is null; the resulting exception is caught
            // below and reported with "no host".
            client.connect(options, null, new IMqttActionListener() {
                public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                    notifyDisconnected(id);
                }
                public void onSuccess(IMqttToken asyncActionToken) {
                    notifyConnected(id);
                    // Each successful connect sends every remembered topic again, which restores
                    // them when a clean session has cleared them on the broker.
                    doSubscribe();
                }
            });
        }
        catch (Exception e) {
            handleFailure("Failed to connect to " + (client != null ? client.getServerURI() : "no host"), e);
            // A connect that fails at once also reports a disconnect, the same as onFailure, so
            // native code learns the outcome either way.
            notifyDisconnected(id);
        }
    }

    private void doDisconnect() {
        // Cancelling first keeps a pending reconnect from reopening the connection after this
        // explicit disconnect; remembered subscriptions stay in place.
        this.cancelReconnectTimer();

        try {
            if (this.client != null) {
                client.disconnect();
            }
        }
        catch (Exception e) {
            handleFailure("Failed to disconnect", e);
        }
    }

    private void cancelReconnectTimer() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

}
