/*
 * Tests DelegatingSocketAdapter, which makes its delegate adapter from the factory only when the
 * factory first matches a socket. From then on, the delegate serves every socket's calls. Before
 * that, the adapter reports no support and ignores configuration. OneSocketFactory acts as both
 * the factory and the adapter it returns, counting creations and recording each host it
 * configures. A second test checks that ConscryptAdapterFactory rejects a plain JDK socket.
 */
package net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import org.junit.Test;

public class SocketAdaptersTest {

    /** Accepts one socket; each adapter it makes answers "h2" and records the hosts it configures. */
    static final class OneSocketFactory implements DelegatingSocketAdapter.SocketAdapterFactory, SocketAdapter {
        final SSLSocket accepted;
        final List<String> hosts = new ArrayList<>();
        int created;

        OneSocketFactory(SSLSocket accepted) {
            this.accepted = accepted;
        }

        @Override
        public boolean matchesSocket(SSLSocket sslSocket) {
            // The comparison is by identity, so only the one socket passed to the constructor
            // matches.
            return sslSocket == accepted;
        }

        @Override
        public SocketAdapter createAdapter(SSLSocket sslSocket) {
            created++;
            // The factory returns itself, so hosts configured through the delegate are recorded on
            // this same object.
            return this;
        }

        @Override
        public void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
            hosts.add(hostname);
        }

        @Override
        public String getSelectedProtocol(SSLSocket sslSocket) {
            return "h2";
        }

        @Override
        public boolean isSupported(SSLSocket sslSocket) {
            return true;
        }

        @Override
        public boolean supportsAlpn() {
            return true;
        }
    }

    private static SSLSocket socket() throws Exception {
        // The default SSL context gives an unconnected JDK socket, enough for matching and
        // configuration calls.
        return (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
    }

    @Test
    public void delegateIsMadeFromTheFirstMatchingSocketThenServesEverySocket() throws Exception {
        SSLSocket matching = socket();
        SSLSocket other = socket();
        OneSocketFactory factory = new OneSocketFactory(matching);
        DelegatingSocketAdapter adapter = new DelegatingSocketAdapter(factory);
        List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_2);

        // Before any socket matches, there is no delegate: other is unsupported, has no selected
        // protocol, and "early.example" is never recorded.
        assertFalse(adapter.isSupported(other));
        assertNull(adapter.getSelectedProtocol(other));
        adapter.configureTls(other, "early.example", protocols);
        assertEquals(0, factory.created);

        assertTrue(adapter.isSupported(matching));
        adapter.configureTls(matching, "first.example", protocols);
        // Configuring the matching socket created the delegate, which now answers "h2" even for
        // the non-matching socket.
        assertEquals("h2", adapter.getSelectedProtocol(other));
        adapter.configureTls(other, "later.example", protocols);
        // The delegate was created only once, and hosts holds only the two calls made after it
        // existed.
        assertEquals(1, factory.created);
        assertEquals(List.of("first.example", "later.example"), factory.hosts);
    }

    @Test
    public void conscryptFactoryOnlyTakesConscryptSockets() throws Exception {
        SSLSocket plain = socket();
        ConscryptAdapterFactory factory = new ConscryptAdapterFactory();
        assertFalse(factory.matchesSocket(plain));
        // Asking the factory for an adapter on a socket it does not match throws AssertionError.
        assertThrows(AssertionError.class, () -> factory.createAdapter(plain));
    }
}
