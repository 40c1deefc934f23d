package sumtimeview;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * The screen that picks a time span: the begin and end times as shown (date text), and a toast
 * for a span that the checker refuses.
 */
public interface TimeCheckView extends IBaseView {
    String getBeginTime();

    String getEndTime();

    void showToastMessage(String msg, int msgCode);
}
