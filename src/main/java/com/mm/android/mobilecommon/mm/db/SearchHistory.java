package com.mm.android.mobilecommon.mm.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A recent search of the device list: the device (and channel number, for a channel hit), the
 * kind of hit, the account it belongs to and when it was made.
 */
@DatabaseTable(tableName = "SearchHistory")
public class SearchHistory {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int deviceId;
    @DatabaseField
    private int num;
    @DatabaseField
    private int type;
    @DatabaseField
    private String username;
    @DatabaseField
    private long time;

    public int getId() {
        return id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getChannelNUm() {
        return num;
    }

    public int getType() {
        return type;
    }
}
