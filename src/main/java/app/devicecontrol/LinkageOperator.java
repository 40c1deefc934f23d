package app.devicecontrol;

import android.os.Handler;

import java.util.List;

/**
 * 联动操作的通用接口，直接通过联动双方的sn就可以查询或者操作他们的联动关系
 */
public interface LinkageOperator {

    /**
     * 根据 联动的 某一方的sn查询联动的信息
     *
     * @param linkageSn  联动的某一方的sn
     * @param handler 回调handler
     */
    void queryLinkedDoors(String linkageSn, Handler handler);

    /**
     * 修改联动了chime的门铃的chime
     *
     * @param doorBellSn           联动chime的门铃的sn
     * @param newChimeId           新的chime
     * @param handler 回调handler
     */
    void setLinkedRingtone(String doorBellSn, int newChimeId, Handler handler);

    /**
     * 根据联动双方的sn删除联动关系
     *
     * @param doorBellSn           联动chime的门铃的sn
     * @param chimeId              需要删除联动的chimeId
     * @param handler 回调handler
     */
    void deleteLinkedChimes(String doorBellSn, List<String> chimeId, Handler handler);
}
