/*
 * Drives the step that pairs a wireless alarm part through its gateway. It picks the part's icon,
 * registers the part with the backend, polls whether the gateway has added it, and asks the
 * gateway to cancel pairing. All device data comes from DeviceRepository.getAddDeviceInfo() and is
 * read fresh on each use. Network work runs as BaseRxOnSubscribe tasks on a new RxThread, which
 * post their results to LCBusinessHandler instances that then update the view. Polling is a
 * self-reposting runnable on a Handler that shares the elapsedSeconds counter; startPolling starts
 * it, and stopPolling or the 60th tick ends it.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import logging.AppLogger;
import app.core2.UserSession;
import app.devicehelper.ArcHelper;
import app.mvp.AlarmView;
import app.resources2.DrawableRes2;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

public class AlarmPartPresenter<T extends AlarmView> extends BasePresenter<T> {
    /**
     * Receives poll results as messages with what 1 and a Boolean obj. It is built in the
     * constructor on the constructing thread's Looper, so its view calls run on that thread.
     */
    LCBusinessHandler resultHandler;
    /**
     * Runs once per second through handler and starts a background status query on ticks 0, 3, 6 …
     * 60. A full run is 61 ticks with 21 queries before it stops reposting.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // query the add status every third tick
            if (AlarmPartPresenter.this.elapsedSeconds % 3 == 0) {
                BaseRxOnSubscribe statusTask = new BaseRxOnSubscribe(AlarmPartPresenter.this.resultHandler) {
                    @Override
                    public void doTask() throws BusinessException {
                        DeviceEntity gateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
                        AppLogger.log("50536", "ArcDeviceReq sn = " + gateDevice.getSN());

                        try {
                            // Asks the service whether the part with the add-info serial is now
                            // attached to the gateway with gateDevice's serial. The boxed answer
                            // becomes obj for resultHandler.
                            boolean added = UserSession.getInstance().getSaasService().getArcPartAddStatus(gateDevice.getSN(), DeviceRepository.getAddDeviceInfo().getSn(), 30000);
                            AlarmPartPresenter.this.resultHandler.obtainMessage(1, added).sendToTarget();
                        } catch (BusinessException e) {
                            // A failed query is only printed, so no message is sent for that tick;
                            // the next query three ticks later tries again.
                            e.printStackTrace();
                        }

                    }
                };
                (new RxThread()).createThread(statusTask);
            }

            // poll once a second until 60 ticks have passed
            if (AlarmPartPresenter.this.elapsedSeconds != 60) {
                // The check comes before the increment, so the tick where elapsedSeconds is 60
                // still queries but does not repost, which ends the chain.
                AlarmPartPresenter.this.elapsedSeconds = AlarmPartPresenter.this.elapsedSeconds + 1;
                AlarmPartPresenter.this.handler.postDelayed(this, 1000L);
            }
        }
    };
    /**
     * Posts pollRunnable. It is created with the no-argument constructor, so it uses the Looper of
     * the thread that built the presenter.
     */
    private Handler handler;
    /**
     * Tick counter that pollRunnable reads and advances and startPolling resets; it runs from 0 to
     * 60.
     */
    private int elapsedSeconds = 0;
    /**
     * Used to build every LCBusinessHandler and to resolve error text.
     */
    private Context appContext;

    public AlarmPartPresenter(T view, Context context) {
        super(view);
        this.appContext = context;
        this.resultHandler = new LCBusinessHandler(this.appContext, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // Only what 1 is handled. A false result leaves the view unchanged, so a later
                // poll can still report the part.
                if (1 == msg.what) {
                    String deviceSn = DeviceRepository.getAddDeviceInfo().getSn();
                    LogHelper.d("blue", "current sn = " + deviceSn, null);
                    boolean added = ((Boolean)msg.obj).booleanValue();
                    LogHelper.d("blue", "current result = " + added, null);
                    if (added) {
                        // The entity is built from the add info as it stands when the message
                        // arrives, not when the query was sent.
                        AlarmPartEntity entity = new AlarmPartEntity();
                        entity.setName(DeviceRepository.getAddDeviceInfo().getPartName());
                        entity.setSn(DeviceRepository.getAddDeviceInfo().getSn());
                        entity.setType(DeviceRepository.getAddDeviceInfo().getDeviceType());
                        entity.setModel(DeviceRepository.getAddDeviceInfo().getDeviceModel());
                        AlarmPartPresenter.this.mView.get().showAlarmPart(entity);
                    }
                }

            }
        };
        this.handler = new Handler();
    }

    /**
     * Tells the view to refresh, then removes any pending post of pollRunnable so no later tick
     * runs. Status queries that have already started still deliver to resultHandler.
     */
    public void stopPolling() {
        this.mView.get().refreshAlarm();
        this.handler.removeCallbacks(this.pollRunnable);
    }

    /**
     * Chooses one icon for the part and hands it to setAlarmLevel. The checks run in order and the
     * first match wins, so a device matching several checks gets the earlier one's icon. A device
     * that matches none, or matches isControl, keeps partDefault.
     */
    public void initData() {
        // The curtain and window-PIR checks test this by substring, so it must be non-null if the
        // chain reaches them.
        String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
        int iconId = DrawableRes2.partDefault;
        if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
            iconId = DrawableRes2.partDoorMagnetismL;
        } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
            iconId = DrawableRes2.partDoorMagnetism;
        } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
            iconId = DrawableRes2.partPir;
        } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
            iconId = DrawableRes2.partWarning;
        } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
            // controls keep the default icon
        } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
            iconId = DrawableRes2.partOutWarning;
        } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
            iconId = DrawableRes2.partRepeater;
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
            iconId = DrawableRes2.partSingleChannel;
        } else if (deviceType.contains(DeviceRepository.CURTAIN_TYPE)) {
            iconId = DrawableRes2.partCurtain;
        } else if (deviceType.contains(DeviceRepository.WINDOW_PIR_TYPE)) {
            iconId = DrawableRes2.partWindowPir;
        } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
            iconId = DrawableRes2.partSingleCheckButton;
        } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
            iconId = DrawableRes2.partKeyBoard;
        } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
            iconId = DrawableRes2.partLcdKeyBoard;
        } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
            iconId = DrawableRes2.partRepeaterPro;
        } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
            iconId = DrawableRes2.partSmoke;
        } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
            iconId = DrawableRes2.partCo;
        } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
            iconId = DrawableRes2.partDoubleCheckButton;
        } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
            iconId = DrawableRes2.partPircam;
        } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
            iconId = DrawableRes2.partOutPircam;
        } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
            iconId = DrawableRes2.partWallSwitch;
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
            iconId = DrawableRes2.partSmartSwitch;
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
            iconId = DrawableRes2.partSmartSwitch2;
        } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
            iconId = DrawableRes2.partRelay;
        } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
            iconId = DrawableRes2.partWater;
        } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
            // Dual devices share the PIR icon.
            iconId = DrawableRes2.partPir;
        } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
            // DoorMagnetismPro and DoorDetector2Plus reuse the plain door-magnetism icon, and
            // IntercomSpeaker reuses the talk-warning icon.
            iconId = DrawableRes2.partDoorMagnetism;
        } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
            iconId = DrawableRes2.partGlassBreak;
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
            iconId = DrawableRes2.partSingleChannelPro;
        } else if (DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
            iconId = DrawableRes2.partMultiChannel;
        } else if (DeviceRepository.getAddDeviceInfo().isTalkWarning()) {
            iconId = DrawableRes2.partTalkWarning;
        } else if (DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
            iconId = DrawableRes2.partDoorMagnetism;
        } else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2()) {
            iconId = DrawableRes2.partExternalSiren2;
        } else if (DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()) {
            iconId = DrawableRes2.partTalkWarning;
        } else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()) {
            iconId = DrawableRes2.partExternalSiren2Pro;
        }

        this.mView.get().setAlarmLevel(iconId);
    }

    /**
     * Registers the part through NetworkAdapter.addWirelessDevice with 0 as the second argument,
     * where DeviceAddPresenter passes 1. It opens no dialog of its own and only hides the current
     * one on reply. A what of 1 is taken as done without reading the response.
     */
    public void addPartDevice() {
        LCBusinessHandler businessHandler = new LCBusinessHandler(this.appContext) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (1 != msg.what) {
                    // Any other what is treated as a failure whose obj is a BusinessException from
                    // the mobilecommon package, which UniBusinessErrorTip turns into text.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((com.mm.android.mobilecommon.exception.BusinessException)msg.obj, AlarmPartPresenter.this.appContext, new int[0]), 0);
                }
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String gatewaySn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String deviceSn = DeviceRepository.getAddDeviceInfo().getSn();
                String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                String di = DeviceRepository.getAddDeviceInfo().getDi();
                // The model comes from ArcHelper's entry for the device type rather than from the
                // add info.
                String model = ArcHelper.getDeviceInfo(deviceType).model;
                String arcDevName = DeviceRepository.getAddDeviceInfo().getArcDevName();
                // The room id is sent as its decimal string, so room 12 becomes "12".
                String roomId = String.valueOf(DeviceRepository.getAddDeviceInfo().getRoomId());
                int deviceNumber = DeviceRepository.getAddDeviceInfo().getDeviceNumber();
                ArcAddWirelessDeviceResp resp = NetworkAdapter.getInstance().addWirelessDevice(gatewaySn, 0, di, model, arcDevName, deviceSn, roomId, deviceNumber);
                businessHandler.obtainMessage(1, resp).sendToTarget();
            }
        };
        (new RxThread()).createThread(rxOnSubscribe);
    }

    /**
     * Ends pairing. For hybrid devices it first starts addPartDevice, then shows a loading dialog
     * and asks the gateway to cancel pairing. The two requests run independently, and since both
     * handlers hide the dialog, whichever reply comes first closes it.
     */
    public void finishPairing(final int nextStep) {
        if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
            this.addPartDevice();
        }

        this.mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler(this.appContext, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // The reply is handled the same whether the cancel worked or not, because neither
                // what nor obj is read. nextStep 1 shows the alarm, 2 hides it, and any other
                // value only hides the dialog.
                mView.get().hideProgressDialog();
                if (nextStep == 1) {
                    mView.get().showAlarm();
                } else if (nextStep == 2) {
                    mView.get().hideAlarm();
                }

            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String gatewaySn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String userName = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getUserName();
                // Sends the gateway's real password, while cancelPairing in DeviceAddPresenter
                // sends getPassWord.
                String realPwd = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealPwd();
                String deviceSn = DeviceRepository.getAddDeviceInfo().getSn();
                boolean cancelled = UserSession.getInstance().getSaasService().setWGCancelPair(gatewaySn, userName, realPwd, deviceSn, 15000);
                businessHandler.obtainMessage(1, cancelled).sendToTarget();
            }
        };
        (new RxThread()).createThread(rxOnSubscribe);
    }

    /**
     * Restarts the poll from tick 0. post runs the first tick at once on handler's thread, and
     * pollRunnable then reposts itself each second.
     */
    public void startPolling() {
        this.elapsedSeconds = 0;
        this.handler.post(this.pollRunnable);
    }
}
