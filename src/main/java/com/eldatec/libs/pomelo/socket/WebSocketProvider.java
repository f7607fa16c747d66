package com.eldatec.libs.pomelo.socket;

import com.eldatec.libs.pomelo.exception.PomeloException;

import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;

public class WebSocketProvider implements SocketProvider {

	/**
	 * Gets the WebSocket URL for the given host and port.
	 *
	 * @param host The host's domain name or IP address.
	 * @param port The port to use for the connection.
	 * @return A URI representing the socket endpoint as a WebSocket address.
	 */
	public URI buildUrl(String host, int port) {
		return URI.create("ws://" + host + ":" + port);
	}

	public Socket buildSocket() throws PomeloException {
		try {
			// NO_PROXY connects directly, ignoring any JVM proxy settings.
			Socket socket = new Socket(Proxy.NO_PROXY);
			// Keep-alive lets the OS detect dead peers on long idle sessions.
			socket.setKeepAlive(true);
			return socket;
		} catch (SocketException ex) {
			throw new PomeloException("Failed to create SSL socket.", ex);
		}
	}
}
