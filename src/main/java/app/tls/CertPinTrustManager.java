package app.tls;

import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Trust for the REST client's TLS connections: the platform's certificate checks, and the hosts
 * that the client was pointed at.
 */
public class CertPinTrustManager {
    private static final Set<String> trustedHosts = new CopyOnWriteArraySet<>();

    /**
     * host may carry ":port"; only the name is kept.
     */
    public static void addTrustedHost(String host) {
        if (host == null || host.isEmpty()) {
            return;
        }
        int colon = host.indexOf(':');
        trustedHosts.add(colon < 0 ? host : host.substring(0, colon));
    }

    public static boolean isTrustedHost(String host) {
        return trustedHosts.contains(host);
    }

    /**
     * The platform's default trust managers; null (the platform default) if they can't be had.
     */
    public static TrustManager[] getTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
