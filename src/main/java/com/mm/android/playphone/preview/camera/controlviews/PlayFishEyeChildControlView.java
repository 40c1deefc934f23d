/*
 * Shows two fish-eye correction mode buttons and a favourite button, and turns taps on them into
 * presenter calls. Construction inflates the layout, binds the views and creates one
 * RelativeLayout.LayoutParams for this view. updateLayoutForScreen edits that same object and the
 * children's rules for portrait or landscape, then returns it. A click on an unselected mode
 * button selects it and sends its correction mode, while a click on the selected one clears both
 * and turns correction off. setPresenter must come before updateLayoutForScreen or any mode click,
 * since both use the presenter without a null check.
 */
package com.mm.android.playphone.preview.camera.controlviews;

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

import com.android.dahua.dhplaycomponent.common.CorrectMode;
import com.android.dahua.dhplaycomponent.common.InstallType;
import com.mm.android.care.common.utils.DssConfigPreferencesUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;

import resources5.DimenRes2;
import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

/**
 * @Description:鱼眼切换视图
 */
public class PlayFishEyeChildControlView extends BaseView implements View.OnTouchListener {
    /**
     * Set through setPresenter; updateLayoutForScreen and onClick use it without a null check.
     */
    protected BasePlayPresenter2 presenter;

    protected View originalModeButton;

    protected View phoneModeButton;

    private ImageView favButton;

    protected int primaryControlBackground;

    protected int secondaryControlBackground;

    /**
     * Params for this whole view, created once in initViews and changed in place by every
     * updateLayoutForScreen call.
     */
    protected RelativeLayout.LayoutParams layoutParams;

    /**
     * Created in initLayout on the constructing thread's looper; used only to post and cancel
     * hideGuidanceTask.
     */
    protected Handler handler;

    private View topPanelView;
    private View bottomPanelView;

    private View tipView;
    private View guidanceView;

    private Context context;

    /**
     * Hides the guidance hint; posted with a delay when the hint is shown in portrait.
     */
    private Runnable hideGuidanceTask = new Runnable() {
        @Override
        public void run() {
            guidanceView.setVisibility(View.INVISIBLE);
        }
    };

