/*
 * Searches the local network for the device whose serial number is recorded in DeviceAddManager's
 * add-info and shows its network details. loadData shows a progress dialog and starts a
 * RequestRunner that reports back through this presenter's handler. The handler stops the runner
 * on each message, scans the reported devices by serial number, and either passes the match to
 * onDeviceFound or shows a connection failure.
 */
package app.devicesetup;

import app.contract.DataPresenter;
import app.contract.NetworkDetailView;
import app.deviceadd.DeviceAddManager;
import app.deviceadd.DeviceModel;
import app.res.ResourceIds;
import app.search.RequestRunner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringHelper;
import com.mm.android.care.common.utils.StringUtility;

import java.util.HashMap;
import java.util.Map;

public class DeviceSearchPresenter2<T extends NetworkDetailView, M extends DeviceModel> extends BasePresenter<T> implements DataPresenter {
    /**
     * Latest result map from the runner, replaced on each what 2 message.
     */
    private HashMap<String, DEVICE_NET_INFO_EX2> devices;
    M model;
    private RequestRunner requestRunner;
    /**
     * Bound to the Looper of the thread that builds the presenter; the constructor hands this
     * handler to the runner.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The runner is stopped before the message is inspected, so one result ends the search
            // even when it is empty.
            requestRunner.stop();
            switch (msg.what) {
                case 2:
                    devices = (HashMap) msg.obj;
                    if (devices.size() == 0) {
                        ((NetworkDetailView) mView.get()).showConnectFailed();
                        return;
                    }
                    DEVICE_NET_INFO_EX2 dev = new DEVICE_NET_INFO_EX2();
                    boolean found = false;
                    // Look for the device being added among the found devices
                    for (Map.Entry<String, DEVICE_NET_INFO_EX2> entry : devices.entrySet()) {
                        dev = entry.getValue();
                        // The serial number is decoded from the device's byte field and compared
                        // exactly with the stored one.
                        String sn = StringUtility.byteArray2String(dev.stuDevInfo.szSerialNo);
                        LogHelper.d("blue", new StringBuilder("search sn = ").append(sn).toString(), null);
                        if (DeviceAddManager.getDeviceAddInfo().getSn().equals(sn)) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        onDeviceFound(dev);
                        return;
                    } else {
                        ((NetworkDetailView) mView.get()).showConnectFailed();
                        return;
                    }
                default:
                    return;
            }
        }
    };

    public DeviceSearchPresenter2(T view) {
        super(view);
        this.requestRunner = new RequestRunner(this.handler);
        this.model = (M) new DeviceAddManager();
    }

    @Override
    public void loadData() {
        ((NetworkDetailView) this.mView.get()).showProgressDialog(ResourceIds.progressMessage, false);
        this.requestRunner.start();
    }

    @Override
    public void cancel() {
        // Logs in to the device only when a password has been stored; an empty or null password
        // does nothing.
        String pwd = DeviceAddManager.getDeviceAddInfo().getPwd();
        if (!TextUtils.isEmpty(pwd)) {
            this.model.loginDevice(DeviceAddManager.getDeviceAddInfo().getSn(), pwd);
        }
    }

    @Override
    public void confirm() {
        ((NetworkDetailView) this.mView.get()).hideProgressDialog();
        this.requestRunner.stop();
    }

    public void onDeviceFound(DEVICE_NET_INFO_EX2 dev) {
        byte[] initStatus = StringHelper.getByteArray(dev.stuDevInfo.byInitStatus);
        // Only the last byte of the init status array is checked: 1 shows the details, any other
        // value hides the dialog.
        if (initStatus[initStatus.length - 1] == (byte) 1) {
            ((NetworkDetailView) this.mView.get()).showNetworkDetail(dev);
        } else {
            ((NetworkDetailView) this.mView.get()).hideDialog();
        }
    }
}
