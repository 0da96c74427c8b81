/*
 * Makes an OpenSslSocketAdapter over the given socket class, passing that class to the parent
 * constructor.
 */
package net.socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class ReflectiveSocketAdapter extends OpenSslSocketAdapter {
    public ReflectiveSocketAdapter(Class<? super SSLSocket> socketClass, Class<? super SSLSocketFactory> socketFactoryClass, Class<?> extraClass) {
        super(socketClass);
    }
}
