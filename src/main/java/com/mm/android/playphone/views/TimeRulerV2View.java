/*
 * Hosts a TimeRulerView and an empty-state layout inflated into this RelativeLayout, and passes
 * its calls through to the ruler. Each public method returns without effect when the ruler was not
 * found in the inflated layout, so the view becomes a no-op instead of throwing. setRecordFiles is
 * the only method that does more than forward: it also shows or hides the empty-state container
 * depending on whether any records were given.
 */
package com.mm.android.playphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.care.common.entity.UniAlarmMessageInfo;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import resources5.LayoutRes2;
import resources5.ViewIds;

public class TimeRulerV2View extends RelativeLayout {

    private TimeRulerView rulerView;
    private LinearLayout container;

    public TimeRulerV2View(Context context, AttributeSet attr) {
        super(context, attr);

        // Inflating with this as root attaches the layout's children here and returns this view,
        // so both lookups search this view's own children.
        final View rootView = LayoutInflater.from(context).inflate(LayoutRes2.timeRulerV2, this);

        container = (LinearLayout) rootView.findViewById(ViewIds.noRecordLayout);
        rulerView = (TimeRulerView) rootView.findViewById(ViewIds.timeRuler);
    }

    /**
     * Each wrapper calls exactly one ruler method, not always of the same name: reset maps to
     * clearAll, refreshTimeline to disableFollowLive, invalidateRuler to resumeLive,
     * clearSelection to seekBackOneSecond and setTimeScale to setLiveTime.
     */
    public void reset() {
        if (rulerView == null) {
            return;
        }
        rulerView.clearAll();
    }

    public void refreshTimeline() {
        if (rulerView == null) {
            return;
        }
        rulerView.disableFollowLive();
    }

    public void invalidateRuler() {
        if (rulerView == null) {
            return;
        }
        rulerView.resumeLive();
    }

    public void clearSelection() {
        if (rulerView == null) {
            return;
        }
        rulerView.seekBackOneSecond();
    }

    /**
     * The DST start and enabled flag are passed on unchanged; dstBegin is not checked here.
     */
    public void setTimeZone(TimeZone zone, int dstBegin, boolean isDstEnabled) {
        if (rulerView == null) {
            return;
        }
        rulerView.setTimezone(zone, dstBegin, isDstEnabled);
    }


    public void setTimeScale(float scale, long duration, int videoBeginTime) {
        if (rulerView == null) {
            return;
        }
        rulerView.setLiveTime(scale, duration, videoBeginTime);
    }


    /**
     * Visibility is set before forwarding, and the list is passed to the ruler with the day even
     * when null or empty, e.g. an empty list shows the container and still hands the ruler that
     * empty list.
     */
    public void setRecordFiles(List<NET_RECORDFILE_INFO> files, int day) {
        if (rulerView == null) {
            return;
        }

        // The empty-state layout is shown only when there are no records
        if (files == null || files.isEmpty()) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

        rulerView.setRecordFiles(files, day);
    }


    public void setAlarmMessageInfoList(List<UniAlarmMessageInfo> alarms) {
        if (rulerView == null) {
            return;
        }

        rulerView.setAlarmMessageInfoList(alarms);
    }

    public void setBeginSunTime(String suntime) {
        if (rulerView == null) {
            return;
        }

        rulerView.setBeginSunTime(suntime);
    }

    public void setBeginWeekSunTime(String time) {
        if (rulerView == null) {
            return;
        }

        rulerView.setBeginWeekSunTime(time);
    }

    public void setDeviceId(String deviceId) {
        if (rulerView == null) {
            return;
        }

        rulerView.setDeviceId(deviceId);
    }

    public void setEndSunTime(String time) {
        if (rulerView == null) {
            return;
        }

        rulerView.setEndSunTime(time);
    }

    public void setEndWeekSunTime(String time) {
        if (rulerView == null) {
            return;
        }

        rulerView.setEndWeekSunTime(time);
    }

    public void setIsScroll(boolean isScroll) {
        if (rulerView == null) {
            return;
        }

        rulerView.setIsScroll(isScroll);
    }

    /**
     * The callback is registered on the ruler itself; if the ruler is missing it is silently
     * dropped and no seek events arrive.
     */
    public void setOnSeekBarChangeListener(TimeRulerView.TimeRulerCallback callback) {
        if (rulerView == null) {
            return;
        }

        rulerView.setOnSeekBarChangeListener(callback);
    }

    public void setProgressFromPlayback(float progress) {
        if (rulerView == null) {
            return;
        }

        rulerView.setProgressFromPlayback(progress);
    }

    public void setSelectDate(Date date) {
        if (rulerView == null) {
            return;
        }

        rulerView.setSelectDate(date);
    }


    /**
     * Calls the ruler's setSelectDateNotRefreshData instead of setSelectDate; that choice is the
     * only difference from the method above.
     */
    public void setSelectDateNotRefreshData(Date date) {
        if (rulerView == null) {
            return;
        }

        rulerView.setSelectDateNotRefreshData(date);
    }

}
