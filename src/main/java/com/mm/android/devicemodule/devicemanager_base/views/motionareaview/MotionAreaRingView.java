package com.mm.android.devicemodule.devicemanager_base.views.motionareaview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import com.mm.android.mobilecommon.widget.PIRAreaView;

/**
 * The motion area ring of the door station's PIR area page: the ring that PIRAreaView draws (it
 * calls itself MotionAreaRingView), with the names that page uses: updateProgress moves the area
 * radius as PIRAreaView.setMotionAreaRadius does, and the listener hears the areas' states.
 */
public class MotionAreaRingView extends PIRAreaView {

    public interface OnAreaChangeListener {
        void onStatesChanged(SparseBooleanArray states);
    }

    public MotionAreaRingView(Context context) {
        super(context);
    }

    public MotionAreaRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionAreaRingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateProgress(int progress) {
        setMotionAreaRadius(progress);
    }

    public void setListener(final OnAreaChangeListener listener) {
        setListener(new MotionAreaRingListener() {
            @Override
            public void onMotionAreaRingChangeResult(SparseBooleanArray areaStateFinal, boolean isAllAreaBeOffToOneOn) {
                listener.onStatesChanged(areaStateFinal);
            }
        });
    }
}
