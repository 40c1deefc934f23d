package app.tls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Host name check of the REST client's HTTPS connections: a host the client was pointed at
 * (CertPinTrustManager.addTrustedHost) must match its certificate as the platform checks it.
 */
public class LinkState {
    private static final HostnameVerifier VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return CertPinTrustManager.isTrustedHost(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static HostnameVerifier getHostnameVerifier() {
        return VERIFIER;
    }
}
