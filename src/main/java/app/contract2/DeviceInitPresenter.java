/*
 * Presenter contract that reports readiness, a step index and the cloud DeviceEntity. Its commands
 * load and apply presets, refresh, reload config, and unInit.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceInitPresenter extends IBasePresenter {
    boolean isReady();

    void initData();

    int getStepIndex();

    DeviceEntity getDevice();

    void loadPresets();

    void applyPresets();

    void refresh();

    void unInit();

    void reloadConfig();
}
