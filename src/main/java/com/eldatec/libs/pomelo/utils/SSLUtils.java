/*
 * Builds a TLS context whose trust rests on a single certificate read from a stream.
 */
package com.eldatec.libs.pomelo.utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SSLUtils {

    /**
     * A TLS context that trusts only the X.509 certificate read from the stream, which is closed.
     */
    public static SSLContext buildSslContextFromCertificate(InputStream certificateStream) throws Exception {
        Certificate certificate;
        try {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(certificateStream);
        } finally {
            // Closed in finally, so the stream is released even when parsing fails.
            certificateStream.close();
        }

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null arguments creates an empty key store, which must be loaded before
        // entries can be set.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("server", certificate);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered.
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        return context;
    }
}
