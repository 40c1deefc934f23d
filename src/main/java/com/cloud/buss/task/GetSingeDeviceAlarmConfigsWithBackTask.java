/*
 * Fetches a device's alarm-enable settings from the cloud on a background thread, writes each
 * channel's alarm types into the channel store, and reports success to the callback on the main
 * thread. The constructor keeps only the application context, so the task does not hold the
 * caller's context. doInBackground does the request and the writes, and onPostExecute passes its
 * Boolean on.
 */
package com.cloud.buss.task;

import android.content.Context;
import android.os.AsyncTask;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.sassmodule.CivilClient;
import com.telberen.client.api.things.easy4ipdevice.AlarmEnableGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a device's alarm settings from the cloud (the alarm types that each channel reports) into the
 * user's channel store (ChannelDao of the given database name), then tells the callback whether it
 * could. With a channel number other than -1 only that channel is stored.
 */
public class GetSingeDeviceAlarmConfigsWithBackTask extends AsyncTask<String, Integer, Boolean> {

    public interface Callback {
        void result(boolean result);
    }

    private final Context context;
    private final String dbName;
    private final String deviceSn;
    private final int channelNum;
    private final Callback callback;

    public GetSingeDeviceAlarmConfigsWithBackTask(Context context, String dbName, String deviceSn, Callback callback) {
        // -1 is the value doInBackground reads as every channel.
        this(context, dbName, deviceSn, -1, callback);
    }

    public GetSingeDeviceAlarmConfigsWithBackTask(Context context, String dbName, String deviceSn, int channelNum, Callback callback) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
        this.deviceSn = deviceSn;
        this.channelNum = channelNum;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            AlarmEnableGet request = new AlarmEnableGet();
            request.data.deviceId = deviceSn;
            AlarmEnableGet.Response response = CivilClient.instance().request(request);
            // A missing response or body returns false before the store is opened, so nothing is
            // written.
            if (response == null || response.data == null) {
                return false;
            }
            ChannelDao channelDao = ChannelDao.getInstance(context, dbName);
            for (AlarmEnableGet.ResponseData.ChannelsElement channel : response.data.channels) {
                // For example, a channelNum of 2 skips channels 0, 1 and 3 and stores only channel
                // 2.
                if (channelNum != -1 && channel.channelid != channelNum) {
                    continue;
                }
                List<String> types = new ArrayList<>();
                for (AlarmEnableGet.ResponseData.ChannelsElement.ChannelalarmtypeElement type : channel.channelalarmtype) {
                    types.add(type.type);
                }
                // A channel that lists no alarm types is stored with an empty list.
                channelDao.updateChannelAlarm(deviceSn, channel.channelid, types);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.result(result);
        }
    }
}
