/*
 * Runs three gateway calls for a wireless device being added, all in the same way. Each shows a
 * progress dialog, builds an LCBusinessHandler to receive the result, and starts a
 * BaseRxOnSubscribe task on an RxThread. The task reads the shared
 * DeviceAddManager.getDeviceAddInfo() (gateway device, serial, type, name, room) and posts message
 * 1 with the outcome, and the handler then hides the dialog. On success, startPairing and
 * addWirelessDevice2 move the view to showCancel, while cancelPair always returns to showConfirm.
 * Failures become toasts, and handleAddResult maps cloud response codes to messages.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.contract.ConfirmView;
import app.device.DeviceTypeResolver;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;
import app.core2.UserSession;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

public class WirelessPairPresenter<V extends ConfirmView> extends BasePresenter<V> implements IBasePresenter {

    private Context context;

    public WirelessPairPresenter(V view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * 根据返回码处理不同的结果
     *
     * @param addWirelessDeviceResp 设备添加返回信息
     */
    private void handleAddResult(ArcAddWirelessDeviceResp addWirelessDeviceResp) {
        // Checks run in this order: four codes with their own strings; any other code that
        // ServiceErrCodeDispatcher maps to a business code other than -1; then the server's desc
        // text; then the generic failure. A null response goes straight to the generic failure.
        if (null != addWirelessDeviceResp) {
            if ("DC10020416".equals(addWirelessDeviceResp.code)) {
                mView.get().showToastInfo(ResourceIds.addErrorDC10020416, Toast.LENGTH_SHORT);
            } else if ("DC10020341".equals(addWirelessDeviceResp.code)) {
                mView.get().showToastInfo(ResourceIds.addErrorDC10020341, Toast.LENGTH_SHORT);
            } else if ("DC10020345".equals(addWirelessDeviceResp.code)) {
                mView.get().showToastInfo(ResourceIds.addErrorDC10020345, Toast.LENGTH_SHORT);
            } else if ("DC10020340".equals(addWirelessDeviceResp.code)) {
                mView.get().showToastInfo(ResourceIds.addErrorDC10020340, Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(addWirelessDeviceResp.code) && ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(addWirelessDeviceResp.code) != -1) {
                int busCode = ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(addWirelessDeviceResp.code);
                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(context, busCode, context.getString(ResourceIds.addFailed)), Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(addWirelessDeviceResp.desc)) {
                mView.get().showToastInfo(addWirelessDeviceResp.desc, Toast.LENGTH_SHORT);
            } else {
                mView.get().showToastInfo(ResourceIds.addFailed, Toast.LENGTH_SHORT);
            }
        } else {
            mView.get().showToastInfo(ResourceIds.addFailed, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Adds the device through NetworkAdapter; the response's success flag decides between
     * showCancel and handleAddResult.
     */
    public void addWirelessDevice2() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        final LCBusinessHandler addWirelessDeviceHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        ArcAddWirelessDeviceResp resp = (ArcAddWirelessDeviceResp) msg.obj;
                        if (resp.success) {
                            mView.get().showCancel();
                        } else {
                            handleAddResult(resp);
                        }
                        break;
                    case -1:
                    default:
                        // Case -1 shares the default branch. Any what other than 1 must carry a
                        // BusinessException in obj, which is turned into a tip with no extra
                        // codes.
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context, new int[0]), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(addWirelessDeviceHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The device add info must already hold the gateway device, because getSN is
                // called on it directly.
                String gateDeviceId = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                String wifiDeviceId = DeviceAddManager.getDeviceAddInfo().getSn();
                String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();
                String di = DeviceAddManager.getDeviceAddInfo().getDi();

                // The resolver turns the stored type string into the model sent with the request.
                DeviceTypeResolver.DeviceInfo2 deviceInfo2 = DeviceTypeResolver.resolve(deviceType);
                String model = deviceInfo2.model;
                String name = DeviceAddManager.getDeviceAddInfo().getArcDevName();
                // The room id is sent as its decimal string.
                String areaId = String.valueOf(DeviceAddManager.getDeviceAddInfo().getRoomId());
                int deviceNumber = DeviceAddManager.getDeviceAddInfo().getDeviceNumber();
                ArcAddWirelessDeviceResp result = NetworkAdapter.getInstance().addWirelessDevice(gateDeviceId, 1, di, model, name, wifiDeviceId, areaId, deviceNumber);
                addWirelessDeviceHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(onSubscribe);
    }

    public void cancelPair() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        // This handler is bound to Looper.myLooper(), the looper of the thread calling cancelPair;
        // the other two handlers use the constructor without a looper.
        final LCBusinessHandler cancelHandler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        // Case 1 has no break and falls through to default, so every message ends
                        // in showConfirm whatever the boolean result.
                        boolean result = (boolean) msg.obj;
                    default:
                        mView.get().showConfirm();
                }
            }
        };

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(cancelHandler) {
            @Override
            public void doTask() throws BusinessException {
                String devId = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                // Takes the password from getPassWord on the gateway entity.
                String username = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getUserName();
                String password = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getPassWord();
                String sn = DeviceAddManager.getDeviceAddInfo().getSn();
                boolean result = false;
                // Any exception is logged and leaves result false; message 1 is still posted, so
                // the dialog is hidden and showConfirm runs.
                try {
                    result = UserSession.getInstance().getSaasService().setWGCancelPair(devId, username, password, sn, 15000);

                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                cancelHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(onSubscribe);
    }

    public void startPairing() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        Boolean result = (Boolean) msg.obj;

                        // The boxed Boolean is unboxed here; false gives the generic failure
                        // toast.
                        if (result) {
                            mView.get().showCancel();

                        } else {
                            mView.get().showToastInfo(ResourceIds.addFailed, Toast.LENGTH_SHORT);
                        }
                        break;
                    case -1:
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context, new int[0]), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The gateway's credentials come from the shared add info, with the password taken
                // from getRealPwd.
                DeviceEntity gate = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice();
                String devId = gate.getSN();
                String username = gate.getUserName();
                String password = gate.getRealPwd();

                String sn = DeviceAddManager.getDeviceAddInfo().getSn();
                String deviceType = DeviceAddManager.getDeviceAddInfo().getDeviceType();
                String di = DeviceAddManager.getDeviceAddInfo().getDi();

                // The resolver supplies the type, sense method and model, which are passed to
                // setNewWGStartPair.
                DeviceTypeResolver.DeviceInfo2 deviceInfo2 = DeviceTypeResolver.resolve(deviceType);
                String deviceId = deviceInfo2.type;
                String frequency = deviceInfo2.senseMethod;
                String model = deviceInfo2.model;

                String name = DeviceAddManager.getDeviceAddInfo().getArcDevName();

                int areaId = DeviceAddManager.getDeviceAddInfo().getRoomId();
                // The room is wrapped in an AreaRoomBean with only its id set.
                AreaRoomBean roomBean = new AreaRoomBean();
                roomBean.setId(areaId);

                LogUtil.d("hsv", "type = " + deviceId + ",senseMethod = " + frequency + ",model =" + model);

                // There is no catch here, so a BusinessException from this call leaves doTask
                // before message 1 is posted.
                boolean result = UserSession.getInstance().getSaasService().setNewWGStartPair(devId, username, password, sn, deviceId, frequency, model, roomBean, name, di, 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(onSubscribe);
    }
}
