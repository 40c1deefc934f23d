package com.mm.android.chb.playmodule.mvp.model;

/**
 * The control model of the door and preview presenters: DevicePlayControlModel implements it, the
 * door-station lock model extends it, and SMBLormeVik keeps a DevicePlayControlModel as its
 * PlayControlModel, so it is a PlayControlModel. The calls that PlayPresenter makes on it under
 * other names (queryChannelOnline, saveSplitMode, ...) are named by no implementer.
 */
public interface DoorCallModel extends PlayControlModel {
}
