/*
 * Drives cloud access for the device being added, using the MAC from the bundle and the password
 * in DeviceRepository's add-device info. showDialog starts the flow: for VTS it first logs in on a
 * background thread and continues only on success, otherwise it goes straight to startCloudAccess.
 * CloudAccessTask reports back through onCloudAccessResult, which hides the dialog and picks how
 * progress ends from the softap_init flag. confirm and close act on the same add-device info: one
 * configures Wi-Fi with serial and password, the other asks before leaving.
 */
package app.devicesetup2;

import cloud.CloudAccessListener;
import cloud.CloudAccessTask;
import cloud.CloudLoginTask;
import app.mvp.DialogPresenter;
import app.mvp.ProgressView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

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

public class CloudAccessPresenter<T extends ProgressView, M extends DeviceRepository> extends BasePresenter<T> implements DialogPresenter, CloudAccessListener {

    private String mac;
    /**
     * Created in the constructor as a plain DeviceRepository cast to M; used for the video
     * standard and the Wi-Fi configuration.
     */
    private M settings;
    private Context context;

    public CloudAccessPresenter(T cloudAccessView, Context context) {
        super(cloudAccessView);
        this.context = context;
        settings = (M) new DeviceRepository();
    }

    @Override
    public void dispatchBundleData(Bundle datas) {
        super.dispatchBundleData(datas);
        if (datas == null) {
            return;
        }
        // Stays null if no bundle is dispatched, and is passed as the first argument to
        // CloudAccessTask.
        mac = datas.getString("mac");
        LogHelper.d("blue", "cloud access mac = " + mac, null);
    }

    @Override
    public void onCloudAccessResult(int val) {
        mView.get().hideProgressDialog();
        LogHelper.d("blue", "cloud access resultCode=" + val, null);
        // The result code is only logged; the same message is shown for every value.
        mView.get().showToastInfo(context.getResources().getString(StringResourceIds.cloudAccessResult), 20000);
        // softap_init is set true by the hotspot presenters when the device needs initialization;
        // then only the progress text is hidden instead of dismissing progress.
        if (DeviceRepository.getAddDeviceInfo().getSoftap_init()) {
            mView.get().hideProgressText();
        } else {
            mView.get().dismissProgress();
        }
    }

    /**
     * For "VTS", the device is first logged into as admin with the stored password on a background
     * thread, and cloud access starts only once that login succeeded. Any other info starts cloud
     * access directly.
     */
    @Override
    public void showDialog(String info, boolean share, boolean isAlarmBox) {
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        if(TextUtils.equals(info, "VTS")) {
            LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    if (null == mView || mView.get() == null) {
                        return;
                    }
                    // Proceeds only when code 1 carries Boolean.TRUE; a false login result hides
                    // the dialog and stops here.
                    if (msg.what != 1 || !Boolean.TRUE.equals(msg.obj)) {
                        mView.get().hideProgressDialog();
                        return;
                    }
                    startCloudAccess(share, isAlarmBox);
                }
            };
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
                @Override
                public void doTask() throws BusinessException {
                    if (null == businessHandler) {
                        return;
                    }
                    boolean result = new CloudLoginTask(DeviceRepository.getAddDeviceInfo().getSn(), share, "admin", DeviceRepository.getAddDeviceInfo().getPwd()).login();
                    businessHandler.obtainMessage(1, result).sendToTarget();
                }
            };
            // Only this path registers its subscription with the presenter.
            addRxSubscription(new RxThread().createThread(task));
            return;
        }
        startCloudAccess(share, isAlarmBox);
    }

    private void startCloudAccess(boolean share, boolean isAlarmBox) {
        CloudAccessTask cloudAccessTask = new CloudAccessTask(share, isAlarmBox, settings.getVideoStandard(context), this);
        // Argument order is MAC, user name, password.
        cloudAccessTask.execute(new String[]{mac, "admin", DeviceRepository.getAddDeviceInfo().getPwd()});
    }

    @Override
    public void confirm() {
        String pwd = DeviceRepository.getAddDeviceInfo().getPwd();
        // Without a stored password, Wi-Fi is not configured.
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        settings.configureWifi(DeviceRepository.getAddDeviceInfo().getSn(), pwd);
    }

    @Override
    public void close() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessage(StringResourceIds.closeConfirm);
        builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog CommonAlertDialog, int i) {
                // On confirm, a device that needed initialization gets its progress text shown,
                // otherwise progress is dismissed; cancel does nothing.
                if (DeviceRepository.getAddDeviceInfo().getSoftap_init()) {
                    mView.get().showProgressText();
                } else {
                    mView.get().dismissProgress();
                }
            }
        });
        builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog CommonAlertDialog, int i) {
            }
        });
        builder.show();
    }
}
