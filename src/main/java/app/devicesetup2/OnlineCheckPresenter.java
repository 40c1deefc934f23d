/*
 * Checks the state of the device being added and picks the next setup step from the answer.
 * loadData shows a loading dialog and asks the model for the bind status (cloud or civilian
 * devices) or for the online status (all others). The handler then either stores the returned P2P
 * type and enables the buttons when what is 0, or routes by the net config way for any other
 * result.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.mvp.ControlButtonsView;
import app.mvp.LoadPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;

public class OnlineCheckPresenter<T extends ControlButtonsView, M extends DeviceRepository>
        extends BasePresenter<T> implements LoadPresenter {

    M model;

    Context context;

    public OnlineCheckPresenter(T view, Context context) {
        super(view);
        this.context = context;
        // The cast to M is unchecked and erased at runtime, so model is always a DeviceRepository
        // whatever M is.
        this.model = (M) new DeviceRepository();
    }

    private void routeByNetConfigWay() {
        // This is reached only when the status query does not return what 0. The net config way
        // stored in the shared info then picks which view action runs, with onStopClick as the
        // fallback.
        if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_NVR) {
            mView.get().onCaptureClick();
        } else if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_ALARM_BOX) {
            mView.get().onPlayClick();
        } else {
            DeviceRepository.getAddDeviceInfo().getNetConfigWay();
            mView.get().onStopClick();
        }
    }

    @Override
    public void loadData() {
        mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 0) {
                    DeviceRepository.getAddDeviceInfo().setP2pType((String) msg.obj);
                    mView.get().enableButtons();
                } else {
                    routeByNetConfigWay();
                }
            }
        };
        LogHelper.d("blue", "checkIsOnline isCloud = " + DeviceRepository.getAddDeviceInfo().isCloud(), null);
        if (DeviceRepository.getAddDeviceInfo().isCloud() || DeviceRepository.getAddDeviceInfo().getIsCivilian()) {
            LogHelper.d("blue", "type is cloud", null);
            model.queryDeviceBindStatus(handler);
        } else {
            LogHelper.d("blue", "but type is not cloud", null);
            model.queryDeviceOnlineStatus(handler);
        }
    }
}
