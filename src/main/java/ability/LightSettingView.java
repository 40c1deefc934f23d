package ability;

import com.mm.android.mobilecommon.entity.ColorTempInfo;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.TreeMap;

/**
 * Light screen callbacks; onLightTimeLoaded pairs the selected key with a TreeMap of integer-keyed
 * duration names, and load and set outcomes each have separate success and failure callbacks.
 */
public interface LightSettingView extends IBaseView {
    void showWorkMode(String mode);

    void onWorkModeLoadFailed();

    void onWorkModeSetSuccess(int index);

    void onWorkModeSetFailed();

    void onLightTimeLoaded(int index, TreeMap<Integer, String> responseMap);

    void onLightTimeLoadFailed();

    void onLightTimeSetSuccess(int index);

    void onLightTimeSetFailed();

    void onScheduleLoaded(LightTimeSectionInfo sectionInfo, String dayList);

    void onColorTempInfoLoaded(ColorTempInfo info);

    void onColorTempLoaded(boolean result, String colorTemp);

    void onGearLoaded(boolean result, int gearValue);

    void onSettingSuccess();
}
