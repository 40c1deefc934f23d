package com.mm.android.mobilecommon.mm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Version of the phone database (cos_info.db). The start-up properties set the old and new
 * service address and the default device login; upgradeDatabase brings a database of an older
 * version up to DB_VERSION, moving devices saved at the old address to the new one.
 */
public class PhoneDBVersionManager {
    public static final int DB_VERSION = 1;

    public static String OLD_IP;
    public static String OLD_PORT;
    public static String NEW_IP;
    public static String NEW_PORT;
    public static String DEFAULT_USER_NAME;
    public static String DEFAULT_PASSWORD;

    private static PhoneDBVersionManager instance;

    public static synchronized PhoneDBVersionManager instance() {
        if (instance == null) {
            instance = new PhoneDBVersionManager();
        }
        return instance;
    }

    public void upgradeDatabase(SQLiteDatabase db, Context context) {
        int version = db.getVersion();
        if (version >= DB_VERSION) {
            return;
        }
        if (OLD_IP != null && NEW_IP != null && hasColumns(db, "devices", "ip", "port")) {
            db.execSQL("UPDATE devices SET ip = ?, port = ? WHERE ip = ? AND port = ?",
                    new Object[]{NEW_IP, NEW_PORT, OLD_IP, OLD_PORT});
        }
        db.setVersion(DB_VERSION);
    }

    private static boolean hasColumns(SQLiteDatabase db, String table, String... columns) {
        int found = 0;
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                for (String column : columns) {
                    if (column.equals(cursor.getString(nameIndex))) {
                        found++;
                    }
                }
            }
        }
        return found == columns.length;
    }
}
