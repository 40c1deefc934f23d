/*
 * Background task that reads channel names for one device. It hands the status code, the device id
 * and the collected names to a listener.
 */
package com.mm.android.care.common.channelname;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.base.BaseTask;

import java.util.ArrayList;
import java.util.List;

public class QueryChannelNamesTask extends BaseTask {
    private int mChannelNum;
    private List<String> mChannelNames = new ArrayList<String>();
    private OnQueryChannelNamesListener mListener;

    public QueryChannelNamesTask(Device device, int channelNum, OnQueryChannelNamesListener listener) {
        mLoginDevice = device;
        mChannelNum = channelNum;
        mListener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        // mChannelNum is passed as the channel index, so -1 requests every channel. Names
        // accumulate in mChannelNames, and the listener receives that same list.
        return ChannelNameServer.instance().getChannelNames(handle, mChannelNum, mChannelNames);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // With no listener the result is simply dropped.
        if (mListener != null) {
            mListener.onQueryChannelNamesResult(result, mLoginDevice.getId(), mChannelNames);
        }
    }

    public interface OnQueryChannelNamesListener {
        void onQueryChannelNamesResult(int errorCode, int deviceId, List<String> channelNames);
    }
}
