package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter taking config values by integer type; submitConfig also takes a device id and key.
 */
public interface DeviceConfigPresenter extends IBasePresenter {
    void setConfig(int type, String value);

    void submitConfig(String deviceId, int type, String key, String value);

    void loadConfig(String deviceId);
}
