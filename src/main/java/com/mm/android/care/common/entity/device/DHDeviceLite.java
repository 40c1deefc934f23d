/*
 * Maps a lightweight device record to an ORMLite table: a generated id, a bindId, a deviceId
 * marked uniqueCombo, and comma-separated channel and AP id strings. Two unannotated list fields
 * are not persisted; they work as caches that the list getters rebuild from the strings on each
 * call. Because of that, the strings are the source of truth: lists passed to the list setters are
 * cleared and refilled on the next getter call. Copies made by clone or copyFrom share those list
 * instances with the source object.
 */
package com.mm.android.care.common.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.mm.android.care.common.entity.DataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * device lite info
 * 
 */
public class DHDeviceLite extends DataInfo {
    /****
     * table_name
     ***/
    public final static String TABLE_NAME = "DHDeviceLite";
    /*** column id **/
    public final static String COL_ID      = "id";
    public final static String COL_BIND_ID = "bindId";
    /*** unique ***/
    public final static String COL_DEVICE_ID = "deviceId";
    public final static String COL_CHANNEL_IDS = "channelIds";
    public final static String COL_AP_IDS = "apIds";

    /**
     * With generatedId set, ORMLite assigns the id when the row is inserted.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_BIND_ID)
    private long bindId;

    /****
     * 设备唯一标识
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;

    /****
     * comma separated channel ids of the device
     ****/
    @DatabaseField(columnName = COL_CHANNEL_IDS)
    private String channelIds;

    /****
     * comma separated AP ids of the device
     ****/
    @DatabaseField(columnName = COL_AP_IDS)
    private String apIds;

    List<String> channelIdList;
    List<String> apIdList;

    @Override
    public Object clone() {
        DHDeviceLite o = null;
        try {
            o = (DHDeviceLite) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Copies every field, including the id. The lists are copied by reference, so later changes to
     * a list show in both objects. Passing null throws NullPointerException.
     */
    public void copyFrom(DHDeviceLite other) {
        this.id = other.id;
        this.bindId = other.bindId;
        this.deviceId = other.deviceId;
        this.channelIds = other.channelIds;
        this.apIds = other.apIds;
        this.apIdList = other.apIdList;
        this.channelIdList = other.channelIdList;
    }

    /**
     * Returns null for a null or empty apIds and leaves the cached list as it was. Otherwise it
     * splits on commas into the reused apIdList. For example, "a,b," gives [a, b], because split
     * drops trailing empties, while ",a" gives ["", a].
     */
    public List<String> getApIdList() {
        if (apIds == null || apIds.length() == 0) {
            return null;
        }
        String[] ids = apIds.split(",");
        if (apIdList == null) {
            apIdList = new ArrayList<String>();
        }
        apIdList.clear();
        Collections.addAll(apIdList, ids);
        return apIdList;
    }

    public String getApIds() {
        return apIds;
    }

    public long getBindId() {
        return bindId;
    }

    /**
     * Works the same way as getApIdList, but uses channelIds and channelIdList. The returned list
     * is the cached field itself, so edits made by a caller last only until the next call.
     */
    public List<String> getChannelIdList() {
        if (channelIds == null || channelIds.length() == 0) {
            return null;
        }
        String[] ids = channelIds.split(",");
        if (channelIdList == null) {
            channelIdList = new ArrayList<String>();
        }
        channelIdList.clear();
        Collections.addAll(channelIdList, ids);
        return channelIdList;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * This does not change apIds. The next getApIdList call clears this same list and refills it
     * from apIds, unless apIds is empty.
     */
    public void setApIdList(List<String> apIdList) {
        this.apIdList = apIdList;
    }

    public void setApIds(String apIds) {
        this.apIds = apIds;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    /**
     * This does not change channelIds. The next getChannelIdList call clears and overwrites this
     * list whenever channelIds is non-empty.
     */
    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
