/*
 * Runs the retry screen for adding a wireless device: it starts pairing on the gateway, cancels
 * pairing, and registers the device with the backend. Each action reads its data from
 * DeviceRepository.getAddDeviceInfo() and runs a BaseRxOnSubscribe on a new RxThread. That task
 * posts what 1 with its result to an LCBusinessHandler. The handlers hide the loading dialog
 * first, then call hideRetry on success, or otherwise show a toast or showRetry. Failed
 * registrations are worded by showAddError.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import app.core2.UserSession;
import app.devicehelper.ArcHelper;
import app.mvp.RetryView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

public class DeviceAddPresenter<T extends RetryView> extends BasePresenter<T> {
    private Context appContext;

    public DeviceAddPresenter(T view, Context context) {
        super(view);
        this.appContext = context;
    }

    /**
     * Picks the toast for a failed registration and stops at the first rule that applies. A null
     * response gives the generic failure, and four known codes each get a dedicated string. Other
     * non-empty codes go through ServiceErrCodeDispatcher. Otherwise the server's desc is shown,
     * or the generic failure if desc is also empty.
     */
    private void showAddError(ArcAddWirelessDeviceResp resp) {
        if (resp == null) {
            this.mView.get().showToastInfo(StringResourceIds.stringIdAddFailed, 0);
        } else {
            String code = resp.code;
            if ("DC10020416".equals(code)) {
                this.mView.get().showToastInfo(StringResourceIds.stringIdAddErrorDc10020416, 0);
                return;
            }
            if ("DC10020341".equals(code)) {
                this.mView.get().showToastInfo(StringResourceIds.stringIdAddErrorDc10020341, 0);
                return;
            }
            if ("DC10020345".equals(code)) {
                this.mView.get().showToastInfo(StringResourceIds.stringIdAddErrorDc10020345, 0);
                return;
            }
            if ("DC10020340".equals(code)) {
                this.mView.get().showToastInfo(StringResourceIds.stringIdAddErrorDc10020340, 0);
                return;
            }
            // A null or empty code skips the dispatcher and goes straight to desc.
            if (!TextUtils.isEmpty(code)) {
                int businessCode = ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(code);
                // -1 means the dispatcher has no business code for this code. In that case it
                // falls through, so an unmapped code with a filled desc shows desc verbatim.
                if (businessCode != -1) {
                    this.mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(this.appContext, businessCode, this.appContext.getString(StringResourceIds.stringIdAddFailed)), 0);
                    return;
                }
            }

            if (!TextUtils.isEmpty(resp.desc)) {
                this.mView.get().showToastInfo(resp.desc, 0);
            } else {
                this.mView.get().showToastInfo(StringResourceIds.stringIdAddFailed, 0);
            }

        }
    }

    /**
     * Registers the device through NetworkAdapter.addWirelessDevice with 1 as the second argument,
     * while addPartDevice in AlarmPartPresenter passes 0. All other fields are gathered the same
     * way.
     */
    public void addWirelessDevice2() {
        this.mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler(this.appContext) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (1 == msg.what) {
                    ArcAddWirelessDeviceResp resp = (ArcAddWirelessDeviceResp)msg.obj;
                    // The body's success flag decides the outcome, so a what of 1 with an
                    // unsuccessful body still goes to showAddError.
                    if (resp.success) {
                        mView.get().hideRetry();
                    } else {
                        DeviceAddPresenter.this.showAddError(resp);
                    }
                }  else {
                    // Other what values carry a BusinessException in obj, here the care.common
                    // type, which UniBusinessErrorTip turns into text.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, DeviceAddPresenter.this.appContext, new int[0]), 0);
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
                String model = ArcHelper.getDeviceInfo(deviceType).model;
                String arcDevName = DeviceRepository.getAddDeviceInfo().getArcDevName();
                String roomId = String.valueOf(DeviceRepository.getAddDeviceInfo().getRoomId());
                int deviceNumber = DeviceRepository.getAddDeviceInfo().getDeviceNumber();
                ArcAddWirelessDeviceResp resp = NetworkAdapter.getInstance().addWirelessDevice(gatewaySn, 1, di, model, arcDevName, deviceSn, roomId, deviceNumber);
                businessHandler.obtainMessage(1, resp).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * Asks the gateway to stop pairing and always ends in the retry state. Exceptions in the
     * request are logged and turned into false, so a message is always posted. The handler then
     * calls showRetry whatever the result.
     */
    public void cancelPairing() {
        this.mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler(this.appContext, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (1 == msg.what) {
                    ((Boolean) msg.obj).booleanValue();
                }
                mView.get().showRetry();
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String gatewaySn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String userName = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getUserName();
                // Sends getPassWord, while startPairing sends getRealPwd.
                String passWord = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getPassWord();
                String deviceSn = DeviceRepository.getAddDeviceInfo().getSn();
                boolean cancelled;
                try {
                    cancelled = UserSession.getInstance().getSaasService().setWGCancelPair(gatewaySn, userName, passWord, deviceSn, 15000);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    cancelled = false;
                }
                businessHandler.obtainMessage(1, cancelled).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * Asks the gateway to start pairing with the device's serial, type data, room and name. A true
     * result hides the retry controls and false shows the generic failure toast. Any other what
     * shows the exception's tip text.
     */
    public void startPairing() {
        this.mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler(this.appContext) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (1 == msg.what) {
                    boolean started = ((Boolean)msg.obj).booleanValue();
                    if (started) {
                        mView.get().hideRetry();
                    } else {
                        mView.get().showToastInfo(StringResourceIds.stringIdAddFailed, 0);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, DeviceAddPresenter.this.appContext, new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceEntity gateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
                String gatewaySn = gateDevice.getSN();
                String userName = gateDevice.getUserName();
                String realPwd = gateDevice.getRealPwd();
                String deviceSn = DeviceRepository.getAddDeviceInfo().getSn();
                String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                String di = DeviceRepository.getAddDeviceInfo().getDi();
                // One ArcHelper lookup on the device type supplies type, senseMethod and model.
                ArcHelper.DeviceInfo2 deviceInfo = ArcHelper.getDeviceInfo(deviceType);
                String type = deviceInfo.type;
                String senseMethod = deviceInfo.senseMethod;
                String model = deviceInfo.model;
                String arcDevName = DeviceRepository.getAddDeviceInfo().getArcDevName();
                int roomId = DeviceRepository.getAddDeviceInfo().getRoomId();
                // Only the id is set on the room bean; its other fields keep their defaults.
                AreaRoomBean room = new AreaRoomBean();
                room.setId(roomId);
                LogUtil.d("hsv", "type = " + type + ",senseMethod = " + senseMethod + ",model =" + model);
                boolean started = UserSession.getInstance().getSaasService().setNewWGStartPair(gatewaySn, userName, realPwd, deviceSn, type, senseMethod, model, room, arcDevName, di, 15000);
                businessHandler.obtainMessage(1, started).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }
}
