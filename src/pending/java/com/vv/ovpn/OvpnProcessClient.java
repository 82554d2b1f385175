package com.vv.ovpn;

import kotlinsupport.KotlinHelpers;

import text.StringHelpers;

import binaries.BinaryLocator;

import coroutines.DispatcherPool;
import coroutines.Scope;
import coroutines.Task;

import android.content.Context;

import com.google.android.gms.internal.ads.oB;

import continuation.ContinuationHandle;

import logging.Logger;
import logging.LoggerFactory;

import java.io.File;
import java.io.IOException;

import ovpnmanagement.OvpnCompanion;
import ovpnmanagement.OvpnManagementClient;
import ovpnmanagement.OvpnMonitorTask;
import ovpnmanagement.ReleaseTask;

import profile.ConfigProfile;
import profile.Profile;
import profile.Protocols;

import processclient.ConnectTask;
import processclient.ProcessCallbacks;
import processclient.ProcessClient;

import suspension.SuspendCall;

import core.LazyValue;
import core.UnitValue;

/**
 * This client runs the bundled OpenVPN binary, feeds it a rewritten profile, and drives it through
 * a management socket.
 */
public final class OvpnProcessClient extends ProcessClient {

    public static final OvpnCompanion Companion = new OvpnCompanion();

    public static final Logger TAG = LoggerFactory.create(Logger.BASE, "OvpnProcess");

    public final Logger logger;

    public final LazyValue binaryLazy;

    public final File socketFile;

    public OvpnManagementClient process;

    public OvpnProcessClient(Context context, ProcessCallbacks callBacks) {
        KotlinHelpers.checkParameter(context, "context");
        KotlinHelpers.checkParameter(callBacks, "callBacks");
        super(context, callBacks);
        this.logger = TAG;
        this.binaryLazy = new LazyValue(new BinaryLocator(context, 8, this));
        // The file name is fixed, so every start of this client reuses the same socket path in the
        // no-backup directory.
        this.socketFile = new File(context.getApplicationContext().getNoBackupFilesDir(), "managsocket.sock");
    }

    @Override
    public final void onNetworkLost() {
        OvpnManagementClient client = this.process;
        // This does nothing until start has created a client.
        if (client != null) {
            client.hold();
        }
    }

    @Override
    public final UnitValue onVpnServiceRevoked(ContinuationHandle continuation) {
        UnitValue result = UnitValue.INSTANCE;
        OvpnManagementClient client = this.process;

        // The process is put on hold first. If it is then on hold, any pending release job is
        // cancelled before a new one starts, so at most one runs per client.
        if (client != null) {
            client.hold();
            if (client.onHold) {
                Task job = client.releaseJob;
                if (job != null) {
                    job.cancel(null);
                }
                client.releaseJob = KotlinHelpers.launch(client, null, null, new ReleaseTask(0L, client, null), 3);
            }
        }

        return result;
    }

