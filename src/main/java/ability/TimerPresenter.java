package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract for a timer. It starts the timer with a second count, stops it, reads its
 * value, sets a label with a flag and a date string, and reports whether it is running or paused.
 */
public interface TimerPresenter extends IBasePresenter {
    void startTimer(int second);

    void stopTimer();

    int getTimerValue();

    void setTimerLabel(int flag, String date);

    boolean isTimerRunning();

    boolean isTimerPaused();
}
