/*
 * Plain data holder for one connection-history record: the constructor copies each of its eight
 * arguments into the public field of the same name, and Action tells a connect from a disconnect.
 */
package com.cytabex.vpntube.api.model;

/** One connect or disconnect, as the backend's connection history takes it. */
public class ConnectionHistoryEntry {
    public enum Action {
        CONNECT,
        DISCONNECT
    }

    public String guid;
    public String accountId;
    public String virtualIp;
    public String serverIp;
    public String countryCode;
    public String deviceId;
    public Action action;
    /**
     * Whatever the caller passes; the constructor sets no rule on which action carries a stop
     * reason.
     */
    public String stopReason;

    public ConnectionHistoryEntry(String guid, String accountId, String virtualIp, String serverIp,
            String countryCode, String deviceId, Action action, String stopReason) {
        this.guid = guid;
        this.accountId = accountId;
        this.virtualIp = virtualIp;
        this.serverIp = serverIp;
        this.countryCode = countryCode;
        this.deviceId = deviceId;
        this.action = action;
        this.stopReason = stopReason;
    }
}
