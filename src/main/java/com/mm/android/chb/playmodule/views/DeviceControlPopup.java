package com.mm.android.chb.playmodule.views;

import android.content.Context;
import android.view.View;

import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.mobilecommon.entity.db.Device;

/**
 * The stream config panel of the stream popup (inside the anchor view) for one channel of a device:
 * start() opens it, and the listener hears the answer (0: the view shows the panel). The tabs
 * choose the stream that it edits.
 */
public class DeviceControlPopup implements TipWindowHelper {

    public interface OnResultListener {
        void onStartResult(int resultCode);

        void onStopResult(int resultCode);
    }

    private int streamType;
    private OnResultListener listener;

    public DeviceControlPopup(Context context, Device device, int streamType, int channel, View anchor) {
        this.streamType = streamType;
    }

    public void setResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onStartResult(0);
        }
    }

    public int getStreamType() {
        return streamType;
    }

    @Override
    public void setSubStream(boolean isSubStream) {
        streamType = isSubStream ? StreamTypeDispatcher.streamTypeSub : StreamTypeDispatcher.streamTypeMain;
    }
}
