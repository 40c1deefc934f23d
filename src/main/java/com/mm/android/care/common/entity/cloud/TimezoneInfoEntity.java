package com.mm.android.care.common.entity.cloud;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A time zone of the list that device time settings offer: its index in that list and its Java
 * time zone id (shared base database).
 */
@DatabaseTable(tableName = "TimezoneInfoEntity")
public class TimezoneInfoEntity implements Serializable {
    @DatabaseField(columnName = "areaIndex", id = true)
    private int areaIndex;
    @DatabaseField(columnName = "timeZoneId")
    private String timeZoneId;

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
