/*
 * Runs the vpt-tun binary as a child process and talks to it over a Unix socket through one
 * VptManagementClient made in the constructor. setConfig launches the client's connect coroutine,
 * points the profile's socket line at the app's socket file, and starts the binary with its config
 * going through startProcess. setListener then launches a monitor task on the IO dispatcher.
 * Network loss and return reach the binary as JSON-encoded VptMessage events, while service
 * revocation sends nothing. generateClientKey runs the same binary separately on each call to
 * derive a client key from a server private key.
 */
package com.vv.vpt_tun;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import binaries.BinaryLocator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import app.logging.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import kotlinx.serialization.json.Json;

import app.vpn.VpnProfile;
import app.vpn.VpnConstantsProvider;

import io.sentry.internal.debugmeta.c_2;
import app.process.ProcessManager;

import vptmanagement.VptManagementClient;
import vptmanagement.VptMessage;
import vptmanagement.VptMonitorTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class VptTunProcessClient extends ProcessManager {

    public static final Logger2 TAG = new Logger2(Logger2.Companion.config, "VptTunProcess");

    public final Logger2 logger;

    /**
     * Evaluated on the first getFile call, then reused by both setConfig and generateClientKey.
     */
    public final Lazy binaryLazy;

    public final File socketFile;

    /**
     * Built once per instance with the same callbacks given to the superclass, so every config and
     * event goes through this one client.
     */
    public final VptManagementClient managementClient;

    public VptTunProcessClient(Context context, c_2 callBacks) throws IOException {
        super(context, callBacks);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callBacks, "callBacks");
        this.logger = TAG;
        this.binaryLazy = LazyKt.lazy(new BinaryLocator(context, 11, this));
        this.socketFile = new File(context.getApplicationContext().getNoBackupFilesDir(), "vpt_management.sock");
        this.managementClient = new VptManagementClient(this.socketFile, callBacks);
    }

    @Override
    public final void onNetworkLost() {
        VptManagementClient client = this.managementClient;

        // The first field is left null; only the event name is carried.
        VptMessage message = new VptMessage(null, "NETWORK_LOST");
        Json codec = client.json;
        codec.getClass();
        // Encoded with the client's own Json instance and the message serializer, then sent as a
        // string.
        client.send(codec.encodeToString(VptMessage.Companion.serializer(), message));
    }

    @Override
    public final Unit onVpnServiceRevoked(Continuation continuation) {
        // Returns at once; nothing is sent to the binary on revocation.
        return Unit.INSTANCE;
    }

    @Override
    public final void setConfig(VpnConstantsProvider profile) throws IOException {
        Intrinsics.checkNotNullParameter(profile, "profile");
        VptManagementClient client = this.managementClient;

        client.getClass();
        // connect is launched in the client's scope and not awaited, so the binary may start
        // before the socket connection exists.
        BuildersKt.launch(client, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> client.connect(cont));
        // No config path is passed; the config text goes to startProcess below.
        ProcessBuilder processBuilder = new ProcessBuilder(getFile().getAbsolutePath(), "-android", "-stdinconf");

        String absolutePath = this.socketFile.getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        sb.append("unixSock: " + absolutePath);
        // Only the exact text "unixSock: /tmp/vpt_management.sock" is swapped; a config with any
        // other socket line passes through unchanged.
        Object unixSockLine = sb.toString();

        // Point the profile's default socket path at the app's own socket file
        startProcess(processBuilder, StringsKt.replace(((VpnProfile) profile).getConfig(), "unixSock: /tmp/vpt_management.sock", (String) unixSockLine, false));
    }

    @Override
    public final void setListener(CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        // The task receives this instance and the scope; its Job is kept in job.
        this.job = BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new VptMonitorTask(this, coroutineScope, null));
    }

    @Override
    public final Unit onNetworkAvailable(boolean sameNetwork, Continuation continuation) {
        VptManagementClient client = this.managementClient;

        // Same as onNetworkLost but with NETWORK_AVAILABLE; sameNetwork is not sent.
        VptMessage message = new VptMessage(null, "NETWORK_AVAILABLE");
        Json codec = client.json;
        codec.getClass();
        client.send(codec.encodeToString(VptMessage.Companion.serializer(), message));
        return Unit.INSTANCE;
    }

    @Override
    public final String generateClientKey(String str) {
        try {
            Intrinsics.checkNotNullParameter(str, "serverPrivateKey");
            // A new process on each call, separate from the one started by setConfig.
            Process processStart = new ProcessBuilder(getFile().getAbsolutePath(), "-genclikey").start();
            String output;
            try {
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(processStart.getOutputStream()));
                try {
                    // The key is written with no trailing newline.
                    bufferedWriter.write(str);
                    bufferedWriter.flush();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(bufferedWriter, th);
                    throw th;
                }
                // Closing the writer closes the process's stdin, so the binary reaches end of
                // input before its output is read.
                CloseableKt.closeFinally(bufferedWriter, null);

                // readText reads until the process closes its output, so this blocks until the
                // binary has written everything.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(processStart.getInputStream()), 300);
                try {
                    output = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(bufferedReader, th);
                    throw th;
                }
                CloseableKt.closeFinally(bufferedReader, null);
            } catch (Exception e) {
                // Any exception while writing or reading is logged, the process is destroyed and
                // the result falls back to empty text.
                this.logger.error("Couldn't generate client key for vpt", e);
                processStart.destroy();
                output = "";
            }

            // waitFor blocks until exit, even after destroy; the exit code is only logged and
            // never checked.
            this.logger.info("vpt-tun c-generator exited with code: " + processStart.waitFor(), null);

            // For example, the output 'Client key (should be kept secret): "k"' plus a newline
            // becomes '"k"' once the label is removed and the text trimmed, and then 'k' below.
            String str2 = StringsKt.trim(StringsKt.replace(output, "Client key (should be kept secret): ", "", false)).toString();
            Intrinsics.checkNotNullParameter(str2, "<this>");
            // Strip surrounding quotes
            if (str2.length() >= 2 && StringsKt.startsWith(str2, "\"", false) && StringsKt.endsWith(str2, "\"", false)) {
                // Only one outer pair of quotes is removed; the length check leaves a lone quote
                // character as it is.
                str2 = str2.substring(1, str2.length() - 1);
                Intrinsics.checkNotNullExpressionValue(str2, "substring(...)");
            }
            // Empty output, including the fallback, yields an empty key.
            return str2;
        } catch (Throwable th) {
            // Checked exceptions from starting or waiting on the process pass through unchanged
            // rather than wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public final File getFile() {
        return (File) this.binaryLazy.getValue();
    }

    @Override
    public final Logger2 getLogger() {
        return this.logger;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves as its real type; the return type only
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
