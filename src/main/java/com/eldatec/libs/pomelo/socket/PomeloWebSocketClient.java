/*
 * Adapts the Java-WebSocket library client to the PomeloSocketClient interface and forwards open,
 * binary message, close and error events to the PomeloClient. Call setClient before connecting,
 * because those callbacks dereference client. Each binary message also drives a responsiveness
 * state machine that reports lost and regained responsiveness to the client.
 */
package com.eldatec.libs.pomelo.socket;

import com.eldatec.libs.core.Logger;
import com.eldatec.libs.pomelo.client.PomeloClient;

import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Implements WebSocketClient, overriding to call events on PomeloClient
 * 
 * @see com.eldatec.libs.pomelo.socket.PomeloRUDPSocketClient
 */
public class PomeloWebSocketClient extends WebSocketClient implements PomeloSocketClient {
	
	private PomeloClient client;
	private ResponsivenessState		responsivenessState = ResponsivenessState.NOT_RESPONDING;
	
	public PomeloWebSocketClient (URI uri, Socket socket, Map<String, String> httpHeaders, double timeoutSec) {
		// The timeout is turned into whole milliseconds and truncated: 2.5 s gives 2500 ms, and
		// 0.0004 s gives 0.
		super (uri, new Draft_17 (), httpHeaders, (int)(timeoutSec * 1000.0));
		// The given socket carries the connection instead of one the library would create.
		setSocket (socket); 
	}
	
	public ResponsivenessState getResponsivenessState() {
		return responsivenessState;
	}
	
	public void setClient (PomeloClient client) {
		this.client = client;
	}
	
	@Override
	public void connect () {
		Logger.log (this, "Opening connection.");
		super.connect();
	}
	
	@Override
	public void close() {
		Logger.log (this, "Closing connection."); 
		// Setting this first means a later message moves only to RECOVERING, so onResponded waits
		// for a second message.
		responsivenessState = ResponsivenessState.NOT_RESPONDING;
		// The library queues the close frame before it records the close as ours, so the server's
		// echo, read in between, passed for a close by the server (remote true). Its close steps
		// lock the connection: holding it makes the echo wait.
		synchronized (getConnection()) {
			super.close();
		}
	}
	
	@Override 
	public void send(byte[] buf) throws NotYetConnectedException {
		super.send (buf);
	}
	
	@Override
	public void onOpen(ServerHandshake handshakedata) {
		Logger.log(this, "Opened connection");
		
		responsivenessState = ResponsivenessState.RESPONDING;
		client.onOpen();
	}
	
	/**
	 * Text frames are dropped, and only binary frames reach the client.
	 */
	@Override
	public void onMessage(String message) {
	}
	
	@Override
	public void onMessage(ByteBuffer buf) {
		socketResponded();
		client.onMessage(buf);
	}
	
	@Override
	public void onClose(int code, String reason, boolean remote) {
		Logger.log(this, "Connection closed by " + (remote ? "remote peer" : "client") + ".");
		client.onClose (code, reason, remote);
	}
	
	@Override
	public void onError(Exception ex) {
		Logger.warn(this, "Got error.", ex);
		client.onError (ex);
	}
	
	private void onResponded() {
		client.onResponded();
	}
	@Override
	public void socketResponded() {
		// Two messages are needed to recover: NOT_RESPONDING goes to RECOVERING, then RESPONDING
		// fires onResponded. In RESPONDING nothing changes.
		if (responsivenessState == ResponsivenessState.NOT_RESPONDING) {
			responsivenessState	=	ResponsivenessState.RECOVERING;
		}
		else	if (responsivenessState == ResponsivenessState.RECOVERING) {
			responsivenessState = ResponsivenessState.RESPONDING;  
			onResponded();
		}
	}
	
	private void onNotResponding() {
		client.onNotResponding(); 
	}
	@Override
	public void socketNotResponding() {
		// The event fires only on leaving RESPONDING, so repeated calls or calls while RECOVERING
		// stay silent.
		boolean sendEvent = responsivenessState == ResponsivenessState.RESPONDING;
		responsivenessState = ResponsivenessState.NOT_RESPONDING;
		if (sendEvent)
			onNotResponding();
	}
}
