/*
 * Draws the overlay on top of one player window cell: the error or retry controls, the previous
 * and next buttons, a talk animation, a debug mode label, an info line and a toolbar title. Player
 * callbacks (onRequestPlay, onCustomMessage, onPlayStatusCallback) act only when the window index
 * matches. They then inflate the ViewStubs on first use and size the controls from the play
 * manager's split mode and maximized state. Taps become action strings sent to the
 * OnCustomOperateListener, or EventBus events. setPlayManager must run before any callback that
 * shows controls. cellWindowMode, subView and controlsResized are shared state that updateLayout
 * reads to pick sizes and visibility.
 */
package com.mm.android.chb.playmodule.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.customview.SimpleCustomBaseView;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.mm.android.chb.playmodule.helper.ErrorCodes;
import com.mm.android.chb.playmodule.helper.PlayExecutor;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.extensions.WidgetExtensionKt;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import playres.PlayDrawable;
import playres.PlayId;
import playres.PlayLayout;
import playres.PlayString;

import app.event3.ActionEvent;

import org.greenrobot.eventbus.EventBus;

public class BaseCustomView extends SimpleCustomBaseView implements View.OnClickListener {
    private DMSSPlayManager playManager;

    private ViewStub controlStub;
    private View controlView;

    RelativeLayout talkTipLayout;
    AnimationDrawable talkTipAnimation;
    /**
     * Talk tip state as last requested; updateLayout can still hide the layout in sub or TopBottom
     * cells, and updateTalkTipSize does nothing while this is false.
     */
    boolean talkTipVisible;
    ImageView talkTipImage;

    private BaseCustomView.OnCustomOperateListener operateListener;

    private TextView infoText;

    private TextView modeText;

    public static String TAG = "BaseCustomView";

    private LinearLayout controlsLayout;
    private ImageView playButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private TextView statusText;
    private boolean floatWindow;
    private boolean subView;

    /**
     * Written by a play-button tap on a password error tag (true for 1005 and 101, false for
     * 1004), then read by the pwd_button branch to choose between the device and cloud password
     * actions.
     */
    public boolean floatMode = false;

    private Context context;
    private String title = "";
    private String subtitle = "";

    /**
     * Last mode received in doScaleChildView. Normal makes updateLayout return at once, and
     * PicInPic or ReversePicInPic together with subView decide isSubMode.
     */
    private CellWindowMode cellWindowMode = CellWindowMode.Normal;

    private boolean previousEnabled = false;
    private boolean nextEnabled = false;
    /**
     * Set through setPreviousAndNextButtonVisibility and cleared on every error state, so the
     * previous and next buttons appear only if it was set again after the last error.
     */
    private boolean previousNextVisible;

    /**
     * Inflates the base layout into this view and binds only the info and mode texts; the control,
     * talk tip and toolbar views come from ViewStubs inflated on first use.
     */
    public BaseCustomView(Context context, PlayHelper.PlayMode mode) {
        super(context);
        this.init(context);
    }

    /**
     * Acts only in debug mode. For example isMTS true with result "x" gives "MTS-x", with an empty
     * result gives "MTS", and isMTS false gives "P2P".
     */
    private void updateModeText(boolean isMTS, String result) {
        if (modeText != null && ProviderManager.getDMSSMainProvider().isDebugMode()) {
            String text = "P2P";
            if (isMTS) {
                String flag = "";
                if (!TextUtils.isEmpty(result)) {
                    flag = "-" + result;
                }
                text = "MTS" + flag;
            }
            modeText.setText(text);
        }
    }

    private void notifyOperation(String operateType) {
        notifyOperationWithBundle(operateType, null);
    }

    private void notifyOperationWithBundle(String operateType, @Nullable Bundle paramBundle) {
        if (this.operateListener != null) {
            this.operateListener.onCustomOperate(operateType, paramBundle);
        }
    }


