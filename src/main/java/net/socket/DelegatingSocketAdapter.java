/*
 * Wraps a SocketAdapterFactory as a SocketAdapter: it asks the factory whether a socket matches,
 * builds one delegate from the first matching socket, and forwards TLS setup and protocol reads to
 * it. Both forwarding methods share the same guarded lazy creation.
 */
package net.socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter socketAdapter;
        // The delegate is created lazily from the first socket the factory accepts.
        synchronized (this) {
            if (this.delegate == null && this.factory.matchesSocket(sslSocket)) {
                this.delegate = this.factory.createAdapter(sslSocket);
            }
            socketAdapter = this.delegate;
        }
        // Until a matching socket has been seen there is no delegate, and the result is null.
        return socketAdapter != null ? socketAdapter.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        return this.factory.matchesSocket(sslSocket);
    }

    @Override
    public final boolean supportsAlpn() {
        // Always true, whatever the delegate.
        return true;
    }

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        this.factory = socketAdapterFactory;
    }

    @Override
    public final void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        // A null protocols list is rejected with an exception before anything else happens.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter socketAdapter;
        synchronized (this) {
            if (this.delegate == null && this.factory.matchesSocket(sslSocket)) {
                this.delegate = this.factory.createAdapter(sslSocket);
            }
            socketAdapter = this.delegate;
        }
        // With no delegate yet, the socket is left unconfigured.
        if (socketAdapter != null) {
            socketAdapter.configureTls(sslSocket, hostname, protocols);
        }
    }

    public interface SocketAdapterFactory {
        boolean matchesSocket(SSLSocket sslSocket);

        SocketAdapter createAdapter(SSLSocket sslSocket);
    }
}
