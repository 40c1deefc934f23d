package com.cloud.buss.ability;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * Switches abilities of one channel of a device on or off, e.g. {smartTrack=true}: the same request
 * as {@link SetChannelAbilityStatusByPaasTask}. The listener gets 20000 on success, else the error
 * code, with the device, the channel and the switches that were asked for.
 */
public class SetChannelAbilityStatusTask extends AsyncTask<Void, Integer, Integer> {

    public interface SetChannelAbilityStatusListener {
        void setChannelAbilityStatusResult(int code, String deviceSn, int channelId, HashMap<String, Boolean> map);
    }

    private final SetChannelAbilityStatusListener mListener;
    private final SetChannelAbilityStatusByPaasTask request;
    private final String deviceSn;
    private final int channelId;
    private final HashMap<String, Boolean> map;

    public SetChannelAbilityStatusTask(SetChannelAbilityStatusListener listener, String deviceSn, int channelId, HashMap<String, Boolean> map) {
        mListener = listener;
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.map = map;
        request = new SetChannelAbilityStatusByPaasTask(null, deviceSn, channelId, map);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return request.send();
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (mListener != null) {
            mListener.setChannelAbilityStatusResult(code, deviceSn, channelId, map);
        }
    }
}
