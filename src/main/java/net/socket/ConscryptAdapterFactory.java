/*
 * Recognises Conscrypt sockets from the Play services package and builds an OpenSslSocketAdapter
 * over their OpenSSLSocketImpl base class, for use as a DelegatingSocketAdapter factory.
 */
package net.socket;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConscryptAdapterFactory implements DelegatingSocketAdapter.SocketAdapterFactory {
    public final String packagePrefix;

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        // The trailing dot means only classes inside the package match, and the false argument
        // keeps the comparison case-sensitive.
        return StringsKt.startsWith(sslSocket.getClass().getName(), this.packagePrefix + ".", false);
    }

    @Override
    public final SocketAdapter createAdapter(SSLSocket sslSocket) {
        Class socketClass = sslSocket.getClass();
        Class implClass = socketClass;
        // Walk up the hierarchy to the OpenSSLSocketImpl class.
        while (!Intrinsics.areEqual(implClass.getSimpleName(), "OpenSSLSocketImpl")) {
            implClass = implClass.getSuperclass();
            // Past Object the superclass is null, so a socket with no such ancestor ends in an
            // AssertionError rather than an endless loop.
            if (implClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new OpenSslSocketAdapter(implClass);
    }

    public ConscryptAdapterFactory() {
        StringBuilder sb = new StringBuilder();
        this.packagePrefix = sb.append("com.google.android.gms").append(".org.conscrypt").toString();
    }
}
