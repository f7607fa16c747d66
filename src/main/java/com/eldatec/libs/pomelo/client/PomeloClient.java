package com.eldatec.libs.pomelo.client;

import android.annotation.SuppressLint;

import com.eldatec.libs.core.Logger;
import com.eldatec.libs.pomelo.exception.PomeloException;
import com.eldatec.libs.pomelo.protobuf.Protobuf;
import com.eldatec.libs.pomelo.protocol.PomeloHandshake;
import com.eldatec.libs.pomelo.protocol.PomeloMessage;
import com.eldatec.libs.pomelo.protocol.PomeloPackage;
import com.eldatec.libs.pomelo.socket.PomeloSocketClient;

import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Pomelo client.
 * 
 * */
public class PomeloClient {

	/**
	 * Owns the transport. Every outgoing package goes through send() on it, and close() shuts it
	 * down.
	 */
	private PomeloSocketClient pomeloSocket;
	private PomeloHandshake handshake;
	private Protobuf protobuf;
	private Timer connectTimeoutTimer;
	private Timer heartbeatTimeoutTimer;
	private Timer heartbeatTimer;

	private ResponsivenessHandler responsivenessHandler;
	private Timer responsivenessTimeoutTimer;

	private boolean disconnectOnTimeout;
	
	private ConnectionHandler connectionSuccessHandler;
	private ConnectionFailureHandler connectionFailureHandler;
	private ErrorHandler errorHandler;
	private KickHandler kickHandler;
	private CloseHandler closeHandler;
	
	/**
	 * Last id handed to a request; 0 is kept for notifications, so request ids start at 1.
	 */
	private int requestId;
	private boolean connected;
	
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> routeMap;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, MessageHandler> requestCallbackMap;
	private Map<String, List<MessageHandler>> listenersCallbackMap;

	private long connectTimeout;
	
	/**
	 * Built by PomeloClientBuilder, which then links the socket back to this client. A
	 * connectTimeout of 0 means no handshake timer is armed.
	 */
	PomeloClient(PomeloSocketClient pomeloSocket, boolean disconnectOnTimeout) {
		Logger.log(this, "Creating pomelo client");
		this.protobuf = new Protobuf();
		this.handshake = new PomeloHandshake();
		this.requestId = 0;
		this.connected = false;
		this.routeMap = new HashMap<>();
		this.requestCallbackMap = new HashMap<>();
		this.listenersCallbackMap = new HashMap<>();
		this.pomeloSocket = pomeloSocket;
		this.disconnectOnTimeout = disconnectOnTimeout;
		this.connectTimeout = 0;
	}

