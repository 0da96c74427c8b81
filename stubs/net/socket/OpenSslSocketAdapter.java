package net.socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.AndroidSocketAdapter;

/**
 * Stand-in for the OpenSSL socket adapter the socket-adapter classes build on: it hands every call
 * to OkHttp's reflective adapter for the given socket class, under this package's method names.
 */
public class OpenSslSocketAdapter implements SocketAdapter {
    private final AndroidSocketAdapter delegate;

    public OpenSslSocketAdapter(Class<? super SSLSocket> socketClass) {
        this.delegate = new AndroidSocketAdapter(socketClass);
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        delegate.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return delegate.getSelectedProtocol(sslSocket);
    }

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        return delegate.matchesSocket(sslSocket);
    }

    @Override
    public boolean supportsAlpn() {
        return delegate.isSupported();
    }
}
