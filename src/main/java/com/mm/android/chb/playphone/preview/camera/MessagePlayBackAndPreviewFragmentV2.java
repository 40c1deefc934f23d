/*
 * Plays back the recording linked to a message, and can switch to live preview, by relaying a
 * PlaybackPresenter's callbacks to the on-screen controls. initView looks up the layout's views
 * and hands them the presenter, initPlayerViews binds the play window, and callbacks for seeking,
 * time stamps, errors, talk, PTZ and fisheye touches update the top bar, bottom bar, seek bar and
 * popups. The presenter's screen mode (port or land) decides between portrait popups and landscape
 * bottom panels, and onConfigurationChanged stores the new mode before re-anchoring every control.
 * Shared state includes isSeeking, which mutes progress updates during a drag, the window origin
 * stored at the start of a fisheye gesture, and each child control's tag used as an attached flag.
 * Event-bus actions and two handlers, for countdown ticks and the landscape auto-hide, drive the
 * remaining changes.
 */
package com.mm.android.chb.playphone.preview.camera;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.chb.playmodule.helper.ErrorCodes;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayBottomConfigView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayColorChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayFloatView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayMessageBottomControlViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayMessageControlViewV2;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayPtzChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopMessageControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.chb.playphone.views.DoorLockDialogFragment;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.MessageSeekbarViewV2;
import com.mm.android.chb.playphone.views.TimeSelectPopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.PirPopWindow;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.Utils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.common.SyncPlayMode;
import com.galtedex.core.ui.timebar.TimeSpan;

import java.util.ArrayList;
import java.util.List;

import anim.ClipRect;

import kotlin.Pair;

import app.event3.ActionEvent;
import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import res.LayoutRes2;
import res.StringRes2;

import xi.ListenerHolder;
import xi.TimeBarState;

import play.ui.PlaySeekView;

/**
 * Generic over the presenter only to satisfy BasePlayFragment; initPresenter stores a
 * PlaybackPresenter, and the methods here cast mPresenter back to PlaybackPresenter or
 * PlayPresenter3 at each use, so whatever initPresenter stores must satisfy those casts.
 */
public class MessagePlayBackAndPreviewFragmentV2<T extends PlaybackPresenter> extends BasePlayFragment<T> implements CommonTitle.OnTitleClickListener, PlaySeekView, View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener {
    /** The play window's screen origin (x, y), taken at a fish-eye touch so touches are window-relative. */
    private int pendingCount;
    /**
     * Screen y of the play window; pendingCount holds the x. Both are refreshed only in
     * onFishEyeWindowUserClick and onFishEyeWindowUserMoveBegin, and the moving and move-end
     * callbacks reuse whatever those last stored, so a gesture has to begin before its moves are
     * translated against the right origin.
     */
    private int pendingWindowIndex;


    private static String TAG = "MessagePlayBackAndPreview";

    CommonTitle commonTitle;
    RelativeLayout playWindowLayout;
    RelativeLayout playWindowContainer;
    View extraContainer;
    /**
     * True from onStartTracking until 100 ms after onStopTracking; while set,
     * onSeekProgressChanged shows the time hint and onPlayerTimeAndStamp drops player time updates
     * so the thumb stays where the user drags it.
     */
    boolean isSeeking = false;

    /**
     * 全屏按钮
     */
    private View fullscreenButton;
    PlayBottomConfigView bottomConfigView;
    private PlayTopMessageControlView topControlView;

    /**
     * Kept across view destruction: onCreateView inflates it once and afterwards returns the same
     * instance, detaching it from any old parent first.
     */
    View rootView;

    private AppCompatTextView startTimeText;
    private AppCompatTextView endTimeText;
    private View zoomControlView;
    private PlayMessageBottomControlViewHor bottomControlView;

    private TextView timeHintText;
    private MessageSeekbarViewV2 seekBarView;
    private PlayChildControlView ptzChildView;
    private AppCompatImageView playButton;
    private AppCompatImageView backButton;

    private PlayMessageControlViewV2 messageControlView;
    PlayFloatLiteView floatLiteView;

    PTZPopWindow ptzPopWindow;
    PirPopWindow pirPopWindow;
    TimeSelectPopWindow rainBrushPopWindow;

    private PlayChildControlView colorControlView;
    private PlayChildControlView ptzControlView;
    private PlayFishEyeChildControlView fishEyeControlView;

    PlayBottomRainBrushViewHor rainBrushBottomView;
    PlayBottomPIRViewHor pirBottomView;

    DoorLockDialogFragment doorLockDialog;