    public PlayFishEyeChildControlView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Handler and context are set before initViews, since hideGuidanceTask and
        // updateLayoutForScreen depend on them.
        this.handler = new Handler();
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes2.playFishEyeChildControlLayout, this);
        this.setTag(Boolean.FALSE);
        initViews();
        this.bringToFront();
    }


    /**
     * Chooses portrait or landscape from presenter.getScreenMode() and rewrites both this view's
     * params and its children's rules. Because layoutParams persists between calls, both
     * parent-side alignments are removed first, so switching orientation never leaves left and
     * right alignment set together.
     */
    public ViewGroup.LayoutParams updateLayoutForScreen(int screenMode) {
        int margin = getResources().getDimensionPixelOffset(DimenRes2.fishEyeControlMargin);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

        if (presenter.getScreenMode() == (PlayHelper.ScreenMode.port)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Keeps the current left and top margins and anchors the view at the bottom right,
            // with the bottom margin 24 pixels larger than the right one; for example, a 16 px
            // margin gives right 16 and bottom 40.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, margin, margin + 24);


            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) originalModeButton.getLayoutParams();
            param.leftMargin = UIUtils.dip2px(context, 10.0F);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            originalModeButton.setLayoutParams(param);

            RelativeLayout.LayoutParams tipParam = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
            tipParam.removeRule(RelativeLayout.RIGHT_OF);
            tipParam.addRule(RelativeLayout.LEFT_OF, ViewIds.fishEyeOriginalModeButton);
            tipView.setLayoutParams(tipParam);
            tipView.setVisibility(View.INVISIBLE);

            // The hint appears only while the preference flag is set. The flag is cleared at once,
            // so later portrait layouts hide the hint. Cancelling before posting keeps a single
            // pending hide.
            if (DssConfigPreferencesUtils.getInstance(context).getFirstFishEyeGuidance()) {
                guidanceView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideGuidanceTask);
                handler.postDelayed(hideGuidanceTask, PlayConstants.timeoutMillis);
                DssConfigPreferencesUtils.getInstance(context).setFirstFishEyeGuidance(false);
            } else {
                guidanceView.setVisibility(View.INVISIBLE);
            }

            // In portrait both mode buttons align to the parent's right, and the tip and guidance
            // sit to their left.
            param = (RelativeLayout.LayoutParams) phoneModeButton.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.leftMargin = UIUtils.dip2px(context, 10.0F);
            phoneModeButton.setLayoutParams(param);

            RelativeLayout.LayoutParams guidanceParam = (RelativeLayout.LayoutParams) guidanceView.getLayoutParams();
            guidanceParam.removeRule(RelativeLayout.RIGHT_OF);
            guidanceParam.addRule(RelativeLayout.LEFT_OF, ViewIds.fishEyePhoneModeButton);
            guidanceView.setLayoutParams(guidanceParam);

            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomPanelView.getLayoutParams();
            bottomParams.topMargin = UIUtils.dip2px(context, 10.0F);
            bottomPanelView.setLayoutParams(bottomParams);
        } else {
            // In landscape the mode buttons lose their right-side rules, the tip and guidance move
            // to the right of the phone-mode button, and the guidance is always hidden.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) originalModeButton.getLayoutParams();
            param.removeRule(RelativeLayout.RIGHT_OF);
            param.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.leftMargin = UIUtils.dip2px(context, 10.0F);
            originalModeButton.setLayoutParams(param);

            RelativeLayout.LayoutParams tipParam = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
            tipParam.addRule(RelativeLayout.RIGHT_OF, ViewIds.fishEyePhoneModeButton);
            tipView.setLayoutParams(tipParam);
            tipView.setVisibility(View.INVISIBLE);

            param = (RelativeLayout.LayoutParams) phoneModeButton.getLayoutParams();
            param.removeRule(RelativeLayout.RIGHT_OF);
            param.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.leftMargin = UIUtils.dip2px(context, 10.0F);
            phoneModeButton.setLayoutParams(param);

            RelativeLayout.LayoutParams guidanceParam = (RelativeLayout.LayoutParams) guidanceView.getLayoutParams();
            guidanceParam.addRule(RelativeLayout.RIGHT_OF, ViewIds.fishEyePhoneModeButton);
            guidanceView.setLayoutParams(guidanceParam);
            guidanceView.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomPanelView.getLayoutParams();
            bottomParams.topMargin = UIUtils.dip2px(context, 10.0F);
            bottomPanelView.setLayoutParams(bottomParams);

            // The whole control sits at the bottom left, with a bottom margin from a landscape
            // dimension instead of margin + 24.
            int bottomMargin =
                    getResources().getDimensionPixelSize(DimenRes2.fishEyeControlLandBottomMargin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, margin, bottomMargin);
        }


        // The same layoutParams object is returned on every call.
        return layoutParams;
    }

    public void setPresenter(BasePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Both mode buttons get touch and click listeners; layoutParams starts as wrap-content on both
     * axes and gains rules only in updateLayoutForScreen.
     */
    public void initViews() {
        topPanelView = findViewById(ViewIds.fishEyeTopPanel);
        bottomPanelView = findViewById(ViewIds.fishEyeBottomPanel);

        originalModeButton = findViewById(ViewIds.fishEyeOriginalModeButton);
        originalModeButton.setOnTouchListener(this);
        originalModeButton.setOnClickListener(this);

        phoneModeButton = findViewById(ViewIds.fishEyePhoneModeButton);
        phoneModeButton.setOnTouchListener(this);
        phoneModeButton.setOnClickListener(this);

        favButton = findViewById(ViewIds.fishEyeFavButton);
        favButton.setOnClickListener(this);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        tipView = findViewById(ViewIds.fishEyeTip);
        guidanceView = findViewById(ViewIds.fishEyeGuidance);
    }

    /**
     * Clears both mode selections without notifying the presenter.
     */
    public void resetModeSelection() {
        phoneModeButton.setSelected(false);
        originalModeButton.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        // The favourite action runs only when the presenter is a PreviewPresenter; with any other
        // presenter the tap does nothing.
        if (viewId == ViewIds.fishEyeFavButton) {
            if (presenter instanceof PreviewPresenter) {
                ((PreviewPresenter) presenter).onControlFavClick();
            }
            return;
        }

        // Any id other than the favourite and phone-mode buttons is handled as the original-mode
        // button. Every correction request sends the ceiling mount type.
        if (viewId == ViewIds.fishEyePhoneModeButton) {
            if (!phoneModeButton.isSelected()) {
                phoneModeButton.setSelected(true);
                originalModeButton.setSelected(false);
                presenter.setFishEyeCorrectMode(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                        CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE));
                return;
            }

        } else if (!originalModeButton.isSelected()) {
            phoneModeButton.setSelected(false);
            originalModeButton.setSelected(true);
            presenter.setFishEyeCorrectMode(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION));
            return;

        }

        // a second click on the selected mode turns correction off
        resetModeSelection();
        presenter.setFishEyeCorrectMode(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF));

    }

    /**
     * Returning false leaves the touch unconsumed, so the button's press handling and click
     * listener still run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The backgrounds are fixed: the original-mode and phone-mode drawables are set whatever
     * controlType is passed.
     */
    public void setControlType(int controlType) {
        primaryControlBackground = DrawableIds.fishEyeOriginalModeBackground;
        secondaryControlBackground = DrawableIds.fishEyePhoneModeBackground;

        originalModeButton
                .setBackgroundResource(primaryControlBackground);
        phoneModeButton
                .setBackgroundResource(secondaryControlBackground);
    }

    /**
     * Switches the favourite icon between selected and normal, and does nothing if favButton is
     * not bound.
     */
    public void setFavBtnStatus(boolean favStatus){
        if(favButton!=null){
            favButton.setImageResource(favStatus ? DrawableIds.favSelectedIcon : DrawableIds.favNormalIcon);
        }
    }
}
