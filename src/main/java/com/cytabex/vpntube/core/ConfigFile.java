/*
 * Writes the tunnel's config file vpn.conf in the app's files directory from the stored config
 * whose country matches Config's country code. That entry is marked active and every other entry
 * inactive in the database. fetch does this on the io scheduler and also records the server IP,
 * the port and a display file name; read, exists and delete then work on the same file.
 */
package com.cytabex.vpntube.core;

import android.net.Uri;

import com.cytabex.vpntube.App;
import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.db.config.ConfigDao;
import com.cytabex.vpntube.db.config.VpnConfig;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The tunnel's config file: made by fetch from the stored config of the chosen country (which
 * becomes the active one), with the protocol asked for. Its "remote" line names the server.
 */
final class ConfigFile {
    /**
     * The name of the last fetched config: the last path segment of the chosen config's URL, or
     * vpn.conf when it has none; delete resets it to empty.
     */
    static volatile String configFileName = "";

    private ConfigFile() {
    }

    private static File file() {
        return new File(App.getContext().getFilesDir(), "vpn.conf");
    }

    static Completable fetch(boolean tcp) {
        return Completable.fromAction(() -> {
            ConfigDao dao = new ConfigDao();
            List<VpnConfig> configs = dao.getAll();
            VpnConfig chosen = null;
            for (VpnConfig config : configs) {
                // The first entry not marked for removal whose country code matches, ignoring
                // case, wins; if no entry matches, the Completable fails with IOException.
                if (!config.toRemove && Config.getCountryCode().equalsIgnoreCase(config.countryCode)) {
                    chosen = config;
                    break;
                }
            }
            if (chosen == null) {
                throw new IOException("No VPN config for country " + Config.getCountryCode());
            }
            for (VpnConfig config : configs) {
                // Only entries whose active flag changes are written back, so a repeated fetch for
                // the same country makes no database updates.
                if (config.active != (config == chosen)) {
                    config.active = config == chosen;
                    dao.update(config);
                }
            }
            int port = chosen.port > 0 ? chosen.port : 1194;
            // FileWriter truncates any earlier file, so the file holds only this one line.
            try (FileWriter writer = new FileWriter(file())) {
                writer.write("remote " + chosen.ip + " " + port + " " + (tcp ? "tcp" : "udp") + "\n");
            }
            Config.setServerIp(chosen.ip);
            Config.setServerPort(String.valueOf(port));
            String name = chosen.url == null ? null : Uri.parse(chosen.url).getLastPathSegment();
            configFileName = name == null ? file().getName() : name;
        }).subscribeOn(Schedulers.io());
    }

    /** The config's text, which the tunnel reads on its stdin. */
    static String read() throws IOException {
        return new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
    }

    static boolean exists() {
        return file().exists();
    }

    static void delete() {
        file().delete();
        configFileName = "";
    }
}
