package com.cloud.buss.ability;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Switches abilities of several channels of a device, one request a channel (channel number to
 * {type=on/off}). The listener gets the number of channels that failed, the types asked for
 * (comma-separated) and each channel's switches as they now stand: as asked where the request
 * passed, as they were (the opposite) where it failed.
 */
public class SetChannelListAbilityStatusTask extends AsyncTask<Void, Integer, Integer> {

    public interface SetChannelAbilityStatusListener {
        void setChannelAbilityStatusResult(int failedCount, String statusType, HashMap<Integer, HashMap<String, Boolean>> results);
    }

    private final SetChannelAbilityStatusListener mListener;
    private final String deviceSn;
    private final HashMap<Integer, HashMap<String, Boolean>> channels;
    private final HashMap<Integer, HashMap<String, Boolean>> results = new HashMap<>();
    private final Set<String> types = new LinkedHashSet<>();

    public SetChannelListAbilityStatusTask(SetChannelAbilityStatusListener listener, String deviceSn, HashMap<Integer, HashMap<String, Boolean>> channels) {
        mListener = listener;
        this.deviceSn = deviceSn;
        this.channels = channels;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int failed = 0;
        for (Map.Entry<Integer, HashMap<String, Boolean>> channel : channels.entrySet()) {
            int code = new SetChannelAbilityStatusByPaasTask(null, deviceSn, channel.getKey(), channel.getValue()).send();
            HashMap<String, Boolean> now = new HashMap<>();
            for (Map.Entry<String, Boolean> entry : channel.getValue().entrySet()) {
                types.add(entry.getKey());
                now.put(entry.getKey(), code == 20000 ? entry.getValue() : !entry.getValue());
            }
            results.put(channel.getKey(), now);
            if (code != 20000) {
                failed++;
            }
        }
        return failed;
    }

    @Override
    protected void onPostExecute(Integer failedCount) {
        if (mListener != null) {
            mListener.setChannelAbilityStatusResult(failedCount, TextUtils.join(",", types), results);
        }
    }
}
