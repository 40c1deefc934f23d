/*
 * Checks that the begin and end times read from a TimeCheckView are more than one hour apart;
 * otherwise it shows a short toast and returns false.
 */
package app.devicesetup3;

import android.app.Activity;
import android.widget.Toast;

import com.mm.android.mobilecommon.utils.TimeUtils;

import resources6.StringRes2;

import sumtimeview.TimeCheckView;

public class TimeConflictChecker {
    private TimeCheckView view;
    private Activity activity;
    private boolean overlapWarned = false;

    public TimeConflictChecker(Activity activity, TimeCheckView view){
        this.activity = activity;
        this.view =  view;
    }

    public boolean validate(){
        long beginTime = TimeUtils.changeDateToUnix(view.getBeginTime());
        long endTime = TimeUtils.changeDateToUnix(view.getEndTime());
        // Because of Math.abs the order of the two times does not matter. A difference of exactly
        // 60*60*1000 (3,600,000) still fails.
        if(Math.abs(endTime - beginTime) <= 60*60*1000) {
            view.showToastInfo(activity.getResources().getString(StringRes2.time_interval_too_short), Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }
}