    @Override
    public final void start(Profile profile) throws IOException {
        KotlinHelpers.checkParameter(profile, "profile");
        File file = this.socketFile;
        OvpnManagementClient client = new OvpnManagementClient(file, callBacks);

        // The client is stored before the process starts, so network and revoke callbacks reach
        // it. Each start replaces the previous client.
        this.process = client;
        KotlinHelpers.launch(client, null, null, new ConnectTask(client, null), 3);

        // "--config stdin" means the rewritten config built below is what startProcess supplies,
        // not a file path.
        ProcessBuilder processBuilder = new ProcessBuilder(getBinaryFile().getAbsolutePath(), "--config", "stdin", "--mute-replay-warnings");
        String absolutePath = file.getAbsolutePath();

        StringBuilder sb = new StringBuilder();
        KotlinHelpers.checkValue(absolutePath, "getAbsolutePath(...)");

        ConfigProfile configProfile = (ConfigProfile) profile;
        String config = configProfile.config;
        // With more than one remote line, one of them is dropped before the rest are rewritten
        if (StringHelpers.split(config, new String[]{"remote "}, 0, 6).size() - 1 > 1) {
            // The first "remote " occurrence is cut out through its trailing newline, so no blank
            // line is left behind.
            int remoteStart = StringHelpers.indexOf(config, "remote ", 6);
            String remoteLine = config.substring(remoteStart, StringHelpers.indexOf(config, '\n', remoteStart, false, 4) + 1);
            KotlinHelpers.checkValue(remoteLine, "substring(...)");
            config = StringHelpers.replace(config, remoteLine, "");
        }

        String protocol = configProfile.protocol;
        for (Object line : (Iterable) StringHelpers.lines(config)) {
            String obj = StringHelpers.trim((String) line).toString();
            // Protocol-specific lines are enabled as they are when the protocol matches
            if (StringHelpers.startsWith(obj, "# tcp-only") && KotlinHelpers.areEqual(protocol, Protocols.TCP)) {
                obj = StringHelpers.trim(StringHelpers.stripPrefix("# tcp-only", obj)).toString();
            } else if (StringHelpers.startsWith(obj, "# udp-only") && KotlinHelpers.areEqual(protocol, Protocols.UDP)) {
                obj = StringHelpers.trim(StringHelpers.stripPrefix("# udp-only", obj)).toString();
            } else if (StringHelpers.startsWith(obj, "#")) {
                continue;
            } else if (StringHelpers.startsWith(obj, "management ")) {
                // The process is pointed at the same unix socket file that the management client
                // connects to.
                obj = "management " + absolutePath + " unix";
            } else if (StringHelpers.startsWith(obj, "proto ")) {
                // Whatever protocol the profile text named, the line is replaced by the profile's
                // protocol field.
                obj = "proto " + protocol;
            } else if (StringHelpers.startsWith(obj, "remote ")) {
                String primaryHost = configProfile.primaryHost;
                boolean hasPrimaryHost = !StringHelpers.isBlank(primaryHost);
                String secondaryHost = configProfile.secondaryHost;
                int port = configProfile.port;
                if (hasPrimaryHost && !StringHelpers.isBlank(secondaryHost)) {
                    StringBuilder sb3 = new StringBuilder("remote ");
                    sb3.append(primaryHost);
                    sb3.append(" ");
                    sb3.append(port);
                    sb3.append("\nremote ");
                    sb3.append(secondaryHost);
                    sb3.append(" ");
                    sb3.append(port);
                    obj = sb3.toString();
                } else if (StringHelpers.isBlank(primaryHost)) {
                    obj = "remote " + secondaryHost + " " + port;
                } else {
                    StringBuilder sb2 = new StringBuilder("remote ");
                    sb2.append(primaryHost);
                    sb2.append(" ");
                    sb2.append(port);
                    obj = sb2.toString();
                }
            }
            // Lines left blank are not written, including a tag line with nothing after its tag.
            if (!StringHelpers.isBlank(obj)) {
                sb.append(obj);
                sb.append('\n');
            }
        }

        Profile.Companion.getClass();

        // This is appended after all profile lines and only for UDP.
        if (KotlinHelpers.areEqual(protocol, Protocols.UDP)) {
            sb.append("explicit-exit-notify 1\n");
        }

        String string = sb.toString();
        KotlinHelpers.checkValue(string, "toString(...)");
        startProcess(processBuilder, string);
    }

    @Override
    public final void launchWorker(Scope coroutineScope) {
        KotlinHelpers.checkParameter(coroutineScope, "scope");
        KotlinHelpers.launch(coroutineScope, DispatcherPool.io, null, new OvpnMonitorTask(this, coroutineScope, null), 2);
    }

    @Override
    public final UnitValue onNetworkAvailable(boolean sameNetwork, SuspendCall continuation) {
        UnitValue result = UnitValue.INSTANCE;
        OvpnManagementClient client = this.process;
        // This does nothing before the first start.
        if (client != null) {
            // While on hold, the release job is restarted instead of sending a command. Otherwise
            // the running process is told the network changed, with "samenetwork" added when
            // sameNetwork is true.
            if (client.onHold) {
                if (client.onHold) {
                    Task job = client.releaseJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    client.releaseJob = KotlinHelpers.launch(client, null, null, new ReleaseTask(0L, client, null), 3);
                }
            } else {
                client.sendCommand(sameNetwork ? "network-change samenetwork" : "network-change");
            }
        }
        return result;
    }

    @Override
    public final String generateClientKey(String str) {
        KotlinHelpers.checkParameter(str, "serverPrivateKey");
        throw new oB("An operation is not implemented: Will not be implemented for OVPN");
    }

    @Override
    public final File getBinaryFile() {
        return (File) this.binaryLazy.getValue();
    }

    @Override
    public final Logger getLogger() {
        return this.logger;
    }
}
