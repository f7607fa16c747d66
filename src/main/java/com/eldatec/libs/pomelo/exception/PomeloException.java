package com.eldatec.libs.pomelo.exception;

/**
 * A failure of the Pomelo client: a bad handshake, a message that cannot be encoded or decoded, a
 * socket that cannot be built, or a heartbeat that timed out.
 */
public class PomeloException extends Exception {

    public PomeloException(String message) {
        super(message);
    }

    public PomeloException(String message, Throwable cause) {
        super(message, cause);
    }
}
