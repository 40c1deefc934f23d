package com.ralrevel.bean;

import android.text.TextUtils;

import com.ralrevel.common.AlarmArmStatus;
import com.ralrevel.common.ArmStatus;
import com.ralrevel.common.BatteryLevel;
import com.ralrevel.common.DeviceStatus;
import com.ralrevel.common.DeviceType;
import com.ralrevel.common.DoorStatus;
import com.ralrevel.common.LightType;
import com.ralrevel.common.SignalLevel;
import com.ralrevel.common.SignalType;
import com.ralrevel.common.VTHArmStatus;
import com.ralrevel.constant.DeviceModelImageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member except cloudStorageStatus has a default, so implementers override only what
 * applies; the defaults describe an owned cloud device with no groups, channels, battery or signal
 * data. A Java interface, so that Kotlin callers read its getters as properties (entity.sn).
 */
public interface IDeviceEntity extends IDeviceUIStatus, IDeviceCloudStorageStatus {

    // 设备是否属于指定分组
    default boolean belongGroup(String groupId) {
        // Null or empty groupId always gives false. With the default empty getGroupOrgs list the
        // result is always false, so implementers must override getGroupOrgs for grouping to work.
        if (TextUtils.isEmpty(groupId)) return false;
        for (DeviceOrgEntity org : getGroupOrgs()) {
            if (org.isBelongGroupId(groupId)) return true;
        }
        return false;
    }

    //主机布撤防状态
    default void changeArmStatus(String status) {}

    //主机返回的撤防类型
    default void changeDisAlarmTypeStr(String type) {}

    //主机返回的防拆状态
    default void changeHubTamper(String status) {}

    //主机系统状态
    default void changeSystemStatus(String status) {}

    //可视门铃防布撤状态
    default void changeVTHDefenceStatus(String defence) {}

    // 报警设备布撤防状态
    default void changeAlarmDefenceStatus(int defenceStatus) {}

    default Integer getFlowReChargeStatus() { return null; }

    default LightType getLightLevel() { return null; }

    default String getOffTime() { return ""; }

    default void setPrivacyStatus(String status, String channelId, Long triggerTime) {}

    default void setPrivacyStatus(String status, String channelId) { setPrivacyStatus(status, channelId, null); }

    default void setPrivacyStatus(String status) { setPrivacyStatus(status, "", null); }

    default void setDeviceOnlineStatus(int onlineStatus) {}

    default void setOfflineTime(String offlineTime) {}

    /**
     * 电量相关的
     */
    default Integer getElectricity() { return null; }
    default boolean isBatteryCharge() { return false; }
    default BatteryLevel getBatteryLevel() { return null; }

    default boolean hasBatteryManagementPermission() { return false; }

    default boolean isCloudStoragePackagePro() { return false; }

    /**
     * 信号强度
     */
    default Integer getSignalStrength() { return null; }
    /**
     * 信号强度
     */
    default SignalLevel getSignalLevel() { return null; }

    /**
     * 信号类型
     */
    default SignalType getSignalType() { return null; }

    default boolean hasPermission() { return false; }

    default boolean onlyCallingPermission() { return false; }
    //门禁状态获取
    default DoorStatus getDoorStatusEnum() { return DoorStatus.NORMAL; }
    //布撤防状态
    default ArmStatus getArmStatusEnum() { return null; }

    //设备状态
    default DeviceStatus getDeviceStatusEnum() { return DeviceStatus.NORMAL; }

    //是否支持布撤防设置
    default boolean supportArmSetting() { return false; }

    default boolean isShareDevice() { return false; }

    /**
     * Defaults pair owner true with share false; keep the two consistent when overriding either.
     */
    default boolean isOwnerDevice() { return true; }

    default boolean isRemainingShow() { return false; }

    //是否双摄像头
    default boolean isDoubleCamera() { return false; }

    default List<DeviceOrgEntity> getGroupOrgs() { return new ArrayList<>(); }

    //机箱是否被入侵
    default boolean isChassisIntruded() { return false; }

    /**
     * isOnline and isOffline are independent and both default to false, so an entity may report
     * neither state.
     */
    default boolean isOnline() { return false; }

    default boolean isOffline() { return false; }

    default String getIconUrl() { return ""; }

    default String getIconUrl(DeviceModelImageType type) { return ""; }

    default String getLogoColor() { return ""; }

    default boolean getBatteryCharging() { return false; }

    //设备支持的能力
    default String getDeviceAbility() { return ""; }

    default boolean isSolarControllerConnectStateOff() { return false; }
    default boolean isChannelEntity() { return false; }

    default boolean isSmartPass() { return false; }

    /**
     * Derived from fromCloud, which defaults to true, so this is false unless fromCloud is
     * overridden. Override fromCloud rather than this property.
     */
    default boolean isLocalDevice() { return !fromCloud(); }

    default String getSn() { return ""; }

    default String getChannelId() { return ""; }

    default List<String> getChildRelateDevices() { return new ArrayList<>(); }

    //4G 相关
    default boolean is4GDevice() { return false; }
    default boolean isNewFishEye() { return false; }
    //支持4G 套餐
    default boolean support4G() { return false; }

    default boolean isSupportScaleSwitch() { return false; }

    default List<ChannelEntity> getChannels() { return new ArrayList<>(); }

    default List<IDeviceEntity> getRenteRex() { return new ArrayList<>(); }

    default String getDisAlarmTypeStr() { return ""; }

    default String getCoBrandingEmail() { return ""; }

    default String getCoBrandingDesc() { return ""; }

    default String getCompanyLogo() { return ""; }

    default String getCompanyPhone() { return ""; }

    default String getCompanyAddress() { return ""; }

    default String getPTZChannelId() { return ""; }

    default String getCoBrandingName() { return ""; }

    // 隐私模式是否打开
    default boolean isPrivacyOpen() { return false; }

    default boolean hasPrivacyOperatePermission() { return true; }

    default boolean isSupportPrivacy() { return false; }

    // 默认使用 channelId 作为通知通道
    default String getNotifyChannelId() { return getChannelId(); }

    default String getTrialPackage() { return ""; }
    // 设备模型名称
    default String getDeviceModelName() { return ""; }

    default String getDeviceName() { return ""; }

    // 设备端口号
    default String getDevicePort() { return ""; }

    default boolean supportDeposit() { return false; }

    default boolean isSupportPTZLock() { return false; }

    default boolean fromCloud() { return true; }

    default DeviceType getDeviceType() { return DeviceType.OTHER; }

    /**
     * With the default, an entity never reports the same content, even when compared with itself.
     */
    default boolean isSameContent(IDeviceEntity other) { return false; }

    default ExtraDeviceFiledVO getDeviceExtraDeviceFiledVO() { return null; }

    default VTHArmStatus getVTHArmEnum() { return null; }

    default AlarmArmStatus getAlarmArmStatus() { return null; }

    default boolean supportCloudStorage() { return false; }
}
