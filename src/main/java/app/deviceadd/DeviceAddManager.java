/*
 * Keeps the device-add flow's shared state and its classification rules in one place. Static
 * methods read, replace and partly reset the single AddDeviceInfo held by DeviceRepository, and
 * map raw type and model strings to type keys, category codes and display names through ordered
 * substring checks. Instance methods, which implement DeviceModel, either insert devices and
 * channels into the local database or run cloud calls on an RxThread through BaseRxOnSubscribe,
 * and report results by posting a Message to the caller's Handler. Most background tasks read the
 * shared add info only when they run, so the caller must fill in serial number, type and add way
 * before starting them.
 */
package app.deviceadd;

import app.session.DeviceRepository;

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
import com.mm.android.care.common.entity.CountryBean;
import com.mm.android.care.common.entity.GreyReleaseBean;
import com.mm.android.care.common.entity.SummerTimeInfo;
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
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import app.device.DeviceTypeResolver;
import app.res.ResourceIds;
import app.core2.UserSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public, non-final String tokens, and most classification below tests them with
 * contains, so the order of the checks decides which token wins when one string holds several.
 */
public class DeviceAddManager implements DeviceModel{
	
	/**
	 * The Type and Model constants are plain static fields, so reassigning one at run time changes
	 * every check that reads it directly, while the lists built from them below keep the values
	 * they had when the class loaded.
	 */
	public static String ballType = "ball";//快球
	
	public static String erc210peModel = "DH-ERC210-PE";//门禁
	public static String wbh5_30ac05pcModel = "DH-WBH5-30AC-05PC";
	
	public static String vtoType = "VTO";//VTO
	public static String yr210gHpModel = "DH-YR210G-HP";
	public static String wbd2_60n01ecModel = "DH-WBD2-60N-01EC";
	public static String vthType = "VTH";//VTH
	public static String eap5212cModel = "DH-EAP5212-C";
	
	public static String switchType = "SWITCH";
	public static String vtsType = "VTS";
	public static String eap6218cModel= "DH-EAP6218-C";
	public static String nvrType = "NVR";//NVR
	public static String savModel = "HY-SAV849HA";
	
	public static String eap6230cModel = "DH-EAP6230-C";
	public static String ipcType = "IPC";
	public static String eap6230wModel= "DH-EAP6230-W";
	
	public static String db11Type = "DB11";//可视门铃
	public static String eap6230oModel = "DH-EAP6230-O";
	public static String ds11Type = "DS11";
	
	public static String  ard323Model = "ARD323";//手机布撤防
	public static String  ds21Model = "DH-DS21";//可视门铃
	
	public static String  ard1233Model = "ARD1233";//先前的布撤防
	public static String  zlType = "ZL";
	public static String  ara12Model = "ARA12";//有线报警探测器-门磁
	public static String  arc2000bModel = "ARC2000B"; //旧报警主机
	public static String  ara24Model = "ARA24";//无线报警探测器-门磁
	public static String  arc2000eModel = "ARC2000E";
	public static String  ara13Model = "ARA13";//有线报警探测器-人红外
	public static String  adc2wModel = "ADC2W";
	public static String  ara14Model = "ARA14";//有线报警探测器-燃气
	public static String  ipcC26eModel = "IPC-C26E";
	public static String  ara43Model = "ARA43";//无线紧急盒子
	public static String  ipcL26Model = "IPC-L26";
	public static String  arm310Model = "ARM310";//无线情景面板
	public static String  arc5402Model = "ARC5402";
	public static String ard821Model = "ARD821";//无线一键报警
	public static String  vto2101eModel = "VTO2101E";
	public static String  ark30tModel = "ARK30T";//门铃触发器
	public static String  vto3211dModel = "VTO3211D";
	public static String  ark30cModel = "ARK30C";//智能遥控器
	public static String  vto3221eModel = "VTO3221E";
	public static String ara46Model = "ARA46";//无线烟感探测器
	public static String  asiType = "ASI";//智能门禁
	public static String  ard323lModel = "ARD323L";//旧布撤防
	public static String  ascType = "ASC"; //智能读卡器
	public static String  sa21aModel = "SA21A";//防拆
	public static String  arcType = "ARC"; //旧报警主机
	public static String  hyGc21bModel = "HY-GC21B";//防拆
	public static String  arc3000hModel = "ARC3000H"; //新报警主机
	public static String  ard822Model = "ARD822";//手机布撤防
	public static String ipcE4apModel = "IPC-E4AP";
	public static String  arc3800hModel = "ARC3800H";
	public static String  ard1731Model = "ARD1731";
	public static String  arc3408hModel = "ARC3408H";
	public static String  ard2251eModel = "ARD2251E";//布撤防一体面板
	public static String  arc3808hModel = "ARC3808H";
	public static String  arm7012Model = "ARM7012";//烟感
	public static String ipcF46fpModel = "IPC-F46FP";
	public static String  ics1Type = "ICS1";
	public static String ipcF26fModel = "IPC-F26F";
	public static String  ics2Type = "ICS2";
	public static String  db6iType = "DB6I";
	public static String  arm7011Model = "ARM7011";//旧烟感
	
	public static String w452adModel = "W452AD";
	public static String ard912Model = "ARD912";//门窗
	
	/**
	 * Add-mode codes compared with getAddMode() in createDevice: smart gives device type 2, manual
	 * 1 and scan 3, while qr, ip and any other mode fall through to the P2P-server branch there.
	 */
	public static int addModeScan = 0;
	public static int addModeSmart = 1;
	public static int addModeManual = 2;
	public static int addModeQr = 3;
	public static int addModeIp = 4;
	public static String ard2231Model = "ARD2231";
	public static String dhH2cModel = "DH-H2C";
	public static String ard324Model = "ARD324";
	public static String dhH3bModel = "DH-H3B";
	public static String ard512Model = "ARD512";
	public static String dhP3bModel = "DH-P3B";
	public static String arm320Model = "ARM320";
	public static int sceneTypeTen = 10;
	public static String dhC3aModel = "DH-C3A";
	public static String curtainType = "ARO-CURTAIN";

	public static int sceneTypeEleven = 11;
	public static String dhF3dModel = "DH-F3D";
	public static String win2pirType = "ARO-WIN2PIR";

	public static int sceneTypeTwelve = 12;
	public static String dhT3dModel = "DH-T3D";
	public static String arm9a4Model = "ARM9A4";

	public static int sceneTypeThirteen = 13;
	public static String dhH3aModel = "DH-H3A";
	public static String arm9a4pModel = "ARM9A4-P";

	public static int sceneTypeHundredOne = 101;
	public static String dhH3aeModel = "DH-H3AE";
	public static String ard2631eModel = "ARD2631E";


