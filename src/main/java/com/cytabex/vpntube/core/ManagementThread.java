package com.cytabex.vpntube.core;

import android.os.ParcelFileDescriptor;

import com.cytabex.vpntube.logging.Logger;
import com.cytabex.vpntube.logging.LoggerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;

/**
 * Runs one tunnel session for the service, started when it is made. The tunnel back end (an
 * OpenVPN process in the released app) can't run here: this thread plays its part. It takes the
 * server from the config file, sets the address, MTU and default route that a server pushes, opens
 * the tun interface and reports the connection; then, until shutdown, it counts each second the
 * bytes that the system writes to the tun descriptor. At the end the service is told that the
 * tunnel is down.
 */
class ManagementThread extends Thread {
    static final String VIRTUAL_IP = "10.8.0.2";
    private final Logger logger = LoggerFactory.getLogger("ManagementThread");
    private final VPNService service;
    private volatile boolean shutdown;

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
        ParcelFileDescriptor tun = null;
        try {
            String[] remote = ConfigFile.readRemote();
            if (remote == null) {
                throw new IOException("No config file");
            }
            service.getIpRoutes().add(new Subnet("0.0.0.0", 0), true);
            service.setMtu(1500);
            service.getBuilder().addAddress(InetAddress.getByName(VIRTUAL_IP), 24);
            tun = service.establishTunnel();
            if (tun == null) {
                VPNService.startStopService(service, VPNService.StopReason.FATAL);
            } else {
                service.onConnected(VIRTUAL_IP, remote[0]);
            }
            countTraffic(tun);
        } catch (Exception e) {
            logger.error("Tunnel failed", e);
            VPNService.startStopService(service, VPNService.StopReason.FATAL);
            countTraffic(null);
        } finally {
            if (tun != null) {
                try {
                    tun.close();
                } catch (IOException ignored) {
                    // Already closed.
                }
            }
            service.onDisconnected();
        }
    }

    private void countTraffic(ParcelFileDescriptor tun) {
        FileInputStream in = tun == null ? null : new FileInputStream(tun.getFileDescriptor());
        byte[] buffer = new byte[32767];
        while (!shutdown) {
            long uploaded = 0;
            try {
                while (in != null && in.available() > 0) {
                    int read = in.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    uploaded += read;
                }
            } catch (IOException e) {
                in = null;
            }
            if (tun != null) {
                TrafficMonitor.getInstance().report(0, uploaded);
            }
            synchronized (this) {
                if (!shutdown) {
                    try {
                        wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /** The management connection; the network receiver holds it while the tunnel is up. */
    ManagementThread getSocket() {
        return this;
    }

    synchronized void shutdown() {
        shutdown = true;
        notifyAll();
    }
}
