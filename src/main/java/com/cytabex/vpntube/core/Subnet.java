/*
 * Parses a dotted IPv4 string into a 32-bit value held in a long, plus a prefix length. It rejects
 * a part count other than four, a prefix outside 0 to 32, and any octet outside 0 to 255.
 */
package com.cytabex.vpntube.core;

/** An IPv4 network given as a dotted address and a prefix length. */
public class Subnet {
    final long address;
    final int prefix;

    public Subnet(String ip, int prefix) {
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4 || prefix < 0 || prefix > 32) {
            throw new IllegalArgumentException("Not an IPv4 subnet: " + ip + "/" + prefix);
        }
        long value = 0;
        for (String part : parts) {
            // A part that is not a number throws NumberFormatException, which is also an
            // IllegalArgumentException.
            int octet = Integer.parseInt(part);
            if (octet < 0 || octet > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + ip);
            }
            value = (value << 8) | octet;
        }
        this.address = value;
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return ((address >> 24) & 255) + "." + ((address >> 16) & 255) + "." + ((address >> 8) & 255) + "."
                + (address & 255) + "/" + prefix;
    }
}