	/**
	 * Lower-case keys returned by getDeviceTypeKey and matched by substring in getDeviceCategory,
	 * buildDeviceDisplayName and resetDeviceKeepingInfo, so a stored type of "wiredcamera" or
	 * "doorbell" drives several decisions at once.
	 */
	public static String wirelessCameraType = "wirelesscamera";
	public static String dhH3dModel = "DH-H3D";
	public static String arm7022Model = "ARM7022";
	public static String wiredCameraType = "wiredcamera";
	public static String dhP3dModel = "DH-P3D";
	public static String ard334Model = "ARD334";
	public static String nvrDevicesType = "nvrdevices";
	public static String dhC2kModel = "DH-C2K";
	public static String ara15Model = "ARA15";
	public static String dvrXvrDevicesType = "dvrxvrdevices";
	public static String p3aePv4gModel = "P3AE-PV-4G";
	public static String ara16Model = "ARA16";
	public static String doorDevicesType = "doordevices";
	public static String p5aePv4gModel = "P5AE-PV-4G";
	public static String ara17Model = "ARA17";
	public static String doorbellType = "doorbell";
	public static String p3d3fPv4gModel = "P3D-3F-PV-4G";
	public static String wbc5_90ac01pModel = "DH-WBC5-90AC-01P";
	public static String bellRingType = "bellring";
	public static String sdt2a200Model = "SDT2A200-2F-NB-A-PV";
	public static String wbc5_45ac03pModel = "DH-WBC5-45AC-03P";
	public static String alarmHostType = "alarmhost";
	public static String hfw2441dgModel = "HFW2441DG";
	public static String wbc5_30ac05pModel = "DH-WBC5-30AC-05P";
	public static String alarmBoxType = "alarmbox";
	public static String hySav849haEModel = "DH-HY-SAV849HA-E";
	public static String wb2_60nIV2Model = "DH-WB2-60N-I-V2";
	public static String l26Type = "L26";
	public static String dhiHySav849hapEModel = "DHI-HY-SAV849HAP-E";
	public static String wbc5_90ac01sModel = "DH-WBC5-90AC-01S";
	public static String c26Type = "C26";
	public static String dhiHySav849hanEModel = "DHI-HY-SAV849HAN-E";
	public static String wbc5_45ac03sModel = "DH-WBC5-45AC-03S";
	public static String ivssType = "ivss";
	public static String erc210pModel = "DH-ERC210-P";
	public static String wbh5_90ac01pcModel = "DH-WBH5-90AC-01PC";
	public static String doorAccessType = "doorAccess";
	public static String erc305Model = "DH-ERC305";
	public static String wbh5_45ac03pcModel = "DH-WBH5-45AC-03PC";

	private int defaultAddMode = 1;

	/**
	 * Shared launcher for most of the background tasks here; setSummerTimeConfig builds a fresh
	 * RxThread on each call instead.
	 */
	RxThread rxThread = new RxThread();
	/**
	 * Read once when the manager is constructed, so the session's application must already be set
	 * at that point, and later changes to the session are not seen.
	 */
	Context appContext = UserSession.getInstance().getApplication();
	/**
	 * Arrays.asList returns fixed-size lists: set works, but add or remove throws
	 * UnsupportedOperationException.
	 */
	public static List<String> recorderTypes = Arrays.asList("XVR", "DVR", "HCVR");
	public static List<String> nvrTypeList = Arrays.asList(nvrType);
	/**
	 * Mixes model names with the ARO type tokens, the ICS tokens and the plain "IPC" type,
	 * capturing their values at class load.
	 */
	public static List<String> alarmDeviceTypes = Arrays.asList(ara24Model, ard323Model, ard323lModel,
			ard1233Model, ara12Model, ard334Model, ara15Model, ara16Model, ara17Model, ara13Model, ara14Model,ara43Model,
			ark30tModel, ark30cModel, ard821Model,ard822Model,ard1731Model,arm7011Model,arm7012Model,ard912Model,
			ard2231Model, ard324Model, ard512Model, arm320Model,win2pirType,curtainType,ics1Type,ics2Type,arm310Model,
			sa21aModel,hyGc21bModel,DeviceAddManager.ipcType);

	/**
	 * Decides whether a device may be bound. An empty type or serial number, or a country info of
	 * "TM", rejects at once. Only a type equal, ignoring case, to NVR, XVR, HCVR, DVR, ARC or
	 * IVSS, or a detail type containing SIMCARD, can pass; anything else falls through to false.
	 * Example: type "arc" with isCheck true and arcBound false becomes "ARC", passes the check,
	 * then fails on the ARC rule.
	 */
	public static boolean isBindableDevice(String deviceType, String sn, boolean isSystemScene, boolean isCheck, boolean isQuerySupportAlarm, boolean arcBound, String detailType) {
		if (TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(sn)) {
			return false;
		} else if ("TM".equals(GlobalCommonProviderData.getInstance().getCountryInfo())) {
			return false;
		} else {
			// Locale.ROOT keeps the upper-casing independent of the device locale, so a Turkish
			// locale cannot turn "i" into a dotted capital and break the list match below.
			String deviceType2 = deviceType.toUpperCase(Locale.ROOT);
			boolean isAlarm = false;
			// A SIM-card detail type qualifies even when deviceType is outside the list; because
			// it is upper-cased first, "simcard" in any case counts.
			if (!TextUtils.isEmpty(detailType) && detailType.toUpperCase(Locale.ROOT).contains("SIMCARD")) {
				isAlarm = true;
			}
			if (isAlarm || Arrays.asList("NVR", "XVR", "HCVR",
							"DVR", "ARC", "IVSS").contains(deviceType2)) {
				// isSupportedDevice accepts every type, so this test fails exactly when isCheck is
				// false, and the caller then gets through only from a system scene.
				if (!isCheck || !isSupportedDevice(deviceType)) {
					if (!isSystemScene) {
						return false;
					}
				}
				// ARC devices also need arcBound, while every other qualifying type passes here;
				// this uses the original deviceType, but isArc ignores case, so "arc" and "ARC"
				// behave alike.
				return !isArc(deviceType) || arcBound;
			}
		}
		return false;
	}

	private static boolean isArc(String deviceType) {
		return "ARC".equalsIgnoreCase(deviceType);
	}

	/**
	 * Returns true for every input, null included.
	 */
	public static boolean isSupportedDevice(String deviceType) {
		return true;
	}

	// The add flow's state is one: the session's device repository holds it for both names.
	public static void setDeviceAddInfo(AddDeviceInfo info) {
		// Replaces the object that every static accessor here reads; background tasks call
		// getDeviceAddInfo when they run, so they see whatever was set before they started.
		DeviceRepository.setAddDeviceInfo(info);
	}
	
	public static void setDeviceEnterInfo(DeviceEnterInfo info){
		DeviceRepository.setDeviceEnterInfo(info);
	}

	/**
	 * 重置设备信息，保留站点信息
	 */
	public static void resetKeepingSite(){
		// Each kept value is read before clearDeviceAddInfo, because afterwards getDeviceAddInfo
		// returns the cleared state.
		String siteId = getDeviceAddInfo().getSiteId();
		int siteAreaIndex = getDeviceAddInfo().getSiteAreaIndex();
		boolean isDmss = getDeviceAddInfo().getIsDmss();
		boolean isPart = getDeviceAddInfo().getIsPart();
		boolean isEnterSite = getDeviceAddInfo().getIsEnterSite();
		boolean isFromHome = getDeviceAddInfo().isFromHome();
		boolean isFromNetwork = getDeviceAddInfo().isFromNetwork();
		AreaRoomBean areaRoomBean = getDeviceAddInfo().getAreaRoomBean();
		String beginSunTime = getDeviceAddInfo().getBeginSunTime();
		String endSunTime = getDeviceAddInfo().getEndSunTime();
		String beginWeekSunTime = getDeviceAddInfo().getBeginWeekSunTime();
		String endWeekSunTime = getDeviceAddInfo().getEndWeekSunTime();
		boolean isDstEnable = getDeviceAddInfo().isDstEnable();
		clearDeviceAddInfo();
		// The flags and the area-room bean come back unconditionally; the site id is blanked
		// first, so a flow not entered from a site never keeps the old one.
		getDeviceAddInfo().setIsDmss(isDmss);
		getDeviceAddInfo().setPart(isPart);
		getDeviceAddInfo().setIsEnterSite(isEnterSite);
		getDeviceAddInfo().setSiteId("");
		getDeviceAddInfo().setFromHome(isFromHome);
		getDeviceAddInfo().setFromNetwork(isFromNetwork);
		getDeviceAddInfo().setAreaRoomBean(areaRoomBean);
		// Site id, area index and all daylight-saving fields are restored only for a flow entered
		// from a site; otherwise they keep their cleared values.
		if (isEnterSite) {
			getDeviceAddInfo().setSiteId(siteId);
			getDeviceAddInfo().setSiteAreaIndex(siteAreaIndex);
			getDeviceAddInfo().setIsEnterSite(true);
			getDeviceAddInfo().setBeginSunTime(beginSunTime);
			getDeviceAddInfo().setEndSunTime(endSunTime);
			getDeviceAddInfo().setBeginWeekSunTime(beginWeekSunTime);
			getDeviceAddInfo().setEndWeekSunTime(endWeekSunTime);
			getDeviceAddInfo().setDstEnable(isDstEnable);
		}
	}

