/*
 * Builds a CONNECT history entry from the current user, account, server address, country and
 * device id, and posts it to the account service without blocking the caller.
 */
package com.cytabex.vpntube.util;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.api.AccountServiceProvider;
import com.cytabex.vpntube.api.model.ConnectionHistoryEntry;
import com.cytabex.vpntube.core.VPNService;
import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;
import com.cytabex.vpntube.session.UserSession;

import io.reactivex.schedulers.Schedulers;

/** Sends the running connection session to the backend, as a connection history entry. */
public final class SessionSender {
    private static final Logger logger = LoggerFactory.getLogger("SessionSender");

    private SessionSender() {
    }

    public static ConnectionHistoryEntry getSession() {
        // A fresh entry on each call, so it reflects the values at that moment; the two nulls are
        // left unset.
        return new ConnectionHistoryEntry(UserSession.getInstance().getUser().guid, Config.getAccountId(), null,
                VPNService.serverIp, Config.getCountryCode(), RemoteConfig.getDeviceId(App.getContext()),
                ConnectionHistoryEntry.Action.CONNECT, null);
    }

    public static void send(ConnectionHistoryEntry session) {
        // Runs on the io scheduler; success and failure are only logged, and the caller gets
        // nothing back.
        AccountServiceProvider.getInstance().sendHistory(session)
                .subscribeOn(Schedulers.io())
                .subscribe(entry -> logger.debug("Session sent"), error -> logger.error("Couldn't send the session", error));
    }
}
