package com.cloud.buss.ability;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config2.DeviceCloudApi;

/**
 * Switches abilities of one channel of a device on or off through the device cloud (the PaaS terminal
 * API), e.g. {motionDetect=true} for channel 0. The listener gets 20000 on success, else the error
 * code, with the channel and the switches that were asked for.
 */
public class SetChannelAbilityStatusByPaasTask extends AsyncTask<Void, Integer, Integer> {

    public interface SetChannelAbilityStatusByPaasListener {
        void setChannelAbilityStatusResult(int code, String errMsg, int channelId, HashMap<String, Boolean> map);
    }

    private final SetChannelAbilityStatusByPaasListener mListener;
    private final String deviceSn;
    private final int channelId;
    private final HashMap<String, Boolean> map;
    private String errMsg;

    public SetChannelAbilityStatusByPaasTask(SetChannelAbilityStatusByPaasListener listener, String deviceSn, int channelId, HashMap<String, Boolean> map) {
        mListener = listener;
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.map = map;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return send();
    }

    /** Sends the request on the calling thread: 20000 on success, else the error code. */
    int send() {
        List<ConfigDeviceAbilityParam.ChannelsBean.DetailBean> detail = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            detail.add(new ConfigDeviceAbilityParam.ChannelsBean.DetailBean(entry.getKey(), entry.getValue() ? "on" : "off"));
        }
        List<ConfigDeviceAbilityParam.ChannelsBean> channels = new ArrayList<>();
        channels.add(new ConfigDeviceAbilityParam.ChannelsBean(channelId, detail));
        try {
            return DeviceCloudApi.configDeviceAbility(deviceSn, null, channels) ? 20000 : -1;
        } catch (Exception e) {
            errMsg = e.getMessage();
            if (e instanceof BusinessException) {
                errMsg = ((BusinessException) e).errorDescription;
                return ((BusinessException) e).errorCode;
            }
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (mListener != null) {
            mListener.setChannelAbilityStatusResult(code, errMsg, channelId, map);
        }
    }
}
