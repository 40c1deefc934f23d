/*
 * Window-level setters added to PlayControlView: split mode, mute, live streaming, tips, window
 * count, device choice, record state and zoom. All of them are abstract.
 */
package play.ui;

import com.mm.android.mobilecommon.entity.db.Device;

public interface PlayWindowActions extends PlayControlView {

    void setSplitMode(int windowNum);

    void setMuteState(boolean isNeedSound);

    void setLiveStreaming(boolean streaming);

    void showTip(String tip);

    void setPlayWindowCount(int windowNum);

    void onDeviceSelected(Device mCurrentDevice, int tag, int playWindowIndex);

    void setRecordState(boolean state);

    void setZoomEnabled(boolean b);
}
