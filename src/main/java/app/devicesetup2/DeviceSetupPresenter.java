/*
 * Presenter for the step of adding a sub-device to a chosen gateway device. fetchDeviceCaps
 * refreshes the gateway's capability JSON and then calls queryAreaRooms. That method rejects
 * unsupported sensor types and gateways whose part limit is reached, then loads the gateway's area
 * rooms. If no enabled area is in mode "p1" or "T", it either pairs at once through pairWgDevice
 * (capability version 2 or lower) or records the gateway and goes on to updateWlan or the switch
 * view. Each remote call runs on an RxThread worker and reports back through a handler message,
 * what 1 for success; the static add-device info in DeviceRepository is the shared state read and
 * written throughout.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.core2.UserSession;
import app.mvp.SwitchView2;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The view type must be a SwitchView2, because results end in showSwitch, hideSwitch or
 * refreshSwitch on it, besides the toast and progress dialog calls.
 */
public class DeviceSetupPresenter<T extends SwitchView2> extends BasePresenter<T> {


    /**
     * Used to build toasts, the LCBusinessHandler instances bound to the caller's looper, and
     * localized error text from UniBusinessErrorTip.
     */
    private Context context;

    public DeviceSetupPresenter(T fragment, Context context) {
        super(fragment);
        this.context = context;
    }

