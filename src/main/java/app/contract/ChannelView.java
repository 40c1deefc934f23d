/*
 * View contract that sets a channel count and which channel is selected.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface ChannelView extends IBaseView {

    void setChannelCount(int count);
    void setSelectedChannel(int channel);
}