    /**
     * Shows the retry cover for an error code; playManager must already be set, because it is
     * dereferenced without a check to reserve the window and read the layout.
     */
    private void showErrorState(int errorCode, int winIndex) {
        String errText;

        show();
        ensureControlView();

        this.playManager.setReserved(winIndex, true);
        controlView.setVisibility(View.VISIBLE);

        // The code is stored on the play button's tag so that onClick can choose its action and
        // updateLayout can recognise 8004 later.
        playButton.setTag(errorCode);
        playButton.setImageResource(PlayDrawable.cover_retry);
        previousButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        errText = getResources().getString(PlayString.play_error_default);
        // Codes not listed keep the default text. 101 and 1005 also swap the icon to the password
        // cover, and 8004 hides both the controls row and the play button.
        switch (errorCode) {
            case 1003:
                errText = getResources().getString(PlayString.play_error_1003);
                break;
            case 8001:
                errText = getResources().getString(PlayString.play_error_8001);

                break;
            case 8002:
                errText = getResources().getString(PlayString.play_error_8002);
                break;
            case 8004:
                errText = getResources().getString(PlayString.play_error_8004);
                controlsLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
            case 8003:
                errText = getResources().getString(PlayString.play_error_8003);
                break;

            case 101:
            case 1005:
                playButton.setImageResource(PlayDrawable.cover_password);
                errText = getResources().getString(PlayString.play_error_password);
                break;
            case 1012:
                errText = getResources().getString(R.string.login_user_locked);
                break;
            case 1013:
                errText = getResources().getString(R.string.mobile_common_bec_common_forbidden);
                break;
        }

        statusText.setText(errText);

        // These four codes resize through the posted path with likeOnline false only for 8004, so
        // computeControlSizes does not make the controls visible again, which would undo the
        // hiding above.
        if (errorCode == 8004
                || errorCode == 8002
                || errorCode == 8001
                || errorCode == 8003
        ) {

            postResizeControls(playManager.getSplitMode(),
                    playManager.isWindowMax(winIndex),
                    errorCode != 8004
            );
        } else {
            resizeControls(playManager.getSplitMode(),
                    playManager.isWindowMax(winIndex)
            );
        }

        updateLayout();
    }

    /**
     * Hides view whenever onStatus is true; otherwise it copies the visibility of the resId view,
     * or shows the view through showByFlag when resId is null.
     */
    private void updateControlVisibility(@Nullable View view,
                                         View resId,
                                         boolean onStatus
    ) {
        if (view == null) return;

        if (onStatus) {
            view.setVisibility(View.GONE);
        } else {
            if (resId == null) {
                WidgetExtensionKt.showByFlag(view, true);
            } else {
                view.setVisibility(resId.getVisibility());
            }
        }
    }

    // -------------------------------- init --------------------------------

    private void init(Context context) {

        this.context = context;
        LayoutInflater.from(context).inflate(PlayLayout.base_custom_view, this);
        findInfoViews();
    }

    public interface OnCustomOperateListener {
        void onCustomOperate(String type, @Nullable Bundle bundleParam);
    }


    /**
     * Returns {button dp, text top margin dp, text sp}. For example, splitMode 9 with the window
     * not maximized and not in sub mode gives {26, 4, 10}, and in sub mode the same case gives
     * {15.6, 2.4, 6}. A maximized window always starts again from {60, 14, 14}.
     */
    private float[] computeControlSizes(int splitMode, boolean isWindowMax, boolean likeOnline) {
        float dp = 60.0f;
        float dpTextMargin = 14.0f;
        float spTextSize = 10.0f;

        statusText.setVisibility(VISIBLE);
        if (likeOnline) {
            controlsLayout.setVisibility(VISIBLE);
            playButton.setVisibility(VISIBLE);
        }

        // split mode
        if (splitMode == 4) {
            // Splits of 4, 9 and 16 hide the status text. Split 16 keeps the 14 dp margin but uses
            // 14 sp text, and any other split value keeps the 60 dp button with 14 sp text.
            statusText.setVisibility(GONE);
            dp = 40.0f;
            dpTextMargin = 8.0f;
        } else if (splitMode == 9) {
            statusText.setVisibility(GONE);
            dp = 26.0f;
            dpTextMargin = 4.0f;
        } else if (splitMode == 16) {
            statusText.setVisibility(GONE);
            dp = 26.0f;
            spTextSize = 14.0f;
        } else {
            spTextSize = 14.0f;
        }

        // window is max
        if (isWindowMax) {
            // Maximizing overrides every split value and brings the status text back, and the
            // controls too when likeOnline is true.
            dp = 60.0f;
            dpTextMargin = 14.0f;
            spTextSize = 14.0f;

            statusText.setVisibility(VISIBLE);

            if (likeOnline) {
                controlsLayout.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
            }
        }

        // The 0.6 factor applies only in isSubMode, which is the smaller picture-in-picture cell.
        float dpRate = isSubMode() ? 0.6f : 1.0f;
        float spRate = isSubMode() ? 0.6f : 1.0f;
        float[] sizes = {
                dp * dpRate, // play button size
                dpTextMargin * spRate, // text margin
                spTextSize * spRate, // text size
        };
        return sizes;
    }

