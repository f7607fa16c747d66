/*
 * Lists the commands native code sends to an MQTT client and the notify callbacks that return
 * connection state, failures, incoming messages and publish confirmations, each tagged with the
 * client's pool id.
 */
package com.eldatec.libs.jni.mqtt;

/**
 * JNI interface to convert incoming and outgoing messages from a MQTT client.
 */
public interface MQTTClientJNI {
    void connectToHost(String host, int port, String user, String password);
    void disconnect();
    void reconnect(float seconds);
    void subscribe(String topic);
    void unsubscribe(String topic);
    void unsubscribeAll();
    void publish(String topic, byte[] message);
    void notifyConnected(int id);
    void notifyDisconnected(int id);
    void notifyFailure(int id, String failure);
    void notifyMessage(int id, int messageId, String topic, byte[] message);
    void notifyPublished(int id, int messageId);
}
