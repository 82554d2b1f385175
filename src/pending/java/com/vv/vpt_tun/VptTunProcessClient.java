package com.vv.vpt_tun;

import kotlinsupport.KotlinExtras;
import kotlinsupport.KotlinHelpers;

import text.StringHelpers;

import binaries.BinaryLocator;

import coroutines.DispatcherPool;
import coroutines.Scope;

import android.content.Context;

import continuation.ContinuationHandle;

import logging.Logger;
import logging.LoggerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import jsoncodec.JsonCodec;

import profile.ConfigProfile;
import profile.Profile;

import processclient.ConnectTask;
import processclient.ProcessCallbacks;
import processclient.ProcessClient;

import suspension.SuspendCall;

import vptmanagement.VptManagementClient;
import vptmanagement.VptMessage;
import vptmanagement.VptMonitorTask;

import core.LazyValue;
import core.UnitValue;

/**
 * This client runs the bundled vpt-tun binary with its config on stdin and talks to it over a
 * unix-socket management client.
 */
public final class VptTunProcessClient extends ProcessClient {

    public static final Logger TAG = LoggerFactory.create(Logger.BASE, "VptTunProcess");

    public final Logger logger;

    public final LazyValue binaryLazy;

    public final File socketFile;

    public final VptManagementClient managementClient;

    public VptTunProcessClient(Context context, ProcessCallbacks callBacks) throws IOException {
        KotlinHelpers.checkParameter(context, "context");
        KotlinHelpers.checkParameter(callBacks, "callBacks");
        super(context, callBacks);
        this.logger = TAG;
        this.binaryLazy = new LazyValue(new BinaryLocator(context, 11, this));
        this.socketFile = new File(context.getApplicationContext().getNoBackupFilesDir(), "vpt_management.sock");
        // One management client is built here and reused by every start. Network callbacks
        // therefore send through it even before start.
        this.managementClient = new VptManagementClient(this.socketFile, callBacks);
    }

    @Override
    public final void onNetworkLost() {
        VptManagementClient client = this.managementClient;

        // Network events go out as JSON-encoded VptMessage values.
        VptMessage message = new VptMessage(null, "NETWORK_LOST");
        JsonCodec codec = client.json;
        codec.getClass();
        client.send(codec.encode(VptMessage.Companion.serializer(), message));
    }

    @Override
    public final UnitValue onVpnServiceRevoked(ContinuationHandle continuation) {
        // Revocation needs no action for this process.
        return UnitValue.INSTANCE;
    }

    @Override
    public final void start(Profile profile) {
        KotlinHelpers.checkParameter(profile, "profile");
        VptManagementClient client = this.managementClient;

        client.getClass();
        KotlinHelpers.launch(client, null, null, new ConnectTask(client, null), 3);
        ProcessBuilder processBuilder = new ProcessBuilder(getBinaryFile().getAbsolutePath(), "-android", "-stdinconf");

        String absolutePath = this.socketFile.getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        KotlinHelpers.checkValue(absolutePath, "getAbsolutePath(...)");
        // Only the exact text "unixSock: /tmp/vpt_management.sock" is replaced. A profile with any
        // other unixSock value keeps it unchanged.
        sb.append("unixSock: " + absolutePath);
        Object unixSockLine = sb.toString();

        // Point the profile's default socket path at the app's own socket file
        startProcess(processBuilder, StringHelpers.replace(((ConfigProfile) profile).config, "unixSock: /tmp/vpt_management.sock", (String) unixSockLine));
    }

    @Override
    public final void launchWorker(Scope coroutineScope) {
        KotlinHelpers.checkParameter(coroutineScope, "scope");
        KotlinHelpers.launch(coroutineScope, DispatcherPool.io, null, new VptMonitorTask(this, coroutineScope, null), 2);
    }

    @Override
    public final UnitValue onNetworkAvailable(boolean sameNetwork, SuspendCall continuation) {
        VptManagementClient client = this.managementClient;

        VptMessage message = new VptMessage(null, "NETWORK_AVAILABLE");
        JsonCodec codec = client.json;
        codec.getClass();
        client.send(codec.encode(VptMessage.Companion.serializer(), message));
        return UnitValue.INSTANCE;
    }

    @Override
    public final String generateClientKey(String str) {
        try {
            KotlinHelpers.checkParameter(str, "serverPrivateKey");
            // The server key goes in on stdin and the client key is read from stdout.
            Process processStart = new ProcessBuilder(getBinaryFile().getAbsolutePath(), "-genclikey").start();
            String output;
            try {
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(processStart.getOutputStream()));
                try {
                    bufferedWriter.write(str);
                    bufferedWriter.flush();
                } catch (Throwable th) {
                    KotlinHelpers.closeFinally(bufferedWriter, th);
                    throw th;
                }
                // Closing the writer closes the process's stdin, so it sees end of input before
                // its output is read.
                KotlinHelpers.closeFinally(bufferedWriter, null);

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(processStart.getInputStream()), 300);
                try {
                    output = KotlinExtras.readText(bufferedReader);
                } catch (Throwable th) {
                    KotlinHelpers.closeFinally(bufferedReader, th);
                    throw th;
                }
                KotlinHelpers.closeFinally(bufferedReader, null);
            } catch (Exception e) {
                KotlinExtras.logError(this.logger, "Couldn't generate client key for vpt", e, 4);
                processStart.destroy();
                output = "";
            }

            // waitFor blocks until the process exits. The exit code is only logged; a non-zero
            // code does not change the result.
            KotlinExtras.logInfo(this.logger, "vpt-tun c-generator exited with code: " + processStart.waitFor());

            // The label is removed and the rest trimmed. For example, `Client key (should be kept
            // secret): "k1"` becomes `"k1"`, then `k1` below.
            String str2 = StringHelpers.trim(StringHelpers.replace(output, "Client key (should be kept secret): ", "")).toString();
            KotlinHelpers.checkParameter(str2, "<this>");
            // Strip surrounding quotes
            if (str2.length() >= 2 && StringHelpers.hasPrefix(str2, "\"") && StringHelpers.endsWith(str2, "\"")) {
                // The length check keeps a lone `"` from counting as both opening and closing
                // quote.
                str2 = str2.substring(1, str2.length() - 1);
                KotlinHelpers.checkValue(str2, "substring(...)");
            }
            return str2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final File getBinaryFile() {
        return (File) this.binaryLazy.getValue();
    }

    @Override
    public final Logger getLogger() {
        return this.logger;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
