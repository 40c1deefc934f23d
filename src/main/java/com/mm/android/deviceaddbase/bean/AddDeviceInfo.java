/*
 * Holds the state gathered while a device is being added, including credentials, serial, type and
 * code strings, soft-AP and Wi-Fi data, and room and site details. It derives decisions from that
 * state by testing strings against DeviceRepository constants. Several string getters turn null
 * into "", so the classifier methods can call contains and equalsIgnoreCase without their own null
 * checks. Precedence is fixed per method: a set di outranks deviceType in getIsGatePart and
 * supportSensorAdd, and Bluetooth support outranks the model groups in getNetConfigWay. The
 * convertDeviceModel methods map raw model, hwid, di or dt strings onto repository constants; two
 * of them read and write the object returned by DeviceRepository.getAddDeviceInfo() rather than
 * this one.
 */
package com.mm.android.deviceaddbase.bean;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.WlanInfo;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.mobilecommon.utils.DataBridgeUtil;

import app.event.ActionEvent;

import app.session.DeviceRepository;

import events.EventDispatcher;

import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable bean with no validation in its setters. Every field starts at its Java default except
 * three: siteAreaIndex starts at 1, isFirstConfigNet at true, and relayProNet explicitly at false.
 */
public class AddDeviceInfo {
    /**
     * Stored and returned unchanged; besides its accessors only toString reads it, so the meaning
     * of its int values lives with the callers.
     */
    private int addWay;

    /**
     * Set by callers and kept apart from the value getNetConfigWay computes from the device type;
     * nothing in this class reconciles the two.
     */
    private int settingNetConfigWay;
    private int addMode;

    //是否需要添加到云端
    private int addToCloud;

    /**
     * First writes getDeviceType() back into the field, so a null type becomes "" and stays "" for
     * later direct readers such as getIsCivilian and getIsVto. The result is true if the type
     * contains any of the six listed model constants. Failing that, it is true if the
     * comma-separated wifiConfigMode has a piece equal to "Bluetooth" in any letter case.
     */
    public boolean supportBluetoothConfigMode() {
        deviceType = getDeviceType();
        return deviceType.contains(DeviceRepository.H3B) ||
                deviceType.contains(DeviceRepository.H3A) ||
                deviceType.contains(DeviceRepository.P3B) ||
                deviceType.contains(DeviceRepository.C3A) ||
                deviceType.contains(DeviceRepository.F3D) ||
                deviceType.contains(DeviceRepository.T3D) ||
                hasWifiConfigMode("Bluetooth");
    }

    /**
     * Returns false unconditionally; unlike supportBluetoothConfigMode, it consults neither the
     * type nor wifiConfigMode.
     */
    public boolean supportWifiConfigMode() {
        return false;
    }

    /**
     * Returns false unconditionally; no soft-AP field or config mode is looked at.
     */
    public boolean supportSoftApConfigMode() {
        return false;
    }

    /**
     * Returns false unconditionally, whatever the device type.
     */
    public boolean supportWiredConfigMode() {
        return false;
    }

    //用户名
    private String userName;

    //密码
    private String pwd;

    //序列号
    private String sn;

    //是否注册到云
    private boolean isCloud;

    //p2p类型
    private String p2pType;

    //ip
    private String ip;

    private String sc;

    /**
     * Returned raw by getEnterCodeSn, so unlike sn it can come back null and keeps any surrounding
     * whitespace.
     */
    private String enterCodeSn;

    //是否手动输入的sn序列号
    private boolean isInputSN;

    //是否初始化设备
    private boolean isInit;

    //房间号
    private String roomNum;
    //显示的房间号
    private String roomNumShow;
    private int roomMode;

    /*
     * softap 配置需要的参数
     */
    private String softap_ip;
    /**
     * Soft-AP session data: the access-point list and the selected entry, the port, the parsed
     * WLAN list and the chosen entry, the login handle and two flags. These fields are held for
     * other classes to read, and toString prints all of them except the port.
     */
    private NET_OUT_WLAN_ACCESSPOINT softap_ssids;
    private NET_WLAN_ACCESSPOINT_INFO softap_ssidinfo;
    private int softap_port;
    /**
     * May stay null; getSoftap_wlaninfos then hands out a new empty list rather than this field.
     */
    private List<WlanInfo> softap_wlaninfos;
    private WlanInfo softap_wlaninfo;
    /**
     * Starts at 0 and changes only through setSoftap_loginhandle; this class never opens or closes
     * anything with it.
     */
    private long softap_loginhandle;
    private boolean softap_init;
    private boolean softap_isDB;

    //无线配置ssid/密码
    private String ssidName;
    private String ssidPwd;

    //型号
    private String deviceModel;

    //关联网关设备
    private DeviceEntity aboutGateDevice;
    /**
     * Stored and returned by reference; nothing in this class reads inside it.
     */
    private AreaRoomBean areaRoomBean;

    /**
     * Turns null into "" so that getIsGatePart, supportSensorAdd and the isXxx checks can test the
     * length and call equalsIgnoreCase safely. The field itself is declared below and changes only
     * through setDi.
     */
    public String getDi() {
        return di == null ? "" : di;
    }

    /**
     * Matched two ways: getIsGatePart tests it by substring, while the isXxx methods and
     * supportSensorAdd compare it whole, ignoring case.
     */
    private String di;
    /**
     * Raw code string. convertDeviceModelWithCode and convertDeviceModelWithDtInBindDevice read it
     * through DeviceRepository.getAddDeviceInfo() and map it onto deviceType.
     */
    private String dt;
    private String sid;
    private String securityName;
    private String arcRoomName;
    private String arcAddWay;
    private String arcDevName;
    /**
     * Plain int stored for callers; no method here derives it or reads it.
     */
    private int softAPNetworkConfigType;
    private int configNetworkType;
    private String deviceExist;
    private int deviceNumber;
    private String siteId;
    /**
     * Public and possibly null. Methods that read the field directly check for null first, while
     * most others go through getDeviceType, which yields "". supportBluetoothConfigMode and
     * getNetConfigWay overwrite the field with that normalised value.
     */
    public String deviceType;
    /**
     * A null type gives false without asking the provider. Any other value, including "" left by
     * normalisation, is handed to the variant provider, which makes the decision.
     */
    public boolean getIsCivilian() {
        if(deviceType == null)
            return false;
        return ProviderManager.getVariantDiffProvider().isCivilian(deviceType);
    }
    /**
     * Starts at 1, not 0, so a caller that never sets it reads 1.
     */
    private int siteAreaIndex = 1;

    /**
     * Printed by toString but otherwise only stored; no classifier reads it.
     */
    private String dn;
    /**
     * Set through setPart and read through getIsPart; no method here derives it from the type or
     * di.
     */
    private boolean isPart;
    private boolean isDmss;
    private boolean isEnterSite;
    /**
     * getScOnlyFromCode turns null into "", while getSc does the same for the separate sc field.
     */
    private String scOnlyFromCode;
    private String hwid;
    /**
     * Free-form capability text. hasAbility searches it by substring, so it has no required
     * format.
     */
    private String ability;
    private boolean isFromNetwork;
    private boolean isFromHome;
    /**
     * The three URL fields are stored and returned raw, null included; nothing here builds or
     * checks them.
     */
    private String wiredUrl;
    private String backUrl;
    private String frontUrl;

    private String wifiTransferMode; // WiFi规划的配网模式
    /**
     * Parsed as a comma-separated list by transferWifiConfigModeToArray on every hasWifiConfigMode
     * call; the pieces are compared without trimming.
     */
    private String wifiConfigMode; // 获取当前设备支持的联网模式

