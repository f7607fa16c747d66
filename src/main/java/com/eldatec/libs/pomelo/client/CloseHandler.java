package com.eldatec.libs.pomelo.client;

/**
 * Interface for socket connection close handlers.
 * 
 * */
public interface CloseHandler {

	/**
	 * Called when the client socket closes.
	 */
	void onClose(int code, String reason, boolean remote);
	
}
