package app.session;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp;
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.base.cloud.commonmodule.LoginSAASModule;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.AlarmPartDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.channelname.ChannelNameModule;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.CountryBean;
import com.mm.android.care.common.entity.GreyReleaseBean;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.cloud.SiteEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.db.AlarmBoxDevice;
import com.mm.android.care.common.mm.db.AlarmChannelManager;
import com.mm.android.care.common.mm.db.ChannelManager;
import com.mm.android.care.common.mm.db.DBHelper;
import com.mm.android.care.common.mm.db.DoorDevice;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.Aes256Utils;
import com.mm.android.care.common.utils.CommonHelper;
import com.mm.android.care.common.utils.DeviceUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.deviceaddbase.bean.AddDeviceInfo;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.deviceaddbase.helper.CityHelper;
import com.mm.android.mobilecommon.ext.HwidExtKt;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import app.core2.UserSession;
import app.devicehelper.ArcHelper;
import app.resources2.StringResourceIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备仓库实现类，负责添加设备相关的业务操作
 */
public class DeviceRepository implements DeviceOperator {
    public static String TYPE_BALL = "ball";
    public static String MODEL_DH_ERC210_PE = "DH-ERC210-PE";
    public static String MODEL_DH_WBH5_30AC_05PC = "DH-WBH5-30AC-05PC";
    public static String TYPE_VTO = "VTO";
    public static String MODEL_DH_YR210G_HP = "DH-YR210G-HP";
    public static String MODEL_DH_WBD2_60N_01EC = "DH-WBD2-60N-01EC";
    public static String TYPE_VTH = "VTH";
    public static String MODEL_DH_EAP5212_C = "DH-EAP5212-C";
    public static String TYPE_SWITCH = "SWITCH";
    public static String TYPE_VTS = "VTS";
    public static String MODEL_DH_EAP6218_C = "DH-EAP6218-C";
    public static String TYPE_NVR = "NVR";
    public static String MODEL_HY_SAV849HA = "HY-SAV849HA";
    public static String MODEL_DH_EAP6230_C = "DH-EAP6230-C";
    public static String TYPE_IPC = "IPC";
    public static String MODEL_DH_EAP6230_W = "DH-EAP6230-W";
    public static String TYPE_DB11 = "DB11";
    public static String MODEL_DH_EAP6230_O = "DH-EAP6230-O";
    public static String TYPE_DS11 = "DS11";
    public static String MODEL_ARD323 = "ARD323";
    /**
     * Add-flow state shared by every caller and by the worker tasks in this class.
     */
    private static AddDeviceInfo addDeviceInfo;
    public static String MODEL_DH_DS21 = "DH-DS21";
    public static String MODEL_ARD1233 = "ARD1233";
    private static DeviceEnterInfo deviceEnterInfo;
    public static String TYPE_ZL = "ZL";
    public static String MODEL_ARA12 = "ARA12";
    public static String MODEL_ARC2000B = "ARC2000B";
    public static String MODEL_ARA24 = "ARA24";
    public static String MODEL_ARC2000E = "ARC2000E";
    public static String MODEL_ARA13 = "ARA13";
    public static String MODEL_ADC2W = "ADC2W";
    public static String MODEL_ARA14 = "ARA14";
    public static String MODEL_IPC_C26E = "IPC-C26E";
    public static String MODEL_ARA43 = "ARA43";
    public static String MODEL_IPC_L26 = "IPC-L26";
    public static String MODEL_ARM310 = "ARM310";
    public static String MODEL_ARC5402 = "ARC5402";
    public static String MODEL_ARD821 = "ARD821";
    public static String MODEL_VTO2101E = "VTO2101E";
    public static String MODEL_ARK30T = "ARK30T";
    public static String MODEL_VTO3211D = "VTO3211D";
    public static String MODEL_ARK30C = "ARK30C";
    public static String MODEL_VTO3221E = "VTO3221E";
    public static String MODEL_ARA46 = "ARA46";
    public static String TYPE_ASI = "ASI";
    public static String MODEL_ARD323L = "ARD323L";
    public static String TYPE_ASC = "ASC";
    public static String MODEL_SA21A = "SA21A";
    public static String TYPE_ARC = "ARC";
    public static String MODEL_HY_GC21B = "HY-GC21B";
    public static String MODEL_ARC3000H = "ARC3000H";
    public static String MODEL_ARD822 = "ARD822";
    public static String MODEL_ARC3800H = "ARC3800H";
    public static String MODEL_ARD1731 = "ARD1731";
    public static String MODEL_ARC3408H = "ARC3408H";
    public static String MODEL_ARD2251E = "ARD2251E";
    public static String MODEL_ARC3808H = "ARC3808H";
    public static String MODEL_ARM7012 = "ARM7012";
    public static String MODEL_IPC_F46FP = "IPC-F46FP";
    public static String MODEL_ICS1 = "ICS1";
    public static String MODEL_IPC_F26F = "IPC-F26F";
    public static String MODEL_ICS2 = "ICS2";
    public static String MODEL_DB6I = "DB6I";
    public static String MODEL_ARM7011 = "ARM7011";
    /**
     * Has no initializer, so the value is 0. ADD_MODE_TYPE_2 is 1 and ADD_MODE_TYPE_1 is 2, so
     * these three values are not in name order. In createDeviceEntry, an add mode of 0 takes the
     * ADD_MODE_TYPE_3 branch. These fields are not final, so reassigning one changes that mapping.
     */
    public static int ADD_MODE_TYPE_3;
    public static String MODEL_W452AD = "W452AD";
    public static String MODEL_ARD912 = "ARD912";
    public static int ADD_MODE_TYPE_2 = 1;
    public static String MODEL_IPC_E4AP = "IPC-E4AP";
    public static String MODEL_ARD2231 = "ARD2231";
    public static int ADD_MODE_TYPE_1 = 2;
    public static String MODEL_DH_H2C = "DH-H2C";
    public static String MODEL_ARD324 = "ARD324";
    public static int ADD_MODE_CODE_3 = 3;
    public static String MODEL_DH_H3B = "DH-H3B";
    public static String MODEL_ARD512 = "ARD512";
    public static int ADD_MODE_CODE_4 = 4;
    public static String MODEL_DH_P3B = "DH-P3B";
    public static String MODEL_ARM320 = "ARM320";
    public static int MODULE_CAMERA = 10;
    public static String MODEL_DH_C3A = "DH-C3A";
    public static String MODEL_ARO_CURTAIN = "ARO-CURTAIN";
    public static int MODULE_NVR = 11;
    public static String MODEL_DH_F3D = "DH-F3D";
    public static String MODEL_ARO_WIN2PIR = "ARO-WIN2PIR";
    public static int MODULE_ALARM_BOX = 12;
    public static String MODEL_DH_T3D = "DH-T3D";
    public static String MODEL_ARM9A4 = "ARM9A4";
    public static int MODULE_ALARM_HOST = 13;
    public static String MODEL_DH_H3A = "DH-H3A";
    public static String MODEL_ARM9A4_P = "ARM9A4-P";
    public static int ADD_WAY_PLATFORM = 101;
    public static String MODEL_DH_H3AE = "DH-H3AE";
    public static String MODEL_ARD2631E = "ARD2631E";
    public static String WIRELESS_CAMERA = "wirelesscamera";
    public static String MODEL_DH_H3D = "DH-H3D";
    public static String MODEL_ARM7022 = "ARM7022";
    public static String WIRED_CAMERA = "wiredcamera";
    public static String MODEL_DH_P3D = "DH-P3D";
    public static String MODEL_ARD334 = "ARD334";
    public static String NVR_DEVICES = "nvrdevices";
    public static String MODEL_DH_C2K = "DH-C2K";
    public static String MODEL_ARA15 = "ARA15";
    public static String DVR_XVR_DEVICES = "dvrxvrdevices";
    public static String MODEL_P3AE_PV_4G = "P3AE-PV-4G";
    public static String MODEL_ARA16 = "ARA16";
    public static String DOOR_DEVICES = "doordevices";
    public static String MODEL_P5AE_PV_4G = "P5AE-PV-4G";
    public static String MODEL_ARA17 = "ARA17";
    public static String DOORBELL = "doorbell";
    public static String MODEL_P3D_3F_PV_4G = "P3D-3F-PV-4G";
    public static String MODEL_DH_WBC5_90AC_01P = "DH-WBC5-90AC-01P";
    public static String BELL_RING = "bellring";
    public static String MODEL_SDT2A200_2F_NB_A_PV = "SDT2A200-2F-NB-A-PV";
    public static String MODEL_DH_WBC5_45AC_03P = "DH-WBC5-45AC-03P";
    public static String ALARM_HOST = "alarmhost";
    public static String MODEL_HFW2441DG = "HFW2441DG";
    public static String MODEL_DH_WBC5_30AC_05P = "DH-WBC5-30AC-05P";
    public static String ALARM_BOX = "alarmbox";
    public static String MODEL_DH_HY_SAV849HA_E = "DH-HY-SAV849HA-E";
    public static String MODEL_DH_WB2_60N_I_V2 = "DH-WB2-60N-I-V2";
    public static String TYPE_L26 = "L26";
    public static String MODEL_DHI_HY_SAV849HAP_E = "DHI-HY-SAV849HAP-E";
    public static String MODEL_DH_WBC5_90AC_01S = "DH-WBC5-90AC-01S";
    public static String TYPE_C26 = "C26";
    public static String MODEL_DHI_HY_SAV849HAN_E = "DHI-HY-SAV849HAN-E";
    public static String MODEL_DH_WBC5_45AC_03S = "DH-WBC5-45AC-03S";
    public static String IVSS = "ivss";
    public static String MODEL_DH_ERC210_P = "DH-ERC210-P";
    public static String MODEL_DH_WBH5_90AC_01PC = "DH-WBH5-90AC-01PC";
    public static String DOOR_ACCESS = "doorAccess";
    public static String MODEL_DH_ERC305 = "DH-ERC305";
    public static String MODEL_DH_WBH5_45AC_03PC = "DH-WBH5-45AC-03PC";
    /**
     * ARC_MODELS also lists the plain "IPC" type.
     */
    public static List<String> SUPPORTED_DVR_TYPES = Arrays.asList(new String[]{"XVR", "DVR", "HCVR"});
    public static List<String> NVR_TYPES = Arrays.asList(new String[]{TYPE_NVR});
    public static List<String> ARC_MODELS = Arrays.asList(new String[]{MODEL_ARA24, MODEL_ARD323, MODEL_ARD323L, MODEL_ARD1233, MODEL_ARA12, MODEL_ARD334, MODEL_ARA15,
            MODEL_ARA16, MODEL_ARA17, MODEL_ARA13, MODEL_ARA14, MODEL_ARA43, MODEL_ARK30T, MODEL_ARK30C, MODEL_ARD821, MODEL_ARD822, MODEL_ARD1731, MODEL_ARM7011, MODEL_ARM7012, MODEL_ARD912,
            MODEL_ARD2231, MODEL_ARD324, MODEL_ARD512, MODEL_ARM320, MODEL_ARO_WIN2PIR, MODEL_ARO_CURTAIN, MODEL_ICS1, MODEL_ICS2, MODEL_ARM310, MODEL_SA21A, MODEL_HY_GC21B, TYPE_IPC});
    /*
     * The short names under which the add-device screens and AddDeviceInfo read the type and model
     * codes above. The alarm parts follow the models ScanPresenter resolves each part kind to.
     */
    public static String VTO = TYPE_VTO;
    public static String VTH = TYPE_VTH;
    public static String VTS = TYPE_VTS;
    public static String NVR = TYPE_NVR;
    public static String SWITCH = TYPE_SWITCH;
    public static String ASC = TYPE_ASC;
    public static String L26 = TYPE_L26;
    public static String C26 = TYPE_C26;
    public static String DB6I = MODEL_DB6I;
    public static String DOORACCESS = DOOR_ACCESS;
    public static String BELLRING = BELL_RING;
    public static String DOORDEVICES = DOOR_DEVICES;
    public static String ALARMBOX = ALARM_BOX;
    public static String DS21 = MODEL_DH_DS21;
    public static String H2C = MODEL_DH_H2C;
    public static String H3A = MODEL_DH_H3A;
    public static String H3AE = MODEL_DH_H3AE;
    public static String H3B = MODEL_DH_H3B;
    public static String H3D = MODEL_DH_H3D;
    public static String P3B = MODEL_DH_P3B;
    public static String P3D = MODEL_DH_P3D;
    public static String C2K = MODEL_DH_C2K;
    public static String C3A = MODEL_DH_C3A;
    public static String F3D = MODEL_DH_F3D;
    public static String T3D = MODEL_DH_T3D;
    public static String IPC_F26F = MODEL_IPC_F26F;
    public static String IPC_F46FP = MODEL_IPC_F46FP;
    public static String CODE_IPC_C26E = MODEL_IPC_C26E;
    public static String CODE_IPC_L26 = MODEL_IPC_L26;
    public static String CODE_ADC2W = MODEL_ADC2W;
    public static String ARC3000H = MODEL_ARC3000H;
    public static String ARC3408H = MODEL_ARC3408H;
    public static String ARC3800H = MODEL_ARC3800H;
    public static String ARC3808H = MODEL_ARC3808H;
    public static String ARC5402 = MODEL_ARC5402;
    public static String SAV849HA = MODEL_HY_SAV849HA;
    public static String DH_HY_SAV849HA_E = MODEL_DH_HY_SAV849HA_E;
    public static String DHI_HY_SAV849HAP_E = MODEL_DHI_HY_SAV849HAP_E;
    public static String DHI_HY_SAV849HAN_E = MODEL_DHI_HY_SAV849HAN_E;
    public static String MODEL_HY_SAV849HA_E = MODEL_DH_HY_SAV849HA_E;
    public static String MODEL_HY_SAV849HAP_E = MODEL_DHI_HY_SAV849HAP_E;
    public static String MODEL_HY_SAV849HAN_E = MODEL_DHI_HY_SAV849HAN_E;
    public static String MODEL_CURTAIN = MODEL_ARO_CURTAIN;
    public static String MODEL_WIN2PIR = MODEL_ARO_WIN2PIR;
    public static String DOORMAGNETISML = MODEL_ARD323L;
    public static String DOORMAGNETISM = MODEL_ARD323;
    public static String PIR = MODEL_ARD1233;
    public static String WARNING = MODEL_ARA12;
    public static String CONTROL = MODEL_ARA24;
    public static String OUTWARNING = MODEL_ARA13;
    public static String TALKWARNING = MODEL_ARA14;
    public static String REPEATER = MODEL_ARA43;
    public static String SINGLECHANNEL = MODEL_ARM310;
    public static String SINGLECHECKBUTTON = MODEL_ARD821;
    public static String KEYBOARD = MODEL_ARK30T;
    public static String LCDKEYBOARD = MODEL_ARK30C;
    public static String REPEATERPRO = MODEL_ARA46;
    public static String SMOKE = MODEL_SA21A;
    public static String CO = MODEL_HY_GC21B;
    public static String DOUBLECHECKBUTTON = MODEL_ARD822;
    public static String PIRCAM = MODEL_ARD1731;
    public static String OUTPIRCAM = MODEL_ARD2251E;
    public static String WALLSWITCH = MODEL_ARM7012;
    public static String SMARTSWITCH = MODEL_ICS1;
    public static String SMARTSWITCH2 = MODEL_ICS2;
    public static String RELAY = MODEL_ARM7011;
    public static String WATER = MODEL_ARD912;
    public static String DUAL = MODEL_ARD2231;
    public static String DOORMAGNETISMPRO = MODEL_ARD324;
    public static String GLASSBREAK = MODEL_ARD512;
    public static String SINGLECHANNELP = MODEL_ARM320;
    public static String MULTICHANNEL = MODEL_ARM9A4;
    public static String MULTICHANNELP = MODEL_ARM9A4_P;
    public static String EXTERNALCURTAIN = MODEL_ARD2631E;
    public static String DUALRELAY = MODEL_ARM7022;
    public static String DOORMAGNETISMP = MODEL_ARD334;
    public static String EXTERNALSIREN2 = MODEL_ARA15;
    public static String INTERCOMSPEAKER = MODEL_ARA16;
    public static String EXTERNALSIREN2PRO = MODEL_ARA17;
    // AddDeviceInfo resolves these hardware ids to the hub and reader types.
    public static String ALARMHUB = MODEL_ARC3000H;
    public static String ALARMHUB2 = MODEL_ARC3800H;
    public static String ASC3202B = "ASC3202B";
    public static String SD2A200HB = "DH-SD2A200HB";
    // isWirelessBridge and isAPAC test a type against these sets: the bridge models and the access
    // point and router models above.
    public static String WIRELESSBRIDGE1 = MODEL_DH_WBH5_30AC_05PC;
    public static String WIRELESSBRIDGE2 = MODEL_DH_WBD2_60N_01EC;
    public static String WIRELESSBRIDGE3 = MODEL_DH_WBC5_90AC_01P;
    public static String WIRELESSBRIDGE4 = MODEL_DH_WBC5_45AC_03P;
    public static String WIRELESSBRIDGE5 = MODEL_DH_WBC5_30AC_05P;
    public static String WIRELESSBRIDGE6 = MODEL_DH_WB2_60N_I_V2;
    public static String WIRELESSBRIDGE7 = MODEL_DH_WBC5_90AC_01S;
    public static String WIRELESSBRIDGE8 = MODEL_DH_WBC5_45AC_03S;
    public static String WIRELESSBRIDGE9 = MODEL_DH_WBH5_90AC_01PC;
    public static String WIRELESSBRIDGE10 = MODEL_DH_WBH5_45AC_03PC;
    public static String APAC1 = MODEL_DH_EAP5212_C;
    public static String APAC2 = MODEL_DH_EAP6218_C;
    public static String APAC3 = MODEL_DH_EAP6230_C;
    public static String APAC4 = MODEL_DH_EAP6230_W;
    public static String APAC5 = MODEL_DH_EAP6230_O;
    public static String APAC6 = MODEL_DH_ERC210_PE;
    public static String APAC7 = MODEL_DH_ERC210_P;
    public static String APAC8 = MODEL_DH_ERC305;
    public static String APAC9 = MODEL_DH_YR210G_HP;
    /*
     * Device codes whose values are in no file of this project: the model families that
     * getDeviceModule and getNetConfigWay group (MODULEn_TYPEm, VTOFAMILY1-4), the product flags
     * of the bind step (NVR_FLAGS, MODULE0_TYPE3_FLAGS) and the single part and model codes below.
     * They are not guessed: each holds a marker that no device reports, so the rules that read
     * them fall through to their general branch.
     */
    private static final String UNKNOWN_MODEL = "\u0000";
    public static String MODULE0_TYPE1 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE2 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE3 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE4 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE5 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE6 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE7 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE8 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE9 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE10 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE11 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE12 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE13 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE14 = UNKNOWN_MODEL;
    public static String MODULE0_TYPE15 = UNKNOWN_MODEL;
    public static String MODULE1_TYPE1 = UNKNOWN_MODEL;
    public static String MODULE1_TYPE2 = UNKNOWN_MODEL;
    public static String MODULE1_TYPE3 = UNKNOWN_MODEL;
    public static String MODULE1_TYPE4 = UNKNOWN_MODEL;
    public static String MODULE1_TYPE5 = UNKNOWN_MODEL;
    public static String MODULE1_TYPE6 = UNKNOWN_MODEL;
    public static String MODULE2_TYPE1 = UNKNOWN_MODEL;
    public static String MODULE2_TYPE2 = UNKNOWN_MODEL;
    public static String MODULE2_TYPE3 = UNKNOWN_MODEL;
    public static String MODULE2_TYPE4 = UNKNOWN_MODEL;
    public static String MODULE2_TYPE5 = UNKNOWN_MODEL;
    public static String MODULE2_TYPE6 = UNKNOWN_MODEL;
    public static String MODULE3_TYPE1 = UNKNOWN_MODEL;
    public static String MODULE3_TYPE2 = UNKNOWN_MODEL;
    public static String MODULE4_TYPE1 = UNKNOWN_MODEL;
    public static String MODULE4_TYPE2 = UNKNOWN_MODEL;
    public static String VTOFAMILY1 = UNKNOWN_MODEL;
    public static String VTOFAMILY2 = UNKNOWN_MODEL;
    public static String VTOFAMILY3 = UNKNOWN_MODEL;
    public static String VTOFAMILY4 = UNKNOWN_MODEL;
    public static List<String> NVR_FLAGS = Arrays.asList(UNKNOWN_MODEL);
    public static List<String> MODULE0_TYPE3_FLAGS = Arrays.asList(UNKNOWN_MODEL);
    public static String SMOKEMOTION = UNKNOWN_MODEL;
    public static String DUALCHECKBUTTON = UNKNOWN_MODEL;
    public static String GATE_PART_TYPE = UNKNOWN_MODEL;
    public static String GATE_PART_MODEL = UNKNOWN_MODEL;
    public static String IPC_P2AE = UNKNOWN_MODEL;
    /*
     * Codes read under other names than the ones their values are set under. The doorbell
     * types and the net config ways carry the values DeviceType gives them; the camera codes
     * are the types that convertDeviceModelWithCode writes (A42 and WL46AP, the types that
     * getIsA42 and convertDeviceModelWithHwid write, have no other name and stand for
     * themselves; IPC_L46_W452AD is the W452AD model); the gateway parts are the part models
     * above; the rest are the hardware ids of HwidExt.
     */
    public static String DB = TYPE_DB11;
    public static String DS = TYPE_DS11;
    public static String A42 = "A42";
    public static String WL46AP = "WL46AP";
    public static String IPC_A42 = A42;
    public static String IPC_L46_W452AD = MODEL_W452AD;
    public static String IPC_H3A = H3A;
    public static String IPC_H2C = H2C;
    public static String IPC_H3B = H3B;
    public static String IPC_P3B = P3B;
    public static String IPC_C3A = C3A;
    public static String IPC_F3D = F3D;
    public static String IPC_T3D = T3D;
    public static String IPC_H3D = H3D;
    public static String IPC_P3D = P3D;
    public static String IPC_C2K = C2K;
    public static String IPC_P5AE = HwidExtKt.IPC_P5AE;
    public static String IPC_P2D = HwidExtKt.IPC_P2D;
    public static String IPC_P2D_POE = HwidExtKt.IPC_P2D_POE;
    public static String IPC_HFW2441DG_4G_SP = HwidExtKt.IPC_HFW2441DG_4G;
    public static String CURTAIN_TYPE = MODEL_ARO_CURTAIN;
    public static String WINDOW_PIR_TYPE = MODEL_ARO_WIN2PIR;
    public static String GATEMAGNETISML = DOORMAGNETISML;
    public static String GATEMAGNETISM = DOORMAGNETISM;
    public static String GATEMAGNETISMPRO = DOORMAGNETISMPRO;
    public static String GATEDOORDETECTOR2PLUS = DOORMAGNETISMP;
    public static String GATEDUAL = DUAL;
    public static String GATEPIR = PIR;
    public static String GATEPIRCAM = PIRCAM;
    public static String GATEOUTPIRCAM = OUTPIRCAM;
    public static String GATEGLASSBREAK = GLASSBREAK;
    public static String GATEWATER = WATER;
    public static String GATESMOKE = SMOKE;
    public static String GATECO = CO;
    public static String GATEWARNING = WARNING;
    public static String GATEOUTWARNING = OUTWARNING;
    public static String GATEEXTERNALSIREN2 = EXTERNALSIREN2;
    public static String GATEEXTERNALSIREN2PRO = EXTERNALSIREN2PRO;
    public static String GATETALKWARNING = TALKWARNING;
    public static String GATEINTERCOMSPEAKER = INTERCOMSPEAKER;
    public static String GATECONTROL = CONTROL;
    public static String GATESINGLECHECKBUTTON = SINGLECHECKBUTTON;
    public static String GATEDOUBLECHECKBUTTON = DOUBLECHECKBUTTON;
    public static String GATEKEYBOARD = KEYBOARD;
    public static String GATELCDKEYBOARD = LCDKEYBOARD;
    public static String GATERELAY = RELAY;
    public static String GATEDUALRELAY = DUALRELAY;
    public static String GATEWALLSWITCH = WALLSWITCH;
    public static String GATESMARTSWITCH = SMARTSWITCH;
    public static String GATESMARTSWITCH2 = SMARTSWITCH2;
    public static String GATEREPEATER = REPEATER;
    public static String GATEREPEATERPRO = REPEATERPRO;
    public static String GATESINGLECHANNEL = SINGLECHANNEL;
    public static String GATESINGLECHANNELPRO = SINGLECHANNELP;
    public static String GATEMULTICHANNEl = MULTICHANNEL;
    public static String GATEEXTERNALCURTAIN = EXTERNALCURTAIN;
    public static String GATECURTAIN = MODEL_CURTAIN;
    public static String GATEWIN2PIR = MODEL_WIN2PIR;
    // The net config ways: getNetConfigWay returns one of the four, its callers compare it with
    // MODULE_CAMERA/NVR/ALARM_BOX and setChannel with the three screens; Bluetooth is a way of its own.
    // The device type step opens the Wi-Fi steps for MODULE_NVR's value, the wired steps for
    // MODULE_CAMERA's and the soft AP steps for MODULE_ALARM_BOX's, as setChannel does for these.
    public static int NET_CONFIG_WIRELESS = 11;
    public static int NET_CONFIG_WIRED = 10;
    public static int NET_CONFIG_SOFTAP = 12;
    public static int NET_CONFIG_WAY_TYPE_I = NET_CONFIG_WIRELESS;
    public static int NET_CONFIG_WAY_TYPE_J = NET_CONFIG_WIRED;
    public static int NET_CONFIG_WAY_TYPE_K = NET_CONFIG_SOFTAP;
    public static int NET_CONFIG_WAY_TYPE_L = 13;
    // Internal choices only: which guide picture, hotspot hint or retry tip a type gets. Each is
    // distinct and contains no other, so every branch that reads them can be reached.
    public static String GUIDE_WIDE_FIRST_TYPE = "[guide wide first]";
    public static String GUIDE_WIDE_SECOND_TYPE = "[guide wide second]";
    public static String GUIDE_WIDE_THIRD_TYPE = "[guide wide third]";
    public static String GUIDE_WIDE_THIRD_EXTRA_TYPE = "[guide wide third extra]";
    public static String GUIDE_WIDE_FOURTH_TYPE = "[guide wide fourth]";
    public static String GUIDE_WIDE_FOURTH_EXTRA_TYPE = "[guide wide fourth extra]";
    public static String GUIDE_WIDE_FIFTH_TYPE = "[guide wide fifth]";
    public static String GUIDE_WIDE_SIXTH_TYPE = "[guide wide sixth]";
    public static String GUIDE_WIDE_SEVENTH_TYPE = "[guide wide seventh]";
    public static String GUIDE_WIDE_EIGHTH_TYPE = "[guide wide eighth]";
    public static String GUIDE_SQUARE_TYPE = "[guide square]";
    public static String GUIDE_SMALL_FIFTH_TYPE = "[guide small fifth]";
    public static String GUIDE_SMALL_SQUARE_TYPE = "[guide small square]";
    public static String GUIDE_SMALL_SQUARE_EXTRA_TYPE = "[guide small square extra]";
    public static String GUIDE_DS_EXTRA_TYPE = "[guide ds extra]";
    public static String GUIDE_COMPACT_TYPE = "[guide compact]";
    public static String GUIDE_ANIMATED_TYPE = "[guide animated]";
    public static String GUIDE_NARROW_TYPE = "[guide narrow]";
    public static String TYPE_SPECIAL_HINT = "[hint special]";
    public static String TYPE_SPECIAL_HINT_SECOND = "[hint special second]";
    public static String TYPE_SPECIAL_HINT_THIRD = "[hint special third]";
    public static String TYPE_COMMON_HINT = "[hint common]";
    public static String TYPE_COMMON_HINT_SECOND = "[hint common second]";
    public static String TYPE_COMMON_HINT_THIRD = "[hint common third]";
    public static String TYPE_COMMON_HINT_FOURTH = "[hint common fourth]";
    public static String TYPE_COMMON_HINT_FIFTH = "[hint common fifth]";
    public static String TYPE_COMMON_HINT_SIXTH = "[hint common sixth]";
    public static String TYPE_COMMON_HINT_SEVENTH = "[hint common seventh]";
    public static String TYPE_COMMON_HINT_EIGHTH = "[hint common eighth]";
    public static String TYPE_DEFAULT_HINT = "[hint default]";
    public static String TYPE_DEFAULT_HINT_SECOND = "[hint default second]";
    public static String TIP_DEVICE_TYPE = "[tip]";
    public static String TIP_DEVICE_TYPE_EXTRA = "[tip extra]";
    private int currentAddStep = 1;
    /**
     * Shared by most tasks here. setSummerTimeConfig creates its own RxThread for each call.
     */
    RxThread rxThread = new RxThread();
    Context appContext;

