/*
 * Reads and writes the fill-light settings of one device channel, either through the device SDK
 * after a login or through a cloud provider call. Each public method wraps its work in a
 * BaseRxOnSubscribe, hands it to a new RxThread, and reports the outcome as handler messages. On
 * the device paths the mix-solution caps (query 64) are checked first. When the device supports
 * them, modes come from loadLightModes, the video-in lighting scheme (config 1324) and
 * Lighting_V2. Otherwise the lighting-control caps (query 34) are used, with the Lighting or
 * Lighting_V2 config chosen by emConfigVersion. Configs travel as JSON text in a character buffer
 * through getDeviceConfig and setDeviceConfig.
 */
package app.device4;

import com.company.NetSDK.CFG_LIGHTING_DETAIL;
import com.company.NetSDK.CFG_LIGHTING_INFO;
import com.company.NetSDK.CFG_LIGHTING_V2_INFO;
import com.company.NetSDK.CFG_LIGHTING_V2_UNIT;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO;
import com.company.NetSDK.NET_IN_LIGHTINGCONTROL_CAPS;
import com.company.NetSDK.NET_IN_LIGHTING_MIX_SOLUTION_CAPS;
import com.company.NetSDK.NET_OUT_LIGHTINGCONTROL_CAPS;
import com.company.NetSDK.NET_OUT_LIGHTING_MIX_SOLUTION_CAPS;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes fill-light settings over the device SDK and a cloud provider. The three mode
 * lists are instance state shared by every call on this object. Queries run one at a time, and each
 * capability query starts with new lists and then fills them. Each model built gets the lists of
 * its own query.
 */
public class FillLightConfigHandler implements FillLightConfigApi {
    /**
     * A caps query swaps in a new list here, so a later query does not append to a list already
     * handed to an earlier model. clearModeLists empties the current list in place, and
     * queryFillLightConfig checks for that emptiness to tell whether a config read went wrong.
     */
    private List<Integer> infraredLightModes = new ArrayList<>();
    /**
     * Same lifecycle as infraredLightModes; filled for light type 2.
     */
    private List<Integer> whiteLightModes = new ArrayList<>();
    /**
     * Same lifecycle as infraredLightModes; filled for light type 4. Only loadLightModes ever
     * fills this list.
     */
    private List<Integer> aiMixLightModes = new ArrayList<>();

    /**
     * Sets the model's current operation to the emMode of the first Lighting_V2 unit, in the first
     * day/night block, whose light type matches the selected mode. For example, selected mode 5
     * maps to light type 4, and with units of types [1, 4] the second unit's emMode is taken. If
     * nothing matches, the operation is left as it was.
     */
    private void applyLightingOperation(long handle, int channel, FillLightLightConfigModel model) {
        // The current mode was set by readVideoInLightingScheme; a mode of 0 means there is
        // nothing to match.
        if (model.getCurrentSelectMode() == 0) {
            return;
        }
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!this.getDeviceConfig("Lighting_V2", lightingV2, handle, channel, 2 * 1024 * 1024)) {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
            // A failed read empties the shared mode lists, but the model still goes back to
            // buildFillLightModel.
            clearModeLists();
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
        // Only the first entry of anDNLightInfo is read here.
        int dayTime = 0;

        // With no day/night blocks, or an empty first block, there is no unit to match, so the
        // operation stays unset.
        if (lightingV2.nDNLightInfoNum < 1 || lightingV2.anDNLightInfo[0].nLightInfoLen < 1) {
            return;
        }

        for (int j = 0; j < lightingV2.anDNLightInfo[dayTime].nLightInfoLen; j++) {
            int lightType = toLightType(model.getCurrentSelectMode());

            CFG_LIGHTING_V2_UNIT lightingV2Unit = lightingV2.anDNLightInfo[dayTime].anLightInfo[j];
            if (lightType == lightingV2Unit.emLightType) {
                model.setCurrentSelectOperation(lightingV2Unit.emMode);
                // The first match wins, so a later unit of the same type is ignored.
                break;
            }
        }
    }

