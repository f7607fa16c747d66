package com.eldatec.libs.pomelo.client;

/**
 * Interface for handlers executed on connection failures.
 * 
 * */
public interface ConnectionFailureHandler {

	/**
	 * Called when the client fails to connect.
	 */
	void onFailure(int code, String message);
	
}
