package com.eldatec.libs.pomelo.client;

/**
 * Interface for handlers executed on socket client kicks.
 * 
 * */
public interface KickHandler {

	/**
	 * Called when the client has been kicked.
	 */
	void onKick();
	
}
