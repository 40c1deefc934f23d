/*
 * Stores a chosen position as the add mode on the shared device-add info and announces it with a
 * DEVICE_ADD_MODE_ACTION event; getVolume reads the add way, a value separate from the add mode
 * written here.
 */
package app.devicesetup;

import app.contract.VolumePresenter;
import app.contract.BlankView;

import android.content.Context;

import app.event.ActionEvent;
import app.deviceadd.DeviceAddManager;

import com.mm.android.care.common.mvp.BasePresenter;

/**
 * Presenter that stores the chosen add mode and reads the add way.
 *
 * @param <T> view type
 */
public class AddModePresenter<T extends BlankView> extends BasePresenter<T> implements VolumePresenter {
    private Context context;

    public AddModePresenter(T v, Context context) {
        super(v);
        this.context = context;
    }

    @Override
    public void setVolume(int position) {
        DeviceAddManager.getDeviceAddInfo().setAddMode(position);
        // The event is raised only after setAddMode, so listeners that read the shared info when
        // notified see the new mode.
        ActionEvent absDeviceAddEvent = new ActionEvent(ActionEvent.DEVICE_ADD_MODE_ACTION);
        absDeviceAddEvent.notifyEvent();
    }

    @Override
    public int getVolume() {
        return DeviceAddManager.getDeviceAddInfo().getAddWay();
    }
}
