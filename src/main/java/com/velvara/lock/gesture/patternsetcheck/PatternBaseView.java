/*
 * Base class for a LinearLayout that inflates a layout into itself and reacts to patterns drawn on
 * the PatternLockerView inside it. When a pattern completes, the listener passes its cell list to
 * the subclass's handlePattern, sets the locker's status from the result, then calls updateHint so
 * the subclass can refresh the texts. When the locker clears, notifyAttemptFinished lets the
 * subclass report a final outcome. The ClipRect helper holds the attempt state that these hooks
 * and reset all read and change.
 */
package com.velvara.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvara.lock.gesture.patternlocker.PatternLayoutIds;
import com.velvara.lock.gesture.patternlocker.PatternLockerIds;
import com.velvara.lock.gesture.patternlocker.PatternLockerListener;
import com.velvara.lock.gesture.patternlocker.PatternLockerView;

import java.util.List;

import patternhelper.ClipRect;

public abstract class PatternBaseView extends LinearLayout implements View.OnClickListener {
    private PatternLockerView lockerView;
    /**
     * Shared attempt state: subclasses write it in handlePattern, and updateHint,
     * notifyAttemptFinished and reset read or clear it.
     */
    protected ClipRect patternHelper;
    protected TextView subtitleText;
    protected TextView titleText;

    public PatternBaseView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        patternHelper = new ClipRect(context);
        // attachToRoot true makes this view the parent of the inflated children, so the
        // findViewById calls below, which must follow this line, can find them.
        LayoutInflater.from(context).inflate(PatternLayoutIds.patternLayoutId, this, true);
        this.titleText = (TextView) findViewById(PatternLockerIds.titleTextId);
        this.subtitleText = (TextView) findViewById(PatternLockerIds.subtitleTextId);
        // The layout must contain a PatternLockerView with this id; otherwise findViewById returns
        // null and registering the listener fails.
        this.lockerView = (PatternLockerView) findViewById(PatternLockerIds.lockerViewId);
        this.lockerView.setOnPatternChangedListener(new PatternLockerListener() {
            @Override
            public void onPatternCellAdded(PatternLockerView patternLockerView, List<Integer> list) {
            }

            @Override
            public void onPatternStart(PatternLockerView patternLockerView) {
            }

            @Override
            public void onPatternCleared(PatternLockerView patternLockerView) {
                // A cleared pattern ends the current attempt, so the subclass decides here whether
                // to report a result.
                PatternBaseView.this.notifyAttemptFinished();
            }

            @Override
            public void onPatternDetected(PatternLockerView patternLockerView, List<Integer> list) {
                // The locker shows the error state when the pattern is not accepted
                patternLockerView.updateStatus(!PatternBaseView.this.handlePattern(list));
                // Runs after handlePattern, so updateHint reads the helper state that the attempt
                // just produced.
                PatternBaseView.this.updateHint();
            }
        });
    }

    /**
     * Subclasses feed the cells to patternHelper and return whether it accepted them; false puts
     * the locker in its error state.
     */
    abstract boolean handlePattern(List<Integer> list);

    @Override
    public void onClick(View view) {
    }

    /**
     * Clears both the drawn cells and the helper state, then restores the default prompt and an
     * empty subtitle.
     */
    public void reset() {
        this.lockerView.clearHitState();
        this.patternHelper.reset();
        this.titleText.setText(this.patternHelper.getDefaultTip());
        this.subtitleText.setText("");
    }

    public void setAutoReset(boolean autoReset) {
        this.patternHelper.setAutoReset(autoReset);
    }

    abstract void notifyAttemptFinished();

    abstract void updateHint();
}
