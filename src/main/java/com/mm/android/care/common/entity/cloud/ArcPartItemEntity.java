package com.mm.android.care.common.entity.cloud;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A part added to an alarm hub (shared base database): the hub's device id and the part's sn.
 */
@DatabaseTable(tableName = "ArcPartItemEntity")
public class ArcPartItemEntity implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "deviceId")
    private String deviceId;
    @DatabaseField(columnName = "partSN")
    private String partSN;

    public int getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPartSN() {
        return partSN;
    }

    public void setPartSN(String partSN) {
        this.partSN = partSN;
    }
}
