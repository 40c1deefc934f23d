/*
 * Runs a one-argument Easy4IpComponentApi request in the background, gated by a command string in
 * params[0]. It reports the parsed code together with the action value the caller supplied.
 * isDolynkPro, "-1" or any command other than "1" returns -1 without a request. For "1", params[1]
 * is sent and the response is parsed with JsonUtil.parseJSONToResult.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

public class SetAlarmServerConfigTask extends AsyncTask<String, Integer, Integer>{

    public interface AlarmServerConfigListener {
        void alarmServerConfigResult(int result, int action);
    }

    private AlarmServerConfigListener mListener;
    private int action;

    public SetAlarmServerConfigTask(AlarmServerConfigListener listener, int action) {
        mListener = listener;
        this.action = action;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // -1 is also the result when any exception is caught, such as a missing params element or
        // a parse failure.
        int ret = -1;
        try {
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                return ret;
            }
            // Example: ("1", body) sends body and returns the parsed code, while ("0") matches
            // neither branch and returns -1.
            if (params[0].equals("-1")) {
                return ret;
            } else if (params[0].equals("1")) {
                String res = Easy4IpComponentApi.n().m(params[1]);
                ret = JsonUtil.parseJSONToResult(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (mListener != null) {
            // action is echoed back so one listener can tell which request finished.
            mListener.alarmServerConfigResult(result, action);
        }
    }
}
