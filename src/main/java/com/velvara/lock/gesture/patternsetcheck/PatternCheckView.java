/*
 * Checks a drawn pattern against a stored gesture password and reports the outcome through
 * CheckListener. handlePattern compares against whatever setGesturePswd last stored, which is null
 * until that method is called; setGesturePswd also loads the remaining-attempt count from
 * CacheManager into the helper. After each cleared pattern, a result goes out only once the helper
 * reports the attempt finished.
 */
package com.velvara.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velvara.lock.gesture.patternlocker.PatternLockerStrings;
import cache.CacheManager;
import patternhelper.ClipRect;

import java.util.List;

public class PatternCheckView extends PatternBaseView {
    private CheckListener checkListener;
    private Context context;
    private String gesturePassword;

    public interface CheckListener {
        void onCheckResult(boolean success);
    }

    public PatternCheckView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    boolean handlePattern(List<Integer> list) {
        ClipRect clipRect = this.patternHelper;
        clipRect.handleCheckPattern(list, this.gesturePassword);
        // The result comes from the helper's state after the comparison, not from
        // handleCheckPattern's return value.
        return clipRect.isOk();
    }

    @Override
    void notifyAttemptFinished() {
        // Clearing a pattern before the helper marks the attempt finished sends nothing.
        if (this.patternHelper.isFinished()) {
            CheckListener listener = this.checkListener;
            // With no listener registered, the finished result is dropped.
            if (listener != null) {
                listener.onCheckResult(this.patternHelper.isOk());
            }
        }
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setGesturePswd(String gesturePassword) {
        this.gesturePassword = gesturePassword;
        // Reads the count stored under the GESTURE_LEFT_TIMES key and gives it to the helper,
        // which tracks attempts from there.
        int leftTimes = CacheManager.getInstance(this.context).getInt("GESTURE_LEFT_TIMES");
        this.patternHelper.setLeftTimes(leftTimes);
        // Show the remaining attempts unless the count is still 5
        if (leftTimes != 5) {
            // The count fills the format argument of the gestureLeftTimes string resource.
            this.subtitleText.setText(this.context.getString(PatternLockerStrings.gestureLeftTimes, Integer.valueOf(leftTimes)));
        }
    }

    @Override
    void updateHint() {
        // On success the helper's message becomes the title; on failure the default tip stays as
        // the title and the message moves to the subtitle.
        if (this.patternHelper.isOk()) {
            this.titleText.setText(this.patternHelper.getMessage());
            this.subtitleText.setText("");
            return;
        }
        this.titleText.setText(this.patternHelper.getDefaultTip());
        this.subtitleText.setText(this.patternHelper.getMessage());
    }
}
