package ability;

import app.device5.ToggleState;

import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract for a storage screen. It shows a SolarIPCStorage list, single entries and details,
 * a ToggleState item, a light time schedule, an index state, and a message with an error flag. It
 * also enables the controls and opens the format dialog.
 */
public interface StorageView extends IBaseView {
    void showStorageState(int index);

    void showStorageList(List<SolarIPCStorage> storage);

    void showStorage(SolarIPCStorage storage);

    void showLightSchedule(LightTimeSectionInfo lightTimeSectionInfo);

    void showStorageDetail(SolarIPCStorage storage);

    void setStorageEnabled(boolean enable);

    void showStorageMessage(boolean error, String message);

    void showStorageItem(ToggleState storage);

    void showFormatDialog();
}
