package app.devicecontrol;

import android.os.Handler;

/**
 * In LeaveWordRecordQuery, timeID is the findHandle returned by setTimeSections, and
 * deleteTimeSection closes that search.
 */
public interface TimeSectionApi {
    /**
     * 查看timeID相关的秒拍列表
     * @param deviceID
     * @param thisHandler
     * @param timeID
     */
    void queryTimeSection(int deviceID, Handler thisHandler, long timeID);

    /**
     * 重置时间段，同时获取相关时间段的图片列表，appServer拼接时需要知道通道是哪个
     * @param beginYear
     * @param beginMonth
     * @param beginDay
     * @param endYear
     * @param endMonth
     * @param endDay
     * @param deviceID
     * @param channelID
     */
    void setTimeSections(long beginYear, long beginMonth, long beginDay, long endYear, long endMonth, long endDay, int deviceID, int channelID, Handler handler);

    /**
     * 删除timeID相关联的信息
     * @param timeID
     */
    void deleteTimeSection(long timeID, Handler handler);
}
