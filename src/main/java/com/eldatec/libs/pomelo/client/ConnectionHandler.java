package com.eldatec.libs.pomelo.client;

/**
 * Interface for handlers executed on successful connections.
 * 
 * */
public interface ConnectionHandler {

	/**
	 * Called when the client connects.
	 */
	void onSuccess(PomeloClient client);
	
}
