/*
 * Runs the first guide step of adding a detector to a gateway. dispatchBundleData reads the
 * pending add-device record from DeviceRepository, shows the detector's name, image and serial,
 * and either fetches a gateway list or reports that a gateway is already set. loadAreaRooms checks
 * the gateway's areas and then, by capability version and detector type, leads to startPairing,
 * retryWlanUpdate or a hand-off to the view. Every network method runs its call through RxThread
 * and posts the result as a message with what 1 to a handler, which hides the progress dialog and
 * updates the view. All network methods except loadGateways read gateDevice's serial and
 * credentials, and the field is assigned only in dispatchBundleData, so that must run first.
 */
package app.devicesetup2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.DHBaseHandler;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep1GuideFragment;

import app.core2.UserSession;
import logging.AppLogger;
import app.resources2.DrawableRes2;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import java.util.ArrayList;
import java.util.List;

public class AddDetectorStep1GuidePresenter extends BasePresenter<AddDetectorStep1GuideFragment> {
    private final Activity activity;
    /**
     * Gateway the detector will be paired with, copied from the add-device record in
     * dispatchBundleData. It stays null until then, or when the record holds no gateway yet.
     */
    private DeviceEntity gateDevice;
    /**
     * Raw device type string from the add-device record. Substring checks on it pick the curtain
     * and window models, and loadAreaRooms tests it for the two camera models.
     */
    private String deviceType;

    public AddDetectorStep1GuidePresenter(AddDetectorStep1GuideFragment view, Activity activity) {
        super(view);
        this.activity = activity;
    }


    /**
     * Returns true only when the repository reports that the gateway's part limit is reached,
     * after showing a short toast; false lets the caller go on. gateDevice must be non-null, since
     * its serial is read directly.
     */
    public boolean isDeviceAdded() {
        DeviceRepository deviceRepository = new DeviceRepository();
        String gwSn = gateDevice.getSN();

        boolean pairedPart = deviceRepository.isPartLimitReached(gwSn);
        if (pairedPart) {
            mView.get().showToastInfo(StringResourceIds.part_limit_reached, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Asks the provider to re-update the gateway's WLAN, passing 30000 as the timeout. A true
     * result opens the view's alert dialog, a false result sends the user to the add-device
     * screen, and a business error shows its tip as a toast.
     */
    public void retryWlanUpdate() {
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        DHBaseHandler handler = new DHBaseHandler<AddDetectorStep1GuideFragment>(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // The progress dialog opened above is hidden on every outcome, before the result
                // is inspected.
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }
                // Only doTask posts what 1, with the Boolean result in obj. Any other what is
                // handled as a failure whose obj is cast to BusinessException.
                if (1 == msg.what) {
                    Boolean isSuccess = (Boolean) msg.obj;
                    if (isSuccess) {
                        mView.get().showAlertDialog();
                    } else {
                        mView.get().goToAddDevice();
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, activity),
                            Toast.LENGTH_SHORT);
                }
            }
        };
        // doTask runs on the thread that RxThread creates. A BusinessException thrown by the
        // provider call skips the obtainMessage line, so no what 1 message is sent for that run.
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String gateSn = gateDevice.getSN();
                boolean isSuccess = ProviderManager.getSassProvider().reUpdateWlan(gateSn, 30000);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }

