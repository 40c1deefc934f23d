package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter that addresses channels by device id plus an integer channel number.
 */
public interface ChannelPresenter extends IBasePresenter {
    void loadChannel(String deviceId);

    void setChannelValue(String deviceId, int channel, int value);

    void queryChannel(String deviceId, int channel);
}
