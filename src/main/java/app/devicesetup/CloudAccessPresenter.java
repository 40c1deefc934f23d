/*
 * Runs the cloud access step of device setup. connectWifi opens a progress dialog. For the VTS
 * product it first logs in to the device on an RxThread worker and continues only on a true login;
 * other products go straight to executeCloudAccess. That starts a CloudAccessTask with the mac
 * taken from dispatchBundleData, so the bundle must be dispatched first. The task reports back
 * through onCloudAccessResult, which closes the dialog. disconnect and close handle leaving:
 * disconnect passes the saved serial number and password to onEventIgnored, and close asks for
 * confirmation.
 */
package app.devicesetup;

import app.contract.WifiScanView;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogHelper;

import app.contract.WifiConnectPresenter;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;
import cloudaccess.CloudAccessTask;
import cloudaccess.CloudLoginTask;
import cloudaccess.CloudTaskListener;

/**
 * Presenter that runs the cloud access step while adding a device.
 *
 * @param <T> view type
 * @param <M> device add manager type
 */
public class CloudAccessPresenter<T extends WifiScanView, M extends DeviceAddManager> extends BasePresenter<T> implements WifiConnectPresenter, CloudTaskListener {
    /**
     * Read from the mac bundle entry; stays null until dispatchBundleData runs with a bundle.
     */
    private String mac;
    private Context context;
    /**
     * Created in the constructor as a plain DeviceAddManager and cast to M without a check; it
     * supplies the video standard and onEventIgnored.
     */
    private M deviceAddManager;

    public CloudAccessPresenter(T v, Context context) {
        super(v);
        this.context = context;
        deviceAddManager = (M) new DeviceAddManager();
    }

    @Override
    public void onCloudAccessResult(int resultCode) {
        mView.get().hideProgressDialog();
        LogHelper.d("blue", "cloud access resultCode=" + resultCode, null);
        // Shows the same cloudAccessResult text for every result code, with 20000 as the duration
        // argument.
        mView.get().showToastInfo(context.getResources().getString(ResourceIds.cloudAccessResult), 20000);
        // The softap_init flag of the shared add info picks the next state: wifi-not-supported
        // when set, otherwise refreshing is stopped.
        if (DeviceAddManager.getDeviceAddInfo().getSoftap_init()) {
            mView.get().showWifiNotSupported();
        } else {
            mView.get().hideRefreshing();
        }
    }

    @Override
    public void connectWifi(String productName, final boolean isStartAdd, final boolean delDev) {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        // VTS devices need a device login before the cloud access task runs
        if (TextUtils.equals(productName, "VTS")) {
            LCBusinessHandler loginDeviceHandler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    if (mView == null || mView.get() == null) {
                        return;
                    }
                    // Continues only when the login posted what 1 with Boolean.TRUE;
                    // Boolean.TRUE.equals also rejects a null or non-Boolean obj, and any failure
                    // just closes the dialog.
                    if (msg.what != 1 || !Boolean.TRUE.equals(msg.obj)) {
                        mView.get().hideProgressDialog();
                        return;
                    }
                    executeCloudAccess(isStartAdd, delDev);
                }
            };

            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(loginDeviceHandler) {
                @Override
                public void doTask() throws BusinessException {

                    if (loginDeviceHandler == null) {
                        return;
                    }
                    // Logs in with the serial number and password from the shared add info and the
                    // fixed user name admin.
                    CloudLoginTask cloudLoginTask = new CloudLoginTask(DeviceAddManager.getDeviceAddInfo().getSn(), isStartAdd, "admin", DeviceAddManager.getDeviceAddInfo().getPwd());
                    boolean isSucceess = cloudLoginTask.login();
                    loginDeviceHandler.obtainMessage(1, isSucceess).sendToTarget();
                }
            };
            RxThread rxThread = new RxThread();
            addRxSubscription(rxThread.createThread(baseRxOnSubscribe));
        } else {
            executeCloudAccess(isStartAdd, delDev);
        }
    }

    /**
     * Also reached from the login handler; the progress dialog opened in connectWifi stays open
     * until onCloudAccessResult closes it.
     */
    private void executeCloudAccess(boolean isStartAdd, boolean delDev) {
        CloudAccessTask cloudAccessTask = new CloudAccessTask(isStartAdd, delDev, deviceAddManager.getVideoStandard(context), CloudAccessPresenter.this);
        // Arguments are the mac, the fixed admin user and the saved password.
        cloudAccessTask.execute(mac, "admin", DeviceAddManager.getDeviceAddInfo().getPwd());
    }

    @Override
    public void disconnect() {
        String passWord = DeviceAddManager.getDeviceAddInfo().getPwd();
        // A null or empty saved password means there is nothing to report, so onEventIgnored is
        // skipped.
        if (TextUtils.isEmpty(passWord)) {
            return;
        }
        deviceAddManager.onEventIgnored(DeviceAddManager.getDeviceAddInfo().getSn(), passWord);
    }

    @Override
    public void close() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessage(ResourceIds.exitConfirm);
        builder.setPositiveButton(ResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // Confirm picks the state by softap_init as onCloudAccessResult does, but shows
                // the empty wifi state when set; cancel does nothing.
                if (DeviceAddManager.getDeviceAddInfo().getSoftap_init()) {
                    mView.get().showWifiEmpty();
                } else {
                    mView.get().hideRefreshing();
                }
            }
        });
        builder.setNegativeButton(ResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // The parent handles the bundle first; a missing mac key leaves mac null.
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            mac = bundle.getString("mac");
            LogHelper.d("blue", "cloud access mac = " + mac, null);
        }
    }
}
