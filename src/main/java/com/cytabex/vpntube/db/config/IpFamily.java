/*
 * The address family of a config, V4 or V6, stored by name.
 */
package com.cytabex.vpntube.db.config;

public enum IpFamily {
    V4,
    V6
}
