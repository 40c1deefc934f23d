/*
 * Maps the device currently being added to a fixed triple of type, sense method and model string,
 * kept in one shared static object that each call overwrites. The first branch whose test passes
 * decides the result, so the order of the checks matters wherever two of them could hold at once.
 * Most branches read flags from DeviceAddManager.getDeviceAddInfo(). Two branches instead test
 * whether the passed type string contains a type constant from DeviceAddManager. When nothing
 * matches, all three fields become empty strings. Every call logs the chosen values and then
 * returns the same object.
 */
package app.device;

import com.mm.android.care.common.utils.LogUtil;

import app.deviceadd.DeviceAddManager;

public class DeviceTypeResolver {
    /**
     * Created lazily on the first resolve call and reused after that. Callers that keep the
     * returned reference will see it change on the next resolve, so any values needed later must
     * be copied out first.
     */
    static DeviceInfo2 instance;

    /**
     * Holds the three strings that resolve writes. It has no constructor logic, so its fields stay
     * null until resolve has assigned them.
     */
    public static class DeviceInfo2 {
        public String type;
        public String senseMethod;
        public String model;
    }

    /**
     * Walks an if/else-if chain and stops at the first match, assigning all three fields in that
     * branch. deviceTypeTmp is read only by the two curtain branches, so it is dereferenced only
     * when every flag check before them has failed; at that point it must be non-null, because
     * contains is called on it.
     */
    public static DeviceInfo2 resolve(String deviceTypeTmp) {
        if (instance == null) {
            instance = new DeviceInfo2();
        }
        // This is tested before the plain isDoorMagnetism check, so when both flags are true the
        // result is type DoorMagnetism with model ARD323L-W2, not Magnetomer with ARD323-W2.
        if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetismL()){
            instance.type = "DoorMagnetism";
            instance.senseMethod = "DoorMagnetism";
            instance.model = "ARD323L-W2";
        }
        else if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetism()) {
            instance.type = "Magnetomer";
            instance.senseMethod = "DoorMagnetism";
            instance.model = "ARD323-W2";
        }
        //人体感应
        else if (DeviceAddManager.getDeviceAddInfo().isPir()) {
            instance.type = "Defence";
            instance.senseMethod = "PassiveInfrared";
            instance.model = "ARD1233-W2";
        }
        //无线警号
        else if (DeviceAddManager.getDeviceAddInfo().isWarning()) {
            instance.type = "AlarmBell";
            instance.senseMethod = "AlarmBell";
            instance.model = "ARA12-W2";
        }
        //遥控器
        else if (DeviceAddManager.getDeviceAddInfo().isControl()) {
            instance.type = "RemoteControl";
            instance.senseMethod = "RemoteControl";
            instance.model = "ARA24-W2";
        }
        //户外警号
        else if (DeviceAddManager.getDeviceAddInfo().isOutWarning()) {
            instance.type = "AlarmBell";
            instance.senseMethod = "AlarmBell";
            instance.model = "ARA13-W2";
        }
        //对讲警号
        else if (DeviceAddManager.getDeviceAddInfo().isTalkWarning()) {
            instance.type = "IntercomSiren";
            instance.senseMethod = "IntercomSiren";
            instance.model = "ARA14-W2";
        }
        //无线中继器
        else if (DeviceAddManager.getDeviceAddInfo().isRepeater()) {
            instance.type = "ProRepeater";
            instance.senseMethod = "ProRepeater";
            instance.model = "ARA43-W2";
        }
        else if (DeviceAddManager.getDeviceAddInfo().isSingleChannel()) {
            instance.type = "SingleChannel";
            instance.senseMethod = "SingleChannel";
            instance.model = "ARM310-W2";
        }
        //窗帘吊坠
        else if (deviceTypeTmp.contains(DeviceAddManager.curtainType)) {
            instance.type = "Curtain";
            instance.senseMethod = "Curtain";
            instance.model = "ARO-CURTAIN-W2";
        }
        //双窗帘吊坠
        else if (deviceTypeTmp.contains(DeviceAddManager.win2pirType)) {
            instance.type = "Curtain";
            instance.senseMethod = "Curtain";
            instance.model = "ARO-WIN2PIR-W2";
        }
        //紧急按钮 UrgencyButton
        else if (DeviceAddManager.getDeviceAddInfo().isSingleCheckButton()) {
            instance.type = "UrgencyButton";
            instance.senseMethod = "UrgencyButton";
            instance.model = "ARD821-W2";
        }
        //无线键区
        else if (DeviceAddManager.getDeviceAddInfo().isKeyBoard()) {
            instance.type = "LEDKeypad";
            instance.senseMethod = "LEDKeypad";
            instance.model = "ARK30T-W2";
        }
        //全彩触摸键盘
        else if (DeviceAddManager.getDeviceAddInfo().isLCDKeyBoard()) {
            instance.type = "LCDKeypad";
            instance.senseMethod = "LCDKeypad";
            instance.model = "ARK30C-RW2";
        }
        //警号中继器pro
        else if (DeviceAddManager.getDeviceAddInfo().isRepeaterPro()) {
            instance.type = "AlarmRepeaterPro";
            instance.senseMethod = "AlarmRepeaterPro";
            instance.model = "ARA46-N-W2";
        }
        //烟感
        else if (DeviceAddManager.getDeviceAddInfo().isSmoke()) {
            instance.type = "Smoke";
            instance.senseMethod = "Smoke";
            instance.model = "HY-SA21A";
        }
        //CO
        else if (DeviceAddManager.getDeviceAddInfo().isCo()) {
            instance.type = "CarbonMonoxideAlarm";
            instance.senseMethod = "CarbonMonoxideAlarm";
            instance.model = "HY-GC21B-W2";
        }
        //双按钮紧急求助
        else if (DeviceAddManager.getDeviceAddInfo().isDoubleCheckButton()) {
            // Gives the same type and sense method as the single-button branch above,
            // UrgencyButton; only the model differs, ARD822-W2 against ARD821-W2.
            instance.type = "UrgencyButton";
            instance.senseMethod = "UrgencyButton";
            instance.model = "ARD822-W2";
        }
        //无线带摄像人体感应
        else if (DeviceAddManager.getDeviceAddInfo().isPircam()) {
            instance.type = "PIRCam";
            instance.senseMethod = "PIRCam";
            instance.model = "ARD1731-W2";
        }
        //户外摄像头
        else if (DeviceAddManager.getDeviceAddInfo().isOutPircam()) {
            instance.type = "OutDoorPIRCam";
            instance.senseMethod = "OutDoorPIRCam";
            instance.model = "ARD2251E-W2";
        }
        //墙壁开关
        else if (DeviceAddManager.getDeviceAddInfo().isWallSwitch()) {
            instance.type = "WallSwitch";
            instance.senseMethod = "WallSwitch";
            instance.model = "ARM7012-W2";
        }
        //定时开关
        else if (DeviceAddManager.getDeviceAddInfo().isSmartSwitch()) {
            instance.type = "Socket";
            instance.senseMethod = "Socket";
            instance.model = "DHI-ICS1-W2";
        }
        else if (DeviceAddManager.getDeviceAddInfo().isSmartSwitch2()) {
            instance.type = "Socket";
            instance.senseMethod = "Socket";
            instance.model = "DHI-ICS2-W2";
        }
        //迷你继电器
        else if (DeviceAddManager.getDeviceAddInfo().isRelay()) {
            instance.type = "Relay";
            instance.senseMethod = "Relay";
            instance.model = "ARM7011-W2";
        }
        //水感
        else if (DeviceAddManager.getDeviceAddInfo().isWater()) {
            instance.type = "WaterSensor";
            instance.senseMethod = "WaterSensor";
            instance.model = "ARD912-W2";
        }
        //双鉴
        else if (DeviceAddManager.getDeviceAddInfo().isDual()) {
            instance.type = "DoubleMethod";
            instance.senseMethod = "DoubleMethod";
            instance.model = "ARD2231-W2";
        }
        //门磁报(震动感应)
        else if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetismPro()) {
            instance.type = "ShockSensor";
            instance.senseMethod = "ShockSensor";
            instance.model = "ARD324-W2";
        }
        //玻璃破碎
        else if (DeviceAddManager.getDeviceAddInfo().isGlassBreak()) {
            instance.type = "GlassBreak";
            instance.senseMethod = "GlassBreak";
            instance.model = "ARD512-W2";
        }
        // 多功能T
        else if (DeviceAddManager.getDeviceAddInfo().isSingleChannelPro()) {
            instance.type = "SingleChannel";
            instance.senseMethod = "SingleChannel";
            instance.model = "ARM320-W2";
        }
        //多功能WTY
        else if (DeviceAddManager.getDeviceAddInfo().isMultiChannelP()) {
            instance.type = "MultiIOTransmitterP";
            instance.senseMethod = "MultiIOTransmitterP";
            instance.model = "ARM9A4-P-W2";
        }
        //多功能T
        else if (DeviceAddManager.getDeviceAddInfo().isMultiChannel()) {
            // Produces exactly the values of the isMultiChannelP branch. Because that branch is
            // tested first, this one is reached only when isMultiChannelP is false.
            instance.type = "MultiIOTransmitterP";
            instance.senseMethod = "MultiIOTransmitterP";
            instance.model = "ARM9A4-P-W2";
        }
        //窗帘(户外)
        else if (DeviceAddManager.getDeviceAddInfo().isExternalCurtain()) {
            instance.type = "Curtain";
            instance.senseMethod = "Curtain";
            instance.model = "ARD2631E-W2";
        }
        //双路迷你继电器
        else if (DeviceAddManager.getDeviceAddInfo().isDualRelay()) {
            instance.type = "DualChannelRelay";
            instance.senseMethod = "DualChannelRelay";
            instance.model = "ARM7022-W2";
        }
        //门磁增强型
        else if (DeviceAddManager.getDeviceAddInfo().isDoorDetector2Plus()) {
            instance.type = "ShockSensor";
            instance.senseMethod = "ShockSensor";
            instance.model = "ARD334-W2";
        }
        //无线警号(全彩)
        else if (DeviceAddManager.getDeviceAddInfo().isExternalSiren2()) {
            // AlarmBell is also the type for ARA12-W2, ARA13-W2 and ARA17-W2. Only the model
            // string tells these devices apart.
            instance.type = "AlarmBell";
            instance.senseMethod = "AlarmBell";
            instance.model = "ARA15-W2";
        }
        //对讲分机(全彩)
        else if (DeviceAddManager.getDeviceAddInfo().isIntercomSpeaker()) {
            instance.type = "IntercomSiren";
            instance.senseMethod = "IntercomSiren";
            instance.model = "ARA16-W2";
        }
        //警号中继器pro(全彩)
        else if (DeviceAddManager.getDeviceAddInfo().isExternalSiren2Pro()) {
            instance.type = "AlarmBell";
            instance.senseMethod = "AlarmBell";
            instance.model = "ARA17-W2";
        } else {
            // Empty strings rather than null. Without this, fields left over from the previous
            // call would be returned unchanged, because the object is shared.
            instance.type = "";
            instance.senseMethod = "";
            instance.model = "";
        }

        // Logs on every call, including when the fallback produced empty values.
        LogUtil.d("ArcHelper", "type = " + instance.type + ",senseMethod = " + instance.senseMethod + ",model =" + instance.model);
        // Returns the shared static object, not a copy.
        return instance;
    }
}
