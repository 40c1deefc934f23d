/*
 * Fisheye overlay with two correction buttons, a favourite button, a control bar and a hint.
 * updateLayout reads the screen mode from the presenter and moves the buttons, bar and hint for
 * portrait or landscape. On the first fisheye entry in portrait it shows the hint, clears the
 * stored preference and posts a delayed hide on the handler. A tap on either correction button
 * toggles between its correction mode and no correction, always with a ceiling mount, and the
 * favourite tap posts an event. setPresenter must be called before updateLayout or any click.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.event3.ActionEvent;
import app.ids.DimenResIds;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

import com.android.dhsdk.play.common.CorrectMode;
import com.android.dhsdk.play.common.InstallType;
import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.UIUtils;

public class PlayFishEyeChildControlView extends BaseView implements View.OnTouchListener {

	protected Handler handler;
	protected PlayPresenter3 presenter;
	private Context context;
	private View topBar;
	private View statusBar;
	protected View leftButton;
	protected View rightButton;
	/**
	 * One shared params object that every updateLayout call mutates and returns.
	 */
	protected RelativeLayout.LayoutParams buttonParams;
	protected int leftBackgroundRes;
	protected int rightBackgroundRes;
	private ImageView favButton;

	private View controlBar;
	private View hintView;

	public PlayFishEyeChildControlView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		handler = new Handler();
		this.context = context;
		int layoutId = ViewIds.play_fisheye_child_control;
		LayoutInflater.from(context).inflate(layoutId, this);
		setTag(false);
		bindViews();
		bringToFront();
	}

	/**
	 * Clears both horizontal parent anchors before anything else, so switching orientation never
	 * leaves the left and right anchors set together. In portrait the buttons are pinned
	 * bottom-right with margins of control_margin and control_margin + 24 px. In landscape they
	 * are pinned bottom-left, with control_land_bottom_margin below.
	 */
	public ViewGroup.LayoutParams updateLayout(int fisheyeMode) {
		int margin = getResources().getDimensionPixelOffset(DimenResIds.control_margin);
		buttonParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
		if (presenter.getScreenMode() == PlayHelper.ScreenMode.port) {
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			buttonParams.setMargins(buttonParams.leftMargin, buttonParams.topMargin, margin, margin + 24);

			// In portrait the favourite button is shown, anchored right, with a 10 dp left margin.
			RelativeLayout.LayoutParams favButtonParams = (RelativeLayout.LayoutParams) favButton.getLayoutParams();
			favButtonParams.leftMargin = UIUtils.dip2px(context, 10.0F);
			favButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			favButton.setLayoutParams(favButtonParams);
			favButton.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams bl = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();
			bl.leftMargin = UIUtils.dip2px(context, 10.0F);
			bl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			leftButton.setLayoutParams(bl);

			// The top and bottom bars are cast to LinearLayout params, so the inflated layout must
			// place them inside a LinearLayout or the cast throws.
			LinearLayout.LayoutParams topBarParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
			topBarParams.topMargin = UIUtils.dip2px(context, 10.0F);
			topBar.setLayoutParams(topBarParams);

			// The control bar moves to the left of the left button and starts hidden.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlBar.getLayoutParams();
			params.removeRule(RelativeLayout.RIGHT_OF);
			params.addRule(RelativeLayout.LEFT_OF, IdRes2.control_left_btn);
			controlBar.setLayoutParams(params);
			controlBar.setVisibility(View.INVISIBLE);

			// On first entry the hint shows, any pending hide is removed so only one timer runs,
			// and a hide is posted after DELAY_MILLIS. The flag is then stored as false, so every
			// later portrait layout keeps the hint hidden.
			boolean firstIn = DssConfigPreferencesUtils.getInstance(context).getFirstFishEyeGuidance();
			if (firstIn) {
				hintView.setVisibility(View.VISIBLE);
				handler.removeCallbacks(hideRunnable);
				handler.postDelayed(hideRunnable, PlayConstants.DELAY_MILLIS);
				DssConfigPreferencesUtils.getInstance(context).setFirstFishEyeGuidance(false);
			} else {
				hintView.setVisibility(View.INVISIBLE);
			}

			RelativeLayout.LayoutParams br = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
			br.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			br.leftMargin = UIUtils.dip2px(context, 10.0F);
			rightButton.setLayoutParams(br);

			// The hint is placed to the left of the right button, beside the buttons on the right.
			RelativeLayout.LayoutParams hintParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
			hintParams.removeRule(RelativeLayout.RIGHT_OF);
			hintParams.addRule(RelativeLayout.LEFT_OF, IdRes2.control_right_btn);
			hintView.setLayoutParams(hintParams);

			LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
			statusBarParams.topMargin = UIUtils.dip2px(context, 10.0F);
			statusBar.setLayoutParams(statusBarParams);

		} else {
			// In landscape the favourite button is removed from layout with GONE and loses its
			// right-side rules.
			RelativeLayout.LayoutParams favButtonParams = (RelativeLayout.LayoutParams) favButton.getLayoutParams();
			favButtonParams.removeRule(RelativeLayout.RIGHT_OF);
			favButtonParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			favButtonParams.leftMargin = UIUtils.dip2px(context, 10.0F);
			favButton.setLayoutParams(favButtonParams);
			favButton.setVisibility(View.GONE);

			LinearLayout.LayoutParams topBarParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
			topBarParams.topMargin = UIUtils.dip2px(context, 10.0F);
			topBar.setLayoutParams(topBarParams);

			RelativeLayout.LayoutParams bl = (RelativeLayout.LayoutParams) leftButton.getLayoutParams();
			bl.removeRule(RelativeLayout.RIGHT_OF);
			bl.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			bl.leftMargin = UIUtils.dip2px(context, 10.0F);
			leftButton.setLayoutParams(bl);

			// The control bar moves to the right of the right button and stays hidden.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlBar.getLayoutParams();
			params.removeRule(RelativeLayout.LEFT_OF);
			params.addRule(RelativeLayout.RIGHT_OF, IdRes2.control_right_btn);
			controlBar.setLayoutParams(params);
			controlBar.setVisibility(View.INVISIBLE);

			RelativeLayout.LayoutParams br = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
			br.removeRule(RelativeLayout.RIGHT_OF);
			br.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			br.leftMargin = UIUtils.dip2px(context, 10.0F);
			rightButton.setLayoutParams(br);

			// The hint sits right of the right button and is hidden; landscape starts no guidance
			// timer.
			RelativeLayout.LayoutParams hintParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
			hintParams.removeRule(RelativeLayout.LEFT_OF);
			hintParams.addRule(RelativeLayout.RIGHT_OF, IdRes2.control_right_btn);
			hintView.setLayoutParams(hintParams);
			hintView.setVisibility(View.INVISIBLE);

			LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
			statusBarParams.topMargin = UIUtils.dip2px(context, 10.0F);
			statusBar.setLayoutParams(statusBarParams);

			int bottomMargin = getResources().getDimensionPixelSize(DimenResIds.control_land_bottom_margin);
			// The right margin is still set to control_margin even though the anchor is now the
			// left edge.
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			buttonParams.setMargins(buttonParams.leftMargin, buttonParams.topMargin, margin, bottomMargin);
		}
		return buttonParams;
	}

	public void setPresenter(PlayPresenter3 presenter) {
		this.presenter = presenter;
	}

	public void bindViews() {
		topBar = findViewById(IdRes2.control_top_layout);
		statusBar = findViewById(IdRes2.control_bottom_layout);
		leftButton = findViewById(IdRes2.control_left_btn);
		leftButton.setOnTouchListener(this);
		leftButton.setOnClickListener(this);
		rightButton = findViewById(IdRes2.control_right_btn);
		rightButton.setOnTouchListener(this);
		rightButton.setOnClickListener(this);
		favButton = findViewById(IdRes2.control_fav_btn);
		// The favourite button gets a click listener only, with no touch listener.
		favButton.setOnClickListener(this);
		buttonParams = new RelativeLayout.LayoutParams(-2, -2);

		controlBar = findViewById(IdRes2.control_bar);
		hintView = findViewById(IdRes2.control_hint);
	}

	public void clearSelection() {
		rightButton.setSelected(false);
		leftButton.setSelected(false);
	}

	/**
	 * The right button toggles between phone calibration and off; any other id except favourite is
	 * treated as the left button, which toggles the original-plus-three-EPTZ-region mode. Turning
	 * a mode off clears both selections and resets the window at the presenter's selected index.
	 * Example: tapping right twice sends PHONE and then OFF with a reset, while tapping left after
	 * right switches modes directly without a reset.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == IdRes2.control_right_btn) {
			if (rightButton.isSelected()) {
				clearSelection();
				presenter.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
						CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF));
				presenter.resetWindowView(presenter.getSelectedIndex());
			} else {
				rightButton.setSelected(true);
				leftButton.setSelected(false);
				presenter.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
						CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE));
			}
		} else if (id == IdRes2.control_fav_btn) {
			PlayHelper.postEvent(ActionEvent.FAVORITE_ICON_CLICK_ACTION);
		} else {
			if (leftButton.isSelected()) {
				clearSelection();
				presenter.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
						CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF));
				presenter.resetWindowView(presenter.getSelectedIndex());
			} else {
				rightButton.setSelected(false);
				leftButton.setSelected(true);
				presenter.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
						CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION));
			}
		}
	}

	/**
	 * Returns false so the click listener still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Whatever type is passed, the type-19 pair is applied to both buttons.
	 */
	public void setControlType(int controlType) {

		this.leftBackgroundRes = DrawableRes2.control_type19_left_bg;
		this.rightBackgroundRes = DrawableRes2.control_type19_right_bg;

		this.leftButton.setBackgroundResource(this.leftBackgroundRes);
		this.rightButton.setBackgroundResource(this.rightBackgroundRes);
	}

	public void setFavBtnStatus(boolean select) {
		// Swaps the image, not the background, and does nothing if the button is not bound.
		if (favButton != null) {
			int bgRes;
			if (select) {
				bgRes = DrawableRes2.fav_selected;
			} else {
				bgRes = DrawableRes2.fav_unselected;
			}
			favButton.setImageResource(bgRes);
		}
	}

	/**
	 * Posted by updateLayout with a delay to hide the first-entry hint.
	 */
	private Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hintView.setVisibility(View.INVISIBLE);
		}
	};
}
