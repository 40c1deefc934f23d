/*
 * View contract that lets a presenter set an int channel number and an int stream type.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

public interface ChannelView extends IBaseView {

    void setChannel(int channel);

    void setStreamType(int streamType);
}
