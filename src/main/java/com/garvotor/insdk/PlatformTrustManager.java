/*
 * Trust manager that forwards client and server certificate checks to the system's default X509
 * trust manager, looked up again on every check.
 */
package com.garvotor.insdk;

import com.garvotor.insdk.matrix.HttpManager;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {
	
	final HttpManager manager;
	
	public PlatformTrustManager(HttpManager manager) {
		this.manager = manager;
	}

    /**
     * Each call builds a fresh TrustManagerFactory; a lookup failure surfaces as
     * CertificateException, so the peer is rejected.
     */
    public void checkClientTrusted(X509Certificate[] xcs, String str) throws CertificateException {
        platformTrustManager().checkClientTrusted(xcs, str);
    }

    public void checkServerTrusted(X509Certificate[] xcs, String str) throws CertificateException {
        platformTrustManager().checkServerTrusted(xcs, str);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    /** Looks up the system's default X509 trust manager. */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore loads the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used; if it returns none, the
            // final throw rejects the check.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping keeps to the checked exception type that the trust-check methods declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
    
}
