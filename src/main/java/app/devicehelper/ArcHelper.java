/*
 * Maps the kind of device currently being added to three strings: type, sensing method and model.
 * getDeviceInfo walks an if/else chain that asks DeviceRepository.getAddDeviceInfo() about one
 * device kind after another, with two branches testing the passed model name instead. The first
 * match writes its three strings into a single static DeviceInfo2. That same instance is logged
 * and returned on every call, so each call overwrites what earlier callers received, and when
 * nothing matches all three fields become empty strings.
 */
package app.devicehelper;

import app.session.DeviceRepository;

import com.mm.android.care.common.utils.LogUtil;

public class ArcHelper {

    /**
     * Created on the first getDeviceInfo call and then reused; it is mutated in place rather than
     * replaced, so a caller that kept an earlier result sees it change on the next call.
     */
    static DeviceInfo2 cachedInfo;

    /**
     * modelName is read only when every flag tested before the curtain branches is false, so a
     * null modelName throws NullPointerException only if the chain gets that far.
     */
    public static  DeviceInfo2 getDeviceInfo(String modelName) {
        // Only the first call creates the object; every later call refills and returns the same
        // one.
        if (cachedInfo == null) {
            cachedInfo = new DeviceInfo2();
        }

        // Branch order is the priority: the first true flag decides the result and later flags are
        // never consulted. For example, if isDoorMagnetismL() and isDoorMagnetism() were both
        // true, the result would be DoorMagnetism with ARD323L-W2, not Magnetomer with ARD323-W2.
        if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
            cachedInfo.type = "DoorMagnetism";
            cachedInfo.senseMethod = "DoorMagnetism";
            cachedInfo.model = "ARD323L-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
            cachedInfo.type = "Magnetomer";
            cachedInfo.senseMethod = "DoorMagnetism";
            cachedInfo.model = "ARD323-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
            cachedInfo.type = "Defence";
            cachedInfo.senseMethod = "PassiveInfrared";
            cachedInfo.model = "ARD1233-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
            cachedInfo.type = "AlarmBell";
            cachedInfo.senseMethod = "AlarmBell";
            cachedInfo.model = "ARA12-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
            cachedInfo.type = "RemoteControl";
            cachedInfo.senseMethod = "RemoteControl";
            cachedInfo.model = "ARA24-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
            cachedInfo.type = "AlarmBell";
            cachedInfo.senseMethod = "AlarmBell";
            cachedInfo.model = "ARA13-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isTalkWarning()) {
            cachedInfo.type = "IntercomSiren";
            cachedInfo.senseMethod = "IntercomSiren";
            cachedInfo.model = "ARA14-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
            cachedInfo.type = "ProRepeater";
            cachedInfo.senseMethod = "ProRepeater";
            cachedInfo.model = "ARA43-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
            cachedInfo.type = "SingleChannel";
            cachedInfo.senseMethod = "SingleChannel";
            cachedInfo.model = "ARM310-W2";
        } else if (modelName.contains(DeviceRepository.MODEL_ARO_CURTAIN)) {
            cachedInfo.type = "Curtain";
            cachedInfo.senseMethod = "Curtain";
            cachedInfo.model = "ARO-CURTAIN-W2";
        } else if (modelName.contains(DeviceRepository.MODEL_ARO_WIN2PIR)) {
            // type and senseMethod match the previous branch, so only model tells them apart;
            // isExternalCurtain further down also yields Curtain, with a third model.
            cachedInfo.type = "Curtain";
            cachedInfo.senseMethod = "Curtain";
            cachedInfo.model = "ARO-WIN2PIR-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
            cachedInfo.type = "UrgencyButton";
            cachedInfo.senseMethod = "UrgencyButton";
            cachedInfo.model = "ARD821-W2";
        } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
            cachedInfo.type = "LEDKeypad";
            cachedInfo.senseMethod = "LEDKeypad";
            cachedInfo.model = "ARK30T-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
            cachedInfo.type = "LCDKeypad";
            cachedInfo.senseMethod = "LCDKeypad";
            cachedInfo.model = "ARK30C-RW2";
        }  else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
            cachedInfo.type = "AlarmRepeaterPro";
            cachedInfo.senseMethod = "AlarmRepeaterPro";
            cachedInfo.model = "ARA46-N-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
            cachedInfo.type = "Smoke";
            cachedInfo.senseMethod = "Smoke";
            cachedInfo.model = "HY-SA21A";
        }  else if (DeviceRepository.getAddDeviceInfo().isCo()) {
            cachedInfo.type = "CarbonMonoxideAlarm";
            cachedInfo.senseMethod = "CarbonMonoxideAlarm";
            cachedInfo.model = "HY-GC21B-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
            cachedInfo.type = "UrgencyButton";
            cachedInfo.senseMethod = "UrgencyButton";
            cachedInfo.model = "ARD822-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
            cachedInfo.type = "PIRCam";
            cachedInfo.senseMethod = "PIRCam";
            cachedInfo.model = "ARD1731-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
            cachedInfo.type = "OutDoorPIRCam";
            cachedInfo.senseMethod = "OutDoorPIRCam";
            cachedInfo.model = "ARD2251E-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
            cachedInfo.type = "WallSwitch";
            cachedInfo.senseMethod = "WallSwitch";
            cachedInfo.model = "ARM7012-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
            cachedInfo.type = "Socket";
            cachedInfo.senseMethod = "Socket";
            cachedInfo.model = "DHI-ICS1-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
            cachedInfo.type = "Socket";
            cachedInfo.senseMethod = "Socket";
            cachedInfo.model = "DHI-ICS2-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
            cachedInfo.type = "Relay";
            cachedInfo.senseMethod = "Relay";
            cachedInfo.model = "ARM7011-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isWater()) {
            cachedInfo.type = "WaterSensor";
            cachedInfo.senseMethod = "WaterSensor";
            cachedInfo.model = "ARD912-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isDual()) {
            cachedInfo.type = "DoubleMethod";
            cachedInfo.senseMethod = "DoubleMethod";
            cachedInfo.model = "ARD2231-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
            cachedInfo.type = "ShockSensor";
            cachedInfo.senseMethod = "ShockSensor";
            cachedInfo.model = "ARD324-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
            cachedInfo.type = "GlassBreak";
            cachedInfo.senseMethod = "GlassBreak";
            cachedInfo.model = "ARD512-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
            cachedInfo.type = "SingleChannel";
            cachedInfo.senseMethod = "SingleChannel";
            cachedInfo.model = "ARM320-W2";
        }  else if (DeviceRepository.getAddDeviceInfo().isMultiChannelP() || DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
            cachedInfo.type = "MultiIOTransmitterP";
            cachedInfo.senseMethod = "MultiIOTransmitterP";
            cachedInfo.model = "ARM9A4-P-W2";
        }else if (DeviceRepository.getAddDeviceInfo().isExternalCurtain()) {
            cachedInfo.type = "Curtain";
            cachedInfo.senseMethod = "Curtain";
            cachedInfo.model = "ARD2631E-W2";
        }else if (DeviceRepository.getAddDeviceInfo().isDualRelay()) {
            cachedInfo.type = "DualChannelRelay";
            cachedInfo.senseMethod = "DualChannelRelay";
            cachedInfo.model = "ARM7022-W2";
        }else if (DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
            cachedInfo.type = "ShockSensor";
            cachedInfo.senseMethod = "ShockSensor";
            cachedInfo.model = "ARD334-W2";
        }else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2()) {
            cachedInfo.type = "AlarmBell";
            cachedInfo.senseMethod = "AlarmBell";
            cachedInfo.model = "ARA15-W2";
        }else if (DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()) {
            cachedInfo.type = "IntercomSiren";
            cachedInfo.senseMethod = "IntercomSiren";
            cachedInfo.model = "ARA16-W2";
        }else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()) {
            cachedInfo.type = "AlarmBell";
            cachedInfo.senseMethod = "AlarmBell";
            cachedInfo.model = "ARA17-W2";
        }else {
            cachedInfo.type = "";
            cachedInfo.senseMethod = "";
            cachedInfo.model = "";
        }
        LogUtil.d("ArcHelper", "type = " + cachedInfo.type + ",senseMethod = " + cachedInfo.senseMethod + ",model =" + cachedInfo.model);
        return cachedInfo;
    }

    /**
     * Holds three public, mutable strings. Every branch of getDeviceInfo assigns all three, so no
     * field keeps a value from an earlier call.
     */
    public static class DeviceInfo2 {
        public String type;
        public String senseMethod;
        public String model;
    }
}
