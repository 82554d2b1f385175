package net.tortezo;

import com.appodeal.ads.adapters.mytarget.banner.a_2;
import com.ironsource.wx;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.util.Locale;

import text.TextJoin;

/**
 * A range of addresses given by a base address and prefix length.
 */
public final class IpRange implements Comparable {

    public final int prefixLength;
    public final boolean inclusive;
    /**
     * The cached bounds are filled on first use and never cleared. They reflect address and
     * prefixLength at that moment.
     */
    public BigInteger address;
    public BigInteger cachedHigh;
    public BigInteger cachedLow;
    /**
     * Left false by the IPv6 constructor, which selects 128-bit bounds and colon formatting.
     */
    public boolean ipv4;

    /**
     * A range of IPv4 addresses.
     *
     * @param addressCIDR parsed IPv4 address and prefix length
     */
    public IpRange(final a_2 addressCIDR,
                   final boolean inclusive) {
        this.inclusive = inclusive;
        final long addressLong = a_2.i((String) addressCIDR.c);
        this.address = BigInteger.valueOf(addressLong);
        this.prefixLength = addressCIDR.b;
        ipv4 = true;
    }

    /**
     * A range of IPv6 addresses.
     *
     * @param address The base address of the range.
     * @param prefix  The prefix length.
     */
    public IpRange(final Inet6Address address,
                   final int prefix,
                   final boolean inclusive) {
        this.prefixLength = prefix;
        this.inclusive = inclusive;
        this.address = BigInteger.ZERO;
        // The 16 bytes fill from the top. The first byte lands at bits 120 to 127 and the last at
        // bits 0 to 7.
        int shift = 128;
        for (final byte b : address.getAddress()) {
            shift -= 0x08;
            // & 0xFF turns a signed byte such as -2 into 254 before shifting.
            this.address = this.address.add(BigInteger.valueOf(b & 0xFF).shiftLeft(shift));
        }
    }

    public IpRange(final BigInteger address,
                   final int prefix,
                   final boolean inclusive,
                   final boolean ipv4) {
        this.address = address;
        this.prefixLength = prefix;
        this.inclusive = inclusive;
        this.ipv4 = ipv4;
    }

    /**
     * Checks whether this range contains the other range, i.e. this lower bound
     * is not above the other's and this upper bound is not below the other's.
     */
    public boolean overlaps(final IpRange other) {
        final BigInteger a = this.getLowerBound();
        final BigInteger b = this.getUpperBound();
        final BigInteger c = other.getLowerBound();
        final BigInteger d = other.getUpperBound();
        final boolean condA = a.compareTo(c) != 1;
        final boolean condB = b.compareTo(d) != -1;
        return condA && condB;
    }

    /**
     * @return the lowest address in this range.
     */
    public BigInteger getLowerBound() {
        if (this.cachedLow == null) {
            this.cachedLow = this.computeBound(false);
        }
        return this.cachedLow;
    }

    public String formatIpv4() {
        final long ip = this.address.longValue();
        // Each octet is shifted down and taken mod 256. For example, 0xC0A80101 gives 192, 168, 1
        // and 1.
        final long first = (ip >> 24) % 256L;
        final long second = (ip >> 16) % 256L;
        final long third = (ip >> 8) % 256L;
        final long fourth = ip % 256L;
        final StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(".");
        builder.append(second);
        wx.B(builder, ".", third, ".");
        return builder.append(fourth).toString();
    }

    @Override
    public int compareTo(final Object other) {
        final IpRange otherAddress = (IpRange) other;
        final int compare = this.getLowerBound().compareTo(otherAddress.getLowerBound());
        if (compare != 0) {
            return compare;
        }
        // For equal lower bounds, the longer prefix sorts first, so /24 comes before /16.
        final int otherPf = otherAddress.prefixLength;
        return this.prefixLength > otherPf ? -1 : (otherPf == this.prefixLength ? 0 : 1);
    }

    public IpRange[] split() {
        final IpRange lower = new IpRange(this.getLowerBound(), this.prefixLength + 1, this.inclusive, this.ipv4);
        return new IpRange[]{
                lower,
                new IpRange(lower.getUpperBound().add(BigInteger.ONE), this.prefixLength + 1, this.inclusive, this.ipv4)
        };
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof IpRange) {
            final IpRange otherRange = (IpRange) other;
            return this.prefixLength == otherRange.prefixLength
                    && otherRange.getLowerBound().equals(this.getLowerBound());
        }
        return super.equals(other);
    }

    @Override
    public String toString() {
        // The ipv4 flag alone picks dotted or colon format.
        if (this.ipv4) return TextJoin.join(this.prefixLength, formatIpv4(), "/");
        return TextJoin.join(this.prefixLength, formatIpv6(), "/");
    }

    /**
     * Returns a string representation of the address
     * in the format fe80::.
     * Low-order zero sections are omitted.
     *
     * @return The formatted address
     */
    public String formatIpv6() {
        String prefix = null;
        BigInteger address = this.address;
        // True only while the lowest group is being handled. It decides whether the text gets a
        // trailing colon.
        boolean first = true;
        // Loop, shifting out smallest 16 bits each turn
        while (address.compareTo(BigInteger.ZERO) == 1) {
            // Get smallest 16 bits (0 - 0xFFFF)
            final BigInteger mask = BigInteger.valueOf(65536L);
            final long thisPart = address.mod(mask).longValue();
            // Degenerate sequence not started yet and this part is zero,
            // continue
            if (prefix == null && thisPart == 0) {
                // Low zero groups are dropped. Clearing first makes the next non-zero group end
                // with "::".
                first = false;
                address = address.shiftRight(16);
                continue;
            }
            // Add an inner colon if not lowest part
            if (prefix == null && !first) {
                // For example, fe80 followed by seven zero groups formats as fe80::.
                prefix = ":";
            }
            if (first) {
                // The lowest group, when non-zero, gets no trailing colon. The extra argument is
                // ignored by "%x".
                prefix = String.format(Locale.US, "%x", thisPart, prefix);
            } else {
                prefix = String.format(Locale.US, "%x:%s", thisPart, prefix);
            }
            // Shift right to next 16 bits
            address = address.shiftRight(16);
            first = false;
        }
        // A zero address never enters the loop.
        if (prefix == null) {
            return "::";
        } else {
            return prefix;
        }
    }

    /**
     * @return the highest address in this range.
     */
    public BigInteger getUpperBound() {
        if (this.cachedHigh == null) {
            this.cachedHigh = this.computeBound(true);
        }
        return this.cachedHigh;
    }

    public BigInteger computeBound(final boolean complete) {
        BigInteger bound = this.address;
        // Host bits lie below the prefix: 32 - 24 = 8 for an IPv4 /24, and 128 - 64 = 64 for an
        // IPv6 /64.
        final int hostBits = this.ipv4 ? 32 - this.prefixLength : 128 - this.prefixLength;
        for (int i = 0; i < hostBits; i++) {
            if (complete)
                bound = bound.setBit(i);
            else
                bound = bound.clearBit(i);
        }
        return bound;
    }
}
