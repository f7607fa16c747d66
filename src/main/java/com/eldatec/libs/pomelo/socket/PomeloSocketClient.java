package com.eldatec.libs.pomelo.socket;

import java.net.SocketException;
import java.nio.channels.NotYetConnectedException;

/**
 * 
 * Interface for network communication.
 *
 */
public interface PomeloSocketClient {

	/** Connect to your peer.  Should fire onOpen on client.
	 * 
	 * @throws SocketException 
	 */
	public void connect () throws SocketException;
	
	/** Disconnect from your peer.  Should fire onClose on client.
	 */
	public void close ();

	/** Send data to your peer.
	 * 
	 * @param data
	 * @throws NotYetConnectedException
	 */
	public void send (byte[] data) throws NotYetConnectedException;
	
	/**
	 * RECOVERING sits between NOT_RESPONDING and RESPONDING. Implementations need a second
	 * response before reporting the socket as responding again.
	 */
	public enum ResponsivenessState { RESPONDING, NOT_RESPONDING, RECOVERING };
	
	// Current responsiveness of the socket
	public ResponsivenessState	getResponsivenessState();
	
	// Call when socket shows responsiveness from client
	public void	socketResponded ();
	// Call when socket shows it is not responding
	public void	socketNotResponding ();
	
}
