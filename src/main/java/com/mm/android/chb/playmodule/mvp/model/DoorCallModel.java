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
 * overrides beyond PlayControlModel; a model that does not answer one (VthPreviewStub, whose own
 * members are empty too) does nothing and posts nothing to the handler. The calls that
 * PlayPresenter makes on it under other names (queryChannelOnline, saveSplitMode, ...) are named
 * by no implementer.
 */
public interface DoorCallModel extends PlayControlModel {
    default void querySuperWhiteLight(WindowInfo window, Handler handler) {
    }
    default void controlRainBrush(DeviceEntity device, int action, int speed, int times, Handler handler) {
    }
    default void ptzControl2(PTZDispatcher.PtzOperationType operationType, boolean actionUp, WindowInfo windowInfo, boolean isZoomFocus, int extend) {
    }
    default void ptzControlNetSdk(int control, boolean isStop, byte step1, byte step2, WindowInfo windowInfo) {
    }
    default void queryAccessControlType(WindowInfo windowInfo, Handler handler, int channel) {
    }
    default void openAccessControl(WindowInfo windowInfo, int channel, Handler handler, int openId, String userID) {
    }
    default void gotoPreset(boolean isTransfer, int control, byte pan_speed, int presetNum, WindowInfo windowInfo, Handler handler) {
    }
    default void release() {
    }
    default void autoCalibration(String deviceSN, int position, Handler handler) {
    }
    default void resetPtz2(String deviceSN, List<Integer> chanId, Handler handler) {
    }
    default void configureLetrack(WindowInfo windowInfo, Handler handler) {
    }
    default void queryStorageCapacity(String deviceSN, Handler handler) {
    }
    default void startChannelSiren2(WindowInfo windowInfo, boolean started, String channelId, Handler handler) {
    }
    default void stopChannelSiren2(WindowInfo windowInfo, boolean started, Handler handler) {
    }
    default void stopDeviceAlarmSound2(WindowInfo windowInfo, Handler handler) {
    }
    default void openDoor2(WindowInfo windowInfo, int doorId, Handler handler) {
    }
    default void setMotionDetectRegion(String deviceSN, String channelId, String fromIndex, String toIndex, Handler handler) {
    }
    default void querySirenLightsStatus2(WindowInfo windowInfo, String channelId, Handler handler) {
    }
    default void savePreviewWindows(boolean isDoor, int fission, List<WindowInfo> windowInfos, Handler handler) {
    }
    default void setSuperWhiteLight(WindowInfo windowInfo, boolean open, Handler handler) {
    }
    default void setWhiteLight(WindowInfo windowInfo, boolean open, Handler handler) {
    }
    default void getResolution(String userName, String deviceSN, Handler handler) {
    }
    default void verifyAccount(String userName, String account, String real_pwd, Handler handler) {
    }
    default void releaseDeviceSession(String deviceSN, String cid) {
    }
    default void getMotionDetectParam(String deviceSN, String channelId, String detectType, Handler handler) {
    }
    default void emptyTask(String s, int g, int h, int j) {
    }
    default void queryPtzRights(WindowInfo windowInfo, boolean checkAbility, Handler handler) {
    }
    default void queryRecordTime(int planType, DMSSPlayManager manager, int channelId, Handler handler) {
    }
    default void setPrivacyMode(DeviceEntity deviceEntity, ChannelEntity channel, String status, boolean canSee, Handler handler) {
    }
    default List<Group> getGroups(int groupType) {
        return null;
    }
    default void queryMemoryPreview(boolean isDoor, Handler handler) {
    }
    default void queryLightOrSirenAbility(WindowInfo windowInfo, boolean isDevice, Handler handler) {
    }
    default void queryLeaveWordAbility(WindowInfo windowInfo, Handler handler) {
    }
    default void queryWiperAbility(WindowInfo windowInfo, Handler handler) {
    }
    default void queryAudioEncodeControl(DeviceEntity deviceEntity, ChannelEntity entity, Handler handler) {
    }
    default void setAudioEncodeControl(DeviceEntity deviceEntity, ChannelEntity entity, boolean isOpen, Handler handler) {
    }
}
