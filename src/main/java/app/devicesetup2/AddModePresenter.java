/*
 * Stores the chosen device-add mode in the shared add-device info held by DeviceRepository and
 * then broadcasts a DEVICE_ADD_MODE_ACTION event; getCount reads that info's add way back for the
 * view.
 */
package app.devicesetup2;

import app.event.ActionEvent;
import app.mvp.CounterPresenter;
import app.mvp.SimpleView;
import app.session.DeviceRepository;

import android.content.Context;

import com.mm.android.care.common.mvp.BasePresenter;

public class AddModePresenter<T extends SimpleView> extends BasePresenter<T> implements CounterPresenter {

    private Context context;

    public AddModePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void setCount(int selected) {
        DeviceRepository.getAddDeviceInfo().setAddMode(selected);
        // The event fires only after the repository is updated, so listeners read the new
        // selection.
        new ActionEvent(ActionEvent.DEVICE_ADD_MODE_ACTION).notifyEvent();
    }

    @Override
    public int getCount() {
        return DeviceRepository.getAddDeviceInfo().getAddWay();
    }
}
