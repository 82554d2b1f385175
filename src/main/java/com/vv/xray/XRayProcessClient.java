/*
 * Runs a VPN tunnel on Android by pairing an in-process xray core with tun2socks. startTunnel
 * creates or reuses one XInstance and starts it with the profile's config. It then asks the host
 * callbacks to establish a TUN interface, hands that descriptor to tun2socks pointed at a local
 * SOCKS5 proxy, and reports the connection. stopTunnel undoes this: it closes the descriptor,
 * stops tun2socks, shuts xray down and reports the stop. The static initializer sets the Go
 * runtime's Android context and xray's asset directory once per class load, before any instance is
 * used.
 */
package com.vv.xray;

import service.VpnCallbacks;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.text.Charsets;

import app.logging.Logger2;

import callbacks.XrayCallbacks;

import kotlinx.coroutines.CoroutineScope;

import profiles.Profile;
import profiles.ServerConfig;

import vpn.VpnProcessCallbacks;
import vpn.VpnProcessClient;
import vpn.VpnConfig;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import app.xray.XRayConfigUtil;

import app.xray.error.VlessConfigException;

import app.bootstrap.AppContext;

import initializers.AssetDirInitializer;

import util.Closeables;

import go.Seq;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import tun2socks.Tun2socks;
import tun2socks.Tun2socksConfig;

import renravia.Renravia;

import xray.XInstance;
import xray.Xray;

public final class XRayProcessClient extends VpnProcessClient {

    public static final Logger2 DEFAULT_LOGGER =
            new Logger2(Logger2.Companion.config, "XRayProcessClient");

    public final Logger2 logger = DEFAULT_LOGGER;
    public final Lazy assetDirLazy = LazyKt.lazy(AssetDirInitializer.INSTANCE);
    public final XrayCallbacks xrayCallbacks;
    public XInstance xrayInstance;
    /**
     * Volatile because startTunnel writes it and stopTunnel reads and clears it, possibly on
     * different threads; stopTunnel copies it to a local before the null check.
     */
    public volatile ParcelFileDescriptor tunFd;

    public XRayProcessClient(Context context, VpnProcessCallbacks vpnProcessCallbacks) {
        super(context, vpnProcessCallbacks);
        this.xrayCallbacks = new XrayCallbacks(vpnProcessCallbacks, logger);
    }

    @Override
    public final File getWorkingDirectory() {
        assetDirLazy.getValue();
        throw new NotImplementedError();
    }

    @Override
    public final Logger2 getLogger() {
        return logger;
    }

    @Override
    public final void stopTunnel(CoroutineScope coroutineScope) {
        // The stopped flag comes from VpnProcessClient and is set before any teardown step runs.
        stopped = true;

        // The descriptor is closed and cleared outside the try block, so the interface is released
        // even when stopping tun2socks or xray throws.
        ParcelFileDescriptor pfd = tunFd;
        if (pfd != null) {
            Closeables.closeQuietly(pfd, logger);
            tunFd = null;
        }

        try {
            Tun2socks.stop();

            XInstance xrayInstance = this.xrayInstance;
            if (xrayInstance != null && xrayInstance.getIsRunning()) {
                // A failing shutdown is only logged; the instance is still dropped, so the next
                // startTunnel builds a fresh one.
                try {
                    xrayInstance.shutdown();
                } catch (Exception e) {
                    logger.error("Error occurred while calling xray shutdown", e);
                }

                this.xrayInstance = null;
            }

            // Reached only when the steps above did not throw; otherwise the error is logged and
            // onStopped is skipped.
            onStopped();

        } catch (Exception exception) {
            logger.error("Error on stopping xray", exception);
        } finally {
            // Garbage collection is requested on both the Go side and the JVM, whether or not
            // teardown succeeded.
            Renravia.gc();
            System.gc();
        }

    }

