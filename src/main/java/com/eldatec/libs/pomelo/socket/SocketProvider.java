package com.eldatec.libs.pomelo.socket;

import com.eldatec.libs.pomelo.exception.PomeloException;

import java.net.Socket;
import java.net.URI;

/**
 * Pairs a URL scheme with a matching socket: ws with plain sockets, wss with SSL sockets.
 */
public interface SocketProvider {

	/**
	 * Gets the WebSocket URL for the given host and port.
	 *
	 * @param host The host's domain name or IP.
	 * @param port The port to use for the connection.
	 * @return A URI representing the socket endpoint as a WebSocket address.
	 */
	URI buildUrl(String host, int port);

	Socket buildSocket() throws PomeloException;
}
