package com.eldatec.libs.pomelo.client;

import com.eldatec.libs.pomelo.exception.PomeloException;
import com.eldatec.libs.pomelo.socket.PomeloRUDPSocketClient;
import com.eldatec.libs.pomelo.socket.PomeloWebSocketClient;
import com.eldatec.libs.pomelo.socket.SocketProvider;
import com.eldatec.libs.pomelo.socket.WebSocketProvider;

import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * PomeloClient builder.
 * 
 * */
public class PomeloClientBuilder {

	private SocketProvider provider;
	private int protocolType;
	private String host;
	private int port;
	private boolean disconnectOnTimeout;
	private int maxLen;
	private double loopInterval;
	private double timeout;
	private double connectTimeout;
	private Map<String, String> headers;

	/**
	 * protocolType 0 selects web socket. maxLen and loopInterval apply only to RUDP. The default
	 * empty host passes build() because only null is rejected there.
	 */
	public PomeloClientBuilder() {
		this.provider = new WebSocketProvider();
		this.protocolType = 0;
		this.host = "";
		this.port = 80;
		this.disconnectOnTimeout = true;
		this.maxLen = 1300;
		this.loopInterval = 0.2;
		this.timeout = 10000;
		this.connectTimeout = 7;
		this.headers = new HashMap<>();
	}

	/**
	 * Sets the builder host property.
	 * @param host Host to build the client to.
	 * @return Builder instance.
	 */
	public PomeloClientBuilder withHost(String host) {
		this.host = host;
		return this;
	}

	/**
	 * Sets the builder port property.
	 * @param port Port to build the client to.
	 * @return Builder instance.
	 */
	public PomeloClientBuilder withPort(int port) {
		this.port = port;
		return this;
	}

	/**
	 * Sets the socket provider to be used to build the pomeloSocket. If not specified, web socket will be used.
	 * @param provider Socket provider to be used.
	 * @return Builder instance.
	 */
	public PomeloClientBuilder withSocketProvider(SocketProvider provider) {
		this.provider = provider;
		return this;
	}

	public PomeloClientBuilder withDisconnectOnTimeout(boolean value) {
		this.disconnectOnTimeout = value;
		return this;
	}

	/**
	 * Sets the protocol type to be used.
	 * @param protocolType Protocol to be used (2 selects RUDP, anything else web socket).
	 * @return Builder instance.
	 */
	public PomeloClientBuilder withProtocolType(int protocolType) {
		this.protocolType = protocolType;
		return this;
	}

	/**
	 * Sets the maximum datagram length for data packages in RUDP.
	 * @param maxLen maximum datagram length for data packages.
	 * @return Builder instance.
	 */
	public PomeloClientBuilder withMaxLen(int maxLen) {
		this.maxLen = maxLen;
		return this;
	}

	/**
	 * Sets the loop interval for the low level socket logic when used in RUDP.
	 * @param loopInterval Loop interval.
	 * @return Builder instance.
	 */
	public PomeloClientBuilder withLoopInterval(double loopInterval) {
		this.loopInterval = loopInterval;
		return this;
	}

	/**
	 * Sets the connect timeout passed to the web socket client.
	 * @param connectTimeout Timeout time.
	 * @return Builder instance.
	 */
	public PomeloClientBuilder withConnectTimeout(double connectTimeout) {
		this.connectTimeout = connectTimeout;
		return this;
	}

	/**
	 * Sets the headers to be sent on connection. Ignored when RUDP is used.
	 */
	public PomeloClientBuilder withConnectHeaders(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}

	/**
	 * Builds the pomeloClient instance. Host and Port should be set before calling this method.
	 * @return Configured PomeloClient
	 * @throws PomeloException
	 */
	public PomeloClient build() throws PomeloException {
		if (this.host == null) throw new IllegalStateException("Host is required. Please call withHost() before build().");
		// Ports 0 to 65535 inclusive are accepted.
		if (this.port < 0 || this.port > 65535) throw new IllegalStateException("Invalid port. Please call withPort() with a valid port before build().");
		
		URI url = this.provider.buildUrl(this.host, this.port);
		PomeloClient pomeloClient;

		
		// RUDP always enables disconnect on heartbeat timeout and a 4000 ms handshake timeout;
		// withDisconnectOnTimeout and withConnectTimeout are ignored on this path.
		if (this.protocolType == 2) {
			PomeloRUDPSocketClient socket = new PomeloRUDPSocketClient(url, this.maxLen, this.loopInterval);
			pomeloClient = new PomeloClient(socket, true);
			// Socket and client need each other, so the link is set once both exist.
			socket.setClient(pomeloClient);
			pomeloClient.setConnectTimeout(4000);
		} else {
			Socket socket = this.provider.buildSocket();
			// Here connectTimeout goes to the socket; the client keeps 0 and arms no handshake
			// timer.
			PomeloWebSocketClient wsSocket = new PomeloWebSocketClient(url, socket, this.headers, this.connectTimeout);
			pomeloClient = new PomeloClient(wsSocket, this.disconnectOnTimeout);
			wsSocket.setClient(pomeloClient);
		}
		
		return pomeloClient;
	}
	
}
