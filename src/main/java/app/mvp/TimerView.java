package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 计时器视图接口。
 */
public interface TimerView extends IBaseView {
    /** 开始计时器 */
    void startTimer();

    /** 停止计时器 */
    void stopTimer();
}
