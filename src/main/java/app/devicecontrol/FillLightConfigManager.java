/*
 * Reads and writes a camera's fill-light settings and reports each outcome to an LCBusinessHandler
 * as a Message whose what code is 1 for success, 2 for failure and 3014 when no usable mode is
 * found; a failed login while reading gives 22001 with the error text. Each public method runs its
 * work on a new RxThread and sends its result from there. For a local Device, the code first asks
 * for the mix-solution caps. If they are supported, the scheme-based path is used. Otherwise the
 * lighting-control caps choose the Lighting or Lighting_V2 config path. The sn-based methods pass
 * the work to the SaaS provider. The three mode lists are shared scratch space, filled under the
 * object lock and copied into each returned model.
 */
package app.devicecontrol;

import android.os.Message;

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
 * One instance can serve many requests at once, since each request runs on its own thread. Only
 * the two synchronized model builders fill the shared lists.
 */
public class FillLightConfigManager implements DeviceChimeOperator {
    /**
     * Scratch lists of mode values for light type 1 (infrared), 2 (white) and 4 (AI mix), as
     * queryLightModes sorts them. They are cleared at the start of each build and handed to the
     * model only as copies.
     */
    private List<Integer> infraredLightModes = new ArrayList();
    private List<Integer> whiteLightModes = new ArrayList();
    private List<Integer> aiMixLightModes = new ArrayList();

    public FillLightConfigManager() {
    }