    /**
     * Applies the sizes right away with likeOnline true and clears controlsResized, so a later
     * updateLayout keeps taking this direct path.
     */
    public void resizeControls(int splitMode, boolean isWindowMax) {
        if (controlView == null) return;
        controlsResized = false;

        float[] sizes = computeControlSizes(splitMode, isWindowMax, true);
        // Only the button size and the margin are turned into pixels; the text size stays in sp
        // for setTextSize.
        float dp = UIUtils.dp2px(getContext(), sizes[0]);
        float dpTextMargin = UIUtils.dp2px(getContext(), sizes[1]);
        float spTextSize = sizes[2];

        // play button
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) playButton.getLayoutParams();
        lp.width = lp.height = (int) dp;
        playButton.setLayoutParams(lp);

        // status text: margin top
        lp = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        lp.topMargin = (int) (dpTextMargin);
        statusText.setLayoutParams(lp);

        // status text: text size
        statusText.setTextSize(spTextSize);

        //刷新文字大小
        statusText.setText(statusText.getText().toString());
        // Raised above the window's other children so that the retry controls are not covered.
        controlView.bringToFront();
    }

    /**
     * True after the last resize went through postResizeControls; updateLayout uses it to take the
     * same path again and to keep the 8004 hiding.
     */
    boolean controlsResized = false;

    /**
     * Does nothing if the controls are gone. Visibility changes happen at once inside
     * computeControlSizes, and the layout parameter changes are posted to the status text's
     * message queue.
     */
    public void postResizeControls(final int splitMode,
                                   final boolean isWindowMax,
                                   final boolean likeOnline
    ) {
        if (controlView == null) return;
        if (controlView.getVisibility() == View.GONE) return;
        controlsResized = true;

        float[] sizes = computeControlSizes(splitMode, isWindowMax, likeOnline);
        final float dp = UIUtils.dp2px(getContext(), sizes[0]);
        final float dpTextMargin = UIUtils.dp2px(getContext(), sizes[1]);
        final float spTextSize = sizes[2];

        statusText.post(() -> applyControlSizes(dp, dpTextMargin, spTextSize));
    }


    /**
     * Runs from the posted callback; it writes the same parameters as resizeControls in the same
     * order and ends by raising controlView.
     */
    private void applyControlSizes(float dp, float dpTextMargin, float spTextSize) {
        // play button
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) playButton.getLayoutParams();
        lp.width = lp.height = (int) dp;
        playButton.setLayoutParams(lp);

        // text margin
        lp = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        lp.topMargin = (int) (dpTextMargin);
        statusText.setLayoutParams(lp);

        // text size
        statusText.setTextSize(spTextSize);

        // update text
        statusText.setText(statusText.getText().toString());
        controlView.bringToFront();
    }

    /**
     * PicInPic treats the sub view as the small cell, ReversePicInPic treats the main view as the
     * small cell, and every other mode has none.
     */
    private boolean isSubMode() {
        switch (cellWindowMode) {
            case PicInPic:
                return subView;
            case ReversePicInPic:
                return !subView;
        }
        return false;
    }

    private void findInfoViews() {
        infoText = findViewById(PlayId.info_text);
        modeText = findViewById(PlayId.mode_text);
    }

    /**
     * Inflates the control stub once. The null check on controlView stops a second inflate of a
     * stub that has already been replaced, and every control field is valid only after this call.
     */
    private void ensureControlView() {
        if (controlView != null) return;
        controlStub = findViewById(PlayId.control_stub);
        controlView = controlStub.inflate();

        controlsLayout = findViewById(PlayId.controls_layout);
        playButton = (ImageView) findViewById(PlayId.play_button);
        previousButton = (ImageView) findViewById(PlayId.previous_button);
        nextButton = (ImageView) findViewById(PlayId.next_button);
        playButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        statusText = (TextView) findViewById(PlayId.status_text);
        show();
    }


    /**
     * Expects the talk tip image's drawable to be an AnimationDrawable; the cast would throw
     * otherwise.
     */
    private void ensureTalkTipView() {
        if (talkTipLayout != null) return;
        talkTipStub = findViewById(PlayId.talk_tip_stub);
        talkTipLayout = (RelativeLayout) talkTipStub.inflate();

        talkTipImage = (ImageView) findViewById(PlayId.talk_tip_image);
        talkTipAnimation = (AnimationDrawable) talkTipImage.getDrawable();
        show();
    }

    /**
     * Selecting the title lets it scroll if the layout gives it marquee ellipsizing.
     */
    private void ensureToolBar() {
        if (toolBar != null) return;
        toolBarStub = findViewById(PlayId.tool_bar_stub);
        toolBar = toolBarStub.inflate();
        toolBarTitle = (TextView) findViewById(PlayId.tool_bar_title);
        toolBarSubtitle = (TextView) findViewById(PlayId.tool_bar_subtitle);
        toolBarTitle.setSelected(true);
    }

    /**
     * For example, scale 0.25 gives xScale 4 and the label "1/4X ". Scale 2.5 gives "2X ", and
     * scale 1 gives an empty label. The label goes to the manager's common view for that window,
     * not to this view.
     */
    public void updateZoomLabel(int winIndex, float scale) {
        String label = "";
        float xScale = 1.0f / scale;
        if (xScale > 1.0f) {
            label = "1/" + ((int) xScale) + "X ";
        } else if (scale > 1.0f) {
            label = ((int) scale) + "X ";
        }
        if (playManager.getCommonCustomView(winIndex) != null) {
            playManager.getCommonCustomView(winIndex).setZoomLabel(label);
        }
    }

    public void clearStreamTitle(String context1) {
    }

    /**
     * Clears the info text, puts the stored toolbar title back, and hides the debug mode label;
     * the last two steps are posted to the main thread.
     */
    public void reset() {
        resetView();
        clearStreamTitle("");
        setStreamModeVisible(false);
    }

    public void resetView() {
        setInfoText("");
        postResetToolBarTitle();
        clearCover();
    }

    @Deprecated
    public void postSetToolBarTitle(String title) {
        PlayExecutor.runOnMainThread(() -> setToolBarTitle(title));
    }

    /**
     * Stores the title even when the toolbar is not inflated yet, so that resetToolBarTitle can
     * apply it later.
     */
    private void setToolBarTitle(String title) {
        this.title = title;
        if (toolBar != null) {
            LogUtil.d("V1.99.820", "resetToolBar2 = " + this.title);
            toolBarTitle.setText(title);
            toolBarSubtitle.setText("");
        }
    }

    public void postResetToolBarTitle() {
        PlayExecutor.runOnMainThread(this::resetToolBarTitle);
    }

    private void resetToolBarTitle() {
        if (toolBar != null) {
            LogUtil.d("V1.99.820", "resetToolBar1 = " + title);
            toolBarTitle.setText(title);
            toolBarSubtitle.setText("");
        }
    }

    /**
     * Inflates the toolbar if needed, flips toolBarToggled and then reapplies the layout;
     * showToolBar only clears the flag, without calling updateLayout.
     */
    public void toggleToolBar() {
        ensureToolBar();
        toolBarToggled = !toolBarToggled;
        updateLayout();
    }


    public void showToolBar() {
        ensureToolBar();
        toolBarToggled = false;
    }

    public View getCoverImg() {
        return coverImage;
    }


    @Override
    public boolean doScaleChildView(final CellWindowMode cellWindowMode, float scaleX, float scaleY) {

        LogUtil.d("V1.99.800", "isSub:" + subView + " , width = " + getWidth() + " , cellWindowMode " + cellWindowMode);

        this.cellWindowMode = cellWindowMode;
        updateLayout();
        return super.doScaleChildView(cellWindowMode, scaleX, scaleY);
    }


    boolean toolBarToggled;

    TextView toolBarTitle;
    TextView toolBarSubtitle;
    ImageView coverImage;
    View toolBar;
    ViewStub toolBarStub;

    /**
     * Nothing changes in Normal mode. Otherwise the control sizes are reapplied and the status
     * text follows controlView unless the cell is the small one. The talk tip is shown only when
     * requested: in TopBottom only on the main view, and in other modes only outside the small
     * cell.
     */
    public void updateLayout() {
        if (cellWindowMode == CellWindowMode.Normal) return;
        // sub view
        boolean onStatus = isSubMode();

        // control view
        if (controlView != null) {
            // sub
            if (controlView.getVisibility() == VISIBLE) {
                // Repeats whichever resize path was used last; likeOnline is false only when the
                // tag holds 8004, so that error's hidden controls stay hidden.
                if (controlsResized) postResizeControls(playManager.getSplitMode(), playManager.isWindowMax(getWinIndex()), !Integer.valueOf(8004).equals(playButton.getTag()));
                else resizeControls(playManager.getSplitMode(), playManager.isWindowMax(getWinIndex()));
            }
            updateControlVisibility(statusText, controlView, onStatus);
        }

        // talk
        if (talkTipLayout != null) {
            boolean on = talkTipVisible;
            if (on) {
                if (cellWindowMode == CellWindowMode.TopBottom) {
                    on = !subView;
                } else {
                    on = !onStatus;
                }
            }
            // updateTalkTipSize is passed as the callback that WidgetExtensionKt runs when the
            // layout is visible.
            WidgetExtensionKt.showByFlagAndDoIfVisible(talkTipLayout, on, (center) -> {
                updateTalkTipSize();
                return null;
            });
        }
    }

    @Override
    public void onScaleChange(float appDisplayScale,
                              final int painDisplayWidth,
                              final boolean twoColumn,
                              boolean disnablePosInputInputEt
    ) {
        // Resizes the debug label and then the controls for the new display scale, after the
        // superclass has applied it.
        super.onScaleChange(appDisplayScale,
                painDisplayWidth,
                twoColumn,
                disnablePosInputInputEt
        );

        modeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f * appDisplayScale);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) modeText.getLayoutParams();
        // The 14 dp margin is scaled by the square of the scale factor, so a scale of 0.5 gives a
        // margin of 3.5 dp in pixels.
        int margin = (int) (UIUtils.dp2px(context, 14.0f) * appDisplayScale * appDisplayScale);
        lp.setMargins(margin, margin, margin, margin);

        resizeControls(playManager.getSplitMode(), playManager.isWindowMax(getWinIndex()));
    }

    /**
     * Scales the animation's intrinsic size down by a divisor: 2 by default, 1.5 for split 4, and
     * 1 when maximized. For example, a 120 px wide frame in split 4 becomes 80 px wide.
     */
    public void updateTalkTipSize() {
        if (!talkTipVisible) {
            return;
        }

        // 分割模式
        float divisor = 2.0f;
        if (playManager.getSplitMode() == 4) {
            divisor = 1.5f;
        }

        // 窗口是否最大化
        if (playManager.isWindowMax(getWinIndex())) {
            divisor = 1.0f;
        }

        if (talkTipImage != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) talkTipImage.getLayoutParams();
            lp.width = (int) (talkTipAnimation.getIntrinsicWidth() / divisor);
            lp.height = (int) (talkTipAnimation.getIntrinsicHeight() / divisor);
            LogHelper.d("jdoe", "updateTalkTipSize:" +
                    talkTipAnimation.getIntrinsicWidth() /
                            divisor + "--" +
                            talkTipAnimation.getIntrinsicHeight() /
                                    divisor, null
            );
            talkTipImage.setLayoutParams(lp);
        }
    }

    ViewStub talkTipStub;

    @Override
    public void hide() {
        super.hide();
    }

    public void hideControlView() {
        if (controlView != null) {
            controlView.setVisibility(View.GONE);
        }

        updateLayout();
    }

    public void hideInfoText() {
        if (infoText != null) {
            LogUtil.i("V1.98.001", "hideTvPosInfo");
            infoText.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to PlayConstants.DEFAULT_INDEX until the superclass has a playerWindowInfo.
     */
    public int getWinIndex() {
        return playerWindowInfo != null ? playerWindowInfo.getWinIndex() : PlayConstants.DEFAULT_INDEX;
    }

    /**
     * Password and retry taps go to the operation listener with the window index in
     * "integer_param"; previous and next taps skip the listener and post EventBus events.
     */
    @Override
    public void onClick(View v) {
        String flag = null;
        String msgId;
        Bundle bundle = null;
        int winIndex = getWinIndex();
        if (v.getId() == PlayId.pwd_button) {
            msgId = floatMode ? ActionEvent.SHOW_DEV_PWD_DIALOG_ACTION : ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION;
            bundle = new Bundle();
            bundle.putInt("integer_param", winIndex);
            bundle.putBoolean("needDeleteForgetPwd", true);
            bundle.putBoolean("isFloatWindow", floatWindow);
            notifyOperationWithBundle(msgId, bundle);
        } else if (v.getId() == PlayId.play_button) {
            // The tag is set only by showErrorState and showPreviousNextControls, so a tap before
            // either call does nothing.
            if (playButton.getTag() == null) return;
            int errorTag = (Integer) playButton.getTag();
            // 1005 and 101 choose the device password action and 1004 chooses the cloud one, with
            // floatMode recording which one was chosen.
            if (errorTag == 1005 || errorTag == 1004 || errorTag == 101) {
                bundle = new Bundle();
                bundle.putInt("integer_param", winIndex);
                bundle.putBoolean("needDeleteForgetPwd", true);
                bundle.putBoolean("isFloatWindow", floatWindow);
                floatMode = errorTag == 1005 || errorTag == 101;
                flag = floatMode ? ActionEvent.SHOW_DEV_PWD_DIALOG_ACTION : ActionEvent.SHOW_CLOUD_PWD_DIALOG_ACTION;
                notifyOperationWithBundle(flag, bundle);
            } else if (errorTag == 1011) {
                flag = ActionEvent.SHOW_WAKE_UP_DEVICE_ACTION;
                notifyOperation(flag);
            } else if (errorTag == 1001 || errorTag == 1003 || errorTag == 1007 || errorTag == 1008 || errorTag == 1009 || errorTag == 8002 || errorTag == 8001 || errorTag == 8003 || errorTag == 1002 || errorTag == 1012) {
                bundle = new Bundle();
                bundle.putInt("integer_param", winIndex);
                // A controlView tagged "float_window" sends the float-window refresh action
                // instead of the error-tip refresh.
                String tag = (String) this.controlView.getTag();
                if (!TextUtils.isEmpty(tag) && "float_window".equals(tag)) {
                    flag = ActionEvent.PLAY_COVER_REFRESH_FLOAT_WINDOW;
                } else {
                    flag = ActionEvent.PLAY_COVER_ERROR_TIP_REFRESH;
                }
                notifyOperationWithBundle(flag, bundle);
            }
        } else if (v.getId() == PlayId.previous_button) {
            EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.PLAY_COVER_PREVIOUS_FLOAT_WINDOW));
        } else if (v.getId() == PlayId.next_button) {
            EventBus.getDefault().post(new CommonPlayEvent(CommonPlayEvent.PLAY_COVER_NEXT_FLOAT_WINDOW));
        }
    }

    /**
     * Parses the message code as an integer, ignores codes that are not numbers, and handles only
     * codes in ErrorCodes.COMMON_ERROR_CODES. show() runs even for codes outside that set.
     */
    @Override
    public void onCustomMessage(int winIndex, int channelId, CustomMessage customMessage) {
        super.onCustomMessage(winIndex, channelId, customMessage);
        if (!checkWinIndexHit(winIndex)) return;

        int errorCode;
        try {
            errorCode = Integer.parseInt(customMessage.getCode());
        } catch (NumberFormatException ignored) {
            return;
        }
        LogUtil.d(TAG, "onCustomMessage: winIndex=" + winIndex + " subIndex=" + channelId + " errorCode: " + errorCode);

        show();

        // 1002 shows the previous and next controls, 10000 hides the controls, and every other
        // listed code shows the error state with previous and next turned off.
        if (ErrorCodes.COMMON_ERROR_CODES.contains(errorCode)) {
            if (1002 == errorCode) {
                showPreviousNextControls();
            } else if (10000 == errorCode) {
                hidePlayControls();
            } else {
                previousNextVisible = false;
                showErrorState(errorCode, winIndex);
            }
        }
    }

    @Override
    public void onPlayStatusCallback(int winIndex, int channelId, PlayStatusType playStatus) {
        super.onPlayStatusCallback(winIndex, channelId, playStatus);
        if (!checkWinIndexHit(winIndex)) return;
        if (playStatus == PlayStatusType.eStreamPlayed) {
            if (checkWinIndexHit(winIndex, channelId)) {
                hidePlayControls();
            }
        }
    }

    @Deprecated
    public void postTalkTipVisible(boolean visible) {
        PlayExecutor.runOnMainThread(() -> setTalkTipVisible(visible));
    }

    /**
     * A new play request hides the debug label, the controls and then the whole overlay for this
     * window.
     */
    @Override public void onRequestPlay(int winIndex, int channelId) {
        super.onRequestPlay(winIndex, channelId);
        if (!checkWinIndexHit(winIndex)) return;
        if (modeText != null) modeText.setVisibility(GONE);
        hidePlayControls();
        hide();
    }

    private void hidePlayControls() {
        hideControlView();
    }

    public void showInfoText() {
        if (infoText != null) {
            infoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty info is shown as an empty string. The text view is made visible and the
     * overlay is shown even then.
     */
    public void setInfoText(String info) {
        LogUtil.i("V1.98.001", "BaseCustomView postInfo:" + info);
        if (infoText != null) {
            if (StringUtils.notNullNorEmpty(info) == false) {
                info = "";
            }
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(info);
            show();
        }
    }

    public void setCoverImg(Drawable drawable) {
        if (coverImage != null)
            coverImage.setImageDrawable(drawable);
    }

    public void clearCover() {
    }

    public void setSubCustomView(boolean value) {
        this.subView = value;
    }

    /**
     * Only showing the tip inflates it, so hiding before the first show does nothing. Starting the
     * animation happens together with resizing it, and updateLayout then applies the cell rules.
     */
    private void setTalkTipVisible(boolean visible) {
        if (visible)
            ensureTalkTipView();
        if (talkTipLayout != null) {
            talkTipVisible = visible;
            talkTipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                talkTipAnimation.start();
                updateTalkTipSize();
            } else {
                talkTipAnimation.stop();
            }
            updateLayout();
        }
    }

    public void setPlayManager(DMSSPlayManager playManager) {
        this.playManager = playManager;
    }

    public void setOnCustomOperateListener(BaseCustomView.OnCustomOperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * Reuses the retry cover. With previousNextVisible set, it shows the enabled states stored in
     * previousEnabled and nextEnabled and hides the status text; without it, it shows the prepared
     * tip instead.
     */
    public void showPreviousNextControls() {
        show();
        ensureControlView();

        this.playManager.setReserved(getWinIndex(), true);
        controlView.setVisibility(View.VISIBLE);
        if (previousNextVisible) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setEnabled(previousEnabled);
            nextButton.setEnabled(nextEnabled);
            statusText.setText("");
            statusText.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            statusText.setText(getContext().getResources().getString(PlayString.play_prepared_tip));
            statusText.setVisibility(View.VISIBLE);
        }
        // Tag 1002 sends a tap on this cover to the refresh branch of onClick.
        playButton.setTag(1002);
        playButton.setImageResource(PlayDrawable.cover_retry);
        postResizeControls(this.playManager.getSplitMode(), this.playManager.isWindowMax(getWinIndex()), true);
        updateLayout();
    }

    public void setPreviousAndNextButtonVisibility(boolean visible) {
        previousNextVisible = visible;
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_SURFACE_WINDOW;
    }

    @Override public String getKey() {
        return "common_custom_view";
    }

    public void setStreamModeVisible(boolean visible) {
        PlayExecutor.runOnMainThread(() -> setDebugInfoVisible(visible));
    }

    public void postUpdateModeText(boolean isMTS, String result) {
        PlayExecutor.runOnMainThread(() -> updateModeText(isMTS, result));
    }

    /**
     * Shows the overlay whenever visible is true, but changes the mode label only in debug mode.
     */
    private void setDebugInfoVisible(boolean visible) {
        if (visible) {
            show();
        }
        if (modeText != null && ProviderManager.getDMSSMainProvider().isDebugMode()) {
            modeText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setZoomLabel(String date) {
    }

    /** The window's time text after a frame step; like setZoomLabel, this overlay shows none. */
    public void refreshTimeText() {
    }

    /**
     * The window's play controls follow its stream again (PreviewFragment, after a privacy change
     * of a maximized window): a played stream hides them, as onPlayStatusCallback does.
     */
    public void refreshPlayState() {
        // Without a play manager the stream state cannot be read, so the controls are left
        // unchanged.
        if (playManager == null) {
            return;
        }
        // A sub view checks stream index 1 of the window, and the main view checks the window's
        // main stream.
        boolean played = subView ? playManager.isStreamPlayedAt(getWinIndex(), 1) : playManager.isStreamPlayed(getWinIndex());
        if (played) {
            hidePlayControls();
        }
    }
}
