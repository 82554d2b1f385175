package com.cytabex.vpntube.core;

import java.net.Inet6Address;

/** An IPv6 network: an address and a prefix length. */
public class Ipv6Subnet {
    private final Inet6Address address;
    private final int prefix;

    public Ipv6Subnet(Inet6Address address, int prefix) {
        this.address = address;
        this.prefix = prefix;
    }

    public Inet6Address getAddress() {
        return address;
    }

    public int getPrefix() {
        return prefix;
    }
}