    /**
     * Runs in three stages: a local check that the sensor type being added is supported by this
     * gateway, a part-limit check, then a background query of the gateway's area rooms whose
     * result decides between pairing, a WLAN update or showing the switch. With a null device both
     * local checks are skipped and the code goes straight to the background query.
     */
    public void queryAreaRooms(final DeviceEntity device) {
        if (device != null) {
            // Capabilities are stored on the entity as a JSON string; a null result from parsing
            // selects the else branch further down, which uses only the four fixed models.
            DeviceCaps caps = Gsoner.getInstance().fromJson(device.getCaps(),DeviceCaps.class);
            if(caps != null){
                List<String> supSensorType = caps.getSupSensorType();
                // A gateway whose capabilities list no sensor types still gets a list, so the four
                // fixed models below are always accepted.
                if(supSensorType == null){
                    supSensorType = new ArrayList<>();
                }
                // These four models count as supported whatever the gateway reports, because the
                // match below tests each entry for containing the resolved type.
                supSensorType.add("ARD323-W2");
                supSensorType.add("ARD1233-W2");
                supSensorType.add("ARA12-W2");
                supSensorType.add("ARA24-W2");
                // Starts from the raw type string of the device being added; the flag checks that
                // follow override it with a model constant, and the first flag that is true wins.
                String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                if(DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()){
                    deviceType = DeviceRepository.MODEL_ARD323L;
                }else if(DeviceRepository.getAddDeviceInfo().isDoorMagnetism()){
                    deviceType = DeviceRepository.MODEL_ARD323;
                }else if(DeviceRepository.getAddDeviceInfo().isPir()){
                    deviceType = DeviceRepository.MODEL_ARD1233;
                }else if(DeviceRepository.getAddDeviceInfo().isWarning()){
                    deviceType = DeviceRepository.MODEL_ARA12;
                }else if(DeviceRepository.getAddDeviceInfo().isControl()){
                    deviceType = DeviceRepository.MODEL_ARA24;
                }else if(DeviceRepository.getAddDeviceInfo().isOutWarning()){
                    deviceType = DeviceRepository.MODEL_ARA13;
                }else if(DeviceRepository.getAddDeviceInfo().isTalkWarning()){
                    deviceType = DeviceRepository.MODEL_ARA14;
                }else if(DeviceRepository.getAddDeviceInfo().isRepeater()){
                    deviceType = DeviceRepository.MODEL_ARA43;
                }else if(DeviceRepository.getAddDeviceInfo().isSingleChannel()){
                    deviceType = DeviceRepository.MODEL_ARM310;
                }else if(deviceType.contains(DeviceRepository.MODEL_ARO_CURTAIN)){
                    deviceType = DeviceRepository.MODEL_ARO_CURTAIN;
                }else if(deviceType.contains(DeviceRepository.MODEL_ARO_WIN2PIR)){
                    deviceType = DeviceRepository.MODEL_ARO_WIN2PIR;
                }else if(DeviceRepository.getAddDeviceInfo().isSingleCheckButton()){
                    deviceType = DeviceRepository.MODEL_ARD821;
                }else if(DeviceRepository.getAddDeviceInfo().isKeyBoard()){
                    deviceType = DeviceRepository.MODEL_ARK30T;
                }else if(DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()){
                    deviceType = DeviceRepository.MODEL_ARK30C;
                }else if(DeviceRepository.getAddDeviceInfo().isRepeaterPro()){
                    deviceType = DeviceRepository.MODEL_ARA46;
                }else if(DeviceRepository.getAddDeviceInfo().isSmoke()){
                    deviceType = DeviceRepository.MODEL_SA21A;
                }else if(DeviceRepository.getAddDeviceInfo().isCo()){
                    deviceType = DeviceRepository.MODEL_HY_GC21B;
                }else if(DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()){
                    deviceType = DeviceRepository.MODEL_ARD822;
                }else if(DeviceRepository.getAddDeviceInfo().isPircam()){
                    deviceType = DeviceRepository.MODEL_ARD1731;
                }else if(DeviceRepository.getAddDeviceInfo().isOutPircam()){
                    deviceType = DeviceRepository.MODEL_ARD2251E;
                }else if(DeviceRepository.getAddDeviceInfo().isWallSwitch()){
                    deviceType = DeviceRepository.MODEL_ARM7012;
                }else if(DeviceRepository.getAddDeviceInfo().isSmartSwitch()){
                    deviceType = DeviceRepository.MODEL_ICS1;
                }else if(DeviceRepository.getAddDeviceInfo().isSmartSwitch2()){
                    deviceType = DeviceRepository.MODEL_ICS2;
                }else if(DeviceRepository.getAddDeviceInfo().isRelay()){
                    deviceType = DeviceRepository.MODEL_ARM7011;
                }else if(DeviceRepository.getAddDeviceInfo().isWater()){
                    deviceType = DeviceRepository.MODEL_ARD912;
                }else if(DeviceRepository.getAddDeviceInfo().isDual()){
                    deviceType = DeviceRepository.MODEL_ARD2231;
                }else if(DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()){
                    deviceType = DeviceRepository.MODEL_ARD324;
                }else if(DeviceRepository.getAddDeviceInfo().isGlassBreak()){
                    deviceType = DeviceRepository.MODEL_ARD512;
                }else if(DeviceRepository.getAddDeviceInfo().isSingleChannelPro()){
                    deviceType = DeviceRepository.MODEL_ARM320;
                }else if(DeviceRepository.getAddDeviceInfo().isMultiChannel()){
                    deviceType = DeviceRepository.MODEL_ARM9A4;
                }else if(DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()){
                    deviceType = DeviceRepository.MODEL_ARD334;
                }else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2()){
                    deviceType = DeviceRepository.MODEL_ARA15;
                }else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
                    deviceType = DeviceRepository.MODEL_ARA16;
                }else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
                    deviceType = DeviceRepository.MODEL_ARA17;
                }
                // No break here, so every entry of ARC_MODELS is tested in order against the
                // current value. Once a match shortens deviceType, later entries are compared with
                // the shortened value, so a type matching several entries ends up as the last one
                // that still matches.
                for (String arc:DeviceRepository.ARC_MODELS) {
                    if(deviceType.contains(arc)){
                        deviceType = arc;
                    }
                }
                boolean isSupSensor = false;
                for (String sensor:supSensorType) {
                    // Support is decided by substring: a resolved type of "ARD323" would match the
                    // "ARD323-W2" entry. The empty check is needed because String.contains("") is
                    // true for every entry, so an empty type would otherwise pass as supported.
                    if(!TextUtils.isEmpty(deviceType) && sensor.contains(deviceType)){
                        isSupSensor = true;
                        break;
                    }
                }
                // An unsupported type ends the call with only a toast; no progress dialog has been
                // shown yet, so nothing needs hiding.
                if(!isSupSensor){
                    Toast.makeText(context,StringResourceIds.unsupportedSensorTip,Toast.LENGTH_SHORT).show();
                    return;
                }
            }else{
                // Same resolution and match as the branch above, but the only accepted types are
                // the four fixed models, since no capabilities could be parsed.
                List<String> supSensorType = new ArrayList<>();
                supSensorType.add("ARD323-W2");
                supSensorType.add("ARD1233-W2");
                supSensorType.add("ARA12-W2");
                supSensorType.add("ARA24-W2");
                String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                if(DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()){
                    deviceType = DeviceRepository.MODEL_ARD323L;
                }else if(DeviceRepository.getAddDeviceInfo().isDoorMagnetism()){
                    deviceType = DeviceRepository.MODEL_ARD323;
                }else if(DeviceRepository.getAddDeviceInfo().isPir()){
                    deviceType = DeviceRepository.MODEL_ARD1233;
                }else if(DeviceRepository.getAddDeviceInfo().isWarning()){
                    deviceType = DeviceRepository.MODEL_ARA12;
                }else if(DeviceRepository.getAddDeviceInfo().isControl()){
                    deviceType = DeviceRepository.MODEL_ARA24;
                }else if(DeviceRepository.getAddDeviceInfo().isOutWarning()){
                    deviceType = DeviceRepository.MODEL_ARA13;
                }else if(DeviceRepository.getAddDeviceInfo().isTalkWarning()){
                    deviceType = DeviceRepository.MODEL_ARA14;
                }else if(DeviceRepository.getAddDeviceInfo().isRepeater()){
                    deviceType = DeviceRepository.MODEL_ARA43;
                }else if(DeviceRepository.getAddDeviceInfo().isSingleChannel()){
                    deviceType = DeviceRepository.MODEL_ARM310;
                }else if(deviceType.contains(DeviceRepository.MODEL_ARO_CURTAIN)){
                    deviceType = DeviceRepository.MODEL_ARO_CURTAIN;
                }else if(deviceType.contains(DeviceRepository.MODEL_ARO_WIN2PIR)){
                    deviceType = DeviceRepository.MODEL_ARO_WIN2PIR;
                }else if(DeviceRepository.getAddDeviceInfo().isSingleCheckButton()){
                    deviceType = DeviceRepository.MODEL_ARD821;
                }else if(DeviceRepository.getAddDeviceInfo().isKeyBoard()){
                    deviceType = DeviceRepository.MODEL_ARK30T;
                }else if(DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()){
                    deviceType = DeviceRepository.MODEL_ARK30C;
                }else if(DeviceRepository.getAddDeviceInfo().isRepeaterPro()){
                    deviceType = DeviceRepository.MODEL_ARA46;
                }else if(DeviceRepository.getAddDeviceInfo().isSmoke()){
                    deviceType = DeviceRepository.MODEL_SA21A;
                }else if(DeviceRepository.getAddDeviceInfo().isCo()){
                    deviceType = DeviceRepository.MODEL_HY_GC21B;
                }else if(DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()){
                    deviceType = DeviceRepository.MODEL_ARD822;
                }else if(DeviceRepository.getAddDeviceInfo().isPircam()){
                    deviceType = DeviceRepository.MODEL_ARD1731;
                }else if(DeviceRepository.getAddDeviceInfo().isWallSwitch()){
                    deviceType = DeviceRepository.MODEL_ARM7012;
                }else if(DeviceRepository.getAddDeviceInfo().isSmartSwitch()){
                    deviceType = DeviceRepository.MODEL_ICS1;
                }else if(DeviceRepository.getAddDeviceInfo().isSmartSwitch2()){
                    deviceType = DeviceRepository.MODEL_ICS2;
                }else if(DeviceRepository.getAddDeviceInfo().isRelay()){
                    deviceType = DeviceRepository.MODEL_ARM7011;
                }else if(DeviceRepository.getAddDeviceInfo().isWater()){
                    deviceType = DeviceRepository.MODEL_ARD912;
                }else if(DeviceRepository.getAddDeviceInfo().isDual()){
                    deviceType = DeviceRepository.MODEL_ARD2231;
                }else if(DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()){
                    deviceType = DeviceRepository.MODEL_ARD324;
                }else if(DeviceRepository.getAddDeviceInfo().isGlassBreak()){
                    deviceType = DeviceRepository.MODEL_ARD512;
                }else if(DeviceRepository.getAddDeviceInfo().isSingleChannelPro()){
                    deviceType = DeviceRepository.MODEL_ARM320;
                }else if(DeviceRepository.getAddDeviceInfo().isMultiChannel()){
                    deviceType = DeviceRepository.MODEL_ARM9A4;
                }else if(DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()){
                    deviceType = DeviceRepository.MODEL_ARD334;
                }else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2()){
                    deviceType = DeviceRepository.MODEL_ARA15;
                }else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
                    deviceType = DeviceRepository.MODEL_ARA16;
                }else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
                    deviceType = DeviceRepository.MODEL_ARA17;
                }
                // Narrowing to the ARC_MODELS entry works as in the branch above.
                for (String arc:DeviceRepository.ARC_MODELS) {
                    if(deviceType.contains(arc)){
                        deviceType = arc;
                    }
                }
                boolean isSupSensor = false;
                for (String sensor:supSensorType) {
                    if(!TextUtils.isEmpty(deviceType) && sensor.contains(deviceType)){
                        isSupSensor = true;
                        break;
                    }
                }
                if(!isSupSensor){
                    Toast.makeText(context,StringResourceIds.unsupportedSensorTip,Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // The limit is checked by the gateway SN on a fresh repository instance; when it is
        // reached, the user is told and the room query is never started.
        DeviceRepository repository = new DeviceRepository();
        if (device != null && repository.isPartLimitReached(device.getSN())) {
            mView.get().showToastInfo(StringResourceIds.partLimitReachedTip, Toast.LENGTH_SHORT);
            return;
        }

        // The dialog is not cancelable and stays up until handleBusiness runs, which hides it
        // first for every message.
        mView.get().showProgressDialog(StringResourceIds.loadingTip, false);
        // Bound to the calling thread's looper, so handleBusiness runs back on that thread,
        // typically the UI thread, and may touch the view.
        final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                int what = msg.what;
                Object obj = msg.obj;
                // Only a what of 1 carries the room list; any other message is treated as an error
                // and shown only if its payload is a BusinessException, otherwise just the
                // progress dialog goes away.
                if (1 == what) {
                    final List<AreaRoomBean> al = (List<AreaRoomBean>) obj;
                    T t = null;
                    // A null or empty room list ends the flow with the "no area room" toast
                    // further down.
                    if (al != null && al.size() > 0) {
                        List<AreaRoomBean> temp = new ArrayList<>();
                        for (AreaRoomBean area : al) {
                            if (area.isEnable()) {
                                // Collects enabled areas whose mode is "p1" or "T", compared
                                // without case, so "P1" or "t" also count; disabled areas never
                                // block.
                                if ("p1".equalsIgnoreCase(area.getMode()) || "T".equalsIgnoreCase(area.getMode())) {
                                    temp.add(area);
                                }
                            }
                        }
                        // A single conflicting area is enough to stop the flow; the user only sees
                        // a toast and nothing is paired or recorded.
                        if (temp.size() > 0) {
                            t = mView.get();
                            t.showToastInfo(StringResourceIds.areaModeConflictTip, Toast.LENGTH_SHORT);
                        } else {
                            // Capabilities are parsed again from the entity, so a caps string
                            // refreshed by fetchDeviceCaps is the one used here.
                            DeviceCaps caps = Gsoner.getInstance().fromJson(device.getCaps(), DeviceCaps.class);
                            if (caps != null) {
                                // Gateways reporting a function version of 2 or lower pair the
                                // sub-device straight away, for example version 2 goes to
                                // pairWgDevice while version 3 goes on below. Unparseable
                                // capabilities also take the path below.
                                if (caps.getFunctionVerison() <= 2) {
                                    pairWgDevice(device);
                                    return;
                                }
                            }
                            // Records the chosen gateway in the shared add-device info before the
                            // next step, which later screens can read.
                            DeviceRepository.getAddDeviceInfo().setAboutGateDevice(device);
                            String currentType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                            // Only the two PIR camera models, matched by substring of the current
                            // type, need the WLAN update; every other type goes straight to the
                            // switch view.
                            if(currentType.contains(DeviceRepository.MODEL_ARD2251E) || currentType.contains(DeviceRepository.MODEL_ARD1731)){
                                updateWlan(device);
                            }else {
                                mView.get().showSwitch();
                            }

                        }
                    } else {
                        // Reached when the gateway returns no rooms at all.
                        t = mView.get();
                        t.showToastInfo(StringResourceIds.noAreaRoomTip, Toast.LENGTH_SHORT);
                    }
                } else if (obj instanceof BusinessException) {
                    BusinessException e = (BusinessException) obj;
                    mView.get().showToastInfo(e.errorDescription, Toast.LENGTH_SHORT);
                }
            }
        };
        // doTask runs on the worker started below; an exception thrown here is expected to reach
        // the handler as an error message instead of what 1.
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                String deviceId = device.getSN();
                String localCode = device.getUserName();
                String localPwd = device.getPassWord();
                // Queries the gateway's area rooms using the device's user name and password as
                // local credentials, with a 30 second timeout.
                ArrayList<AreaRoomBean> list = UserSession.getInstance().getSaasService().getArcAreaRoomInfo(deviceId, localCode, localPwd, 30 * 1000);
                // Posts the list with what 1 to the handler, so the room filtering happens on the
                // handler's thread.
                handler.obtainMessage(1, list).sendToTarget();
            }
        };

        // Starts the background task; the method returns at once and the result arrives only
        // through the handler.
        new RxThread().createThread(onSubscribe);
    }

    /**
     * Refreshes the gateway's capabilities before the support check. Whether or not the fetch
     * succeeds, queryAreaRooms runs next.
     */
    public void fetchDeviceCaps(final DeviceEntity device) {
        mView.get().showProgressDialog(StringResourceIds.loadingTip, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Only a successful fetch rewrites the caps JSON on the entity; on failure the
                // entity keeps its previous caps string.
                if (msg.what == 1) {
                    DeviceCaps caps = (DeviceCaps) msg.obj;

                    device.setCaps(Gsoner.getInstance().toJson(caps));
                }
                // Called for every message, so a failed capability fetch still continues to the
                // support check with the older data.
                queryAreaRooms(device);
            }
        };

        BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Fetches capabilities by gateway SN with a 15 second timeout.
                DeviceCaps caps = ProviderManager.getSassProvider().getDevCapsByDeviceId(device.getSN(), 1000 * 15);
                handler.obtainMessage(1, caps).sendToTarget();
            }

        };
        new RxThread().createThread(subscriber);
    }

    /**
     * Asks the gateway to redo its WLAN update, then toggles the switch view by the answer.
     */
    public void updateWlan(final DeviceEntity device){
        mView.get().showProgressDialog(StringResourceIds.loadingTip,false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                int what = msg.what;
                if(1== what){
                    // A true answer hides the switch and a false one shows it.
                    if((Boolean) msg.obj){
                        mView.get().hideSwitch();
                    }else{
                        mView.get().showSwitch();
                    }
                }else{
                    // Any message other than what 1 is taken to carry a BusinessException, turned
                    // into display text through UniBusinessErrorTip.
                    BusinessException exception = (BusinessException) msg.obj;
                    String message = UniBusinessErrorTip.getErrorTip(exception, context);
                    mView.get().showToastInfo(message, Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceId = device.getSN();
                boolean flag = ProviderManager.getSassProvider().reUpdateWlan(deviceId, 30*1000);
                handler.obtainMessage(1, flag).sendToTarget();

            }
        };
        new RxThread().createThread(subscriber);
    }

    /**
     * Starts pairing the sub-device held in the add-device info with the given gateway, sending a
     * category, type and model chosen from the sub-device type. It is reached from queryAreaRooms
     * for gateways with function version 2 or lower.
     */
    public void pairWgDevice(final DeviceEntity device) {
        mView.get().showProgressDialog(StringResourceIds.loadingTip, false);

        // Runs results on the caller's looper, as in queryAreaRooms.
        final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                int what = msg.what;
                Object obj = msg.obj;
                if (1 == what) {
                    // The payload of what 1 is the boolean posted by doTask; only a true result
                    // records the gateway.
                    boolean result = (boolean) obj;
                    if (result) {
                        // The gateway is recorded only after pairing succeeds, and the view then
                        // refreshes its switch.
                        DeviceRepository.getAddDeviceInfo().setAboutGateDevice(device);
                        mView.get().refreshSwitch();
                    } else {
                        mView.get().showToastInfo(StringResourceIds.pairFailedTip, Toast.LENGTH_SHORT);
                    }
                } else {
                    // Error payloads are turned into text by UniBusinessErrorTip, unlike
                    // queryAreaRooms, which shows the exception's description directly.
                    BusinessException e = (BusinessException) obj;
                    String message = UniBusinessErrorTip.getErrorTip(e, context);
                    mView.get().showToastInfo(message, Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {


            @Override
            public void doTask() throws BusinessException {
                String deviceId = device.getSN();
                String deviceName = device.getDeviceName();
                String localCode = device.getUserName();
                String localPwd = device.getPassWord();
                // The SN sent as the sub-device to pair comes from the shared add-device info, not
                // from the gateway entity.
                String wgSn = DeviceRepository.getAddDeviceInfo().getSn();
                String deviceModel = "";
                String deviceCategory = "";
                String deviceType = "";
                // Each branch tests whether the current type contains a model constant, and the
                // first match wins. A type string containing several constants therefore gets the
                // earliest branch's triple.
                String currentType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                if(currentType.contains(DeviceRepository.MODEL_ARD323)){
                    deviceCategory = "Magnetomer";
                    deviceType = "DoorMagnetism";
                    deviceModel = "ARD323-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD1233)){
                    deviceCategory = "Defence";
                    deviceType = "PassiveInfrared";
                    deviceModel = "ARD1233-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARA12)){
                    deviceCategory = "AlarmBell";
                    deviceType = deviceCategory;
                    deviceModel = "ARA12-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARA24)){
                    deviceCategory = "RemoteControl";
                    deviceType = deviceCategory;
                    deviceModel = "ARA24-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARA13)){
                    deviceCategory = "AlarmBell";
                    deviceType = deviceCategory;
                    deviceModel = "ARA13-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARA14)){
                    deviceCategory = "IntercomSiren";
                    deviceType = deviceCategory;
                    deviceModel = "ARA14-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARA43)){
                    deviceCategory = "ProRepeater";
                    deviceType = deviceCategory;
                    deviceModel = "ARA43-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARM310)){
                    deviceCategory = "SingleChannel";
                    deviceType = deviceCategory;
                    deviceModel = "ARM310-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARO_CURTAIN)){
                    deviceCategory = "Curtain";
                    deviceType = deviceCategory;
                    deviceModel = "ARO-CURTAIN-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARO_WIN2PIR)){
                    deviceCategory = "Curtain";
                    deviceType = deviceCategory;
                    deviceModel = "ARO-WIN2PIR-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD821)){
                    deviceCategory = "UrgencyButton";
                    deviceType = deviceCategory;
                    deviceModel = "ARD821-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARK30T)){
                    deviceCategory = "LEDKeypad";
                    deviceType = deviceCategory;
                    deviceModel = "ARK30T-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARK30C)){
                    deviceCategory = "LCDKeypad";
                    deviceType = deviceCategory;
                    deviceModel = "ARK30C-RW2";
                }else if(currentType.contains(DeviceRepository.MODEL_SA21A)){
                    deviceCategory = "Smoke";
                    deviceType = deviceCategory;
                    deviceModel = "HY-SA21A";
                }else if(currentType.contains(DeviceRepository.MODEL_HY_GC21B)){
                    deviceCategory = "CarbonMonoxideAlarm";
                    deviceType = deviceCategory;
                    deviceModel = "HY-GC21B-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD822)){
                    deviceCategory = "UrgencyButton";
                    deviceType = deviceCategory;
                    deviceModel = "ARD822-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD1731)){
                    deviceCategory = "PIRCam";
                    deviceType = deviceCategory;
                    deviceModel = "ARD1731-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD2251E)){
                    deviceCategory = "OutDoorPIRCam";
                    deviceType = deviceCategory;
                    deviceModel = "ARD2251E-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARM7012)){
                    deviceCategory = "WallSwitch";
                    deviceType = deviceCategory;
                    deviceModel = "ARM7012-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ICS1)){
                    deviceCategory = "Socket";
                    deviceType = deviceCategory;
                    deviceModel = "DHI-ICS1-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ICS2)){
                    deviceCategory = "Socket";
                    deviceType = deviceCategory;
                    deviceModel = "DHI-ICS2-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARM7011)){
                    deviceCategory = "Relay";
                    deviceType = deviceCategory;
                    deviceModel = "ARM7011-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD912)){
                    deviceCategory = "WaterSensor";
                    deviceType = deviceCategory;
                    deviceModel = "ARD912-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD2231)){
                    deviceCategory = "DoubleMethod";
                    deviceType = deviceCategory;
                    deviceModel = "ARD2231-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD324)){
                    deviceCategory = "ShockSensor";
                    deviceType = deviceCategory;
                    deviceModel = "ARD324-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARD512)){
                    deviceCategory = "GlassBreak";
                    deviceType = "GlassBreak";
                    deviceModel = "ARD512-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARM320)){
                    deviceCategory = "SingleChannel";
                    deviceType = deviceCategory;
                    deviceModel = "ARM320-W2";
                }else if(currentType.contains(DeviceRepository.MODEL_ARM9A4)){
                    deviceCategory = "MultiIOTransmitterP";
                    deviceType = deviceCategory;
                    deviceModel = "ARM9A4-P-W2";
                }else if(DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()){
                    deviceCategory = "ShockSensor";
                    deviceType = deviceCategory;
                    deviceModel = "ARD334-W2";
                }else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2()){
                    deviceCategory = "AlarmBell";
                    deviceType = deviceCategory;
                    deviceModel = "ARA15-W2";
                }else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
                    deviceCategory = "IntercomSiren";
                    deviceType = deviceCategory;
                    deviceModel = "ARA16-W2";
                }else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
                    deviceCategory = "AlarmBell";
                    deviceType = deviceCategory;
                    deviceModel = "ARA17-W2";
                }else{
                    // Unmatched types are paired with the PIR parameters
                    deviceCategory = "Defence";
                    deviceType = "PassiveInfrared";
                    deviceModel = "ARD1233-W2";
                }

                // Sends the gateway identity and credentials, the sub-device SN and the chosen
                // triple, with a 15 second timeout.
                boolean result = UserSession.getInstance().getSaasService().setWGStartPair(deviceId, deviceName, localCode, localPwd, wgSn, deviceCategory, deviceType, deviceModel,15 * 1000);
                // The boolean result goes to the handler as what 1, where false gives the "pair
                // failed" toast.
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        new RxThread().createThread(onSubscribe);
    }

}