    /**
     * Sends the online status code from the SaaS module as the message what, with the text the
     * call wrote into a 1024-byte buffer as the object. trim() also strips the trailing zero bytes
     * that the unused part of the buffer turns into.
     */
    @Override
    public void queryDeviceOnline(final String sn, final LCBusinessHandler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                byte[] vb = new byte[1024];
                int status = LoginSAASModule.instance().isDeviceOnline(sn, vb);
                // Only this method checks the handler for null. The other methods call it
                // directly.
                if(resultHandler != null) {
                    resultHandler.obtainMessage(status, (new String(vb)).trim()).sendToTarget();
                }

            }
        };
        (new RxThread()).createThread(rxOnSubscribe);
    }

    /**
     * Picks one of two ways to build the model. If the mix-solution caps query succeeds and
     * reports bSupport, loadFillLightModel is used and any non-empty list of the three counts as a
     * result. Otherwise buildFillLightModel is used and only a white or infrared list counts. An
     * empty model gives 3014.
     */
    @Override
    public void getFillLightConfig(final Device device, final int channel, final LCBusinessHandler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // A handle of 0 means the login did not succeed. The error text is resolved once
                // for the log and once more for the message.
                if(loginHandle.handle == 0L) {
                    LogUtil.d("login device failed" + ProviderManager.getAppProvider().getError(loginHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
                    resultHandler.obtainMessage(22001, ProviderManager.getAppProvider().getError(loginHandle.errorCode, ProviderManager.getAppProvider().getAppContext())).sendToTarget();
                } else {
                    // A channel of -1 is treated as channel 0, so the caps and config calls never
                    // get a negative channel.
                    int channelTmp = channel == -1?0:channel;
                    NET_IN_LIGHTING_MIX_SOLUTION_CAPS inParam = new NET_IN_LIGHTING_MIX_SOLUTION_CAPS();
                    inParam.nChannel = channelTmp;
                    NET_OUT_LIGHTING_MIX_SOLUTION_CAPS outParam = new NET_OUT_LIGHTING_MIX_SOLUTION_CAPS();
                    Message msg;
                    // Both conditions are needed. A caps call that succeeds but reports bSupport
                    // false still falls through to the legacy path below.
                    if(INetSDK.GetDevCaps(loginHandle.handle, 64, inParam, outParam, 5000) && outParam.bSupport) {
                        LogUtil.d("GetDevCaps NET_VIDEOIN_LIGHTING_MIX_SOLUTION_CAPS success");
                        boolean is8M = false;
                        // The loop stops at the first entry equal to 1. For example, with
                        // nRetModeNum 3 and emMode {3, 1, 2}, is8M becomes true at index 1 and the
                        // request ends with 3014.
                        if(outParam.nRetModeNum > 0) {
                            for(int i = 0; i < outParam.nRetModeNum; ++i) {
                                if(outParam.emMode[i] == 1) {
                                    is8M = true;
                                    break;
                                }
                            }
                        }

                        // No reported modes, or any mode equal to 1, ends with result 3014
                        if(outParam.nRetModeNum <= 0 || is8M) {
                            msg = resultHandler.obtainMessage(3014);
                            msg.sendToTarget();
                            return;
                        }

                        // If the caps or scheme reads fail here, the lists come back empty and the
                        // check below then sends 3014.
                        FillLightLightConfigModel fillLightLightConfigModel = FillLightConfigManager.this.loadFillLightModel(loginHandle.handle, channelTmp, 5000);
                        // The AI-mix list is checked here and not on the legacy path, because only
                        // queryLightModes fills it.
                        if(fillLightLightConfigModel != null && (fillLightLightConfigModel.getAIMixLightModeList() != null && fillLightLightConfigModel.getAIMixLightModeList().size() > 0 || fillLightLightConfigModel.getInfraredLightModeList() != null && fillLightLightConfigModel.getInfraredLightModeList().size() > 0 || fillLightLightConfigModel.getWhiteLightModeList() != null && fillLightLightConfigModel.getWhiteLightModeList().size() > 0)) {
                            msg = resultHandler.obtainMessage(1, fillLightLightConfigModel);
                            msg.sendToTarget();
                            return;
                        }

                        msg = resultHandler.obtainMessage(3014);
                        msg.sendToTarget();
                        return;
                    }

                    // buildFillLightModel may itself send 2 when the config version is not
                    // supported or the config read fails. It then returns empty lists, so this
                    // branch sends 3014 after that.
                    FillLightLightConfigModel fillLightLightConfigModel = FillLightConfigManager.this.buildFillLightModel(loginHandle, channelTmp, 5000, resultHandler);
                    if(fillLightLightConfigModel != null && (fillLightLightConfigModel.getWhiteLightModeList() != null && fillLightLightConfigModel.getWhiteLightModeList().size() > 0 || fillLightLightConfigModel.getInfraredLightModeList() != null && fillLightLightConfigModel.getInfraredLightModeList().size() > 0)) {
                        msg = resultHandler.obtainMessage(1, fillLightLightConfigModel);
                    } else {
                        msg = resultHandler.obtainMessage(3014);
                    }

                    msg.sendToTarget();
                }
            }
        };
        (new RxThread()).createThread(rxOnSubscribe);
    }

    /**
     * Both codes come from the SaaS provider's boolean result. A BusinessException thrown by it is
     * left to BaseRxOnSubscribe.
     */
    @Override
    public void setPassFillLightConfig(final String sn, final int channel, final int lightModeType, final int mode, final LCBusinessHandler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The channel is sent as a string and, unlike the Device path, -1 is not mapped to
                // 0. The wait is 15000 ms.
                if(ProviderManager.getSassProvider().setPassFillLightConfigData(sn, String.valueOf(channel), lightModeType, mode, 15000)) {
                    resultHandler.obtainMessage(1).sendToTarget();
                } else {
                    resultHandler.obtainMessage(2).sendToTarget();
                }

            }
        };
        (new RxThread()).createThread(rxOnSubscribe);
    }

    /**
     * Sends exactly one result per call. Each path, including the nested setters, ends by sending
     * 1, 2 or 3014 once.
     */
    @Override
    public void setFillLightConfig(final Device device, final int channel, final int lightModeType, final int mode, final LCBusinessHandler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if(loginHandle.handle == 0L) {
                    LogUtil.d("getFillLightConfigData", "login device failed" + ProviderManager.getAppProvider().getError(loginHandle.errorCode, ProviderManager.getAppProvider().getAppContext()));
                    // A failed login while writing gives 2 with no text, not the 22001 that the
                    // read path sends.
                    resultHandler.obtainMessage(2).sendToTarget();
                    return;
                }

                int channelTmp = channel == -1?0:channel;
                NET_IN_LIGHTING_MIX_SOLUTION_CAPS inParam = new NET_IN_LIGHTING_MIX_SOLUTION_CAPS();
                inParam.nChannel = channelTmp;
                NET_OUT_LIGHTING_MIX_SOLUTION_CAPS outParam = new NET_OUT_LIGHTING_MIX_SOLUTION_CAPS();
                // This uses the same caps test as getFillLightConfig, so reads and writes for one
                // device choose the same path.
                if(INetSDK.GetDevCaps(loginHandle.handle, 64, inParam, outParam, 5000) && outParam.bSupport) {
                    LogUtil.d("GetDevCaps NET_VIDEOIN_LIGHTING_MIX_SOLUTION_CAPS success");
                    boolean is8M = false;
                    if(outParam.nRetModeNum > 0) {
                        for(int i = 0; i < outParam.nRetModeNum; ++i) {
                            if(outParam.emMode[i] == 1) {
                                is8M = true;
                                break;
                            }
                        }
                    }

                    // No reported modes, or any mode equal to 1, ends with result 3014
                    if(outParam.nRetModeNum <= 0 || is8M) {
                        resultHandler.obtainMessage(3014).sendToTarget();
                        return;
                    }

                    // lightModeType becomes the scheme value, and after the scheme is written it
                    // picks which Lighting_V2 units get mode.
                    FillLightConfigManager.this.setLightingMixScheme(loginHandle.handle, channelTmp, 5000, lightModeType, mode, resultHandler);
                } else {
                    NET_IN_LIGHTINGCONTROL_CAPS inLightingCtrlCaps = new NET_IN_LIGHTINGCONTROL_CAPS();
                    inLightingCtrlCaps.nChannel = channelTmp;
                    NET_OUT_LIGHTINGCONTROL_CAPS outLightingCtrlCaps = new NET_OUT_LIGHTINGCONTROL_CAPS();
                    // The legacy path ignores lightModeType. The chosen setter writes mode to
                    // every unit or detail it accepts.
                    if(INetSDK.GetDevCaps(loginHandle.handle, 34, inLightingCtrlCaps, outLightingCtrlCaps, 5000)) {
                        LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + outLightingCtrlCaps.nLightTypeComplexLen);
                        // Version 2 uses the Lighting_V2 config and version 1 uses the Lighting
                        // config. Any other version is reported as failure.
                        if(outLightingCtrlCaps.emConfigVersion == 2) {
                            FillLightConfigManager.this.setLightingV2Mode(loginHandle.handle, channelTmp, mode, resultHandler);
                        } else if(outLightingCtrlCaps.emConfigVersion == 1) {
                            FillLightConfigManager.this.setLightingV1Mode(loginHandle.handle, channelTmp, mode, resultHandler);
                        } else {
                            resultHandler.obtainMessage(2).sendToTarget();
                        }
                    } else {
                        resultHandler.obtainMessage(2).sendToTarget();
                    }
                }

            }
        };
        (new RxThread()).createThread(rxOnSubscribe);
    }

    /**
     * A null model from the provider is the only failure case checked here. An empty model is
     * still sent with code 1.
     */
    @Override
    public void getPassFillLightConfig(final String sn, final int channel, final LCBusinessHandler resultHandler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                FillLightLightConfigModel fillLightLightConfigModel = ProviderManager.getSassProvider().getPassFillLightConfigData(sn, String.valueOf(channel), 15000);
                Message msg;
                if(fillLightLightConfigModel != null) {
                    msg = resultHandler.obtainMessage(1, fillLightLightConfigModel);
                } else {
                    msg = resultHandler.obtainMessage(2);
                }

                msg.sendToTarget();
            }
        };
        (new RxThread()).createThread(rxOnSubscribe);
    }

    /**
     * This only empties the lists and keeps the list objects. A model still holding these lists
     * before detachModeLists runs sees them empty too, which is how a failed config read turns
     * into an empty result.
     */
    void clearModeLists() {
        if(this.infraredLightModes != null) {
            this.infraredLightModes.clear();
        }

        if(this.whiteLightModes != null) {
            this.whiteLightModes.clear();
        }

        if(this.aiMixLightModes != null) {
            this.aiMixLightModes.clear();
        }

    }

    // Gives the model its own copies of the mode lists it holds
    private void detachModeLists(FillLightLightConfigModel model) {
        if(model.getAIMixLightModeList() != null) {
            model.setAIMixLightModeList(new ArrayList<Integer>(model.getAIMixLightModeList()));
        }
        if(model.getInfraredLightModeList() != null) {
            model.setInfraredLightModeList(new ArrayList<Integer>(model.getInfraredLightModeList()));
        }
        if(model.getWhiteLightModeList() != null) {
            model.setWhiteLightModeList(new ArrayList<Integer>(model.getWhiteLightModeList()));
        }
    }

    /**
     * Reports failure itself by sending 2. On success it only sets the current operation and sends
     * nothing, so the caller's message is the only success signal.
     */
    void loadLightingV1Config(long deviceHandle, int channelId, FillLightLightConfigModel fillLightLightConfigModel, LCBusinessHandler handler) {
        CFG_LIGHTING_INFO lightingInfo = new CFG_LIGHTING_INFO();
        // The config is read into a 2097152-char buffer, the same size every Lighting and
        // Lighting_V2 call in this code uses.
        if(!this.getDevConfig("Lighting", lightingInfo, deviceHandle, channelId, 2097152)) {
            LogUtil.d("Get CFG_CMD_LIGHTING failed.");
            this.clearModeLists();
            handler.obtainMessage(2).sendToTarget();
        } else {
            LogUtil.d("Get CFG_CMD_LIGHTING success.");
            // Only the first lighting detail is read. Index 0 is used without checking
            // nLightingDetailNum.
            fillLightLightConfigModel.setCurrentSelectOperation(lightingInfo.stuLightingDetail[0].emMode);
        }

    }

    /**
     * The current operation comes from the first unit of the first day/night entry, and only when
     * both counts are at least 1. Otherwise the model's operation is left unchanged.
     */
    void loadLightingV2Config(long deviceHandle, int channelId, FillLightLightConfigModel fillLightLightConfigModel, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO cfgLightingV2Info = new CFG_LIGHTING_V2_INFO();
        if(!this.getDevConfig("Lighting_V2", cfgLightingV2Info, deviceHandle, channelId, 2097152)) {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed.");
            this.clearModeLists();
            handler.obtainMessage(2).sendToTarget();
        } else {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + cfgLightingV2Info.nChannel + ",lightingV2.nDNLightInfoNum:" + cfgLightingV2Info.nDNLightInfoNum);
            if(cfgLightingV2Info.nDNLightInfoNum >= 1 && cfgLightingV2Info.anDNLightInfo[0].nLightInfoLen >= 1) {
                CFG_LIGHTING_V2_UNIT anLightInfo = cfgLightingV2Info.anDNLightInfo[0].anLightInfo[0];
                fillLightLightConfigModel.setCurrentSelectOperation(anLightInfo.emMode);
            }
        }

    }

    /**
     * Returns true only when the device fetch and the parse into objectStructor both succeed. Any
     * failure is logged and gives false.
     */
    public boolean getDevConfig(String strCommand, Object objectStructor, long lLoginID, int nChannelID, int nBufferLen) {
        boolean bRet = false;
        Integer error = new Integer(0);
        char[] szBuffer = new char[nBufferLen];
        // The fetch waits up to 10000 ms, which is separate from the waitTime used by the caps and
        // scheme calls.
        if(INetSDK.GetNewDevConfig(lLoginID, strCommand, nChannelID, szBuffer, nBufferLen, error, 10000)) {
            // ParseData fills the fields of the passed structure in place, so callers read their
            // result from the object they passed.
            if(INetSDK.ParseData(strCommand, szBuffer, objectStructor, null)) {
                bRet = true;
            } else {
                LogUtil.d("Parse " + strCommand + " Config Failed!");
            }
        } else {
            LogUtil.d("Get" + strCommand + " Config Failed!");
        }

        return bRet;
    }

    /**
     * This mirrors getDevConfig. It packs objectStructor into the buffer, then sends it. A packing
     * failure skips the send and gives false.
     */
    public boolean setDevConfig(String strCommand, Object objectStructor, long lLoginID, int nChannelID, int nBufferLen) {
        boolean bRet = false;
        Integer ret = new Integer(0);
        Integer reserved = new Integer(0);
        char[] szBuffer = new char[nBufferLen];

        // Every character in the buffer is set to 0 before packing, so nothing after the packed
        // data is non-zero.
        for(int nAlarmInfoSize = 0; nAlarmInfoSize < nBufferLen; ++nAlarmInfoSize) {
            szBuffer[nAlarmInfoSize] = 0;
        }

        if(INetSDK.PacketData(strCommand, objectStructor, szBuffer, nBufferLen)) {
            if(INetSDK.SetNewDevConfig(lLoginID, strCommand, nChannelID, szBuffer, nBufferLen, ret, reserved, 10000)) {
                bRet = true;
            } else {
                LogUtil.d("Set " + strCommand + " Config Failed!");
            }
        } else {
            LogUtil.d("Packet " + strCommand + " Config Failed!");
        }

        return bRet;
    }

    // Maps a selected fill-light mode to the SDK light type
    private int mapSelectModeToLightType(int selectMode) {
        int lightType = 0;
        // For example, select mode 4 gives light type 1 and select mode 5 gives 4. Any mode other
        // than 2, 4 or 5 gives 0, which matches only units whose emLightType is 0.
        switch(selectMode) {
        case 2:
            lightType = 2;
            break;
        case 4:
            lightType = 1;
            break;
        case 5:
            lightType = 4;
        }

        return lightType;
    }

    /**
     * Sets the current operation to the emMode of the first unit in the first day/night entry
     * whose light type matches the selected mode. Nothing changes if no unit matches.
     */
    private void applyLightingV2Operation(long deviceHandle, int channelId, FillLightLightConfigModel fillLightLightConfigModel) {
        // A select mode of 0 skips the config read entirely, so the operation stays as the model
        // had it.
        if(fillLightLightConfigModel.getCurrentSelectMode() != 0) {
            CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
            if(!this.getDevConfig("Lighting_V2", lightingV2, deviceHandle, channelId, 2097152)) {
                LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
                this.clearModeLists();
            } else {
                LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
                if(lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo[0].nLightInfoLen >= 1) {
                    for(int emLightInfoV2 = 0; emLightInfoV2 < lightingV2.anDNLightInfo[0].nLightInfoLen; ++emLightInfoV2) {
                        // For example, current select mode 2 maps to type 2, and the loop stops at
                        // the first unit whose emLightType is 2.
                        int lightType = this.mapSelectModeToLightType(fillLightLightConfigModel.getCurrentSelectMode());
                        CFG_LIGHTING_V2_UNIT emLightInfoV21 = lightingV2.anDNLightInfo[0].anLightInfo[emLightInfoV2];
                        if(lightType == emLightInfoV21.emLightType) {
                            fillLightLightConfigModel.setCurrentSelectOperation(emLightInfoV21.emMode);
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * The first scheme entry becomes the current select mode, which applyLightingV2Operation then
     * maps to a light type.
     */
    void loadSchemeMode(long deviceHandle, int channelId, int waitTime, FillLightLightConfigModel fillLightLightConfigModel) {
        NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO lightingSchemeInfo = new NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO();
        if(INetSDK.GetConfig(deviceHandle, 1324, channelId, lightingSchemeInfo, waitTime, null)) {
            int emLightingMode = lightingSchemeInfo.emMode[0];
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success,nModeNum:" + lightingSchemeInfo.nModeNum);
            fillLightLightConfigModel.setCurrentSelectMode(emLightingMode);
        } else {
            // At this point the model still holds the shared lists, so clearing them leaves the
            // model empty and the caller reports 3014.
            this.clearModeLists();
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:" + INetSDK.GetLastError());
        }

    }

    /**
     * Returns false only when the caps query fails, and in that case the model's lists are not
     * set. On success it sets all three lists, some of which may be empty.
     */
    private boolean queryLightModes(long deviceHandle, int channelId, int waitTime, FillLightLightConfigModel fillLightLightConfigModel) {
        NET_IN_LIGHTINGCONTROL_CAPS lightingcontrolCapsIn = new NET_IN_LIGHTINGCONTROL_CAPS();
        lightingcontrolCapsIn.nChannel = channelId;
        NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
        // Clearing first keeps modes from an earlier request from piling up in the shared lists.
        this.clearModeLists();
        if(INetSDK.GetDevCaps(deviceHandle, 34, lightingcontrolCapsIn, lightingcontrolCapsOut, waitTime)) {
            LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);
            int infraredLen;
            // Complex caps with per-type mode lists: each listed light type adds its own list. A
            // type listed twice in anLightTypeComplex adds its modes twice.
            if(lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex) {
                for(infraredLen = 0; infraredLen < lightingcontrolCapsOut.nLightTypeComplexLen; ++infraredLen) {
                    if(lightingcontrolCapsOut.anLightTypeComplex[infraredLen] == 1) {
                        for(int wightLightLen = 0; wightLightLen < lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen; ++wightLightLen) {
                            this.infraredLightModes.add(Integer.valueOf(lightingcontrolCapsOut.stuModesComplex.anInfraredLight[wightLightLen]));
                        }
                    }

                    if(lightingcontrolCapsOut.anLightTypeComplex[infraredLen] == 2) {
                        for(int aiLightLen = 0; aiLightLen < lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen; ++aiLightLen) {
                            this.whiteLightModes.add(Integer.valueOf(lightingcontrolCapsOut.stuModesComplex.anWhiteLight[aiLightLen]));
                        }
                    }

                    if(lightingcontrolCapsOut.anLightTypeComplex[infraredLen] == 4) {
                        for(int i = 0; i < lightingcontrolCapsOut.stuModesComplex.nAIMixLight; ++i) {
                            this.aiMixLightModes.add(Integer.valueOf(lightingcontrolCapsOut.stuModesComplex.emAIMixLight[i]));
                        }
                    }
                }
            }

            // Complex light types without per-type lists share one anModes list. For example,
            // types {1, 2} with nModesLen 3 put the same three modes in both the infrared and
            // white lists.
            if(lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                for(infraredLen = 0; infraredLen < lightingcontrolCapsOut.nLightTypeComplexLen; ++infraredLen) {
                    if(lightingcontrolCapsOut.anLightTypeComplex[infraredLen] == 1) {
                        for(int modeIndex = 0; modeIndex < lightingcontrolCapsOut.nModesLen; ++modeIndex) {
                            this.infraredLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[modeIndex]));
                        }
                    }

                    if(lightingcontrolCapsOut.anLightTypeComplex[infraredLen] == 2) {
                        for(int wightLightLen = 0; wightLightLen < lightingcontrolCapsOut.nModesLen; ++wightLightLen) {
                            this.whiteLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[wightLightLen]));
                        }
                    }

                    if(lightingcontrolCapsOut.anLightTypeComplex[infraredLen] == 4) {
                        for(int aiLightLen = 0; aiLightLen < lightingcontrolCapsOut.nModesLen; ++aiLightLen) {
                            this.aiMixLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[aiLightLen]));
                        }
                    }
                }
            }

            // With no complex type list, the single emLightType picks which one list receives
            // anModes.
            if(lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                if(lightingcontrolCapsOut.emLightType == 1) {
                    for(infraredLen = 0; infraredLen < lightingcontrolCapsOut.nModesLen; ++infraredLen) {
                        this.infraredLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[infraredLen]));
                    }
                }

                if(lightingcontrolCapsOut.emLightType == 2) {
                    for(infraredLen = 0; infraredLen < lightingcontrolCapsOut.nModesLen; ++infraredLen) {
                        this.whiteLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[infraredLen]));
                    }
                }

                if(lightingcontrolCapsOut.emLightType == 4) {
                    for(infraredLen = 0; infraredLen < lightingcontrolCapsOut.nModesLen; ++infraredLen) {
                        this.aiMixLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[infraredLen]));
                    }
                }
            }

            // The model is given the manager's own list instances here; detachModeLists gives it
            // copies before it is returned.
            fillLightLightConfigModel.setAIMixLightModeList(this.aiMixLightModes);
            fillLightLightConfigModel.setInfraredLightModeList(this.infraredLightModes);
            fillLightLightConfigModel.setWhiteLightModeList(this.whiteLightModes);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holding the object lock keeps concurrent requests from clearing or filling the shared lists
     * while another model is built. The steps run in a fixed order: modes, then scheme, then
     * operation.
     */
    synchronized FillLightLightConfigModel loadFillLightModel(long deviceHandle, int channelId, int waitTime) {
        FillLightLightConfigModel fillLightLightConfigModel = new FillLightLightConfigModel();
        // The scheme and operation reads are skipped when the caps query fails.
        if(this.queryLightModes(deviceHandle, channelId, waitTime, fillLightLightConfigModel)) {
            this.loadSchemeMode(deviceHandle, channelId, waitTime, fillLightLightConfigModel);
            this.applyLightingV2Operation(deviceHandle, channelId, fillLightLightConfigModel);
        }

        // Copies are made last, after every step that may clear the shared lists, so the model
        // keeps whatever those steps left.
        this.detachModeLists(fillLightLightConfigModel);
        return fillLightLightConfigModel;
    }

    /**
     * Builds the model from a single light type. An infrared type sets select mode 4 and a white
     * type sets select mode 2, and only the matching list is filled. The Lighting or Lighting_V2
     * config then supplies the current operation.
     */
    private synchronized FillLightLightConfigModel buildFillLightModel(LoginHandle loginHandle, int channelId, int waitTime, LCBusinessHandler handler) {
        FillLightLightConfigModel fillLightLightConfigModel = new FillLightLightConfigModel();
        NET_IN_LIGHTINGCONTROL_CAPS lightingcontrolCapsIn = new NET_IN_LIGHTINGCONTROL_CAPS();
        lightingcontrolCapsIn.nChannel = channelId;
        NET_OUT_LIGHTINGCONTROL_CAPS lightingcontrolCapsOut = new NET_OUT_LIGHTINGCONTROL_CAPS();
        // The lists are cleared under the same lock as in loadFillLightModel, so the two builders
        // never mix their results.
        this.clearModeLists();
        if(INetSDK.GetDevCaps(loginHandle.handle, 34, lightingcontrolCapsIn, lightingcontrolCapsOut, waitTime)) {
            LogUtil.d("lightingcontrolCapsOut.nLightTypeComplexLen:" + lightingcontrolCapsOut.nLightTypeComplexLen);
            int lightingModel = 0;
            // The infrared test comes first. A device whose emLightType is 1, or whose first
            // complex entry is 1, is handled as infrared even if it also has white light.
            if(lightingcontrolCapsOut.emLightType == 1 || lightingcontrolCapsOut.anLightTypeComplex.length > 0 && lightingcontrolCapsOut.anLightTypeComplex[0] == 1) {
                lightingModel = 4;
                fillLightLightConfigModel.setCurrentSelectMode(lightingModel);
                // The per-type infrared list is used only when it has entries. Otherwise no modes
                // are added in this branch.
                if(lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex && lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen > 0) {
                    for(int channelModes = 0; channelModes < lightingcontrolCapsOut.stuModesComplex.nInfraredLightLen; ++channelModes) {
                        this.infraredLightModes.add(Integer.valueOf(lightingcontrolCapsOut.stuModesComplex.anInfraredLight[channelModes]));
                    }
                }

                // The next two blocks both fall back to the common anModes list, either when
                // complex types exist without per-type lists or when there are no complex types.
                if(lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                    for(int channelModes = 0; channelModes < lightingcontrolCapsOut.nModesLen; ++channelModes) {
                        this.infraredLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[channelModes]));
                    }
                }

                if(lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                    for(int channelModes = 0; channelModes < lightingcontrolCapsOut.nModesLen; ++channelModes) {
                        this.infraredLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[channelModes]));
                    }
                }
            } else if (lightingcontrolCapsOut.emLightType == 2 || (lightingcontrolCapsOut.anLightTypeComplex.length > 0 && lightingcontrolCapsOut.anLightTypeComplex[0] == 2)) {
                // Select mode 2 maps back to light type 2 in mapSelectModeToLightType, so later
                // reads pick the white units.
                lightingModel = 2;
                fillLightLightConfigModel.setCurrentSelectMode(lightingModel);
                if(lightingcontrolCapsOut.nLightTypeComplexLen > 0 && lightingcontrolCapsOut.bSupportModesComplex && lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen > 0) {
                    for(int channelModes = 0; channelModes < lightingcontrolCapsOut.stuModesComplex.nWhiteLightLen; ++channelModes) {
                        this.whiteLightModes.add(Integer.valueOf(lightingcontrolCapsOut.stuModesComplex.anWhiteLight[channelModes]));
                    }
                }

                if(lightingcontrolCapsOut.nLightTypeComplexLen > 0 && !lightingcontrolCapsOut.bSupportModesComplex) {
                    for(int channelModes = 0; channelModes < lightingcontrolCapsOut.nModesLen; ++channelModes) {
                        this.whiteLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[channelModes]));
                    }
                }

                if(lightingcontrolCapsOut.nLightTypeComplexLen <= 0) {
                    for(int channelModes = 0; channelModes < lightingcontrolCapsOut.nModesLen; ++channelModes) {
                        this.whiteLightModes.add(Integer.valueOf(lightingcontrolCapsOut.anModes[channelModes]));
                    }
                }
            }

            // At most one list is put on the model, with infrared checked first. The other list
            // stays as the new model had it.
            if(this.infraredLightModes != null && this.infraredLightModes.size() > 0) {
                fillLightLightConfigModel.setInfraredLightModeList(this.infraredLightModes);
            } else if(this.whiteLightModes != null && this.whiteLightModes.size() > 0) {
                fillLightLightConfigModel.setWhiteLightModeList(this.whiteLightModes);
            }

            // The config version chooses Lighting_V2 or Lighting for the current operation. Those
            // loaders send 2 themselves on failure.
            if(lightingcontrolCapsOut.emConfigVersion == 2) {
                this.loadLightingV2Config(loginHandle.handle, channelId, fillLightLightConfigModel, handler);
            } else if(lightingcontrolCapsOut.emConfigVersion == 1) {
                this.loadLightingV1Config(loginHandle.handle, channelId, fillLightLightConfigModel, handler);
            } else {
                // With an unknown version the lists are emptied before the copy, so the caller
                // also sees an empty model.
                this.clearModeLists();
                handler.obtainMessage(2).sendToTarget();
            }
        }

        // Copying happens even when the caps query failed, so every path returns a non-null model.
        this.detachModeLists(fillLightLightConfigModel);
        return fillLightLightConfigModel;
    }

    /**
     * Changes only the units whose light type matches lightingType, then writes the whole config
     * back. It sends 1 or 2 as the final result of the mix-scheme write.
     */
    private void setLightingV2ModeByType(long deviceHandle, int channelId, int lightingType, int lightingMode, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        if(!this.getDevConfig("Lighting_V2", lightingV2, deviceHandle, channelId, 2097152)) {
            handler.obtainMessage(2).sendToTarget();
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
        } else {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
            // Only the first three day/night entries are visited, and only when the array has at
            // least three. If that is not so, the config is written back unchanged and can still
            // report 1.
            if(lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo.length >= 3) {
                for(int emLightTypeLen = 0; emLightTypeLen < 3; ++emLightTypeLen) {
                    if(lightingV2.anDNLightInfo[emLightTypeLen].nLightInfoLen >= 1) {
                        for(int i = 0; i < lightingV2.anDNLightInfo[emLightTypeLen].nLightInfoLen; ++i) {
                            int lightType = this.mapSelectModeToLightType(lightingType);
                            CFG_LIGHTING_V2_UNIT emLightTypeCurrent = lightingV2.anDNLightInfo[emLightTypeLen].anLightInfo[i];
                            if(lightType == emLightTypeCurrent.emLightType) {
                                // For example, lightingType 4 maps to type 1, so every unit whose
                                // emLightType is 1 gets lightingMode, in each of the three
                                // entries.
                                emLightTypeCurrent.emMode = lightingMode;
                            }
                        }
                    }
                }
            }

            // The whole structure read above is written back, so fields this method did not touch
            // keep their device values.
            if(this.setDevConfig("Lighting_V2", lightingV2, deviceHandle, channelId, 2097152)) {
                LogUtil.d("Set CFG_CMD_LIGHTING_V2 success.");
                handler.obtainMessage(1).sendToTarget();
            } else {
                handler.obtainMessage(2).sendToTarget();
                LogUtil.d("Set CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError());
            }
        }

    }

    /**
     * A failed read sends 3014 and a failed write sends 2, so callers can tell the two apart.
     */
    private void setLightingV1Mode(long deviceHandle, int channelId, int lightingMode, LCBusinessHandler handler) {
        CFG_LIGHTING_INFO lightingV1Info = new CFG_LIGHTING_INFO();
        String resultStr;
        if(!this.getDevConfig("Lighting", lightingV1Info, deviceHandle, channelId, 2097152)) {
            resultStr = "Get CFG_CMD_LIGHTING failed.";
            handler.obtainMessage(3014).sendToTarget();
            LogUtil.d(resultStr);
        } else {
            resultStr = "Get CFG_CMD_LIGHTING success.";
            LogUtil.d(resultStr);
            if(lightingV1Info.nLightingDetailNum >= 1) {
                for(int modeOpen = 0; modeOpen < lightingV1Info.nLightingDetailNum; ++modeOpen) {
                    CFG_LIGHTING_DETAIL modeClose = lightingV1Info.stuLightingDetail[modeOpen];
                    // Only details whose emMode is greater than 1 are overwritten. Details with a
                    // mode of 0 or 1 keep their value.
                    if((modeClose.emMode > 1)) {
                        modeClose.emMode = lightingMode;
                    }
                }
            }

            // The write sends every detail back, changed or not, and the result code follows the
            // write alone.
            if(this.setDevConfig("Lighting", lightingV1Info, deviceHandle, channelId, 2097152)) {
                handler.obtainMessage(1).sendToTarget();
                LogUtil.d("Set CFG_CMD_LIGHTING success.");
            } else {
                handler.obtainMessage(2).sendToTarget();
                resultStr = "Set CFG_CMD_LIGHTING failed,LastError:" + INetSDK.GetLastError();
                LogUtil.d(resultStr);
            }
        }

    }

    /**
     * Unlike setLightingV2ModeByType, this overwrites the mode of every unit in the first three
     * entries, whatever its light type.
     */
    private void setLightingV2Mode(long deviceHandle, int channelId, int lightingMode, LCBusinessHandler handler) {
        CFG_LIGHTING_V2_INFO lightingV2 = new CFG_LIGHTING_V2_INFO();
        String resultStr;
        if(!this.getDevConfig("Lighting_V2", lightingV2, deviceHandle, channelId, 2097152)) {
            resultStr = "Get CFG_CMD_LIGHTING_V2 failed.";
            handler.obtainMessage(3014).sendToTarget();
            LogUtil.d(resultStr);
        } else {
            LogUtil.d("Get CFG_CMD_LIGHTING_V2 success. lightingV2.nChannel:" + lightingV2.nChannel + ",lightingV2.nDNLightInfoNum:" + lightingV2.nDNLightInfoNum);
            // The same three-entry guard applies here. If it fails, the unchanged config is still
            // written and may report 1.
            if(lightingV2.nDNLightInfoNum >= 1 && lightingV2.anDNLightInfo.length >= 3) {
                for(int emLightTypeLen = 0; emLightTypeLen < 3; ++emLightTypeLen) {
                    if(lightingV2.anDNLightInfo[emLightTypeLen].nLightInfoLen >= 1) {
                        for(int anLightInfoLen = 0; anLightInfoLen < lightingV2.anDNLightInfo[emLightTypeLen].nLightInfoLen; ++anLightInfoLen) {
                            lightingV2.anDNLightInfo[emLightTypeLen].anLightInfo[anLightInfoLen].emMode = lightingMode;
                        }
                    }
                }
            }

            if(this.setDevConfig("Lighting_V2", lightingV2, deviceHandle, channelId, 2097152)) {
                handler.obtainMessage(1).sendToTarget();
                resultStr = "Set CFG_CMD_LIGHTING_V2 success.";
                LogUtil.d(resultStr);
            } else {
                handler.obtainMessage(2).sendToTarget();
                resultStr = "Set CFG_CMD_LIGHTING_V2 failed,LastError:" + INetSDK.GetLastError();
                LogUtil.d(resultStr);
            }
        }

    }

    /**
     * This is a two-step write. First the lighting scheme gets lightingType in every used slot.
     * Only if that write succeeds does setLightingV2ModeByType set the matching units' mode and
     * send the final result.
     */
    private void setLightingMixScheme(long deviceHandle, int channelId, int waitTime, int lightingType, int lightingMode, LCBusinessHandler handler) {
        String resultStr;
        NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO lightingSchemeInfo = new NET_CFG_VIDEOIN_LIGHTING_SCHEME_INFO();
        if(INetSDK.GetConfig(deviceHandle, 1324, channelId, lightingSchemeInfo, waitTime, null)) {
            LogUtil.d("Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success,nModeNum:" + lightingSchemeInfo.nModeNum);
            int res;
            if(lightingSchemeInfo.nModeNum > 0) {
                for(res = 0; res < lightingSchemeInfo.nModeNum; ++res) {
                    // nModeNum can be larger than the emMode array, so the length check keeps the
                    // index inside it. Extra counts are skipped.
                    if(lightingSchemeInfo.emMode.length > res) {
                        lightingSchemeInfo.emMode[res] = lightingType;
                    }
                }
            }

            if(INetSDK.SetConfig(deviceHandle, 1324, channelId, lightingSchemeInfo, waitTime, null, null)) {
                LogUtil.d("Set NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME success.");
                // No message is sent here on success. The result comes from the Lighting_V2 write
                // that follows.
                this.setLightingV2ModeByType(deviceHandle, channelId, lightingType, lightingMode, handler);
            } else {
                handler.obtainMessage(2).sendToTarget();
                resultStr = "Set NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:";
                LogUtil.d(resultStr + INetSDK.GetLastError());
            }
        } else {
            // A failed scheme read sends 2 and skips both writes, so the device config stays
            // unchanged.
            handler.obtainMessage(2).sendToTarget();
            resultStr = "Get NET_EM_CFG_VIDEOIN_LIGHTING_SCHEME failed,LastError:";
            LogUtil.d(resultStr + INetSDK.GetLastError());
        }

    }
}