    public DeviceRepository() {
        this.appContext = UserSession.getInstance().getApplication();
    }

    /**
     * Checks run in order and use substring matching, so the first match wins. Any device type
     * containing "IPC" or "TS" takes the camera branch; that includes "VTS", which also contains
     * "TS". A type containing "NVR", "DVR", "XVR", "IVSS" or "HCVR" is checked before VTO, VTH,
     * BSC, DB/DS and ARC. The empty string means no category was recognised. A null device type
     * throws, and a null detail type throws once a branch reads it.
     */
    public static String resolveDeviceCategory(DeviceSearchInfo deviceSearchInfo) {
        if (!deviceSearchInfo.getDeviceType().contains("IPC") && !deviceSearchInfo.getDeviceType().contains("TS")) {
            if (deviceSearchInfo.getDeviceType().contains("NVR") || deviceSearchInfo.getDeviceType().contains("DVR") || deviceSearchInfo.getDeviceType().contains("XVR") || deviceSearchInfo.getDeviceType().contains("IVSS") || deviceSearchInfo.getDeviceType().contains("HCVR")) {
                return NVR_DEVICES;
            }
            if (deviceSearchInfo.getDeviceType().contains("VTO")) {
                return DOOR_DEVICES;
            }
            if (deviceSearchInfo.getDeviceType().contains("VTH")) {
                return TYPE_VTH;
            }
            if (deviceSearchInfo.getDeviceType().contains("BSC")) {
                if (deviceSearchInfo.getDetailType().contains("ASI") || deviceSearchInfo.getDetailType().contains("ASC")) {
                    return DOOR_ACCESS;
                }
                // A BSC device whose detail type is neither ASI nor ASC is unrecognised.
                return "";
            }
            if (deviceSearchInfo.getDeviceType().contains("DB") || deviceSearchInfo.getDeviceType().contains("DS")) {
                return DOORBELL;
            }
            if (deviceSearchInfo.getDeviceType().contains("ARC")) {
                if (deviceSearchInfo.getDetailType().contains("G1")) {
                    return ALARM_BOX;
                }
                if (deviceSearchInfo.getDetailType().contains("ARC3008C")) {
                    return ALARM_HOST;
                }
                if (deviceSearchInfo.getDetailType().contains("ARC3000H")) {
                    return MODEL_ARC3000H;
                }
                if (deviceSearchInfo.getDetailType().contains("ARC3800H")) {
                    return MODEL_ARC3800H;
                }
                if (deviceSearchInfo.getDetailType().contains("ASC3202B")) {
                    return TYPE_ASC;
                }
                // An ARC device whose detail type matches none of the listed models is
                // unrecognised.
                return "";
            }
            // Only an "SD" type falls through to WIRED_CAMERA. Every other type that is still
            // unmatched returns empty.
            if (!deviceSearchInfo.getDeviceType().contains("SD")) {
                return "";
            }
        } else {
            // Among cameras, L26 and C26 are checked before the full model names. Any other camera
            // detail type becomes WIRED_CAMERA.
            if (deviceSearchInfo.getDetailType().contains("L26")) {
                return TYPE_L26;
            }
            if (deviceSearchInfo.getDetailType().contains("C26")) {
                return TYPE_C26;
            }
            if (deviceSearchInfo.getDetailType().contains("DH-HY-SAV849HA-E")) {
                return MODEL_DH_HY_SAV849HA_E;
            }
            if (deviceSearchInfo.getDetailType().contains("DHI-HY-SAV849HAP-E")) {
                return MODEL_DHI_HY_SAV849HAP_E;
            }
            if (deviceSearchInfo.getDetailType().contains("DHI-HY-SAV849HAN-E")) {
                return MODEL_DHI_HY_SAV849HAN_E;
            }
        }
        return WIRED_CAMERA;
    }

