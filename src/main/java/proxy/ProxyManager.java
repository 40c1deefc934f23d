package proxy;

/**
 * The HTTP proxy that the HTTP log library routes calls through: the one the system names in the
 * http.proxyHost and http.proxyPort properties (Android sets them from the network's proxy).
 */
public class ProxyManager {

    private static final ProxyManager instance = new ProxyManager();

    public static ProxyManager getInstance() {
        return instance;
    }

    public String getProxyHost() {
        return System.getProperty("http.proxyHost");
    }

    public int getProxyPort() {
        try {
            return Integer.parseInt(System.getProperty("http.proxyPort", "8080"));
        } catch (NumberFormatException e) {
            return 8080;
        }
    }

    public boolean isProxyEnabled() {
        String host = getProxyHost();
        return host != null && !host.isEmpty();
    }
}
