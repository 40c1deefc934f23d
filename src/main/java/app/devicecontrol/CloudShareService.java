/*
 * Declares device-sharing operations: looking up a device's share info, submitting deposit data,
 * sharing selected devices, creating a share link and sharing with friends, plus uninit. None
 * returns a value, and every method except uninit is given an Android Handler for reporting back,
 * so callers get results through that Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.devicemodule.devicemanager_base.mvp.bean.DeviceDepositBean;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;

import java.util.ArrayList;
import java.util.List;

public interface CloudShareService {

    /**
     * 查询分享码，设备的url
     *
     * @param handler
     * @param deviceID
     */
    void queryShareInfo(Handler handler, String deviceID);

    /**
     * 提交存证信息
     */
    void submitDeposit(boolean isDeposit, Handler handler, String sn, String title, String summary, String inputAlgo, String inputHash, String inputLabel, DeviceDepositBean mDeviceDepositBean);

    void shareDevices(Handler handler, String url, String previewUrl, String expirationTime, String shareChannel, List<Device> devicesSelectedShare, int shareType);

    void createShareLink(Handler handler, String deviceName, String previewUrl, String deviceId, String channelId, String channelName, String thumbUrl);

    void shareWithFriends(Handler handler, String url, ShareFriendInfo shareFriendInfo, final ArrayList<ShareFriendInfo> listFetch);
    void uninit();
}
