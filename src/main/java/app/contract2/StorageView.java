/*
 * View contract that renders storage state: BooleanFlags status, single or listed SolarIPCStorage
 * entries, a storage type and an empty state. It also covers light enablement with
 * LightTimeSectionInfo time sections.
 */
package app.contract2;

import app.device2.BooleanFlags;

import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface StorageView extends IBaseView {
    void showStatusInfo(BooleanFlags flags);

    void showStorage(SolarIPCStorage storage);

    void setStorageType(int type);

    void updateStorage(SolarIPCStorage storage);

    void showStorageList(List<SolarIPCStorage> storageList);

    void showEmptyStorage();

    void setLightEnabled(boolean enable);

    void showLightTime(LightTimeSectionInfo lightTimeSectionInfo);

    /**
     * Shows a message tagged with a boolean status.
     */
    void showMessage(boolean status, String msg);
}
