package com.mm.android.chb.playmodule.mvp.model;

import android.os.Handler;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mm.db.Group;

import java.util.List;

/**
 * The control model of the door and preview presenters: DevicePlayControlModel implements it, the
 * door-station lock model extends it, and SMBLormeVik keeps a DevicePlayControlModel as its
 * PlayControlModel, so it is a PlayControlModel. Its members are the ones DevicePlayControlModel
 * overrides beyond PlayControlModel. The calls that PlayPresenter makes on it under other names
 * (queryChannelOnline, saveSplitMode, ...) are named by no implementer.
 */
public interface DoorCallModel extends PlayControlModel {
    void querySuperWhiteLight(WindowInfo window, Handler handler);
    void controlRainBrush(DeviceEntity device, int action, int speed, int times, Handler handler);
    void ptzControl2(PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo, boolean isZoomFocus, int extend);
    void ptzControlNetSdk(int control, boolean isStop, byte step1, byte step2, WindowInfo windowInfo);
    void queryAccessControlType(WindowInfo windowInfo, Handler handler, int channel);
    void openAccessControl(WindowInfo windowInfo, int channel, Handler handler, int openId, String userID);
    void gotoPreset(boolean isTransfer, int control, byte pan_speed, int presetNum, WindowInfo windowInfo, Handler handler);
    void release();
    void autoCalibration(String deviceSN, int position, Handler handler);
    void resetPtz2(String deviceSN, List<Integer> chanId, Handler handler);
    void configureLetrack(WindowInfo windowInfo, Handler handler);
    void queryStorageCapacity(String deviceSN, Handler handler);
    void startChannelSiren2(WindowInfo windowInfo, boolean started, String channelId, Handler handler);
    void stopChannelSiren2(WindowInfo windowInfo, boolean started, Handler handler);
    void stopDeviceAlarmSound2(WindowInfo windowInfo, Handler handler);
    void openDoor2(WindowInfo windowInfo, int doorId, Handler handler);
    void setMotionDetectRegion(String deviceSN, String channelId, String fromIndex, String toIndex, Handler handler);
    void querySirenLightsStatus2(WindowInfo windowInfo, String channelId, Handler handler);
    void savePreviewWindows(boolean isDoor, int fission, List<WindowInfo> windowInfos, Handler handler);
    void setSuperWhiteLight(WindowInfo windowInfo, boolean open, Handler handler);
    void setWhiteLight(WindowInfo windowInfo, boolean open, Handler handler);
    void getResolution(String userName, String deviceSN, Handler handler);
    void verifyAccount(String userName, String account, String real_pwd, Handler handler);
    void releaseDeviceSession(String deviceSN, String cid);
    void getMotionDetectParam(String deviceSN, String channelId, String detectType, Handler handler);
    void emptyTask(String s, int g, int h, int j);
    void queryPtzRights(WindowInfo windowInfo, boolean checkAbility, Handler handler);
    void queryRecordTime(int planType, DMSSPlayManager manager, int channelId, Handler handler);
    void setPrivacyMode(DeviceEntity deviceEntity, ChannelEntity channel, String status, boolean canSee, Handler handler);
    List<Group> getGroups(int groupType);
    void queryMemoryPreview(boolean isDoor, Handler handler);
    void queryLightOrSirenAbility(WindowInfo windowInfo, boolean isDevice, Handler handler);
    void queryLeaveWordAbility(WindowInfo windowInfo, Handler handler);
    void queryWiperAbility(WindowInfo windowInfo, Handler handler);
    void queryAudioEncodeControl(DeviceEntity deviceEntity, ChannelEntity entity, Handler handler);
    void setAudioEncodeControl(DeviceEntity deviceEntity, ChannelEntity entity, boolean isOpen, Handler handler);
}
