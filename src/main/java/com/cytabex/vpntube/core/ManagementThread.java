package com.cytabex.vpntube.core;

import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;

import app.background.LazyInitAction;
import app.background.ManagementClient;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import tunnel.TunnelConfig;
import tunnel.VpnServiceCallbacks;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Runs one tunnel session for the service, started when it is made: the OpenVPN binary (found as
 * OvpnProcessClient finds it, libovpnexec.so in the native library directory) runs with the
 * config file on stdin, pointed at the management socket that an app.background.ManagementClient
 * serves. The client releases the hold and answers the tun request through openTun; the process's
 * states and byte counts come back here. The session lasts as long as the process: shutdown stops
 * it, an end that no shutdown asked for stops the service as FATAL, and then the service is told
 * that the tunnel is down.
 */
class ManagementThread extends Thread implements VpnServiceCallbacks {
    private final Logger logger = LoggerFactory.getLogger("ManagementThread");
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final VPNService service;
    private Process process;
    private boolean shutdown;
    private long bytesIn;
    private long bytesOut;

    ManagementThread(VPNService service) {
        super("ManagementThread");
        this.service = service;
        start();
    }

    @Override
    public void run() {
        // The service assigns this thread to its field while holding its lock; wait for that.
        synchronized (service) {
            logger.debug("Management thread started");
        }
        try {
            File socketFile = new File(service.getNoBackupFilesDir(), "managsocket.sock");
            ManagementClient client = new ManagementClient(socketFile, this);
            BuildersKt.launch(client, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> client.connect(cont));
            String config = ConfigFile.read() + "management " + socketFile.getAbsolutePath() + " unix\n";
            File binary = (File) new LazyInitAction(0, service).invoke();
            Process started;
            synchronized (this) {
                if (shutdown) {
                    return;
                }
                started = process = new ProcessBuilder(binary.getAbsolutePath(), "--config", "stdin")
                        .redirectErrorStream(true).start();
            }
            try (Writer writer = new OutputStreamWriter(started.getOutputStream(), StandardCharsets.UTF_8)) {
                writer.write(config);
            }
            try (BufferedReader output = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
                for (String line; (line = output.readLine()) != null; ) {
                    logger.debug("[openvpn] %s", line);
                }
            }
            logger.debug("OpenVPN process exited with %d", started.waitFor());
        } catch (Exception e) {
            logger.error("Tunnel failed", e);
        } finally {
            awaitShutdown();
            mainThread.post(service::onDisconnected);
        }
    }

    private synchronized void awaitShutdown() {
        if (!shutdown) {
            VPNService.startStopService(service, VPNService.StopReason.FATAL);
        }
        while (!shutdown) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The management connection; the network receiver holds it while the tunnel is up. */
    ManagementThread getSocket() {
        return this;
    }

    synchronized void shutdown() {
        shutdown = true;
        if (process != null) {
            process.destroy();
        }
        notifyAll();
    }

    @Override
    public ParcelFileDescriptor openTun(TunnelConfig tunnelConfig) {
        Pair<String, Integer> address = tunnelConfig.getIpv4Address();
        try {
            service.getIpRoutes().add(new Subnet("0.0.0.0", 0), true);
            service.setMtu(tunnelConfig.getMtu());
            service.getBuilder().addAddress(InetAddress.getByName(address.getFirst()), address.getSecond());
        } catch (Exception e) {
            logger.error("Couldn't configure the tun interface", e);
            return null;
        }
        return service.establishTunnel();
    }

    /** Runs on the main thread, where the service's state reaches the screens. */
    @Override
    public void onConnected(String virtualIp, String vpnServerIp) {
        mainThread.post(() -> service.onConnected(virtualIp, vpnServerIp));
    }

    /** The process counts its totals; the monitor takes the bytes since the last count. */
    @Override
    public Object onTrafficUpdate(long bytesIn, long bytesOut, Continuation<? super Unit> continuation) {
        TrafficMonitor.getInstance().report(bytesIn - this.bytesIn, bytesOut - this.bytesOut);
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
        return Unit.INSTANCE;
    }

    /** The process ends after a fatal error; its end stops the service. */
    @Override
    public void onFatalError(String argument) {
        logger.error("OpenVPN: %s", argument);
    }

    @Override
    public void onConnectionLost() {
        service.onNetworkUnreachable();
    }

    @Override
    public void onVpnRevoked() {
        VPNService.startStopService(service, VPNService.StopReason.REVOKE);
    }

    @Override
    public boolean protect(int fd) {
        return service.protect(fd);
    }
}