    /**
     * Picks the type, category and model strings that match the add-device record's flags and asks
     * the SaaS service to start gateway pairing. The request carries the gateway's serial, name
     * and real credentials, the detector serial and a 15000 timeout. On success the gateway is
     * written back into the record and the view moves on; on false a pairing-failed toast is
     * shown.
     */
    public void startPairing() {
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        // The handler is bound to the looper of the calling thread. startPairing must therefore be
        // called from a thread that has one, and handleBusiness then runs on that thread.
        LCBusinessHandler handler = new LCBusinessHandler(activity, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }
                if (1 == msg.what) {
                    Boolean isSuccess = (Boolean) msg.obj;
                    if (isSuccess) {
                        // The gateway is stored in the shared record before navigating, so the
                        // next page reads the same gateway this pairing used.
                        DeviceRepository.getAddDeviceInfo().setAboutGateDevice(gateDevice);
                        mView.get().navigateToNextPage();
                    } else {
                        mView.get().showToastInfo(StringResourceIds.start_pair_failed, Toast.LENGTH_SHORT);
                    }

                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, activity),
                            Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String gateSn = gateDevice.getSN();
                String gateName = gateDevice.getDeviceName();
                String gateUserName = gateDevice.getRealUserName();
                String gatePwd = gateDevice.getRealPwd();
                // Serial of the detector being added. It is the same value dispatchBundleData
                // showed to the user.
                String deviceSn = DeviceRepository.getAddDeviceInfo().getSn();

                // Used only for the curtain and window substring checks below.
                String devType = DeviceRepository.getAddDeviceInfo().getDeviceType();

                // when no type matches, the PIR detector values are sent
                String deviceModel = "ARD1233-W2";
                String deviceCameraType = "PassiveInfrared";
                // This local shadows the deviceType field. The request sends this category value,
                // not the raw type held in the field.
                String deviceType = "Defence";
                // The first flag that matches wins, so branch order decides when the record
                // reports more than one. isDoorMagnetismL is tested before isDoorMagnetism, so an
                // L-variant contact sends ARD323L-W2 rather than ARD323-W2.
                if(DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()){
                    deviceType = "Magnetomer";
                    deviceCameraType = "DoorMagnetism";
                    deviceModel = "ARD323L-W2";
                }else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
                    deviceType = "Magnetomer";
                    deviceCameraType = "DoorMagnetism";
                    deviceModel = "ARD323-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
                    // This branch repeats the defaults, so a PIR detector sends the same values as
                    // a record that matches no flag.
                    deviceType = "Defence";
                    deviceCameraType = "PassiveInfrared";
                    deviceModel = "ARD1233-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
                    deviceType = "AlarmBell";
                    deviceCameraType = "AlarmBell";
                    deviceModel = "ARA12-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
                    deviceType = "RemoteControl";
                    deviceCameraType = "RemoteControl";
                    deviceModel = "ARA24-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
                    deviceType = "AlarmBell";
                    deviceCameraType = "AlarmBell";
                    deviceModel = "ARA13-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isTalkWarning()) {
                    deviceType = "IntercomSiren";
                    deviceCameraType = "IntercomSiren";
                    deviceModel = "ARA14-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
                    deviceType = "ProRepeater";
                    deviceCameraType = "ProRepeater";
                    deviceModel = "ARA43-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
                    deviceType = "SingleChannel";
                    deviceCameraType = "SingleChannel";
                    deviceModel = "ARM310-W2";
                } else if (devType.contains(DeviceRepository.MODEL_ARO_CURTAIN)) {
                    deviceType = "Curtain";
                    deviceCameraType = "Curtain";
                    deviceModel = "ARO-CURTAIN-W2";
                }else if (devType.contains(DeviceRepository.MODEL_ARO_WIN2PIR)) {
                    deviceType = "Curtain";
                    deviceCameraType = "Curtain";
                    deviceModel = "ARO-WIN2PIR-W2";
                }else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
                    deviceType = "UrgencyButton";
                    deviceCameraType = "UrgencyButton";
                    deviceModel = "ARD821-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()){
                    deviceType = "LEDKeypad";
                    deviceCameraType = "LEDKeypad";
                    deviceModel = "ARK30T-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()){
                    deviceType = "LCDKeypad";
                    deviceCameraType = "LCDKeypad";
                    deviceModel = "ARK30C-RW2";
                } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
                    deviceType = "AlarmRepeaterPro";
                    deviceCameraType = "AlarmRepeaterPro";
                    deviceModel = "ARA46-N-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
                    deviceType = "Smoke";
                    deviceCameraType = "Smoke";
                    deviceModel = "HY-SA21A";
                } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
                    deviceType = "CarbonMonoxideAlarm";
                    deviceCameraType = "CarbonMonoxideAlarm";
                    deviceModel = "HY-GC21B-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
                    deviceType = "UrgencyButton";
                    deviceCameraType = "UrgencyButton";
                    deviceModel = "ARD822-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
                    deviceType = "PIRCam";
                    deviceCameraType = "PIRCam";
                    deviceModel = "ARD1731-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
                    deviceType = "OutDoorPIRCam";
                    deviceCameraType = "OutDoorPIRCam";
                    deviceModel = "ARD2251E-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
                    deviceType = "WallSwitch";
                    deviceCameraType = "WallSwitch";
                    deviceModel = "ARM7012-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
                    deviceType = "Socket";
                    deviceCameraType = "Socket";
                    deviceModel = "DHI-ICS1-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
                    deviceType = "Socket";
                    deviceCameraType = "Socket";
                    deviceModel = "DHI-ICS2-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
                    deviceType = "Relay";
                    deviceCameraType = "Relay";
                    deviceModel = "ARM7011-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
                    deviceType = "WaterSensor";
                    deviceCameraType = "WaterSensor";
                    deviceModel = "ARD912-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
                    deviceType = "DoubleMethod";
                    deviceCameraType = "DoubleMethod";
                    deviceModel = "ARD2231-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
                    deviceType = "ShockSensor";
                    deviceCameraType = "ShockSensor";
                    deviceModel = "ARD324-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
                    deviceType = "GlassBreak";
                    deviceCameraType = "GlassBreak";
                    deviceModel = "ARD512-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
                    deviceType = "SingleChannel";
                    deviceCameraType = "SingleChannel";
                    deviceModel = "ARM320-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
                    deviceType = "MultiIOTransmitterP";
                    deviceCameraType = "MultiIOTransmitterP";
                    deviceModel = "ARM9A4-P-W2";
                } else if (DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
                    deviceType = "ShockSensor";
                    deviceCameraType = "ShockSensor";
                    deviceModel = "ARD334-W2";
                } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2()){
                    deviceType = "AlarmBell";
                    deviceCameraType = "AlarmBell";
                    deviceModel = "ARA15-W2";
                } else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
                    deviceType = "IntercomSiren";
                    deviceCameraType = "IntercomSiren";
                    deviceModel = "ARA16-W2";
                } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
                    deviceType = "AlarmBell";
                    deviceCameraType = "AlarmBell";
                    deviceModel = "ARA17-W2";
                }

                // A blocking call on the background thread. Its Boolean result is what
                // handleBusiness later unboxes to choose between navigating and the failure toast.
                boolean isSuccess = UserSession.getInstance().getSaasService().setWGStartPair(gateSn,
                        gateName,
                        gateUserName,
                        gatePwd,
                        deviceSn,
                        deviceType,
                        deviceCameraType,
                        deviceModel,
                        15000);

                // Logs the pairing result under a fixed tag before posting it to the handler.
                AppLogger.log("50536", "添加配对结果 step1 = " + isSuccess);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }

    /**
     * The Bundle is passed only to super; all data comes from the shared add-device record. It
     * picks a display name prefix and image with the same flag order as startPairing, shows them
     * with the serial, and then decides whether gateways must be fetched.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        LogUtil.d("AddDetectorStep1GuidePresenter: dispatchBundleData");
        gateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        String deviceSn = DeviceRepository.getAddDeviceInfo().getSn();
        gateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        // Defaults used when no flag matches: the control name and the default detector image.
        String systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_control);
        int deviceImg = DrawableRes2.detector_default;
        if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_door_magnetism);
            deviceImg = DrawableRes2.detector_door_magnetism_l;
        }else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_door_magnetism);
            deviceImg = DrawableRes2.detector_door_magnetism;
        } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_pir);
            deviceImg = DrawableRes2.detector_pir;
        } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_warning);
            deviceImg = DrawableRes2.detector_warning;
        } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
            // The control branch sets only the name, so a remote control keeps the default image.
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_control);
        } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_out_warning);
            deviceImg = DrawableRes2.detector_out_warning;
        } else if (DeviceRepository.getAddDeviceInfo().isTalkWarning()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_talk_warning);
            deviceImg = DrawableRes2.detector_talk_warning;
        } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_repeater);
            deviceImg = DrawableRes2.detector_repeater;
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_single_channel);
            deviceImg = DrawableRes2.detector_single_channel;
        } else if (deviceType.contains(DeviceRepository.MODEL_ARO_CURTAIN)) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_curtain);
            deviceImg = DrawableRes2.detector_curtain;
        }else if (deviceType.contains(DeviceRepository.MODEL_ARO_WIN2PIR)) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_window_pir);
            deviceImg = DrawableRes2.detector_window_pir;
        } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_single_button);
            deviceImg = DrawableRes2.detector_single_button;
        }else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_keypad);
            deviceImg = DrawableRes2.detector_keypad;
        } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_lcd_keypad);
            deviceImg = DrawableRes2.detector_lcd_keypad;
        } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_repeater_pro);
            deviceImg = DrawableRes2.detector_repeater_pro;
        } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_smoke);
            deviceImg = DrawableRes2.detector_smoke;
        } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_co);
            deviceImg = DrawableRes2.detector_co;
        } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_double_button);
            deviceImg = DrawableRes2.detector_double_button;
        } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_pir_camera);
            deviceImg = DrawableRes2.detector_pir_camera;
        } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_outdoor_pir_camera);
            deviceImg = DrawableRes2.detector_outdoor_pir_camera;
        } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_wall_switch);
            deviceImg = DrawableRes2.detector_wall_switch;
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_smart_switch);
            deviceImg = DrawableRes2.detector_smart_switch;
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_smart_switch);
            deviceImg = DrawableRes2.detector_smart_switch2;
        } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_relay);
            deviceImg = DrawableRes2.detector_relay;
        } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_water);
            deviceImg = DrawableRes2.detector_water;
        } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_dual);
            // A dual detector shows the PIR image under its own name.
            deviceImg = DrawableRes2.detector_pir;
        }else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_door_magnetism_pro);
            deviceImg = DrawableRes2.detector_door_magnetism;
        } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_glass_break);
            deviceImg = DrawableRes2.detector_glass_break;
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_single_channel_pro);
            deviceImg = DrawableRes2.detector_single_channel_pro;
        } else if (DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_multi_channel);
            deviceImg = DrawableRes2.detector_multi_channel;
        } else if (DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
            // This branch reuses the door-magnetism-pro name and the door image.
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_door_magnetism_pro);
            deviceImg = DrawableRes2.detector_door_magnetism;
        } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2()){
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_out_warning);
            deviceImg = DrawableRes2.detector_external_siren2;
        } else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_talk_warning);
            deviceImg = DrawableRes2.detector_talk_warning;
        }else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
            systemDetectorPrefix = activity.getString(StringResourceIds.detector_name_out_warning);
            deviceImg = DrawableRes2.detector_external_siren2_pro;
        }

        // Device info is shown before any gateway fetch, so the header appears even if that fetch
        // fails.
        mView.get().showDeviceInfo(systemDetectorPrefix, deviceSn, deviceImg);
        if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() == null) {
            // Requests page 1 with a page size of 1000, so a single call covers up to 1000
            // gateways.
            loadGateways(1, 1000);
        } else {
            // An already-set gateway is reported as true with an empty list, while loadGateways
            // always passes false. This lets the view tell the two cases apart.
            mView.get().updateDeviceList(true, new ArrayList<DeviceEntity>());
        }
    }


    /**
     * Fetches the gateway's area list using the gateway's serial and credentials, with 30000 as
     * the timeout. The result decides the next step: a blocking-mode toast, retryWlanUpdate, the
     * view's add-device screen, or startPairing.
     */
    public void loadAreaRooms() {
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(activity, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }
                if (1 == msg.what) {
                    List<AreaRoomBean> areaRoomBeans = (List<AreaRoomBean>) msg.obj;
                    // A null or empty area list gets the same failure toast as a failed request.
                    if (areaRoomBeans != null && areaRoomBeans.size() > 0) {
                        // enabled areas whose mode is "p1" or "T" block the pairing
                        List<AreaRoomBean> areaRoomBeanList = new ArrayList<>();
                        for (AreaRoomBean areaRoomBean : areaRoomBeans) {
                            if (areaRoomBean.isEnable()) {
                                // Modes are compared without regard to case, and disabled areas
                                // are skipped whatever their mode.
                                if ("p1".equalsIgnoreCase(areaRoomBean.getMode()) || "T".equalsIgnoreCase(areaRoomBean.getMode())) {
                                    areaRoomBeanList.add(areaRoomBean);
                                }
                            }
                        }
                        if(areaRoomBeanList.isEmpty()){
                            // unreadable caps count as an old gateway
                            int version = 0;
                            try {
                                // Any exception leaves version at 0, including one from bad or
                                // missing caps JSON or a null parse result.
                                DeviceCaps deviceCaps = Gsoner.getInstance().fromJson(gateDevice.getCaps(), DeviceCaps.class);
                                version = deviceCaps.getFunctionVerison();
                            } catch (Exception ex) {
                            }
                            // Worked cases: version 3 with an ARD1731 or ARD2251E type goes to
                            // retryWlanUpdate. Version 3 with any other type hands off to
                            // goToAddDevice. Version 2, or 0 from failed parsing, pairs here
                            // through startPairing.
                            if (version > 2) {
                                if(deviceType.contains(DeviceRepository.MODEL_ARD1731) || deviceType.contains(DeviceRepository.MODEL_ARD2251E)){
                                    // retryWlanUpdate opens its own progress dialog; this handler
                                    // has already hidden the one for the area request.
                                    retryWlanUpdate();
                                }else{
                                    mView.get().goToAddDevice();
                                }
                            } else {
                                startPairing();
                            }
                        }else{
                            mView.get().showToastInfo(StringResourceIds.area_mode_not_allowed, Toast.LENGTH_SHORT);
                        }
                    } else {
                        mView.get().showToastInfo(StringResourceIds.get_area_info_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().showToastInfo(StringResourceIds.get_area_info_failed, Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String gateSn = gateDevice.getSN();
                String userId = gateDevice.getRealUserName();
                String userPwd = gateDevice.getRealPwd();
                // Despite its name, this holds the returned area list, which is posted as obj for
                // the cast in handleBusiness.
                ArrayList<AreaRoomBean> isSuccess = UserSession.getInstance().getSaasService().getArcAreaRoomInfo(gateSn, userId, userPwd, 30000);
                handler.obtainMessage(1, isSuccess).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }


    /**
     * Fetches one page of the account's gateways with 15000 as the timeout. A failed fetch is
     * reported as an empty list, so the view gets an update, always with the false flag, whether
     * the fetch succeeded or failed.
     */
    public void loadGateways(final int pageIndex, final int pageSize) {
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        DHBaseHandler gatewayHandler = new DHBaseHandler<AddDetectorStep1GuideFragment>(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }

                if (msg.what == 1) {
                    List<DeviceEntity> deviceEntities = (List<DeviceEntity>) msg.obj;
                    // The list is passed straight through. It is not filtered here and may be
                    // whatever the provider returned.
                    mView.get().updateDeviceList(false, deviceEntities);
                } else {
                    mView.get().updateDeviceList(false, new ArrayList<DeviceEntity>());
                }
            }
        };

        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(gatewayHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<DeviceEntity> deviceList = ProviderManager.getSassProvider().getAllGatewayList(pageIndex, pageSize, 15000);
                gatewayHandler.obtainMessage(1, deviceList).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }

    /**
     * Reflects only the field, which is assigned in dispatchBundleData. It is false before that
     * call or when the record holds no gateway.
     */
    public boolean hasGateDevice() {
        return gateDevice != null;
    }
}
