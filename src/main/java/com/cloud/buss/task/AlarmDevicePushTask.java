/*
 * Sets Android and iOS alarm push registrations on a logged-in device through PushService. It then
 * reports the outcome, the action code and a copy of the channel map to a listener. The login
 * handle arrives through BaseTask's doTask.
 */
package com.cloud.buss.task;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import push.PushService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地报警推送设置
 *
 */
public class AlarmDevicePushTask extends BaseTask {

    private AlarmDevicePushListener mListener;

    private int mAction; //具体的操作
    private HashMap<String, ArrayList<Integer>> map = new HashMap<>();

    public AlarmDevicePushTask(Device loginDevice, AlarmDevicePushListener listener, int action, HashMap<String, ArrayList<Integer>> map) {
        mListener = listener;
        mAction = action;
        // Stored in the field inherited from BaseTask.
        mLoginDevice = loginDevice;
        this.map.clear();
        // putAll makes a shallow copy, so the caller can change its own map without affecting this
        // task, though the lists are shared.
        this.map.putAll(map);
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        // params[0] gets the suffix _Android or _IOS to form two registrations, which share
        // params[1] and params[2]. If the Android call fails, short-circuiting skips the iOS call
        // and the NetSDK last error is returned instead of 20000.
        if(!PushService.getInstance().setAndroidAlarmPush(handle.handle,params[0]+"_Android",24*60*60*1000000L, map, params[1], params[2])
                || !PushService.getInstance().setIosAlarmPush(handle.handle, params[0]+"_IOS",24*60*60*1000000L, map, params[1], params[2]))
        {
            return INetSDK.GetLastError();
        }
        return 20000;
    }

    @Override
    protected void onPostExecute(Integer ret) {
        super.onPostExecute(ret);
        if (mListener != null) {
            mListener.alarmDevicePushResult(ret, mAction, map);
        }
    }

    public interface AlarmDevicePushListener {
        void alarmDevicePushResult(int result, int action, HashMap<String, ArrayList<Integer>> map);
    }
}
