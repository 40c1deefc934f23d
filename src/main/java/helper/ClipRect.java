package helper;

import android.app.Activity;

/**
 * The helper that the base screens of com.talberel.uicommonlib.base make for their activity
 * (activityHelper / helper); they call nothing on it beyond making it.
 */
public class ClipRect {
    protected final Activity activity;

    public ClipRect(Activity activity) {
        this.activity = activity;
    }
}
