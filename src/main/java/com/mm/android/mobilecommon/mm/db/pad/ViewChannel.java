/*
 * Plain data holder for one row of table viewchannel: the constants give its column names and the
 * fields hold one row's values. It has no validation or database code of its own.
 */
package com.mm.android.mobilecommon.mm.db.pad;

public class ViewChannel {
    public static final String TAB_NAME = "viewchannel";
    public static final String COL_ID = "id";
    public static final String COL_CHANNEL_ID = "channelId";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_WINDOW_NUM = "windownum";
    public static final String COL_STREAM = "stream";
    public static final String COL_VIEW_ID = "viewId";

    /**
     * Left at 0 by both constructors; only setId assigns it.
     */
    private int id;

    private int channelId;

    private int deviceId;

    private int windowNum;

    private int stream;

    private int viewId;

    public ViewChannel() {
    }

    /**
     * Takes every column except id, in the order channelId, deviceId, windowNum, stream, viewId.
     * All five are int, so two swapped arguments still compile.
     */
    public ViewChannel(int channelId, int deviceId, int windowNum, int stream,
                       int viewId) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.windowNum = windowNum;
        this.stream = stream;
        this.viewId = viewId;
    }

    public int getId() {
        return id;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getWindowNum() {
        return windowNum;
    }

    public int getStream() {
        return stream;
    }

    public int getViewId() {
        return viewId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setWindowNum(int windowNum) {
        this.windowNum = windowNum;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
