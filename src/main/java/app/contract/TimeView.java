/*
 * View contract to set a time text, open a time picker and set a timeout.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface TimeView extends IBaseView {

    void setTimeText(String time);
    void showTimePicker();
    void setTimeout(int time);
}