    @Override
    public final void startTunnel(Profile profile) throws IOException, URISyntaxException {
        // One XInstance is kept per client and reused across start calls until stopTunnel drops
        // it.
        XInstance xInstance = this.xrayInstance;
        if (xInstance == null) {
            xInstance = Xray.newXInstance(xrayCallbacks);
            this.xrayInstance = xInstance;
        }

        // Start the xray in case not working
        if (xInstance.getIsRunning()) {
            // A running instance is left alone, and the method still goes on to build a new TUN
            // interface and tun2socks session.
            logger.warn("Requested xray start while the holder is still running.", null);
        } else {
            try {
                String configJson;
                try {
                    // The profile must be a ServerConfig. Its config is first read as a VLESS link
                    // and converted to xray JSON. If the conversion throws VlessConfigException,
                    // the text is passed to xray unchanged.
                    configJson = XRayConfigUtil.INSTANCE.vlessToXrayConfig(((ServerConfig) profile).config);
                } catch (VlessConfigException ignored) {
                    configJson = ((ServerConfig) profile).config;
                }
                xInstance.start(configJson);
            } catch (Exception exception) {
                logger.error("Error occurred upon x-ray start call", exception);

                // Rethrowing means no TUN interface is established when xray fails to start.
                throw exception;
            }
        }

        VpnConfig vpnConfig = new VpnConfig();
        vpnConfig.mtu = 1500;
        vpnConfig.ipv4Address = new Pair("10.10.10.1", 30);
        vpnConfig.ipv6Address = new Pair("fc00::10:10:10:1", 126);
        // Only this IPv4 default route is added, so all IPv4 traffic is captured; no IPv6 route is
        // set.
        vpnConfig.addRoute("0.0.0.0", 0);
        List<String> dns = vpnConfig.dnsServers;
        dns.add("1.1.1.1");
        dns.add("8.8.8.8");

        tunFd = ((VpnCallbacks) this.callbacks).establish(vpnConfig);
        ParcelFileDescriptor pfd = tunFd;

        StringBuilder sb = new StringBuilder("fd://");
        int fd = pfd.getFd();
        sb.append(fd);

        Tun2socksConfig tun2socksConfig = new Tun2socksConfig();
        tun2socksConfig.setMTU(1500L);
        tun2socksConfig.setDevice(sb.toString());
        AppContext holder = AppContext.INSTANCE;
        tun2socksConfig.setLogLevel("error");
        // Traffic read from the TUN device is forwarded to this local SOCKS5 endpoint.
        tun2socksConfig.setProxy("socks5://127.0.0.1:10808");
        tun2socksConfig.setTCPReceiveBufferSize("16KiB");
        tun2socksConfig.setTCPSendBufferSize("16KiB");
        tun2socksConfig.setTCPModerateReceiveBuffer(false);
        tun2socksConfig.setUDPTimeout("10s");

        Tun2socks.start(tun2socksConfig, xrayCallbacks);

        VpnProcessCallbacks callbacks = this.callbacks;
        VpnCallbacks vpnCallbacks = (VpnCallbacks) callbacks;
        String serverName = ((ServerConfig) profile).name;
        String publicAddress = "10.10.10.1";

        vpnCallbacks.onConnected(publicAddress, serverName);
    }

    static {
        // Runs once at class load, so AppContext must already hold the application by then.
        AppContext holder = AppContext.INSTANCE;

        Context androidContext = holder.getApp().getApplicationContext();
        // The context is set here before Xray.initEnv is called at the end of this block.
        Seq.setContext(androidContext);

        String assetPathSafe = "";
        if (androidContext != null) {
            // getExternalFilesDir can return null; the app's private assets directory is then used
            // instead.
            File externalAssetsDir = androidContext.getExternalFilesDir("assets");

            if (externalAssetsDir == null) {
                assetPathSafe = androidContext.getDir("assets", 0).getAbsolutePath();
            } else {
                assetPathSafe = externalAssetsDir.getAbsolutePath();
            }
        }

        byte[] rawId = "android_id".getBytes(Charsets.UTF_8);

        // The UTF-8 bytes are copied into a 32-byte array, with the remaining bytes filled with
        // zeros.
        byte[] key = Arrays.copyOf(rawId, 32);

        int ENCODE_WEB_SAFE = 9; // URL_SAFE | NO_PADDING

        String keyB64 = Base64.encodeToString(key, ENCODE_WEB_SAFE);
        // xray receives the asset path and the key encoded as web-safe Base64.
        Xray.initEnv(assetPathSafe, keyB64);
    }
}