	/**
	 * 重置设备信息
	 */
	public static void clearDeviceAddInfo(){
		DeviceRepository.clearAddDeviceInfo();
	}

	/**
	 * 重置设备信息，保留相关配置字段
	 */
	public static void resetDeviceKeepingInfo() {
		// Keeps identity and add-route fields so the same device can be tried again; unlike
		// resetKeepingSite, it drops the from-home and from-network flags and the daylight-saving
		// fields even for a site flow.
		String sn = getDeviceAddInfo().getSn();
		String sc = getDeviceAddInfo().getSc();
		int addWay = getDeviceAddInfo().getAddWay();
		boolean isInputSN = getDeviceAddInfo().isInputSN();
		String deviceType = getDeviceAddInfo().getDeviceType();
		String siteId = getDeviceAddInfo().getSiteId();
		int siteAreaIndex = getDeviceAddInfo().getSiteAreaIndex();
		boolean isDmss = getDeviceAddInfo().getIsDmss();
		boolean isPart = getDeviceAddInfo().getIsPart();
		boolean isEnterSite = getDeviceAddInfo().getIsEnterSite();
		AreaRoomBean areaRoomBean = getDeviceAddInfo().getAreaRoomBean();

		if (!TextUtils.isEmpty(deviceType)
				&& !deviceType.contains(wirelessCameraType)
				&& !deviceType.contains(wiredCameraType)
				&& !deviceType.contains(nvrDevicesType)
				&& !deviceType.contains(dvrXvrDevicesType)
				&& !deviceType.contains(doorDevicesType)
				&& !deviceType.contains(doorbellType)
				&& !deviceType.contains(bellRingType)
				&& !deviceType.contains(alarmBoxType)
				&& !deviceType.contains(alarmHostType)
				&& !deviceType.contains(l26Type)
				&& !deviceType.contains(c26Type)
				&& !deviceType.contains(ivssType)) {
			deviceType.contains(doorAccessType);
		}
		// The gate device is read just before the clear so it survives into the fresh state.
		DeviceEntity deviceEntity = getDeviceAddInfo().getAboutGateDevice();
		clearDeviceAddInfo();
		getDeviceAddInfo().setSn(sn);
		getDeviceAddInfo().setSc(sc);
		getDeviceAddInfo().setAddWay(addWay);
		getDeviceAddInfo().setInputSN(isInputSN);
		getDeviceAddInfo().setIsDmss(isDmss);
		getDeviceAddInfo().setDeviceType(deviceType);
		getDeviceAddInfo().setPart(isPart);
		getDeviceAddInfo().setIsEnterSite(isEnterSite);
		getDeviceAddInfo().setAboutGateDevice(deviceEntity);
		getDeviceAddInfo().setSiteId("");
		// Only a site flow gets its site id and area index back; isEnterSite is already true here,
		// so setting it again keeps the same value.
		if (isEnterSite) {
			getDeviceAddInfo().setSiteId(siteId);
			getDeviceAddInfo().setSiteAreaIndex(siteAreaIndex);
			getDeviceAddInfo().setIsEnterSite(isEnterSite);
		}
		// The area-room bean is restored last, for site and non-site flows alike.
		getDeviceAddInfo().setAreaRoomBean(areaRoomBean);
	}

	/**
	 * Wipes the add state but keeps the add way and, when one is set, the gate device; with no
	 * gate device it becomes a clear that keeps only the add way.
	 */
	public static void restoreAboutGateDevice() {
		int addWay = getDeviceAddInfo().getAddWay();
		if (getDeviceAddInfo().getAboutGateDevice() != null) {
			DeviceEntity deviceEntity = getDeviceAddInfo().getAboutGateDevice();
			clearDeviceAddInfo();
			getDeviceAddInfo().setAboutGateDevice(deviceEntity);
		} else {
			clearDeviceAddInfo();
		}
		getDeviceAddInfo().setAddWay(addWay);
	}
	
	public static AddDeviceInfo getDeviceAddInfo() {
		return DeviceRepository.getAddDeviceInfo();
	}
	
	public static DeviceEnterInfo getDeviceEnterInfo(){
		return DeviceRepository.getDeviceEnterInfo();
	}

	/**
	 * Maps a type string to a numeric category through ordered substring tests, where the first
	 * hit wins; deviceType must be non-null. Examples: "wirelesscamera" or anything containing
	 * "C26" gives 10, "dvrxvrdevices" 11, "bellring" 14, "alarmbox" 12, "alarmhost" 13,
	 * "doorAccess" 15, "VTH" 18, anything containing "ARC3000H" or equal to "arc" in any case 16,
	 * "ARC3800H" 23, the three SAV849 models 17, and "ZL" -1.
	 */
	public static int getDeviceCategory(String deviceType) {
		if (deviceType.contains(wirelessCameraType)
				|| deviceType.contains(wiredCameraType)
				|| deviceType.contains(l26Type) || deviceType.contains(c26Type)) {
			return 10;
		} else if (deviceType.contains(nvrDevicesType)
				|| deviceType.contains(dvrXvrDevicesType)
				|| deviceType.contains(ivssType)) {
			return 11;
		} else if (deviceType.contains(doorDevicesType)
				|| deviceType.contains(doorbellType)
				|| deviceType.contains(bellRingType)) {
			return 14;
		} else if (deviceType.contains(alarmBoxType)) {
			return 12;
		} else if (deviceType.contains(alarmHostType)) {
			return 13;
		} else if (deviceType.contains(doorAccessType)) {
			return 15;
		} else if (deviceType.contains(vthType)) {
			// VTH is tested before the ARC models, so a string containing both maps to 18.
			return 18;
		} else if (deviceType.contains(arc3000hModel)) {
			return 16;
		} else if (deviceType.contains(arc3800hModel)) {
			return 23;
		} else if(deviceType.equalsIgnoreCase(arcType)) {
			return 16;
		} else if(deviceType.contains(hySav849haEModel) || deviceType.contains(dhiHySav849hapEModel) ||
				deviceType.contains(dhiHySav849hanEModel)) {
			return 17;
		}
		return -1;
	}
	
