/*
 * Base for bottom play-screen bars. It holds a presenter for subclasses and makes the action
 * button post a restore-default-view event through PlayHelper.
 */
package com.mm.android.chb.playphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.event3.ActionEvent;
import app.ids.IdRes;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;

public class PlayBottomBaseView extends BaseView {

	protected ImageView actionButton;

	protected PlayPresenter3 presenter;

	public PlayBottomBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPresenter(PlayPresenter3 presenter) {
		this.presenter = presenter;
	}

	/**
	 * Must run after the layout containing the action button has been inflated into this view.
	 * Otherwise findViewById finds nothing and setting the listener fails.
	 */
	protected void initViews() {
		actionButton = (ImageView) findViewById(IdRes.actionButton);
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == IdRes.actionButton) {
			PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
		}

	}
}
