/*
 * Playback model that adds record-calendar queries, a backup-rights check and downloads to
 * PlayModel. Local devices are queried through the NetSDK after a DeviceLoginCall logs in, and
 * cloud devices through the Sass provider. Each query runs on the inherited rxThread and answers
 * on the caller's Handler, with what 1 carrying the result and what 2 a failure. Downloads go
 * straight to RecordDownloadHelper on the caller's thread.
 */
package com.mm.android.chb.playmodule.mvp.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.dhsdk.play.CellWindowMode;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORD_STATUS;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.base.DeviceLoginCall;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playphone.playback.download.RecordDownloadHelper;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

public class PlaybackRecordModel extends PlayModel implements PlaybackModel {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean enabled = false;


    /**
     * Wraps the device in a WindowInfo so DeviceLoginCall can log in; the login callback then
     * queries the month with the resulting handle.
     */
    public void queryLocalRecordMask(final Device device, final int channelId, final int year, final int month, final int recordType, final Handler handler) {
        WindowInfo windowInfo = new WindowInfo();
        windowInfo.setDevice(device);
        DeviceLoginCall deviceLoginCall = new DeviceLoginCall(handler, windowInfo) {
            @Override
            public void onLoginResult(int loginHandle, long netHandle) throws BusinessException {
                // The query starts at 00:00:00 on the first day of the given month and passes null
                // as the end time.
                NET_TIME startTime = TimeUtils.toNetTime(year, month, 1, 0, 0, 0);
                NET_RECORD_STATUS netRecordStatus = new NET_RECORD_STATUS();
                Message msg;
                if (INetSDK.QueryRecordStatus(netHandle, channelId, 0, startTime, null, netRecordStatus, 5000)) {
                    // Each flag equal to 1 becomes true and any other value false, giving one
                    // boolean per entry of the SDK's flag array. On failure, the SDK's last error
                    // code is posted as what 2 instead.
                    boolean[] data = new boolean[netRecordStatus.flag.length];
                    for (int i = 0; i < netRecordStatus.flag.length; i++) {
                        data[i] = netRecordStatus.flag[i] == 1;
                    }
                    msg = handler.obtainMessage(1, data);
                } else {
                    msg = handler.obtainMessage(2, INetSDK.GetLastError());
                }

                msg.sendToTarget();
            }
        };
        rxThread.createThread(deviceLoginCall);
    }

    /**
     * No login step: the cloud service is asked for the month's masks using the device's ip field
     * and the channel id as text, and the array is posted unchanged as what 1.
     */
    public void queryCloudRecordMask(final Device device, final int channelId, final int year, final int month, final int recordType, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean[] masks = ProviderManager.getSassProvider().queryDeviceRecordMask(device.getIp(), String.valueOf(channelId), year, month, RecordInfo.RecordEventType.SaasDeviceAll, 15000);
                handler.obtainMessage(1, masks).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void downloadByTime(WindowInfo windowInfo, CellWindowMode cellWindowMode, NET_TIME start, NET_TIME end, List<RecordFileInfoV1> recordFileInfos) {
        // The helper receives whether the window is split TopBottom, the constant 3, and start and
        // end parsed from each NET_TIME's text with the pattern yyyy-MM-dd HH:mm:ss, so that text
        // must follow this pattern.
        RecordDownloadHelper.INSTANCE.downloadRecordList(windowInfo, cellWindowMode == CellWindowMode.TopBottom, recordFileInfos, 3
                , TimeUtils.getStampTime(start.toString(), "yyyy-MM-dd HH:mm:ss"), TimeUtils.getStampTime(end.toString(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void queryBackupRights(final WindowInfo windowInfo, final Handler handler) {
        // After login, asks the device about the AuthBackup and Backup rights for the device's
        // user name.
        DeviceLoginCall downloadRecords = new DeviceLoginCall(handler, windowInfo) {
            @Override
            public void onLoginResult(int errorCode, long loginHandle) {
                Device device = PlayHelper.getWindowDevice(windowInfo);
                Message msg;
                if (device == null) {
                    msg = handler.obtainMessage(2, -1);
                } else {
                    IN_QueryRights inQueryRights = new IN_QueryRights();
                    inQueryRights.nUserName = device.getUserName();
                    inQueryRights.rights = new String[]{"AuthBackup", "Backup"};
                    OUT_QueryRights outQueryRights = new OUT_QueryRights();
                    boolean ret = CommonConfigServer.instance().queryRightList(loginHandle, inQueryRights, outQueryRights);
                    // Reply code: 7003 when the query sets nErrorCode to -7777, otherwise 7002
                    // when it succeeded, otherwise 7001. A window without a device posts what 2
                    // with -1 instead.
                    int code = 7001;
                    if (outQueryRights.nErrorCode == -7777) {
                        code = 7003;
                    } else if (ret) {
                        code = 7002;
                    }
                    msg = handler.obtainMessage(1, code);
                }
                msg.sendToTarget();
            }
        };
        rxThread.createThread(downloadRecords);
    }

    @Override
    public void downloadFiles(WindowInfo windowInfo, CellWindowMode cellWindowMode, List<RecordFileInfoV1> downLoadFiles, boolean isStop) {
        // A null or empty list starts nothing. Otherwise the files go to the helper with the
        // constant 4 and -1 for both times, where downloadByTime passes real time stamps.
        if (downLoadFiles != null && !downLoadFiles.isEmpty()) {
            RecordDownloadHelper.INSTANCE.downloadRecordList(windowInfo, cellWindowMode == CellWindowMode.TopBottom, downLoadFiles, 4
                    , -1L, -1L);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
