/*
 * Parses the text input[pos, limit) as an IPv6 address into 16 bytes, returning null for anything
 * malformed. Colon-separated hex groups are stored two bytes each, a single "::" marks where zeros
 * go, and a trailing dotted IPv4 part fills four bytes. After the scan, the groups that follow
 * "::" are shifted to the end of the array so the gap before them holds zeros.
 */
package http;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.internal.Util;

public final class Ipv6Parser {
    public static final kotlin.text.Regex IPV6_PATTERN = new kotlin.text.Regex(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * limit is exclusive. Example: "1::2" writes bytes 0-1 as 0,1, reserves bytes 2-3 at "::"
     * (compress 4), and writes bytes 4-5 as 0,2. Those two bytes then move to 14-15 and bytes 4-13
     * are zeroed.
     */
    public static final byte[] parseIpv6Address(String input, int pos, int limit) {
        byte[] address = new byte[16];
        int addressIndex = 0;
        int compress = -1;
        int groupOffset = -1;
        while (pos < limit) {
            // Sixteen bytes are already filled but input remains, so the address is too long.
            if (addressIndex == address.length) {
                return null;
            }
            if (pos + 2 <= limit && StringsKt.startsWith(
                    input, "::", pos, false
            )) {
                // "::" stands for a run of zero groups and may appear only once.
                if (compress != -1) {
                    return null;
                }
                // The "::" takes one two-byte slot itself, so it always stands for at least one
                // zero group; compress records where the later groups start.
                addressIndex += 2;
                compress = addressIndex;
                pos += 2;
                // Text that ends in "::" leaves all the zero filling to the shift after the loop.
                if (pos == limit) {
                    break;
                }
                groupOffset = pos;
            } else {
                // Every group except the first must be preceded by one colon.
                if (addressIndex != 0) {
                    if (!StringsKt.startsWith(
                            input, ":", pos, false
                    )) {
                        if (StringsKt.startsWith(
                                input, ".", pos, false
                        )) {
                            // A trailing dotted IPv4 part replaces the last parsed group.
                            int ipv4Start = addressIndex - 2;
                            int octetIndex = ipv4Start;
                            boolean ipv4Valid = false;

                            ipv4Loop:
                            while (true) {
                                if (groupOffset >= limit) {
                                    // Valid only when exactly four octets were read and the input
                                    // ends here.
                                    ipv4Valid = octetIndex == ipv4Start + 4;
                                    break;
                                }
                                if (octetIndex == 16) {
                                    break;
                                }

                                if (octetIndex != ipv4Start) {
                                    if (input.charAt(groupOffset) != '.') {
                                        break;
                                    }

                                    ++groupOffset;
                                }

                                int octetEnd = groupOffset;
                                int part = 0;

                                while (octetEnd < limit) {
                                    char c = input.charAt(octetEnd);
                                    if (Intrinsics.compare(c, 48) < 0 || Intrinsics.compare(c, 57) > 0) {
                                        break;
                                    }

                                    // Leading zeros are rejected.
                                    if (part == 0 && groupOffset != octetEnd) {
                                        break ipv4Loop;
                                    }

                                    part = part * 10 + c - 48;
                                    if (part > 255) {
                                        break ipv4Loop;
                                    }

                                    ++octetEnd;
                                }

                                // An empty octet, as in "1..2", ends the scan with ipv4Valid still
                                // false.
                                if (octetEnd - groupOffset == 0) {
                                    break;
                                }

                                address[octetIndex] = (byte) part;
                                ++octetIndex;
                                groupOffset = octetEnd;
                            }

                            if (!ipv4Valid) {
                                return null;
                            }
                            // The dotted part spans two groups, one of them already counted, and
                            // it must end the input, so the main loop is left.
                            addressIndex += 2;
                            break;
                        }
                        return null;
                    }
                    ++pos;
                }
                groupOffset = pos;
            }

            pos = groupOffset;
            int value = 0;
            while (true) {
                if (pos >= limit) {
                    break;
                }
                int hexDigit = Util.parseHexDigit(
                        input.charAt(pos)
                );
                if (hexDigit == -1) {
                    break;
                }
                // Each hex digit shifts in four bits, so "1a" gives 26.
                value = (value << 4) + hexDigit;
                ++pos;
            }

            int groupLength = pos - groupOffset;
            // A group needs one to four hex digits.
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            int next = addressIndex + 1;
            address[addressIndex] = (byte) (value >>> 8 & 255);
            addressIndex = next + 1;
            address[next] = (byte) (value & 255);
        }

        // Fewer than 16 bytes without a "::" means there are too few groups.
        if (addressIndex != address.length) {
            if (compress == -1) {
                return null;
            }
            // Move the groups after "::" to the end and zero the gap.
            kotlin.collections.ArraysKt.copyInto(address, address, 16 - (addressIndex - compress), compress, addressIndex);
            Arrays.fill(
                    address, compress, 16 - addressIndex + compress, (byte) 0
            );
        }

        return address;
    }
}
