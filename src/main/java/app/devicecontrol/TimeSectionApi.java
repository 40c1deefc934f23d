package app.devicecontrol;

import android.os.Handler;

public interface TimeSectionApi {
    void deleteTimeSection(long sectionId, Handler handler);

    /**
     * Takes three start and end pairs, plus the section index and count.
     */
    void setTimeSections(long first_start, long first_end, long second_start, long second_end, long third_start, long third_end, int sectionIndex, int sectionCount, Handler handler);

    void queryTimeSection(int date, Handler handler, long sourceDate);
}
