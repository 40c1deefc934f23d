package patternhelper;

import android.content.Context;

import com.velvara.lock.gesture.patternlocker.PatternLockerStrings;

import java.util.List;

/**
 * Judges drawn gesture patterns for the set and check views. Setting takes the same pattern twice
 * (at least four cells); checking compares with the stored pattern and counts down the tries left.
 * A pattern is kept as the string of its cell indexes, such as "0124".
 */
public class ClipRect {
    private static final int MIN_CELLS = 4;

    private final Context context;
    private boolean autoReset = true;
    private String firstPattern;
    private String patternString;
    private String message = "";
    private boolean ok;
    private boolean finished;
    private int leftTimes;

    public ClipRect(Context context) {
        this.context = context;
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public void reset() {
        firstPattern = null;
        patternString = null;
        message = "";
        ok = false;
        finished = false;
    }

    public String getDefaultTip() {
        return context.getString(com.zalletia.R.string.gestureDrawPattern);
    }

    /** The first valid pattern asks for the same again; a match finishes the setting. */
    public void handleSetPattern(List<Integer> hitIndexList) {
        String pattern = toPatternString(hitIndexList);
        if (hitIndexList == null || hitIndexList.size() < MIN_CELLS) {
            ok = false;
            message = context.getString(com.zalletia.R.string.gestureAtLeastFourPoints);
        } else if (firstPattern == null) {
            firstPattern = pattern;
            ok = true;
            message = context.getString(PatternLockerStrings.skipText);
        } else if (firstPattern.equals(pattern)) {
            patternString = pattern;
            ok = true;
            finished = true;
            message = context.getString(com.zalletia.R.string.gestureSetSuccess);
        } else {
            ok = false;
            message = context.getString(com.zalletia.R.string.gesturePatternMismatch);
            // Without auto reset the first pattern stays, and another try can confirm it.
            if (autoReset) {
                firstPattern = null;
            }
        }
    }

    /** A wrong pattern uses up a try; the check is over when it is right or no tries are left. */
    public void handleCheckPattern(List<Integer> hitIndexList, String storedPattern) {
        String pattern = toPatternString(hitIndexList);
        if (storedPattern != null && storedPattern.equals(pattern)) {
            ok = true;
            finished = true;
            message = context.getString(com.zalletia.R.string.gestureVerifySuccess);
            return;
        }
        ok = false;
        leftTimes = Math.max(0, leftTimes - 1);
        finished = leftTimes == 0;
        message = context.getString(PatternLockerStrings.gestureLeftTimes, leftTimes);
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getMessage() {
        return message;
    }

    public String getPatternString() {
        return patternString;
    }

    private static String toPatternString(List<Integer> hitIndexList) {
        StringBuilder builder = new StringBuilder();
        if (hitIndexList != null) {
            for (Integer index : hitIndexList) {
                builder.append(index);
            }
        }
        return builder.toString();
    }
}
