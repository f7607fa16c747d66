package com.eldatec.libs.pomelo.client;

/**
 * Interface for error handlers.
 * 
 * */
public interface ErrorHandler {

	/**
	 * Callback executed on failure.
	 * @param error Exception thrown.
	 * */
	void onError(Exception error);

}
