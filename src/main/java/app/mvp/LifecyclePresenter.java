package app.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 生命周期 Presenter 接口。
 */
public interface LifecyclePresenter extends IBasePresenter {
    /** 恢复状态 */
    void onRestore(Bundle savedInstanceState);

    /** onPause 生命周期 */
    void onPause();

    /** onResume 生命周期 */
    void onResume2();

    /** onStart 生命周期 */
    void onStart();

    /** onStop 生命周期 */
    void onStop();

    /** 设置可见状态 */
    void setVisible(boolean visible);

    /** onActivityResult 回调 */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** 获取保存的状态 */
    String getSavedState();
}
