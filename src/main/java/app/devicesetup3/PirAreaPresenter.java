/*
 * Loads and saves the PIR detection area of a device's channel 0 through DeviceInterfaceManager,
 * and drives the view around each request. Each request shows a progress dialog, which the
 * matching subscriber hides on any result or error. A result of 20000 counts as success, other
 * codes are shown in a toast, and errors show -1 in place of a code. Seek bar events are passed
 * straight to the view.
 */
package app.devicesetup3;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.SeekBar;

import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.buss.door.DeviceInterfaceManager;

import rx.Subscriber;

import resources.StringRes2;
import deviceview.PirAreaView;

public class PirAreaPresenter implements SeekBar.OnSeekBarChangeListener {
    private PirAreaView view;
    private Context context;
    private DeviceEntity device;
    private DeviceInterfaceManager interfaceManager;

    public PirAreaPresenter(Context pContext, PirAreaView pView, DeviceEntity pDevice) {
        context = pContext;
        view = pView;
        device = pDevice;
        interfaceManager = new DeviceInterfaceManager();
    }

    /**
     * This one subscriber is passed to every load. On success the view gets the area's boolean
     * array and radius.
     */
    Subscriber<PIRAreaInfo> areaSubscriber = new Subscriber<PIRAreaInfo>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.hideProgressDialog();
            view.showToast(StringRes2.loadPirAreaFailed, -1);
        }

        @Override
        public void onNext(PIRAreaInfo pPIRAreaInfo) {
            view.hideProgressDialog();
            int result = pPIRAreaInfo.getResult();
            if (result == 20000) {
                view.showPirArea(pPIRAreaInfo.getBoolArray(), pPIRAreaInfo.getRadius());
            } else {
                view.showToast(StringRes2.loadPirAreaFailed, result);
            }
        }
    };

    /**
     * On a saved result of 20000 the view shows the success toast and closes the page; for any
     * other code it stays open.
     */
    Subscriber<Integer> saveSubscriber = new Subscriber<Integer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.hideProgressDialog();
            view.showToast(StringRes2.savePirAreaFailed, -1);
        }

        @Override
        public void onNext(Integer pInteger) {
            view.hideProgressDialog();
            if (pInteger == 20000) {
                view.showToast(StringRes2.savePirAreaSuccess, pInteger);
                view.closePage();
            } else {
                view.showToast(StringRes2.savePirAreaFailed, pInteger);
            }
        }
    };

    public void loadPirArea() {
        view.showProgressDialog();
        interfaceManager.getPirArea(device, 0, areaSubscriber);
    }

    /**
     * The array and radius are sent as given for channel 0, and the outcome reaches
     * saveSubscriber.
     */
    public void savePirArea(SparseBooleanArray array, int radius) {
        view.showProgressDialog();
        interfaceManager.setPirArea(device, 0, array, radius, saveSubscriber);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        view.onProgressChanged(seekBar, i, b);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        view.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        view.onStopTrackingTouch(seekBar);
    }
}