	/**
	 * 获取设备通用类型
	 */
	public static String getDeviceTypeKey(DeviceSearchInfo info){
		// Turns a search result's type and detail type into a key used by the rest of the flow;
		// both strings must be non-null on the branches reached. Checks run in order, so a type
		// holding "IPC" counts as a camera even if it also holds "NVR", and all recorder families,
		// DVR and XVR included, yield "nvrdevices". Example: type "IPC" with detail "IPC-C26E"
		// returns "C26", while a "BSC" type whose detail lacks ASI and ASC, or an ARC type with an
		// unlisted detail, returns "".
		if (info.getDeviceType().contains("IPC") || info.getDeviceType().contains("TS")) {
			if (info.getDetailType().contains("L26")) {
				return l26Type;
			}else if (info.getDetailType().contains("C26")){
				return c26Type;
			}else if (info.getDetailType().contains("DH-HY-SAV849HA-E")){
				return hySav849haEModel;
			}else if (info.getDetailType().contains("DHI-HY-SAV849HAP-E")){
				return dhiHySav849hapEModel;
			}else if (info.getDetailType().contains("DHI-HY-SAV849HAN-E")){
				return dhiHySav849hanEModel;
			}else{
				return wiredCameraType;
			}
		}else if (info.getDeviceType().contains("NVR")) {
			return nvrDevicesType;
		}else if (info.getDeviceType().contains("DVR")) {
			return nvrDevicesType;
		}else if (info.getDeviceType().contains("XVR")) {
			return nvrDevicesType;
		}else if (info.getDeviceType().contains("IVSS")) {
			return nvrDevicesType;
		}else if (info.getDeviceType().contains("HCVR")) {
			return nvrDevicesType;
		}else if (info.getDeviceType().contains("VTO")) {
			return doorDevicesType;
		}else if (info.getDeviceType().contains("VTH")) {
			return vthType;
		}else if (info.getDeviceType().contains("BSC")) {
			if (info.getDetailType().contains("ASI") || info.getDetailType().contains("ASC")) {
				return doorAccessType;
			}
		}else if (info.getDeviceType().contains("DB") || info.getDeviceType().contains("DS")) {
			return doorbellType;
		}else if (info.getDeviceType().contains("ARC")) {
			// Detail "G1" is tried before the named host models, so a detail holding both maps to
			// "alarmbox".
			if (info.getDetailType().contains("G1")) {
				return alarmBoxType;
			}else if (info.getDetailType().contains("ARC3008C")) {
				return alarmHostType;
			}else if (info.getDetailType().contains("ARC3000H")) {
				return arc3000hModel;
			}else if (info.getDetailType().contains("ARC3800H")) {
				return arc3800hModel;
			}else if (info.getDetailType().contains("ASC3202B")) {
				return ascType;
			}
		}else if (info.getDeviceType().contains("SD")) {
			return wiredCameraType;
		}
		return "";
	}

	/**
	 * 获取设备名称
	 */
	public static String getDeviceDisplayName(){
		return buildDeviceDisplayName();
	}

	/**
	 * Builds a default name from the shared add info. Only cloud adds get a prefix; otherwise, or
	 * when no rule matches, the bare serial number is returned. Example: a cloud add of type
	 * "IPC-L26" with sn "AB12" gives "Camera-AB12", because the L26 rule is checked before the
	 * generic "IPC" rule that would give "DAP-AB12".
	 */
	public static String buildDeviceDisplayName() {
		String deviceSn = getDeviceAddInfo().getSn();
		if(getDeviceAddInfo().isCloud()){
			String deviceType = getDeviceAddInfo().getDeviceType();
			// The device type must be non-null for cloud adds, since contains is called on it
			// directly.
			if (deviceType.contains(db11Type) || deviceType.contains(db6iType) ||deviceType.contains(doorbellType) || deviceType.contains(ds11Type)) {
				return "Doorbell" + "-" + deviceSn;
			} else if(deviceType.contains(l26Type) || deviceType.contains(c26Type) || deviceType.contains(ipcC26eModel)
					|| deviceType.contains(ipcL26Model) || deviceType.contains(adc2wModel)) {
				return "Camera" + "-" + deviceSn;
			} else if(deviceType.contains(alarmBoxType) || deviceType.contains(arc3800hModel) ||deviceType.contains(arc3000hModel)) {
				return "AlarmStation" + "-" + deviceSn;
			} else if(deviceType.contains(ipcF46fpModel) || deviceType.contains(ipcF26fModel) || deviceType.contains("IPC")) {
				return "DAP" + "-" + deviceSn;
			}
		}
		return deviceSn;
	}

	/**
	 * Collects the ids of the device's normal channels in the order ChannelManager returns them;
	 * with no channels, the result is an empty ArrayList.
	 */
	@Override
	public ArrayList<Integer> getNormalChannelIds(int deviceId) {
		ArrayList<Integer> channelIds = new ArrayList<>();
		List<Channel> channels = ChannelManager.instance().getNormalChannelsByDid(deviceId);
		for (Channel c : channels) {
			channelIds.add(c.getId());
		}
		return channelIds;
	}
	
	/**
	 * True when DeviceManager finds a match with either "0" or "37777" as the second argument.
	 */
	@Override
	public boolean isDevExist2(String userName, int port) {
		return DeviceManager.instance().isDevExist(userName, "0", port)
				|| DeviceManager.instance().isDevExist(userName, "37777", port);
	}

	/**
	 * Inserts the device, then takes the "devices" sequence as its new id, so no other insert into
	 * that table may come between the two calls. With a valid id, one default channel is inserted;
	 * names fetched over the live login then overwrite the channel names. The id is returned
	 * whether or not that fetch succeeds.
	 */
	@Override
	public int addDeviceWithChannel(Device device, Context context, LoginHandle loginHandler) {
		DeviceManager.instance().addDevice(device);
		int deviceId = DBHelper.instance().getSequence("devices");
		if (deviceId != -1) {
			device.setId(deviceId);
			LogHelper.d("blue", "deviceId != -1 , insertchannel", null);
			ChannelManager.instance().insertChannelsByDid(deviceId, 1, context.getString(ResourceIds.default_channel_name));
		} else {
			LogHelper.d("blue", "deviceId == -1 , insertchannel", null);
		}
		List<String> channelNames = new ArrayList<String>();
		// A return of 0 counts as success; on any other value, the default channel name stays.
		if (ChannelNameModule.instance().getChannelNames(loginHandler, -1, channelNames) == 0) {
			LogHelper.d("blue", "getChannelNames success ", null);
			// toArray with a one-slot array passes exactly the fetched names when there is at
			// least one, and a single null entry when the list is empty.
			ChannelManager.instance().updateChannelNames(deviceId, channelNames.toArray(new String[1]));
			return deviceId;
		}
		LogHelper.d("blue", "getChannelNames failed ", null);
		return deviceId;
	}

	@Override
	public boolean isNameExist2(String name, int deviceId) {
		return DeviceManager.instance().isNameExist(name, deviceId);
	}

	/**
	 * Unlike addDeviceWithChannel, no channel row is inserted and there is no -1 check; the fixed
	 * name "Channel 01" is written against the id read from the sequence.
	 */
	@Override
	public int addDeviceWithDefaultChannel(Device device) {
		DeviceManager.instance().addDevice(device);
    	int deviceId = DBHelper.instance().getSequence("devices");
		String[] channelName = new String[]{"Channel 01"};
		ChannelManager.instance().updateChannelNames(deviceId, channelName);
		return deviceId;
	}

	@Override
	public void onEventIgnored(String name, String msg) {
	}
	
	

