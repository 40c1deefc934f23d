/*
 * Finds the device being added on the local network and shows its info once the search returns it.
 * release starts a DeviceSearcher, whose results come to the handler. The handler stops the search
 * and looks for an entry whose serial number equals the one in the add-device info; it either
 * hands that entry to handleDeviceInfo or asks the view to retry. start sends the stored password
 * and serial number to the device through the repository model, and stop hides the dialog and
 * halts the search.
 */
package app.devicesetup2;

import app.devicesetup.DeviceSearcher;
import app.mvp.DeviceInfoLoadView;
import app.mvp.LifecyclePresenter2;
import app.resources2.StringResourceIds;
import app.session.DeviceOperator;
import app.session.DeviceRepository;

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
import java.util.Iterator;
import java.util.Map;

public class DeviceSearchPresenter3<T extends DeviceInfoLoadView, M extends DeviceOperator> extends BasePresenter<T> implements LifecyclePresenter2 {
    private DeviceSearcher progressHelper;

    private HashMap<String, DEVICE_NET_INFO_EX2> searchResults;

    /**
     * The model is a new DeviceRepository cast to M; start uses it to configure Wi-Fi.
     */
    M model = (M) new DeviceRepository();

    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message stops the search; only what 2 carries a result map.
            progressHelper.stopSearch();
            if (msg.what != 2) {
                return;
            }
            searchResults = (HashMap<String, DEVICE_NET_INFO_EX2>) msg.obj;
            if (searchResults.size() != 0) {
                DEVICE_NET_INFO_EX2 matchDevice = new DEVICE_NET_INFO_EX2();
                boolean isMatch = false;
                // Scans entries until one's serial number, converted from its byte array, equals
                // the add-device sn; an empty map or no match asks the view to retry.
                Iterator iterator = searchResults.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    matchDevice = (DEVICE_NET_INFO_EX2) entry.getValue();

                    String sn = StringUtility.byteArray2String(matchDevice.stuDevInfo.szSerialNo);
                    LogHelper.d("blue", "search sn = " + sn, null);

                    if (DeviceRepository.getAddDeviceInfo().getSn().equals(sn)) {
                        isMatch = true;
                        break;
                    }
                }
                if (isMatch) {
                    handleDeviceInfo(matchDevice);
                } else {
                    mView.get().onRetry();
                }
            } else {
                mView.get().onRetry();
            }
        }
    };

    public DeviceSearchPresenter3(T view) {
        super(view);
        progressHelper = new DeviceSearcher(handler);
    }

    @Override
    public void start() {
        String pwd = DeviceRepository.getAddDeviceInfo().getPwd();
        // Without a stored password nothing is sent.
        if (TextUtils.isEmpty(pwd)) return;
        model.configureWifi(DeviceRepository.getAddDeviceInfo().getSn(), pwd);
    }

    @Override
    public void stop() {
        mView.get().hideProgressDialog();
        progressHelper.stopSearch();
    }

    public void handleDeviceInfo(DEVICE_NET_INFO_EX2 searchInfo) {
        // Only the last byte of the init status decides: 1 shows the device info, any other value
        // shows loading.
        byte[] bInit = StringHelper.getByteArray(searchInfo.stuDevInfo.byInitStatus);
        byte b = bInit[bInit.length - 1];
        if (b == 1) {
            mView.get().showDeviceInfo(searchInfo);
        } else {
            mView.get().showLoading();
        }
    }

    @Override
    public void release() {
        // The dialog shown here is hidden by stop.
        mView.get().showProgressDialog(StringResourceIds.loadingText, false);
        progressHelper.startSearch();
    }
}
