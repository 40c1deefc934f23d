package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 播放器 Presenter 接口。
 */
public interface PlayerPresenter extends IBasePresenter {
    /** 开始播放 */
    void play();

    /** 释放播放器 */
    void releasePlayer();
}
