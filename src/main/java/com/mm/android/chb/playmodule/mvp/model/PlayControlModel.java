package com.mm.android.chb.playmodule.mvp.model;

import android.os.Handler;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

/**
 * Control operations for live windows on top of the shared play model. Implementations supply
 * group lookups, PTZ, recording, talk, audio, window layout and device login. Most calls take a
 * Handler for their result.
 */
public interface PlayControlModel extends PlayModelApi {
    Group getGroup(int groupId);
    List<Group> getGroupList(int groupId);
    void setWindowSound(WindowInfo windowInfo, boolean isSound,String deviceSn,Handler handler);
    void setWindowStreamType(final WindowInfo windowInfo, int streamType, Handler handler);
    void setWindowStream(WindowInfo windowInfo, String time, Handler handler);
    void connectChannel(DeviceEntity deviceEntity,ChannelEntity channelEntity, final Handler handler);

    /**
     * Default is a no-op, so implementers that do not track state changes need not override it.
     */
    default void onStateChange(String deviceSn, int channelId, int streamType, int encrypt){
    }

    /**
     * No-op unless overridden. Same for selectChannel below.
     */
    default void selectChannels(String clusterSn, List<Integer> splitChannel, Handler handler) {
    }

    default void selectChannel(String clusterSn, int channelId, Handler handler){
    }

    /** The device that the model's next commands act on; no-op unless overridden, like selectChannel. */
    default void selectDevice(String deviceSn) {
    }

    /**
     * Turns a ball camera's channel towards a point of its picture (pixels of the stream's
     * resolution); no model in the tree sends it, so a model without it does nothing.
     */
    default void setBallPosition(String deviceSn, int channelId, int x, int y) {
    }

    /**
     * PTZ move. The operation code is passed as a byte.
     */
    void ptzMove(boolean isContinue, int move, byte op, int p, WindowInfo windowInfo, Handler handler);

    /**
     * Op and p are both bytes here, unlike ptzMove, where p is an int.
     */
    void ptzControl2(int v, boolean statue, byte op, byte p, WindowInfo windowInfo);

    void deleteDevice(String deviceSn, Handler handler);

    void releaseAll();

    void saveDeviceName(String saveName, String name);

    void verifyCloudPassword(String accountType, String countryCode, String phoneNumber, String password, Handler handler);

    void loginDevice(String phone, String user, String pwd, Handler handler);

    void registerDevice(String localDevice, String name, String pwd, Handler handler);

    void toggleRecord(WindowInfo windowInfo, boolean startStream, Handler handler);

    void modifyChannel(DeviceEntity deviceEntity,ChannelEntity channelEntity, boolean isMore, Handler handler);

    void updateDeviceSetting(DeviceEntity deviceEntity, int requestCode, int deviceId, int channelId, Handler handler);

    void setRecordSwitch(boolean visible, Handler handler);

    void stopRecord(WindowInfo windowInfo, Handler mainHandler);

    void snapshot(WindowInfo windowInfo, Handler handler);

    void setWindowAudio(WindowInfo windowInfo, boolean mute, Handler handler);

    void setWindowMute(WindowInfo windowInfo, boolean soundOpen, Handler handler);

    void logoutDevice(String userName,String pwd, Handler handler);

    /**
     * The storage (SD card) state of a cloud device (PlayPresenter2.queryDeviceIp, whose view offers
     * the card repair on error 3068, storage abnormal): the capacity query posts what 1 with the
     * storage, a failure what 2 with the error code in arg1.
     */
    default void logoutDevice(final String deviceSn, final Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                handler.obtainMessage(1, ProviderManager.getSassProvider().storageCapacityGet(deviceSn, 15000)).sendToTarget();
            }
        });
    }

    void openWindow(WindowInfo info, Handler mainHandler);

    void closeWindow(WindowInfo info, Handler mainHandler);

    void stopPlay(WindowInfo info, Handler mainHandler);

    void toggleTalk(final WindowInfo info, final boolean enabled, Handler mainHandler);

    void toggleAudio(final WindowInfo info, final boolean enabled, Handler mainHandler);

    void setRecordMode(WindowInfo windowInfo, Handler handler, int play);

    void setWindowRecord(WindowInfo windowInfo, int progress,Handler handler,int windowCount,String deviceName);

    void setWindowsMaximized(boolean windowsLayout, int windows, List<WindowInfo> isPlay, Handler handler);

    void switchPlayManager(int playback, DMSSPlayManager type, int position, Handler handler);

    void loginChannel(DeviceEntity deviceEntity,ChannelEntity channelEntity, String pwd, boolean saveDevice, Handler handler);

    void ptzOperate(PTZDispatcher.PtzOperationType operationType, boolean useExtendMode, WindowInfo windowInfo, boolean isStart, int speed);

    /**
     * Resets the PTZ of the given channels of a device (both play models answer it); a model
     * without PTZ does nothing.
     */
    default void resetPtz2(String deviceSN, List<Integer> chanId, Handler handler) {
    }
}
