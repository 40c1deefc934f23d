/*
 * Lets the user define a new pattern and hands the result to SetListener as a string. Each
 * completed pattern goes to the helper's handleSetPattern; once the helper marks the attempt
 * finished, the next clear reports its pattern string.
 */
package com.velvara.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import patternhelper.ClipRect;

import java.util.List;

public class PatternSetView extends PatternBaseView {
    private SetListener listener;

    public interface SetListener {
        void onPatternSet(String pattern);
    }

    public PatternSetView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected boolean handlePattern(List<Integer> list) {
        ClipRect clipRect = this.patternHelper;
        clipRect.handleSetPattern(list);
        // The locker's error state follows the helper's isOk after the pattern has been recorded.
        return clipRect.isOk();
    }

    @Override
    void notifyAttemptFinished() {
        if (this.patternHelper.isFinished()) {
            SetListener setListener = this.listener;
            if (setListener != null) {
                // The string comes from the helper, so its format is whatever ClipRect produces;
                // no listener means nothing is reported.
                setListener.onPatternSet(this.patternHelper.getPatternString());
            }
        }
    }

    public void setListener(SetListener setListener) {
        this.listener = setListener;
    }

    @Override
    void updateHint() {
        if (this.patternHelper.isOk()) {
            // Success puts the helper's message in the title; otherwise the default tip stays as
            // title and the message goes to the subtitle.
            this.titleText.setText(this.patternHelper.getMessage());
            this.subtitleText.setText("");
            return;
        }
        this.titleText.setText(this.patternHelper.getDefaultTip());
        this.subtitleText.setText(this.patternHelper.getMessage());
    }
}
