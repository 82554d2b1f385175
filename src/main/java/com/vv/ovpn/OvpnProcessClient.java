/*
 * Runs a VPN child process for one profile and steers it through a ManagementClient over a Unix
 * socket file. setConfig must come first: it creates the client, launches its connect coroutine,
 * rewrites the profile's config text and passes it to startProcess for a process started with
 * "--config stdin". Until then the process field is null, and the network and revocation hooks do
 * nothing. Afterwards those hooks turn events into hold requests, relaunches of a release task
 * while the client is held, or network-change commands.
 */
package com.vv.ovpn;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.background.LazyInitAction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import android.content.Context;

import kotlin.NotImplementedError;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import app.logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.background.ManagementClient;
import app.background.TaskCoroutine;
import app.tasks.DispatchingTask;

import app.vpn.VpnProfile;
import app.vpn.VpnConstantsProvider;

import io.sentry.internal.debugmeta.c_2;
import app.process.ProcessManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class OvpnProcessClient extends ProcessManager {

    public static final Logger2 TAG = new Logger2(Logger2.Companion.config, "OvpnProcess");

    public final Logger2 logger;

    /**
     * Evaluated once, at the first getFile call; later calls reuse the same File.
     */
    public final Lazy binaryLazy;

    /**
     * Lives in the app's no-backup files directory; setConfig gives this one path both to the
     * ManagementClient and to the config's management line, so both ends name the same socket
     * file.
     */
    public final File socketFile;

    /**
     * Null until setConfig runs; each hook checks for null and then does nothing.
     */
    public ManagementClient process;

    public OvpnProcessClient(Context context, c_2 callBacks) {
        super(context, callBacks);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callBacks, "callBacks");
        this.logger = TAG;
        this.binaryLazy = LazyKt.lazy(new LazyInitAction(0, context));
        this.socketFile = new File(context.getApplicationContext().getNoBackupFilesDir(), "managsocket.sock");
    }

    @Override
    public final void onNetworkLost() {
        // Only a hold is requested here; onNetworkAvailable and onVpnServiceRevoked decide later
        // whether to launch the release task.
        ManagementClient client = this.process;
        if (client != null) {
            client.hold();
        }
    }

    @Override
    public final Unit onVpnServiceRevoked(Continuation continuation) {
        Unit result = Unit.INSTANCE;
        ManagementClient client = this.process;

        if (client != null) {
            client.hold();
            // onHold is read after hold(), so the check sees any change that hold() made.
            if (client.onHold) {
                // Any earlier release job is cancelled before the new launch, so releaseJob always
                // refers to the newest task.
                Job job = client.releaseJob;
                if (job != null) {
                    job.cancel(null);
                }
                client.releaseJob = BuildersKt.launch(client, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new TaskCoroutine(0, 0L, client).invoke(scope, (Continuation) cont));
            }
        }

        return result;
    }

    @Override
    public final void setConfig(VpnConstantsProvider profile) throws IOException {
        Intrinsics.checkNotNullParameter(profile, "profile");
        File file = this.socketFile;
        ManagementClient client = new ManagementClient(file, (c_2) handler);

        // Stored before the process starts, so hooks that fire during startup already find the
        // client.
        this.process = client;
        // connect runs as a coroutine in the client's own scope and is not awaited, so the process
        // may start before the socket is reached.
        BuildersKt.launch(client, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> client.connect(cont));

        ProcessBuilder processBuilder = new ProcessBuilder(getFile().getAbsolutePath(), "--config", "stdin", "--mute-replay-warnings");
        String absolutePath = file.getAbsolutePath();

        StringBuilder sb = new StringBuilder();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");

        VpnProfile configProfile = (VpnProfile) profile;
        String config = configProfile.getConfig();
        // With more than one remote line, one of them is dropped before the rest are rewritten
        if (StringsKt.split(config, new String[]{"remote "}, false, 0).size() - 1 > 1) {
            // Occurrences are counted by splitting on "remote ", so n matches give n+1 parts; two
            // remote lines give 3 parts, 3-1=2>1, and the first one is cut here. Any "remote "
            // substring counts, not only those at a line start.
            int remoteStart = StringsKt.indexOf(config, "remote ", 0, false);
            // The cut runs up to and including the newline, so no empty line is left in its place.
            String remoteLine = config.substring(remoteStart, StringsKt.indexOf(config, '\n', remoteStart, false) + 1);
            Intrinsics.checkNotNullExpressionValue(remoteLine, "substring(...)");
            // replace removes every identical copy of that line text, not just the first.
            config = StringsKt.replace(config, remoteLine, "", false);
        }

        String protocol = configProfile.getTransportProto();
        // Each line is trimmed first, so indented directives still match their prefixes.
        for (Object line : (Iterable) StringsKt.lines(config)) {
            String obj = StringsKt.trim((CharSequence) line).toString();
            // Protocol-specific lines are enabled as they are when the protocol matches
            if (StringsKt.startsWith(obj, "# tcp-only", false) && Intrinsics.areEqual(protocol, "tcp")) {
                // An enabled line leaves the else-if chain here, so it is kept as written even
                // when it starts with proto or remote.
                obj = StringsKt.trim(StringsKt.removePrefix(obj, "# tcp-only")).toString();
            } else if (StringsKt.startsWith(obj, "# udp-only", false) && Intrinsics.areEqual(protocol, "udp")) {
                obj = StringsKt.trim(StringsKt.removePrefix(obj, "# udp-only")).toString();
            } else if (StringsKt.startsWith(obj, "#", false)) {
                // Every other comment line is dropped, including lines tagged for the other
                // protocol.
                continue;
            } else if (StringsKt.startsWith(obj, "management ", false)) {
                // Any management directive is replaced, so the process gets the same socket path
                // the ManagementClient was built with.
                obj = "management " + absolutePath + " unix";
            } else if (StringsKt.startsWith(obj, "proto ", false)) {
                // proto always follows the profile's transport, whatever value the template held.
                obj = "proto " + protocol;
            } else if (StringsKt.startsWith(obj, "remote ", false)) {
                // Each surviving remote line becomes one or two lines built from the profile's
                // hosts and port. For example, primary A, secondary B and port 443 give "remote A
                // 443" and "remote B 443". A blank primary gives only the secondary line, and a
                // blank secondary gives only the primary line.
                String primaryHost = configProfile.getIpv4();
                boolean hasPrimaryHost = !StringsKt.isBlank(primaryHost);
                // A null secondary host becomes empty text, so it counts as blank below.
                String secondaryHost = Objects.toString(configProfile.getIpv6(), "");
                int port = configProfile.getTransportPort();
                if (hasPrimaryHost && !StringsKt.isBlank(secondaryHost)) {
                    StringBuilder sb3 = new StringBuilder("remote ");
                    sb3.append(primaryHost);
                    sb3.append(" ");
                    sb3.append(port);
                    sb3.append("\nremote ");
                    sb3.append(secondaryHost);
                    sb3.append(" ");
                    sb3.append(port);
                    obj = sb3.toString();
                } else if (StringsKt.isBlank(primaryHost)) {
                    obj = "remote " + secondaryHost + " " + port;
                } else {
                    StringBuilder sb2 = new StringBuilder("remote ");
                    sb2.append(primaryHost);
                    sb2.append(" ");
                    sb2.append(port);
                    obj = sb2.toString();
                }
            }
            // Lines that end up blank, including empty input lines, are not written.
            if (!StringsKt.isBlank(obj)) {
                sb.append(obj);
                sb.append('\n');
            }
        }

        // Appended once, after all lines, and only for UDP.
        if (Intrinsics.areEqual(protocol, "udp")) {
            sb.append("explicit-exit-notify 1\n");
        }

        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        startProcess(processBuilder, string);
    }

    @Override
    public final void setListener(CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        // Reads the process as it is at this call, so the task sees a process only if setConfig
        // has already started it.
        Process started = super.process;
        // Runs on the IO dispatcher; the resulting Job is kept in job.
        this.job = BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new DispatchingTask(15, started, this).invoke());
    }

    @Override
    public final Unit onNetworkAvailable(boolean sameNetwork, Continuation continuation) {
        Unit result = Unit.INSTANCE;
        ManagementClient client = this.process;
        if (client != null) {
            if (client.onHold) {
                if (client.onHold) {
                    Job job = client.releaseJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    client.releaseJob = BuildersKt.launch(client, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new TaskCoroutine(0, 0L, client).invoke(scope, (Continuation) cont));
                }
            } else {
                // When the client is not held, it is told of the change instead, with
                // "samenetwork" added when the caller reports the same network.
                client.sendCommand(sameNetwork ? "network-change samenetwork" : "network-change");
            }
        }
        return result;
    }

    @Override
    public final String generateClientKey(String str) {
        Intrinsics.checkNotNullParameter(str, "serverPrivateKey");
        // Always throws; this process type offers no key generation.
        throw new NotImplementedError("An operation is not implemented: Will not be implemented for OVPN");
    }

    @Override
    public final File getFile() {
        return (File) this.binaryLazy.getValue();
    }

    @Override
    public final Logger2 getLogger() {
        return this.logger;
    }
}
