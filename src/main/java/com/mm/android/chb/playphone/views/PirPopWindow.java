/*
 * Sets up the PIR panel's two image buttons and its optional close button when initContent runs,
 * then passes taps on the two buttons to the presenter given by setPresenter. The buttons'
 * selected marks are set only from outside, through setPirOnSelected, setPirOffSelected and
 * clearSelection. A tap never changes a mark itself; it only sends the presenter the opposite of
 * the tapped button's current mark. After release clears both marks and drops the presenter, taps
 * do nothing until setPresenter is called again.
 */
package com.mm.android.chb.playphone.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.views.popwindow.BasePopWindow;

import app.ids.IdRes;
import app.ids.IdRes2;

/**
 * The portrait PIR panel (layout pop_pir, made by PhoneCompatible.getPIRPopWindow): PIR on and
 * off, as the landscape bar's PlayBottomPIRViewHor does, and a close button.
 */
public class PirPopWindow extends BasePopWindow implements View.OnClickListener {

    private PlayPresenter3 presenter;
    private ImageView pirOnButton;
    private ImageView pirOffButton;

    public PirPopWindow(View view, int width, int height) {
        super(view, width, height);
    }

    @Override
    public void initContent(Activity activity) {
        View view = getContentView();
        // Both buttons must exist in the content view. The setters check for null only to cover
        // calls made before initContent has run.
        pirOnButton = view.findViewById(IdRes2.pirOnButton);
        pirOffButton = view.findViewById(IdRes2.pirOffButton);
        pirOnButton.setOnClickListener(this);
        pirOffButton.setOnClickListener(this);
        View closeButton = view.findViewById(IdRes.closeButton);
        // The close button is optional in the layout, and without it no close listener is set.
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dismiss());
        }
    }

    public void setPresenter(PlayPresenter3 presenter) {
        this.presenter = presenter;
    }

    public void setPirOnSelected(boolean isSelected) {
        if (pirOnButton != null) {
            pirOnButton.setSelected(isSelected);
        }
    }

    public void setPirOffSelected(boolean isSelected) {
        if (pirOffButton != null) {
            pirOffButton.setSelected(isSelected);
        }
    }

    public void clearSelection() {
        setPirOnSelected(false);
        setPirOffSelected(false);
    }

    /** The screen is done with the panel: it keeps no presenter. */
    public void release() {
        clearSelection();
        presenter = null;
    }

    @Override
    public void onClick(View v) {
        if (presenter == null) {
            return;
        }
        int id = v.getId();
        if (id == IdRes2.pirOnButton) {
            // Example: tapping the on button while it is unselected calls startIntercom(1, true).
            // The off button passes 0 in place of 1.
            presenter.startIntercom(1, !v.isSelected());
        } else if (id == IdRes2.pirOffButton) {
            presenter.startIntercom(0, !v.isSelected());
        }
    }
}
