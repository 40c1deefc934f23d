/*
 * Presenter contract with a single pair of calls: one starts an alarm and one stops it.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AlarmPresenter extends IBasePresenter {
    void startAlarm();

    void stopAlarm();
}
