/*
 * Keeps IPv4 and IPv6 networks, each flagged as included in or excluded from the tunnel, and
 * computes the routes to install. getRoutes takes each included network and halves it repeatedly
 * wherever an excluded network of the same width lies inside it. Pieces that an exclusion covers
 * are dropped. Networks are held as non-negative BigIntegers masked to their prefix, and a bit
 * width of 32 or 128 tells the families apart. Every method of the table itself is synchronized.
 */
package com.cytabex.vpntube.core;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Networks that go through the tunnel (included) or around it (excluded). getRoutes gives the
 * included networks less every excluded one inside them, split into the networks that remain.
 */
public class RouteTable {
    private final List<Entry> entries = new ArrayList<>();

    public synchronized void add(Subnet subnet, boolean included) {
        entries.add(new Entry(subnet, included));
    }

    public synchronized void add(Inet6Address address, int prefix, boolean included) {
        // The signum of 1 makes the 16 bytes read as a non-negative number, so addresses with the
        // top bit set keep their value.
        entries.add(new Entry(new BigInteger(1, address.getAddress()), prefix, 128, included));
    }

    public synchronized void remove(Subnet subnet, boolean included) {
        // Removal goes by equals, so the masked network, prefix, width and flag must all match an
        // entry added before.
        entries.remove(new Entry(subnet, included));
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized Collection<Entry> getRoutes() {
        List<Entry> routes = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.included) {
                // Excluded entries give no routes of their own; they only cut pieces out of
                // included ones.
                subtractExcluded(entry, routes);
            }
        }
        return routes;
    }

    private void subtractExcluded(Entry entry, List<Entry> out) {
        for (Entry excluded : entries) {
            // IPv4 and IPv6 entries never affect each other, and an included entry is never
            // subtracted.
            if (excluded.included || excluded.bits != entry.bits) {
                continue;
            }
            // An exclusion that covers the whole piece drops it.
            if (excluded.contains(entry)) {
                return;
            }
            if (entry.contains(excluded)) {
                BigInteger half = BigInteger.ONE.shiftLeft(entry.bits - entry.prefix - 1);
                subtractExcluded(new Entry(entry.network, entry.prefix + 1, entry.bits, true), out);
                subtractExcluded(new Entry(entry.network.add(half), entry.prefix + 1, entry.bits, true), out);
                return;
            }
        }
        out.add(entry);
    }

    public static class Entry {
        final BigInteger network;
        public final int prefix;
        final int bits;
        final boolean included;

        public Entry(Subnet subnet, boolean included) {
            this(BigInteger.valueOf(subnet.address), subnet.prefix, 32, included);
        }

        Entry(BigInteger address, int prefix, int bits, boolean included) {
            this.network = mask(address, prefix, bits);
            this.prefix = prefix;
            this.bits = bits;
            this.included = included;
        }

        private static BigInteger mask(BigInteger address, int prefix, int bits) {
            return address.shiftRight(bits - prefix).shiftLeft(bits - prefix);
        }

        /** The other network lies inside this one. */
        public boolean contains(Entry other) {
            // Requires the same width, a prefix no longer than the other's, and the other's
            // network cut to this prefix equal to this one; an entry contains itself.
            return bits == other.bits && prefix <= other.prefix && mask(other.network, prefix, bits).equals(network);
        }

        /** The network's IPv4 address. */
        public InetAddress getAddress() {
            return toInetAddress(4);
        }

        /** The network's IPv6 address. */
        public InetAddress getAddressV6() {
            return toInetAddress(16);
        }

        private InetAddress toInetAddress(int length) {
            // toByteArray may add a leading zero sign byte or return fewer bytes than the width,
            // so the last bytes are copied right-aligned into a zero-filled array of the wanted
            // length.
            byte[] raw = network.toByteArray();
            byte[] bytes = new byte[length];
            int copy = Math.min(raw.length, length);
            System.arraycopy(raw, raw.length - copy, bytes, length - copy, copy);
            try {
                return InetAddress.getByAddress(bytes);
            } catch (UnknownHostException e) {
                // getByAddress throws only for other lengths, and only 4 and 16 are passed here.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Entry)) {
                return false;
            }
            Entry other = (Entry) o;
            // Compares the same four fields that hashCode hashes, which keeps both consistent for
            // remove.
            return prefix == other.prefix && bits == other.bits && included == other.included && network.equals(other.network);
        }

        @Override
        public int hashCode() {
            return Objects.hash(network, prefix, bits, included);
        }

        @Override
        public String toString() {
            return (bits == 32 ? getAddress() : getAddressV6()).getHostAddress() + "/" + prefix + (included ? "" : " (excluded)");
        }
    }
}
