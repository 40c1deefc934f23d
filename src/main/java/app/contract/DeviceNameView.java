package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract that shows a device name by its key.
 */
public interface DeviceNameView extends IBaseView {

    /**
     * 展示名字
     * @param key 名字key
     */
    void showDeviceName(String key);


}
