package com.eldatec.libs.pomelo.socket;

import com.eldatec.libs.jni.pomelo.PomeloConnection;
import com.eldatec.libs.pomelo.exception.PomeloException;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Factory class for secure WebSockets.
 *
 */
public class SecureWebSocketProvider implements SocketProvider {

	private SSLContext context;

	/**
	 * Default constructor. Uses the SSL context set on PomeloConnection (the
	 * bundled certificate), else the default SSL context of the local JVM.
	 *
	 * @throws ExceptionInInitializerError
	 * 		   if the default SSL context fetch fails and no context could
	 *         be made for the default protocols.
	 */
	public SecureWebSocketProvider() {
		// Fails at construction, not at first connect, if the JVM has no default SSL context.
		this(getDefaultSSLContext());
	}

	/**
	 * Constructor for cases where there is a {@link SSLContext} already.
	 *
	 * @param context The SSL context to use for creating WebSocket connections.
	 */
	public SecureWebSocketProvider(SSLContext context) {
		this.context = context;
	}

	@Override
	public URI buildUrl(String host, int port) {
		return URI.create("wss://" + host + ":" + port);
	}

	@Override
	public Socket buildSocket() throws PomeloException {
		try {
			// The socket is unconnected here. The TLS handshake happens once the WebSocket client
			// connects and uses it.
			Socket socket = context.getSocketFactory().createSocket();
			// Keep-alive lets the OS detect dead peers on long idle sessions.
			socket.setKeepAlive(true);
			return socket;
		} catch (IOException ex) {
			throw new PomeloException("Failed to create SSL socket.", ex);
		}
	}

	private static SSLContext getDefaultSSLContext() {
		if (PomeloConnection.getSSLContext() != null) return PomeloConnection.getSSLContext();
		try {
			return SSLContext.getDefault();
		} catch (NoSuchAlgorithmException nsae) {
			// Wrapped as an Error because the this(...) call in the constructor cannot catch a
			// checked exception.
			throw new ExceptionInInitializerError(nsae);
		}
	}
}
