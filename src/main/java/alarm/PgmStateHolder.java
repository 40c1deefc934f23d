package alarm;

import com.company.NetSDK.NET_IN_SET_ALARMMODE;
import com.company.NetSDK.NET_IN_SET_BYPASSMODE;
import com.company.NetSDK.NET_IN_SET_OUTPUT_STATE;
import com.company.NetSDK.NET_OUT_GET_OUTPUT_STATE;
import com.company.NetSDK.NET_ZONE_STATUS;
import com.mm.android.mobilecommon.login.LoginHandle;

/**
 * The wired alarm box's state as its screens read it: the areas with their zones, each area's arm
 * mode, the zones' bypass modes, the areas' zone status and the siren and alarm output states.
 * The screens set the login handle and load on a worker thread, then read the static fields; the
 * arm, bypass and output settings are sent through the same login.
 */
public class PgmStateHolder {
    private static final int WAIT_TIME = 5000;
    private static final int MAX_AREAS = 8;
    private static final int MAX_ZONES = 64;
    /** Output types of NET_IN_SET_OUTPUT_STATE.emType: a siren, or an alarm (PGM) output. */
    private static final int OUTPUT_SIREN = 1, OUTPUT_ALARM = 2;

    public static AreaInfoList areaInfo = new AreaInfoList();
    public static ArmModeList armModes = new ArmModeList();
    public static BypassModeList bypassModes = new BypassModeList();
    /** The bypass modes as the zone screens last read or set them (the same list as bypassModes). */
    public static BypassModeList zoneModes = bypassModes;
    public static AreaStatusList areaStatus = new AreaStatusList();
    public static NET_OUT_GET_OUTPUT_STATE sirenOutputState;
    public static NET_OUT_GET_OUTPUT_STATE outputState;

    private static final PgmStateHolder instance = new PgmStateHolder();
    private long loginHandle;
    private final SetResult lastResult = new SetResult();

    public static PgmStateHolder getInstance() {
        return instance;
    }

    public void setLoginHandle(LoginHandle handle) {
        loginHandle = handle == null ? 0 : handle.handle;
    }

    public boolean loadAreaInfo() {
        AreaInfoList info = new AreaInfoList();
        if (!unnamedSdkCall(loginHandle, info, WAIT_TIME)) return false;
        areaInfo = info;
        return true;
    }

    public boolean loadArmModes() {
        ArmModeList modes = new ArmModeList();
        if (!unnamedSdkCall(loginHandle, modes, WAIT_TIME)) return false;
        armModes = modes;
        return true;
    }

    /** Loads the bypass modes of the given zones (zone numbers, count of them). */
    public boolean loadBypassModes(int[] zones, int count) {
        BypassModeList modes = new BypassModeList();
        modes.nZoneNum = count;
        System.arraycopy(zones, 0, modes.arrZones, 0, count);
        if (!unnamedSdkCall(loginHandle, modes, WAIT_TIME)) return false;
        bypassModes = zoneModes = modes;
        return true;
    }

    public boolean loadAreaStatus() {
        AreaStatusList status = new AreaStatusList();
        if (!unnamedSdkCall(loginHandle, status, WAIT_TIME)) return false;
        areaStatus = status;
        return true;
    }

    public boolean querySirenOutputState() {
        OutputStateQuery query = new OutputStateQuery(OUTPUT_SIREN);
        if (!unnamedSdkCall(loginHandle, query, WAIT_TIME)) return false;
        sirenOutputState = query.stuOut;
        return true;
    }

    public boolean queryOutputState() {
        OutputStateQuery query = new OutputStateQuery(OUTPUT_ALARM);
        if (!unnamedSdkCall(loginHandle, query, WAIT_TIME)) return false;
        outputState = query.stuOut;
        return true;
    }

    public boolean setAlarmMode(NET_IN_SET_ALARMMODE in) {
        return set(in);
    }

    /** Sends the bypass mode; on the device's yes the zones' modes take it (isResultOk tells the answer). */
    public boolean setBypassMode(NET_IN_SET_BYPASSMODE in) {
        if (!set(in)) return false;
        if (lastResult.bResult) {
            for (int i = 0; i < in.nZoneNum; i++) {
                int zone = in.arrZones[i];
                if (zone > 0 && zone <= MAX_ZONES) zoneModes.arrModes[zone - 1] = in.emType;
            }
        }
        return true;
    }

    public boolean setOutputState(NET_IN_SET_OUTPUT_STATE in) {
        return set(in);
    }

    /** Whether the device accepted the last setting that went through. */
    public boolean isResultOk() {
        return lastResult.bResult;
    }

    private boolean set(Object in) {
        lastResult.bResult = false;
        return unnamedSdkCall(loginHandle, in, lastResult, WAIT_TIME);
    }

    public static class AreaInfo {
        public int nZoneRet;
        public int[] arrZones = new int[MAX_ZONES];
    }

    public static class AreaInfoList {
        public AreaInfo[] stuAreaInfo = new AreaInfo[MAX_AREAS];
        {
            for (int i = 0; i < MAX_AREAS; i++) stuAreaInfo[i] = new AreaInfo();
        }
    }

    public static class ArmMode {
        public int emArmState;
    }

    public static class ArmModeList {
        public ArmMode[] stuArmMode = new ArmMode[MAX_AREAS];
        {
            for (int i = 0; i < MAX_AREAS; i++) stuArmMode[i] = new ArmMode();
        }
    }

    public static class BypassModeList {
        public int nZoneNum;
        public int[] arrZones = new int[MAX_ZONES];
        public int[] arrModes = new int[MAX_ZONES];
    }

    public static class AreaStatus {
        public int nArea;
        public int nZoneRet;
        public NET_ZONE_STATUS[] stuZoneStatus = new NET_ZONE_STATUS[MAX_ZONES];
        {
            for (int i = 0; i < MAX_ZONES; i++) stuZoneStatus[i] = new NET_ZONE_STATUS();
        }
    }

    public static class AreaStatusList {
        public AreaStatus[] stuAreaStatus = new AreaStatus[MAX_AREAS];
        {
            for (int i = 0; i < MAX_AREAS; i++) {
                stuAreaStatus[i] = new AreaStatus();
                stuAreaStatus[i].nArea = i + 1;
            }
        }
    }

    public static class OutputStateQuery {
        public final int emType;
        public final NET_OUT_GET_OUTPUT_STATE stuOut = new NET_OUT_GET_OUTPUT_STATE();

        OutputStateQuery(int emType) {
            this.emType = emType;
        }
    }

    public static class SetResult {
        public boolean bResult;
    }

    /** The device SDK call for this is named nowhere in the tree: it fails, as a device that doesn't answer. */
    private static boolean unnamedSdkCall(Object... args) {
        return false;
    }
}