	   /**
	    * Asks the cloud for an unbind auth code and reports through the handler. Success with data
	    * sends what 1 with "authCode". Three specific failure codes send what 1 with a
	    * "bindStatus" of unbind, bindByMe or bindByAdmin. Any other failure sends what 2, with
	    * arg1 taken from ServiceErrCodeDispatcher. Success without data leaves what at 0 and the
	    * bundle empty, and the cloud call runs even when handler is null.
	    */
	   public void unbindDeviceAuthCode(final Handler handler) {
		      BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
		         public void doTask() throws BusinessException {
		            // The serial number is preferred, and an empty one falls back to the dn field;
		            // getSn must not return null, since isEmpty is called on it.
		            DeviceUnbindAuthCodeResp response = ProviderManager.getSassProvider().queryDeviceUnbindAuthCode(getDeviceAddInfo().getSn().isEmpty() ? getDeviceAddInfo().getDn() : getDeviceAddInfo().getSn(), 15000);
		            if (handler != null) {
		               Bundle bundle = new Bundle();
		               Message msg = Message.obtain();
		               if (response.success) {
		                  DeviceUnbindAuthCodeResp.DataBean data = response.data;
		                  if (data != null) {

		                     bundle.putString("authCode", data.getAuthCode());

		                     msg.what = 1;
		                  }
		               } else {
		                  if ("DC10022010".equalsIgnoreCase(response.getCode())) {
		                     bundle.putString("bindStatus", "unbind");
		                     msg.what = 1;
		                  } else if ("DC10022011".equalsIgnoreCase(response.getCode())) {
		                     bundle.putString("bindStatus", "bindByMe");
		                     msg.what = 1;
		                  } else if ("DC10022014".equalsIgnoreCase(response.getCode())) {
		                     bundle.putString("bindStatus", "bindByAdmin");
		                     msg.what = 1;
		                  } else {
		                     msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getMsg());
		                     msg.what = 2;
		                     bundle.putString("bindStatus", null);
		                  }
		               }

		               msg.setData(bundle);
		               handler.sendMessage(msg);

		            }
		         }
		      };
		      rxThread.createThread(baseRxOnSubscribe);
		   }

	/**
	 * Builds, but does not store, a Device from the shared add info. Module 1 makes a DoorDevice,
	 * 2 or 3 an AlarmBoxDevice, and anything else a plain Device. Module -1 stores type 0, and any
	 * other module stores its own value. The id is the current "devices" sequence plus one, a
	 * predicted next row id.
	 */
	@Override
	public Device createDevice(String devName, String ip, String port, String username, String password, String showroomNo) {
		UUID defaultUid = java.util.UUID.randomUUID();
		
		Device dev = new Device();
		if (DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 1){
			dev = new DoorDevice();
		} else if (getDeviceAddInfo().getDeviceModule() == 3 || getDeviceAddInfo().getDeviceModule() == 2) {
			dev = new AlarmBoxDevice();
		}

		if (DeviceAddManager.getDeviceAddInfo().getDeviceModule() == -1) {
			dev.setType(0);
		} else {
			dev.setType(DeviceAddManager.getDeviceAddInfo().getDeviceModule());
		}
		int num = DBHelper.instance().getSequence("devices") + 1;
		dev.setId(num);
		dev.setDeviceName(devName);
		dev.setIp(ip);
		dev.setPort(port);
		dev.setUserName(username);
		dev.setPassWord(password);
		dev.setChannelCount(1);
		// A random UUID is drawn on each call, so two devices built from the same input still get
		// different uids.
		dev.setUid(defaultUid.toString().trim());
		dev.setPreviewType(1);
		dev.setPlaybackType(2);

		// The add mode picks the stored deviceType: smart 2, manual 1, scan 3. For qr, ip or any
		// other mode it is 4 when the P2P type equals LoginModule.P2P_SERVER_CHINA and 0
		// otherwise, parsed from the string.
		if (getDeviceAddInfo().getAddMode() == addModeSmart) {
			dev.setDeviceType(2);
		} else if (getDeviceAddInfo().getAddMode() == addModeManual) {
			dev.setDeviceType(1);
		} else if(getDeviceAddInfo().getAddMode() == addModeScan){
			dev.setDeviceType(3);
		} else {
			String p2pType = LoginModule.P2P_SERVER_CHINA.equals(getDeviceAddInfo().getP2pType()) ? "4" : "0";
			dev.setDeviceType(Integer.parseInt(p2pType));
		}

		// Module 1 created a DoorDevice above from the same shared value, so these casts match; a
		// null room number becomes "".
		if (DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 1) {
			((DoorDevice) dev).setSubscribe(0);
			((DoorDevice) dev).setSoundOnly(0);
			((DoorDevice) dev).setmRoomNo(DeviceAddManager.getDeviceAddInfo().getRoomNum() == null ? "" : DeviceAddManager.getDeviceAddInfo().getRoomNum());
			((DoorDevice) dev).setmShowRoomNo(showroomNo);

		} else if (DeviceAddManager.getDeviceAddInfo().getDeviceModule() == 3) {
			// For module 3 the user name becomes "admin" followed by the password, replacing the
			// username argument set earlier.
			dev.setUserName("admin" + password);
		}
		
		return dev;
	}
	

   /**
    * Looks up a site off the main thread and posts what 1 with the SiteEntity, or what 2 when none
    * is found; handler must be non-null here, since nothing checks it before posting.
    */
   public void querySiteById(final String siteId, final Handler handler) {
      BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
         public void doTask() throws BusinessException {
            SiteEntity result = NetworkAdapter.getInstance().getSiteBySiteId(siteId);
            if(result != null) {
               handler.obtainMessage(1,result).sendToTarget();
            } else {
               handler.obtainMessage(2).sendToTarget();
            }
         }
      };
      rxThread.createThread(baseRxOnSubscribe);
   }
	
	/**
	 * Inserts without channels and returns the sequence read right after the insert as the new id.
	 */
	@Override
	public int addDeviceOnly(Device device) {
		DeviceManager.instance().addDevice(device);
		return DBHelper.instance().getSequence("devices");
	}

	/**
	 * Works like addDeviceWithChannel, but a valid id also gets alarm channels through
	 * AlarmChannelManager, called with 20 and the default alarm-channel name. The name array here
	 * is sized exactly, so an empty fetch passes an empty array. The id is returned unchanged even
	 * when it is -1.
	 */
	@Override
	public int addDeviceWithAlarmChannel(Device device, Context context, LoginHandle loginHandler) {
		DeviceManager.instance().addDevice(device);
		int deviceId = DBHelper.instance().getSequence("devices");
		if (deviceId != -1) {
			ChannelManager.instance().insertChannelsByDid(deviceId, 1, context.getString(ResourceIds.default_channel_name));
			AlarmChannelManager.instance().insertAlarmChannelByDev(deviceId, 20, context.getString(ResourceIds.default_alarm_channel_name));
		}
		List<String> channelNames = new ArrayList<String>();
		if (ChannelNameModule.instance().getChannelNames(loginHandler, -1, channelNames) == 0) {
			ChannelManager.instance().updateChannelNames(deviceId, channelNames.toArray(new String[channelNames.size()]));
		}
		return deviceId;
	}
	
	/**
	 * Only stores the two strings; callers pass "" for both to clear daylight saving.
	 */
	public void setSummerTimeRange(SummerTimeInfo info, String beginSunTime, String endSumTime) {
		info.setBeginSumTime(beginSunTime);
		info.setEndSumTime(endSumTime);
	}

	/**
	 * Returns true when a range in "day time" form spans less than one hour, with exactly one hour
	 * also counted as too short. Times are "H:M:S". On the same day, begin 02:00:00 and end
	 * 03:00:00 give (3600-1)/3600 = 0, so true; an end of 03:00:01 gives 1, so false. An end
	 * before the begin on the same day gives a quotient below 1 and also true. Unless both strings
	 * contain a space, it returns false.
	 */
	public boolean isSummerTimeOverlap(String beginSumTime, String endSumTime) {
		if (beginSumTime.contains(" ") && endSumTime.contains(" ")) {
			String[] begin = beginSumTime.split(" ");
			String[] end = endSumTime.split(" ");
			String beginDay = begin[0];
			String beginTime = begin[1];
			String endDay = end[0];
			String endTime = end[1];

			if (beginDay.equals(endDay)) {
				return (parseTimeSeconds(endTime) - parseTimeSeconds(beginTime) - 1) / 3600 < 1;
			} else {
				return isConsecutiveDay(beginDay, endDay, beginTime, endTime);
			}
		}
		return false;
	}
	
	/**
	 * Handles a range that crosses into the next day. A day ending in "0" has that digit changed
	 * to "7"; dashes are then removed and both days are parsed as integers, and only a difference
	 * of exactly 1 is checked further. Example: "1-6" to "1-0" becomes 16 and 17, and 23:30:00 to
	 * 00:20:00 gives 1200 + 86400 - 84600 - 1 = 2999 seconds, which is 0 whole hours, so true.
	 */
	private boolean isConsecutiveDay(String beginDay, String endDay, String beginTime, String endTime) {
		boolean result = false;
		if (beginDay.contains("-") && endDay.contains("-") && beginTime.contains(":") && endTime.contains(":")) {
			if (endDay.endsWith("0")) {
				endDay = endDay.substring(0, endDay.length() - 1) + "7";
			}
			String bDay = beginDay.replace("-", "");
			String eDay = endDay.replace("-", "");

			int delDay = Integer.parseInt(eDay) - Integer.parseInt(bDay);
			if (delDay == 1) {
				int beginSecond = parseTimeSeconds(beginTime);
				int endSecond = parseTimeSeconds(endTime);
				// Adding 86400 seconds treats the end as falling on the following day.
				int delSeconds = endSecond + 24 * 3600 - beginSecond - 1;
				// The division is integer division done before widening to double, so delHour is
				// always a whole number of hours.
				double delHour = delSeconds / 3600;
				if (delHour < 1) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Converts "H:M:S" to seconds, e.g. "01:02:03" gives 3723; a string without a colon gives 0,
	 * and one with fewer than three fields or a non-numeric field throws.
	 */
	private int parseTimeSeconds(String time) {
		if (!time.contains(":")) {
			return 0;
		}
		String[] timeArray = time.split(":");
		return Integer.parseInt(timeArray[0]) * 3600 + Integer.parseInt(timeArray[1]) * 60 + Integer.parseInt(timeArray[2]);
	}

	/**
	 * Builds a SummerTimeInfo and sends it to the cloud: timeType 1 sends by day, 2 by week, and
	 * any other value does nothing and posts nothing. A rejected range posts what 99 with false
	 * and returns without a network call; otherwise the cloud result is posted as what 1 with the
	 * boolean. Disabling sends empty begin and end strings.
	 */
	public void setSummerTimeConfig(final Handler handler, String beginTime, String endTime, int index, final int timeType, final String sn, boolean isEnable) {
		final SummerTimeInfo info = new SummerTimeInfo();
		// The city's time-zone string loses its first three characters, and the first zone whose
		// name contains the rest supplies the zone id and area index; with no match, both stay
		// unset on info.
		String cityName = CityHelper.getHelper().getCityByIndex(appContext, index).getTimeZone();
		cityName = cityName.substring(3);
		for (CityHelper.Zone zone : CityHelper.getHelper().getZoneList(appContext)) {
			if (zone.getName().contains(cityName)) {
				info.setTimeZone(zone.getId());
				info.setAreaIndex(index + "");
				break;
			}
		}

		if (timeType == 1) {
			if (isEnable) {
				// Day mode appends seconds to the stored strings, but the length test uses the
				// original strings; a span of 3600000 or less in changeDateToUnix units, in either
				// direction, is refused.
				setSummerTimeRange(info, beginTime + ":00", endTime + ":00");
				long beginUnix = TimeUtils.changeDateToUnix(beginTime);
				if (Math.abs(TimeUtils.changeDateToUnix(endTime) - beginUnix) <= 3600000L) {
					if (handler != null) {
						handler.obtainMessage(99, false).sendToTarget();
					}
					return;
				}
			} else {
				setSummerTimeRange(info, "", "");
			}
			BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
				@Override
				public void doTask() throws BusinessException {
					boolean result = UserSession.getInstance().getSaasService().timeZoneConfigByDay(sn, info.getAreaIndex(), info.getTimeZone() + "", info.getBeginSumTime(), info.getEndSumTime(), 15000);
					if (handler != null) {
						handler.obtainMessage(1, result).sendToTarget();
					}
				}
			};
			new RxThread().createThread(baseRxOnSubscribe);
		} else if (timeType == 2) {
			if (isEnable) {
				// Week mode first converts the English day strings to numeric ones, then
				// isSummerTimeOverlap refuses spans of one hour or less.
				setSummerTimeRange(info, TimeUtils.changeEngStrToNumStr(beginTime), TimeUtils.changeEngStrToNumStr(endTime));
				if (isSummerTimeOverlap(info.getBeginSumTime(), info.getEndSumTime())) {
					if (handler != null) {
						handler.obtainMessage(99, false).sendToTarget();
					}
					return;
				}
			} else {
				setSummerTimeRange(info, "", "");
			}
			BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
				@Override
				public void doTask() throws BusinessException {
					boolean result = UserSession.getInstance().getSaasService().timeZoneConfigByWeek(sn, info.getAreaIndex(), info.getTimeZone() + "", info.getBeginSumTime(), info.getEndSumTime(), 15000);
					if (handler != null) {
						handler.obtainMessage(1, result).sendToTarget();
					}
				}
			};
			new RxThread().createThread(baseRxOnSubscribe);
		}
	}
	
	/**
	 * Encrypts the new password through Aes256Utils with the serial number as the second argument,
	 * stores it in the account's DeviceDao and broadcasts DEVICE_PWD_MODIFY. If encryption throws,
	 * nothing is stored or sent. The event carries the plain password, and "deviceId" holds the
	 * DAO id plus 1000000.
	 */
	public void modifyDevicePassword(String sn, String password) {
		String dbPassword = "";
		DeviceDao deviceDao = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
		try {
			dbPassword = Aes256Utils.getEncryptStr(password, sn);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		deviceDao.updateDevicePwd(sn, dbPassword);
		Bundle bundle = new Bundle();
		bundle.putInt("deviceId", deviceDao.getDidByDeviceSn(sn) + 1000000);
		bundle.putString("devPassword", password);
		CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PWD_MODIFY, bundle);
	}

	/**
	 * Sends the chosen ring id to the cloud and posts the boolean result as what 20000 when a
	 * handler is given.
	 */
	@Override
	public void setBellMusic( final String sn, final int ringID, final Handler handler) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean result = UserSession.getInstance().getSaasService().bellMusicConfig(sn, ringID, 60000);
				if (handler != null) {
					handler.obtainMessage(20000, result).sendToTarget();
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * Posts the ring list returned by the cloud as what 20000 when a handler is given.
	 */
	@Override
	public void queryBellMusic(final String sn, final Handler handler) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				List<RingsInfo> result = UserSession.getInstance().getSaasService().bellMusicQuery(sn, 60000);
				if (handler != null) {
					handler.obtainMessage(20000, result).sendToTarget();
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * Links the devices in sns to linkedSn in the cloud and posts the boolean result as what
	 * 20000.
	 */
	@Override
	public void addLinkage(final String linkedSn, final List<String> sns, final Handler handler) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean result = UserSession.getInstance().getSaasService().linkageAdd(linkedSn, sns, -5);
				if (handler != null) {
					handler.obtainMessage(20000, result).sendToTarget();
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * Follows the same pattern as the calls above, but the result is posted as what 1 rather than
	 * 20000.
	 */
	@Override
	public void setThirdRingType(final String bellSN, final int isThirdRing, final Handler handler) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean result = UserSession.getInstance().getSaasService().thirdRingTypeNotify(bellSN, isThirdRing, 60000);
				if (handler != null) {
					handler.obtainMessage(1, result).sendToTarget();
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * Fetches guide image URLs for the device being added. The type sent is DeviceTypeResolver's
	 * result, except that an exact "ARC3800H" is sent as is. On success the four URLs are written
	 * into the shared add info and only a bare what 20000 is posted, so the receiver reads them
	 * from there. A null, failed or data-less reply posts what 2, and handler must be non-null.
	 */
	public void checkPartDic2(final Handler handler) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() {
				String content = DeviceAddManager.getDeviceAddInfo().getDeviceType();
				String type = DeviceTypeResolver.resolve(content).type;
				if (content.equals(arc3800hModel)) {
					type = content;
				}
				CheckPartDicResp partDicResp = NetworkAdapter.getInstance().checkPartDic(DeviceAddManager.getDeviceAddInfo().getSn(), type);
				if (partDicResp != null && partDicResp.success && partDicResp.data != null) {
					DeviceAddManager.getDeviceAddInfo().setFrontUrl(partDicResp.data.frontUrl);
					DeviceAddManager.getDeviceAddInfo().setBackUrl(partDicResp.data.backUrl);
					DeviceAddManager.getDeviceAddInfo().setWiredUrl(partDicResp.data.wiredUrl);
					DeviceAddManager.getDeviceAddInfo().setExitApUrl(partDicResp.data.exitApUrl);

					Message msg = Message.obtain();
					msg.what = 20000;
					handler.sendMessage(msg);
				} else {
					LogHelper.d("blue", "deviceAddInfo = null", null);
					Message msg = Message.obtain();
					msg.what = 2;
					msg.setData(null);
					handler.sendMessage(msg);
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * Reports online state: what 1 with "isOnline" when the reply succeeds, leaving the bundle
	 * empty if data is null, and what 2 with a dispatched error code in arg1 on failure.
	 */
	public void checkDeviceStatus2(final Handler handler) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			public void doTask() throws BusinessException {
				DeviceUnbindOnlineResp response = ProviderManager.getSassProvider().checkDeviceStatus(getDeviceAddInfo().getSn(), 15000);
				if (handler != null) {
					Bundle bundle = new Bundle();
					Message msg = Message.obtain();
					if (response.success) {
						DeviceUnbindOnlineResp.DataBean data = response.data;
						if (data != null) {
							bundle.putBoolean("isOnline", data.isOnline);
						}
					} else {
						msg.arg1 = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(response.getCode(), response.getMsg());
					}

					msg.what = response.success ? 1 : 2;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * The call fills a 1024-byte buffer and returns a code that becomes msg.what directly. The
	 * buffer is decoded with the platform charset, and trim also strips trailing zero bytes, since
	 * String.trim removes every character up to U+0020.
	 */
	public void checkDeviceOnline(final Handler handler) {
		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			public void doTask() throws BusinessException {
				int fwRet = 0;
				byte[] pMsgData = new byte[1024];
				fwRet = LoginSAASModule.instance().isDeviceOnline(getDeviceAddInfo().getSn(), pMsgData);

				if (handler != null) {
					handler.obtainMessage(fwRet, new String(pMsgData).trim()).sendToTarget();
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}


	/**
	 * Decides whether the add can continue: add way 104 on platform 101 uses the online query, and
	 * any other case uses the bind-info query. An empty status counts as offline. what 0 means
	 * online, sleeping, upgrading, or offline but known to the server and P2P-capable; anything
	 * else gives 2. The obj is always LoginModule.P2P_SERVER_OVERSEAS, and result must be
	 * non-null.
	 */
	public void queryDeviceAddInfo(final Handler handler) {

		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			public void doTask() throws BusinessException {
				DeviceAddInfo result;
				if (getDeviceAddInfo().getAddWay() == 104 && ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
					result = UserSession.getInstance().getSaasService().deviceOnline(getDeviceAddInfo().getSn(), 15000);
				} else {
					String dtFromServer = getDeviceAddInfo().getDt();
					// The server-supplied dt wins; an empty one falls back to the stored device
					// type, and the same value fills both type arguments.
					String dt = TextUtils.isEmpty(dtFromServer) ? getDeviceAddInfo().getDeviceType() : dtFromServer;
					result = UserSession.getInstance().getSaasService().userDeviceInfoToBindGet(getDeviceAddInfo().getSn(), getDeviceAddInfo().getPid(), dt, dt, "", getDeviceAddInfo().getSid(), "", 15000);
				}
				String deviceStatus = result.getStatus();

				if (TextUtils.isEmpty(deviceStatus)) {
					deviceStatus = DeviceAddInfo.Status.offline.name();
				}
				int code = 2;
				if (DeviceAddInfo.Status.online.name().equals(deviceStatus)
						|| DeviceAddInfo.Status.sleep.name().equals(deviceStatus)
						|| DeviceAddInfo.Status.upgrading.name().equals(deviceStatus)
						|| (DeviceAddInfo.Status.offline.name().equals(deviceStatus) && result.isDeviceInServer() && result.isP2PDev())) {
					code = 0;
				}
				if (handler != null) {
					handler.obtainMessage(code, LoginModule.P2P_SERVER_OVERSEAS).sendToTarget();
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);

	}


	/**
	 * Fetches bind info for the given sn and pid, using dt and sid from the shared add info, and
	 * copies the reply into a bundle posted as what 20000; a null reply posts what 2 with no data,
	 * and handler must be non-null.
	 */
	public void queryBindInfo(final String sn, final String pid, final Handler handler) {

		BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			public void doTask() throws BusinessException {
				String dtFromServer = getDeviceAddInfo().getDt();
				String dt = TextUtils.isEmpty(dtFromServer) ? getDeviceAddInfo().getDeviceType() : dtFromServer;
				DeviceAddInfo deviceAddInfo = UserSession.getInstance().getSaasService().userDeviceInfoToBindGet(sn, pid, dt, dt, "", getDeviceAddInfo().getSid(), "", 15000);
				if (deviceAddInfo != null) {
					LogHelper.d("blue", "deviceModel = " + deviceAddInfo.getDeviceModel(), null);
					Bundle bundle = new Bundle();
					bundle.putString("BindStatus",deviceAddInfo.getBindStatus());
					bundle.putString("BindAcount", deviceAddInfo.getBindAcount());
					bundle.putString("productName", deviceAddInfo.getProductName());
					bundle.putString("deviceModel", deviceAddInfo.getDeviceModel());
					bundle.putString("rtspPort", deviceAddInfo.getRtspPort());
					bundle.putString("frontUrl", deviceAddInfo.getFrontUrl());
					bundle.putString("backUrl", deviceAddInfo.getBackUrl());
					bundle.putString("wiredUrl", deviceAddInfo.getWiredUrl());
					bundle.putString("status", deviceAddInfo.getStatus());
					bundle.putString("deviceExist", deviceAddInfo.getDeviceExist());
					bundle.putString("sid", deviceAddInfo.getSid());
					bundle.putString("ability", deviceAddInfo.getAbility());
					bundle.putString("catalog", deviceAddInfo.getCatalog());
					bundle.putString("wifiConfigMode", deviceAddInfo.getConfigMode());
					bundle.putString("wifiTransferMode", deviceAddInfo.getWifiTransferMode());
					bundle.putBoolean("isDeviceRegistered", deviceAddInfo.isDeviceRegistered());
					bundle.putBoolean("isSupportLocalAdd", deviceAddInfo.isSupportLocalAdd());
					// A derived flag that is true only when deviceExist is exactly "exist", case
					// included; the raw string is also passed under "deviceExist".
					bundle.putBoolean("isDeviceExist", "exist".equals(deviceAddInfo.getDeviceExist()));
					bundle.putString("deviceType", deviceAddInfo.getDeviceType());
					Message msg = Message.obtain();
					msg.what = 20000;
					msg.setData(bundle);
					handler.sendMessage(msg);
				} else {
					LogHelper.d("blue", "deviceAddInfo = null", null);
					Message msg = Message.obtain();
					msg.what = 2;
					msg.setData(null);
					handler.sendMessage(msg);
				}
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	public boolean isDevExistBySn(String sn) {
		return DeviceManager.instance().isDevExistBySN(sn);
	}

	/**
	 * Reads the CountryProperties.json asset into one string, joining lines without separators,
	 * then maps each array entry's ShortName, FullName and Format to a CountryBean. It never
	 * returns null: a missing asset leaves the text empty, parsing throws, and an empty list comes
	 * back; a bad entry stops parsing but keeps the beans built before it.
	 */
	public List<CountryBean> loadCountryList(Context mContext) {
		List<CountryBean> beanList = new ArrayList<CountryBean>();
		StringBuilder builder = new StringBuilder();
		AssetManager manager;
		BufferedReader br;
		try {
			manager = mContext.getAssets();
			br = new BufferedReader(new InputStreamReader(
					manager.open("CountryProperties.json")));
			String line;
			try {
				while ((line = br.readLine()) != null) {
					builder.append(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the reader even when a read fails, so partial text still reaches the
				// parser below.
				br.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		String result = builder.toString();
		JSONArray jArray;
		try {
			jArray = new JSONArray(result);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject object = jArray.getJSONObject(i);
				CountryBean bean = new CountryBean();
				bean.setShortName(object.getString("ShortName"));
				bean.setFullName(object.getString("FullName"));
				bean.setFormat(object.getString("Format"));
				beanList.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return beanList;
	}

	/**
	 * Asks for the grey-release config of one feature code. When an entry with that code, compared
	 * ignoring case, is marked grey, the unbind info of sn decides: an access type of "PaaS",
	 * ignoring case, posts what 1, anything else posts what 2, and the task ends there. Non-grey
	 * or other entries are skipped; with no grey match, or an empty or null list, what 2 is
	 * posted. handler must be non-null.
	 */
	public void checkGreyRelease(final Context context, final Handler handler, final String sn) {
		final BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
			public void doTask() throws BusinessException {
				String areaCode = UserSession.getInstance().getFirstSelectCountryFlag();
				String appVerionCode = DeviceUtils.getAppVersionName(context);
				List<String> featuredCodes = new ArrayList<>();
				featuredCodes.add("202106301ADBS");
				List<GreyReleaseBean> greyReleaseBeenList = UserSession.getInstance().getSaasService().getGreyReleaseConfigs(areaCode, appVerionCode, featuredCodes, 15000);
				if (greyReleaseBeenList != null && greyReleaseBeenList.size() > 0) {
					for (GreyReleaseBean bean : greyReleaseBeenList) {
						if (bean != null) {
							if ("202106301ADBS".equalsIgnoreCase(bean.getCode())) {
								if (bean.isGrey()) {
									DeviceAddInfo deviceAddInfo = UserSession.getInstance().getSaasService().getUnbindDeviceInfo(sn, appVerionCode, 15000);
									if (deviceAddInfo != null && "PaaS".equalsIgnoreCase(deviceAddInfo.getAccessType())) {
										handler.obtainMessage(1).sendToTarget();
									} else {
										handler.obtainMessage(2).sendToTarget();
									}
									return;
								}
							}
						}
					}
				}
				handler.obtainMessage(2).sendToTarget();
			}
		};
		rxThread.createThread(baseRxOnSubscribe);
	}

	/**
	 * Returns 2 only when the first country whose ShortName equals the selected country flag has
	 * Format "NTSC"; "PAL", any other format, no match or a null flag all give 1.
	 */
	public int getVideoStandard(Context context) {

		List<CountryBean> countryBeanList = loadCountryList(appContext);
		String countryName = UserSession.getInstance().getFirstSelectCountryFlag();

		if(countryBeanList != null && countryName != null) {
			for (int i = 0; i < countryBeanList.size(); i++) {
				if (countryName.equals(countryBeanList.get(i).getShortName())) {
					String timeZone = countryBeanList.get(i).getFormat();
					if("PAL".equals(timeZone)) {
						return 1;
					} else if("NTSC".equals(timeZone)) {
						return 2;
					} else {
						return 1;
					}
				}
			}
		} else {
			return 1;
		}
		return 1;
	}

	/**
	 * Reports whether the gateway's parts have reached a limit for the type being added. With no
	 * stored login password, it returns false. 150 or more existing parts always means true. For
	 * the wired detector models ARA12 to ARA17, sirens are counted, and the result is true at 6
	 * bells or 4 intercom sirens. For ARA43, it is true at 4 repeaters. Other types return false.
	 */
	public boolean checkAlarmPartLimit(String deviceSn) {
		String password = ProviderManager.getAccountProvider().getLoginPassword();
		if (!TextUtils.isEmpty(password)) {

			AlarmPartDao alarmPartDao = AlarmPartDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
			List<AlarmPartEntity> entities = alarmPartDao.getArcDeviceGateWayPartsByDeviceSn(deviceSn);

			if(entities.size() >= 150){
				return true;
			}
			// The type comes from the shared add info, not from deviceSn, so that info must
			// describe the part being added.
			String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();

			if(deviceType != null && (deviceType.contains(ara12Model) || deviceType.contains(ara13Model) ||
					deviceType.contains(ara14Model) ||deviceType.contains(ara15Model) ||deviceType.contains(ara16Model)
					|| deviceType.contains(ara17Model))){
				int bellCount = 0;
				int intercomCount = 0;
				for(AlarmPartEntity alarmPartEntity : entities){
					// An IntercomSiren counts toward both tallies; for example, 3 AlarmBell and 3
					// IntercomSiren give a bellCount of 6, so the result is true even though
					// intercomCount is only 3.
					if("AlarmBell".equalsIgnoreCase(alarmPartEntity.getType()) || "IntercomSiren".equalsIgnoreCase(alarmPartEntity.getType())){
						bellCount++;
					}

					if("IntercomSiren".equalsIgnoreCase(alarmPartEntity.getType())){
						intercomCount++;
					}
				}

				return bellCount >= 6 || intercomCount >= 4;
			}else if (deviceType != null && deviceType.contains(ara43Model)) {

				int iCountRepeater = 0;
				for(AlarmPartEntity alarmPartEntity : entities){
					// Returns as soon as the fourth repeater is counted, without scanning the
					// remaining parts.
					if("ProRepeater".equalsIgnoreCase(alarmPartEntity.getType())){
						iCountRepeater++;
						if(iCountRepeater >= 4){
							return true;
						}
					}
				}
			}
		}

		return false;
	}
}
