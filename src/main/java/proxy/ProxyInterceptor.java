/*
 * Because chain.proceed is never called, interceptors after this one never see the request; each
 * call also builds a new OkHttpClient with its own connection pool.
 */
package proxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends the chain's request through the proxy that ProxyManager names, with the chain's timeouts,
 * instead of proceeding on the chain's own connection.
 */
public class ProxyInterceptor implements Interceptor {

    /**
     * One shared instance; it holds no state, because ProxyManager is read on every request.
     */
    private static final ProxyInterceptor instance = new ProxyInterceptor();

    public static ProxyInterceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ProxyManager manager = ProxyManager.getInstance();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(manager.getProxyHost(), manager.getProxyPort()));
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(proxy)
                .connectTimeout(chain.connectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(chain.readTimeoutMillis(), TimeUnit.MILLISECONDS)
                .writeTimeout(chain.writeTimeoutMillis(), TimeUnit.MILLISECONDS)
                .build();
        // execute blocks the calling thread until the proxied response arrives; the caller closes
        // that response as usual.
        return client.newCall(chain.request()).execute();
    }
}
