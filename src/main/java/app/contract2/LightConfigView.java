/*
 * View contract for light configuration. It shows titles, a time section, colour temperature,
 * level, index, flag and mode, and has saved, busy, done and empty states.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.ColorTempInfo;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.TreeMap;

public interface LightConfigView extends IBaseView {
    void showLightTitle(String currentTitle);

    /**
     * Pairs a LightTimeSectionInfo with a separate String date.
     */
    void showTimeSection(LightTimeSectionInfo selectedLightTimeSection, String combineDate);

    void showLightSaved();

    void showLightBusy();

    void showLightDone();

    /**
     * Pairs an int start with a TreeMap whose Integer keys iterate in ascending order.
     */
    void showLightOptions(int start, TreeMap<Integer, String> remoteConfigCapability);

    void showColorTemp(ColorTempInfo fillLightColorTempConfigInfo);

    void showLightEmpty();

    void showLightLevel(int light_level);

    /**
     * showLightFlag takes a boolean with a String scene, and showLightMode takes a boolean with an
     * int colour model.
     */
    void showLightFlag(boolean status, String scene);

    void showLightIndex(int defaultIndex);

    void showLightMode(boolean status, int colorModel);
}
