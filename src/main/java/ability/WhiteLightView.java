/*
 * View contract for white-light settings. It shows names, switches, brightness, level, range,
 * mode, period, durations, sections and counts, with loading, empty, saved, error and default
 * states. Many methods mix positional ints, booleans and Strings, so argument order must match
 * what implementations read.
 */
package ability;

import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface WhiteLightView extends IBaseView {
    void showWhiteLightName(int checkNum, String type);
    /**
     * Three booleans in order: switchLightTime, checkAutomatic, then isEnable.
     */
    void showWhiteLightSwitches(boolean switchLightTime, boolean checkAutomatic, boolean isEnable);
    void showWhiteLightBrightness(int brightness);
    /**
     * begin comes before end, and both are ints.
     */
    void showWhiteLightRange(int begin, int end);
    void setWhiteLightState(int id, boolean checked);
    void showWhiteLightLoading();
    void showWhiteLightTip(String tip);
    void showWhiteLightEmpty();
    void showWhiteLightMode(boolean b, String modeStr);
    void showWhiteLightLevel(int level);
    void resetWhiteLight();
    void showWhiteLightSaved();
    void setWhiteLightEnabled(boolean enabled);
    void setWhiteLightTimer(boolean b, int hour);
    void showWhiteLightDefault();
    void showWhiteLightPeriod(int type, String period);
    /**
     * The int newDay comes first, then the boolean value.
     */
    void setWhiteLightRepeat(int newDay, boolean value);
    void hideWhiteLightLoading();
    /**
     * Takes the position, the period String, a flag, then the WhiteLightDurationElementBean.
     */
    void showWhiteLightDuration(int position, String periodStr, boolean value, WhiteLightDurationElementBean whiteLightDurationElementBean);
    void setWhiteLightAuto(boolean resultFlag);
    void showWhiteLightSection(TimeSectionWithoutChannelIdInfo timeSectionWithoutChannelIdInfo);
    void showWhiteLightItem(int day, String title);
    /**
     * total comes before current, and a swap still compiles.
     */
    void showWhiteLightCount(int total, int current);
    void clearWhiteLight();
    void loadWhiteLight();
    void showWhiteLightError(String s);
    void refreshWhiteLight();
}
