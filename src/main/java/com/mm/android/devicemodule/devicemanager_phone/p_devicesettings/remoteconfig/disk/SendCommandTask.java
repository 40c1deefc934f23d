/*
 * Sends one stored command to one stored target on an AsyncTask background thread; the constructor
 * supplies both values, and arguments passed to execute are ignored.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.os.AsyncTask;

public class SendCommandTask extends AsyncTask<String, String, Void> {

    String target;
    String command;

    public SendCommandTask(String target, String command) {
        this.target = target;
        this.command = command;
    }

    @Override
    protected Void doInBackground(String... voids) {
        try {
            DeviceRemoteApi.ShareApi.send(target, command);
        } catch (Exception e) {
            // Failures are ignored; the task reports no result.
        }
        // Void allows only null as the result.
        return null;
    }
}
