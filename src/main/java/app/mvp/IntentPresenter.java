/*
 * Declares a presenter that exposes a device and a list of names, takes an index selection and a
 * result code, and receives start, stop and activity result callbacks from its host.
 */
package app.mvp;

import android.content.Intent;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.IBasePresenter;

import java.util.ArrayList;

/**
 * Intent Presenter 接口。
 */
public interface IntentPresenter extends IBasePresenter {
    /** 获取设备 */
    DeviceEntity getDevice();

    ArrayList<String> getNames();

    /** 选择索引 */
    void selectIndex(int index);

    /** 设置返回结果 */
    void setResult(int resultCode);

    /**
     * Matches the signature of the Android Activity result callback, so a host can pass its
     * arguments straight through.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStop();

    void onStart();
}
