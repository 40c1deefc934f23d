/*
 * Runs a cloud storage-disk check for a device serial and action off the main thread. Exceptions
 * are caught and the task returns null either way, so the caller gets no success or failure signal
 * back.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.os.AsyncTask;

import config2.DeviceCloudApi;

public class DiskDeviceCommandTask extends AsyncTask<String, String, Void> {

    String serialNo;
    String action;

    public DiskDeviceCommandTask(String serialNo, String action) {
        this.serialNo = serialNo;
        this.action = action;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            DeviceCloudApi.checkStorageDisk(serialNo, action);
        } catch (Exception e) {
            return null;
        }

        return null;
    }

}
