/*
 * Wraps a TLS socket factory and adds a handshake listener to each SSL socket it hands out. The
 * constructor builds the wrapped factory from a TLS context using CertPinTrustManager's trust
 * managers, or falls back to the platform default factory. Every createSocket overload passes the
 * new socket through watch, so all sockets from one instance write the same timestamp field. Each
 * completed handshake overwrites that value, and elapsed reads it back.
 */
package app.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for one timed HTTPS request: it notes when the TLS handshake of its socket
 * completes, read back through elapsed().
 */
public class ClipRect extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    /**
     * Volatile so that a value written from the handshake listener's thread is seen by whichever
     * thread calls elapsed.
     */
    private volatile long handshakeDone = 0;

    public ClipRect() {
        SSLSocketFactory factory;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate, and a null random source means the
            // default. If getTrustManagers returns null, init uses the platform's default trust.
            context.init(null, CertPinTrustManager.getTrustManagers(), null);
            factory = context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            // Used when the TLS context can't be built; sockets from this factory are still
            // watched.
            factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        delegate = factory;
    }

    /**
     * Time (ms since the epoch) when the last handshake completed; 0 if none has.
     */
    public long elapsed() {
        return handshakeDone;
    }

    private Socket watch(Socket socket) {
        // Sockets that are not SSL sockets are returned as they are and never change the
        // timestamp.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).addHandshakeCompletedListener(new HandshakeCompletedListener() {
                @Override
                public void handshakeCompleted(HandshakeCompletedEvent event) {
                    // Wall-clock time, not a duration; a caller gets a duration by subtracting its
                    // own start time.
                    handshakeDone = System.currentTimeMillis();
                }
            });
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose is passed on unchanged.
        return watch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return watch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return watch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return watch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return watch(delegate.createSocket(address, port, localAddress, localPort));
    }
}
