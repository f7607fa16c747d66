package com.eldatec.libs.jni.pomelo;

import javax.net.ssl.SSLContext;

/**
 * The game's Pomelo connection. The SSL context is set by the activity before connecting.
 */
public class PomeloConnection {

    protected static SSLContext sslContext;

    public static SSLContext getSSLContext() {
        return sslContext;
    }

    public static void setSSLContext(SSLContext sslContext) {
        PomeloConnection.sslContext = sslContext;
    }
}
