package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 播放器控制 Presenter 接口。
 */
public interface PlayerControlPresenter extends IBasePresenter {
    /** 播放 */
    void start();

    /** 暂停播放 */
    void pause();

    /** 停止播放 */
    void releasePlayer();

    /** 播放下一个 */
    void playNext();

    /** 设置静音 */
    void setMuted(boolean muted);
}