	/**
	 * Milliseconds passed to Timer.schedule in onOpen; 0 or less disables the handshake timeout.
	 */
	public void setConnectTimeout(long connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	/**
	 * Returns the errorHandler property.
	 * @return  Value of errorHandler
	 */
	public ErrorHandler getErrorHandler() {
		return errorHandler;
	}
	
	/**
	 * Sets the errorHandler property.
	 * @param errorHandler Value to set in the property.
	 */
	public void setErrorHandler(ErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
	}
	
	/**
	 * Returns the closeHandler property.
	 * @return  Value of closeHandler
	 */
	public CloseHandler getCloseHandler() {
		return closeHandler;
	}
	
	/**
	 * Sets the closeHandler property.
	 * @param closeHandler Value to set in closeHandler.
	 */
	public void setCloseHandler(CloseHandler closeHandler) {
		this.closeHandler = closeHandler;
	}
	
	/**
	 * Returns the kickHandler property.
	 * @return  Value of kickHandler
	 */
	public KickHandler getKickHandler() {
		return kickHandler;
	}
	
	/**
	 * Sets the kickHandler property.
	 * @param kickHandler Value to set kickHandler.
	 */
	public void setKickHandler(KickHandler kickHandler) {
		this.kickHandler = kickHandler;
	}
	
	/**
	 * Returns the responsivenessHandler property.
	 * @return  Value of responsivenessHandler
	 */
	public ResponsivenessHandler getResponsivenessHandler() {
		return responsivenessHandler;
	}
	
	/**
	 * Sets the responsivenessHandler property.
	 * @param responsivenessHandler Value to set responsivenessHandler.
	 */
	public void setResponsivenessHandler(ResponsivenessHandler responsivenessHandler) {
		this.responsivenessHandler = responsivenessHandler;
	}
	
	/**
	 * Returns if the client has an active connection to the server.
	 * @return  Value of the connected property.
	 */
	public boolean isConnected() {
		return connected;
	}

	public PomeloSocketClient.ResponsivenessState getResponsivenessState() {
		// Without a socket the client reports NOT_RESPONDING rather than failing.
		if (this.pomeloSocket != null) {
			return this.pomeloSocket.getResponsivenessState();
		} else {
			return PomeloSocketClient.ResponsivenessState.NOT_RESPONDING;
		}
	}

	/**
	 * Connects with the server.
	 * @param connectionSuccessHandler Handler that is executed when connection is created successfully.
	 * @param connectionFailureHandler Handler that is executed on failure.
	 * */
	public void connect(ConnectionHandler connectionSuccessHandler,
			ConnectionFailureHandler connectionFailureHandler) {
		// Stored before connecting so onOpen, onHandshake and onClose can report the outcome. A
		// SocketException goes to the error handler, not the failure handler.
		this.connectionSuccessHandler = connectionSuccessHandler;
		this.connectionFailureHandler = connectionFailureHandler;
		try {
			this.pomeloSocket.connect();
		} catch (SocketException e) {
			this.onError(e);
		}
	}
	
	/**
	 * Close the socket client connection.
	 * */
	public void close() {
		Logger.log(this, "Closing connection.");
		// Timers are cancelled and connected cleared before the socket closes, so a pending
		// heartbeat task sends nothing.
		this.disconnected();
		this.pomeloSocket.close();
	}

	/** Cancels the heartbeat and both timeouts, and counts the client as no longer connected. */
	private void disconnected() {
		this.cancelHeartbeatTimeout();
		this.cancelHeartbeat();
		this.cancelResponsivenessTimeout();
		this.connected = false;
	}
	
	/**
	 * Sends a message through the socket pomeloSocket
	 * @param data The byte array to be sent via the socket.
	 * */
	public void send(byte[] data) throws NotYetConnectedException {
		this.pomeloSocket.send(data);
	}

	public void onOpen() {
		try {
			String handshakeContent = PomeloHandshake.serialize("com.eldatec.libs.pomelo", "3.1.0");
			Logger.log(this, "Handshake content: %s", handshakeContent);
			this.sendPackage(PomeloPackage.Type.HANDSHAKE, PomeloPackage.strencode(handshakeContent));
			// The timer reports only while the failure handler is still set. A successful
			// handshake or an earlier close clears it, so failure is reported at most once.
			if (connectTimeout > 0) {
				connectTimeoutTimer = new Timer();
				connectTimeoutTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						if (connectionFailureHandler != null) {
							connectionFailureHandler.onFailure(504, "Handshake timeout");
							// The attempt ends here: a late handshake reply reports no success, and
							// the close that follows is this failure, so no handler hears it again.
							connectionSuccessHandler = null;
							connectionFailureHandler = (code, reason) -> { };
							PomeloClient.this.close();
						}
					}
				}, connectTimeout);
			}
		} catch (PomeloException e) {
			Logger.warn(this, "Failed to encode handshake.", e);
		}
	}
	
	/**
	 * Callback executed from the socket when a message is received.
	 * 
	 * @param buffer Raw package data.
	 * */
	public void onMessage(ByteBuffer buffer) {
		PomeloPackage pkg = PomeloPackage.decode(buffer.array());

        switch (pkg.getType()) {
            case HANDSHAKE:
                try {
                    this.onHandshake(pkg);
                } catch (PomeloException e) {
                    this.onError(new PomeloException(
                            "Unexpected failure on handshake.", e));
                }
                break;
            case HEARTBEAT:
                this.onHeartbeat();
                break;
            case DATA:
                try {
                    this.onMessage(pkg);
                } catch (PomeloException e) {
                    this.onError(new PomeloException(
                            "Unexpected failure onMessage.", e));
                }
                break;
            case KICK:
                this.onKick(pkg);
                break;
        }

        // Every package type except HANDSHAKE_ACK (and UNKNOWN) counts as a socket response.
        switch (pkg.getType()) {
            case HANDSHAKE:
            case HEARTBEAT:
            case DATA:
            case KICK:
                this.socketResponded();
                break;
        }
	}
	
	/**
	 * Send a request to the server.
	 * @param route Route to be felled in the server.
	 * @param messageJson JSONObject containing the message to be sent to the server.
	 * @param callback Handler to be executed when the server responds to the request. To ignore the response and only send the message you can pass null handler.
	 * */
	public int request(String route, JSONObject messageJson, MessageHandler callback) throws PomeloException {
		return this.request(route, (messageJson == null) ? null : messageJson.toString(), callback);
	}
	
	/**
	 * Send a request to the server.
	 * @param route Route to be felled in the server.
	 * @param message String containing the message to be sent to the server.
	 * @param callback Handler to be executed when the server responds to the request. To ignore the response and only send the message you can pass null handler.
	 * */
	public int request(String route, String message, MessageHandler callback) throws PomeloException {
		Logger.log(this, "Requested route: " + route + ".");

		// Without a callback the request is sent as a notification: id 0, nothing recorded, and 0
		// is returned.
		if (callback == null) return this.notify(route, message);
		// The id is recorded before sending so a fast response can already find its callback.
		this.requestId++;
		this.routeMap.put(this.requestId, route);
		this.requestCallbackMap.put(this.requestId, callback);
		return this.sendMessage(this.requestId, route, message);
	}
	
	/**
	 * Sends a notification to the server.
	 * @param route Route to be felled in the server.
	 * @param messageJson JSONObject containing the message to be sent to the server.
	 * */
	public int notify(String route, JSONObject messageJson) throws PomeloException {
		return this.notify(route, (messageJson == null) ? null : messageJson.toString());
	}
	
	/**
	 * Sends a notification to the server.
	 * @param route Route to be felled in the server.
	 * @param message String containing the message to be sent to the server.
	 * */
	public int notify(String route, String message) throws PomeloException {
		Logger.log(this, "Notify route: " + route + ".");
		// Id 0 marks a notification; encodeMessage gives it message type 1 and no reply is
		// expected.
		return this.sendMessage(0, route, message);
	}
	
	/**
	 * Adds listener for a certain message route.
	 * @param route The route of the messages the handler will be executed for.
	 * @param callback Handler to be executed when a message is received.
	 * */
	public void listen(String route, MessageHandler callback) {
		Logger.log(this, "Listening route: " + route + ".");
		// Listeners are appended, so registering the same handler twice makes it run twice per
		// message.
		List<MessageHandler> listeners = this.listenersCallbackMap.get(route);
		if (listeners == null) {
			listeners = new LinkedList<MessageHandler>();
			this.listenersCallbackMap.put(route, listeners);
		}
		listeners.add(callback);
	}
	
	/**
	 * Stop listening for a certain route.
	 * @param route Route with active listeners.
	 * */
	public void stopListening(String route) {
		Logger.log(this, "Stopped listening route: " + route + ".");
		// Drops every listener for the route at once.
		this.listenersCallbackMap.remove(route);
	}
	
	/**
	 * Socket closing callback. Executes registered handler.
	 * */
	public void onClose(int code, String reason, boolean remote) {
		Logger.log(this, "Connection closed by " + (remote ? "remote peer" : "client") + ".");
		this.disconnected();
		// Before the handshake succeeds, a close counts as a connection failure and is reported
		// once to the failure handler. After that it goes to the close handler; never to both.
		if (this.connectionFailureHandler != null) {
			this.connectionFailureHandler.onFailure(code, reason);
			this.connectionFailureHandler = null;
		} else if (this.closeHandler != null) {
			this.closeHandler.onClose(code, reason, remote);
		}
	}
	
	/**
	 * Error callback. Executes the error handler.
	 * @param error The error.
	 * */
	public void onError(Exception error) {
		Logger.warn(this, "Got error.", error);
		if (this.errorHandler != null) {
			this.errorHandler.onError(error);
		}
	}

	/* + + + + + + + + + + + + + + + Packetizer methods + + + + + + + + + + + + */
	
	private void onKick(PomeloPackage pkg) {
		Logger.log(this, "Kicked.");
		if (this.kickHandler != null) {
			this.kickHandler.onKick();
		}
	}
	
	private void onMessage(PomeloPackage pkg) throws PomeloException {
		PomeloMessage message = this.decodeMessage(pkg.getBody());
		// A pending request callback takes precedence over route listeners. It is removed after
		// running, so each callback fires once.
		MessageHandler callback = this.requestCallbackMap.get(message.getId());
		if (callback != null) {
			callback.onMessage(message);
			this.requestCallbackMap.remove(message.getId());
			this.routeMap.remove(message.getId());
		} else {
			// Push messages reach all listeners of their route in registration order.
			List<MessageHandler> listeners = this.listenersCallbackMap.get(message.getRoute());
			if (listeners != null) {
				for (MessageHandler listener : listeners) {
					listener.onMessage(message);
				}
			}
		}
	}

	private void onHeartbeat() {
		// Each received heartbeat schedules the next one to be sent after the interval. An
		// interval of 0 turns heartbeats off.
		this.cancelHeartbeatTimeout();
		if (this.handshake.getHeartbeatInterval() > 0) this.scheduleHeartbeat();
	}

	private void onHandshake(PomeloPackage pkg) throws PomeloException {
		// The handshake reply replaces the local handshake, so route compression and timeouts come
		// from the server from here on.
		this.handshake = PomeloHandshake.deserialize(PomeloPackage.strdecode(pkg.getBody()));
		this.connected = true;
		this.protobuf.load(this.handshake.getClientProtos(), this.handshake.getServerProtos());
		Logger.log(this, "Handshake finished with success: " + this.handshake + ".");

		// The ack is sent before the success handler runs. Clearing both handlers stops the
		// handshake timer and a later close from reporting a failure.
		this.sendPackage(PomeloPackage.Type.HANDSHAKE_ACK, null);

		if (this.connectionSuccessHandler != null) {
			this.connectionSuccessHandler.onSuccess(this);
			this.connectionSuccessHandler = null;
			this.connectionFailureHandler = null;
		}
	}

	public void onNotResponding() {
		if (this.responsivenessHandler != null) {
			this.responsivenessHandler.onNotResponding();
		}
	}

	public void onResponded() {
		if (this.responsivenessHandler != null) {
			this.responsivenessHandler.onResponded();
		}
	}

	/**
	 * Formats and sends a message to the server.
	 * @param requestId Request Id of the message.
	 * @param route Route path of the message.
	 * @param message Body of the message.
	 * */
	private int sendMessage(int requestId, String route, String message) throws PomeloException {
		this.sendPackage(PomeloPackage.Type.DATA, this.encodeMessage(requestId, route, message));
		return requestId;
	}

	/**
	 * Packs and sends a message.
	 * @param type Type of the package.
	 * @param data Data of the message.
	 * */
	private void sendPackage(PomeloPackage.Type type, byte[] data) {
		this.send(PomeloPackage.encode(type, data));
	}

	/**
	 * Decodes the message.
	 * @param data Binary data of the message.
	 * */
	private PomeloMessage decodeMessage(byte[] data) throws PomeloException {
		PomeloMessage message = PomeloMessage.decode(data);
		int id = message.getId();
		// Only request ids get their route back from the map; notifications and pushes (id 0)
		// carry their own route.
		if (id > 0 && this.routeMap.containsKey(id)) {
			String route = this.routeMap.get(id);
			if (route == null) {
				throw new PomeloException("Message route cannot be null.");
			} else {
				message.setRoute(route);
			}
		}
		message.setBody(this.deComposeBody(message));
		return message;
	}

	/**
	 * Encodes a message.
	 * @param id Request Id of the message.
	 * @param route Route path of the message.
	 * @param body Body of the message.
	 * */
	private byte[] encodeMessage(int id, String route, String body) throws PomeloException {
		// 0 marks a request, 1 a notification.
		int type = (id > 0) ? 0 : 1;
		int compressRoute = 0;
		byte[] binaryData;

		// The body encoding is chosen by the full route, before it may be swapped for its
		// compressed form below; reversing these steps would change which encoder is picked.
		if (this.protobuf.canEncode(route)) {
			binaryData = this.protobuf.encode(route, body);
		} else {
			binaryData = PomeloPackage.strencode(body);
		}

		// When the handshake knows the route, the compressed form is sent and the flag is set to 1
		// to say so.
		if (this.handshake.hasRoute(route)) {
			route = this.handshake.getRouteCode(route);
			compressRoute = 1;
		}

		return PomeloMessage.encode(id, type, compressRoute, route, binaryData);
	}

	/**
	 * Decodes a message body.
	 * @param message Message.
	 * @return Bytes of the decoded message body.
	 * */
	private byte[] deComposeBody(PomeloMessage message) throws PomeloException {
		byte[] body = message.getBody();
		String route = message.getRoute();
		if (message.getCompressRoute() > 0) {
			message.setRoute(this.handshake.getRoute(route));
		}
		String content;
		if (this.protobuf.canDecode(message.getRoute())) {
			content = this.protobuf.decode(message.getRoute(), body);
		} else {
			content = PomeloPackage.strdecode(body);
		}
		return content.getBytes();
	}

	/* + + + + + + + + + + + + + + + + + + Socket responsiveness methods + + + + + + + + + + + + + +  */
    private void socketResponded() {
        // A HANDSHAKE, HEARTBEAT, DATA or KICK package ends the current responsiveness timeout.
        // The socket already counted the frame that carried it.
        this.cancelResponsivenessTimeout();
    }

    private void socketNotResponding() {
        if (this.pomeloSocket != null) {
            this.pomeloSocket.socketNotResponding();
        }
    }

	private void cancelResponsivenessTimeout() {
		if (this.responsivenessTimeoutTimer != null) {
			this.responsivenessTimeoutTimer.cancel();
		}
	}

	/**
	 * Armed with each heartbeat, before it is sent. If no package arrives in time, the socket is marked not
	 * responding.
	 */
	private void scheduleResponsivenessTimeout() {
		this.cancelResponsivenessTimeout();
		this.responsivenessTimeoutTimer = new Timer();
        try {
            this.responsivenessTimeoutTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    socketNotResponding();
                }
            }, this.handshake.getResponsivenessTimeout());
        } catch (IllegalArgumentException e) {
            Logger.log(this, "Responsiveness timer with negative timeout.");
        } catch (IllegalStateException e) {
            Logger.log(this, "Responsiveness timer already cancelled.");
        }
	}

	/* + + + + + + + + + + + + + + + + + + Heartbeat methods + + + + + + + + + + + + + +  */

	private void cancelHeartbeatTimeout() {
		if (this.heartbeatTimeoutTimer != null) {
			this.heartbeatTimeoutTimer.cancel();
		}
	}
	
	private void scheduleHeartbeatTimeout() {
		// With disconnectOnTimeout off, a missing heartbeat reply never closes the connection.
		if (this.disconnectOnTimeout) {
			this.cancelHeartbeatTimeout();
			this.heartbeatTimeoutTimer = new Timer();
			this.heartbeatTimeoutTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					Logger.log(this, "Heartbeat timed out.");
					// The error is reported before close(), so the error handler runs while the
					// client still counts as connected.
					PomeloClient.this.onError(new PomeloException("Heartbeat timed out."));
					PomeloClient.this.close();
				}
			}, this.handshake.getHeartbeatTimeout());
		}
	}
	
	private void cancelHeartbeat() {
		if (this.heartbeatTimer != null) {
			this.heartbeatTimer.cancel();
		}
	}
	
	/**
	 * A one-shot task. It only repeats because each received heartbeat calls this again.
	 */
	private void scheduleHeartbeat() {
		this.cancelHeartbeat();
		this.heartbeatTimer = new Timer();
		this.heartbeatTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					// Skips sending after close() or before the handshake; failures in the task
					// are logged, not rethrown.
					if (PomeloClient.this.isConnected()) {
						// Both timeouts are armed before the heartbeat is sent, so a prompt reply
						// cancels them.
						PomeloClient.this.scheduleHeartbeatTimeout();
						PomeloClient.this.scheduleResponsivenessTimeout();
						PomeloClient.this.sendPackage(PomeloPackage.Type.HEARTBEAT, null);
					}
				} catch (Exception e) {
					Logger.warn(this, "Error sending heartbeat.");
				}
			}
		}, this.handshake.getHeartbeatInterval());
	}

}
