/*
 * Base bottom bar for play screens. It holds a presenter set from outside and a restore-default
 * button, and clicking that button posts the restore-default action event through PlayHelper.
 */
package com.mm.android.playphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;

import resources5.ViewIds;

import app.event2.ActionEvent;

public class PlayBottomBaseView extends BaseView {
    protected BasePlayPresenter2 presenter;
    protected ImageView playButton;

    public PlayBottomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresenter(BasePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Call this only after the layout containing ivRestoreDefault has been inflated into this
     * view, so the lookup finds the button.
     */
    protected void initViews() {
        this.playButton = (ImageView) this.findViewById(ViewIds.ivRestoreDefault);
        this.playButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other clicks get only the base handling.
        if(v.getId() == ViewIds.ivRestoreDefault) {
            PlayHelper.postEvent(ActionEvent.restoreDefaultViewAction);
        }

    }
}
