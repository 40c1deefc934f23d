/*
 * Runs the cloud alarm push setting off the main thread. It then hands the result, the caller's
 * action code and a copy of the channel map to a listener on the main thread. Dolynk Pro apps skip
 * the server call and report 20000.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 云服务报警推送设置
 *
 */
public class AlarmCloudPushTask extends AsyncTask<String, Integer, Integer> {

    private AlarmCloudPushListener mListener;

    private int mAction; //具体的操作
    private HashMap<String, ArrayList<Integer>> map = new HashMap<>();

    public AlarmCloudPushTask(AlarmCloudPushListener listener, int action, HashMap<String, ArrayList<Integer>> map) {
        mListener = listener;
        mAction = action;
        // Shallow copy: later puts or removes on the caller's map don't change it, but the lists
        // inside are shared.
        this.map.putAll(map);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // params[0] and params[1] go to setCloudAlarmPush, and any parsed result other than 20000
        // is passed through as is.
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            int ret = JsonUtil.parseJSONToResult(Easy4IpComponentApi.instance().setCloudAlarmPush(params[0], params[1]));
            if (ret != 20000) {
                return ret;
            }
        }

        return 20000;
    }

    @Override
    protected void onPostExecute(Integer ret) {
        super.onPostExecute(ret);
        if (mListener != null) {
            mListener.alarmCloudPushResult(ret, mAction, map);
        }
    }

    public interface AlarmCloudPushListener {
        void alarmCloudPushResult(int result, int action, HashMap<String, ArrayList<Integer>> map);
    }
}
