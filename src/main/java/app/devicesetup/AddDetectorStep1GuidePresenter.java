/*
 * Drives the first guide screen for adding a wireless detector or accessory to an alarm gateway.
 * It works from the shared add-flow state in DeviceAddManager.getDeviceAddInfo().
 * dispatchBundleData must run first: it caches the gateway entity and the sub-device type, shows
 * the sub-device name, serial number and icon, and then either loads the gateway list or shows an
 * empty list because a gateway is already set. loadAreaRooms then checks the gateway's areas and,
 * by the gateway's function version and the device type, starts pairing, retries a WLAN update or
 * moves on. Each network call runs in a BaseRxOnSubscribe task on an RxThread and posts a message
 * with what 1 to a handler, whose handleBusiness turns it into fragment updates.
 */
package app.devicesetup;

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
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep1GuideFragment;

import app.deviceadd.DeviceAddManager;
import app.res.DrawableRes2;
import app.res.ResourceIds;
import app.sdk.SdkManager;
import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class AddDetectorStep1GuidePresenter extends BasePresenter<AddDetectorStep1GuideFragment> implements
        IBasePresenter {
    /**
     * Used for string lookups, as the context of LCBusinessHandler, and to build the error tips
     * shown for a BusinessException.
     */
    private final Activity activity;
    /**
     * The gateway that the sub-device is added to, copied from the shared add info in
     * dispatchBundleData. Its SN, name, real credentials and caps feed every gateway call here, so
     * those calls need it non-null. It stays null until then, and also when no gateway has been
     * chosen, which hasDevice reports.
     */
    private DeviceEntity device;
    /**
     * Sub-device type string from the add info, set in dispatchBundleData. loadAreaRooms and the
     * dispatch chain match substrings of it with contains, so these need it non-null.
     */
    private String deviceType;

    /**
     * Keeps the fragment through BasePresenter and the activity for resources; nothing is loaded
     * until dispatchBundleData runs.
     */
    public AddDetectorStep1GuidePresenter(AddDetectorStep1GuideFragment fragment, Activity activity){
        super(fragment);
        this.activity = activity;
    }


    /**
     * Returns true, after showing the alarm_part_limit_tip toast, when checkAlarmPartLimit returns
     * true for the gateway's SN; false lets the caller carry on. It reads device directly, so
     * dispatchBundleData must have found a gateway first.
     */
    public boolean checkSnInUse() {
       DeviceAddManager addMgr = new DeviceAddManager();
        if(addMgr.checkAlarmPartLimit(device.getSN())){
            mView.get().showToastInfo(ResourceIds.alarm_part_limit_tip, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Asks the Sass provider to run the gateway's WLAN update again and routes the outcome. True
     * calls onWlanUpdateSuccess, false still advances with goToNextStep, and a thrown error shows
     * the error tip without advancing. loadAreaRooms calls it for gateways above function version
     * 2 whose device type contains ard1731Model or ard2251eModel.
     */
    public void retryWlanUpdate() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        // The handler is built from mView. The progress dialog shown above is hidden first on
        // every outcome, provided the fragment is still there.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }
                // doTask posts only what 1, carrying the Boolean from reUpdateWlan. Any other what
                // is handled as a failure whose obj is cast to BusinessException.
                if (1 == msg.what) {
                    Boolean result = (Boolean) msg.obj;

                    if (result) {
                        mView.get().onWlanUpdateSuccess();
                    } else {
                        mView.get().goToNextStep();
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, activity), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = device.getSN();
                // This runs on the RxThread worker, so the blocking call does not hold up the
                // calling thread. A BusinessException thrown here means the post below is never
                // reached.
                boolean result = ProviderManager.getSassProvider().reUpdateWlan(sn, 30000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        // Starts the task off the calling thread. The method returns at once, and every result
        // comes back through the handler.
        new RxThread().createThread(task);
    }

    /**
     * Sends the gateway a start-pair command for the sub-device being added. The gateway's SN,
     * name and real credentials go with the sub-device SN and type from the add info, plus
     * catalog, type and model strings chosen in doTask. On true the gateway is written back into
     * the add info and onPairStarted is called. On false the pair_failed toast is shown.
     */
    public void startPairing() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        // Looper.myLooper() binds this handler to the thread that calls startPairing, so the
        // caller must have a looper, and the view updates in handleBusiness run on that thread.
        LCBusinessHandler handler = new LCBusinessHandler(activity, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }

                if (1 == msg.what) {
                    // msg.obj is the Boolean from setWGStartPair. A false result comes as a normal
                    // what-1 message; only an exception reaches the error-tip branch.
                    if ((boolean) msg.obj) {
                        // Writes the gateway used for this pairing back into the shared add info
                        // before the view moves on.
                        DeviceAddManager.getDeviceAddInfo().setAboutGateDevice(device);
                        mView.get().onPairStarted();
                    } else {
                        mView.get().showToastInfo(ResourceIds.pair_failed, Toast.LENGTH_SHORT);
                    }

                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, activity), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String wgSn = device.getSN();
                // wgPsd is filled from the gateway's device name, not from a password field. It is
                // passed as the second argument of setWGStartPair.
                String wgPsd = device.getDeviceName();
                String wgUsername = device.getRealUserName();
                String wgPsw = device.getRealPwd();

                // These are the sub-device's SN and type, not the gateway's. The local deviceType
                // declared next shadows the field of the same name.
                String sn = DeviceAddManager.getDeviceAddInfo().getSn();
                String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();

                // unmatched types are paired as a passive infrared detector
                String catelog = "PassiveInfrared";
                String type = "Defence";
                String model = "ARD1233-W2";

                // The chain below is first match wins, so order matters. For example, if
                // isDoorMagnetismL and isDoorMagnetism are both true, the result is DoorMagnetism,
                // Magnetomer, ARD323L-W2, because isDoorMagnetismL is tested first. Any flag
                // tested before the deviceType substring checks also beats them. The branches
                // follow the same order as the name and icon chain in dispatchBundleData, so a new
                // kind of device needs a branch in both at matching positions.
                boolean switchMagnetismOl = DeviceAddManager.getDeviceAddInfo().isDoorMagnetismL();
                if(switchMagnetismOl){
                    catelog = "DoorMagnetism";
                    type = "Magnetomer";
                    model="ARD323L-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetism()){
                    catelog = "DoorMagnetism";
                    type = "Magnetomer";
                    model = "ARD323-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isPir()) {
                    catelog = "PassiveInfrared";
                    type = "Defence";
                    model = "ARD1233-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isWarning()) {
                    catelog = "AlarmBell";
                    type = "AlarmBell";
                    model = "ARA12-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isControl()) {
                    catelog = "RemoteControl";
                    type = "RemoteControl";
                    model = "ARA24-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isOutWarning()) {
                    catelog = "AlarmBell";
                    type = "AlarmBell";
                    model = "ARA13-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isTalkWarning()) {
                    catelog = "IntercomSiren";
                    type = "IntercomSiren";
                    model = "ARA14-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isRepeater()) {
                    catelog = "ProRepeater";
                    type = "ProRepeater";
                    model = "ARA43-W2";
                }else if(DeviceAddManager.getDeviceAddInfo().isSingleChannel()){
                    catelog = "SingleChannel";
                    type = "SingleChannel";
                    model = "ARM310-W2";
                }else if(deviceType.contains(DeviceAddManager.curtainType)){
                    catelog = "Curtain";
                    type = "Curtain";
                    model = "ARO-CURTAIN-W2";
                }else if(deviceType.contains(DeviceAddManager.win2pirType))
                {
                    catelog = "Curtain";
                    type = "Curtain";
                    model = "ARO-WIN2PIR-W2";

                }
                else if(DeviceAddManager.getDeviceAddInfo().isSingleCheckButton())
                {
                    catelog = "UrgencyButton";
                    type = "UrgencyButton";
                    model = "ARD821-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isKeyBoard())
                {
                    catelog = "LEDKeypad";
                    type = "LEDKeypad";
                    model = "ARK30T-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isLCDKeyBoard())
                {
                    catelog = "LCDKeypad";
                    type = "LCDKeypad";
                    model = "ARK30C-RW2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isRepeaterPro())
                {
                    catelog = "AlarmRepeaterPro";
                    type = "AlarmRepeaterPro";
                    model = "ARA46-N-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isSmoke())
                {
                    catelog = "Smoke";
                    type = "Smoke";
                    model = "HY-SA21A";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isCo())
                {
                    catelog = "CarbonMonoxideAlarm";
                    type = "CarbonMonoxideAlarm";
                    model = "HY-GC21B-W2";
                }else if (DeviceAddManager.getDeviceAddInfo().isDoubleCheckButton()){
                    catelog = "UrgencyButton";
                    type = "UrgencyButton";
                    model = "ARD822-W2";
                }else if(DeviceAddManager.getDeviceAddInfo().isPircam()){
                    catelog = "PIRCam";
                    type = "PIRCam";
                    model = "ARD1731-W2";
                }else if(DeviceAddManager.getDeviceAddInfo().isOutPircam()){
                    catelog = "OutDoorPIRCam";
                    type = "OutDoorPIRCam";
                    model = "ARD2251E-W2";
                }else if(DeviceAddManager.getDeviceAddInfo().isWallSwitch()){
                    catelog = "WallSwitch";
                    type = "WallSwitch";
                    model = "ARM7012-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isSmartSwitch()){
                    // isSmartSwitch and isSmartSwitch2 map to the same Socket catalog and type and
                    // differ only in model. Likewise several siren and button flags further down
                    // share a catalog and type.
                    catelog = "Socket";
                    type = "Socket";
                    model = "DHI-ICS1-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isSmartSwitch2()){
                    catelog = "Socket";
                    type = "Socket";
                    model = "DHI-ICS2-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isRelay()){
                    catelog = "Relay";
                    type = "Relay";
                    model = "ARM7011-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isWater()){
                    catelog = "WaterSensor";
                    type = "WaterSensor";
                    model = "ARD912-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isDual()){
                    catelog = "DoubleMethod";
                    type = "DoubleMethod";
                    model = "ARD2231-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isDoorMagnetismPro()){
                    catelog = "ShockSensor";
                    type = "ShockSensor";
                    model = "ARD324-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isGlassBreak()){
                    catelog = "GlassBreak";
                    type = "GlassBreak";
                    model = "ARD512-W2";
                }

                else if(DeviceAddManager.getDeviceAddInfo().isSingleChannelPro()){
                    catelog = "SingleChannel";
                    type = "SingleChannel";
                    model = "ARM320-W2";
                }

                else if(DeviceAddManager.getDeviceAddInfo().isMultiChannel()) {
                    catelog = "MultiIOTransmitterP";
                    type = "MultiIOTransmitterP";
                    model = "ARM9A4-P-W2";
                }

                else if(DeviceAddManager.getDeviceAddInfo().isDoorDetector2Plus()){
                    catelog = "ShockSensor";
                    type = "ShockSensor";
                    model = "ARD334-W2";
                }
                else if(DeviceAddManager.getDeviceAddInfo().isExternalSiren2()){
                    catelog = "AlarmBell";
                    type = "AlarmBell";
                    model = "ARA15-W2";
                }
                else  if(DeviceAddManager.getDeviceAddInfo().isIntercomSpeaker()){
                    catelog = "IntercomSiren";
                    type = "IntercomSiren";
                    model = "ARA16-W2";
                }
                else  if(DeviceAddManager.getDeviceAddInfo().isExternalSiren2Pro()){
                    catelog = "AlarmBell";
                    type = "AlarmBell";
                    model = "ARA17-W2";
                }
                // Blocks the worker until the gateway answers. The sub-device strings chosen above
                // travel with the gateway's own SN, name and credentials.
                boolean result = SdkManager.getInstance().getGatewayApi().setWGStartPair(wgSn, wgPsd, wgUsername, wgPsw, sn, type, catelog, model, 15000);
                Logger2.log("50536", "添加配对结果 step1 = " + result);
                // The Boolean is boxed into msg.obj, and the handler unboxes it with a cast.
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }


    /**
     * Loads this screen's state from the shared add info. It must run before the other methods,
     * which read device and deviceType.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        LogUtil.d("AddDetectorStep1GuidePresenter: dispatchBundleData");
        device = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice();
        // Defaults for a device that matches no flag: the remote control name and icon. The
        // isControl branch below sets only the name, so remote controls keep this default icon.
        String deviceName = activity.getString(ResourceIds.remote_control_name);
        int icon =  DrawableRes2.ic_remote_control;
        String sn = DeviceAddManager.getDeviceAddInfo().getSn();
        device = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice();
        deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();

        // The first matching flag picks the label and icon, in the same order as the pairing chain
        // in startPairing. Some kinds share entries: isDoorMagnetismPro and isDoorDetector2Plus
        // both show door_detector_pro_name with ic_door_detector, isDual uses the PIR icon, and
        // both smart plug flags show smart_plug_name with different icons.
        if(DeviceAddManager.getDeviceAddInfo().isDoorMagnetismL()){
            deviceName = activity.getString(ResourceIds.door_detector_name);
            icon = DrawableRes2.ic_door_detector_l;
        }
        else if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetism()){
            deviceName = activity.getString(ResourceIds.door_detector_name);
            icon =  DrawableRes2.ic_door_detector;
        }else if (DeviceAddManager.getDeviceAddInfo().isPir()) {
            deviceName = activity.getString(ResourceIds.pir_detector_name);
            icon =  DrawableRes2.ic_pir_detector;
        }else if (DeviceAddManager.getDeviceAddInfo().isWarning()) {
            deviceName = activity.getString(ResourceIds.indoor_siren_name);
            icon = DrawableRes2.ic_indoor_siren;
        }else if (DeviceAddManager.getDeviceAddInfo().isControl()) {
            deviceName = activity.getString(ResourceIds.remote_control_name);
        }else if (DeviceAddManager.getDeviceAddInfo().isOutWarning()) {
            deviceName = activity.getString(ResourceIds.outdoor_siren_name);
            icon = DrawableRes2.ic_outdoor_siren;
        }else if (DeviceAddManager.getDeviceAddInfo().isTalkWarning()) {
            deviceName = activity.getString(ResourceIds.intercom_siren_name);
            icon =  DrawableRes2.ic_intercom_siren;
        }else if (DeviceAddManager.getDeviceAddInfo().isRepeater()) {
            deviceName = activity.getString(ResourceIds.repeater_name);
            icon =  DrawableRes2.ic_repeater;
        }else if(DeviceAddManager.getDeviceAddInfo().isSingleChannel()){
            deviceName = activity.getString(ResourceIds.single_channel_name);
            icon =  DrawableRes2.ic_single_channel;
        }else if(deviceType.contains(DeviceAddManager.curtainType)){
            deviceName = activity.getString(ResourceIds.curtain_detector_name);
            icon =  DrawableRes2.ic_curtain_detector;

        }else if(deviceType.contains(DeviceAddManager.win2pirType)){
            deviceName = activity.getString(ResourceIds.win2pir_detector_name);
            icon =  DrawableRes2.ic_win2pir_detector;
        }else if(DeviceAddManager.getDeviceAddInfo().isSingleCheckButton()){
            deviceName = activity.getString(ResourceIds.single_button_name);
            icon =  DrawableRes2.ic_single_button;
        }else if(DeviceAddManager.getDeviceAddInfo().isKeyBoard()){
            deviceName = activity.getString(ResourceIds.keypad_name);
            icon =  DrawableRes2.ic_keypad;
        }else if(DeviceAddManager.getDeviceAddInfo().isLCDKeyBoard()){
            deviceName = activity.getString(ResourceIds.lcd_keypad_name);
            icon =  DrawableRes2.ic_lcd_keypad;
        }else if(DeviceAddManager.getDeviceAddInfo().isRepeaterPro()){
            deviceName = activity.getString(ResourceIds.repeater_pro_name);
            icon =  DrawableRes2.ic_repeater_pro;
        }else if(DeviceAddManager.getDeviceAddInfo().isSmoke()){
            deviceName = activity.getString(ResourceIds.smoke_detector_name);
            icon =  DrawableRes2.ic_smoke_detector;
        }else if(DeviceAddManager.getDeviceAddInfo().isCo()){
            deviceName = activity.getString(ResourceIds.co_detector_name);
            icon =  DrawableRes2.ic_co_detector;
        }else if (DeviceAddManager.getDeviceAddInfo().isDoubleCheckButton()){
            deviceName = activity.getString(ResourceIds.double_button_name);
            icon =  DrawableRes2.ic_double_button;
        }else if(DeviceAddManager.getDeviceAddInfo().isPircam()){
            deviceName = activity.getString(ResourceIds.pir_camera_name);
            icon =  DrawableRes2.ic_pir_camera;
        }else if(DeviceAddManager.getDeviceAddInfo().isOutPircam()){
            deviceName = activity.getString(ResourceIds.outdoor_pir_camera_name);
            icon =  DrawableRes2.ic_outdoor_pir_camera;
        }else if(DeviceAddManager.getDeviceAddInfo().isWallSwitch()){
            deviceName = activity.getString(ResourceIds.wall_switch_name);
            icon =  DrawableRes2.ic_wall_switch;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isSmartSwitch()){
            deviceName = activity.getString(ResourceIds.smart_plug_name);
            icon =  DrawableRes2.ic_smart_plug;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isSmartSwitch2()){
            deviceName = activity.getString(ResourceIds.smart_plug_name);
            icon =  DrawableRes2.ic_smart_plug2;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isRelay()){
            deviceName = activity.getString(ResourceIds.relay_name);
            icon =  DrawableRes2.ic_relay;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isWater()){
            deviceName = activity.getString(ResourceIds.water_detector_name);
            icon =  DrawableRes2.ic_water_detector;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isDual()){
            deviceName = activity.getString(ResourceIds.dual_tech_detector_name);
            icon =  DrawableRes2.ic_pir_detector;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isDoorMagnetismPro()){
            deviceName = activity.getString(ResourceIds.door_detector_pro_name);
            icon =  DrawableRes2.ic_door_detector;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isGlassBreak()){
            deviceName = activity.getString(ResourceIds.glass_break_detector_name);
            icon =  DrawableRes2.ic_glass_break_detector;
        }

        else if(DeviceAddManager.getDeviceAddInfo().isSingleChannelPro()){
            deviceName = activity.getString(ResourceIds.single_channel_pro_name);
            icon =  DrawableRes2.ic_single_channel_pro;
        }

        else if(DeviceAddManager.getDeviceAddInfo().isMultiChannel()){
            deviceName = activity.getString(ResourceIds.multi_channel_name);
            icon =  DrawableRes2.ic_multi_channel;
        }

        else if(DeviceAddManager.getDeviceAddInfo().isDoorDetector2Plus()){
            deviceName = activity.getString(ResourceIds.door_detector_pro_name);
            icon =  DrawableRes2.ic_door_detector;
        }
        else if(DeviceAddManager.getDeviceAddInfo().isExternalSiren2()){
            deviceName = activity.getString(ResourceIds.outdoor_siren_name);
            icon =  DrawableRes2.ic_outdoor_siren2;
        }
        else  if(DeviceAddManager.getDeviceAddInfo().isIntercomSpeaker()){
            deviceName = activity.getString(ResourceIds.intercom_siren_name);
            icon =  DrawableRes2.ic_intercom_siren;
        }
        else  if(DeviceAddManager.getDeviceAddInfo().isExternalSiren2Pro()){
            deviceName = activity.getString(ResourceIds.outdoor_siren_name);
            icon =  DrawableRes2.ic_outdoor_siren2_pro;
        }
        // The header is filled before the gateway lookup, so it shows whether or not a gateway is
        // set.
        mView.get().showDeviceInfo(deviceName, sn, icon);
        // With no gateway in the add info, the gateway list is fetched as page 1 with a page size
        // of 1000 so that one can be picked. With a gateway already set, an empty list is shown
        // instead, with the first argument true.
        if(DeviceAddManager.getDeviceAddInfo().getAboutGateDevice() == null){
            loadGatewayList(1,1000);

        }else {
            mView.get().showDeviceList(true, new ArrayList<DeviceEntity>());
        }
    }
    /**
     * Checks the gateway's areas before pairing can go on. Any enabled area whose mode is p1 or T,
     * ignoring case, blocks the step with the area_armed_tip toast. Otherwise the gateway's caps
     * decide the path. For example, function version 3 with a deviceType containing ard1731Model
     * leads to retryWlanUpdate, while version 2 leads to startPairing whatever the type.
     */
    public void loadAreaRooms() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(activity, Looper.myLooper()){
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }

                if (1 == msg.what) {
                    List<AreaRoomBean> areaRoomBeanList = (List<AreaRoomBean>) msg.obj;
                    // A null or empty list counts as failure and shows get_area_info_failed, the
                    // same as an error message.
                    if(areaRoomBeanList != null && areaRoomBeanList.size() > 0){
                        List<AreaRoomBean> areaRoomBeans = new ArrayList<>();
                        for(AreaRoomBean bean : areaRoomBeanList){
                            // Only enabled rooms count, so a disabled room never blocks, even in
                            // mode p1 or T. Mode is compared against p1 and T only, ignoring case.
                            if( bean.isEnable() && ("p1".equalsIgnoreCase(bean.getMode())
                                    || "T".equalsIgnoreCase(bean.getMode()))){
                                areaRoomBeans.add(bean);
                            }
                        }
                        if(!areaRoomBeans.isEmpty()){
                            mView.get().showToastInfo(ResourceIds.area_armed_tip, Toast.LENGTH_SHORT);
                        }else{
                            // 0 is the fallback. If parsing the caps or reading the version
                            // throws, the exception is swallowed and the gateway is treated as
                            // version 0, which goes to startPairing.
                            int funcVersion = 0;
                            try{
                                DeviceCaps deviceCaps = Gsoner.getInstance().fromJson(device.getCaps(), DeviceCaps.class);
                                funcVersion = deviceCaps.getFunctionVerison();
                            }catch (Exception e){
                            }

                            // Versions 2 and below pair straight away from this screen. Higher
                            // versions go to retryWlanUpdate only when deviceType contains
                            // ard1731Model or ard2251eModel, and otherwise move to the next step
                            // without pairing here.
                            if(funcVersion<=2){
                                startPairing();
                            } else if(deviceType.contains(DeviceAddManager.ard1731Model)
                                    ||deviceType.contains(DeviceAddManager.ard2251eModel) ) {
                                retryWlanUpdate();
                            }
                            else{
                                mView.get().goToNextStep();
                            }
                        }
                    }else{
                        mView.get().showToastInfo(ResourceIds.get_area_info_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().showToastInfo(ResourceIds.get_area_info_failed, Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Uses the gateway's SN and real credentials, so device must already be set by
                // dispatchBundleData.
                String wgSn = device.getSN();
                String wgUsername = device.getRealUserName();
                String wgPsw = device.getRealPwd();
                // The list is posted as returned; handleBusiness checks it for null and for being
                // empty.
                ArrayList<AreaRoomBean> result = SdkManager.getInstance().getGatewayApi().getArcAreaRoomInfo(wgSn, wgUsername, wgPsw, 30000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * Fetches one page of gateways from the Sass provider and gives it to the view, with the first
     * showDeviceList argument false. page and pageSize are final because the anonymous task reads
     * them. A failure is not shown as an error: the view gets an empty list instead.
     */
    public void loadGatewayList(final int page, final int pageSize) {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (mView.get() != null) {
                    mView.get().hideProgressDialog();
                }
                // A what-1 result passes the provider's list straight to the view; any other
                // message becomes an empty list.
                if ( msg.what == 1) {
                    List<DeviceEntity> deviceList = (List<DeviceEntity>) msg.obj;
                    mView.get().showDeviceList(false, deviceList);
                } else {
                    mView.get().showDeviceList(false, new ArrayList<DeviceEntity>());
                }

            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Blocks the worker thread. The list is posted unchanged as the what-1 payload.
                List<DeviceEntity> deviceList = ProviderManager.getSassProvider().getAllGatewayList(page, pageSize, 15000);
                handler.obtainMessage(1, deviceList).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * True once dispatchBundleData has found a gateway in the add info. The gateway calls in this
     * presenter read device directly and need it set.
     */
    public boolean hasDevice() {
        return device != null;
    }

}
