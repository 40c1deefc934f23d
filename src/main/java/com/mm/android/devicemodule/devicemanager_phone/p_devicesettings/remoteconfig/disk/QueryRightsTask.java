/*
 * Asks a device whether its logged-in user holds a given right, off the main thread, and passes a
 * filled OUT_QueryRights to a listener. params[0] is the right name, and an optional params[1]
 * becomes a one-element rights array; any further params are ignored. Without a login handle, only
 * the error code is recorded. Otherwise nHasRight carries the boolean returned by queryRights.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;

public class QueryRightsTask extends AsyncTask<String, String, Integer> {
    private RightsQueryListener listener;
    protected Device device;
    private OUT_QueryRights rightsResult;

    public QueryRightsTask(Device device, RightsQueryListener listener) {
        this.listener = listener;
        this.device = device;
    }

    @Override
    protected Integer doInBackground(String... params) {
        IN_QueryRights inQueryRights = new IN_QueryRights();
        inQueryRights.nUserName = device.getUserName();
        // At least one param is required, since params[0] is read unconditionally.
        inQueryRights.right = params[0];
        if (params.length > 1) {
            String[] rights = {params[1]};
            inQueryRights.rights = rights;
        }
        rightsResult = new OUT_QueryRights();

        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        if (loginHandle.handle == 0) {
            rightsResult.nErrorCode = loginHandle.errorCode;
            return loginHandle.errorCode;
        } else {
            boolean result = CommonConfigServer.instance().queryRights(loginHandle.handle, inQueryRights, rightsResult);
            rightsResult.nHasRight = result;
            // 0 is returned even when queryRights returns false, so callers must read nHasRight
            // rather than the result code.
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null){
            // If rightsResult was never set, a fresh one carries the result code, so the listener
            // never receives null.
            if (rightsResult == null){
                rightsResult = new OUT_QueryRights();
                rightsResult.nErrorCode = result;
            }

            listener.onRightsResult(rightsResult);
        }
    }

    public interface RightsQueryListener {
        void onRightsResult(OUT_QueryRights rightsResult);
    }
}
