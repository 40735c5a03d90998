/*
 * Hostname verifier that hands every check to the platform's default verifier, read once at class
 * load, so it accepts exactly what the platform accepts; the HttpManager is only stored.
 */
package com.garvotor.insdk;

import com.garvotor.insdk.matrix.HttpManager;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {

	/** Platform verifier, taken before this one can be installed as the default. */
	private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	
	final HttpManager manager;
	
	public PlatformHostnameVerifier(HttpManager manager) {
		this.manager = manager;
	}

    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
    
}