    /**
     * Turns null into "" for callers; wifiTransferMode itself is never read by any check in this
     * class.
     */
    public String getWifiTransferMode() {
        return wifiTransferMode == null ? "" : wifiTransferMode;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    /**
     * Turns null into "", which lets transferWifiConfigModeToArray treat a missing value as an
     * empty list through TextUtils.isEmpty.
     */
    public String getWifiConfigMode() {
        return wifiConfigMode == null ? "" : wifiConfigMode;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public void setPart(boolean isPart) {
        this.isPart = isPart;
    }

    /**
     * Returns "" for a null or empty type; otherwise it returns the localized label of the first
     * branch whose constant the type contains, or "" when no branch matches. Each test is a
     * substring test, so when a type contains two constants the earlier branch wins. Reordering
     * branches can therefore change labels for existing types. The app resources are fetched and
     * the type is printed to standard output before any matching.
     */
    public String getPartName(){
        if(TextUtils.isEmpty(deviceType))
            return "";
        String partName = "";
        Resources resources = ProviderManager.getAppProvider().getAppContext().getResources();
        System.out.println("扫码 event.code  deviceType" + deviceType);
        // Either of two door-detector constants gives the same label.
        if (deviceType.contains(DeviceRepository.DOORMAGNETISML) || deviceType.contains(DeviceRepository.DOORMAGNETISM)) {
            partName = resources.getString(StringResourceIds.partDoorDetector);
        } else if (deviceType.contains(DeviceRepository.PIR)) {
            partName = resources.getString(StringResourceIds.partPirDetector);
        } else if (deviceType.contains(DeviceRepository.WARNING)) {
            partName = resources.getString(StringResourceIds.partSiren);
        } else if (deviceType.contains(DeviceRepository.CONTROL)) {
            partName = resources.getString(StringResourceIds.partKeyfob);
        } else if (deviceType.contains(DeviceRepository.OUTWARNING)) {
            partName = resources.getString(StringResourceIds.partExternalSiren);
        } else if (deviceType.contains(DeviceRepository.TALKWARNING)) {
            partName = resources.getString(StringResourceIds.partIntercomSiren);
        } else if (deviceType.contains(DeviceRepository.REPEATER)) {
            partName = resources.getString(StringResourceIds.partRepeater);
        } else if (deviceType.contains(DeviceRepository.SINGLECHANNEL)) {
            partName = resources.getString(StringResourceIds.partInputExpander);
        } else if (deviceType.contains(DeviceRepository.DUALCHECKBUTTON)) {
            partName = resources.getString(StringResourceIds.partDualCheckButton);
        } else if (deviceType.contains(DeviceRepository.SMOKEMOTION)) {
            partName = resources.getString(StringResourceIds.partSmokeMotion);
        } else if (deviceType.contains(DeviceRepository.SINGLECHECKBUTTON)) {
            partName = resources.getString(StringResourceIds.partPanicButton);
        } else if (deviceType.contains(DeviceRepository.KEYBOARD)) {
            partName = resources.getString(StringResourceIds.partKeypad);
        } else if (deviceType.contains(DeviceRepository.LCDKEYBOARD)) {
            partName = resources.getString(StringResourceIds.partLcdKeypad);
        } else if (deviceType.contains(DeviceRepository.SMOKE)) {
            partName = resources.getString(StringResourceIds.partSmokeAlarm);
        } else if (deviceType.contains(DeviceRepository.CO)) {
            partName = resources.getString(StringResourceIds.partCoAlarm);
        } else if (deviceType.contains(DeviceRepository.DOUBLECHECKBUTTON)) {
            partName = resources.getString(StringResourceIds.partDualPanicButton);
        } else if (deviceType.contains(DeviceRepository.PIRCAM)) {
            partName = resources.getString(StringResourceIds.partPirCamera);
        } else if (deviceType.contains(DeviceRepository.WALLSWITCH)) {
            partName = resources.getString(StringResourceIds.partWallSwitch);
        } else if (deviceType.contains(DeviceRepository.SMARTSWITCH) || deviceType.contains(DeviceRepository.SMARTSWITCH2)) {
            partName = resources.getString(StringResourceIds.partSmartPlug);
        } else if (deviceType.contains(DeviceRepository.RELAY)) {
            partName = resources.getString(StringResourceIds.partRelay);
        } else if (deviceType.contains(DeviceRepository.WATER)) {
            partName = resources.getString(StringResourceIds.partWaterLeakDetector);
        } else if (deviceType.contains(DeviceRepository.DUAL)) {
            partName = resources.getString(StringResourceIds.partDualTechDetector);
        } else if (deviceType.contains(DeviceRepository.DOORMAGNETISMPRO)) {
            partName = resources.getString(StringResourceIds.partDoorDetectorPlus);
        }  else if (deviceType.contains(DeviceRepository.GLASSBREAK)) {
            partName = resources.getString(StringResourceIds.partGlassBreakDetector);
        } else if (deviceType.contains(DeviceRepository.SINGLECHANNELP)) {
            partName = resources.getString(StringResourceIds.partInputExpanderPlus);
        } else if (deviceType.contains(DeviceRepository.EXTERNALSIREN2)){
            partName = resources.getString(StringResourceIds.partExternalSiren2);
        } else if (deviceType.contains(DeviceRepository.EXTERNALSIREN2PRO)) {
            partName = resources.getString(StringResourceIds.partExternalSiren2Pro);
        } else if (deviceType.contains(DeviceRepository.DOORMAGNETISMP)) {
            partName = resources.getString(StringResourceIds.partDoorDetector2Plus);
        } else if (deviceType.contains(DeviceRepository.INTERCOMSPEAKER)) {
            partName = resources.getString(StringResourceIds.partIntercomSpeaker);
        }
        // Still "" if no branch matched, and callers cannot tell that apart from an empty type.
        return partName;
    }

    public String getScOnlyFromCode(){
        return scOnlyFromCode == null ? "" : scOnlyFromCode;
    }

    public void setScOnlyFromCode(String scOnlyFromCode) {
        this.scOnlyFromCode = scOnlyFromCode;
    }

    public int getSettingNetConfigWay() {
        return settingNetConfigWay;
    }

    public void setSettingNetConfigWay(int settingNetConfigWay) {
        this.settingNetConfigWay = settingNetConfigWay;
    }

    public int getAddToCloud() {
        return addToCloud;
    }

    public void setAddToCloud(int addToCloud) {
        this.addToCloud = addToCloud;
    }



    /**
     * Turns null into "", so hasAbility can call contains on the result without a null check.
     */
    public String getAbility() {
        return ability == null ? "" : ability;
    }

    /**
     * Uses substring containment, not token matching. With ability "TCM,ABC", both
     * hasAbility("TCM") and hasAbility("CM,A") return true. A null or empty ability returns false
     * before contains runs.
     */
    public boolean hasAbility(String strAbility) {
        return !TextUtils.isEmpty(getAbility()) && getAbility().contains(strAbility);
    }

    /**
     * Passes a fixed token to hasAbility, so any ability text containing those three letters in a
     * row counts.
     */
    public boolean hasTCMAbility(){
        return hasAbility("TCM");
    }

    /**
     * Splits wifiConfigMode on commas and returns true at the first piece that equals strMode
     * ignoring case; a null strMode never matches. Pieces are not trimmed. With "SoftAP,
     * Bluetooth" the second piece is " Bluetooth", so the check for "Bluetooth" fails, while
     * "SoftAP,bluetooth" passes. An empty or null mode string gives an empty list and false. Every
     * result is logged.
     */
    public boolean hasWifiConfigMode(String strMode) {
        boolean isContains = false;
        List<String> modeList = transferWifiConfigModeToArray(getWifiConfigMode());
        for (String val : modeList) {
            if(val.equalsIgnoreCase(strMode)){
               isContains = true;
               break;
            }
        }
        LogUtil.i("blue", "wifiConfigMode = " + strMode + ", isContains = " + isContains);
        return isContains;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public boolean getIsPart(){
        return isPart;
    }

    public boolean getIsDmss() {
        return isDmss;
    }

    public void setIsDmss(boolean isDmss) {
        this.isDmss = isDmss;
    }

    public boolean getIsEnterSite() {
        return isEnterSite;
    }

    public void setIsEnterSite(boolean enterSite) {
        isEnterSite = enterSite;
    }

    private String status;
    /**
     * The daylight-saving fields are plain strings and a flag, stored exactly as set; nothing in
     * this class parses or validates the times.
     */
    private boolean dstEnable;
    private String beginSunTime;
    private String endSunTime;
    private String beginWeekSunTime;
    private String endWeekSunTime;
    private String deviceModelImageJson;
    private String exitApUrl;
    /**
     * Plain flag read through isSupportAddDeviceV2; no method here sets it from the type or
     * ability.
     */
    private boolean supportAddDeviceV2;
    public String getSecurityName() {
        return securityName;
    }

    public void setSecurityName(String securityName) {
        this.securityName = securityName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public AreaRoomBean getAreaRoomBean() {
        return areaRoomBean;
    }

    public void setAreaRoomBean(AreaRoomBean areaRoomBean) {
        this.areaRoomBean = areaRoomBean;
    }

    /**
     * Stays false until setRelayProNet is called; gotoRelayProNetAdd neither reads nor changes it.
     */
    private boolean relayProNet = false;

    /**
     * Leaves every field at its initializer or default; callers fill the object through setters.
     */
    public AddDeviceInfo() {
    }

    /**
     * Trims surrounding whitespace on every read, so a serial stored as " ABC123 " is returned as
     * "ABC123". toString and gotoRelayProNetAdd use the raw field, whitespace included.
     */
    public String getSn() {
        return sn == null ? "" : sn.trim();
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isInputSN() {
        return isInputSN;
    }

    public void setInputSN(boolean inputSN) {
        isInputSN = inputSN;
    }

    public int getAddWay() {
        return addWay;
    }

    public void setAddWay(int addWay) {
        this.addWay = addWay;
    }

    public int getAddMode() {
        return addMode;
    }

    public void setAddMode(int addMode) {
        this.addMode = addMode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returned as stored, possibly null; unlike getSsidPwd there is no "" substitution.
     */
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Null becomes "" in the return value but the field is left unchanged. The classifiers built
     * on this getter therefore cannot throw in contains when no type was set.
     */
    public String getDeviceType() {
        return deviceType == null ? "" : deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getP2pType() {
        return p2pType;
    }

    public void setP2pType(String p2pType) {
        this.p2pType = p2pType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Turns null into "" while leaving the field itself null.
     */
    public String getSc() {
        return sc == null ? "" : sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    /**
     * Never returns null, which the conversion methods rely on when they pass the result to the
     * getIsXxx checks and TextUtils.isEmpty.
     */
    public String getDt() {
        return dt == null ? "" : dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getRoomNumShow() {
        return roomNumShow;
    }

    public void setRoomNumShow(String roomNumShow) {
        this.roomNumShow = roomNumShow;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    /**
     * Returns the pid field declared near the end of the class, null until setPid runs.
     */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Maps the type to a small int through a fixed cascade of contains tests; the first group that
     * matches wins. A null type gives -1. Then, in order: any of the first eight constants gives
     * 0; VTO or the first two MODULE1 constants give 1; MODULE2_TYPE1, MODULE3_TYPE1 and
     * MODULE4_TYPE1 give 2, 3 and 4; the eleven-constant group gives 0; the nine-constant group
     * gives 1; the seven-constant group gives 2; MODULE3_TYPE2 gives 3; MODULE4_TYPE2 or ASC3202B
     * gives 4; anything else gives -1.
     */
    public int getDeviceModule() {
        if(this.deviceType == null) {
            return -1;
        } else if ( !this.deviceType.contains(DeviceRepository.MODULE0_TYPE1) &&
                !this.deviceType.contains(DeviceRepository.MODULE0_TYPE2) &&
                !this.deviceType.contains(DeviceRepository.NVR) &&
                !this.deviceType.contains(DeviceRepository.MODULE0_TYPE3) &&
                !this.deviceType.contains(DeviceRepository.SD2A200HB) &&
                !this.deviceType.contains(DeviceRepository.MODULE0_TYPE4) &&
                !this.deviceType.contains(DeviceRepository.MODULE0_TYPE5) &&
                !this.deviceType.contains(DeviceRepository.MODULE0_TYPE6)) {
            // Reached only when none of the first eight constants matched. Each negated condition
            // below acts as the else branch of the level above it.
            if ( !this.deviceType.contains(DeviceRepository.VTO) &&
                    !this.deviceType.contains(DeviceRepository.MODULE1_TYPE1) &&
                    !this.deviceType.contains(DeviceRepository.MODULE1_TYPE2) ) {
                // These three single tests sit between the negated groups, so their position sets
                // priority. A type containing MODULE2_TYPE1 returns 2 even if it also holds a
                // constant from a later group.
                if (this.deviceType.contains(DeviceRepository.MODULE2_TYPE1)) {
                    return 2;
                } else if (this.deviceType.contains(DeviceRepository.MODULE3_TYPE1)) {
                    return 3;
                } else if (this.deviceType.contains(DeviceRepository.MODULE4_TYPE1)) {
                    return 4;
                } else if ( !this.deviceType.contains(DeviceRepository.MODULE0_TYPE7) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE8) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE9) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE10) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE11) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE12) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE4) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE5) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE13) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE14) &&
                        !this.deviceType.contains(DeviceRepository.MODULE0_TYPE15)) {
                    // Reached when the type matched none of the eleven-constant group.
                    if ( !this.deviceType.contains(DeviceRepository.MODULE1_TYPE3) &&
                            !this.deviceType.contains(DeviceRepository.MODULE1_TYPE4) &&
                            !this.deviceType.contains(DeviceRepository.VTOFAMILY1) &&
                            !this.deviceType.contains(DeviceRepository.VTOFAMILY2) &&
                            !this.deviceType.contains(DeviceRepository.VTOFAMILY3) &&
                            !this.deviceType.contains(DeviceRepository.VTOFAMILY4) &&
                            !this.deviceType.contains(DeviceRepository.VTH) &&
                            !this.deviceType.contains(DeviceRepository.MODULE1_TYPE6) &&
                            !this.deviceType.contains(DeviceRepository.MODULE1_TYPE5) ) {
                        // Reached when the type matched none of the nine-constant group, which
                        // covers VTH and the four VTO family constants.
                        if ( !this.deviceType.contains(DeviceRepository.MODULE2_TYPE2) &&
                                !this.deviceType.contains(DeviceRepository.MODULE2_TYPE3) && !this.deviceType
                                .contains(DeviceRepository.ALARMHUB) && !this.deviceType
                                .contains(DeviceRepository.ALARMHUB2) &&
                                !this.deviceType.contains(DeviceRepository.MODULE2_TYPE4) && !this.deviceType
                                .contains(DeviceRepository.MODULE2_TYPE5) &&
                                !this.deviceType.contains(DeviceRepository.MODULE2_TYPE6) ) {
                            // Innermost level, reached only when every earlier group failed.
                            if (this.deviceType.contains(DeviceRepository.MODULE3_TYPE2)) {
                                return 3;
                            } else {
                                // A type containing ASC3202B and none of the earlier constants
                                // falls through every group and returns 4; with neither constant
                                // present the method returns -1.
                                return (!this.deviceType.contains(DeviceRepository.MODULE4_TYPE2) && !this
                                        .deviceType.contains(DeviceRepository.ASC3202B)) ? -1 : 4;
                            }
                        }
                        // Closes the seven-constant group, which includes both alarm-hub
                        // constants.
                        return 2;
                    }
                    // Closes the nine-constant group.
                    return 1;
                }
                // Closes the eleven-constant group.
                return 0;
            }
            // Closes the VTO and first-two-MODULE1 test.
            return 1;
        }
        // Returned when the type contains any of the first eight constants.
        return 0;
    }

    /**
     * Reads the field directly, hence the explicit null check; di is not consulted.
     */
    public boolean getIsVTH() {
        if(this.deviceType == null)
            return false;
        return this.deviceType.contains(DeviceRepository.VTH);
    }

    public boolean getIsNVR() {
        if(this.deviceType == null)
            return false;
        return this.deviceType.contains(DeviceRepository.NVR);
    }

    /**
     * True for VTO or any of the four family constants, by substring, with di ignored.
     */
    public boolean getIsVto() {
        if (this.deviceType == null)
            return false;
        return  this.deviceType.contains(DeviceRepository.VTO) ||
                this.deviceType.contains(DeviceRepository.VTOFAMILY1) ||
                this.deviceType.contains(DeviceRepository.VTOFAMILY2) ||
                this.deviceType.contains(DeviceRepository.VTOFAMILY3) ||
                this.deviceType.contains(DeviceRepository.VTOFAMILY4);
    }

    /**
     * Checks the type only. A hub known only by di is recognised here only after
     * convertDeviceModelWithDI has turned that di into one of these constants and a caller has
     * stored it as the type.
     */
    public boolean getIsGateway() {
        if (this.deviceType == null)
            return false;
        return  this.deviceType.contains(DeviceRepository.ALARMHUB) ||
                this.deviceType.contains(DeviceRepository.ALARMHUB2);
    }

    //按di或设备类型判断是否为网关配件
    public boolean getIsGatePart() {
        // A non-empty di decides on its own; deviceType is consulted only when di is null or
        // empty. di is matched by contains, so "DoorDetector2Plus" is already accepted by the
        // first term, and any di containing "Relay" counts as a part.
        if (getDi().length() > 0) {
            return  di.contains("DoorDetector") ||
                    di.contains("PIRDetector") ||
                    di.contains("Siren") ||
                    di.contains("Keyfob") ||
                    di.contains("ExternalSiren") ||
                    di.contains("IntercomSiren") ||
                    di.contains("Repeater") ||
                    di.contains("InputExpander") ||
                    di.contains("PanicButton") ||
                    di.contains("Keypad") ||
                    di.contains("LCDKeypad") ||
                    di.contains("RepeaterPro") ||
                    di.contains("DoorDetector2") ||
                    di.contains("SmokeAlarm") ||
                    di.contains("CarbonMonoxideAlarm") ||
                    di.contains("DualPanicButton") ||
                    di.contains("PIRCamera") ||
                    di.contains("TripleTechDetectorE") ||
                    di.contains("WallSwitch") ||
                    di.contains("SmartPlug") ||
                    di.contains("Relay") ||
                    di.contains("WaterLeakDetector") ||
                    di.contains("DualTechDetector") ||
                    di.contains("DoorDetectorPlus") ||
                    di.contains("GlassBreakDetector") ||
                    di.contains("InputExpanderPlus") ||
                    di.contains("MultiIOTransmitter") ||
                    di.contains("CurtainE") ||
                    di.contains("DualChannelRelay") ||
                    di.contains("DoorDetector2Plus") ||
                    di.contains("ExternalSiren2") ||
                    di.contains("IntercomSpeaker") ||
                    di.contains("ExternalSiren2Pro");
        }
        // Fallback used only without a di: a null type is not a part, and otherwise any listed
        // constant contained in the type counts. This list also covers OUTPIRCAM, REPEATERPRO,
        // MULTICHANNEL, EXTERNALCURTAIN and DUALRELAY, none of which has its own branch in
        // getPartName.
        if (this.deviceType == null)
            return false;
        return  this.deviceType.contains(DeviceRepository.DOORMAGNETISM) ||
                this.deviceType.contains(DeviceRepository.PIR) ||
                this.deviceType.contains(DeviceRepository.WARNING) ||
                this.deviceType.contains(DeviceRepository.CONTROL) ||
                this.deviceType.contains(DeviceRepository.OUTWARNING) ||
                this.deviceType.contains(DeviceRepository.TALKWARNING) ||
                this.deviceType.contains(DeviceRepository.REPEATER) ||
                this.deviceType.contains(DeviceRepository.SINGLECHANNEL) ||
                this.deviceType.contains(DeviceRepository.DUALCHECKBUTTON) ||
                this.deviceType.contains(DeviceRepository.SMOKEMOTION) ||
                this.deviceType.contains(DeviceRepository.SINGLECHECKBUTTON) ||
                this.deviceType.contains(DeviceRepository.KEYBOARD) ||
                this.deviceType.contains(DeviceRepository.LCDKEYBOARD) ||
                this.deviceType.contains(DeviceRepository.REPEATERPRO) ||
                this.deviceType.contains(DeviceRepository.DOORMAGNETISML) ||
                this.deviceType.contains(DeviceRepository.SMOKE) ||
                this.deviceType.contains(DeviceRepository.CO) ||
                this.deviceType.contains(DeviceRepository.DOUBLECHECKBUTTON) ||
                this.deviceType.contains(DeviceRepository.PIRCAM) ||
                this.deviceType.contains(DeviceRepository.OUTPIRCAM) ||
                this.deviceType.contains(DeviceRepository.WALLSWITCH) ||
                this.deviceType.contains(DeviceRepository.SMARTSWITCH) ||
                this.deviceType.contains(DeviceRepository.SMARTSWITCH2) ||
                this.deviceType.contains(DeviceRepository.RELAY) ||
                this.deviceType.contains(DeviceRepository.WATER) ||
                this.deviceType.contains(DeviceRepository.DUAL) ||
                this.deviceType.contains(DeviceRepository.DOORMAGNETISMPRO) ||
                this.deviceType.contains(DeviceRepository.GLASSBREAK) ||
                this.deviceType.contains(DeviceRepository.SINGLECHANNELP) ||
                this.deviceType.contains(DeviceRepository.MULTICHANNEL) ||
                this.deviceType.contains(DeviceRepository.EXTERNALCURTAIN) ||
                this.deviceType.contains(DeviceRepository.DUALRELAY) ||
                this.deviceType.contains(DeviceRepository.DOORMAGNETISMP) ||
                this.deviceType.contains(DeviceRepository.EXTERNALSIREN2) ||
                this.deviceType.contains(DeviceRepository.INTERCOMSPEAKER) ||
                this.deviceType.contains(DeviceRepository.EXTERNALSIREN2PRO);
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public DeviceEntity getAboutGateDevice() {
        return aboutGateDevice;
    }

    public void setAboutGateDevice(DeviceEntity aboutGateDevice) {
        this.aboutGateDevice = aboutGateDevice;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Logs every assignment, null included, before storing it.
     */
    public void setSiteId(String siteId) {
        LogUtil.i("31344-setSiteId="+siteId);
        this.siteId = siteId;
    }

    public int getSiteAreaIndex() {
        return siteAreaIndex;
    }

    public void setSiteAreaIndex(int siteAreaIndex) {
        this.siteAreaIndex = siteAreaIndex;
    }

    /**
     * Prints raw fields rather than the normalising getters, so null shows as "null" and sn keeps
     * its whitespace. di, dt, sid, siteId, pid, hwid, ability, the Wi-Fi mode strings, the URLs
     * and the daylight-saving fields are not printed.
     */
    @Override
    public String toString() {
        return "AddDeviceInfo{" +
                "addWay=" + addWay +
                ", addMode=" + addMode +
                ", settingNetConfigWay=" + settingNetConfigWay +
                ", addToCloud=" + addToCloud +
                ", userName='" + userName + '\'' +
                ", pwd='" + pwd + '\'' +
                ", sn='" + sn + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", isCloud=" + isCloud +
                ", p2pType='" + p2pType + '\'' +
                ", ip='" + ip + '\'' +
                ", sc='" + sc + '\'' +
                ", isInputSN=" + isInputSN +
                ", isInit=" + isInit +
                ", roomNum='" + roomNum + '\'' +
                ", roomNumShow='" + roomNumShow + '\'' +
                ", roomMode=" + roomMode +
                ", softap_ip='" + softap_ip + '\'' +
                ", softap_ssids=" + softap_ssids +
                ", softap_ssidinfo=" + softap_ssidinfo +
                ", softap_wlaninfos=" + softap_wlaninfos +
                ", softap_wlaninfo=" + softap_wlaninfo +
                ", softap_loginhandle=" + softap_loginhandle +
                ", softap_init=" + softap_init +
                ", softap_isDB=" + softap_isDB +
                ", ssidName='" + ssidName + '\'' +
                ", ssidPwd='" + ssidPwd + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", aboutGateDevice=" + aboutGateDevice +
                ", dn=" + dn +
                ", isPart=" + isPart +
                ", isDmss=" + isDmss +
                '}';
    }

    public int getNetConfigWay() {
        deviceType = getDeviceType();
        if (supportBluetoothConfigMode()) {
            return DeviceRepository.NET_CONFIG_WAY_TYPE_L;
        }
        // Example: a type containing the NVR constant and none of the constants tested before it
        // skips L and this K group, then returns J from the next test.
        if (deviceType.contains(DeviceRepository.MODULE1_TYPE3) ||
                deviceType.contains(DeviceRepository.MODULE1_TYPE4) ||
                deviceType.contains(DeviceRepository.DS21) ||
                deviceType.contains(DeviceRepository.MODULE1_TYPE5) ||
                deviceType.contains(DeviceRepository.SD2A200HB) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE1) ||
                deviceType.contains(DeviceRepository.MODULE2_TYPE2) ||
                deviceType.contains(DeviceRepository.MODULE2_TYPE3) ||
                deviceType.contains(DeviceRepository.ALARMHUB) ||
                deviceType.contains(DeviceRepository.ALARMHUB2) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE14) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE5) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE13) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE15) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE8) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE7) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE4) ||
                deviceType.contains(DeviceRepository.WL46AP) ||
                deviceType.contains(DeviceRepository.A42) ||
                deviceType.contains(DeviceRepository.H3A) ||
                deviceType.contains(DeviceRepository.H2C) ||
                deviceType.contains(DeviceRepository.H3B) ||
                deviceType.contains(DeviceRepository.P3B) ||
                deviceType.contains(DeviceRepository.C3A) ||
                deviceType.contains(DeviceRepository.F3D) ||
                deviceType.contains(DeviceRepository.T3D) ||
                deviceType.contains(DeviceRepository.MODULE2_TYPE1) ||
                deviceType.contains(DeviceRepository.MODULE1_TYPE1) ||
                deviceType.contains(DeviceRepository.MODULE1_TYPE2)) {
            return DeviceRepository.NET_CONFIG_WAY_TYPE_K;
        } else if (deviceType.contains(DeviceRepository.MODULE0_TYPE9) ||
                deviceType.contains(DeviceRepository.SAV849HA) ||
                deviceType.contains(DeviceRepository.MODULE3_TYPE2) ||
                deviceType.contains(DeviceRepository.MODULE2_TYPE6) ||
                deviceType.contains(DeviceRepository.VTOFAMILY1) ||
                deviceType.contains(DeviceRepository.VTOFAMILY2) ||
                deviceType.contains(DeviceRepository.VTOFAMILY3) ||
                deviceType.contains(DeviceRepository.VTOFAMILY4) ||
                deviceType.contains(DeviceRepository.VTH) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE6) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE2) ||
                deviceType.contains(DeviceRepository.NVR) ||
                deviceType.contains(DeviceRepository.MODULE0_TYPE3) ||
                deviceType.contains(DeviceRepository.VTO) ||
                deviceType.contains(DeviceRepository.MODULE3_TYPE1) ||
                deviceType.contains(DeviceRepository.MODULE4_TYPE1) ||
                deviceType.contains(DeviceRepository.MODULE4_TYPE2) ||
                deviceType.contains(DeviceRepository.ASC3202B)) {
            return DeviceRepository.NET_CONFIG_WAY_TYPE_J;
        }
        // Default for any type that matched neither group, including "" left by normalisation when
        // no constant matches it.
        return DeviceRepository.NET_CONFIG_WAY_TYPE_I;
    }

    public boolean getRelayProNet() {
        return relayProNet;
    }

    public void setRelayProNet(boolean relayProNet) {
        this.relayProNet = relayProNet;
    }

    /**
     * Packs the gateway's serial, this object's raw sn, the ARC device and room names, roomId and
     * the caller's addType into a Bundle, together with fixed model and type strings. It then
     * posts the bundle as an ActionEvent named "ArcRelayProSearch" through the EventDispatcher
     * singleton. aboutGateDevice must be set first, because getSN is called on it without a null
     * check. roomId is sent as 0 if it was never set.
     */
    public void gotoRelayProNetAdd(String addType) {
        Bundle bundle = new Bundle();
        // The key "deviceId" carries the linked gateway's serial; this device's own serial goes
        // under "sn".
        bundle.putString("deviceId", aboutGateDevice.getSN());
        bundle.putString("sn", sn);
        bundle.putString("model", "ARA46-N-W2");
        bundle.putString("arcName", arcDevName);
        bundle.putString("roomName", arcRoomName);
        bundle.putInt("roomNo", roomId);
        bundle.putString("type", "AlarmRepeaterPro");
        bundle.putString("addType", addType);
        EventDispatcher.getInstance().post(new ActionEvent("ArcRelayProSearch", bundle));
    }

    public int getConfigNetworkType() {
        return configNetworkType;
    }

    public void setConfigNetworkType(int configNetworkType) {
        this.configNetworkType = configNetworkType;
    }

    public String getArcRoomName() {
        return arcRoomName;
    }

    public void setArcRoomName(String arcRoomName) {
        this.arcRoomName = arcRoomName;
    }

    public String getArcAddWay() {
        return arcAddWay;
    }

    public void setArcAddWay(String arcAddWay) {
        this.arcAddWay = arcAddWay;
    }

    public String getArcDevName() {
        return arcDevName;
    }

    public void setArcDevName(String arcDevName) {
        this.arcDevName = arcDevName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getSoftAPNetworkConfigType() {
        return softAPNetworkConfigType;
    }

    public void setSoftAPNetworkConfigType(int softAPNetworkConfigType) {
        this.softAPNetworkConfigType = softAPNetworkConfigType;
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    /**
     * Returns true until setFirstConfigNet(false) is called, because the field is initialised to
     * true.
     */
    public boolean isFirstConfigNet() {
        return isFirstConfigNet;
    }

    public void setFirstConfigNet(boolean isFirstConfigNet) {
        this.isFirstConfigNet = isFirstConfigNet;
    }

    /**
     * Plain SIM presence flags, stored and returned without any check against the device type.
     */
    private boolean hasSIM1;
    private boolean hasSIM2;
    private boolean isFirstConfigNet = true; //是否第一次配网
    /**
     * Declared here but already read by getRoomId and gotoRelayProNetAdd above; it is 0 until set.
     */
    private int roomId;


    public long getSoftap_loginhandle() {
        return softap_loginhandle;
    }

    public void setSoftap_loginhandle(long softap_loginhandle) {
        this.softap_loginhandle = softap_loginhandle;
    }

    /**
     * Turns null into "", so callers can use the soft-AP address without a null check.
     */
    public String getSoftap_ip() {
        return softap_ip == null ? "" : softap_ip;
    }

    public void setSoftap_ip(String softap_ip) {
        this.softap_ip = softap_ip;
    }

    public NET_OUT_WLAN_ACCESSPOINT getSoftap_ssids() {
        return softap_ssids;
    }

    public void setSoftap_ssids(NET_OUT_WLAN_ACCESSPOINT softap_ssids) {
        this.softap_ssids = softap_ssids;
    }

    public boolean getSoftap_init() {
        return softap_init;
    }

    public void setSoftap_init(boolean softap_init) {
        this.softap_init = softap_init;
    }

    public boolean getSoftap_isDB() {
        return softap_isDB;
    }

    public void setSoftap_isDB(boolean softap_isDB) {
        this.softap_isDB = softap_isDB;
    }

    public NET_WLAN_ACCESSPOINT_INFO getSoftap_ssidinfo() {
        return softap_ssidinfo;
    }

    public void setSoftap_ssidinfo(NET_WLAN_ACCESSPOINT_INFO softap_ssidinfo) {
        this.softap_ssidinfo = softap_ssidinfo;
    }

    public int getSoftap_port() {
        return softap_port;
    }

    public void setSoftap_port(int softap_port) {
        this.softap_port = softap_port;
    }

    /**
     * When the field is null, a fresh empty ArrayList is returned and not stored, so items added
     * to it are lost. A list stored earlier is returned as the same reference, so changes to it
     * are visible through later calls.
     */
    public List<WlanInfo> getSoftap_wlaninfos() {
        if(softap_wlaninfos == null)
            return new ArrayList<>();
        return softap_wlaninfos;
    }

    public void setSoftap_wlaninfos(List<WlanInfo> softap_wlaninfos) {
        this.softap_wlaninfos = softap_wlaninfos;
    }

    public WlanInfo getSoftap_wlaninfo() {
        return softap_wlaninfo;
    }

    public void setSoftap_wlaninfo(WlanInfo softap_wlaninfo) {
        this.softap_wlaninfo = softap_wlaninfo;
    }

    public boolean isFromNetwork() {
        return isFromNetwork;
    }

    public void setFromNetwork(boolean fromNetwork) {
        isFromNetwork = fromNetwork;
    }

    public String getEnterCodeSn() {
        return enterCodeSn;
    }

    public void setEnterCodeSn(String enterCodeSn) {
        this.enterCodeSn = enterCodeSn;
    }

    public boolean isFromHome() {
        return isFromHome;
    }

    public String getSsidName() {
        return ssidName == null ? "" : ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public String getSsidPwd() {
        return ssidPwd == null ? "" : ssidPwd;
    }

    public void setSsidPwd(String ssidPwd) {
        this.ssidPwd = ssidPwd;
    }

    public String getDeviceModel() {
        return deviceModel == null ? "" : deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    public int getRtspPort() {
        return rtspPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public String getWiredUrl() {
        return wiredUrl;
    }

    public void setWiredUrl(String wiredUrl) {
        this.wiredUrl = wiredUrl;
    }

    /**
     * Declared here but served by getRtspPort and setRtspPort above; it is 0 until set.
     */
    private int rtspPort;

    public boolean isHasSIM1() {
        return hasSIM1;
    }

    public void setHasSIM1(boolean hasSIM1) {
        this.hasSIM1 = hasSIM1;
    }

    public boolean isHasSIM2() {
        return hasSIM2;
    }

    public void setHasSIM2(boolean hasSIM2) {
        this.hasSIM2 = hasSIM2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Goes through getDeviceType, so a null type cannot throw. True if the type contains any of
     * the nine APAC constants; the order does not matter because every hit gives true.
     */
    public boolean isAPAC() {
        return getDeviceType().contains(DeviceRepository.APAC5) ||
                getDeviceType().contains(DeviceRepository.APAC6) ||
                getDeviceType().contains(DeviceRepository.APAC7) ||
                getDeviceType().contains(DeviceRepository.APAC8) ||
                getDeviceType().contains(DeviceRepository.APAC9) ||
                getDeviceType().contains(DeviceRepository.APAC1) ||
                getDeviceType().contains(DeviceRepository.APAC2) ||
                getDeviceType().contains(DeviceRepository.APAC4) ||
                getDeviceType().contains(DeviceRepository.APAC3);
    }

    /**
     * Tests its parameter, not the field. True when the value equals the DS21 constant ignoring
     * case, or contains the literal "DS21" with case kept, so "xDS21-1" passes by containment.
     */
    public boolean getIsDS21( String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.DS21) ||
                deviceType.contains("DS21");
    }

    /**
     * Pattern shared by the getIsXxx family below: an exact case-insensitive match of the
     * repository constant, a case-sensitive substring match of the prefixed series names, or an
     * exact case-insensitive bare name. Example: "IPC-H4C-B" matches by containing "IPC-H4C", and
     * "h2c" matches the bare-name test. "ipc-h2c-b" fails both substring tests because contains
     * keeps case.
     */
    public boolean getIsH2C(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.H2C) ||
                deviceType.contains("IPC-H2C") ||
                deviceType.contains("IPC-H4C") ||
                deviceType.contains("DH-H2C") ||
                deviceType.contains("DH-H4C") ||
                deviceType.equalsIgnoreCase("H2C") ||
                deviceType.equalsIgnoreCase("H4C");
    }

    /**
     * Same three-way pattern as getIsH2C, applied to the H3B and H5B names.
     */
    public boolean getIsH3B(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.H3B) ||
                deviceType.contains("IPC-H3B") ||
                deviceType.contains("IPC-H5B") ||
                deviceType.contains("DH-H3B") ||
                deviceType.contains("DH-H5B") ||
                deviceType.equalsIgnoreCase("H3B") ||
                deviceType.equalsIgnoreCase("H5B");
    }

    /**
     * Same pattern as getIsH2C, applied to the P3B and P5B names.
     */
    public boolean getIsP3B(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.P3B) ||
                deviceType.contains("IPC-P3B") ||
                deviceType.contains("IPC-P5B") ||
                deviceType.contains("DH-P3B") ||
                deviceType.contains("DH-P5B") ||
                deviceType.equalsIgnoreCase("P3B") ||
                deviceType.equalsIgnoreCase("P5B");
    }

    /**
     * Same pattern as getIsH2C, applied to the C3A and C5A names.
     */
    public boolean getIsC3A(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.C3A) ||
                deviceType.contains("IPC-C3A") ||
                deviceType.contains("IPC-C5A") ||
                deviceType.contains("DH-C3A") ||
                deviceType.contains("DH-C5A") ||
                deviceType.equalsIgnoreCase("C3A") ||
                deviceType.equalsIgnoreCase("C5A");
    }

    /**
     * Same pattern as getIsH2C, applied to the T3D and T5D names.
     */
    public boolean getIsT3D(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.T3D) ||
                deviceType.contains("IPC-T3D") ||
                deviceType.contains("IPC-T5D") ||
                deviceType.contains("DH-T3D") ||
                deviceType.contains("DH-T5D") ||
                deviceType.equalsIgnoreCase("T3D") ||
                deviceType.equalsIgnoreCase("T5D");
    }

    /**
     * Same pattern as getIsH2C, applied to the F3D and F5D names.
     */
    public boolean getIsF3D(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.F3D) ||
                deviceType.contains("IPC-F3D") ||
                deviceType.contains("IPC-F5D") ||
                deviceType.contains("DH-F3D") ||
                deviceType.contains("DH-F5D") ||
                deviceType.equalsIgnoreCase("F3D") ||
                deviceType.equalsIgnoreCase("F5D");
    }

    /**
     * Also true for every name getIsH3AE accepts, and "IPC-H3AE" already contains "IPC-H3A". A
     * caller that must keep the AE variant apart has to test getIsH3AE first, as
     * convertDeviceModelWithBase does.
     */
    public boolean getIsH3A(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.H3A) ||
                deviceType.contains("IPC-H3A") ||
                deviceType.contains("IPC-H5A") ||
                deviceType.contains("DH-H3A") ||
                deviceType.contains("DH-H5A") ||
                deviceType.equalsIgnoreCase("H3A") ||
                deviceType.equalsIgnoreCase("H5A") ||
                getIsH3AE(deviceType);
    }

    /**
     * Unlike its siblings, it has no equality test against a repository constant; only the listed
     * prefixed names and bare names match.
     */
    public boolean getIsH3AE(String deviceType){
        if (deviceType == null)
            return false;

        return deviceType.contains("IPC-H3AE") ||
                deviceType.contains("IPC-H5AE") ||
                deviceType.contains("DH-H3AE") ||
                deviceType.contains("DH-H5AE") ||
                deviceType.equalsIgnoreCase("H3AE") ||
                deviceType.equalsIgnoreCase("H5AE");
    }

    /**
     * The bare-name tests here compare whole suffixed strings, so plain "H3D" matches only if it
     * equals the constant ignoring case.
     */
    public boolean getIsH3D(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.H3D) ||
                deviceType.contains("IPC-H3D") ||
                deviceType.contains("IPC-H5D") ||
                deviceType.contains("DH-H3D") ||
                deviceType.contains("DH-H5D") ||
                deviceType.equalsIgnoreCase("H3D-3F") ||
                deviceType.equalsIgnoreCase("H5D-5F");
    }

    /**
     * Same as getIsH3D: the bare names carry a suffix and must match that whole string.
     */
    public boolean getIsP3D(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.P3D) ||
                deviceType.contains("IPC-P3D") ||
                deviceType.contains("IPC-P5D") ||
                deviceType.contains("DH-P3D") ||
                deviceType.contains("DH-P5D") ||
                deviceType.equalsIgnoreCase("P3D-3FIL") ||
                deviceType.equalsIgnoreCase("P5D-5FIL");
    }

    /**
     * Same suffixed bare-name rule as getIsH3D, applied to the C2K and C4K names.
     */
    public boolean getIsC2K(String deviceType) {
        if(deviceType == null)
            return false;
        return deviceType.equalsIgnoreCase(DeviceRepository.C2K) ||
                deviceType.contains("IPC-C2K") ||
                deviceType.contains("IPC-C4K") ||
                deviceType.contains("DH-C2K") ||
                deviceType.contains("DH-C4K") ||
                deviceType.equalsIgnoreCase("C2K-P") ||
                deviceType.equalsIgnoreCase("C4K-P");
    }

    /**
     * Accepts two series, the E2AP and E4AP names and the H2A and H4A names, AE forms included.
     * Since the converters test this method first, every H2A or H4A name maps to the A42 constant.
     */
    public boolean getIsA42(String deviceTypeX) {
        if(deviceTypeX == null)
            return false;
        return deviceTypeX.equalsIgnoreCase(DeviceRepository.A42) ||
                deviceTypeX.contains("IPC-E2AP") ||
                deviceTypeX.contains("IPC-E4AP") ||
                deviceTypeX.contains("DH-H2A")||
                deviceTypeX.contains("DH-H4A")||
                deviceTypeX.equalsIgnoreCase("H2A")||
                deviceTypeX.equalsIgnoreCase("H4A") ||
                deviceTypeX.contains("IPC-H2A")||
                deviceTypeX.contains("IPC-H4A")||
                deviceTypeX.contains("IPC-H2AE")||
                deviceTypeX.contains("IPC-H4AE") ||
                deviceTypeX.contains("DH-H2AE")||
                deviceTypeX.contains("DH-H4AE")||
                deviceTypeX.equalsIgnoreCase("H2AE")||
                deviceTypeX.equalsIgnoreCase("H4AE");
    }

    /**
     * Turns null into "", so callers that parse it get an empty string rather than null.
     */
    public String getDeviceModelImageJson() {
        return deviceModelImageJson == null ? "" : deviceModelImageJson;
    }

    public void setDeviceModelImageJson(String deviceModelImageJson) {
        this.deviceModelImageJson = deviceModelImageJson;
    }

    /**
     * First match wins. H3AE is tested before H3A because getIsH3A also accepts AE names; swapping
     * the two would send every AE model to H3A. Example: "DH-H5AE" fails getIsA42 and passes
     * getIsH3AE, giving H3AE. A model that matches nothing is returned unchanged. The last step
     * calls contains directly, so deviceModel must be non-null.
     */
    public String convertDeviceModelWithBase(String deviceModel) {
        return  getIsA42(deviceModel)?      DeviceRepository.A42:
                getIsH3AE(deviceModel)?     DeviceRepository.H3AE:
                getIsH3A(deviceModel)?      DeviceRepository.H3A:
                getIsH2C(deviceModel)?      DeviceRepository.H2C:
                getIsH3B(deviceModel)?      DeviceRepository.H3B:
                getIsP3B(deviceModel)?      DeviceRepository.P3B:
                getIsC3A(deviceModel)?      DeviceRepository.C3A:
                getIsF3D(deviceModel)?      DeviceRepository.F3D:
                getIsT3D(deviceModel)?      DeviceRepository.T3D:
                getIsH3D(deviceModel)?      DeviceRepository.H3D:
                getIsP3D(deviceModel)?      DeviceRepository.P3D:
                getIsC2K(deviceModel)?      DeviceRepository.C2K:
                getIsDS21(deviceModel)?     DeviceRepository.DS21:
                deviceModel.contains("DH-SD2A200HB")?  DeviceRepository.SD2A200HB: deviceModel;
    }

    public boolean isCloud() {
        return isCloud;
    }

    public void setCloud(boolean cloud) {
        isCloud = cloud;
    }

    /**
     * Pattern for the isXxx checks below: a type substring hit OR a whole di equal ignoring case.
     * A set di does not hide the type test here, unlike getIsGatePart and supportSensorAdd.
     */
    public boolean isWater(){
        return getDeviceType().contains(DeviceRepository.WATER) ||
                getDi().equalsIgnoreCase("WaterLeakDetector");
    }
    /**
     * Type contains the KEYBOARD constant, or di is "Keypad" ignoring case; a di such as
     * "LCDKeypad" does not match because di is compared whole.
     */
    public boolean isKeyBoard(){
        return getDeviceType().contains(DeviceRepository.KEYBOARD) ||
                getDi().equalsIgnoreCase("Keypad");
    }

    public boolean isLCDKeyBoard(){
        return getDeviceType().contains(DeviceRepository.LCDKEYBOARD) ||
                getDi().equalsIgnoreCase("LCDKeypad");
    }

    public boolean isSingleCheckButton(){
        return getDeviceType().contains(DeviceRepository.SINGLECHECKBUTTON) ||
                getDi().equalsIgnoreCase("PanicButton");
    }
    public boolean isControl(){
        return getDeviceType().contains(DeviceRepository.CONTROL) ||
                getDi().equalsIgnoreCase("Keyfob");
    }
    public boolean isOutPircam(){
        return getDeviceType().contains(DeviceRepository.OUTPIRCAM) ||
                getDi().equalsIgnoreCase("TripleTechDetectorE");
    }
    public boolean isDoubleCheckButton(){
        return getDeviceType().contains(DeviceRepository.DOUBLECHECKBUTTON) ||
                getDi().equalsIgnoreCase("DualPanicButton");
    }
    public boolean isOutWarning(){
        return getDeviceType().contains(DeviceRepository.OUTWARNING) ||
                getDi().equalsIgnoreCase("ExternalSiren");
    }
    public boolean isTalkWarning(){
        return getDeviceType().contains(DeviceRepository.TALKWARNING) ||
                getDi().equalsIgnoreCase("IntercomSiren");
    }
    public boolean isWarning(){
        return getDeviceType().contains(DeviceRepository.WARNING) ||
                getDi().equalsIgnoreCase("Siren");
    }
    public boolean isPir(){
        return getDeviceType().contains(DeviceRepository.PIR) ||
                getDi().equalsIgnoreCase("PIRDetector");
    }
    public boolean isPircam(){
        return getDeviceType().contains(DeviceRepository.PIRCAM) ||
                getDi().equalsIgnoreCase("PIRCamera");
    }
    public boolean isDual(){
        return getDeviceType().contains(DeviceRepository.DUAL) ||
                getDi().equalsIgnoreCase("DualTechDetector");
    }
    public boolean isDoorMagnetismPro(){
        return getDeviceType().contains(DeviceRepository.DOORMAGNETISMPRO) ||
                getDi().equalsIgnoreCase("DoorDetectorPlus");
    }
    public boolean isGlassBreak(){
        return getDeviceType().contains(DeviceRepository.GLASSBREAK) ||
                getDi().equalsIgnoreCase("GlassBreakDetector");
    }
    public boolean isSingleChannelPro(){
        return getDeviceType().contains(DeviceRepository.SINGLECHANNELP) ||
                getDi().equalsIgnoreCase("InputExpanderPlus");
    }
    public boolean isRelay(){
        return getDeviceType().contains(DeviceRepository.RELAY) ||
                getDi().equalsIgnoreCase("Relay");
    }
    public boolean isCo(){
        return getDeviceType().contains(DeviceRepository.CO) ||
                getDi().equalsIgnoreCase("CarbonMonoxideAlarm");
    }
    public boolean isSmoke(){
        return getDeviceType().contains(DeviceRepository.SMOKE) ||
                getDi().equalsIgnoreCase("SmokeAlarm");
    }
    public boolean isSingleChannel(){
        return getDeviceType().contains(DeviceRepository.SINGLECHANNEL) ||
                getDi().equalsIgnoreCase("InputExpander");
    }
    public boolean isRepeater(){
        return getDeviceType().contains(DeviceRepository.REPEATER) ||
                getDi().equalsIgnoreCase("Repeater");
    }
    public boolean isRepeaterPro(){
        return getDeviceType().contains(DeviceRepository.REPEATERPRO) ||
                getDi().equalsIgnoreCase("RepeaterPro");
    }
    public boolean isDoorMagnetism(){
        return getDeviceType().contains(DeviceRepository.DOORMAGNETISM) ||
                getDi().equalsIgnoreCase("DoorDetector");
    }
    /**
     * Maps to the di "DoorDetector2", while isDoorDetector2Plus below covers the separate
     * "DoorDetector2Plus".
     */
    public boolean isDoorMagnetismL(){
        return getDeviceType().contains(DeviceRepository.DOORMAGNETISML) ||
                getDi().equalsIgnoreCase("DoorDetector2");
    }
    public boolean isSmartSwitch(){
        return getDeviceType().contains(DeviceRepository.SMARTSWITCH) ||
                getDi().equalsIgnoreCase("SmartPlug");
    }
    /**
     * Separate from isSmartSwitch: it checks the SMARTSWITCH2 constant and the di "SmartPlugA".
     */
    public boolean isSmartSwitch2(){
        return getDeviceType().contains(DeviceRepository.SMARTSWITCH2) ||
                getDi().equalsIgnoreCase("SmartPlugA");
    }
    public boolean isWallSwitch(){
        return getDeviceType().contains(DeviceRepository.WALLSWITCH) ||
                getDi().equalsIgnoreCase("WallSwitch");
    }
    public boolean isMultiChannel(){
        return getDeviceType().contains(DeviceRepository.MULTICHANNEL) ||
                getDi().equalsIgnoreCase("MultiIOTransmitter");
    }
    /**
     * Neither MULTICHANNELP nor "MultiIOTransmitterP" appears in getIsGatePart's type list. A type
     * holding only this constant counts as a part there only if the MULTICHANNEL substring test
     * hits.
     */
    public boolean isMultiChannelP(){
        return getDeviceType().contains(DeviceRepository.MULTICHANNELP) ||
                getDi().equalsIgnoreCase("MultiIOTransmitterP");
    }
    public boolean isDualRelay(){
        return getDeviceType().contains(DeviceRepository.DUALRELAY) ||
                getDi().equalsIgnoreCase("DualChannelRelay");
    }
    public boolean isIntercomSpeaker(){
        return getDeviceType().contains(DeviceRepository.INTERCOMSPEAKER) ||
                getDi().equalsIgnoreCase("IntercomSpeaker");
    }

    public boolean isExternalCurtain(){
        return getDeviceType().contains(DeviceRepository.EXTERNALCURTAIN) ||
                getDi().equalsIgnoreCase("CurtainE");
    }

    public boolean isDoorDetector2Plus(){
        return getDeviceType().contains(DeviceRepository.DOORMAGNETISMP) ||
                getDi().equalsIgnoreCase("DoorDetector2Plus");
    }

    public boolean isExternalSiren2(){
        return getDeviceType().contains(DeviceRepository.EXTERNALSIREN2) ||
                getDi().equalsIgnoreCase("ExternalSiren2");
    }

    public boolean isExternalSiren2Pro(){
        return getDeviceType().contains(DeviceRepository.EXTERNALSIREN2PRO) ||
                getDi().equalsIgnoreCase("ExternalSiren2Pro");
    }

    /**
     * Type-only substring test across ten constants, with di ignored; the order does not matter
     * because any hit gives true.
     */
    public boolean isWirelessBridge() {
        return  getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE3)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE2)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE1)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE4)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE5)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE6)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE7)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE8)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE9)||
                getDeviceType().contains(DeviceRepository.WIRELESSBRIDGE10);
    }


    /**
     * 支持多通道
     */
    public boolean supportMultiChannel(){
        // With a di set, the result depends only on di equalling "MultiIOTransmitter"; otherwise
        // only on the type containing MULTICHANNEL.
        return supportSensorAdd(DeviceRepository.MULTICHANNEL,"MultiIOTransmitter");
    }

    /**
     * 支持双路继电器
     */
    public boolean supportDualRelay(){
        return supportSensorAdd(DeviceRepository.DUALRELAY,"DualChannelRelay");
    }

    /**
     * 支持外接窗帘
     */
    public boolean supportExternalCurtain(){
        return supportSensorAdd(DeviceRepository.EXTERNALCURTAIN,"CurtainE");
    }

    /**
     * 支持门磁Pro
     */
    public boolean supportDoorDetector2Plus(){
        // Delegates with the DOORMAGNETISMP constant; the same di-first rule as supportSensorAdd
        // applies.
        return supportSensorAdd(DeviceRepository.DOORMAGNETISMP,"DoorDetector2Plus");
    }

    /**
     * 支持常规喇叭
     */
    public boolean supportExternalSiren2(){
        return supportSensorAdd(DeviceRepository.EXTERNALSIREN2,"ExternalSiren2");
    }

    /**
     * 支持免押警号pro
     */
    public boolean supportExternalSiren2Pro(){
        return supportSensorAdd(DeviceRepository.EXTERNALSIREN2PRO,"ExternalSiren2Pro");
    }

    /**
     * 支持Speaker喇叭
     */
    public boolean supportIntercomSpeaker(){
        return supportSensorAdd(DeviceRepository.INTERCOMSPEAKER,"IntercomSpeaker");
    }


    /**
     * 添加配件支持检测处理类
     */
    public boolean supportSensorAdd(String deviceType, String di){
        // Picks one source, where the isXxx checks OR both: a non-empty di is compared whole,
        // ignoring case, and the type is then ignored; otherwise the type is tested by substring.
        // Example: with di "DoorDetector2Plus", supportExternalSiren2() is false even when the
        // type contains EXTERNALSIREN2.
        boolean res = false;
        if (getDi().length() > 0){
            LogUtil.d("hsv","getDi()= "+ getDi());
            // The parameter di shadows the field. getDi() still reads the field and compares it
            // with the parameter.
            res = getDi().equalsIgnoreCase(di);
        }else {
            LogUtil.d("hsv","getDeviceType()= "+ getDeviceType());
            // The parameter deviceType likewise shadows the field, and getDeviceType() supplies
            // the field's value with null turned into "".
            res = getDeviceType().contains(deviceType);
        }
        LogUtil.d("hsv","res = "+ res);
        return res;
    }


    /**
     * Adds the NVR flags before the MODULE0_TYPE3 flags, so when flags from both lists match, the
     * NVR flag is returned. A flag matches when dt starts with it or when the second
     * dash-separated piece does. With a flag "Q7", "Q7-1" matches through the first test and
     * "A-Q7X" through the second. "A-B-Q7" does not match, because only piece 1 is examined.
     */
    private String identifyProductFlagFromDt(String dt) {
        List<String> identifyProductFlags = new ArrayList<>();
        identifyProductFlags.addAll(DeviceRepository.NVR_FLAGS);
        identifyProductFlags.addAll(DeviceRepository.MODULE0_TYPE3_FLAGS);
        if (TextUtils.isEmpty(dt))
            return "";

        // A dt without dashes splits into a one-element array, and the length check keeps dts[1]
        // in range.
        String[] dts = dt.split("-");
        for (String flag : identifyProductFlags) {
            if (dt.startsWith(flag) || (dts.length > 1 && dts[1].startsWith(flag))) {
                return flag;
            }
        }

        return "";
    }

    /**
     * 根据hwId换算设备类型，未匹配时返回ssid
     */
    public String convertDeviceModelWithHwid(String ssid, String hwId) {
        // Null or empty inputs become "" so that contains can run. The hwId tests go in order and
        // the first substring hit returns its constant; otherwise ssid comes back unchanged, or ""
        // if it was null or empty. ssid itself is never tested.
        if (TextUtils.isEmpty(ssid)) {
            ssid = "";
        }
        if (TextUtils.isEmpty(hwId)) {
            hwId = "";
        }
        // Two different hwId markers map to the same WL46AP constant.
        if (hwId.contains("IPC-WL46AP") || hwId.contains("IPC-A42EN-S2-Cayenne")) {
            return DeviceRepository.WL46AP;
        }
        else if (hwId.contains("ASC3202B")) {
            return DeviceRepository.ASC3202B;
        } else if (hwId.contains("HY-SAV849HA-G") || hwId.contains("HY-SAV849HA-E")) {
            return DeviceRepository.SAV849HA;
        }
        else if (hwId.contains("IPC-WDS-S2-USA")) {
            return DeviceRepository.DS21;
        } else if (hwId.contains("ARC3000H")) {
            return DeviceRepository.ALARMHUB;
        } else if (hwId.contains("ARC3800H")) {
            return DeviceRepository.ALARMHUB2;
        }
        return ssid;
    }

    /**
     * 根据dt换算设备类型并写回
     */
    public void convertDeviceModelWithCode() {
        // Reads dt from the object returned by DeviceRepository.getAddDeviceInfo(), not from this
        // one, and writes the result there too; unless this object is that one, its own fields
        // stay unchanged. The local deviceType shadows the field. getDt never returns null, so ret
        // is a non-null string on every path.
        String deviceType = DeviceRepository.getAddDeviceInfo().getDt();
        String ret = deviceType;
        // Same order as convertDeviceModelWithBase without the H3AE, DS21 and SD2A200HB steps, so
        // an AE name such as "DH-H3AE" becomes H3A here.
        if (getIsA42(ret)) {
            ret = DeviceRepository.A42;
        } else if (getIsH3A(ret)) {
            ret = DeviceRepository.H3A;
        } else if (getIsH2C(ret)) {
            ret = DeviceRepository.H2C;
        } else if (getIsH3B(ret)) {
            ret = DeviceRepository.H3B;
        } else if (getIsP3B(ret)) {
            ret = DeviceRepository.P3B;
        } else if (getIsC3A(ret)) {
            ret = DeviceRepository.C3A;
        } else if (getIsF3D(ret)) {
            ret = DeviceRepository.F3D;
        } else if (getIsT3D(ret)) {
            ret = DeviceRepository.T3D;
        } else if (getIsH3D(ret)) {
            ret = DeviceRepository.H3D;
        } else if (getIsP3D(ret)) {
            ret = DeviceRepository.P3D;
        } else if (getIsC2K(ret)) {
            ret = DeviceRepository.C2K;
        }

        // An unmatched dt is stored as the device type exactly as it is; for example, dt "XYZ"
        // sets the type to "XYZ". Only an empty dt leaves the current type alone.
        if (!TextUtils.isEmpty(ret)) {
            DeviceRepository.getAddDeviceInfo().setDeviceType(ret);
        }
    }

    /**
     * 根据di获取设备类型
     *
     * @param deviceType
     * @param di
     */
    public String convertDeviceModelWithDI(String deviceType, String di) {
        // Only two di values change the result: "AlarmHub", and either spelling of the second hub,
        // all compared ignoring case. Any other di returns the given type, or "" if it was null or
        // empty. The test is whole-string, so "AlarmHubX" is not mapped.
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "";
        }

        if (TextUtils.isEmpty(di)) {
            di = "";
        }

        if (di.equalsIgnoreCase("AlarmHub")) {
            return DeviceRepository.ALARMHUB;
        } else if (di.equalsIgnoreCase("AlarmHub2") || di.equalsIgnoreCase("AlramHub2")) {
            return DeviceRepository.ALARMHUB2;
        }

        return deviceType;
    }

    /**
     * 根据dt中的产品标识换算设备类型并写回
     */
    public void convertDeviceModelWithDtInBindDevice() {
        // Like convertDeviceModelWithCode, it works on the object returned by
        // DeviceRepository.getAddDeviceInfo(). A dt carrying a known flag is replaced by the NVR
        // or MODULE0_TYPE3 constant. Any other non-empty dt is stored unchanged as the device
        // type, and an empty dt changes nothing.
        String dt = DeviceRepository.getAddDeviceInfo().getDt();
        String identifyFlag = identifyProductFlagFromDt(dt);
        if (!TextUtils.isEmpty(identifyFlag)) {
            // The NVR list is checked first, in the same order identifyProductFlagFromDt built its
            // list, so a flag present in both lists maps to NVR.
            if (DeviceRepository.NVR_FLAGS.contains(identifyFlag)) {
                dt = DeviceRepository.NVR;
            } else if (DeviceRepository.MODULE0_TYPE3_FLAGS.contains(identifyFlag)) {
                dt = DeviceRepository.MODULE0_TYPE3;
            }
        }
        if (!TextUtils.isEmpty(dt)) {
            DeviceRepository.getAddDeviceInfo().setDeviceType(dt);
        }
    }


    /**
     * 获取高级wifi支持的配网方式
     */
    private List<String> transferWifiConfigModeToArray(String strWifiConfigMode) {
        // Builds a new list on each call, so hasWifiConfigMode re-parses the field every time and
        // callers may modify the result freely.
        List<String> configModeList = new ArrayList<>();
        if (TextUtils.isEmpty(strWifiConfigMode)) {
            return configModeList;
        }
        // String.split drops trailing empty strings, so "," or ",," give a zero-length array and
        // the next check returns the empty list. Interior gaps survive: "A,,B" gives "A", "" and
        // "B".
        String[] arrayParam = strWifiConfigMode.split(",");
        if (arrayParam.length == 0) {
            return configModeList;
        }
        Collections.addAll(configModeList, arrayParam);
        return configModeList;
    }
    public String getExitApUrl() {
        return exitApUrl;
    }

    public void setExitApUrl(String exitApUrl) {
        this.exitApUrl = exitApUrl;
    }

    public boolean isDstEnable() {
        return dstEnable;
    }

    public void setDstEnable(boolean dstEnable) {
        this.dstEnable = dstEnable;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public String getEndSunTime() {
        return endSunTime;
    }

    public void setEndSunTime(String endSunTime) {
        this.endSunTime = endSunTime;
    }

    public String getBeginWeekSunTime() {
        return beginWeekSunTime;
    }

    public void setBeginWeekSunTime(String beginWeekSunTime) {
        this.beginWeekSunTime = beginWeekSunTime;
    }

    public String getEndWeekSunTime() {
        return endWeekSunTime;
    }

    public void setEndWeekSunTime(String endWeekSunTime) {
        this.endWeekSunTime = endWeekSunTime;
    }

    /**
     * Declared here but served by getPid and setPid earlier in the class; it is null until set.
     */
    private String pid;

    /**
     * Turns null into ""; convertDeviceModelWithHwid also handles null by itself, so either form
     * can be passed to it.
     */
    public String getHwid() {
        return hwid == null ? "" : hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public boolean isSupportAddDeviceV2() {
        return supportAddDeviceV2;
    }

    public void setSupportAddDeviceV2(boolean supportAddDeviceV2) {
        this.supportAddDeviceV2 = supportAddDeviceV2;
    }

    /**
     * Plain substring test against the type only, with di ignored; a null type reads as "".
     */
    public boolean isSwitch() {
        return getDeviceType().contains(DeviceRepository.SWITCH);
    }

    /**
     * True only when a gateway is linked, its serial is non-null, and the bridge lookup by that
     * serial returns a record whose catalog is exactly "ARC" and whose source type is exactly
     * "paas". TextUtils.equals compares these case-sensitively and copes with null. Every other
     * path, including an empty lookup, returns false.
     */
    public boolean isHYBRID() {
        if (this.getAboutGateDevice() != null) {
            DeviceEntity aboutGateDevice = this.getAboutGateDevice();
            if (aboutGateDevice.getSN() != null) {
                // The lookup result is cast to the bridge module's own DeviceEntity class, a
                // different type from the cloud DeviceEntity held in aboutGateDevice.
                com.ralrevel.bean.DeviceEntity den = (com.ralrevel.bean.DeviceEntity) DataBridgeUtil.Companion.getGetInstance().findSMBArcDeviceByDeviceId(aboutGateDevice.getSN());
                if (den != null) {
                    LogUtil.d("blue", "den.getCatalog() = " + den.getDeviceCatalog() + ",den.getSourceType() =" + den.getSourceType());
                    if (TextUtils.equals(den.getDeviceCatalog(), "ARC")
                            && TextUtils.equals(den.getSourceType(), "paas")
                    ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
