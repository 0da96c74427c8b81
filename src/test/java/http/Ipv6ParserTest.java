/*
 * Checks the IPv6 text parser against the JDK's parsing of the same literals, and checks that
 * malformed text yields null.
 */
package http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.net.InetAddress;

import org.junit.Test;

public class Ipv6ParserTest {

    private static byte[] parse(String text) {
        return Ipv6Parser.parseIpv6Address(text, 0, text.length());
    }

    private static void assertParsedAs(String expected, String text) throws Exception {
        assertArrayEquals(text, InetAddress.getByName(expected).getAddress(), parse(text));
    }

    @Test
    public void parsesFullCompressedAndIpv4TailForms() throws Exception {
        assertParsedAs("2001:db8:0:0:1:0:0:1", "2001:db8:0:0:1:0:0:1");
        assertParsedAs("::1", "::1");
        assertParsedAs("2001:db8::ff00:42:8329", "2001:db8::ff00:42:8329");
        assertParsedAs("1::", "1::");
        assertParsedAs("64:ff9b::c000:221", "64:ff9b::192.0.2.33");
    }

    @Test
    public void rejectsInvalidText() {
        // Each text breaks one rule: nine groups, two "::", a five-digit group, too few groups, a
        // lone leading colon, a short or zero-led or over-255 IPv4 tail, or a non-hex digit.
        for (String text : new String[] {"1:2:3:4:5:6:7:8:9", "1::2::3", "12345::", "1:2:3", ":1::",
                "::1.2.3", "::01.2.3.4", "::1.2.3.256", "g::"}) {
            assertNull(text, parse(text));
        }
    }
}
