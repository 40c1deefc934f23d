/*
 * Drives the network-info step of device setup. save waits two seconds, checks the view's input
 * and starts a PreInitDispatcher, and that dispatcher's result comes back as a message on the
 * handler. The handler hides the progress dialog and stops the dispatcher, then shows the received
 * DEVICE_NET_INFO_EX2, a request-failed toast or a cleared form, depending on the message code.
 * cancel reports the pending device to the DeviceAddManager model only when a password has been
 * entered.
 */
package app.devicesetup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.mvp.BasePresenter;

import app.contract.NetInfoView;
import app.contract.SaveablePresenter;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

public class ApConnectPresenter<T extends NetInfoView, M extends DeviceAddManager> extends
        BasePresenter<T> implements SaveablePresenter {
    /**
     * Bound to the looper of the thread that builds the presenter, so dispatcher results are
     * handled on that thread. When the view is already gone it still stops the dispatcher, but
     * touches nothing else.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mView.get() == null) {
                helper.stopPreInit();
                return;
            }
            mView.get().hideProgressDialog();
            helper.stopPreInit();

            switch (msg.what) {
                case 1:
                    mView.get().refreshNetInfo();
                    mView.get().showNetInfo((DEVICE_NET_INFO_EX2) msg.obj);
                    break;
                case 2:
                    mView.get().showToastInfo(ResourceIds.requestFailed, Toast.LENGTH_SHORT);
                    break;
                case 3:
                    mView.get().refreshNetInfo();
                    mView.get().clearNetInfo();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Must stay declared after handler: field initialisers run in declaration order, and moving
     * this line up would hand the dispatcher a null handler.
     */
    private PreInitDispatcher helper = new PreInitDispatcher(this.handler);
    private M model = (M) new DeviceAddManager();

    public ApConnectPresenter(T view) {
        super(view);
    }

    @Override
    public void save() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView.get().isNetInfoValid()) {
                    mView.get().showProgressDialog(ResourceIds.loading, false);
                    helper.startPreInit();
                }
            }
        }, 2000);

    }

    @Override
    public void cancel() {
        String pwd = DeviceAddManager.getDeviceAddInfo().getPwd();
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        model.onEventIgnored(DeviceAddManager.getDeviceAddInfo().getSn(), pwd);
    }
}
