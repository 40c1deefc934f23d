/*
 * Shows and hides a stream config panel that already lives inside the anchor view, looking it up
 * by id on every call, and tracks which stream is picked. onQualityChanged, the QualitySwitcher
 * callback, turns the boolean choice into the dispatcher's stream type and passes it to the
 * listener.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;

import resources5.ViewIds;
import streamconfig.QualitySwitcher;

/**
 * The stream config panel of the stream popup: shown inside the anchor view, it edits the
 * config of the stream that the user picks (main or sub) for the device's channel.
 */
public class StreamSwitchWindow implements QualitySwitcher {

    /**
     * Told when the panel switches to another stream and when it closes.
     */
    public interface Listener {
        default void onStreamSelected(int streamType) {
        }

        default void onDismiss() {
        }
    }

    private final Device device;
    private final int channelIndex;
    private final View anchorView;
    /**
     * Starts as the constructor's value and changes only in onQualityChanged.
     */
    private int streamType;
    private Listener listener;

    public StreamSwitchWindow(Context context, Device device, int streamType, int channelIndex, View anchorView) {
        this.device = device;
        this.streamType = streamType;
        this.channelIndex = channelIndex;
        this.anchorView = anchorView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        setPanelVisible(true);
    }

    /**
     * The listener gets onDismiss even when the panel was already hidden or could not be found.
     */
    public void dismiss() {
        setPanelVisible(false);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public boolean isShowing() {
        // False when there is no anchor or no panel inside it.
        View panel = anchorView == null ? null : anchorView.findViewById(ViewIds.stream_info_panel);
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public int getStreamType() {
        return streamType;
    }

    public Device getDevice() {
        return device;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    @Override
    public void onQualityChanged(boolean isSubStream) {
        // For example, true gives StreamDispatcher.subStreamType; the listener is told on every
        // call, even when the type has not changed.
        streamType = isSubStream ? StreamDispatcher.subStreamType : StreamDispatcher.mainStreamType;
        if (listener != null) {
            listener.onStreamSelected(streamType);
        }
    }

    private void setPanelVisible(boolean visible) {
        View panel = anchorView == null ? null : anchorView.findViewById(ViewIds.stream_info_panel);
        if (panel != null) {
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
            panel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
