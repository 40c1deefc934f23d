package historyquery;

import java.util.Calendar;

/**
 * The event history query of one device channel (the playback screen's event tab): the device's
 * UID, the channel number and the day the list covers, from midnight to the day's last millisecond.
 * A key made by create covers the day it is made.
 */
public final class HistoryQueryKey {
    private final String deviceUid;
    private final String channelNum;
    private final long startTime;
    private final long endTime;

    private HistoryQueryKey(String deviceUid, String channelNum, long startTime, long endTime) {
        this.deviceUid = deviceUid;
        this.channelNum = channelNum;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static HistoryQueryKey create(String deviceUid, String channelNum) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new HistoryQueryKey(deviceUid, channelNum, start, day.getTimeInMillis() - 1);
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
