package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for a pair of switches. Each pair callback takes two booleans in a fixed
 * positional order.
 */
public interface SwitchesView extends IBaseView {
    void showSwitchPair(boolean arrangementLedName, boolean checked);
    void clearSwitches();
    void showSwitchTip(String tip);
    void showSwitchLoading();
    void hideSwitchLoading();
    void showSwitchName(String name);
    void showSwitchCount(int count);
    void showSwitchEmpty();
    void setSwitchPair(boolean enabled, boolean isEnabled);
    void showSwitchPairState(boolean b, boolean b2);
    void setSwitchVisible(boolean visible);
    void showSwitchIndex(int index);

    // Smart tracking is on: the preview stream is not chosen on this screen.
    void showTrackFollowing();
}
