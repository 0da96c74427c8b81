/*
 * Per-socket TLS hooks: configure a socket for a hostname and protocol list, read back its chosen
 * protocol, test support, and report ALPN support.
 */
package net.socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
    void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isSupported(SSLSocket sslSocket);

    boolean supportsAlpn();
}