    /**
     * Fills the three mode lists from lighting-control caps query 34 and attaches them to the
     * model. It returns the SDK result, and on false the model's lists are not set. The lists are
     * replaced with new empty lists before the query, so a failed query leaves them empty.
     */
    private boolean loadLightModes(long handle, int channel, int timeOut, FillLightLightConfigModel model) {
        NET_IN_LIGHTINGCONTROL_CAPS lightingcontrolCapsInput = new NET_IN_LIGHTINGCONTROL_CAPS();
        lightingcontrolCapsInput.nChannel = channel;
        NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
        infraredLightModes = new ArrayList<>();
        whiteLightModes = new ArrayList<>();
        aiMixLightModes = new ArrayList<>();
        boolean ret = INetSDK.GetDevCaps(handle, 34, lightingcontrolCapsInput, lightingcontrolCapsOut, timeOut);
        if (ret) {
            LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);
            // The device lists several light types and gives modes per type: each type code pulls
            // its own array from stuModesComplex. If a type code appears twice in
            // anLightTypeComplex, its modes are added twice.
            if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex) {
                for (int i = 0; i < lightingcontrolCapsOut.nLightTypeComplexLen; i++) {
                    if (lightingcontrolCapsOut.anLightTypeComplex[i] == 1) {
                        for (int j = 0; j < lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen; j++) {
                            infraredLightModes.add(lightingcontrolCapsOut.stuModesComplex.anInfraredLight[j]);
                        }
                    }
                    if (lightingcontrolCapsOut.anLightTypeComplex[i] == 2) {
                        for (int j = 0; j < lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen; j++) {
                            whiteLightModes.add(lightingcontrolCapsOut.stuModesComplex.anWhiteLight[j]);
                        }
                    }
                    if (lightingcontrolCapsOut.anLightTypeComplex[i] == 4) {
                        for (int j = 0; j < lightingcontrolCapsOut.stuModesComplex.nAIMixLight; j++) {
                            aiMixLightModes.add(lightingcontrolCapsOut.stuModesComplex.emAIMixLight[j]);
                        }
                    }
                }
            }

