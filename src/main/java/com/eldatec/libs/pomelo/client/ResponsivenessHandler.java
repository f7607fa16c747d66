package com.eldatec.libs.pomelo.client;

/**
 * Handlers for socket responsiveness events.
 * 
 * */
public interface ResponsivenessHandler {

    /**
     * Invoked through PomeloClient.onNotResponding, which skips the call when no handler is set.
     */
    void onNotResponding();

    void onResponded();

}