    public static String getDisplaySn() {
        return buildDisplaySn();
    }

    /**
     * The prefix is added only for cloud devices. The tests run in order, so a type matching two
     * groups gets the first prefix. For example, cloud serial "ABC" with type "IPC-C26E" gives
     * "Camera-ABC", not "DAP-ABC". When the device is cloud, a null device type throws.
     */
    public static String buildDisplaySn() {
        String sn = DeviceRepository.getAddDeviceInfo().getSn();
        if (!DeviceRepository.getAddDeviceInfo().isCloud()) {
            return sn;
        }
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        if (deviceType.contains(TYPE_DB11) || deviceType.contains(MODEL_DB6I) || deviceType.contains(DOORBELL) || deviceType.contains(TYPE_DS11)) {
            return "Doorbell-" + sn;
        }
        if (deviceType.contains(TYPE_L26) || deviceType.contains(TYPE_C26) || deviceType.contains(MODEL_IPC_C26E) || deviceType.contains(MODEL_IPC_L26) || deviceType.contains(MODEL_ADC2W)) {
            return "Camera-" + sn;
        }
        if (deviceType.contains(ALARM_BOX) || deviceType.contains(MODEL_ARC3800H) || deviceType.contains(MODEL_ARC3000H)) {
            return "AlarmStation-" + sn;
        }
        if (deviceType.contains(MODEL_IPC_F46FP) || deviceType.contains(MODEL_IPC_F26F) || deviceType.contains("IPC")) {
            return "DAP-" + sn;
        }
        return sn;
    }

