/*
 * Runs one cloud ability query for a device on a background thread and reports to its listener on
 * the main thread. doInBackground turns the channel-to-type map into one query entry per channel.
 * From the answer it keeps, for each channel it asked about, the detail whose type matches.
 * onPostExecute then hands the code and the map stored in statusList to the listener.
 */
package com.cloud.buss.ability;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam;
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config2.DeviceCloudApi;

/**
 * Reads one ability switch a channel from the device cloud (channel number to ability type, e.g.
 * {2=smartTrack}). The listener gets 20000 and each answered channel's state (true for "on"), or
 * the error code and null.
 */
public class GetChannelAbilityStatusTask extends AsyncTask<Void, Integer, Integer> {

    public interface GetChannelAbilityStatusListener {
        void getChannelAbilityStatusResult(int code, HashMap<Integer, Boolean> statusList, String deviceSn);
    }

    private final GetChannelAbilityStatusListener mListener;
    private final String deviceSn;
    private final HashMap<Integer, String> abilities;
    /**
     * Written only on success, so the listener receives null after any failure.
     */
    private HashMap<Integer, Boolean> statusList;

    public GetChannelAbilityStatusTask(GetChannelAbilityStatusListener listener, String deviceSn, HashMap<Integer, String> abilities) {
        mListener = listener;
        this.deviceSn = deviceSn;
        this.abilities = abilities;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        List<QueryDeviceAbilityParam.ChannelsBean> channels = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : abilities.entrySet()) {
            channels.add(new QueryDeviceAbilityParam.ChannelsBean(entry.getKey(), Collections.singletonList(entry.getValue())));
        }
        try {
            QueryDeviceAbilityResp.DataBean data = DeviceCloudApi.queryDeviceAbility(deviceSn, null, channels);
            HashMap<Integer, Boolean> result = new HashMap<>();
            if (data.channels != null) {
                for (QueryDeviceAbilityResp.DataBean.ChannelsBean channel : data.channels) {
                    // Channels that the answer names but the request did not, or that come with no
                    // details, are left out of the result.
                    String type = abilities.get(channel.channelId);
                    if (type == null || channel.detail == null) {
                        continue;
                    }
                    for (QueryDeviceAbilityResp.DataBean.ChannelsBean.DetailBean detail : channel.detail) {
                        if (type.equals(detail.type)) {
                            // The match is case-insensitive: with {2=smartTrack} and an answer
                            // detail {type smartTrack, enable "ON"}, the result is {2=true}. Any
                            // other enable value gives false, and if several details match, the
                            // last one wins.
                            result.put(channel.channelId, "on".equalsIgnoreCase(detail.enable));
                        }
                    }
                }
            }
            statusList = result;
            return 20000;
        } catch (Exception e) {
            // A BusinessException supplies its own code; any other failure becomes -1.
            return e instanceof BusinessException ? ((BusinessException) e).errorCode : -1;
        }
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (mListener != null) {
            mListener.getChannelAbilityStatusResult(code, statusList, deviceSn);
        }
    }
}
