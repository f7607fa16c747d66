package com.eldatec.libs.pomelo.client;

import com.eldatec.libs.pomelo.protocol.PomeloMessage;

/**
 * Interface for message handlers.
 * 
 * */
public interface MessageHandler {

	/**
	 * Callback executed when the given message is received in the socket client.
	 * @param message Pomelo protocol message.
	 * */
	void onMessage(PomeloMessage message);

}
