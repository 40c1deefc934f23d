package app.devicecontrol;

import android.os.Handler;

/**
 * 用来描述门铃和Chime联动的能力接口
 */
public interface ChimeLinkageOps {
    /**
     * @param deviceType     设备类型
     * @param sn             设备的sn
     * @param handler   回调handler
     */
     void queryLinkedDevices(int deviceType, String sn, final Handler handler);

     /**
      * Takes the same parameters as queryLinkedDevices: device type, device sn and the callback
      * handler.
      */
     void queryLinkedChimes(int deviceType, String sn, final Handler handler);


    /**
     * 保存联动关系
     *
     * @param deviceType     设备类型
     * @param doorBellSn     门铃的sn
     * @param channelNumber  通道号
     * @param chimeSn        chime的sn
     * @param chimeId        chime的id
     * @param handler 回调handler
     */
     void saveLinkage(int deviceType, String doorBellSn, int channelNumber, final String chimeSn, int chimeId, final Handler handler);

    /**
     * 删除联动绑定关系
     *
     * @param deviceType        设备类型
     * @param doorBellSn        门铃的sn
     * @param chimeId           鈴鐺的ID
     * @param handler    回调handler
     */
     void deleteLinkage(int deviceType, String doorBellSn, int chimeId, Handler handler);


    /**
     * 查询门铃和Chime的联动关系，返回联动关系
     *
     * @param deviceType         设备类型
     * @param doorBellSn         门铃的sn
     * @param handler 回调handler
     */
     void queryLinkageStatus(int deviceType, String doorBellSn, Handler handler);
}
