/*
 * Reads and writes VPN configs in a single SQLite table whose columns match the fields of
 * VpnConfig. getAll turns each row back into a config, and values() flattens a config into column
 * values. update and saveAll both write those values: update changes an existing row, and saveAll
 * inserts new rows. Each method opens its own database handle and closes it when it returns.
 */
package com.cytabex.vpntube.db.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytabex.vpntube.App;

import java.util.ArrayList;
import java.util.List;

/** The stored VPN configs, in the table vpn_config of the database "configs.db". */
public class ConfigDao {
    private static final String TABLE = "vpn_config";

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "configs.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The booleans active and to_remove are stored as INTEGER 0 or 1. ip_family holds the
            // enum constant's name, or NULL when the family is unknown.
            db.execSQL("CREATE TABLE vpn_config (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, ip TEXT, "
                    + "port INTEGER, country_code TEXT, active INTEGER, to_remove INTEGER, ip_family TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private final Helper helper = new Helper(App.getContext());

    public List<VpnConfig> getAll() {
        List<VpnConfig> configs = new ArrayList<>();
        try (SQLiteDatabase db = helper.getReadableDatabase();
             Cursor cursor = db.query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                VpnConfig config = new VpnConfig();
                config.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                config.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                config.ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
                config.port = cursor.getInt(cursor.getColumnIndexOrThrow("port"));
                config.countryCode = cursor.getString(cursor.getColumnIndexOrThrow("country_code"));
                config.active = cursor.getInt(cursor.getColumnIndexOrThrow("active")) != 0;
                config.toRemove = cursor.getInt(cursor.getColumnIndexOrThrow("to_remove")) != 0;
                String family = cursor.getString(cursor.getColumnIndexOrThrow("ip_family"));
                // A stored name must match a constant exactly, such as "V4". Any other text makes
                // IpFamily.valueOf throw IllegalArgumentException.
                config.ipFamily = family == null ? null : IpFamily.valueOf(family);
                configs.add(config);
            }
        }
        return configs;
    }

    /**
     * Leaves out id, so an insert gets a fresh AUTOINCREMENT id and an update never changes the
     * key. For example, active=true is stored as 1.
     */
    private static ContentValues values(VpnConfig config) {
        ContentValues values = new ContentValues();
        values.put("url", config.url);
        values.put("ip", config.ip);
        values.put("port", config.port);
        values.put("country_code", config.countryCode);
        values.put("active", config.active ? 1 : 0);
        values.put("to_remove", config.toRemove ? 1 : 0);
        values.put("ip_family", config.ipFamily == null ? null : config.ipFamily.name());
        return values;
    }

    public void update(VpnConfig config) {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            // Matches the row by id alone. If no row has that id, nothing changes.
            db.update(TABLE, values(config), "id = ?", new String[] {String.valueOf(config.id)});
        }
    }

    /** Inserts each config as a new row and gives it its id. */
    public void saveAll(List<VpnConfig> configs) {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            // All inserts commit together. If one insertOrThrow fails, endTransaction runs without
            // the success mark and every row of the batch is rolled back.
            db.beginTransaction();
            try {
                for (VpnConfig config : configs) {
                    config.id = db.insertOrThrow(TABLE, null, values(config));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
