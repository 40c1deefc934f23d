/*
 * Constraint layout holding a control bar with optional left and right controls, which
 * setControlViewsVisible shows or hides together.
 */
package com.mm.android.qrscan.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import qrscan.ScanLayoutIds;

public class DHQrScannerView extends ConstraintLayout {
    private View leftControlView, rightControlView;
    private boolean allowLeftControl;
    private boolean allowRightControl;

    protected DHQrScannerView() {
        super(null);
    }

    private void setControlViewsVisible(boolean visible) {
        findViewById(ScanLayoutIds.controlBar).setVisibility(visible ? VISIBLE : INVISIBLE);
        leftControlView.setVisibility(visible ? VISIBLE : INVISIBLE);
        rightControlView.setVisibility(visible ? VISIBLE : INVISIBLE);
        // Hiding uses INVISIBLE so the views keep their layout space. On showing, a side whose
        // allow flag is false is set to GONE instead, overriding the VISIBLE set just above.
        if (visible) {
            if (!allowLeftControl) {
                leftControlView.setVisibility(GONE);
            }
            if (!allowRightControl) {
                rightControlView.setVisibility(GONE);
            }
        }
    }




    //回调接口
    public interface Callback{

    }
    public void setCallback(Callback cb){

    }

}
