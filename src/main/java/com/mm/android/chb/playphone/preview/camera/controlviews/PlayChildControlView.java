/*
 * Abstract base for a two-button overlay control on the play view. It picks a pad or phone layout
 * from the reuse-pad flag of the local data provider, and it reads that same flag again when it
 * binds views, lays out the buttons and applies backgrounds, so all three follow one layout.
 * setPresenter must run before getViewParams, because that method reads the screen mode from the
 * presenter. setControlType stores the type that subclasses later send to the presenter, and
 * paints the matching drawables. The view registers itself as touch and click listener on both
 * buttons, and subclasses override onClick to act on them.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.ids.DimenResIds;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

public abstract class PlayChildControlView extends BaseView implements View.OnTouchListener {

	protected Handler handler;
	protected PlayPresenter3 presenter;
	/**
	 * Set only by setControlType; subclasses pass it to the presenter on click, so it is 0 until a
	 * type is set.
	 */
	protected int controlType;
	protected View leftButton;
	protected View rightButton;
	protected RelativeLayout.LayoutParams buttonParams;
	private Context context;
	private View statusBar;
	private View topBar;
	private View controlBar;
	private View hintView;
	protected int leftBackgroundRes;
	protected int rightBackgroundRes;
	protected int reusePadBackgroundRes;
	/**
	 * Icon indices are assigned only for types 1, 2 and 3; any other type keeps the values from an
	 * earlier call, or 0.
	 */
	protected int frontIconIndex;
	protected int backIconIndex;
	/**
	 * Bound only in the reuse-pad layout and null otherwise, so the pad branch of setControlType
	 * depends on the same flag having been true in bindViews.
	 */
	protected ImageView reusePadIconView;

	public PlayChildControlView(@NonNull Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		handler = new Handler();
		this.context = context;
		int layoutId;
		// The pad layout is the one that holds control_pad_icon, which bindViews looks up under
		// the same flag.
		if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
			layoutId = ViewIds.play_child_control_pad;
		} else {
			layoutId = ViewIds.play_child_control;
		}
		LayoutInflater.from(context).inflate(layoutId, this);
		setTag(false);
		bindViews();
		bringToFront();
	}

	public void setPresenter(PlayPresenter3 presenter) {
		this.presenter = presenter;
	}

	public void bindViews() {
		topBar = findViewById(IdRes2.control_top_layout);
		statusBar = findViewById(IdRes2.control_bottom_layout);
		leftButton = findViewById(IdRes2.control_left_btn);
		// Both buttons send touch and click to this view; onTouch returns false, so every tap
		// still reaches onClick.
		leftButton.setOnTouchListener(this);
		leftButton.setOnClickListener(this);
		rightButton = findViewById(IdRes2.control_right_btn);
		rightButton.setOnTouchListener(this);
		rightButton.setOnClickListener(this);
		// -2 is WRAP_CONTENT for both sides. This single params object is reused by every
		// getViewParams call, so each call clears the rules of the other mode.
		buttonParams = new RelativeLayout.LayoutParams(-2, -2);

		if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
			reusePadIconView = findViewById(IdRes2.control_pad_icon);
		}
		controlBar = findViewById(IdRes2.control_bar);
		hintView = findViewById(IdRes2.control_hint);
	}

	public int getControlType() {
		return controlType;
	}

	/**
	 * Returns the shared buttonParams after mutating it for the current screen mode. In portrait
	 * it pins the buttons bottom-right with a right margin of control_margin and a bottom margin
	 * 24 px larger: a margin of 30 gives 30 and 54. In landscape on a pad it only swaps the
	 * anchors for centring and keeps whatever margins are already set. On a phone in landscape the
	 * bottom margin comes from control_land_bottom_margin.
	 */
	public ViewGroup.LayoutParams getViewParams() {
		int margin = getResources().getDimensionPixelOffset(DimenResIds.control_margin);
		if (presenter.getScreenMode() == PlayHelper.ScreenMode.port) {
			// A value of 0 removes the centring rule that the landscape pad branch may have set.
			buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// Left and top margins are carried over from the current params; only right and bottom
			// change.
			buttonParams.setMargins(buttonParams.leftMargin, buttonParams.topMargin, margin, margin + 24);
		} else {
			if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
				buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				// Early return, so the margins set by an earlier portrait call stay in place.
				return buttonParams;
			}
			int bottomMargin = getResources().getDimensionPixelSize(DimenResIds.control_land_bottom_margin);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			buttonParams.setMargins(buttonParams.leftMargin, buttonParams.topMargin, margin, bottomMargin);
		}
		return buttonParams;
	}

	@Override
	public void onClick(View v) {
		LogUtil.d("V1.99.200", "onClick");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Not consuming the touch lets the click listener fire.
		return false;
	}

	/**
	 * First resets the left and right drawables to the generic pair, so an unknown type falls back
	 * to them. For example, type 2 on a phone keeps control_left_bg on the left, uses
	 * control_type2_right_bg on the right, and sets the front and back icon indices to 7 and 6.
	 * The pad drawable is not reset here, so types without a pad case reuse the previous value.
	 */
	public void setControlType(int controlType) {
		this.controlType = controlType;

		this.leftBackgroundRes = DrawableRes2.control_left_bg;
		this.rightBackgroundRes = DrawableRes2.control_right_bg;

		switch (controlType) {
			case 1:
				if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
					this.leftBackgroundRes = DrawableRes2.control_type1_left_bg;
					this.rightBackgroundRes = DrawableRes2.control_type1_right_bg;
				} else {
					this.reusePadBackgroundRes = DrawableRes2.pad_control_type1_bg;
				}

				this.frontIconIndex = 4;
				this.backIconIndex = 5;
				break;
			case 2:
				if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
					this.leftBackgroundRes = DrawableRes2.control_left_bg;
					this.rightBackgroundRes = DrawableRes2.control_type2_right_bg;
				} else {
					this.reusePadBackgroundRes = DrawableRes2.pad_control_type2_bg;
				}

				this.frontIconIndex = 7;
				this.backIconIndex = 6;
				break;
			case 3:
				if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
					this.leftBackgroundRes = DrawableRes2.control_type3_left_bg;
					this.rightBackgroundRes = DrawableRes2.control_type3_right_bg;
				} else {
					this.reusePadBackgroundRes = DrawableRes2.pad_control_type3_bg;
				}

				this.frontIconIndex = 8;
				this.backIconIndex = 9;
				break;
			case 4:
				if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
					this.leftBackgroundRes = DrawableRes2.control_type4_left_bg;
					this.rightBackgroundRes = DrawableRes2.control_type4_right_bg;
				} else {
					this.reusePadBackgroundRes = DrawableRes2.pad_control_type4_bg;
				}
				break;
			case 5:
				if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
					this.leftBackgroundRes = DrawableRes2.control_type5_left_bg;
					this.rightBackgroundRes = DrawableRes2.control_type5_right_bg;
				} else {
					this.reusePadBackgroundRes = DrawableRes2.pad_control_type5_bg;
				}
				break;
			case 6:
				if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
					this.leftBackgroundRes = DrawableRes2.control_type6_left_bg;
					this.rightBackgroundRes = DrawableRes2.control_type6_right_bg;
				} else {
					this.reusePadBackgroundRes = DrawableRes2.pad_control_type6_bg;
				}
				break;
			case 7:
				if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
					this.leftBackgroundRes = DrawableRes2.control_type7_left_bg;
					this.rightBackgroundRes = DrawableRes2.control_type7_right_bg;
				} else {
					this.reusePadBackgroundRes = DrawableRes2.pad_control_type7_bg;
				}
				break;
			case 19:
				// Same backgrounds on pad and phone
				this.leftBackgroundRes = DrawableRes2.control_type19_left_bg;
				this.rightBackgroundRes = DrawableRes2.control_type19_right_bg;
				break;
			default:
		}

		// The same flag as in bindViews decides the target: both buttons on a phone, or the single
		// pad icon view, which is only bound on a pad.
		if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
			this.leftButton.setBackgroundResource(this.leftBackgroundRes);
			this.rightButton.setBackgroundResource(this.rightBackgroundRes);
		} else {
			this.reusePadIconView.setBackgroundResource(this.reusePadBackgroundRes);
		}
	}

	private Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hintView.setVisibility(View.INVISIBLE);
		}
	};
}
