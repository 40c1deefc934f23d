package ability;

import com.mm.android.mobilecommon.entity.ColorTempInfo;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.TreeMap;

/**
 * Light screen callbacks; showModes pairs the selected key with a TreeMap of integer-keyed mode
 * names, and load and set outcomes each have separate success and failure callbacks.
 */
public interface LightSettingView extends IBaseView {
    void showTimeSection(LightTimeSectionInfo lightTimeSectionInfo, String text);

    void showBrightness(int value);

    void showLightSwitch(boolean on, int value);

    void showMode(boolean enabled, String mode);

    void onSetSuccess();

    void onSetFailed();

    void showColorTemp(ColorTempInfo colorTempInfo);

    void showMessage(String message);

    void showDuration(int value);

    void onLoadFailed();

    void onLoadSuccess();

    void showModes(int selected, TreeMap<Integer, String> modes);
}
