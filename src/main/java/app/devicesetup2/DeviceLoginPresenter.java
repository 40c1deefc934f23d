/*
 * Runs a device pre-initialisation after a two-second delay and shows the network info it yields;
 * it can also push the stored Wi-Fi password to the device. PreInitDispatcher reports through the
 * handler field, whose message codes 1, 2 and 3 map to showing the info, a failure toast and
 * dismissing the info.
 */
package app.devicesetup2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.mvp.CountdownPresenter;
import app.mvp.NetInfoCheckView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;
import app.devicesetup.PreInitDispatcher;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BasePresenter;

public class DeviceLoginPresenter<T extends NetInfoCheckView, M extends DeviceRepository>
        extends BasePresenter<T> implements CountdownPresenter {

    private PreInitDispatcher searchTask;
    private M userModel;

    /**
     * Bound to the constructing thread's looper; every message stops pre-init first, including
     * when the view is gone.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() == null) {
                searchTask.stopPreInit();
                return;
            }
            mView.get().hideProgressDialog();
            searchTask.stopPreInit();
            switch (msg.what) {
                case 1:
                    mView.get().refreshNetInfo();
                    mView.get().showNetInfo((DEVICE_NET_INFO_EX2)msg.obj);
                    break;
                case 2:
                    // The last argument, 0, is the value of Toast.LENGTH_SHORT.
                    mView.get().showToastInfo(StringResourceIds.preInitFailedTip, 0);
                    break;
                case 3:
                    mView.get().refreshNetInfo();
                    mView.get().dismissNetInfo();
                    break;
            }
        }
    };

    public DeviceLoginPresenter(T fragment) {
        super(fragment);
        // The handler field initializer has already run by this point, so the dispatcher receives
        // a non-null handler.
        searchTask = new PreInitDispatcher(handler);
        userModel = (M) new DeviceRepository();
    }

    @Override
    public void startCountdown() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pre-init starts only if the view still reports valid net info when the 2000 ms
                // delay ends.
                if(mView.get().isNetInfoValid()){
                    mView.get().showProgressDialog(StringResourceIds.loadingMessage,false);
                    searchTask.startPreInit();
                }
            }
        },2000);
    }

    @Override
    public void cancelCountdown() {
        String wifiPass = DeviceRepository.getAddDeviceInfo().getPwd();
        // No configuration is sent when the stored password is null or empty.
        if (TextUtils.isEmpty(wifiPass)) {
            return;
        }
        userModel.configureWifi(DeviceRepository.getAddDeviceInfo().getSn(), wifiPass);
    }
}
