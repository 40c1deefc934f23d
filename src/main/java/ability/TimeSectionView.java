/*
 * View contract for a time-section screen. It covers loading, empty and error states, display of a
 * name, date, start, end and duration, a TimeSectionWithoutChannelIdInfo section, and save, reset,
 * clear, load and refresh calls.
 */
package ability;

import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface TimeSectionView extends IBaseView {
    void setTimeEnabled(boolean enabled);
    void showTimeError(String error);
    void setTimeSectionIndex(int index);
    void showTimeLoading();
    void hideTimeLoading();
    void showTimeEmpty();
    void showTimeName(String name);
    void saveTimeSection();
    void showTimeDate(String date);
    void setTimeWeekEnabled(boolean enabled);
    void resetTimeSection();
    /**
     * The duration is an int, while start and end are passed as Strings.
     */
    void showTimeDuration(int duration);
    void showTimeStart(String start);
    void showTimeSection(TimeSectionWithoutChannelIdInfo section);
    void clearTimeSection();
    void loadTimeSection();
    void showTimeEnd(String end);
    void refreshTimeSection();
}