    private static boolean isArc(String str) {
        return "ARC".equalsIgnoreCase(str);
    }

    /**
     * Returns true for every input, so in isSupportedForAdd the term (z2 && isSupportedType)
     * reduces to z2.
     */
    public static boolean isSupportedType(String str) {
        return true;
    }

    /**
     * The result is (SIM-card feature or listed type) AND (z2 or z) AND (not ARC, or z4). It is
     * false for an empty str or str2, or when the country info equals "TM". The listed-type test
     * uppercases str and needs an exact match. For example, "nvr" with z2 true gives true, and
     * "arc" with z4 false gives false. str3 only adds support when it contains "SIMCARD" in any
     * case.
     */
    public static boolean isSupportedForAdd(String str, String str2, boolean z, boolean z2, boolean z3, boolean z4, String str3) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || "TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
            return false;
        }
        String upperCase = str.toUpperCase(Locale.ROOT);
        boolean z5 = (TextUtils.isEmpty(str3) || !str3.toUpperCase(Locale.ROOT).contains("SIMCARD")) ? false : true;
        boolean contains = Arrays.asList("NVR", "XVR", "HCVR", "DVR", "ARC", "IVSS").contains(upperCase);
        return !(!z5 && !contains) && ((z2 && isSupportedType(str)) || z) && (!isArc(str) || z4);
    }

    /**
     * Created lazily, so this getter never returns null. After clearAddDeviceInfo, the next call
     * starts a new instance.
     */
    public static AddDeviceInfo getAddDeviceInfo() {
        if (addDeviceInfo == null) {
            addDeviceInfo = new AddDeviceInfo();
        }
        return addDeviceInfo;
    }

    /**
     * There is no lazy creation here, so this returns null until setDeviceEnterInfo is called.
     */
    public static DeviceEnterInfo getDeviceEnterInfo() {
        return deviceEnterInfo;
    }

    public static void setDeviceEnterInfo(DeviceEnterInfo deviceEnterInfo2) {
        deviceEnterInfo = deviceEnterInfo2;
    }

    public static void setAddDeviceInfo(AddDeviceInfo addDeviceInfo2) {
        addDeviceInfo = addDeviceInfo2;
    }

    public static void clearAddDeviceInfo() {
        addDeviceInfo = null;
    }

    /**
     * The serial, sc, add way, input flag, DMSS and part flags, device type, gate device and area
     * room survive the reset. The site id and area index survive only when the flow entered from a
     * site; otherwise the site id is set to "". Every other field starts fresh.
     */
    public static void resetKeepingDeviceInfo() {
        String sn = getAddDeviceInfo().getSn();
        String sc = getAddDeviceInfo().getSc();
        int addWay = getAddDeviceInfo().getAddWay();
        boolean isInputSN = getAddDeviceInfo().isInputSN();
        String deviceType = getAddDeviceInfo().getDeviceType();
        String siteId2 = getAddDeviceInfo().getSiteId();
        int siteAreaIndex = getAddDeviceInfo().getSiteAreaIndex();
        boolean isDmss = getAddDeviceInfo().getIsDmss();
        boolean isPart = getAddDeviceInfo().getIsPart();
        boolean isEnterSite = getAddDeviceInfo().getIsEnterSite();
        AreaRoomBean areaRoomBean = getAddDeviceInfo().getAreaRoomBean();
        if (!TextUtils.isEmpty(deviceType) && !deviceType.contains(WIRELESS_CAMERA) && !deviceType.contains(WIRED_CAMERA) && !deviceType.contains(NVR_DEVICES) && !deviceType.contains(DVR_XVR_DEVICES) && !deviceType.contains(DOOR_DEVICES) && !deviceType.contains(DOORBELL) && !deviceType.contains(BELL_RING) && !deviceType.contains(ALARM_BOX) && !deviceType.contains(ALARM_HOST) && !deviceType.contains(TYPE_L26) && !deviceType.contains(TYPE_C26) && !deviceType.contains(IVSS)) {
            deviceType.contains(DOOR_ACCESS);
        }
        // This must be read before addDeviceInfo is cleared on the next line.
        DeviceEntity aboutGateDevice = getAddDeviceInfo().getAboutGateDevice();
        addDeviceInfo = null;
        getAddDeviceInfo().setSn(sn);
        getAddDeviceInfo().setSc(sc);
        getAddDeviceInfo().setAddWay(addWay);
        getAddDeviceInfo().setInputSN(isInputSN);
        getAddDeviceInfo().setIsDmss(isDmss);
        getAddDeviceInfo().setDeviceType(deviceType);
        getAddDeviceInfo().setPart(isPart);
        getAddDeviceInfo().setIsEnterSite(isEnterSite);
        getAddDeviceInfo().setAboutGateDevice(aboutGateDevice);
        getAddDeviceInfo().setSiteId("");
        if (isEnterSite) {
            getAddDeviceInfo().setSiteId(siteId2);
            getAddDeviceInfo().setSiteAreaIndex(siteAreaIndex);
            getAddDeviceInfo().setIsEnterSite(isEnterSite);
        }
        getAddDeviceInfo().setAreaRoomBean(areaRoomBean);
    }

    public static void resetKeepingAboutGateDevice() {
        // The getter runs first so that addDeviceInfo is non-null for the direct field reads
        // below. Only the add way and the gate device survive.
        int addWay = getAddDeviceInfo().getAddWay();
        if (addDeviceInfo.getAboutGateDevice() != null) {
            DeviceEntity aboutGateDevice = addDeviceInfo.getAboutGateDevice();
            addDeviceInfo = null;
            getAddDeviceInfo().setAboutGateDevice(aboutGateDevice);
        } else {
            addDeviceInfo = null;
        }
        getAddDeviceInfo().setAddWay(addWay);
    }

    /**
     * The serial, sc, add way and device type are dropped. The flags, origin and area room
     * survive. Site id, area index and the summer-time settings come back only when the flow
     * entered from a site.
     */
    public static void clearKeepingSiteInfo() {
        String siteId2 = getAddDeviceInfo().getSiteId();
        int siteAreaIndex = getAddDeviceInfo().getSiteAreaIndex();
        boolean isDmss = getAddDeviceInfo().getIsDmss();
        boolean isPart = getAddDeviceInfo().getIsPart();
        boolean isEnterSite = getAddDeviceInfo().getIsEnterSite();
        boolean isFromHome = getAddDeviceInfo().isFromHome();
        boolean isFromNetWork = getAddDeviceInfo().isFromNetwork();
        AreaRoomBean areaRoomBean = getAddDeviceInfo().getAreaRoomBean();
        String beginSunTime = getAddDeviceInfo().getBeginSunTime();
        String endSunTime = getAddDeviceInfo().getEndSunTime();
        String beginWeekSunTime = getAddDeviceInfo().getBeginWeekSunTime();
        String endWeekSunTime = getAddDeviceInfo().getEndWeekSunTime();
        boolean isDstEnable = getAddDeviceInfo().isDstEnable();
        clearAddDeviceInfo();
        getAddDeviceInfo().setIsDmss(isDmss);
        getAddDeviceInfo().setPart(isPart);
        getAddDeviceInfo().setIsEnterSite(isEnterSite);
        getAddDeviceInfo().setSiteId("");
        getAddDeviceInfo().setFromHome(isFromHome);
        getAddDeviceInfo().setFromNetwork(isFromNetWork);
        getAddDeviceInfo().setAreaRoomBean(areaRoomBean);
        if (isEnterSite) {
            getAddDeviceInfo().setSiteId(siteId2);
            getAddDeviceInfo().setSiteAreaIndex(siteAreaIndex);
            getAddDeviceInfo().setIsEnterSite(isEnterSite);
            getAddDeviceInfo().setBeginSunTime(beginSunTime);
            getAddDeviceInfo().setEndSunTime(endSunTime);
            getAddDeviceInfo().setBeginWeekSunTime(beginWeekSunTime);
            getAddDeviceInfo().setEndWeekSunTime(endWeekSunTime);
            getAddDeviceInfo().setDstEnable(isDstEnable);
        }
    }

    /**
     * Substring tests run in order and the first match wins. ARC3000H and ARC3800H are tested
     * before the whole-string "ARC" test. For example, "ARC3800H" gives 23, "arc" gives 16,
     * "ARC2000B" gives -1 and "doorbell" gives 14. MODULE_CAMERA to MODULE_ALARM_HOST equal the
     * results 10 to 13. A null argument throws.
     */
    public static int getDeviceModule2(String str) {
        if (str.contains(WIRELESS_CAMERA) || str.contains(WIRED_CAMERA) || str.contains(TYPE_L26) || str.contains(TYPE_C26)) {
            return 10;
        }
        if (str.contains(NVR_DEVICES) || str.contains(DVR_XVR_DEVICES) || str.contains(IVSS)) {
            return 11;
        }
        if (str.contains(DOOR_DEVICES) || str.contains(DOORBELL) || str.contains(BELL_RING)) {
            return 14;
        }
        if (str.contains(ALARM_BOX)) {
            return 12;
        }
        if (str.contains(ALARM_HOST)) {
            return 13;
        }
        if (str.contains(DOOR_ACCESS)) {
            return 15;
        }
        if (str.contains(TYPE_VTH)) {
            return 18;
        }
        if (str.contains(MODEL_ARC3000H)) {
            return 16;
        }
        if (str.contains(MODEL_ARC3800H)) {
            return 23;
        }
        if (str.equalsIgnoreCase(TYPE_ARC)) {
            return 16;
        }
        if (str.contains(MODEL_DH_HY_SAV849HA_E) || str.contains(MODEL_DHI_HY_SAV849HAP_E) || str.contains(MODEL_DHI_HY_SAV849HAN_E)) {
            return 17;
        }
        return -1;
    }

    // "HH:mm:ss" 转换为秒数
    private int parseTimeToSeconds(String str) {
        if (!str.contains(":")) {
            return 0;
        }
        String[] split = str.split(":");
        return (Integer.parseInt(split[1]) * 60) + (Integer.parseInt(split[0]) * 3600) + Integer.parseInt(split[2]);
    }

    // 开始与结束相邻两天时，判断跨天后的间隔是否不足一小时
    private boolean isOvernightRange(String str, String str2, String str3, String str4) {
        if (!str.contains("-") || !str2.contains("-") || !str3.contains(":") || !str4.contains(":")) {
            return false;
        }
        int i = 0;
        // A trailing 0 in the end value is counted as 7, so an end of x-0 follows a begin of x-6.
        if (str2.endsWith("0")) {
            str2 = str2.substring(0, str2.length() - 1) + "7";
        }
        // With the dashes removed, both values must parse as integers that differ by exactly 1.
        // For example, "3-6" and "3-0" become 36 and 37, so they count as adjacent. Any other pair
        // returns false and the time gap is never checked.
        if (Integer.parseInt(str2.replace("-", "")) - Integer.parseInt(str.replace("-", "")) != 1) {
            return false;
        }
        // The gap is the end time on the next day minus the begin time, less one second. For
        // example, begin 23:30:00 (84600) and end 00:20:00 (1200) give 1200 + 86400 - 84600 - 1 =
        // 2999, and 2999 / 3600 = 0, so the result is true. A gap of exactly 3600 seconds also
        // gives 0. A gap of 3601 gives 1.
        if ((((parseTimeToSeconds(str4) + 86400) - parseTimeToSeconds(str3)) - 1) / 3600 < 1) {
            i = 1;
        }
        return i != 0;
    }

    /**
     * Each argument is "<day> <HH:mm:ss>". Input without a space returns false, and tokens after
     * the second are ignored. The result is true when the end is at most one hour after the begin.
     * On the same day, an end earlier than the begin also gives true: 10:00:00 to 09:00:00 gives
     * -3601 / 3600 = -1, which is less than 1. Different days go to isOvernightRange, so days that
     * are not adjacent give false.
     */
    public boolean isOverlappingTimeRange(String str, String str2) {
        if (!str.contains(" ") || !str2.contains(" ")) {
            return false;
        }
        String[] split = str.split(" ");
        String[] split2 = str2.split(" ");
        String str3 = split[0];
        String str4 = split[1];
        String str5 = split2[0];
        String str6 = split2[1];
        if (str3.equals(str5)) {
            // The minus one makes a gap of exactly 3600 seconds count as too short: 3599 / 3600 =
            // 0.
            return ((parseTimeToSeconds(str6) - parseTimeToSeconds(str4) - 1) / 3600) < 1;
        }
        return isOvernightRange(str3, str5, str4, str6);
    }

    public void setSummerTimeRange(SummerTimeInfo summerTimeInfo, String str, String str2) {
        summerTimeInfo.setBeginSumTime(str);
        summerTimeInfo.setEndSumTime(str2);
    }

    /**
     * timetype 1 uses day ranges and timetype 2 uses week ranges. Any other value sends nothing. A
     * switch that is off sends empty begin and end values and skips the range check. A range that
     * fails the check posts message 99 with false and makes no network call. A null handler still
     * lets the service call run; the result is just not delivered.
     */
    public void setSummerTimeConfig(final Handler handler, final String str, final String str2, final int areaIndex, final int timetype, final String deviceSn, final boolean openSwitcher) {
        final SummerTimeInfo summerTimeInfo = new SummerTimeInfo();
        // The first three characters of the city's time zone are dropped. The first zone whose
        // name contains the rest supplies the id and area index. If none matches, both keep their
        // SummerTimeInfo defaults.
        String timeZone = CityHelper.getHelper().getCityByIndex(this.appContext, areaIndex).getTimeZone().substring(3);
        for (CityHelper.Zone zone : CityHelper.getHelper().getZoneList(this.appContext)) {
            if (zone.getName().contains(timeZone)) {
                summerTimeInfo.setTimeZone(zone.getId());
                summerTimeInfo.setAreaIndex("" + areaIndex);
                break;
            }
        }
        if (timetype == 1) {
            if (openSwitcher) {
                setSummerTimeRange(summerTimeInfo, str + ":00", str2 + ":00");
                // The check uses the values as given, before ":00" is appended. A range of one
                // hour or less, in either order, is rejected.
                if (Math.abs(TimeUtils.changeDateToUnix(str2) - TimeUtils.changeDateToUnix(str)) <= 3600000L) {
                    if (handler != null) {
                        handler.obtainMessage(99, false).sendToTarget();
                        return;
                    }
                    return;
                }
            } else {
                setSummerTimeRange(summerTimeInfo, "", "");
            }
            new RxThread().createThread(new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    boolean timeZoneConfigByDay = UserSession.getInstance().getSaasService().timeZoneConfigByDay(deviceSn, summerTimeInfo.getAreaIndex(), "" + summerTimeInfo.getTimeZone(), summerTimeInfo.getBeginSumTime(), summerTimeInfo.getEndSumTime(), 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(timeZoneConfigByDay)).sendToTarget();
                    }
                }
            });
        } else if (timetype == 2) {
            if (openSwitcher) {
                // Week values are converted to numeric form first, because isOverlappingTimeRange
                // expects "<day> <HH:mm:ss>".
                setSummerTimeRange(summerTimeInfo, TimeUtils.changeEngStrToNumStr(str), TimeUtils.changeEngStrToNumStr(str2));
                if (isOverlappingTimeRange(summerTimeInfo.getBeginSumTime(), summerTimeInfo.getEndSumTime())) {
                    if (handler != null) {
                        handler.obtainMessage(99, false).sendToTarget();
                        return;
                    }
                    return;
                }
            } else {
                setSummerTimeRange(summerTimeInfo, "", "");
            }
            new RxThread().createThread(new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    boolean timeZoneConfigByWeek = UserSession.getInstance().getSaasService().timeZoneConfigByWeek(deviceSn, summerTimeInfo.getAreaIndex(), "" + summerTimeInfo.getTimeZone(), summerTimeInfo.getBeginSumTime(), summerTimeInfo.getEndSumTime(), 15000);
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(timeZoneConfigByWeek)).sendToTarget();
                    }
                }
            });
        }
    }

    public void queryUnbindAuthCode(final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The serial is used unless it is empty, in which case the dn is used. A null
                // serial throws.
                DeviceUnbindAuthCodeResp queryDeviceUnbindAuthCode = ProviderManager.getSassProvider().queryDeviceUnbindAuthCode(DeviceRepository.getAddDeviceInfo().getSn().isEmpty() ? DeviceRepository.getAddDeviceInfo().getDn() : DeviceRepository.getAddDeviceInfo().getSn(), 15000);
                if (handler != null) {
                    Bundle bundle2 = new Bundle();
                    Message obtain = Message.obtain();
                    // The three listed codes are bind states and are reported as what 1 with a
                    // bindStatus. Any other error reports what 2, with the dispatched error code
                    // in arg1 and a null bindStatus.
                    if (!queryDeviceUnbindAuthCode.success) {
                        String bindStatus;
                        if ("DC10022010".equalsIgnoreCase(queryDeviceUnbindAuthCode.getCode())) {
                            obtain.what = 1;
                            bindStatus = "unbind";
                        } else if ("DC10022011".equalsIgnoreCase(queryDeviceUnbindAuthCode.getCode())) {
                            obtain.what = 1;
                            bindStatus = "bindByMe";
                        } else if ("DC10022014".equalsIgnoreCase(queryDeviceUnbindAuthCode.getCode())) {
                            obtain.what = 1;
                            bindStatus = "bindByAdmin";
                        } else {
                            obtain.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(queryDeviceUnbindAuthCode.getCode(), queryDeviceUnbindAuthCode.getMsg());
                            obtain.what = 2;
                            bindStatus = null;
                        }
                        bundle2.putString("bindStatus", bindStatus);
                    } else {
                        DeviceUnbindAuthCodeResp.DataBean dataBean = queryDeviceUnbindAuthCode.data;
                        // A successful response with no data leaves what at 0 and sends an empty
                        // bundle.
                        if (dataBean != null) {
                            bundle2.putString("authCode", dataBean.getAuthCode());
                            obtain.what = 1;
                        }
                    }
                    obtain.setData(bundle2);
                    handler.sendMessage(obtain);
                }
            }
        });
    }

    public void querySiteById(final String str, final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The handler is used without a null check. A null site posts what 2.
                SiteEntity siteBySiteId = NetworkAdapter.getInstance().getSiteBySiteId(str);
                if (siteBySiteId != null) {
                    handler.obtainMessage(1, siteBySiteId).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        });
    }

    /**
     * str is the device serial and str2 is the new password. The event reports the stored id plus
     * 1000000; for example, id 5 is sent as 1000005.
     */
    public void updateDevicePassword(String str, String str2) {
        DeviceDao instance = DeviceDao.getInstance(this.appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
        String encryptStr;
        try {
            encryptStr = Aes256Utils.getEncryptStr(str2, str);
        } catch (Exception e) {
            e.printStackTrace();
            encryptStr = str2;
        }
        instance.updateDevicePwd(str, encryptStr);
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", instance.getDidByDeviceSn(str) + 1000000);
        bundle.putString("devPassword", str2);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);
    }

    /**
     * Only the first config carrying this code and marked grey is used, because the loop stops
     * there whatever the access type. The result is what 1 only when that device's access type is
     * "PaaS", ignoring case. All other outcomes, including null or empty configs, give what 2.
     */
    public void checkGreyRelease(final Context context, final Handler handler, final String str) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String firstSelectCountryFlag = UserSession.getInstance().getFirstSelectCountryFlag();
                String appVersionName = DeviceUtils.getAppVersionName(context);
                List<String> arrayList = new ArrayList<>();
                arrayList.add("202106301ADBS");
                List<GreyReleaseBean> greyReleaseConfigs = UserSession.getInstance().getSaasService().getGreyReleaseConfigs(firstSelectCountryFlag, appVersionName, arrayList, 15000);
                if (greyReleaseConfigs != null && greyReleaseConfigs.size() > 0) {
                    Iterator<GreyReleaseBean> it = greyReleaseConfigs.iterator();
                    while (it.hasNext()) {
                        GreyReleaseBean next = it.next();
                        if (next != null && "202106301ADBS".equalsIgnoreCase(next.getCode()) && next.isGrey()) {
                            DeviceAddInfo unbindDeviceInfo = UserSession.getInstance().getSaasService().getUnbindDeviceInfo(str, appVersionName, 15000);
                            if (unbindDeviceInfo != null && "PaaS".equalsIgnoreCase(unbindDeviceInfo.getAccessType())) {
                                handler.obtainMessage(1).sendToTarget();
                                return;
                            }
                            break;
                        }
                    }
                }
                handler.obtainMessage(2).sendToTarget();
            }
        });
    }

    /**
     * Returns 2 only when the selected country's format is exactly "NTSC". Returns 1 for PAL, any
     * other format, an unknown country or no selected country.
     */
    public int getVideoStandard(Context context) {
        List<CountryBean> loadCountryList = loadCountryList(this.appContext);
        String firstSelectCountryFlag = UserSession.getInstance().getFirstSelectCountryFlag();
        int i = 1;
        if (!(loadCountryList == null || firstSelectCountryFlag == null)) {
            for (int i2 = 0; i2 < loadCountryList.size(); i2++) {
                if (firstSelectCountryFlag.equals(loadCountryList.get(i2).getShortName())) {
                    String format = loadCountryList.get(i2).getFormat();
                    return ("PAL".equals(format) || !"NTSC".equals(format)) ? 1 : 2;
                }
            }
        }
        return i;
    }

    /**
     * Parts are counted only when a login password is stored; otherwise the result is always
     * false. A gateway with 150 or more parts is full, whatever its model.
     */
    public boolean isPartLimitReached(String str) {
        boolean z = !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword());
        boolean z2 = false;
        if (z) {
            List<AlarmPartEntity> arcDeviceGateWayPartsByDeviceSn = AlarmPartDao.getInstance(this.appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getArcDeviceGateWayPartsByDeviceSn(str);
            if (arcDeviceGateWayPartsByDeviceSn.size() >= 150) {
                return true;
            }
            String deviceType = getAddDeviceInfo().getDeviceType();
            if (deviceType != null) {
                // For ARA12 to ARA17, sirens count toward both limits. The limit is reached at 6
                // bells plus sirens, or at 4 sirens alone. For example, 3 bells and 3 sirens reach
                // it, while 2 bells and 3 sirens do not.
                if (deviceType.contains(MODEL_ARA12) || deviceType.contains(MODEL_ARA13) || deviceType.contains(MODEL_ARA14) || deviceType.contains(MODEL_ARA15) || deviceType.contains(MODEL_ARA16) || deviceType.contains(MODEL_ARA17)) {
                    int i = 0;
                    int i2 = 0;
                    for (AlarmPartEntity next : arcDeviceGateWayPartsByDeviceSn) {
                        if ("AlarmBell".equalsIgnoreCase(next.getType()) || "IntercomSiren".equalsIgnoreCase(next.getType())) {
                            i++;
                        }
                        if ("IntercomSiren".equalsIgnoreCase(next.getType())) {
                            i2++;
                        }
                    }
                    if (i >= 6 || i2 >= 4) {
                        z2 = true;
                    }
                    return z2;
                } else if (deviceType.contains(MODEL_ARA43)) {
                    int i3 = 0;
                    for (AlarmPartEntity type : arcDeviceGateWayPartsByDeviceSn) {
                        if ("ProRepeater".equalsIgnoreCase(type.getType())) {
                            i3++;
                            if (i3 >= 4) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public void checkPartDictionary(final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                String partType = ArcHelper.getDeviceInfo(deviceType).type;
                // Only ARC3800H, compared exactly, uses the device type itself as the dictionary
                // type. Other types use the part type from ArcHelper.
                String dicType = deviceType.equals(MODEL_ARC3800H) ? deviceType : partType;
                CheckPartDicResp checkPartDic = NetworkAdapter.getInstance().checkPartDic(DeviceRepository.getAddDeviceInfo().getSn(), dicType);
                if (checkPartDic == null || !checkPartDic.success || checkPartDic.data == null) {
                    LogHelper.d("blue", "deviceAddInfo = null", (StackTraceElement) null);
                    Message obtain = Message.obtain();
                    obtain.what = 2;
                    obtain.setData((Bundle) null);
                    handler.sendMessage(obtain);
                    return;
                }
                // The URLs are stored in the shared add info before what 20000 is posted, so the
                // receiver can read them.
                DeviceRepository.getAddDeviceInfo().setFrontUrl(checkPartDic.data.frontUrl);
                DeviceRepository.getAddDeviceInfo().setBackUrl(checkPartDic.data.backUrl);
                DeviceRepository.getAddDeviceInfo().setWiredUrl(checkPartDic.data.wiredUrl);
                DeviceRepository.getAddDeviceInfo().setExitApUrl(checkPartDic.data.exitApUrl);
                Message obtain2 = Message.obtain();
                obtain2.what = 20000;
                handler.sendMessage(obtain2);
            }
        });
    }

    public void checkDeviceOnline(final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceUnbindOnlineResp checkDeviceStatus = ProviderManager.getSassProvider().checkDeviceStatus(DeviceRepository.getAddDeviceInfo().getSn(), 15000);
                if (handler != null) {
                    Bundle bundle = new Bundle();
                    Message obtain = Message.obtain();
                    // On success, isOnline is present only if the response has data. Without data,
                    // Bundle.getBoolean returns its default. On failure, arg1 carries the
                    // dispatched error code.
                    if (checkDeviceStatus.success) {
                        DeviceUnbindOnlineResp.DataBean dataBean = checkDeviceStatus.data;
                        if (dataBean != null) {
                            bundle.putBoolean("isOnline", dataBean.isOnline);
                        }
                    } else {
                        obtain.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(checkDeviceStatus.getCode(), checkDeviceStatus.getMsg());
                    }
                    obtain.what = checkDeviceStatus.success ? 1 : 2;
                    obtain.setData(bundle);
                    handler.sendMessage(obtain);
                }
            }
        });
    }

    /**
     * Logs in to the device being added (its serial number as the address, the user name and
     * password of the add flow) and sends message 0 once the device takes the login.
     */
    public void checkDeviceLogin(final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Device device = new Device();
                device.setUid(UUID.randomUUID().toString());
                device.setIp(DeviceRepository.getAddDeviceInfo().getSn().toUpperCase(Locale.US));
                device.setPort("37777");
                device.setUserName(DeviceRepository.getAddDeviceInfo().getUserName());
                device.setPassWord(DeviceRepository.getAddDeviceInfo().getPwd());
                if (com.mm.android.care.common.login.LoginModule.instance().getLoginHandleCare(device).handle != 0 && handler != null) {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        });
    }

    public void queryDeviceOnlineStatus(final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                byte[] bArr = new byte[1024];
                // The returned status code becomes the message's what as it is.
                int isDeviceOnline = LoginSAASModule.instance().isDeviceOnline(DeviceRepository.getAddDeviceInfo().getSn(), bArr);
                if (handler != null) {
                    // Decoding uses the platform default charset. trim also strips the NUL bytes
                    // left in the unused part of the 1024-byte buffer.
                    handler.obtainMessage(isDeviceOnline, new String(bArr).trim()).sendToTarget();
                }
            }
        });
    }

    public void queryDeviceBindStatus(final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceAddInfo deviceAddInfo;
                // Only add way 104 on platform 101 uses the deviceOnline lookup. All other cases
                // query bind info, using dt, or the device type when dt is empty, for both type
                // arguments.
                if (DeviceRepository.getAddDeviceInfo().getAddWay() != 104 || ProviderManager.getAppProvider().getCurrentPlatform() != 101) {
                    String dt = DeviceRepository.getAddDeviceInfo().getDt();
                    if (TextUtils.isEmpty(dt)) {
                        dt = DeviceRepository.getAddDeviceInfo().getDeviceType();
                    }
                    deviceAddInfo = UserSession.getInstance().getSaasService().userDeviceInfoToBindGet(DeviceRepository.getAddDeviceInfo().getSn(), DeviceRepository.getAddDeviceInfo().getPid(), dt, dt, "", DeviceRepository.getAddDeviceInfo().getSid(), "", 15000);
                } else {
                    deviceAddInfo = UserSession.getInstance().getSaasService().deviceOnline(DeviceRepository.getAddDeviceInfo().getSn(), 15000);
                }
                String status = deviceAddInfo.getStatus();
                if (TextUtils.isEmpty(status)) {
                    status = DeviceAddInfo.Status.offline.name();
                }
                // An empty status counts as offline. An offline device still counts as reachable
                // when it is registered on the server and is a P2P device. Reachable posts what 0
                // and otherwise what 2. The object is always P2P_SERVER_OVERSEAS.
                boolean z = DeviceAddInfo.Status.online.name().equals(status) || DeviceAddInfo.Status.sleep.name().equals(status) || DeviceAddInfo.Status.upgrading.name().equals(status) || (DeviceAddInfo.Status.offline.name().equals(status) && deviceAddInfo.isDeviceInServer() && deviceAddInfo.isP2PDev());
                if (handler != null) {
                    handler.obtainMessage(z ? 0 : 2, LoginModule.P2P_SERVER_OVERSEAS).sendToTarget();
                }
            }
        });
    }

    public void queryDeviceInfoToBind(final String str, final String str2, final Handler handler) {
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Bundle bundle;
                Message message;
                String dt = DeviceRepository.getAddDeviceInfo().getDt();
                if (TextUtils.isEmpty(dt)) {
                    dt = DeviceRepository.getAddDeviceInfo().getDeviceType();
                }
                // str is passed as the serial and str2 in the pid position. dt falls back to the
                // device type when empty.
                DeviceAddInfo userDeviceInfoToBindGet = UserSession.getInstance().getSaasService().userDeviceInfoToBindGet(str, str2, dt, dt, "", DeviceRepository.getAddDeviceInfo().getSid(), "", 15000);
                if (userDeviceInfoToBindGet != null) {
                    LogHelper.d("blue", "deviceModel = " + userDeviceInfoToBindGet.getDeviceModel(), (StackTraceElement) null);
                    bundle = new Bundle();
                    bundle.putString("BindStatus", userDeviceInfoToBindGet.getBindStatus());
                    bundle.putString("BindAcount", userDeviceInfoToBindGet.getBindAcount());
                    bundle.putString("productName", userDeviceInfoToBindGet.getProductName());
                    bundle.putString("deviceModel", userDeviceInfoToBindGet.getDeviceModel());
                    bundle.putString("rtspPort", userDeviceInfoToBindGet.getRtspPort());
                    bundle.putString("frontUrl", userDeviceInfoToBindGet.getFrontUrl());
                    bundle.putString("backUrl", userDeviceInfoToBindGet.getBackUrl());
                    bundle.putString("wiredUrl", userDeviceInfoToBindGet.getWiredUrl());
                    bundle.putString("status", userDeviceInfoToBindGet.getStatus());
                    bundle.putString("deviceExist", userDeviceInfoToBindGet.getDeviceExist());
                    bundle.putString("sid", userDeviceInfoToBindGet.getSid());
                    bundle.putString("ability", userDeviceInfoToBindGet.getAbility());
                    bundle.putString("catalog", userDeviceInfoToBindGet.getCatalog());
                    bundle.putString("wifiConfigMode", userDeviceInfoToBindGet.getConfigMode());
                    bundle.putString("wifiTransferMode", userDeviceInfoToBindGet.getWifiTransferMode());
                    bundle.putBoolean("isDeviceRegistered", userDeviceInfoToBindGet.isDeviceRegistered());
                    bundle.putBoolean("isSupportLocalAdd", userDeviceInfoToBindGet.isSupportLocalAdd());
                    // The value is true only for the exact lowercase string "exist".
                    bundle.putBoolean("isDeviceExist", "exist".equals(userDeviceInfoToBindGet.getDeviceExist()));
                    bundle.putString("deviceType", userDeviceInfoToBindGet.getDeviceType());
                    message = Message.obtain();
                    message.what = 20000;
                } else {
                    LogHelper.d("blue", "deviceAddInfo = null", (StackTraceElement) null);
                    bundle = null;
                    message = Message.obtain();
                    message.what = 2;
                }
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    public boolean isDeviceExistBySn(String str) {
        return DeviceManager.instance().isDevExistBySN(str);
    }

    /**
     * Never returns null. A read error gives an empty list. A JSON error keeps the entries parsed
     * before the bad one. A missing key also stops parsing at that entry. Lines are joined without
     * separators, which JSON parsing tolerates.
     */
    public List<CountryBean> loadCountryList(Context context) {
        List<CountryBean> arrayList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open("CountryProperties.json")));
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                bufferedReader.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            JSONArray jSONArray = new JSONArray(sb.toString());
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                CountryBean countryBean = new CountryBean();
                countryBean.setShortName(jSONObject.getString("ShortName"));
                countryBean.setFullName(jSONObject.getString("FullName"));
                countryBean.setFormat(jSONObject.getString("Format"));
                arrayList.add(countryBean);
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public boolean isOnline(String str, int i) {
        // The device counts as existing when either the "0" or the "37777" entry matches.
        return DeviceManager.instance().isDevExist(str, "0", i) || DeviceManager.instance().isDevExist(str, "37777", i);
    }

    @Override
    public boolean isSupported(String str, int i) {
        return DeviceManager.instance().isNameExist(str, i);
    }

    @Override
    public void configureWifi(String str, String str2) {
    }

    /**
     * The device is saved first, and the current "devices" sequence is taken as its id. When the
     * sequence is -1, no default channel is inserted, but the name update below still runs with
     * -1.
     */
    @Override
    public int loginDevice(Device device, Context context, LoginHandle loginHandle) {
        int i;
        DeviceManager.instance().addDevice(device);
        List<String> arrayList = new ArrayList<>();
        int sequence = DBHelper.instance().getSequence("devices");
        if (sequence != -1) {
            device.setId(sequence);
            LogHelper.d("blue", "deviceId != -1 , insertchannel", (StackTraceElement) null);
            ChannelManager.instance().insertChannelsByDid(sequence, 1, context.getString(StringResourceIds.defaultChannelName));
        } else {
            LogHelper.d("blue", "deviceId == -1 , insertchannel", (StackTraceElement) null);
        }
        if (ChannelNameModule.instance().getChannelNames(loginHandle, -1, arrayList) == 0) {
            LogHelper.d("blue", "getChannelNames success ", (StackTraceElement) null);
            i = sequence;
            // With an empty name list, toArray returns a one-element array holding null.
            ChannelManager.instance().updateChannelNames(sequence, arrayList.toArray(new String[1]));
        } else {
            LogHelper.d("blue", "getChannelNames failed ", (StackTraceElement) null);
            i = sequence;
        }
        return i;
    }

    @Override
    public Device createDeviceEntry(String str, String str2, String str3, String str4, String str5, String str6) {
        UUID randomUUID = UUID.randomUUID();
        Device doorDevice = new Device();
        // Module 1 builds a DoorDevice and modules 2 and 3 build an AlarmBoxDevice. Every other
        // module, including -1, builds a plain Device.
        if (getAddDeviceInfo().getDeviceModule() == 1) {
            doorDevice = new DoorDevice();
        } else if (getAddDeviceInfo().getDeviceModule() == 3 || getAddDeviceInfo().getDeviceModule() == 2) {
            doorDevice = new AlarmBoxDevice();
        }
        // A module of -1 is stored as type 0. Every other value is stored unchanged.
        if (getAddDeviceInfo().getDeviceModule() == -1) {
            doorDevice.setType(0);
        } else {
            doorDevice.setType(getAddDeviceInfo().getDeviceModule());
        }
        // The id is predicted as the current "devices" sequence plus one. It matches only if the
        // next row inserted into that table is this device.
        doorDevice.setId(DBHelper.instance().getSequence("devices") + 1);
        doorDevice.setDeviceName(str);
        doorDevice.setIp(str2);
        doorDevice.setPort(str3);
        doorDevice.setUserName(str4);
        doorDevice.setPassWord(str5);
        doorDevice.setChannelCount(1);
        doorDevice.setUid(randomUUID.toString().trim());
        doorDevice.setPreviewType(1);
        doorDevice.setPlaybackType(2);
        // Add mode 1 stores device type 2, add mode 2 stores 1, and add mode 0 stores 3. Any other
        // mode stores 4 when the P2P type equals P2P_SERVER_CHINA, and 0 otherwise.
        if (getAddDeviceInfo().getAddMode() == ADD_MODE_TYPE_2) {
            doorDevice.setDeviceType(2);
        } else if (getAddDeviceInfo().getAddMode() == ADD_MODE_TYPE_1) {
            doorDevice.setDeviceType(1);
        } else if (getAddDeviceInfo().getAddMode() == ADD_MODE_TYPE_3) {
            doorDevice.setDeviceType(3);
        } else {
            doorDevice.setDeviceType(LoginModule.P2P_SERVER_CHINA.equals(getAddDeviceInfo().getP2pType()) ? 4 : 0);
        }
        // This is the same module test as at the top of the method, so the object here was built
        // as a DoorDevice and the casts hold. A null room number is stored as an empty string.
        if (getAddDeviceInfo().getDeviceModule() == 1) {
            ((DoorDevice) doorDevice).setSubscribe(0);
            ((DoorDevice) doorDevice).setSoundOnly(0);
            ((DoorDevice) doorDevice).setmRoomNo(getAddDeviceInfo().getRoomNum() == null ? "" : getAddDeviceInfo().getRoomNum());
            ((DoorDevice) doorDevice).setmShowRoomNo(str6);
        } else if (getAddDeviceInfo().getDeviceModule() == 3) {
            doorDevice.setUserName("admin" + str5);
        }
        return doorDevice;
    }

    @Override
    public void pushConfig(String str, List<String> list, final Handler handler) {
        final String str2 = str;
        final List<String> list2 = list;
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Posts what 20000 with the linkage result. A null handler drops the result.
                boolean linkageAdd = UserSession.getInstance().getSaasService().linkageAdd(str2, list2, -5);
                if (handler != null) {
                    handler.obtainMessage(20000, Boolean.valueOf(linkageAdd)).sendToTarget();
                }
            }
        });
    }

    @Override
    public void queryWifiList(String str, int i, final Handler handler) {
        final String str2 = str;
        final int i2 = i;
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Sends the bell music setting with a 60000 ms timeout and posts what 20000 with
                // the result.
                boolean bellMusicConfig = UserSession.getInstance().getSaasService().bellMusicConfig(str2, i2, 60000);
                if (handler != null) {
                    handler.obtainMessage(20000, Boolean.valueOf(bellMusicConfig)).sendToTarget();
                }
            }
        });
    }

    @Override
    public void disconnectDevice(String str, final Handler handler) {
        final String str2 = str;
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Queries the bell music list with a 60000 ms timeout and posts what 20000 with
                // the list.
                List<RingsInfo> bellMusicQuery = UserSession.getInstance().getSaasService().bellMusicQuery(str2, 60000);
                if (handler != null) {
                    handler.obtainMessage(20000, bellMusicQuery).sendToTarget();
                }
            }
        });
    }

    @Override
    public void requestStatus(String str, int i, final Handler handler) {
        final String str2 = str;
        final int i2 = i;
        this.rxThread.createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Sends the ring type notification with a 60000 ms timeout and posts what 1 with
                // the result.
                boolean thirdRingTypeNotify = UserSession.getInstance().getSaasService().thirdRingTypeNotify(str2, i2, 60000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(thirdRingTypeNotify)).sendToTarget();
                }
            }
        });
    }

    /**
     * Saves the device and names its single channel "Channel 01" under the current sequence. -1 is
     * not checked here.
     */
    @Override
    public int logoutDevice(Device device) {
        DeviceManager.instance().addDevice(device);
        int sequence = DBHelper.instance().getSequence("devices");
        ChannelManager.instance().updateChannelNames(sequence, new String[]{"Channel 01"});
        return sequence;
    }

    /**
     * Saves the device and returns the current "devices" sequence as its id.
     */
    @Override
    public int getDeviceState(Device device) {
        DeviceManager.instance().addDevice(device);
        return DBHelper.instance().getSequence("devices");
    }

    @Override
    public ArrayList<Integer> getChannelNumbers(int i) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (Channel id : ChannelManager.instance().getNormalChannelsByDid(i)) {
            arrayList.add(Integer.valueOf(id.getId()));
        }
        return arrayList;
    }

    /**
     * Works like loginDevice, but also inserts 20 alarm channels, and the name array matches the
     * list size exactly.
     */
    @Override
    public int reloginDevice(Device device, Context context, LoginHandle loginHandle) {
        List<String> arrayList = new ArrayList<>();
        DeviceManager.instance().addDevice(device);
        int sequence = DBHelper.instance().getSequence("devices");
        if (sequence != -1) {
            ChannelManager.instance().insertChannelsByDid(sequence, 1, context.getString(StringResourceIds.defaultChannelName));
            AlarmChannelManager.instance().insertAlarmChannelByDev(sequence, 20, context.getString(StringResourceIds.defaultAlarmChannelName));
        }
        if (ChannelNameModule.instance().getChannelNames(loginHandle, -1, arrayList) == 0) {
            ChannelManager.instance().updateChannelNames(sequence, arrayList.toArray(new String[arrayList.size()]));
        }
        return sequence;
    }
}