    /**
     * Lets onStart skip the first start and restart playback only on each later start, after an
     * onStop.
     */
    private boolean isFirstStart = true;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment. It is handed to the top and bottom views in onSeekPosition and
     * onSeekEnd; message 3001 calls both views' tickCountdown with this handler, and 3002 runs
     * onSeekEnd.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3001:
                    topControlView.tickCountdown(this);
                    bottomControlView.tickCountdown(this);
                    break;
                case 3002:
                    onSeekEnd();
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Detaches one child control by id and clears its tag, which showChildControl reads as the
     * attached flag. Ids 1 and 3 detach the PTZ view, 19 the fisheye view, 5 whichever view
     * showChildControl last stored in ptzChildView (PTZ or colour), and 17 hides the preset float
     * mode and returns without touching a tag. On a reused pad layout in landscape the view lives
     * in bottomControlView rather than playWindowContainer, so removal targets that parent.
     */
    private void hideControlView(int id) {
        View view = null;
        switch (id) {
            case 1:
            case 3:
                view = ptzControlView;
                if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                    if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                        bottomControlView.removeView(ptzControlView);
                    } else {
                        playWindowContainer.removeView(ptzControlView);
                    }
                }
                else {
                    playWindowContainer.removeView(ptzControlView);
                }
                break;
            case 17: // preset
                floatLiteView.hideForMode(PlayFloatView.FloatMode.preset);
                return;
            case 19:
                view = fishEyeControlView;
                playWindowContainer.removeView(fishEyeControlView);
                break;
            // ptzChildView stays null until showChildControl has run once for a type from 1 to 7,
            // hence the null check.
            case 5:
                if(ptzChildView != null) {
                    if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                            bottomControlView.removeView(ptzChildView);
                        } else {
                            playWindowContainer.removeView(ptzChildView);
                        }
                    }
                    else {
                        playWindowContainer.removeView(ptzChildView);
                    }
                    view = ptzChildView;
                }
                break;
            default:
                break;
        }

        // Only a view that a case handled gets its tag set to false; an id with no matching case
        // leaves view null and nothing changes.
        if (view != null) {
            view.setTag(false);
        }
    }

    /**
     * Runs before any child control is shown and on every layout reset, so the PTZ, colour and
     * preset controls are cleared before a new one appears; the fisheye view (19) is not in this
     * list and is handled separately.
     */
    private void hideAllChildControls() {
        hideControlView(16);
        hideControlView(1);
        hideControlView(17);
        hideControlView(5);
        hideControlView(18);
    }

    /**
     * Sizes the play window container for the screen mode read from the presenter, so
     * setScreenMode must run before this. Portrait edits the existing params in place, pinning top
     * and bottom to the parent and using the presenter's player size as width and height;
     * landscape replaces them with MATCH_PARENT params pinned on all four sides. Nothing happens
     * while the fragment has no activity.
     */
    private void updatePlayWindowLayout() {
        if (getActivity() != null) {
            Pair<Integer, Integer> playerSize = ((PlaybackPresenter) mPresenter).getPlayerSize();
            ConstraintLayout.LayoutParams lp = null;

            ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) playWindowContainer.getLayoutParams();


            if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                lp = lp1;
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp. bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.width = playerSize.getFirst();
                lp.height = playerSize.getSecond();
            } else {
                lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            playWindowContainer.setLayoutParams(lp);
            playWindowContainer.invalidate();

            // Runs after the next layout pass so the measured sizes are final; it only logs the
            // container, player size and play window sizes for comparison.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    int layoutWidth = playWindowContainer.getMeasuredWidth();
                    int layoutHeight = playWindowContainer.getMeasuredHeight();
                    Pair<Integer, Integer> playerSize = ((PlaybackPresenter) mPresenter).getPlayerSize();
                    Log.d(TAG, "setPlayWindowLayout: " + layoutWidth + ", " + layoutHeight + " >> " +
                            playerSize.getFirst() + ", " + playerSize.getSecond() + " >> " +
                            playWindow.getMeasuredWidth() + ", " + playWindow.getMeasuredHeight());
                }
            });
        }
    }

    /**
     * Choices for showBottomView; in landscape the ptz and config values have no branch there and
     * leave the panels unchanged.
     */
    public enum BottomViewType {
        orginal, ptz, config, rainbrush, pir
    }

    /**
     * In portrait the config panel is hidden first, so only the config choice leaves it visible;
     * ptz, rainbrush and pir open their popup below topControlView and then fill it with
     * initContent, and orginal restores the default panel and leaves PTZ mode. In landscape,
     * orginal shows the normal bottom bar and hides the rain-brush and PIR panels, while rainbrush
     * and pir switch the bottom bar mode and reveal their own panel.
     */
    private void showBottomView(BottomViewType type) {
        if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
            bottomConfigView.setVisibility(View.GONE);
            switch (type) {
                case orginal:
                    bottomConfigView.showDefaultPanel();
                    ((PlaybackPresenter) mPresenter).exitPtzMode();
                    break;
                case ptz:
                    ptzPopWindow.showAsDropDown(topControlView);
                    ptzPopWindow.initContent(getActivity());
                    break;
                case config:
                    bottomConfigView.setVisibility(View.VISIBLE);
                    break;
                case rainbrush:
                    rainBrushPopWindow.showAsDropDown(topControlView);
                    rainBrushPopWindow.initContent(getActivity());
                    break;
                case pir:
                    pirPopWindow.showAsDropDown(topControlView);
                    pirPopWindow.initContent(getActivity());
                    break;
            }
        } else {
            switch (type) {
                case orginal:
                    bottomControlView.setVisibility(View.VISIBLE);
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.normal);
                    pirBottomView.setVisibility(View.GONE);
                    rainBrushBottomView.setVisibility(View.GONE);
                    break;
                case rainbrush:
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.rainbrush);
                    rainBrushBottomView.setVisibility(View.VISIBLE);
                    break;
                case pir:
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.pir);
                    pirBottomView.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    /**
     * Bound to the main looper; its one message, 3003, is queued with a 5000 ms delay by
     * onConfigurationChanged and onWindowSelected to auto-hide the landscape controls.
     */
    private final Handler landscapeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3003:
                    // The mode is checked again when the message fires, because the device may
                    // have rotated back to portrait during the delay, in which case nothing is
                    // hidden.
                    if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                        ClipRect.hideViews(getControlViewList());
                    }
                    break;
            }
        }
    };

    /**
     * Keeps the seek bar's play button and the standalone play button in the same selected state.
     */
    private void updatePlayBtn(boolean isPlay) {
        LogHelper.d(TAG, "updatePlayBtn, isPlayed:" + isPlay, null);
        seekBarView.setPlayBtnSelected(isPlay);
        playButton.setSelected(isPlay);
    }


    /**
     * Attaches the child control for type and tells it which control to show. Types 1 to 3 use the
     * PTZ view and 4 to 7 the colour view, both recorded in ptzChildView so hideControlView(5) can
     * remove them later; 19 attaches the fisheye view with params from updateLayout and returns;
     * 17 shows the preset float; any other type returns with everything hidden.
     */
    private void showChildControl(int type) {
        hideAllChildControls();

        PlayChildControlView childControlView = null;
        switch (type) {
            case 17: // preset
                floatLiteView.showForMode(PlayFloatView.FloatMode.preset);
                return;
            case 1:
            case 2:
            case 3:
                // The tag is the attached flag, so a view already attached is not added again.
                // Removing it from the target parent right before addView keeps it from appearing
                // twice in that parent.
                if (!(Boolean) ptzControlView.getTag()) {
                    if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                            bottomControlView.removeView(this.ptzControlView);
                            bottomControlView.addView(this.ptzControlView, ptzControlView.getViewParams());
                        } else {
                            playWindowContainer.removeView(ptzControlView);
                            playWindowContainer.addView(ptzControlView, ptzControlView.getViewParams());
                        }
                    }
                    else {
                        playWindowContainer.removeView(ptzControlView);
                        playWindowContainer.addView(ptzControlView, ptzControlView.getViewParams());
                    }
                    ptzControlView.setTag(true);
                }
                childControlView = ptzControlView;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (!(Boolean) colorControlView.getTag()) {
                    if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                            bottomControlView.removeView(this.colorControlView);
                            bottomControlView.addView(this.colorControlView, colorControlView.getViewParams());
                        } else {
                            playWindowContainer.removeView(colorControlView);
                            playWindowContainer.addView(colorControlView, colorControlView.getViewParams());
                        }
                    }
                    else {
                        playWindowContainer.removeView(colorControlView);
                        playWindowContainer.addView(colorControlView, colorControlView.getViewParams());
                    }
                    colorControlView.setTag(true);
                }
                childControlView = colorControlView;
                break;
            case 19:
                if (!(Boolean) fishEyeControlView.getTag()) {
                    playWindowContainer.removeView(fishEyeControlView);
                    playWindowContainer.addView(fishEyeControlView, fishEyeControlView.updateLayout(type));
                    fishEyeControlView.setTag(true);
                }
                // setControlType runs even when the fisheye view was already attached, so a new
                // fisheye type updates the existing view; ptzChildView is left as it was.
                fishEyeControlView.setControlType(type);
                return;
            default:
                return;
        }

        // Only PTZ and colour types reach this point, so ptzChildView never holds the fisheye
        // view.
        this.ptzChildView = childControlView;
        ptzChildView.setControlType(type);
    }

    /**
     * Places the back button at the parent's top-left: 54 dp start and 26 dp top in landscape, 12
     * dp start and no top margin in portrait, converted with DisplayUtil.dp2px. It reads the
     * presenter's screen mode, so it must run after setScreenMode.
     */
    private void layoutBackButton(Activity activity) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        PlayHelper.ScreenMode screenMode = ((PlaybackPresenter) mPresenter).getScreenMode();
        int marginStart;
        int marginTop;
        if (screenMode == PlayHelper.ScreenMode.land) {
            marginStart = 54;
            marginTop = 26;
        } else {
            marginStart = 12;
            marginTop = 0;
        }
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = DisplayUtil.dp2px(activity, marginTop);
        layoutParams.leftMargin = DisplayUtil.dp2px(activity, marginStart);
        backButton.setLayoutParams(layoutParams);
    }

    /**
     * Moves the message controls by swapping constraints: in landscape their bottom aligns with
     * the fullscreen button and their start with the back button; in portrait their top aligns
     * with the back button and their end with the parent. Each branch sets the two anchors it does
     * not use to UNSET so constraints from the other mode do not linger.
     */
    private void layoutMessageControl(Activity activity) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageControlView.getLayoutParams();
        PlayHelper.ScreenMode screenMode = ((PlaybackPresenter) mPresenter).getScreenMode();
        if (screenMode == PlayHelper.ScreenMode.land) {
            layoutParams.bottomToBottom = IdRes2.play_iv_full_screen;
            layoutParams.startToStart = IdRes2.play_iv_back;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        } else {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = IdRes2.play_iv_back;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        messageControlView.setLayoutParams(layoutParams);
    }

    /**
     * Landscape puts the zoom control right of the back button, 20 dp start and 23 dp from the
     * top; portrait pins it to the parent's bottom-left, 11 dp start and 56 dp up, left of the
     * fullscreen button. All five constraint fields and three margins are written in both
     * branches, so nothing from the previous orientation survives. Margins go through Utils.dp2px
     * rather than DisplayUtil.dp2px.
     */
    private void layoutZoomControl(Activity activity) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) zoomControlView.getLayoutParams();
        PlayHelper.ScreenMode screenMode = ((PlaybackPresenter) mPresenter).getScreenMode();
        int marginStart;
        int marginTop;
        int marginBottom;
        int bottomToBottom;
        int topToTop;
        int leftToRight;
        int rightToLeft;
        int leftToLeft;
        if (screenMode == PlayHelper.ScreenMode.land) {
            marginStart = 20;
            marginTop = 23;
            marginBottom = 0;
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            leftToRight = IdRes2.play_iv_back;
            rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        } else {
            marginStart = 11;
            marginTop = 0;
            marginBottom = 56;
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            topToTop = ConstraintLayout.LayoutParams.UNSET;
            leftToRight = ConstraintLayout.LayoutParams.UNSET;
            rightToLeft = IdRes2.play_iv_full_screen;
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        layoutParams.leftToRight = leftToRight;
        layoutParams.bottomToBottom = bottomToBottom;
        layoutParams.rightToLeft = rightToLeft;
        layoutParams.topToTop = topToTop;
        layoutParams.leftToLeft = leftToLeft;
        layoutParams.leftMargin = Utils.dp2px(activity, marginStart);
        layoutParams.topMargin = Utils.dp2px(activity, marginTop);
        layoutParams.bottomMargin = Utils.dp2px(activity, marginBottom);
        zoomControlView.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the fullscreen button at the parent's bottom-right, with 56 dp end and 24 dp bottom
     * margins in landscape and 22 dp and 60 dp in portrait. The seek bar, message and zoom layouts
     * anchor to this button's id, so moving it moves them too.
     */
    private void layoutFullscreenButton(Activity activity) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fullscreenButton.getLayoutParams();
        PlayHelper.ScreenMode screenMode = ((PlaybackPresenter) mPresenter).getScreenMode();
        int marginEnd;
        int marginBottom;
        if (screenMode == PlayHelper.ScreenMode.land) {
            marginEnd = 56;
            marginBottom = 24;
        } else {
            marginEnd = 22;
            marginBottom = 60;
        }
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomMargin = DisplayUtil.dp2px(activity, marginBottom);
        layoutParams.rightMargin = DisplayUtil.dp2px(activity, marginEnd);
        fullscreenButton.setLayoutParams(layoutParams);
    }

    /**
     * The seek bar always sits above the fullscreen button; landscape spans from the play window
     * container's left to the fullscreen button's right with a 14 dp bottom margin, while portrait
     * spans the parent with 13 dp end and 19 dp bottom margins.
     */
    private void layoutSeekBar(Activity activity) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) seekBarView.getLayoutParams();
        PlayHelper.ScreenMode screenMode = ((PlaybackPresenter) mPresenter).getScreenMode();
        int leftToLeft;
        int marginEnd;
        int marginBottom;
        if (screenMode == PlayHelper.ScreenMode.land) {
            leftToLeft = IdRes2.play_window_container;
            marginEnd = 0;
            marginBottom = 14;
            layoutParams.rightToRight = IdRes2.play_iv_full_screen;
        } else {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            marginEnd = 13;
            marginBottom = 19;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        layoutParams.leftToLeft = leftToLeft;
        layoutParams.bottomToTop = IdRes2.play_iv_full_screen;
        layoutParams.bottomMargin = DisplayUtil.dp2px(activity, marginBottom);
        // A zero end margin is set straight to 0 px without going through the conversion.
        layoutParams.rightMargin = marginEnd == 0 ? 0 : DisplayUtil.dp2px(activity, marginEnd);
        seekBarView.setLayoutParams(layoutParams);
    }

    /**
     * Resets the panels through onLayoutChanged, then applies the mode: landscape hides the title
     * bar except on reused pad layouts and tells the bottom bar whether the view is preview;
     * portrait reapplies switchPlaybackView for the current view type, which also lays out the top
     * and bottom bars again for the new window width.
     */
    private void refreshLayout() {
        onLayoutChanged();
        PlayHelper.ScreenMode screenMode = ((PlaybackPresenter) mPresenter).getScreenMode();
        if (screenMode == PlayHelper.ScreenMode.land) {
            if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                commonTitle.setVisibility(View.GONE);
            }
            bottomControlView.setPreviewMode(((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview);
        } else {
            switchPlaybackView(((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview);
        }
    }

    private void showFullscreenButton() {
        fullscreenButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new list on each call holding the five overlay controls that ClipRect hides, shows
     * and resets as a group.
     */
    private List<View> getControlViewList() {
        List<View> controlViewList = new ArrayList<>();
        controlViewList.add(backButton);
        controlViewList.add(seekBarView);
        controlViewList.add(zoomControlView);
        controlViewList.add(fullscreenButton);
        controlViewList.add(messageControlView);
        return controlViewList;
    }

    /**
     * Looks up the layout's views and hands each one the presenter, so mPresenter must already
     * exist. The PTZ, colour and fisheye child controls are not in the layout: they are created
     * here and stay detached until showChildControl adds them. The fragment itself listens for
     * clicks on the fullscreen, back and play buttons and for seek events from the seek bar.
     */
    private void initPlayViews(View view) {
        extraContainer = view.findViewById(IdRes2.extra_container);

        this.topControlView = (PlayTopMessageControlView) view.findViewById(IdRes2.top_control_view);
        topControlView.setPresenter( (PlaybackPresenter)mPresenter);

        playWindowLayout = (RelativeLayout) view.findViewById(IdRes2.play_window_layout);
        bottomControlView = (PlayMessageBottomControlViewHor)
                view.findViewById(IdRes2.bottom_control_view);
        bottomControlView.setPresenter((PlaybackPresenter)mPresenter);

        bottomConfigView = (PlayBottomConfigView) view.findViewById(IdRes2.bottom_config_view);
        bottomConfigView.setPresenter((PlayPresenter3) mPresenter);



        playWindowContainer =  (RelativeLayout) view.findViewById(IdRes2.play_window_container);

        // Needs playWindowContainer, found just above, plus the presenter's screen mode and player
        // size.
        updatePlayWindowLayout();

        fullscreenButton = view.findViewById(IdRes2.play_iv_full_screen);
        fullscreenButton.setOnClickListener(this);
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(DisplayUtil.dp2px(getActivity(), 30))
                .build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        shapeDrawable.setTint(Color.parseColor("#2a292e"));
        shapeDrawable.setPaintStyle(Paint.Style.FILL);

        seekBarView = (MessageSeekbarViewV2) view.findViewById(IdRes2.seek_bar_view);
        seekBarView.addListener(this);
        seekBarView.setPresenter((PlaybackPresenter) mPresenter);



        floatLiteView = (PlayFloatLiteView) view.findViewById(IdRes2.float_lite_view);
        floatLiteView.setPresenter((PlayPresenter3) mPresenter);

        ptzControlView = new PlayPtzChildControlView(getActivity());
        ptzControlView.setPresenter((PlayPresenter3) mPresenter);

        colorControlView = new PlayColorChildControlView(getActivity());
        colorControlView.setPresenter((PlayPresenter3) mPresenter);

        fishEyeControlView = new PlayFishEyeChildControlView(getActivity());
        fishEyeControlView.setPresenter((PlayPresenter3) mPresenter);

        pirBottomView = (PlayBottomPIRViewHor) view.findViewById(IdRes2.pir_bottom_view);
        pirBottomView.setPresenter((PlayPresenter3)mPresenter);

        rainBrushBottomView = (PlayBottomRainBrushViewHor) view.findViewById(IdRes2.rain_brush_bottom_view);
        rainBrushBottomView.setPresenter((PlayPresenter3)mPresenter);

        timeHintText = (TextView) view.findViewById(IdRes2.time_hint_text);

        messageControlView = (PlayMessageControlViewV2) view.findViewById(IdRes2.message_control_view);
        messageControlView.setPresenter((PlaybackPresenter) mPresenter);

        backButton = (AppCompatImageView) view.findViewById(IdRes2.play_iv_back);
        backButton.setOnClickListener(this);

        playButton = (AppCompatImageView) view.findViewById(IdRes2.play_iv_play);
        playButton.setOnClickListener(this);
    }

    private void initTimeViews(View view) {
        zoomControlView = view.findViewById(IdRes2.zoom_control_view);
        startTimeText = (AppCompatTextView) view.findViewById(IdRes2.start_time_text);
        endTimeText = (AppCompatTextView) view.findViewById(IdRes2.end_time_text);
    }

    /**
     * The factory may return null, in which case the field stays null; setSeekVisible and
     * onSeekStream check for that before use. Dismissing the popup resets the layout and then
     * calls release on it.
     */
    private void initPirPopWindow() {
        pirPopWindow = (PirPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.pir, true, null);
        if (pirPopWindow != null) {
            pirPopWindow.setPresenter((PlayPresenter3) mPresenter);
            pirPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onLayoutChanged();
                    pirPopWindow.release();
                }
            });
        }
    }

    private void initExtraViews(View view) {
    }

    /**
     * Dismissing the PTZ popup runs onLayoutChanged, which also leaves PTZ mode and restores the
     * default bottom panel.
     */
    private void initPtzPopWindow() {
        ptzPopWindow = (PTZPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
        if (ptzPopWindow != null) {
            ptzPopWindow.setPresenter((PlayPresenter3)mPresenter);
            ptzPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onLayoutChanged();
                }
            });
        }
    }

    /**
     * Same pattern for the rain-brush time popup: created through the factory, given the
     * presenter, and reset to the default layout on dismiss.
     */
    private void initRainBrushPopWindow() {
        rainBrushPopWindow = (TimeSelectPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true, null);
        if (rainBrushPopWindow != null) {
            rainBrushPopWindow.setPresenter((PlayPresenter3)mPresenter);
            rainBrushPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onLayoutChanged();
                }
            });
        }
    }

    /**
     * Picks pad or phone icons from isReusePad, hides the right title action and routes title
     * clicks to onCommonTitleClick; pad layouts also get a black title background and the pad text
     * colour.
     */
    private void initTitle3(View view) {
        commonTitle = (CommonTitle) view.findViewById(IdRes2.common_title);
        commonTitle.initView(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_back_icon_pad : DrawableRes2.title_back_icon, ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_right_icon_pad : DrawableRes2.title_right_icon, StringRes2.playback_title);
        commonTitle.setVisibleRight(View.GONE);
        commonTitle.setTitleEnabled(false, 3);
        commonTitle.setOnTitleClickListener(this);
        if(ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            commonTitle.setBackgroundColor(Color.BLACK);
            commonTitle.setTextColorCenter(ColorRes2.title_text_color_pad);
        }
    }

    /**
     * Arguments are set only for a non-null bundle; initPlayerViews treats missing arguments as a
     * single-window binding.
     */
    public static MessagePlayBackAndPreviewFragmentV2 newInstance(Bundle bundle) {
        MessagePlayBackAndPreviewFragmentV2 fragment = new MessagePlayBackAndPreviewFragmentV2<>();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDeviceChanged(Device device, int channelId) {

    }

    /**
     * Creates the door-lock dialog once and reuses it on later calls, showing it through
     * getFragmentManager with an empty tag.
     */
    @Override
    public void onSeekStart() {
        if (doorLockDialog == null) {
            doorLockDialog = new DoorLockDialogFragment();
            doorLockDialog.setPresenter((PlayPresenter3)mPresenter);
        }
        doorLockDialog.show(getFragmentManager(), "");
    }

    public void refreshSeekBar() {
        seekBarView.resetProgress();
    }

    /**
     * Switches between live preview and playback: records the view type in the presenter, sets the
     * title, and lays out the top and bottom bars for the window width. The layout family is
     * chosen in order: device type 1 uses the door layout, otherwise dual-channel mode uses the
     * L26C26 layout, otherwise the CCTV layout; the flag passed is false for preview and true for
     * playback. The seek bar is visible only in playback.
     */
    public void switchPlaybackView(boolean isPreview) {
        if (isPreview) {
            ((PlaybackPresenter) mPresenter).setViewType(AppConstant.ViewType.preview);
            commonTitle.setTitleCenter(StringRes2.preview_title);
            if(((PlaybackPresenter)mPresenter).getDeviceType2()==1) {
                topControlView.layoutDoorPlayback(false,UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToDoorPlaybackMode(false,UIUtils.getWindowWidth(getActivity()));
            }
            else {
                if(((PlaybackPresenter) mPresenter).isDualChannelMode()) {
                    topControlView.layoutL26C26Playback(false, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackLayout(false, UIUtils.getWindowWidth(getActivity()));
                }
                else {
                    topControlView.layoutCctvPlayback(false, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackMode(false, UIUtils.getWindowWidth(getActivity()));
                }
            }
            seekBarView.setVisibility(View.GONE);

        } else {
            ((PlaybackPresenter) mPresenter).setViewType(AppConstant.ViewType.playback);
            commonTitle.setTitleCenter(StringRes2.playback_title);
            if(((PlaybackPresenter)mPresenter).getDeviceType2()==1) {
                topControlView.layoutDoorPlayback(true,UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToDoorPlaybackMode(true,UIUtils.getWindowWidth(getActivity()));
            }
            else {
                if(((PlaybackPresenter) mPresenter).isDualChannelMode()) {
                    topControlView.layoutL26C26Playback(true, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackLayout(true, UIUtils.getWindowWidth(getActivity()));
                }
                else {
                    topControlView.layoutCctvPlayback(true, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
                }
            }
            seekBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors the presenter's talk state onto the message control's talk button; also used as a
     * refresh after layout, sound and talk changes.
     */
    @Override
    public void onTalkStart() {
        messageControlView.setTalkSelected(((PlaybackPresenter) mPresenter).isTalking());
    }

    /**
     * Resets the countdowns of both bars, passing the same messageHandler that onSeekPosition gave
     * them.
     */
    @Override
    public void onSeekEnd() {
        topControlView.resetCountdown(messageHandler);
        bottomControlView.resetCountdown(messageHandler);
    }

    /**
     * Syncs the stream icons first, then lays out both bars again with the flag, using the same
     * door, L26C26 or CCTV choice as switchPlaybackView.
     */
    @Override
    public void setSeekControlsEnabled(boolean enable) {
        onSeekCancel();
        if(((PlaybackPresenter)mPresenter).getDeviceType2()==1) {
            topControlView.layoutDoorPlayback(enable,UIUtils.getWindowWidth(getActivity()));
            bottomControlView.changeToDoorPlaybackMode(enable,UIUtils.getWindowWidth(getActivity()));
        }
        else {
            if(((PlaybackPresenter) mPresenter).isDualChannelMode()) {
                topControlView.layoutL26C26Playback(enable, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToCctvPlaybackLayout(enable, UIUtils.getWindowWidth(getActivity()));
            }
            else {
                topControlView.layoutCctvPlayback(enable, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToCctvPlaybackMode(enable, UIUtils.getWindowWidth(getActivity()));
            }
        }
    }

    @Override
    public void setPtzVisible(boolean isVisible) {
    }

    /**
     * Forwards the flag to the PIR on-selection of both the popup and the landscape panel; the
     * popup is skipped when the factory returned none.
     */
    @Override
    public void setSeekVisible(boolean isVisible) {
        if(pirPopWindow != null) {
            pirPopWindow.setPirOnSelected(isVisible);
        }
        pirBottomView.setPirOnSelected(isVisible);
    }

    @Override
    public void setPreviewEnabled(boolean enable) {

    }

    /**
     * Starts a countdown of time on both bars, each given messageHandler, whose 3001 messages then
     * call tickCountdown.
     */
    @Override
    public void onSeekPosition(int time) {
        topControlView.startCountdown(time, messageHandler);
        bottomControlView.startCountdown(time, messageHandler);
    }

    /**
     * Code 1000 reaches the base class with an empty message, so no error text goes with that
     * code; other codes keep their message.
     */
    @Override
    public void onFileSelected(int index, int type, int errorCode, String errorMsg) {
        super.onFileSelected(index, type, errorCode, errorCode == 1000 ? "" : errorMsg);
    }

    /**
     * Only recomputes the play window layout.
     */
    @Override
    public void onSeekReset() {
        updatePlayWindowLayout();
    }

    /** The favourite popup of the live screens; the message screen has none. */
    @Override
    public void onWindowFocus(int realPosition) {
    }

    public void onWindowChanged(int selectedIndex, int windowCount) {

    }

    /**
     * After the base handling, a refresh click asks the presenter to set that window's play state
     * and a replay click toggles play and pause; other click types get only the base behaviour.
     */
    @Override
    public void onWindowClicked(int index, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClicked(index, type);
        if(type == WindowOperationDispatcher.WinClickType.refresh) {
            ((PlaybackPresenter)mPresenter).setWindowPlayState(index);
        }
        else if(type == WindowOperationDispatcher.WinClickType.replay) {
            ((PlaybackPresenter)mPresenter).togglePlayPause();
        }
    }

    /**
     * Hands the arguments to the presenter before choosing a layout, because the device type and
     * dual-channel mode read next come from that data. All three layout families start in the
     * playback form (true).
     */
    @Override
    protected void initPlayerData() {
        ((PlaybackPresenter) mPresenter).dispatchBundleData(getArguments());
        if(((PlaybackPresenter)mPresenter).getDeviceType2()==1) {
            topControlView.layoutDoorPlayback(true,UIUtils.getWindowWidth(getActivity()));
            bottomControlView.changeToDoorPlaybackMode(true,UIUtils.getWindowWidth(getActivity()));
        }
        else {
            if(((PlaybackPresenter) mPresenter).isDualChannelMode()) {
                topControlView.layoutL26C26Playback(true, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToCctvPlaybackLayout(true, UIUtils.getWindowWidth(getActivity()));
            }
            else {
                topControlView.layoutCctvPlayback(true, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToCctvPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
            }
        }
    }

    @Override
    public void onChannelTitleChanged(int index, String title) {

    }

    /**
     * Binds the play window with sizes chosen from the arguments: a path key gives bindWindow(1,
     * 1); linkChannelNums with more than one entry gives bindWindow(4, 4); anything else,
     * including no arguments, gives bindWindow(1, 1). Example: linkChannelNums {3, 7} binds 4, 4,
     * while {3} or a null array binds 1, 1. Freeze mode is then enabled and the window count set
     * to 1 with -1 as the second argument.
     */
    @Override
    protected void initPlayerViews(View view) {
        if(getArguments() != null && getArguments().containsKey("path")) {
            ((PlaybackPresenter) mPresenter).bindWindow(1, 1, playWindow);
        } else if(getArguments() != null && getArguments().containsKey("linkChannelNums")){
            int[] linkNums = getArguments().getIntArray("linkChannelNums");
            if(linkNums != null && linkNums.length>1) {
                ((PlaybackPresenter) mPresenter).bindWindow(4, 4, playWindow);
            }
            else {
                ((PlaybackPresenter) mPresenter).bindWindow(1, 1, playWindow);
            }
        } else {
            ((PlaybackPresenter) mPresenter).bindWindow(1, 1, playWindow);
        }
        ((PlaybackPresenter) mPresenter).setFreezeMode(true);
        ((PlaybackPresenter) mPresenter).setWindowCount(1, -1);
    }

    /**
     * After the base handling, the PTZ mode flag drives the message control's mute button
     * selection.
     */
    @Override
    public void onPtzChanged(boolean mode) {
        super.onPtzChanged(mode);
        messageControlView.setMuteSelected(mode);
    }

    /**
     * Returns every panel to its default: the original bottom view, no child controls and PTZ mode
     * off, then syncs the PTZ, stream, PIR and talk states again and finally calls onPlayerClosed.
     * Popup dismiss listeners, refreshLayout, stopPlayback and several event actions rely on this
     * as their reset.
     */
    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        showBottomView(BottomViewType.orginal);
        hideAllChildControls();
        ((PlaybackPresenter) mPresenter).exitPtzMode();
        onPtzChanged(((PlaybackPresenter) mPresenter).isPtzOn());
        topControlView.refreshStreamState();
        bottomControlView.resetControls();
        pirBottomView.clearSelection();
        onTalkStart();
        onPlayerClosed();
    }

    /**
     * Shows the dragged time only during a user drag. curSeconds is multiplied by 1000 into
     * milliseconds before formatting as HH:mm:ss, so 90 becomes 90000 ms.
     */
    @Override
    public void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser, long curSeconds) {
        if (isSeeking) {
            String time = TimeUtils.long2String(curSeconds * 1000L, "HH:mm:ss");
            showTimeHint(time);
        }
    }

    /**
     * Seeks the presenter to the released position, then clears isSeeking and hides the hint 100
     * ms later on handler; until that runnable runs, onPlayerTimeAndStamp still returns early, so
     * a stale player time does not move the thumb right after release.
     */
    @Override
    public void onStopTracking(SeekBar seekBar, long curSeconds, int windowIndex) {
        LogUtil.d(TAG, "onStopTrackingTouch, curSeconds:" + curSeconds + ", winIndex:" + windowIndex);
        ((PlaybackPresenter) mPresenter).seekPlayback(curSeconds);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSeeking = false;
                timeHintText.setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * Sets the text on every call but changes visibility only when the hint is not already
     * visible.
     */
    private void showTimeHint(String timeHint) {
        timeHintText.setText(timeHint);
        if (timeHintText.getVisibility() != View.VISIBLE) {
            timeHintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the window and reports a record query error, building the text from the error
     * string plus "-device-channel" when both are known. Codes map as: 201 becomes 1005, 8001 and
     * -2147483624 report 8001, 8003 passes through, and anything else becomes 8002. When the
     * window has a sub channel, onFileSelected also runs with type 1. The fullscreen button is
     * shown afterwards in every case.
     */
    @Override
    public void onSeekDateChanged(int winIndex, int errorCode, int channelId) {
        LogHelper.d(TAG, "enter PlaybackFragment.notifyQueryRecordResult, winIndex:" + winIndex + ", result:" + errorCode + ", channelId:" +
                channelId, null);
        ((PlaybackPresenter) mPresenter).refreshWindow(winIndex);
        String errorDesc = ProviderManager.getDMSSMainProvider().getErrorStr(getActivity(), errorCode, "");

        WindowInfo windowInfo = ((PlaybackPresenter) mPresenter).getWindowInfo(winIndex);
        if(windowInfo != null) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            Channel channel = PlayHelper.getWindowChannel(windowInfo);
            if (device != null && channel != null) {
                errorDesc = errorDesc + "-" + device.getDeviceName() + "-" + channel.getName();
            }
        }
        boolean hasSubChannel = false;
        if(windowInfo != null && windowInfo.getSubChannel() != null) {
            hasSubChannel = true;
        }
        // Example: errorCode 201 is rewritten to 1005, and both onStreamError and, with a sub
        // channel, onFileSelected receive 1005.
        if (201 == errorCode) {
            errorCode = 1005;
            onStreamError(winIndex, 1005, errorDesc);
            if(hasSubChannel) {
                onFileSelected(winIndex, 1, errorCode, errorDesc);
            }
        } else if (8001 == errorCode || -2147483624 == errorCode) {
            // In this branch onStreamError gets 8001 while onFileSelected gets the incoming code
            // unchanged, which is -2147483624 when that value arrived.
            onStreamError(winIndex, 8001, errorDesc);
            if(hasSubChannel) {
                onFileSelected(winIndex, 1, errorCode, errorDesc);
            }
        } else if (8003 == errorCode) {
            onStreamError(winIndex, errorCode, errorDesc);
            if(hasSubChannel) {
                onFileSelected(winIndex, 1, errorCode, errorDesc);
            }
        } else {
            errorCode = 8002;
            onStreamError(winIndex, errorCode, errorDesc);
            if(hasSubChannel) {
                onFileSelected(winIndex, 1, errorCode, errorDesc);
            }
        }
        showFullscreenButton();
    }

    /**
     * Entering fullscreen leaves PTZ mode; leaving it clears the fisheye control's selection. Both
     * bars' fisheye buttons then mirror the fullscreen state.
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        super.onFullScreenChanged(isFullScreen);
        if(isFullScreen) {
            ((PlaybackPresenter) mPresenter).exitPtzMode();
        }

        if(!isFullScreen) {
            if(fishEyeControlView != null)
                fishEyeControlView.clearSelection();
        }
        topControlView.setFisheyeSelected(isFullScreen);
        bottomControlView.setFishEyeSelected(isFullScreen);
    }

    /**
     * Returns playTime from the base class unchanged.
     */
    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    @Override
    public void applySyncMode(SyncPlayMode syncMode) {

    }

    /**
     * Preview stops every window and talk, then resets the layout; playback instead resets the
     * stream, calls onPlayerClosed and refreshes the windows.
     */
    @Override
    protected void stopPlayback() {
        if (((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview) {
            ((PlaybackPresenter) mPresenter).stopAllWindows();
            ((PlaybackPresenter) mPresenter).stopTalk();
            onLayoutChanged();
        } else {
            onStreamReset();
            onPlayerClosed();
            ((PlaybackPresenter)mPresenter).refreshWindows();
        }
    }

    /**
     * Creates a PlaybackPresenter bound to this fragment and its context; the rest of the fragment
     * casts mPresenter back to that type.
     */
    @Override
    protected void initPresenter() {
        mPresenter = (T) new PlaybackPresenter(this, getContext());
    }

    /**
     * Order matters: the time views are looked up before anything lays them out, the play views
     * need mPresenter for their setPresenter calls, and the three popups are built last from
     * mPopWindowFactory with the presenter already in place.
     */
    @Override
    protected void initView(View view) {
        LogUtil.d(TAG, "initView is enter");
        super.initView(view);
        initTitle3(view);
        initTimeViews(view);
        initPlayViews(view);
        initExtraViews(view);
        refreshConfiguration();
        initPtzPopWindow();
        initRainBrushPopWindow();
        initPirPopWindow();
    }

    /**
     * Ignores progress for windows other than the selected one; otherwise moves the seek bar to
     * the presenter's progress for that window and shows the fullscreen button.
     */
    @Override
    public void onSeekSpeed(int winIndex) {
        if (winIndex != ((PlaybackPresenter) mPresenter).getSelectedIndex()) {
            return;
        }
        seekBarView.setPlaybackProgress(((PlaybackPresenter) mPresenter).getProgress(winIndex));
        showFullscreenButton();
    }

    /**
     * Marks the stream switch on both bars as selected when the presenter's dispatch mode is the
     * sub stream.
     */
    @Override
    public void onSeekCancel() {
        topControlView.setStreamSwitchSelected(((PlaybackPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        bottomControlView.setStreamIcon(((PlaybackPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
    }

    /**
     * The play state comes from the presenter rather than from status, so status only appears in
     * the log.
     */
    @Override
    public void onSeekTimeChanged(int winIndex, int status) {
        boolean isPlayed = ((PlaybackPresenter) mPresenter).isPlaying();
        updatePlayBtn(isPlayed);
        ((PlaybackPresenter) mPresenter).updateWindowPlayState(winIndex, isPlayed);

        seekBarView.setPlayBtnSelected(isPlayed);
        LogHelper.d(TAG, "notifyPlayStatusChanged, winIndex:" + winIndex + ", status:" + status, null);
    }

    /**
     * Runs the base handling, then posts the rest to handler. Every code first records the window
     * as playing only when errorCode is 1000; -2147483269 stops right there. 1000 notifies the
     * ListenerHolder listener if one is set, 1003 stops, closes and resets, 1004 and 1005 only
     * stop the window, and 1006 and 1007 do nothing further.
     */
    @Override
    public void onTimeChanged(int winIndex, int cellIndex, int errorCode) {
        LogHelper.d(TAG, "notifyPlayResult, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
        super.onTimeChanged(winIndex, cellIndex, errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((PlaybackPresenter) mPresenter).updateWindowPlayState(winIndex, errorCode == 1000);
                if (errorCode == -2147483269) {
                    return;
                }
                switch (errorCode){
                    case 1000: {
                        ListenerHolder.Listener listener = ListenerHolder.listener;
                        if (listener != null) listener.onEvent();
                    }
                    break;
                    // Only an active window is handled: its cell is released, the listener
                    // notified, the player closed and the stream reset, and the play button
                    // hidden.
                    case 1001: {
                        if (((PlaybackPresenter) mPresenter).isWindowActive(winIndex)) {
                            ((PlaybackPresenter) mPresenter).releaseCell(winIndex, cellIndex);
                            ListenerHolder.Listener listener = ListenerHolder.listener;
                            if (listener != null) listener.onEvent();
                            onPlayerClosed();
                            onStreamReset();
                            if(playButton != null) {
                                playButton.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    // Resets everything for this window and records 1002 as its state.
                    // onStreamReset runs only when the next/last view exists.
                    case 1002: {
                        onPlayerClosed();
                        if (playNextLastView != null) {
                            playNextLastView.setPlaying(false);
                            onStreamReset();
                        }
                        if (seekBarView != null) {
                            seekBarView.resetProgress();
                        }
                        if(playButton != null) {
                            playButton.setVisibility(View.GONE);
                        }
                        ((PlaybackPresenter) mPresenter).clearWindowState(winIndex);
                        ((PlaybackPresenter) mPresenter).updateWindowState(winIndex, 1002);
                        break;
                    }
                    case 1003:
                        ((PlaybackPresenter) mPresenter).stop(winIndex);
                        onPlayerClosed();
                        onStreamReset();
                        break;
                    case 1004:
                    case 1005:
                        ((PlaybackPresenter) mPresenter).stop(winIndex);
                        break;
                    case 1006:
                    case 1007:
                        break;
                    // Other codes act only when they are in ErrorCodes.PRIMARY_DEVICE_CODES and
                    // the window is cloud-offline with player info: the window is stopped, marked
                    // as an offline device, and its play state set again.
                    default: {
                        if(ErrorCodes.PRIMARY_DEVICE_CODES.contains(errorCode)){
                            WindowInfo windowInfo = ((PlaybackPresenter) mPresenter).getWindowInfo(winIndex);
                            boolean isCloudOffline = PlayHelper.isWindowCloudOffline(windowInfo);
                            if(isCloudOffline) {
                                PlayerWindowInfo playerWindowInfo = windowInfo.getPlayerWindowInfo();
                                if(playerWindowInfo != null) {
                                    ((PlaybackPresenter) mPresenter).stop(winIndex);
                                    playerWindowInfo.setOfflineDevice(true);
                                    ((PlaybackPresenter) mPresenter).setWindowPlayState(winIndex);
                                }
                            }
                        }

                    }
                    break;
                }
            }
        });
    }

    /**
     * isSeeking is set before the presenter is told a seek began, so time updates arriving during
     * the drag are dropped.
     */
    @Override
    public void onStartTracking(SeekBar seekBar, long curSeconds) {
        LogUtil.d(TAG, "onStartTrackingTouch, curSeconds:" + curSeconds);
        isSeeking = true;
        ((PlaybackPresenter) mPresenter).beginSeek();
    }

    /**
     * Forwards the stream flag to both bars' mute buttons and to the PIR off-selection of the
     * popup, if created, and of the landscape panel.
     */
    @Override
    public void onSeekStream(String type, boolean streamType) {
        topControlView.setMuteSelected(type, streamType);
        bottomControlView.setMuteSelected(type, streamType);
        if(pirPopWindow != null)
            pirPopWindow.setPirOffSelected(streamType);
        pirBottomView.setPirOffSelected(streamType);
    }

    @Override
    public void onWindowsUpdated(List<Integer> windowIndexes, String playUrl) {

    }

    /**
     * Handled only in landscape: the result mode is stored in the presenter, and
     * onConfigurationChanged reapplies it on the next switch to landscape. An unchanged mode
     * returns early; a toast appears only for a swap between PicInPic and ReversePicInPic, in
     * either direction.
     */
    @Override
    public void onCellWindowModeChanged(int index, CellWindowMode mode, CellWindowMode resultMode) {
        super.onCellWindowModeChanged(index, mode, resultMode);
        if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            ((PlaybackPresenter) mPresenter).setCellMode(resultMode);

            if (mode.ordinal() == resultMode.ordinal()) return;

            if ((mode == CellWindowMode.PicInPic && resultMode == CellWindowMode.ReversePicInPic)
                    || (mode == CellWindowMode.ReversePicInPic && resultMode == CellWindowMode.PicInPic)) {
                showToastInfo(StringRes2.pic_in_pic_switched);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // isFastClick filters repeated taps before any branch runs.
        if (UIUtils.isFastClick()) return;
        // The presenter is told about the selected window before navigating away.
        if (view.getId() == IdRes2.play_iv_full_screen) {
            ((PlaybackPresenter) mPresenter).notifyWindowChanged(((PlaybackPresenter) mPresenter).getSelectedIndex());

            // Opens the full playback activity through ARouter for a single window of this
            // channel, with a range from getBeginDate to getEndDate of the presenter's alarm day.
            Bundle bundle = new Bundle();
            bundle.putInt("channelId", ((PlaybackPresenter) mPresenter).getChannelId2());
            bundle.putInt("playbackType", -1);
            bundle.putSerializable("startTime", TimeUtils.getBeginDate(((PlaybackPresenter) mPresenter).getAlarmDay()));
            bundle.putSerializable("endTime", TimeUtils.getEndDate(((PlaybackPresenter) mPresenter).getAlarmDay()));
            bundle.putInt("key_win_count", 1);
            bundle.putBoolean("from_playactivity", false);
            bundle.putBoolean("from_new_message_playback_activity", true);
            bundle.putString("data_form_param", PlayHelper.PlayDeviceType.preview_nav.name());

            ARouter.getInstance().build("/DMSSPlayModule/activity/ PlayActivity")
                    .withBundle("play_param", bundle)
                    .withInt("play_type", AppDefine.PlayType.playback_video.ordinal())
                    .navigation(getActivity());
        } else if (view.getId() == IdRes2.play_iv_back) {
            // Back finishes the host activity; the play button calls togglePlayPauseWithFrame on
            // the presenter.
            getActivity().finish();
        } else if (view.getId() == IdRes2.play_iv_play) {
            ((PlaybackPresenter) mPresenter).togglePlayPauseWithFrame();
        }
    }

    /**
     * Title code 0 finishes the activity; other codes are ignored.
     */
    @Override
    public void onCommonTitleClick(int code) {
        if (code == 0) {
            getActivity().finish();
        }
    }


    /**
     * The screen mode is stored first because every layout helper below reads it. Landscape hides
     * the side menu, schedules the 5 s auto-hide and targets the stored cell mode; portrait
     * restores the overlay views and targets the dual-eye mode. Any other orientation leaves
     * cellWindowMode null and skips the mode change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged is enter");
        CellWindowMode cellWindowMode = null;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ProviderManager.getDMSSMainProvider().hideLeftMenu(this);
            ((PlaybackPresenter) mPresenter).setScreenMode(PlayHelper.ScreenMode.land);
            landscapeHandler.sendEmptyMessageDelayed(3003, 5000);
            cellWindowMode = ((PlaybackPresenter) mPresenter).getCellMode();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((PlaybackPresenter) mPresenter).setScreenMode(PlayHelper.ScreenMode.port);
            ClipRect.resetViews(getControlViewList());
            cellWindowMode = ((PlaybackPresenter) mPresenter).getDualEyeMode();
        }

        if (cellWindowMode != null) {
            // The selected window's cell mode is changed only when it differs from the target, so
            // an equal mode makes no player call.
            if (((PlaybackPresenter) mPresenter).getPlayManager().getCellWindowMode(((PlaybackPresenter) mPresenter).getSelectedIndex()) != cellWindowMode) {
                ((PlaybackPresenter) mPresenter).getPlayerProxy().changeCellWindowMode(((PlaybackPresenter) mPresenter).getSelectedIndex(), cellWindowMode, false, null);
            }
        }

        // The container is resized first, then the panels reset, then each overlay control is
        // re-anchored; the layout helpers need an activity for dp conversion, so they are skipped
        // while detached.
        updatePlayWindowLayout();
        refreshLayout();
        FragmentActivity activity = getActivity();
        if (null != activity) {
            layoutBackButton(activity);
            layoutFullscreenButton(activity);
            layoutSeekBar(activity);
            layoutMessageControl(activity);
            layoutZoomControl(activity);
        }

        // A fisheye window has its control detached, the presenter's fisheye view prepared, and
        // the control added again so updateLayout builds params for the new orientation.
        if (((PlaybackPresenter) mPresenter).getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            hideControlView(19);
            ((PlaybackPresenter) mPresenter).prepareFisheyeView();
            showChildControl(19);
        }
    }

    /**
     * Sets the is_message_playback_view preference to true while the view exists; onDestroyView
     * sets it back to false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView is enter ");
        SPUtils.put("is_message_playback_view", true);
        isDestoryView = false;
        // A retained rootView still attached to its previous container is detached first, since a
        // view can have only one parent and the caller attaches the returned view.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutRes2.fragment_message_play_back, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SPUtils.put("is_message_playback_view", false);
    }

    /**
     * Stores the play window's screen origin and sends the touch to the fisheye helper relative to
     * it. Example: a window at (0, 240) and a touch at (100, 400) gives (100, 160).
     */
    @Override
    public void onFishEyeWindowUserClick(int index, float x, float y) {
        super.onFishEyeWindowUserClick(index, x, y);
        int[] xy = new int[2];
        playWindow.getLocationOnScreen(xy);
        this.pendingCount = xy[0];
        this.pendingWindowIndex = xy[1];

        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchClick((int) (x - pendingCount), (int) (y - pendingWindowIndex));
    }

    /**
     * Starts a drag: the origin is refreshed here, and the moving and end callbacks below subtract
     * this same origin.
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, x, y);
        int[] xy = new int[2];
        playWindow.getLocationOnScreen(xy);
        this.pendingCount = xy[0];
        this.pendingWindowIndex = xy[1];
        LogUtil.d(TAG, "onFishEyeWindowUserMoveBegin x: " + (int) (x - pendingCount) + " y: " + (int) (y - pendingWindowIndex));
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchBegin((int) (x - pendingCount), (int) (y - pendingWindowIndex));
    }

    /**
     * Reuses the origin stored at the last click or move begin rather than reading the window
     * position again.
     */
    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, x, y);
        LogUtil.d(TAG, "onFishEyeWindowUserMoveEnd x: " + (int) (x - pendingCount) + " y: " + (int) (y - pendingWindowIndex));
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchEnd((int) (x - pendingCount), (int) (y - pendingWindowIndex));
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(windowIndex, x, y);
        LogUtil.d(TAG, "onFishEyeWindowUserMoving x: " + (int) (x - pendingCount) + " y: " + (int) (y - pendingWindowIndex));
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchMoving((int) (x - pendingCount), (int) (y - pendingWindowIndex));
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
        super.onFishEyeZoomBegin(windowIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex) {
        super.onFishEyeZoomEnd(windowIndex);
    }

    /**
     * Passes the scale to the fisheye helper after the base handling; zoom begin and end only call
     * the base class.
     */
    @Override
    public void onFishEyeZooming(int windowIndex, float scale) {
        super.onFishEyeZooming(windowIndex, scale);
        LogUtil.d(TAG, "onFishEyeZooming scale: " + scale);
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserZooming(scale);
    }

    /**
     * Two event families: a DMSSCommonEvent is acted on only for the alarm message item click and
     * then returns; ActionEvent actions open PTZ, child controls, rain brush, PIR or fisheye
     * controls, or restore the default view. Several actions are ignored unless the fragment is
     * resumed.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        String msg = event.getCode();

        // An alarm item click loads the new push message and optional linkChannelNums into the
        // presenter, switches to the playback layout and resets the seek bar.
        if (event instanceof DMSSCommonEvent) {
            if (DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK.equalsIgnoreCase(event.getCode())) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String pushMessage = bundle.getString("msg");
                int[] linkedChannelNums=null;

                if(bundle.containsKey("linkChannelNums")) {
                    linkedChannelNums = bundle.getIntArray("linkChannelNums");
                }

                ((PlaybackPresenter) mPresenter).setPushMessage(pushMessage , linkedChannelNums);
                switchPlaybackView(false);
                refreshSeekBar();
            }
            return;
        } else if (event instanceof ActionEvent) {
            // PTZ opens as a bottom bar mode in landscape and as the PTZ popup in portrait.
            if (ActionEvent.PTZ_OPEN_ACTION.equalsIgnoreCase(msg)) {
                if (((PlaybackPresenter) mPresenter).getScreenMode() != PlayHelper.ScreenMode.port) {
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.ptz);
                    bottomControlView.setPtzSelected(true);
                } else {
                    showBottomView(BottomViewType.ptz);
                }

            } else if (ActionEvent.ADD_PREVIEW_CHILD_CONTROL_ACTION.equalsIgnoreCase(msg)) {
                if (!isResumed()) return;
                Bundle bundle = ((ActionEvent) event).getBundle();
                int controlType = bundle.getInt("integer_param");
                showChildControl(controlType);
            } else if (ActionEvent.RAIN_BRUSH_OPEN_ACTION.equalsIgnoreCase(msg)) {
                if (!isResumed()) return;
                // In portrait the layout is reset first, so only the rain-brush popup ends up
                // shown. The PIR action below does the same but has no resumed check.
                if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                    onLayoutChanged();
                }
                showBottomView(BottomViewType.rainbrush);

            } else if (ActionEvent.PIR_OPEN_ACTION.equalsIgnoreCase(msg)) {
                if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                    onLayoutChanged();
                }
                showBottomView(BottomViewType.pir);

            } else if (ActionEvent.RESTORE_DEFAULT_VIEW_ACTION.equalsIgnoreCase(msg)) {
                onLayoutChanged();
            } else if (ActionEvent.ADD_FISH_EYE_VIEW_ACTION.equalsIgnoreCase(msg)) {
                if (!isResumed()) return;
                Bundle bundle = ((ActionEvent) event).getBundle();
                int controlType = bundle.getInt("integer_param");
                showChildControl(controlType);
            } else if (ActionEvent.EXIT_FISH_EYE_VIEW_ACTION.equalsIgnoreCase(msg)) {
                // Detaches the fisheye control only if its tag says it is attached, then clears
                // the tag.
                if (!isResumed()) return;
                if((Boolean)fishEyeControlView.getTag()) {
                    playWindowContainer.removeView(fishEyeControlView);
                    fishEyeControlView.setTag(false);
                }
            }

        }
    }


    /**
     * Skipped while the user drags. Otherwise the presenter turns the time into progress, and on
     * handler the seek bar follows it only for the selected window in playback view, checking
     * isSeeking again since a drag may have begun after the post.
     */
    @Override
    public void onPlayerTimeAndStamp(int windowIndex, int errorCode, long time, long utcMillis) {
        super.onPlayerTimeAndStamp(windowIndex, errorCode, time, utcMillis);
        if (isSeeking) return;

        float curProgress = ((PlaybackPresenter) mPresenter).updateProgress(time);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (windowIndex == playWindow.getSelectedWindowIndex() && !isSeeking) {
                    if (((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.playback) {
                        seekBarView.setProgress(curProgress);
                    }
                }

                // Compares progress with the end of the last recorded span; reaching it stops and
                // releases the window and reports 1002 through onFileSelected, again with type 1
                // for the selected window's sub channel if present. Example: with a last span
                // ending at 600000, progress 600000 ends playback and 599999 does not. An empty
                // span list or null state leaves playback running.
                TimeBarState state = ((PlaybackPresenter) mPresenter).buildPlaybackInfo(windowIndex);
                if (state != null) {
                    ArrayList<TimeSpan> items = state.getItems();
                    if (!items.isEmpty()) {
                        TimeSpan finalTimeSpan = items.get(items.size() - 1);
                        if (curProgress >= finalTimeSpan.endMillis) {
                            ((PlaybackPresenter) mPresenter).stop(windowIndex);
                            ((PlaybackPresenter) mPresenter).releaseCell(windowIndex, errorCode);
                            onFileSelected(windowIndex, errorCode, 1002, "");

                            WindowInfo windowInfo = ((PlaybackPresenter) mPresenter).getWindowInfo(((PlaybackPresenter) mPresenter).getSelectedIndex());
                            if(windowInfo != null && windowInfo.getSubChannel() != null) {
                                onFileSelected(((PlaybackPresenter) mPresenter).getSelectedIndex(), 1, 1002, "");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The first start is skipped; each later start restarts playback, with startPlay in preview
     * and playAllOnPage in playback.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isFirstStart) {
            isFirstStart = false;
        } else {
                if (((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview) {
                    ((PlaybackPresenter) mPresenter).startPlay();
                } else {
                    ((PlaybackPresenter) mPresenter).playAllOnPage();
                }
        }
    }

    /**
     * Forces portrait when the fragment stops, except on a reused pad layout; onViewCreated allows
     * sensor rotation under the same condition.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(!ProviderManager.getDMSSLocalDataProvider().isReusePad())
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onViewCreated is enter ");
        super.onViewCreated(view, savedInstanceState);
        if(!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * In landscape a window tap toggles the overlay controls, using the back button's visibility
     * as the state: hiding also cancels a pending 3003 auto-hide, and showing schedules one in 5
     * s.
     */
    @Override
    public void onWindowSelected(int selectedIndex) {
        super.onWindowSelected(selectedIndex);

        if (((PlaybackPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            if (backButton.getVisibility() == View.VISIBLE) {
                ClipRect.hideViews(getControlViewList());
                if(landscapeHandler.hasMessages(3003)) {
                    landscapeHandler.removeMessages(3003);
                }
            }
            else {
                ClipRect.showViews(getControlViewList());
                // 5秒自动消失
                landscapeHandler.sendEmptyMessageDelayed(3003, 5000);
            }

        }
    }

    /**
     * Asks for confirmation in a non-cancelable dialog; only the confirm button removes the
     * channel at windowIndex.
     */
    @Override
    public void onSeekStep(int windowIndex) {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringRes2.remove_channel_confirm)
                .setCancelable(false)
                .setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        ((PlaybackPresenter) mPresenter).removeChannel(windowIndex);
                    }
                })
                .setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void applySeekState(boolean showSlider, Bundle extras) {
    }

    @Override
    public void setSeekBarProgress(float progress) {
        seekBarView.setProgress(progress);
    }

    /**
     * Uses listenState for the play button selection, then syncs the talk and PTZ buttons again.
     */
    @Override
    public void onSoundChanged(boolean listenState) {
        super.onSoundChanged(listenState);
        updatePlayBtn(listenState);
        onTalkStart();
        onPtzChanged(((PlaybackPresenter) mPresenter).isPtzOn());
    }

    /**
     * The confirm button goes to PositiveClickListener with this fragment, windowIndex and
     * enabled; cancel only dismisses the dialog.
     */
    @Override
    public void setWindowEnabled(int windowIndex, boolean enabled) {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringRes2.intercom_confirm)
                .setCancelable(false)
                .setPositiveButton(StringRes2.common_confirm, new PositiveClickListener(this, windowIndex, enabled))
                .setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the two strings as given in the start and end time labels.
     */
    @Override
    public void onSeekFileChanged(String targetTime, String totalTime) {
        startTimeText.setText(targetTime);
        endTimeText.setText(totalTime);
    }

    @Override
    public void onWindowChosen(int windowIndex) {

    }

    /**
     * Toasts only when the view is active and isResult is set, with channel or device wording
     * chosen from talkMode. The top bar's talk button and the bottom bar's capture button are
     * selected only when isTalking and isResult are both true.
     */
    @Override
    public void setTalkMode(boolean isTalking, boolean isResult, PlayHelper.TalkMode talkMode) {
        if (isViewActive()) {
            if (isTalking && isResult) {
                toast(talkMode == PlayHelper.TalkMode.channel ? StringRes2.channel_talk_opened : StringRes2.device_talk_opened, 20000);
            } else if (!isTalking && isResult) {
                toast(talkMode == PlayHelper.TalkMode.channel ? StringRes2.channel_talk_closed : StringRes2.device_talk_closed, 20000);
            }
        }
        boolean selected = isTalking && isResult;
        topControlView.setTalkSelected(selected);
        bottomControlView.setCaptureSelected(selected);
        // A result also refreshes the message control's talk button from the presenter.
        if(isResult) {
            onTalkStart();
        }
    }
}
