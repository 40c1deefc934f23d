/*
 * Landscape PIR bar with an on button and an off button, inflated from its own layout. A click
 * first runs the base view's onClick. It then asks the inherited presenter to startIntercom, with
 * code 1 for on or 0 for off and the inverse of the button's current selection. Clicks never
 * change selection here; callers set it through the three public selection methods.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.chb.playphone.views.PlayBottomBaseView;

import app.ids.IdRes2;
import app.ids.ViewIds;

public class PlayBottomPIRViewHor extends PlayBottomBaseView {

    ImageView pirOnButton;
    ImageView pirOffButton;

    public PlayBottomPIRViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ViewIds.playBottomPirHor, this);
        initViews();
    }

    @Override
    protected void initViews() {
        // Base setup runs before these lookups.
        super.initViews();
        pirOnButton = findViewById(IdRes2.pirOnButton);
        pirOffButton = findViewById(IdRes2.pirOffButton);

        pirOnButton.setOnClickListener(this);
        pirOffButton.setOnClickListener(this);
    }

    public void clearSelection(){
        pirOffButton.setSelected(false);
        pirOnButton.setSelected(false);
    }

    public void setPirOnSelected(boolean isSelected){
        pirOnButton.setSelected(isSelected);
    }

    public void setPirOffSelected(boolean isSelected){
        pirOffButton.setSelected(isSelected);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == IdRes2.pirOnButton) {
            // Example: tapping pirOn while it is unselected sends (1, true); tapping it while
            // selected sends (1, false).
            presenter.startIntercom(1, !v.isSelected());
        } else if (id == IdRes2.pirOffButton) {
            presenter.startIntercom(0, !v.isSelected());
        }
    }


}
