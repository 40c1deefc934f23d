package com.mm.android.chb.playmodule.mvp.model;

import android.os.Handler;

/**
 * The control model of the door and preview presenters: DevicePlayControlModel implements it, the
 * door-station lock model extends it, and SMBPlayProvider keeps a DevicePlayControlModel as its
 * PlayControlModel, so it is a PlayControlModel. Beyond PlayControlModel it has the two calls
 * that DevicePlayControlModel alone answers (PTZ auto calibration, an empty task); a
 * model that does not answer them (VthPreviewStub, whose other members are empty too) does nothing
 * and posts nothing to the handler. The calls that PlayPresenter makes on it under other names
 * (queryChannelOnline, saveSplitMode, ...) are named by no implementer.
 */
public interface DoorCallModel extends PlayControlModel {

    default void autoCalibration(String deviceSN, int position, Handler handler) {
    }

    default void emptyTask(String s, int g, int h, int j) {
    }
}
