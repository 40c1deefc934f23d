/*
 * View contract for white-light settings. It has many state callbacks with no arguments and
 * callbacks for visibility, mode, title, text, code, section, switch, flags, count, index,
 * duration, name, pair, range and level.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface WhiteLightView extends IBaseView {
    void showWhiteLightVisible(boolean visible);

    void showWhiteLightMode(int navigationMode);

    void showWhiteLightError();

    void showWhiteLightEmptyState();

    void showWhiteLightBusy();

    void showWhiteLightReady();

    /**
     * showWhiteLightTitle, showWhiteLightText and showWhiteLightCode all share the shape (int,
     * String).
     */
    void showWhiteLightTitle(int index, String title);

    void showWhiteLightSection(TimeSectionWithoutChannelIdInfo selectedTimeSection);

    void showWhiteLightRefresh();

    void showWhiteLightMessage(String message);

    void showWhiteLightText(int index, String text);

    void showWhiteLightDone();

    void showWhiteLightStop();

    void showWhiteLightSwitch(boolean checked);

    /**
     * showWhiteLightToggle and showWhiteLightState share the signature (int, boolean), so each
     * call site must choose by name.
     */
    void showWhiteLightToggle(int i, boolean isSelected);

    void showWhiteLightState(int i, boolean isChecked);

    /**
     * Three booleans passed by position, in the order smart motion, motion detection, snapshot.
     */
    void showWhiteLightFlags(boolean hasSmartMotion, boolean hasMotionDetection, boolean hasSnapshot);

    /**
     * Takes two ints with the count first.
     */
    void showWhiteLightCount(int whiteLightCount, int _WHITE_LIGHTS_);

    void showWhiteLightCode(int i, String code);

    /**
     * The boolean comes before the int index.
     */
    void showWhiteLightIndex(boolean valid, int mWhiteLightIndex);

    /**
     * Four arguments of mixed types: int groupType, String errorCode, boolean open and a
     * WhiteLightDurationElementBean.
     */
    void showWhiteLightDuration(int groupType, String errorCode, boolean open, WhiteLightDurationElementBean whiteLightDurationElementBean);

    void showWhiteLightName(String name);

    void showWhiteLightPair(boolean open, String sd);

    void showWhiteLightSaved();

    /**
     * Minimum comes before maximum; both are int, so a swapped call still compiles.
     */
    void showWhiteLightRange(int min, int max);

    void showWhiteLightLevel(int level);

    void showWhiteLightClose();
}
