package play.ui;

import com.mm.android.mobilecommon.entity.IvsBatteryInfo;

/**
 * What the live view screen answers beside its play view callbacks: the control bars' state and a
 * window's battery report (the preview screen overrides these).
 */
public interface PlayViewListener {

    /** Battery report of a window's device; nothing to do by default. */
    default void onBatteryChanged(int windowIndex, IvsBatteryInfo batteryInfo) {
    }

    /** The control bars follow the presenter's control mode. */
    void refreshControlsMode();

    void setCenterControlEnabled(boolean enabled);

    void setAudioEnabled(boolean isEnable, boolean animate);
}
