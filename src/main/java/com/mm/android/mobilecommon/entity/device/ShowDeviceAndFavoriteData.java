package com.mm.android.mobilecommon.entity.device;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.Group;

import java.util.List;

/**
 * A device list with its favorite folders, as the device repositories hand them to the device
 * list and play screens in one message. The folders stay null when there are none.
 */
public class ShowDeviceAndFavoriteData {

    private List<Device> devices;
    private List<Group> favoriteFile;

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public List<Group> getFavoriteFile() {
        return favoriteFile;
    }

    public void setFavoriteFile(List<Group> favoriteFile) {
        this.favoriteFile = favoriteFile;
    }
}