            // The device lists several light types but gives no per-type modes, so every listed
            // type gets the same anModes. For example, types [1, 2] with anModes [3, 5] give both
            // the infrared and the white list [3, 5].
            if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                for (int m = 0; m < lightingcontrolCapsOut.nLightTypeComplexLen; m++) {
                    if (lightingcontrolCapsOut.anLightTypeComplex[m] == 1) {
                        for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                            infraredLightModes.add(lightingcontrolCapsOut.anModes[j]);
                        }
                    }
                    if (lightingcontrolCapsOut.anLightTypeComplex[m] == 2) {
                        for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                            whiteLightModes.add(lightingcontrolCapsOut.anModes[j]);
                        }
                    }
                    if (lightingcontrolCapsOut.anLightTypeComplex[m] == 4) {
                        for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                            aiMixLightModes.add(lightingcontrolCapsOut.anModes[j]);
                        }
                    }
                }
            }
            // With no complex type list, the single emLightType chooses which one list receives
            // anModes.
            if (lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                if (lightingcontrolCapsOut.emLightType == 1) {
                    for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                        infraredLightModes.add(lightingcontrolCapsOut.anModes[j]);
                    }
                }
                if (lightingcontrolCapsOut.emLightType == 2) {
                    for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                        whiteLightModes.add(lightingcontrolCapsOut.anModes[j]);
                    }
                }

                if (lightingcontrolCapsOut.emLightType == 4) {
                    for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                        aiMixLightModes.add(lightingcontrolCapsOut.anModes[j]);
                    }
                }
            }

            // The model gets the lists only when the caps query returned true, and it always gets
            // all three, even empty ones.
            model.setAIMixLightModeList(aiMixLightModes);
            model.setInfraredLightModeList(infraredLightModes);
            model.setWhiteLightModeList(whiteLightModes);
        }
        return ret;
    }

    // maps the selected mode to the light type used in the Lighting_V2 config
    private int toLightType(int mode){
        // Selected modes 4, 2 and 5 give light types 1, 2 and 4, the same codes loadLightModes
        // uses for infrared, white and AI-mix. Any other mode gives 0.
        switch (mode){
            case 4:
                return 1;
            case 2:
                return 2;
            case 5:
                return 4;
            default:
                return 0;
        }

    }

    /**
     * 查询补光灯配置
     */
    private synchronized FillLightLightConfigModel queryFillLightConfig(LoginHandle loginHandle, int channel, int timeOut, LCBusinessHandler handler) {
        // Used when the mix-solution caps are not supported. Only infrared or white modes are
        // gathered here, never AI-mix.
        FillLightLightConfigModel model = new FillLightLightConfigModel();
        NET_IN_LIGHTINGCONTROL_CAPS lightingcontrolCapsInput = new NET_IN_LIGHTINGCONTROL_CAPS();
        lightingcontrolCapsInput.nChannel = channel;
        NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
        infraredLightModes = new ArrayList<>();
        whiteLightModes = new ArrayList<>();
        aiMixLightModes = new ArrayList<>();
        if (INetSDK.GetDevCaps(loginHandle.handle, 34, lightingcontrolCapsInput, lightingcontrolCapsOut, timeOut)) {
            LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);
            // && binds tighter than ||, so this reads as emLightType == 1 OR (the array is
            // non-empty and its first complex type is 1). Only the first complex type is looked
            // at, and infrared is tested before white.
            if (lightingcontrolCapsOut.emLightType == 1 || lightingcontrolCapsOut.anLightTypeComplex.length > 0
                    && lightingcontrolCapsOut.anLightTypeComplex[0] == 1) {
                // Mode 4 maps to light type 1 in toLightType.
                model.setCurrentSelectMode(4);
                // The same three mode sources as loadLightModes, applied to the infrared list
                // only. The complex branch also requires a non-zero infrared count.
                if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex && lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen > 0) {
                    for (int j = 0; j < lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen; j++) {
                        infraredLightModes.add(lightingcontrolCapsOut.stuModesComplex.anInfraredLight[j]);
                    }
                }
                if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                    for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                        infraredLightModes.add(lightingcontrolCapsOut.anModes[j]);
                    }
                }
                if (lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                    for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                        infraredLightModes.add(lightingcontrolCapsOut.anModes[j]);
                    }
                }
            } else if (lightingcontrolCapsOut.emLightType == 2 || lightingcontrolCapsOut.anLightTypeComplex.length > 0
                    && lightingcontrolCapsOut.anLightTypeComplex[0] == 2) {
                // Mode 2 maps to light type 2 in toLightType.
                model.setCurrentSelectMode(2);

                if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex && lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen > 0) {
                    for (int j = 0; j < lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen; j++) {
                        whiteLightModes.add(lightingcontrolCapsOut.stuModesComplex.anWhiteLight[j]);
                    }
                }
                if (lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                    for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                        whiteLightModes.add(lightingcontrolCapsOut.anModes[j]);
                    }
                }
                if (lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                    for (int j = 0; j < lightingcontrolCapsOut.nModesLen; j++) {
                        whiteLightModes.add(lightingcontrolCapsOut.anModes[j]);
                    }
                }
            }

            // At most one list is attached to the model, and infrared wins when both have entries.
            if (infraredLightModes != null && infraredLightModes.size() > 0) {
                model.setInfraredLightModeList(infraredLightModes);
            } else if (whiteLightModes != null && whiteLightModes.size() > 0) {
                model.setWhiteLightModeList(whiteLightModes);
            }

            // With no modes the caller reports 3014, so the operation is not read.
            if (infraredLightModes.isEmpty() && whiteLightModes.isEmpty()) {
                return model;
            }

            // The current operation is read from the config version the device reports. Each
            // reader sends message 2 on failure and empties the lists, and null is then returned
            // so the caller sends no second message.
            if (lightingcontrolCapsOut.emConfigVersion == 2) {
                readLightingV2Operation(loginHandle.handle, channel, model, handler);
                return infraredLightModes.isEmpty() && whiteLightModes.isEmpty() ? null : model;
            }

            if (lightingcontrolCapsOut.emConfigVersion == 1) {
                readLightingV1Operation(loginHandle.handle, channel, model, handler);
                return infraredLightModes.isEmpty() && whiteLightModes.isEmpty() ? null : model;
            }

            // For any version other than 1 or 2, message 2 is sent here and null is returned, so
            // the caller sends nothing more.
            clearModeLists();
            handler.obtainMessage(2).sendToTarget();
            return null;
        }
        // When the caps query returns false, the model has no lists and no message has been sent.
        // getFillLightModeList then sends 3014.
        return model;
    }

    /**
     * Reads Lighting_V2, sets emMode to mode on every unit whose light type matches
     * toLightType(selectedMode), then writes the config back. Each call sends exactly one message:
     * 1 if the write succeeds, 2 if the read or the write fails.
     */
    private void setLightingV2ModeByType(long loginHandle, int channel, int selectedMode, final int mode, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!this.getDeviceConfig("Lighting_V2", lightingV2, loginHandle, channel, 2 * 1024 * 1024)) {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);

        // Only the first three day/night blocks are visited, and only when the array holds at
        // least three. Otherwise the config is written back unchanged and still reports message 1
        // if the write succeeds.
        if (lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo.length >= 3) {
            for (int i = 0; i < 3; i++) {
                if (lightingV2.anDNLightInfo[i].nLightInfoLen < 1) {
                    continue;
                }
                for (int j = 0; j < lightingV2.anDNLightInfo[i].nLightInfoLen; j++) {
                    int lightType = toLightType(selectedMode);

                    CFG_LIGHTING_V2_UNIT lightingV2Unit = lightingV2.anDNLightInfo[i].anLightInfo[j];
                    // Units of other light types keep their mode. For example, selectedMode 4
                    // gives type 1, so only infrared units in blocks 0 to 2 change.
                    if (lightType == lightingV2Unit.emLightType) {
                        lightingV2Unit.emMode = mode;
                    }
                }
            }
        }

        if (this.setDeviceConfig("Lighting_V2", lightingV2, loginHandle, channel, 2 * 1024 * 1024)) {
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 success.");
            handler.obtainMessage(1).sendToTarget();
        } else {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
        }
    }

    /**
     * Writes mode into the Lighting config. A failed read sends 3014 here, while a failed write
     * sends 2.
     */
    private void setLightingV1Mode(long loginHandle, int channel, final int mode, LCBusinessHandler handler) {
        CFG_LIGHTING_INFO lightingInfo = new CFG_LIGHTING_INFO();
        if (!this.getDeviceConfig("Lighting", lightingInfo, loginHandle, channel, 2 * 1024 * 1024)) {
            handler.obtainMessage(3014).sendToTarget();
            LogUtil.d("Get CFG_CMD_LIGHTING failed.");
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING success.");

        for (int i = 0; i < lightingInfo.nLightingDetailNum; i++) {
            CFG_LIGHTING_DETAIL detail = lightingInfo.stuLightingDetail[i];
            // Only details whose emMode is above 1 are overwritten. For example, emModes [0, 2, 3]
            // with mode 4 become [0, 4, 4].
            if (detail.emMode > 1) {
                detail.emMode = mode;
            }
        }

        if (this.setDeviceConfig("Lighting", lightingInfo, loginHandle, channel, 2 * 1024 * 1024)) {
            handler.obtainMessage(1).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING success.");
        } else {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING failed,LastError:" + INetSDK.GetLastError());
        }

    }

    /**
     * Like setLightingV2ModeByType, but every unit in the first three blocks takes mode whatever
     * its light type. A failed read sends 3014 instead of 2.
     */
    private void setLightingV2Mode(long loginHandle, int channel, final int mode, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!this.getDeviceConfig("Lighting_V2", lightingV2, loginHandle, channel, 2 * 1024 * 1024)) {
            handler.obtainMessage(3014).sendToTarget();
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed.");
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);

        if (lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo.length >= 3) {
            for (int i = 0; i < 3; i++) {
                if (lightingV2.anDNLightInfo[i].nLightInfoLen < 1) {
                    continue;
                }
                for (int j = 0; j < lightingV2.anDNLightInfo[i].nLightInfoLen; j++) {
                    lightingV2.anDNLightInfo[i].anLightInfo[j].emMode = mode;
                }
            }
        }

        if (this.setDeviceConfig("Lighting_V2", lightingV2, loginHandle, channel, 2 * 1024 * 1024)) {
            handler.obtainMessage(1).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 success.");
        } else {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Set CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
        }
    }

    /**
     * Writes selectMode into every scheme slot, then sets the matching Lighting_V2 units to mode
     * through setLightingV2ModeByType. Every path sends exactly one message. A failed scheme read
     * or write sends 2; otherwise setLightingV2ModeByType sends the message.
     */
    private void setVideoInLightingScheme(long loginHandle, int channel, int timeout, final int selectMode, int mode, LCBusinessHandler handler) {
        NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO schemeInfo = new NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO();
        if (INetSDK.GetConfig(loginHandle, 1324, channel, schemeInfo, timeout, null)) {
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success," + "nModeNum" + ":" + schemeInfo.nModeNum);

            for (int i = 0; i < schemeInfo.nModeNum; i++) {
                // The length check stops an nModeNum larger than the emMode array from indexing
                // past its end.
                if (schemeInfo.emMode.length > i)
                    schemeInfo.emMode[i] = selectMode;
            }

            if (INetSDK.SetConfig(loginHandle, 1324, channel, schemeInfo, timeout, null, null)) {
                LogUtil.d("Set NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success.");
                // Runs only after the scheme write succeeds, so the light type chosen by
                // selectMode is already the device's current scheme.
                setLightingV2ModeByType(loginHandle, channel, selectMode, mode, handler);

            } else {
                handler.obtainMessage(2).sendToTarget();
                LogUtil.d("Set NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:" + INetSDK.GetLastError());
            }
        } else {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:" + INetSDK.GetLastError());
        }
    }

    @Override
    public void queryDeviceOnline(final String deviceId, LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                byte[] data = new byte[1024];
                int onlineCode = LoginSAASModule.instance().isDeviceOnline(deviceId, data);
                // Only this task checks handler for null before sending.
                if (handler != null) {
                    handler.obtainMessage(onlineCode, new String(data).trim()).sendToTarget();
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    public void getFillLightModeList(final Device device, final int channel, LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {

                final int timeout = 5000;
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // A handle of 0 means the login did not succeed, and errorCode is turned into text
                // through the app provider.
                if (loginHandle.handle == 0) {
                    LogUtil.d("login device failed" + ProviderManager.getAppProvider()
                            .getError(loginHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
                    handler.obtainMessage(22001,
                            ProviderManager.getAppProvider().getError(loginHandle.errorCode,
                                    ProviderManager.getAppProvider().getAppContext())).sendToTarget();
                    return;
                }

                int tempChannel=channel;
                if (channel==-1)//表示通道无效时，需传0
                    tempChannel=0;

                NET_IN_LIGHTING_MIX_SOLUTION_CAPS infoIn = new NET_IN_LIGHTING_MIX_SOLUTION_CAPS();
                infoIn.nChannel = tempChannel;
                NET_OUT_LIGHTING_MIX_SOLUTION_CAPS infoOut = new NET_OUT_LIGHTING_MIX_SOLUTION_CAPS();
                // Query 64 decides the path. If the query fails, or bSupport is false, the
                // lighting-control path in queryFillLightConfig is used instead.
                boolean retGetDevCaps = INetSDK.GetDevCaps(loginHandle.handle, 64, infoIn, infoOut, timeout);
                if (retGetDevCaps && infoOut.bSupport) {
                    LogUtil.d("GetDevCaps NET_VIDEOIN_LIGHTING_MIX_SOLUTION_CAPS success");

                    // A device that supports mix solutions but reports no modes is treated as
                    // unsupported.
                    if (infoOut.nRetModeNum > 0) {
                        for (int j = 0; j < infoOut.nRetModeNum; j++) {
                            if (infoOut.emMode[j] == 1)//包含该模式时不支持
                            {
                                handler.obtainMessage(3014).sendToTarget();
                                return;
                            }
                        }
                        // buildFillLightModel never returns null, so the non-null check below
                        // never decides the outcome.
                        FillLightLightConfigModel model = buildFillLightModel(loginHandle.handle, tempChannel, timeout);
                        if (model != null && (model.getAIMixLightModeList() != null && model.getAIMixLightModeList().size() > 0 ||
                                model.getInfraredLightModeList() != null && model.getInfraredLightModeList().size() > 0 ||
                                model.getWhiteLightModeList() != null && model.getWhiteLightModeList().size() > 0)) {
                            handler.obtainMessage(1, model).sendToTarget();
                        } else {
                            handler.obtainMessage(3014).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(3014).sendToTarget();
                    }
                } else {

                    // This path can also send message 2 itself, from the config readers, before
                    // returning null.
                    FillLightLightConfigModel model = queryFillLightConfig(loginHandle, tempChannel, timeout, handler);
                    // Null means a failure message has already been sent.
                    if (model == null) {
                        return;
                    }
                    if (model != null && (model.getWhiteLightModeList() != null && model.getWhiteLightModeList().size() > 0 ||
                            model.getInfraredLightModeList() != null && model.getInfraredLightModeList().size() > 0)) {
                        handler.obtainMessage(1, model).sendToTarget();
                    } else {
                        handler.obtainMessage(3014).sendToTarget();
                    }
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    public void setPassFillLightConfig(final String deviceId,
                                       final int channel,
                                       final int fillLightLightingType,
                                       final int open_op,
                                       LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (ProviderManager.getSassProvider().setPassFillLightConfigData(deviceId, String.valueOf(channel), fillLightLightingType, open_op, 15000)) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }


    @Override
    public void setFillLightMode(final Device device, final int channel, final int lightMode, final int mode, LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                final int timeout = 5000;
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0) {
                    LogUtil.d("getFillLightConfigData", "login device failed" + ProviderManager.getAppProvider()
                            .getError(loginHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
                    handler.obtainMessage(2).sendToTarget();
                    return;
                }

                int tempChannel=channel;
                if (channel==-1)//表示通道无效时，需传0
                    tempChannel=0;

                final NET_IN_LIGHTING_MIX_SOLUTION_CAPS infoIn = new NET_IN_LIGHTING_MIX_SOLUTION_CAPS();
                infoIn.nChannel = tempChannel;
                NET_OUT_LIGHTING_MIX_SOLUTION_CAPS infoOut = new NET_OUT_LIGHTING_MIX_SOLUTION_CAPS();
                boolean retGetDevCaps = INetSDK.GetDevCaps(loginHandle.handle, 64, infoIn, infoOut, timeout);
                // Same capability test as getFillLightModeList, so reading and writing take the
                // same path for a given device.
                if (retGetDevCaps && infoOut.bSupport) {
                    LogUtil.d("GetDevCaps NET_VIDEOIN_LIGHTING_MIX_SOLUTION_CAPS success");

                    if (infoOut.nRetModeNum > 0) {
                        for (int j = 0; j < infoOut.nRetModeNum; j++) {
                            if (infoOut.emMode[j] == 1)//包含该模式时不支持
                            {
                                handler.obtainMessage(3014).sendToTarget();
                                return;
                            }
                        }
                        // The return keeps the 3014 below from being sent after
                        // setVideoInLightingScheme has already reported.
                        setVideoInLightingScheme(loginHandle.handle, tempChannel, timeout, lightMode, mode, handler);
                        return;
                    }
                    // Reached only when the device supports mix solutions but lists no modes.
                    handler.obtainMessage(3014).sendToTarget();

                } else {

                    // The fallback writes the operation only; no light type is selected on this
                    // path.
                    NET_IN_LIGHTINGCONTROL_CAPS lightingcontrolCapsInput = new NET_IN_LIGHTINGCONTROL_CAPS();
                    lightingcontrolCapsInput.nChannel = tempChannel;
                    NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
                    retGetDevCaps = INetSDK.GetDevCaps(loginHandle.handle, 34, lightingcontrolCapsInput, lightingcontrolCapsOut, timeout);
                    if (retGetDevCaps) {
                        LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);

                        // If query 34 fails, or the version is neither 1 nor 2, the handler
                        // receives message 2.
                        if (lightingcontrolCapsOut.emConfigVersion == 2) {
                            setLightingV2Mode(loginHandle.handle, tempChannel, mode, handler);
                        } else if (lightingcontrolCapsOut.emConfigVersion == 1) {
                            setLightingV1Mode(loginHandle.handle, tempChannel, mode, handler);
                        } else {
                            handler.obtainMessage(2).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(2).sendToTarget();
                    }
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    public void getPassFillLightConfig(final String deviceId, final int channel, LCBusinessHandler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                FillLightLightConfigModel model = ProviderManager.getSassProvider().getPassFillLightConfigData(deviceId, String.valueOf(channel), 15000);
                if (model != null) {
                    handler.obtainMessage(1, model).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }


    /**
     * Clears in place rather than swapping in new lists, so queryFillLightConfig can tell from the
     * fields' emptiness that a reader failed.
     */
    void clearModeLists() {
        if (infraredLightModes != null) {
            infraredLightModes.clear();
        }
        if (whiteLightModes != null) {
            whiteLightModes.clear();
        }
        if (aiMixLightModes != null) {
            aiMixLightModes.clear();
        }
    }

    /**
     * Sets the model's operation from the first Lighting detail only. On a failed read it empties
     * the mode lists and sends 2, which makes queryFillLightConfig return null.
     */
    void readLightingV1Operation(long loginHandle, int channel, FillLightLightConfigModel model, LCBusinessHandler handler) {
        CFG_LIGHTING_INFO lightingInfo = new CFG_LIGHTING_INFO();
        if (!this.getDeviceConfig("Lighting", lightingInfo, loginHandle, channel, 2 * 1024 * 1024)) {
            LogUtil.d("Get CFG_CMD_LIGHTING failed.");
            clearModeLists();
            handler.obtainMessage(2).sendToTarget();
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING success.");

        CFG_LIGHTING_DETAIL detail = lightingInfo.stuLightingDetail[0];
        model.setCurrentSelectOperation(detail.emMode);
    }

    /**
     * Takes the emMode of the first unit in the first block, whatever its light type, unlike
     * applyLightingOperation, which matches by type. On a failed read it empties the lists and
     * sends 2, which makes queryFillLightConfig return null.
     */
    void readLightingV2Operation(long loginHandle, int channel, FillLightLightConfigModel model, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if (!this.getDeviceConfig("Lighting_V2", lightingV2, loginHandle, channel, 2 * 1024 * 1024)) {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed.");
            clearModeLists();
            handler.obtainMessage(2).sendToTarget();
            return;
        }
        LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel
                + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);

        int dayTime = 0;
        // An empty config leaves the operation unset and sends no message. The lists are
        // untouched, so the caller still returns the model.
        if (lightingV2.nDNLightInfoNum < 1 || lightingV2.anDNLightInfo[dayTime].nLightInfoLen < 1) {
            return;
        }

        model.setCurrentSelectOperation(lightingV2.anDNLightInfo[dayTime].anLightInfo[0].emMode);
    }

    /**
     * Fetches the device's JSON for cmd into a char buffer of bufSize with a 10-second timeout,
     * then parses it into object. It returns false if either step fails, and the log names which
     * step. Callers pass 2 * 1024 * 1024, which is 2,097,152 chars.
     */
    public boolean getDeviceConfig(String cmd, Object object, long loginHandle, int channel, int bufSize) {
        Integer error = new Integer(0);
        char[] jsonBuffer = new char[bufSize];

        if (INetSDK.GetNewDevConfig(loginHandle, cmd, channel, jsonBuffer, bufSize, error, 10 * 1000)) {
            if (INetSDK.ParseData(cmd, jsonBuffer, object, null)) {
                return true;
            } else {
                LogUtil.d("Parse " + cmd + " Config Failed!");
                return false;
            }
        } else {
            LogUtil.d("Get" + cmd + " Config Failed!");
            return false;
        }
    }

    /**
     * Packs object into JSON in a zero-filled buffer, then sends it to the device with a 10-second
     * timeout. It returns true only when both steps succeed, and the log names the step that
     * failed.
     */
    public boolean setDeviceConfig(String cmd, Object object, long loginHandle, int channel, int bufSize) {
        Integer error = new Integer(0);
        Integer restart = new Integer(0);
        char[] jsonBuffer = new char[bufSize];
        for (int i = 0; i < bufSize; i++) {
            jsonBuffer[i] = 0;
        }

        if (INetSDK.PacketData(cmd, object, jsonBuffer, bufSize)) {
            if (INetSDK.SetNewDevConfig(loginHandle, cmd, channel, jsonBuffer, bufSize, error, restart, 10 * 1000)) {
                return true;
            } else {
                LogUtil.d("Set " + cmd + " Config Failed!");
                return false;
            }
        } else {
            LogUtil.d("Packet " + cmd + " Config Failed!");
            return false;
        }
    }

    /**
     * Sets the model's current mode from the first scheme slot. applyLightingOperation then turns
     * that mode into a light type: for example, emMode[0] = 5 gives type 4. A failed read empties
     * the mode lists and leaves the current mode unset.
     */
    void readVideoInLightingScheme(long loginHandle, int channel, int timeout, FillLightLightConfigModel model) {

        NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO schemeInfo = new NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO();
        if (INetSDK.GetConfig(loginHandle, 1324, channel, schemeInfo, timeout, null)) {
            int currentMode = schemeInfo.emMode[0];
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success," + "nModeNum" + ":" + schemeInfo.nModeNum);
            model.setCurrentSelectMode(currentMode);
        } else {
            clearModeLists();
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:" + INetSDK.GetLastError());
        }
    }

    /**
     * Runs the steps in the order they depend on each other: first the mode lists, then the
     * current mode from the scheme, then the operation for that mode. When the caps query returns
     * false, the bare model comes back and getFillLightModeList sends 3014.
     */
    synchronized FillLightLightConfigModel buildFillLightModel(long loginHandle, int channel, int timeout) {
        FillLightLightConfigModel model = new FillLightLightConfigModel();
        if (loadLightModes(loginHandle, channel, timeout, model)) {
            readVideoInLightingScheme(loginHandle, channel, timeout, model);
            applyLightingOperation(loginHandle, channel, model);
            return model;
        }
        return model;
    }
}
