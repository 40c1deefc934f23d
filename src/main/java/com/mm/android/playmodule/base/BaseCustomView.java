/*
 * Manages the overlay layers of one video cell in a multi-window player: toolbar, loading and
 * status messages, cover, record clock, talk tip, mask, sleep countdown, volume and PTZ controls.
 * Most layers are ViewStubs inflated on first use. The show, hide and set methods update flags
 * such as toolbarVisible, maskVisible and hintVisible, then call refreshViews, which matches the
 * inflated layers to the window mode, split count and maximized state from the PlayViewManager.
 * Timer, thread-pool and record work reach the views only through uiHandler messages, and clicks
 * become ActionEvent posts. setPlayManager and setWinIndex must run first, because many methods
 * use the manager without a null check.
 */
package com.mm.android.playmodule.base;

import logging.AppLogger;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event2.ActionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.extensions.WidgetExtensionKt;
import com.mm.android.care.common.utils.BitmapHelper;
import com.mm.android.care.common.utils.DMSSThreadPool;
import com.mm.android.care.common.utils.FileUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.PrepareSleepHandlerCountdownHelper;
import com.mm.android.care.common.widget.roundview.RoundView.RoundTextView;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.views.PtzFeedbackView;

import java.util.Timer;
import java.util.TimerTask;

import res.ColorIds;
import resources5.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import resources5.ViewIds;

import kotlin.Unit;

/**
 * The view is its own click listener, and onClick dispatches by view id. A clickable child
 * registered with this view needs its id handled in onClick, or its click is ignored.
 */
public class BaseCustomView extends CustomBaseView implements View.OnClickListener {
    private Context context;

    /**
     * True for the secondary cell of a pair. Together with cellWindowMode it decides, in
     * isPicInPicActive, whether this cell is the small picture.
     */
    private boolean isSub;
    private CellWindowMode cellWindowMode = CellWindowMode.Normal;
    /**
     * Compared against 1 in updateRecordBarForMode, where only that value lets the larger cell of
     * a picture-in-picture pair show its toolbar. setOrientation replaces it.
     */
    private int orientation = 1;
    /**
     * Set by showPlayControl, true for codes 1005 and 101. On click it picks the device-password
     * dialog event over the cloud-password one, and refreshViews uses it to decide whether the
     * play text may show.
     */
    public boolean devicePasswordMode = false;

    /**
     * Requested toolbar and mask states. refreshViews shows the toolbar only while the cell is not
     * the small picture, and a visible mask disables the talk tip and the record bar.
     */
    boolean toolbarVisible;
    boolean maskVisible;
    private boolean previewMode;
    /**
     * Set by setPrepareSleepVisible. While true, the prepare-sleep layer shows, the talk tip and
     * record bar are disabled, and the auto-hide controls are hidden.
     */
    private boolean hintVisible;
    private BaseCustomView subCustomView;

    // 网速统计: 最近四秒的字节数
    long[] speedQueue = new long[4];
    private final int queueLen = 4;

    /**
     * Index of this cell in the PlayViewManager. It is used for the window-state queries and is
     * carried as "integer_param" in the bundle of events that have one. It keeps the invalid value
     * until setWinIndex runs.
     */
    private int winIndex = PlayConstants.invalidValue;
    private PlayViewManager playManager;

    /**
     * Title text with any separator suffix removed. resetToolbarText writes it back into the title
     * whenever the subtitle is cleared.
     */
    private String toolbarText = "";
    // 是否需要展示视频'查看帮助'
    private boolean needShowHelp = true;
    /**
     * Last subtitle requested. updateToolbarText replays it, so changing the title keeps a speed
     * subtitle. An empty value makes the replay restore the title and clear the subtitle instead.
     */
    private String pendingText = "";

    // cover
    View coverView;
    ViewStub coverStub;
    ImageView coverImage;
    TextView coverTextView;
    FrameLayout coverContainer;

    // toolbar
    View toolbar;
    ViewStub toolbarStub;
    TextView toolbarTitle;
    TextView toolbarSubtitle;
    TextView speedText;
    TextView streamInfoText;
    private View toolbarActionLayout;

    // talk
    boolean talkEnabled;
    RelativeLayout talkLayout;
    ViewStub talkStub;
    ImageView talkTipImage;
    AnimationDrawable talkAnimation;

    // record bar
    boolean recordBarVisible;
    LinearLayout recordBar;
    ViewStub recordStub;
    TextView timeText;
    ImageView recordIcon;
    private Timer recordTimer;
    /**
     * Clock counters for the record bar. Message 1 advances them one second at a time with
     * carries, updateRecordTime rebuilds them from elapsed seconds, and resetRecordTime zeroes
     * them.
     */
    private int seconds;
    private int minutes;
    private int hours;
    private int displaySeconds;
    private boolean recordTimeEnabled;
    /**
     * Zero means no start time has been stored yet. The first updateRecordTime call saves its time
     * here and reports 00:00:00.
     */
    private long recordStartTime = 0L;

    // play control
    LinearLayout playControlBar;
    ViewStub playControlStub;
    ImageView detailButton;
    TextView playTextView;

    // loading
    LinearLayout loadingLayout;
    ViewStub loadingStub;
    TextView progressText;
    ImageView loadingIcon;
    AnimationDrawable loadingAnim;
    /**
     * Fake loading percentage driven by progressRunnable. showLoading sets it to 0 and the
     * runnable clamps it at 99, so it never reaches 100.
     */
    private int progress = 0;
    private ValueAnimator percentAnimator;
    /**
     * While true, showLoading and hideLoading leave the loading layer alone, so a retry does not
     * restart the percentage from 0.
     */
    private boolean retryIgnoreLoading = false;

    // mask
    View maskLayout;
    ViewStub maskStub;
    View settingsView;
    private View zoomPanel;
    private View splitModeIndicator;

    // status
    private View statusLayout;
    private ViewStub statusStub;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView statusSubText;
    private RoundTextView statusButton;
    private View extraLayout;
    private View extraText;
    /**
     * Set by postResizeStatus and cleared by resizeStatusLayout. While it is set, refreshViews
     * resizes the status layer through a posted call instead of at once.
     */
    boolean refreshPending = false;

    // prepare sleep
    private View prepareSleepLayout;
    private ViewStub prepareSleepStub;
    private TextView countdownText;
    private ImageView countdownIcon;
    private RoundTextView prepareSleepButton;
    /**
     * Current sleep countdown. startSleepCountdown stops it and builds a new helper instead of
     * reusing it.
     */
    private PrepareSleepHandlerCountdownHelper countdownHelper;

    // volume
    private View volumeBar;
    private ViewStub volumeStub;
    private ImageView favIcon;
    private ImageView muteButton;
    /**
     * Last visibility passed to setFavVisibility. It is stored even when a request to show was
     * refused.
     */
    int volumeVisibility;

    //云台
    private View ptzLayout;
    private ViewStub ptzStub;
    private ImageView ptzUp;
    private ImageView ptzDown;
    private ImageView ptzZoom;

    // direction arrows
    private FrameLayout directionContainer;
    private PtzFeedbackView verticalFeedback;
    private PtzFeedbackView horizontalFeedback;
    private ImageView topLeftArrow;
    private ImageView topArrow;
    private ImageView topRightArrow;
    private ImageView rightArrow;
    private ImageView bottomRightArrow;
    private ImageView bottomArrow;
    private ImageView bottomLeftArrow;
    private ImageView leftArrow;

    // auto hide
    private BaseAutoHideView autoHideView;
    private ViewStub autoHideStub;
    private View autoHideLayout;
    private BaseAutoHideView soundAutoHideView;

    private TextView headerText;
    FrameLayout backgroundLayout;
    private TextView streamModeText;

    /**
     * Non-null while the one-second speed Timer runs. startSpeedTimer checks it so that a second
     * timer is never scheduled.
     */
    Timer speedTimer;
    /**
     * receivedBytes grows on the handler thread through addReceivedBytes. lastBytes is its value
     * at the previous speed tick, so the difference between them is one second of traffic.
     */
    long receivedBytes;
    long lastBytes;

    // 是否强制使用转发
    boolean forceMts = false;
    private boolean hasStreamed;
    private boolean isFloatWindow;
    boolean quickChangeToReversePicInPic;

    /**
     * Advances the fake percentage by a random step of 0 to 9, animates the text from the old
     * value, and reposts itself after step × 100 ms. Example: at 40 with a random value of 6.3,
     * the step is 6, the text animates from 40 to 46 over 630 ms, and the next run comes 600 ms
     * later. A step that would reach 99 or more ends the chain at 99%. A step of 0 reposts at once
     * with no visible change.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress >= 99) {
                progress = 99;
                if (progressText != null) {
                    progressText.setText("99%");
                }
            } else {
                double random = Math.random() * 10.0;
                int start = progress;
                int step = (int) random;
                progress += step;
                if (progress < 99) {
                    // The animator is built once and reused. setIntValues below points it at the
                    // new range on later runs.
                    if (percentAnimator == null) {
                        percentAnimator = new ValueAnimator();
                        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int current = (Integer) animation.getAnimatedValue();
                                if (progressText != null) {
                                    progressText.setText(current + "%");
                                }
                            }
                        });
                    }
                    percentAnimator.setIntValues(start, progress);
                    percentAnimator.setDuration((long) (random * 100.0));
                    percentAnimator.start();
                    if (progressText != null) {
                        // Posting through progressText lets showLoading and hideLoading cancel the
                        // chain with removeCallbacks on the same view.
                        progressText.postDelayed(progressRunnable, step * 100);
                    }
                    // The early return keeps the 99 clamp below for the case where the step
                    // overshoots.
                    return;
                }
                progress = 99;
                if (progressText != null) {
                    progressText.setText("99%");
                }
            }
        }
    };

    // 1: 录像计时, 2: 重置录像时间, 3: 刷新网速, 4: 显示封面图
    final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Advances the record clock one second with carries. Example: at 00:59:59, seconds
                // reach 60 and wrap, then minutes reach 60 and wrap into hours, giving 01:00:00.
                case 1:
                    seconds++;
                    if (seconds == 60) {
                        minutes++;
                        seconds = 0;
                    }
                    if (minutes == 60) {
                        hours++;
                        minutes = 0;
                    }
                    timeText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    break;
                case 2:
                    resetRecordTime();
                    break;
                case 3:
                    updateSpeedText();
                    break;
                case 4:
                    // The bitmap was decoded off the UI thread in setCoverImg(String). A null
                    // result or a non-bitmap object leaves the current image in place.
                    if (coverImage != null) {
                        Object obj = message.obj;
                        if (obj != null && obj instanceof Bitmap) {
                            coverImage.setImageBitmap((Bitmap) obj);
                        }
                    }
                    LogHelper.d("robin-opt", "getImageCompact-end-real", null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflates the base layout into this view at once. The other layers come from ViewStubs
     * inflated on first use.
     */
    public BaseCustomView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutIds.base_custom_view, this);
        initViews();
    }

    /**
     * Only the header, background and stream-mode text live in the base layout. The other view
     * fields stay null until their init method runs.
     */
    private void initViews() {
        headerText = (TextView) findViewById(ViewIds.header_text);
        backgroundLayout = (FrameLayout) findViewById(ViewIds.background_layout);
        streamModeText = (TextView) findViewById(ViewIds.stream_mode_text);
    }

    /**
     * True when this cell is the small picture: the secondary cell in PicInPic, or the main cell
     * in ReversePicInPic. Every other mode gives false. Most sizing and visibility rules depend on
     * this.
     */
    private boolean isPicInPicActive() {
        boolean result;
        switch (cellWindowMode) {
            case PicInPic:
                result = isSub;
                break;
            case ReversePicInPic:
                result = !isSub;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Inflates the status stub once. The null check matters because an inflated ViewStub leaves
     * its parent and cannot be inflated a second time. The sub-text and button start hidden and
     * show only for specific codes.
     */
    private void initStatusViews() {
        if (statusLayout == null) {
            statusStub = (ViewStub) findViewById(ViewIds.status_stub);
            statusLayout = statusStub.inflate();
            statusIcon = (ImageView) findViewById(ViewIds.status_icon);
            statusIcon.setOnClickListener(this);
            statusText = (TextView) findViewById(ViewIds.status_text);
            statusSubText = (TextView) findViewById(ViewIds.status_sub_text);
            statusSubText.setVisibility(View.GONE);
            statusButton = (RoundTextView) findViewById(ViewIds.status_button);
            statusButton.setVisibility(View.GONE);
            statusButton.setOnClickListener(this);
        }
    }

    /**
     * Uses the same inflate-once guard as the other init methods. coverImage and coverTextView
     * stay null until this runs.
     */
    private void initCoverViews() {
        if (coverView == null) {
            coverStub = (ViewStub) findViewById(ViewIds.cover_stub);
            coverView = coverStub.inflate();
            coverImage = (ImageView) findViewById(ViewIds.cover_image);
            coverTextView = (TextView) findViewById(ViewIds.cover_text);
        }
    }

    private void initPtzViews() {
        if (ptzLayout == null) {
            ptzStub = (ViewStub) findViewById(ViewIds.ptz_stub);
            ptzLayout = ptzStub.inflate();
            ptzUp = (ImageView) findViewById(ViewIds.ptz_up);
            ptzUp.setOnClickListener(this);
            ptzDown = (ImageView) findViewById(ViewIds.ptz_down);
            ptzDown.setOnClickListener(this);
            ptzZoom = (ImageView) findViewById(ViewIds.ptz_zoom);
            ptzZoom.setOnClickListener(this);
        }
    }

    private void initVolumeViews() {
        if (volumeBar == null) {
            volumeStub = (ViewStub) findViewById(ViewIds.volume_stub);
            volumeBar = volumeStub.inflate();
            favIcon = (ImageView) findViewById(ViewIds.fav_icon);
            favIcon.setOnClickListener(this);
            muteButton = (ImageView) findViewById(ViewIds.mute_button);
            muteButton.setOnClickListener(this);
        }
    }

    /**
     * Picks the pad or phone loading animation, then keeps its AnimationDrawable so showLoading
     * and hideLoading can start and stop it.
     */
    private void initLoadingViews() {
        if (loadingLayout == null) {
            loadingStub = (ViewStub) findViewById(ViewIds.loading_stub);
            loadingLayout = (LinearLayout) loadingStub.inflate();
            progressText = (TextView) findViewById(ViewIds.progress_text);
            loadingIcon = (ImageView) findViewById(ViewIds.loading_icon);
            if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                loadingIcon.setImageResource(DrawableIds.loading_anim_pad);
            } else {
                loadingIcon.setImageResource(DrawableIds.loading_anim);
            }
            loadingAnim = (AnimationDrawable) loadingIcon.getDrawable();
        }
    }

    private void initPlayControls() {
        if (playControlBar == null) {
            playControlStub = (ViewStub) findViewById(ViewIds.play_control_stub);
            playControlBar = (LinearLayout) playControlStub.inflate();
            detailButton = (ImageView) findViewById(ViewIds.play_control_button);
            playTextView = (TextView) findViewById(ViewIds.play_control_text);
            detailButton.setOnClickListener(this);
        }
    }

    private void initAutoHideViews() {
        if (autoHideView == null) {
            autoHideStub = (ViewStub) findViewById(ViewIds.auto_hide_stub);
            autoHideLayout = autoHideStub.inflate();
            autoHideView = (BaseAutoHideView) findViewById(ViewIds.auto_hide_view);
            autoHideView.setSelected(true);
            autoHideView.setOnClickListener(this);
        }
    }

    /**
     * Cancels the record Timer and resets the shown time through message 2, so the reset runs on
     * the handler's thread.
     */
    private void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        uiHandler.obtainMessage(2).sendToTarget();
    }

    /**
     * directionContainer is assigned before setVerticalRange and setHorizontalRange, which call
     * this method again. Because the field is already filled, that inner call returns at once
     * instead of inflating twice. Both ranges start at -1 to 1, and the arrows start hidden.
     */
    private void initDirectionViews() {
        if (directionContainer == null) {
            ((ViewStub) findViewById(ViewIds.direction_stub)).inflate();
            directionContainer = (FrameLayout) findViewById(ViewIds.direction_container);
            verticalFeedback = (PtzFeedbackView) findViewById(ViewIds.vertical_feedback);
            horizontalFeedback = (PtzFeedbackView) findViewById(ViewIds.horizontal_feedback);
            topLeftArrow = (ImageView) findViewById(ViewIds.arrow_top_left);
            topArrow = (ImageView) findViewById(ViewIds.arrow_top);
            topRightArrow = (ImageView) findViewById(ViewIds.arrow_top_right);
            rightArrow = (ImageView) findViewById(ViewIds.arrow_right);
            bottomRightArrow = (ImageView) findViewById(ViewIds.arrow_bottom_right);
            bottomArrow = (ImageView) findViewById(ViewIds.arrow_bottom);
            bottomLeftArrow = (ImageView) findViewById(ViewIds.arrow_bottom_left);
            leftArrow = (ImageView) findViewById(ViewIds.arrow_left);
            setVerticalRange(-1.0F, 1.0F);
            setHorizontalRange(-1.0F, 1.0F);
            directionContainer.setVisibility(View.GONE);
            resetDirectionViews(true);
        }
    }

    /**
     * Derives a child's visibility. With isPip the child is GONE; with no parent it is shown;
     * otherwise it copies the parent's visibility. A null child is ignored. Texts use this to hide
     * in the small picture.
     */
    private void updateVisibility(View toChange, View root, boolean isPip) {
        if (toChange == null) {
            return;
        }
        int showFlag;
        if (isPip) {
            showFlag = View.GONE;
        } else {
            if (root == null) {
                WidgetExtensionKt.showByFlag(toChange, true);
                return;
            }
            showFlag = root.getVisibility();
        }
        toChange.setVisibility(showFlag);
    }

    private void initRecordBar() {
        if (recordBar == null) {
            recordStub = (ViewStub) findViewById(ViewIds.record_stub);
            recordBar = (LinearLayout) recordStub.inflate();
            timeText = (TextView) findViewById(ViewIds.record_time);
            recordIcon = (ImageView) findViewById(ViewIds.record_icon);
        }
    }

    private void initPrepareSleepViews() {
        if (prepareSleepLayout == null) {
            prepareSleepStub = (ViewStub) findViewById(ViewIds.prepare_sleep_stub);
            prepareSleepLayout = prepareSleepStub.inflate();
            countdownText = (TextView) findViewById(ViewIds.countdown_text);
            countdownIcon = (ImageView) findViewById(ViewIds.countdown_icon);
            prepareSleepButton = (RoundTextView) findViewById(ViewIds.prepare_sleep_button);
            prepareSleepButton.setOnClickListener(this);
        }
    }

    private void initMaskViews() {
        if (maskLayout == null) {
            maskStub = (ViewStub) findViewById(ViewIds.mask_stub);
            maskLayout = maskStub.inflate();
            settingsView = findViewById(ViewIds.settings_view);
            zoomPanel = findViewById(ViewIds.zoom_panel);
            splitModeIndicator = findViewById(ViewIds.split_mode_indicator);
        }
    }

    private void initTalkViews() {
        if (talkLayout == null) {
            talkStub = (ViewStub) findViewById(ViewIds.talk_stub);
            talkLayout = (RelativeLayout) talkStub.inflate();
            talkTipImage = (ImageView) findViewById(ViewIds.talk_tip_image);
            talkAnimation = (AnimationDrawable) talkTipImage.getDrawable();
        }
    }

    private void initToolbar() {
        if (toolbar == null) {
            toolbarStub = (ViewStub) findViewById(ViewIds.toolbar_stub);
            toolbar = toolbarStub.inflate();
            toolbarTitle = (TextView) findViewById(ViewIds.toolbar_title);
            toolbarSubtitle = (TextView) findViewById(ViewIds.toolbar_subtitle);
            toolbarTitle.setSelected(true);
            speedText = (TextView) findViewById(ViewIds.speed_text);
            speedText.setVisibility(View.INVISIBLE);
            toolbarActionLayout = findViewById(ViewIds.toolbar_action_layout);
            streamInfoText = (TextView) findViewById(ViewIds.stream_info_text);
            streamInfoText.setOnClickListener(this);
            streamInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the cell width with the activity window width less 50 px. Example: a 540 px cell in
     * a 1080 px window counts as small, and a full-width cell does not. Before layout the width is
     * 0, so the cell counts as small.
     */
    private boolean isSmallWindow() {
        return getWidth() < UIUtils.getWindowWidth(ProviderManager.getAppProvider().getCurrentActivity()) - 50;
    }

    /**
     * Returns the manager's maximized flag for this cell's index, or false when no manager is set.
     */
    private boolean isWindowActive() {
        if (playManager != null) {
            return playManager.isWindowMaximized(winIndex);
        }
        return false;
    }

    /**
     * Callback for showByFlagAndDoIfVisible in refreshViews. It resizes the talk tip whenever the
     * talk layer ends up visible.
     */
    private Unit onTalkLayoutVisible(RelativeLayout layout) {
        updateTalkTipSize();
        return null;
    }

    /**
     * Applies sizes that postResizeStatus computed earlier, on a later pass. It matches the sizing
     * in resizeStatusLayout but neither clears refreshPending nor raises the toolbar.
     */
    private void applyStatusLayoutSize(float iconSize, float margin, float textSize) {
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) statusIcon.getLayoutParams();
        iconParams.width = iconParams.height = (int) iconSize;
        statusIcon.setLayoutParams(iconParams);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        int topMargin = (int) margin;
        textParams.topMargin = topMargin;
        statusText.setLayoutParams(textParams);
        statusText.setTextSize(textSize);
        // Sets the current text again as a plain String after the size change. toString drops any
        // styling spans the text had.
        statusText.setText(statusText.getText().toString());
        if (statusSubText != null && statusSubText.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams subParams = (LinearLayout.LayoutParams) statusSubText.getLayoutParams();
            subParams.topMargin = topMargin;
            statusSubText.setLayoutParams(subParams);
            statusSubText.setTextSize(textSize);
            statusSubText.setText(statusSubText.getText().toString());
        }
        if (statusButton != null && statusButton.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) statusButton.getLayoutParams();
            buttonParams.topMargin = topMargin;
            statusButton.setLayoutParams(buttonParams);
            statusButton.setTextSize(textSize);
            statusButton.setText(statusButton.getText().toString());
        }
        statusLayout.bringToFront();
    }

    /**
     * The record bar is disabled while the prepare-sleep hint or the mask covers the cell. Nothing
     * happens until the bar is inflated and marked visible.
     */
    private void updateRecordBarEnabled() {
        if (recordBar != null && recordBarVisible) {
            boolean enabled = !hintVisible && !maskVisible;
            timeText.setEnabled(enabled);
            recordIcon.setEnabled(enabled);
            recordBar.setEnabled(enabled);
        }
    }

    /**
     * Runs once a second from message 3. It shifts the four-slot window left, stores the last
     * second's byte count, and shows the average in KB/s. Example: slots 0, 4096, 8192 and 12288
     * sum to 24576 bytes; /1024 gives 24 KB and /4 s gives 6, shown as "6KB/s". When the newest
     * slot is 0 or negative the sum is skipped and 0KB/s is shown, even if older slots held
     * traffic.
     */
    private void updateSpeedText() {
        initToolbar();
        for (int i = 0; i < 3; i++) {
            speedQueue[i] = speedQueue[i + 1];
        }
        speedQueue[3] = receivedBytes - lastBytes;
        int total = 0;
        if (speedQueue[3] > 0L) {
            for (int i = 0; i < 4; i++) {
                total = (int) (total + speedQueue[i]);
            }
        }
        int speed = total / 1024 / 4;
        if (speed < 0) {
            speed = 0;
        }
        speedText.setText(String.format("%dKB/s", Integer.valueOf(speed)));
        // Keeps the current total so the next tick counts only new bytes.
        lastBytes = receivedBytes;
    }

    /**
     * Swaps between the enabled and disabled animated drawables only when the state changes.
     * talkAnimation must be read again after setImageResource, or it would still point at the old
     * drawable.
     */
    private void updateTalkButton() {
        if (talkLayout != null && talkEnabled) {
            boolean enabled = !hintVisible && !maskVisible;
            if (talkTipImage.isEnabled() != enabled) {
                talkTipImage.setEnabled(enabled);
                talkAnimation.stop();
                talkTipImage.setImageResource(enabled ? DrawableIds.talk_tip_anim : DrawableIds.talk_tip_anim_disabled);
                talkAnimation = (AnimationDrawable) talkTipImage.getDrawable();
                talkAnimation.start();
            }
        }
    }

    /**
     * Divides a dp size by a rate taken from the split count, with larger rates in the small
     * picture. A maximized cell uses 1.0, or 1.5 in the small picture. Example: 48 dp in a 9-split
     * normal cell becomes 48 / 2.5 = 19.2 dp. Nothing changes when the view or the manager is
     * null.
     */
    private void resizeImageByDiffSplitMode(View imageView, int width, int height) {
        boolean isSmallWindow = isPicInPicActive();
        if (imageView == null || playManager == null) {
            return;
        }
        float rate;
        int splitMode = playManager.getSplitMode();
        if (splitMode == 4) {
            rate = isSmallWindow ? 1.75F : 1.5F;
        } else if (splitMode == 9) {
            rate = isSmallWindow ? 2.9166667F : 2.5F;
        } else if (splitMode == 16) {
            rate = isSmallWindow ? 4.0833335F : 3.5F;
        } else {
            rate = isSmallWindow ? 1.5F : 1.0F;
        }
        if (playManager.isWindowMaximized(winIndex)) {
            rate = isSmallWindow ? 1.5F : 1.0F;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (UIUtils.dp2px(context, width) / rate);
        params.height = (int) (UIUtils.dp2px(context, height) / rate);
        Log.d("TAG", String.format("resizeImgByDiffSplitMode: isSub = %s, width = %s, rate = %s, isSmallWindow= %s",
                isSub, params.width, rate, isSmallWindow));
        imageView.setLayoutParams(params);
    }

    /**
     * Chooses how the loading layer is sized. The small picture (sub in PicInPic, main in
     * ReversePicInPic) gets updateLoadingTextSize. The other cells in PicInPic, ReversePicInPic
     * and TopBottom, and the main cell in Normal, get updateLoadingSize. A secondary cell in
     * Normal mode is left unchanged.
     */
    private void updateToolbarForMode(boolean isSub, CellWindowMode cellWindowMode) {
        if (isSub) {
            switch (cellWindowMode) {
                case PicInPic:
                    updateLoadingTextSize();
                    break;
                case ReversePicInPic:
                case TopBottom:
                    updateLoadingSize();
                    break;
                default:
                    break;
            }
        } else {
            switch (cellWindowMode) {
                case Normal:
                case PicInPic:
                case TopBottom:
                    updateLoadingSize();
                    break;
                case ReversePicInPic:
                    updateLoadingTextSize();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scales a base font by the split count unless the cell is maximized, then takes 2 sp off in
     * the small picture. Example with 14: split 4 gives 10.5, split 9 gives 7, split 16 gives 3.5,
     * and the small picture in split 9 gives 5. Non-TextView views and a missing manager leave the
     * size unchanged.
     */
    private void resizeTextByDiffSplitMode(View textView, int font) {
        boolean isSmallWindow = isPicInPicActive();
        if (textView == null) {
            return;
        }
        if (textView instanceof TextView) {
            float fontSize = font;
            if (playManager == null) {
                return;
            }
            float splitFontSize;
            int splitMode = playManager.getSplitMode();
            if (splitMode == 4) {
                splitFontSize = font * 3 / 4.0F;
            } else if (splitMode == 9) {
                splitFontSize = font * 2 / 4.0F;
            } else if (splitMode == 16) {
                splitFontSize = font / 4.0F;
            } else {
                splitFontSize = fontSize;
            }
            if (!playManager.isWindowMaximized(winIndex)) {
                fontSize = splitFontSize;
            }
            if (isSmallWindow) {
                fontSize -= 2.0F;
            }
            ((TextView) textView).setTextSize(fontSize);
            Log.d("TAG", String.format("resizeTextByDiffSplitMode: isSub = %s, fontSize = %s, isSmallWindow= %s",
                    Boolean.valueOf(isSub), Float.valueOf(fontSize), Boolean.valueOf(isSmallWindow)));
        }
    }

    /**
     * Sets the toolbar and record bar for the window mode. The small picture hides both. The large
     * cell in picture-in-picture shows the toolbar only when maximized in orientation 1, and shows
     * the record bar while recording. In TopBottom the main cell keeps its record bar and neither
     * cell gets the toolbar. The volume stub is inflated first.
     */
    private void updateRecordBarForMode(CellWindowMode cellWindowMode) {
        initVolumeViews();
        if (isSub) {
            switch (cellWindowMode) {
                case PicInPic:
                case TopBottom:
                    toggleToolbar(false);
                    if (recordBar != null) {
                        recordBar.setVisibility(View.GONE);
                    }
                    break;
                case ReversePicInPic:
                    if (playManager != null && playManager.isWindowMaximized(winIndex) && orientation == 1) {
                        toggleToolbar(true);
                    } else {
                        toggleToolbar(false);
                    }
                    if (recordBarVisible && recordBar != null) {
                        recordBar.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (cellWindowMode) {
                case PicInPic:
                    if (playManager != null && playManager.isWindowMaximized(winIndex) && orientation == 1) {
                        toggleToolbar(true);
                    } else {
                        toggleToolbar(false);
                    }
                    if (recordBarVisible && recordBar != null) {
                        recordBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case ReversePicInPic:
                    toggleToolbar(false);
                    if (recordBar != null) {
                        recordBar.setVisibility(View.GONE);
                    }
                    break;
                case TopBottom:
                    if (recordBarVisible && recordBar != null) {
                        recordBar.setVisibility(View.VISIBLE);
                    }
                    toggleToolbar(false);
                    break;
                default:
                    break;
            }
        }
    }

    // 返回状态布局的图标大小、文字上边距和字号
    private float[] calculateStatusSizes(int splitMode, boolean isWinMax) {
        // Besides computing sizes, this resets visibilities. Icon and text are shown, with the
        // sub-text for tag 1011 and the button for tag 1010, before the split rules below hide
        // some of them again.
        statusText.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        if (statusSubText != null && statusIcon.getTag() != null && ((Integer) statusIcon.getTag()).intValue() == 1011) {
            statusSubText.setVisibility(View.VISIBLE);
        }
        if (statusButton != null && statusIcon.getTag() != null && ((Integer) statusIcon.getTag()).intValue() == 1010) {
            statusButton.setVisibility(View.VISIBLE);
        }
        float textSize = 10.0F;
        float iconSize = 60.0F;
        float margin = 14.0F;
        float splitIconSize;
        float splitMargin;
        // Split rules: 4 gives icon 40 dp and margin 8. Split 9 gives 26 and 4, and hides icon and
        // text when a 1010 button shows. Split 16 gives 26 and 14 with text 14, but hides the text
        // and sub-text. Any other split gives 60, 14 and text 14.
        if (splitMode == 4) {
            splitIconSize = 40.0F;
            splitMargin = 8.0F;
        } else if (splitMode == 9) {
            if (statusButton != null && statusButton.getVisibility() == View.VISIBLE && statusIcon.getTag() != null
                    && ((Integer) statusIcon.getTag()).intValue() == 1010) {
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
            splitMargin = 4.0F;
            splitIconSize = 26.0F;
        } else if (splitMode != 16) {
            splitIconSize = 60.0F;
            splitMargin = 14.0F;
            textSize = 14.0F;
        } else {
            statusText.setVisibility(View.GONE);
            if (statusSubText != null && statusSubText.getVisibility() == View.VISIBLE) {
                statusSubText.setVisibility(View.GONE);
            }
            if (statusButton != null && statusButton.getVisibility() == View.VISIBLE && statusIcon.getTag() != null
                    && ((Integer) statusIcon.getTag()).intValue() == 1010) {
                statusIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
            splitMargin = 14.0F;
            textSize = 14.0F;
            splitIconSize = 26.0F;
        }
        // A maximized cell shows the icon, text and 1011 sub-text again and keeps 60 dp, 14 dp and
        // text 14, ignoring the split values.
        if (isWinMax) {
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            if (statusSubText != null && statusIcon.getTag() != null && ((Integer) statusIcon.getTag()).intValue() == 1011) {
                statusSubText.setVisibility(View.VISIBLE);
            }
            textSize = 14.0F;
        } else {
            iconSize = splitIconSize;
            margin = splitMargin;
        }
        // The small picture scales all three values by 0.6. Example: a maximized small picture
        // gets 36 dp, 8.4 dp and text 8.4.
        float scaledIconSize = iconSize * (isPicInPicActive() ? 0.6F : 1.0F);
        float scaledMargin = margin * (isPicInPicActive() ? 0.6F : 1.0F);
        float scaledTextSize = textSize * (isPicInPicActive() ? 0.6F : 1.0F);
        return new float[]{scaledIconSize, scaledMargin, scaledTextSize};
    }

    /**
     * Hides all eight arrows. The feedback bars are hidden only when asked, so
     * showDirectionFeedback can clear the arrows while a bar stays shown.
     */
    private void resetDirectionViews(boolean resetFeedback) {
        if (resetFeedback) {
            verticalFeedback.hide();
            horizontalFeedback.hide();
        }
        topLeftArrow.setVisibility(View.GONE);
        topArrow.setVisibility(View.GONE);
        topRightArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        bottomRightArrow.setVisibility(View.GONE);
        bottomArrow.setVisibility(View.GONE);
        bottomLeftArrow.setVisibility(View.GONE);
        leftArrow.setVisibility(View.GONE);
    }

    //显示播放的loading
    public void showLoading() {
        initLoadingViews();
        // The title is hidden during loading, and the loading layer is sized for the current mode
        // before it shows.
        setToolbarTxtVisable(false);
        updateToolbarForMode(isSub, cellWindowMode);
        if (!retryIgnoreLoading) {
            // Cancels any running percentage chain before restarting at 0%, so two chains never
            // advance the same text.
            progressText.removeCallbacks(progressRunnable);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingAnim.start();
            progress = 0;
            progressText.setText("0%");
            progressText.post(progressRunnable);
        }
        // Loading hides the play controls. setControlsVisible(false) also hides the status layer
        // through hideStatusLayout.
        onMaskChanged(false);
        setControlsVisible(false);
        refreshViews();
    }

    /**
     * Raises the record bar's parent so the bar stays above layers inflated later.
     */
    public void showRecordBar() {
        initRecordBar();
        recordBarVisible = true;
        recordBar.setVisibility(View.VISIBLE);
        ((ViewGroup) recordBar.getParent()).bringToFront();
        refreshViews();
    }

    /**
     * An empty path does nothing, not even showing the cover. The image is decoded asynchronously,
     * so the cover shows its previous image until message 4 arrives.
     */
    public void showCover(String coverPath) {
        if (!TextUtils.isEmpty(coverPath)) {
            initCoverViews();
            setCoverImg(coverPath);
            coverView.setVisibility(View.VISIBLE);
            coverTextView.setText("");
            refreshViews();
        }
    }

    /**
     * The cover with a text and no image, e.g. the playback page's no-record text.
     */
    public void showCoverWithText(String text) {
        initCoverViews();
        coverView.setVisibility(View.VISIBLE);
        coverTextView.setText(text);
        refreshViews();
    }

    /**
     * Unlike showCover, this also shows coverContainer when set, and it skips refreshViews.
     */
    public void showCoverImage(String coverPath) {
        if (!TextUtils.isEmpty(coverPath)) {
            initCoverViews();
            setCoverImg(coverPath);
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            if (coverContainer != null) {
                coverContainer.setVisibility(View.VISIBLE);
            }
            if (coverTextView != null) {
                coverTextView.setText("");
            }
        }
    }

    /**
     * receivedBytes is cleared only when a timer was running, but the text drops to 0KB/s in
     * either case. Since lastBytes is kept, the next tick's difference is negative, and
     * updateSpeedText shows that as 0.
     */
    public void stopSpeedTimer() {
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer = null;
            receivedBytes = 0L;
        }
        if (speedText != null) {
            speedText.setText("0KB/s");
        }
    }

    public void hideLoading() {
        if (loadingLayout != null && !retryIgnoreLoading) {
            loadingLayout.setVisibility(View.GONE);
            progressText.removeCallbacks(progressRunnable);
            loadingAnim.stop();
        }
        refreshViews();
    }

    /**
     * The flag is cleared first so refreshViews keeps the bar hidden. Time and timer are reset
     * only once the bar exists, because resetRecordTime writes to timeText.
     */
    public void hideRecordBar() {
        recordBarVisible = false;
        if (recordBar != null) {
            recordBar.setVisibility(View.GONE);
            resetRecordTime();
            stopRecordTimer();
        }
        refreshViews();
    }

    /**
     * Shows or hides the toolbar as requested. The speed timer starts and stops with the toolbar.
     */
    public void toggleToolbar(boolean visible) {
        initToolbar();
        if (!visible) {
            WidgetExtensionKt.showByFlagExt(toolbar, false);
            AppLogger.log("34944", "toggleToolbarVisible =====false");
            toolbarVisible = false;
            stopSpeedTimer();
        } else {
            WidgetExtensionKt.showByFlagExt(toolbar, true);
            // Raises the toolbar, then the record bar's parent when that bar is visible, so the
            // record bar stays above the toolbar.
            toolbar.bringToFront();
            AppLogger.log("34944", "toggleToolbarVisible =====true");
            if (recordBar != null && recordBar.getVisibility() == View.VISIBLE) {
                ((ViewGroup) recordBar.getParent()).bringToFront();
            }
            toolbarVisible = true;
            startSpeedTimer();
        }
        refreshViews();
    }

    /**
     * Returns the cell to idle. The message removal comes after hideRecordBar, so the reset it
     * queued is dropped along with pending speed, cover and byte-count work. hideToolbarActions
     * inflates the toolbar, which later title updates rely on.
     */
    public void resetViews() {
        hideCover();
        stopSpeedTimer();
        hideRecordBar();
        resetToolbarText();
        clearSubtitle();
        hideLoading();
        uiHandler.removeCallbacksAndMessages(null);
        cancelSleepCountdown();
        setMaskVisible(false);
        setStreamModeVisible(false);
        setSpeedVisible(false);
        hideToolbarActions();
    }

    /**
     * The icon shows on or off to match enabled. The toolbar itself shows only when the cell is
     * not a small window, but the action layout is made visible in both cases.
     */
    public void showToolbarActions(boolean enabled) {
        initToolbar();
        ImageView actionIcon = (ImageView) findViewById(ViewIds.toolbar_action_icon);
        if (enabled) {
            actionIcon.setImageResource(DrawableIds.toolbar_action_on);
        } else {
            actionIcon.setImageResource(DrawableIds.toolbar_action_off);
        }
        boolean isSmallWindow = isSmallWindow();
        AppLogger.log("34944", "isSmallWindow===" + isSmallWindow);
        toggleToolbar(!isSmallWindow);
        toolbarActionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Divides an 80 dp icon by a split rate: 1.5 for split 4, for a maximized cell or any other
     * split; 2.5 for split 9; 3.5 for split 16. Text is 14 sp at rate 1.5 and 28 / rate otherwise,
     * e.g. 11.2 sp for split 9 and 8 sp for split 16. The loading layer must be inflated.
     */
    public void updateLoadingSize() {
        if (loadingLayout == null || playManager == null) {
            return;
        }
        float rate;
        int splitMode = playManager.getSplitMode();
        if (splitMode == 4) {
            rate = 1.5F;
        } else if (splitMode == 9) {
            rate = 2.5F;
        } else if (splitMode == 16) {
            rate = 3.5F;
        } else {
            rate = 1.5F;
        }
        if (playManager.isWindowMaximized(winIndex)) {
            rate = 1.5F;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingIcon.getLayoutParams();
        layoutParams.width = (int) (UIUtils.dp2px(context, 80.0F) / rate);
        layoutParams.height = (int) (UIUtils.dp2px(context, 80.0F) / rate);
        loadingIcon.setLayoutParams(layoutParams);
        progressText.setTextSize(rate == 1.5F ? 14.0F : 28.0F / rate);
    }

    /**
     * Sizing used for the small picture: the icon is 80 dp / rate / 2, with rate 1.5 when
     * maximized and 1.75, 2.92 or 4.08 for splits 4, 9 and 16 otherwise. Example: split 4, not
     * maximized, gives 80 / 1.75 / 2 ≈ 22.9 dp. The text size comes from the split alone, even
     * when maximized.
     */
    public void updateLoadingTextSize() {
        if (loadingLayout == null || playManager == null) {
            return;
        }
        float rate = 1.5F;
        float splitRate;
        float textSize;
        int splitMode = playManager.getSplitMode();
        if (splitMode == 4) {
            splitRate = 1.75F;
            textSize = 8.0F;
        } else if (splitMode == 9) {
            splitRate = 2.9166667F;
            textSize = 6.8571424F;
        } else if (splitMode == 16) {
            splitRate = 4.0833335F;
            textSize = 4.8979588F;
        } else {
            textSize = 10.0F;
            splitRate = 1.5F;
        }
        if (!playManager.isWindowMaximized(winIndex)) {
            rate = splitRate;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingIcon.getLayoutParams();
        layoutParams.width = (int) (UIUtils.dp2px(context, 80.0F) / rate / 2.0F);
        layoutParams.height = (int) (UIUtils.dp2px(context, 80.0F) / rate / 2.0F);
        loadingIcon.setLayoutParams(layoutParams);
        progressText.setTextSize(textSize);
    }

    /**
     * Inflates the auto-hide layer first. The request is ignored when the cell is the small
     * picture in a small window.
     */
    public void setAutoHideSelected(boolean selected) {
        initAutoHideViews();
        if (isSmallWindow() && isPicInPicActive()) {
            return;
        }
        if (autoHideView != null) {
            autoHideView.setSelected(selected);
        }
    }

    public boolean isMaskVisible() {
        return maskVisible;
    }

    /**
     * Appends "," and the mode name chosen by forceMts, then a localized suffix. Example: "HD"
     * becomes "HD,P2P" plus the suffix. Nothing is shown until the toolbar is inflated.
     */
    public void updateStreamInfo(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(",");
        PlayHelper.PlayStreamMode mode = forceMts ? PlayHelper.PlayStreamMode.MTS : PlayHelper.PlayStreamMode.P2P;
        String info = builder.append(mode.name()).append(getContext().getString(StringIds.stream_mode_suffix)).toString();
        if (streamInfoText != null) {
            streamInfoText.setText(info);
        }
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    /**
     * Each call while the record bar is visible queues one message 1, which advances the clock by
     * a second.
     */
    public void onRecordTick(long time) {
        if (recordBarVisible) {
            uiHandler.sendEmptyMessage(1);
        }
    }

    public boolean isRecordBarVisible() {
        return recordBarVisible;
    }

    /**
     * Clears all arrows and feedback bars, then shows one arrow with the pressed or normal image.
     * None hides the whole direction layer. With visible false the chosen arrow stays hidden, but
     * its image is still swapped.
     */
    public void showDirectionArrow(ArrowDirection direction, boolean visible, boolean pressed) {
        initDirectionViews();
        resetDirectionViews(true);
        directionContainer.setVisibility(View.VISIBLE);
        int visibility = visible ? View.VISIBLE : View.GONE;
        int resId = pressed ? DrawableIds.arrow_pressed : DrawableIds.arrow_normal;
        ImageView arrow;
        switch (direction) {
            case Top:
                topArrow.setVisibility(visibility);
                arrow = topArrow;
                break;
            case Right:
                rightArrow.setVisibility(visibility);
                arrow = rightArrow;
                break;
            case Bottom:
                bottomArrow.setVisibility(visibility);
                arrow = bottomArrow;
                break;
            case Left:
                leftArrow.setVisibility(visibility);
                arrow = leftArrow;
                break;
            case Top_Left:
                topLeftArrow.setVisibility(visibility);
                arrow = topLeftArrow;
                break;
            case Top_Right:
                topRightArrow.setVisibility(visibility);
                arrow = topRightArrow;
                break;
            case Bottom_Right:
                bottomRightArrow.setVisibility(visibility);
                arrow = bottomRightArrow;
                break;
            case Bottom_Left:
                bottomLeftArrow.setVisibility(visibility);
                arrow = bottomLeftArrow;
                break;
            case None:
                directionContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
        arrow.setImageResource(resId);
    }

    /**
     * These four setters inflate the direction layer if needed and pass the values to the matching
     * feedback view.
     */
    public void setHorizontalRange(Float min, Float max) {
        initDirectionViews();
        if (horizontalFeedback != null) {
            horizontalFeedback.setRange(min, max);
        }
    }

    public void setHorizontalOffset(Float offset) {
        initDirectionViews();
        if (horizontalFeedback != null) {
            horizontalFeedback.setOffset(offset);
        }
    }

    public void setVerticalRange(Float min, Float max) {
        initDirectionViews();
        if (verticalFeedback != null) {
            verticalFeedback.setRange(min, max);
        }
    }

    public void setVerticalOffset(Float offset) {
        initDirectionViews();
        if (verticalFeedback != null) {
            verticalFeedback.setOffset(offset);
        }
    }

    /**
     * The PTZ layer is inflated only in TopBottom mode, so calls in other modes do nothing until
     * then. Outside preview mode or outside TopBottom it is hidden. In TopBottom the secondary
     * cell shows it, and the main cell keeps its current visibility.
     */
    public void updatePtzLayout(CellWindowMode mode) {
        if (mode == CellWindowMode.TopBottom) {
            initPtzViews();
        }
        if (ptzLayout == null) {
            return;
        }
        if (!previewMode) {
            ptzLayout.setVisibility(View.GONE);
            return;
        }
        if (mode == CellWindowMode.TopBottom) {
            if (isSub) {
                ptzLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ptzLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the feedback bars to show: Top and Bottom the vertical bar, Left and Right the
     * horizontal bar, diagonals and None both. With start true the bar shows until hidden;
     * otherwise it shows only temporarily. Arrows are cleared, but bars already shown stay.
     */
    public void showDirectionFeedback(ArrowDirection direction, boolean start) {
        initDirectionViews();
        resetDirectionViews(false);
        directionContainer.setVisibility(View.VISIBLE);
        boolean vertical = false;
        boolean horizontal = true;
        switch (direction) {
            case Top:
            case Bottom:
                horizontal = false;
                vertical = true;
                break;
            case Right:
            case Left:
                break;
            case Top_Left:
            case Top_Right:
            case Bottom_Right:
            case Bottom_Left:
            case None:
                vertical = true;
                break;
            default:
                horizontal = false;
                break;
        }
        if (vertical) {
            if (start) {
                verticalFeedback.show();
            } else {
                verticalFeedback.showTemporarily();
            }
        }
        if (horizontal) {
            if (start) {
                horizontalFeedback.show();
            } else {
                horizontalFeedback.showTemporarily();
            }
        }
    }

    /**
     * A fuller reset than resetViews: it also hides the controls, the status layer and the
     * prepare-sleep layer, and clears the title. updateToolbarText reads toolbarTitle, which
     * resetViews has inflated through hideToolbarActions.
     */
    public void resetAll() {
        resetViews();
        onMaskChanged(false);
        setSpeedVisible(false);
        setControlsVisible(false);
        updateToolbarText("");
        setOfflineVisible(false, "");
        setPrepareSleepVisible(false);
    }

    /**
     * Writes timeText directly, so the record bar must already be inflated. Callers in this class
     * check recordBar first or reach it through message 2.
     */
    public void resetRecordTime() {
        seconds = 0;
        minutes = 0;
        hours = 0;
        timeText.setText("00:00:00");
    }

    /**
     * pendingText is cleared only when the subtitle view exists.
     */
    public void clearSubtitle() {
        if (toolbarSubtitle != null) {
            pendingText = "";
            toolbarSubtitle.setText("");
        }
    }

    /**
     * Applies only outside online mode; setStreamModeVisible uses the same check.
     */
    public void setStreamModeText(boolean isMts) {
        if (streamModeText != null && !ProviderManager.getDMSSMainProvider().isOnlineMode()) {
            streamModeText.setText(isMts ? "MTS" : "P2P");
        }
    }

    /**
     * Puts the saved title back and clears the subtitle. Does nothing before the toolbar is
     * inflated.
     */
    public void resetToolbarText() {
        if (toolbar != null) {
            LogUtil.d("V1.99.820", "resetToolBar1 = " + toolbarText);
            toolbarTitle.setText(toolbarText);
            toolbarSubtitle.setText("");
        }
    }

    /**
     * Applies status sizes at once. A hidden status layer on a dual-eye device returns early
     * without resizing. Otherwise refreshPending is cleared, the sizes go through dp2px, and the
     * status layer then the toolbar are raised so the toolbar stays on top.
     */
    public void resizeStatusLayout(int splitMode, boolean isWinMax) {
        if (statusLayout == null) {
            return;
        }
        if (statusLayout.getVisibility() == View.GONE && playManager != null) {
            WindowInfo info = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(winIndex));
            if (info != null && info.getDevice() != null && DeviceExtensionKt.isDualEye(info.getDevice())) {
                if (volumeBar == null) {
                    return;
                }
                if (splitMode == 1 || isWinMax) {
                    isSmallWindow();
                }
                return;
            }
        }
        refreshPending = false;
        float[] sizes = calculateStatusSizes(splitMode, isWinMax);
        float iconSize = UIUtils.dp2px(getContext(), sizes[0]);
        float margin = UIUtils.dp2px(getContext(), sizes[1]);
        float textSize = sizes[2];
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) statusIcon.getLayoutParams();
        iconParams.width = iconParams.height = (int) iconSize;
        statusIcon.setLayoutParams(iconParams);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        int topMargin = (int) margin;
        textParams.topMargin = topMargin;
        statusText.setLayoutParams(textParams);
        statusText.setTextSize(textSize);
        statusText.setText(statusText.getText().toString());
        if (statusSubText != null && statusSubText.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams subParams = (LinearLayout.LayoutParams) statusSubText.getLayoutParams();
            subParams.topMargin = topMargin;
            statusSubText.setLayoutParams(subParams);
            statusSubText.setTextSize(textSize);
            statusSubText.setText(statusSubText.getText().toString());
        }
        if (statusButton != null && statusButton.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) statusButton.getLayoutParams();
            buttonParams.topMargin = topMargin;
            statusButton.setLayoutParams(buttonParams);
            statusButton.setTextSize(textSize);
            statusButton.setText(statusButton.getText().toString());
        }
        statusLayout.bringToFront();
        if (toolbar != null) {
            toolbar.bringToFront();
        }
    }

    /**
     * Scales the talk tip from its drawable's intrinsic size: rate 1.0 when maximized, 1.5 for
     * split 4, 2.0 otherwise. Example: a 120 px drawable becomes 60 px in a 9-split. It reads
     * playManager without a null check, so the manager must be set once talk is enabled.
     */
    public void updateTalkTipSize() {
        if (!talkEnabled) {
            return;
        }
        float rate;
        if (playManager.getSplitMode() != 4) {
            rate = 2.0F;
        } else {
            rate = 1.5F;
        }
        if (playManager.isWindowMaximized(winIndex)) {
            rate = 1.0F;
        }
        if (talkTipImage != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) talkTipImage.getLayoutParams();
            layoutParams.width = (int) (talkAnimation.getIntrinsicWidth() / rate);
            layoutParams.height = (int) (talkAnimation.getIntrinsicHeight() / rate);
            LogHelper.d("morgan",
                    "updateTalkTipSize:" + talkAnimation.getIntrinsicWidth() / rate + "--" + talkAnimation.getIntrinsicHeight() / rate, null);
            talkTipImage.setLayoutParams(layoutParams);
        }
    }

    // 在下一帧再调整状态布局大小
    public void postResizeStatus(int splitMode, boolean isWinMax) {
        if (statusLayout != null && statusLayout.getVisibility() != View.GONE) {
            // Marks the layer so refreshViews keeps deferring. The sizes, with their visibility
            // side effects, are computed now but applied when the runnable posted to statusText
            // runs.
            refreshPending = true;
            float[] sizes = calculateStatusSizes(splitMode, isWinMax);
            float iconSize = UIUtils.dp2px(getContext(), sizes[0]);
            float margin = UIUtils.dp2px(getContext(), sizes[1]);
            float textSize = sizes[2];
            statusText.post(() -> applyStatusLayoutSize(iconSize, margin, textSize));
        }
    }

    /**
     * Rebuilds the clock from seconds elapsed since the first call. Example: 3725 gives hours 3725
     * / 3600 = 1, minutes (3725 − 3600) / 60 = 2 and 5 left, shown as 01:02:05. Does nothing
     * unless recordTimeEnabled is set.
     */
    public void updateRecordTime(long time) {
        if (!recordTimeEnabled) {
            return;
        }
        int elapsed;
        if (recordStartTime == 0L) {
            recordStartTime = time;
            elapsed = 0;
        } else {
            elapsed = (int) (time - recordStartTime);
        }
        seconds = elapsed;
        hours = seconds / 3600;
        minutes = (seconds - hours * 3600) / 60;
        displaySeconds = seconds - hours * 3600 - minutes * 60;
        timeText.setText(String.format("%02d:%02d:%02d", hours, minutes, displaySeconds));
    }

    /**
     * The text may contain PlayConstants.separator, which split treats as a regular expression.
     * The part before it becomes the title, and the part after is stored as the title's tag.
     * Replaying pendingText then restores the title when the subtitle is empty, or else sets only
     * the subtitle. The toolbar must be inflated.
     */
    public void updateToolbarText(String text) {
        AppLogger.log("34944", "updateToolbarTxt " + text);
        if (!TextUtils.isEmpty(text) && text.contains(PlayConstants.separator)) {
            String[] parts = text.split(PlayConstants.separator);
            toolbarTitle.setTag(parts[1]);
            text = parts[0];
        }
        toolbarText = text;
        setSubtitle(pendingText);
    }

    /**
     * Stores the new mode before updating loading size, PTZ, toolbar and record bar, because
     * refreshViews and isPicInPicActive read cellWindowMode.
     */
    @Override
    public boolean doScaleChildView(CellWindowMode mode, float scaleX, float scaleY) {
        LogUtil.d("V1.99.800", "isSub:" + isSub + " , width = " + getWidth() + " , cellWindowMode " + mode);
        cellWindowMode = mode;
        updateToolbarForMode(isSub, mode);
        updatePtzLayout(mode);
        updateRecordBarForMode(mode);
        refreshViews();
        return super.doScaleChildView(mode, scaleX, scaleY);
    }

    /**
     * The addition is posted to uiHandler, so receivedBytes is written on the same thread that
     * reads it in updateSpeedText.
     */
    public void addReceivedBytes(long bytes) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                receivedBytes += bytes;
            }
        });
    }

    /**
     * Shows the playback overlay controls when they are hidden and hides them when shown, as a tap
     * on a playing playback window does.
     */
    public void togglePlaybackControls() {
        initAutoHideViews();
        if (isSmallWindow() && isPicInPicActive()) {
            return;
        }
        autoHideView.toggleControlView();
    }

    /**
     * Hides the cell's auto-hide control bar at once, without waiting for its timer.
     */
    public void hideNow() {
        if (autoHideView != null) {
            autoHideView.hideNow();
        }
    }

    /**
     * Shows the auto-hide controls only when the cell is not the small picture in a small window,
     * is not in preview, has no mask or hint, and the manager reports isStreamPlayedAt(winIndex,
     * 0). Otherwise it hides them at once.
     */
    public void updateAutoHideView() {
        initAutoHideViews();
        if ((!isSmallWindow() || !isPicInPicActive()) && !isPreviewMode() && !maskVisible && !hintVisible) {
            if (playManager != null && playManager.isStreamPlayedAt(winIndex, 0)) {
                autoHideView.showControlView();
                return;
            }
        }
        autoHideView.hideNow();
    }

    public View getCoverImg() {
        return coverImage;
    }

    /**
     * Total seconds from the handler-driven counters. Example: 1 h 2 min 5 s gives (1×60+2)×60+5 =
     * 3725.
     */
    public int getRecordTime() {
        return (hours * 60 + minutes) * 60 + seconds;
    }

    public BaseCustomView getSubCustomView() {
        return subCustomView;
    }

    public int getWinIndex() {
        return winIndex;
    }

    /**
     * Showing inflates the toolbar first; hiding before inflation does nothing. Hiding uses GONE,
     * not the INVISIBLE set when the toolbar was inflated.
     */
    public void setSpeedVisible(boolean visible) {
        if (visible) {
            initToolbar();
        }
        if (speedText != null) {
            speedText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Codes 1004, 1005 and 101 get the password-error icon and text. 1011 gets the warning icon,
     * its message and the sub-text. 1010 gets the warning icon and the button with empty text.
     * Other codes keep the previous icon and show the generic failure text. The code is stored as
     * the icon's tag, which onClick and calculateStatusSizes read.
     */
    public void showAuthError(int code) {
        initStatusViews();
        playManager.updateWindowState(PlayHelper.WinState.NONE, winIndex);
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setTag(Integer.valueOf(code));
        if (code == 1005 || code == 1004 || code == 101) {
            statusIcon.setImageResource(DrawableIds.status_password_error);
        } else if (code == 1011 || code == 1010) {
            statusIcon.setImageResource(DrawableIds.status_warning);
        }
        statusSubText.setVisibility(View.GONE);
        statusButton.setVisibility(View.GONE);
        String message = getResources().getString(StringIds.play_failed);
        if (code == 1004 || code == 1005 || code == 101) {
            message = getResources().getString(StringIds.password_error);
        } else if (code == 1011) {
            message = getResources().getString(StringIds.auth_error_1011);
            statusSubText.setVisibility(View.VISIBLE);
        } else if (code == 1010) {
            statusButton.setVisibility(View.VISIBLE);
            message = "";
        }
        statusText.setText(message);
        // Sizing happens at once here, while stream errors use the posted path.
        resizeStatusLayout(playManager.getSplitMode(), playManager.isWindowMaximized(winIndex));
        refreshViews();
    }

    /**
     * Maps error codes to messages. An offline cloud device replaces icon and message whatever the
     * code is. Sizing is posted for codes 8001 to 8003 and immediate otherwise. The manager calls
     * use windowIndex, not winIndex. A visible extra layer makes the call do nothing.
     */
    public void showError(int code, int windowIndex) {
        if (extraLayout != null && extraLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        initStatusViews();
        playManager.updateWindowState(PlayHelper.WinState.NONE, windowIndex);
        statusLayout.setVisibility(View.VISIBLE);
        statusSubText.setVisibility(View.GONE);
        statusButton.setVisibility(View.GONE);
        statusIcon.setTag(Integer.valueOf(code));
        statusIcon.setImageResource(DrawableIds.status_error);
        String message = getResources().getString(StringIds.play_failed);
        if (code == 1003) {
            message = getResources().getString(StringIds.play_error_code_1003);
        } else if (code == 8001) {
            message = getResources().getString(StringIds.play_error_code_8001);
        } else if (code == 8002) {
            message = getResources().getString(StringIds.play_error_code_8002);
        } else if (code == 8003) {
            message = getResources().getString(StringIds.play_error_code_8003);
        } else if (code == 101) {
            message = getResources().getString(StringIds.password_error);
        } else if (code == 1012) {
            message = getResources().getString(R.string.login_user_locked);
        } else if (code == 1013) {
            message = getResources().getString(R.string.mobile_common_bec_common_forbidden);
        } else if (code == 1014) {
            message = getResources().getString(R.string.Video_Reload_Play);
        }
        if (PlayHelper.isCloudDeviceOffline(PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(windowIndex)))) {
            statusIcon.setImageResource(DrawableIds.status_offline);
            message = getResources().getString(R.string.mobile_common_bec_device_offline);
        }
        statusText.setText(message);
        if (code != 8002 && code != 8001 && code != 8003) {
            resizeStatusLayout(playManager.getSplitMode(), playManager.isWindowMaximized(windowIndex));
        } else {
            postResizeStatus(playManager.getSplitMode(), playManager.isWindowMaximized(windowIndex));
        }
        refreshViews();
    }

    /**
     * Showing is refused for a small cell that is not maximized, for any TopBottom cell, and for
     * the main cell in ReversePicInPic. Hiding applies whenever the button exists.
     */
    public void setMuteVisibility(int muteVisibility) {
        if (muteVisibility == View.VISIBLE) {
            if (isSmallWindow() && !isWindowActive()) {
                return;
            }
            if (cellWindowMode == CellWindowMode.TopBottom) {
                return;
            }
            if (!isSub && cellWindowMode == CellWindowMode.ReversePicInPic) {
                return;
            }
            initVolumeViews();
            muteButton.setVisibility(muteVisibility);
        } else {
            if (muteButton != null) {
                muteButton.setVisibility(muteVisibility);
            }
        }
        refreshViews();
    }

    /**
     * Codes 1009 and 1008 have their own texts and other codes a default one. The stored tag
     * decides in onClick whether a click on the icon retries.
     */
    public void showStreamError(int code) {
        initStatusViews();
        statusSubText.setVisibility(View.GONE);
        statusButton.setVisibility(View.GONE);
        playManager.updateWindowState(PlayHelper.WinState.NONE, winIndex);
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setTag(Integer.valueOf(code));
        statusIcon.setImageResource(DrawableIds.status_error);
        if (code == 1009) {
            statusText.setText(getResources().getString(StringIds.stream_error_1009));
        } else if (code == 1008) {
            statusText.setText(getResources().getString(StringIds.stream_error_1008));
        } else {
            statusText.setText(getResources().getString(StringIds.stream_error_default));
        }
        postResizeStatus(playManager.getSplitMode(), playManager.isWindowMaximized(winIndex));
        refreshViews();
    }

    /**
     * Like setMuteVisibility, but showing also needs portrait orientation and makes the whole
     * volume bar visible. The volume stub is inflated even for a hide request.
     */
    public void setFavVisibility(int favVisibility) {
        initVolumeViews();
        if (favVisibility == View.VISIBLE) {
            if (Configuration.ORIENTATION_PORTRAIT != getResources().getConfiguration().orientation
                    || isSmallWindow() && !isWindowActive()) {
                return;
            }
            if (cellWindowMode == CellWindowMode.TopBottom) {
                return;
            }
            if (!isSub && cellWindowMode == CellWindowMode.ReversePicInPic) {
                return;
            }
            volumeBar.setVisibility(favVisibility);
            favIcon.setVisibility(favVisibility);
        } else {
            if (favIcon != null) {
                favIcon.setVisibility(favVisibility);
            }
        }
        this.volumeVisibility = favVisibility;
    }

    /**
     * Empty content goes to resetToolbarText, which restores the title and clears the subtitle;
     * otherwise only the subtitle changes. The toolbar must be inflated.
     */
    public void setSubtitle(String content) {
        pendingText = content;
        if (TextUtils.isEmpty(content)) {
            resetToolbarText();
            return;
        }
        toolbarSubtitle.setText(content);
    }

    /**
     * Empty hook called when loading or the play controls change. A subclass can override it to
     * react.
     */
    public void onMaskChanged(boolean visible) {
    }

    /**
     * The play-control button posts a password-dialog event and the help button posts help. Both
     * then continue to the checks below, which return without posting more because neither id
     * matches.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.play_control_button) {
            Bundle data = new Bundle();
            data.putInt("integer_param", winIndex);
            data.putBoolean("needDeleteForgetPwd", true);
            data.putBoolean("isFloatWindow", isFloatWindow);
            PlayHelper.postEventWithBundle(devicePasswordMode ? ActionEvent.showDevPwdDialogAction : ActionEvent.showCloudPwdDialogAction, data);
        } else if (id == ViewIds.help_button) {
            PlayHelper.postEvent(ActionEvent.helpAction);
        }
        Bundle data;
        String event;
        // The prepare-sleep and settings clicks build a bundle with the window index, posted at
        // the end. The auto-hide and stream-info clicks post plain events and return.
        if (id == ViewIds.prepare_sleep_button) {
            data = new Bundle();
            data.putInt("integer_param", winIndex);
            event = ActionEvent.prepareSleepAction;
        } else if (id != ViewIds.settings_view) {
            if (id == ViewIds.auto_hide_view) {
                PlayHelper.postEvent(ActionEvent.autoHideAction);
                return;
            }
            if (id == ViewIds.stream_info_text) {
                PlayHelper.postEvent(ActionEvent.streamInfoAction);
                return;
            }
            // A click on the status icon with no tag does nothing.
            if (id != ViewIds.status_icon || statusIcon.getTag() == null) {
                return;
            }
            int code = (Integer) statusIcon.getTag();
            // Password codes open the device or cloud password dialog, as the play-control button
            // does.
            if (code == 1005 || code == 1004 || code == 101) {
                data = new Bundle();
                data.putInt("integer_param", winIndex);
                data.putBoolean("needDeleteForgetPwd", true);
                data.putBoolean("isFloatWindow", isFloatWindow);
                event = devicePasswordMode ? ActionEvent.showDevPwdDialogAction : ActionEvent.showCloudPwdDialogAction;
            } else {
                // Code 1011 opens settings directly.
                if (code == 1011) {
                    data = new Bundle();
                    data.putInt("integer_param", getWinIndex());
                    PlayHelper.postEventWithBundle(ActionEvent.settingsAction, data);
                    return;
                }
                // Only these codes retry; any other tag ignores the click.
                if (code != 1001 && code != 1003 && code != 1007 && code != 1008 && code != 1009
                        && code != 8002 && code != 8001 && code != 8003 && code != 1002
                        && code != 1012 && code != 1014) {
                    return;
                }
                data = new Bundle();
                data.putInt("integer_param", winIndex);
                String tag = (String) statusLayout.getTag();
                // A "float_window" tag on the status layer picks the floating-window retry event;
                // any other or missing tag picks the normal retry.
                event = !TextUtils.isEmpty(tag) && "float_window".equals(tag)
                        ? ActionEvent.floatWindowRetryAction : ActionEvent.retryAction;
            }
        } else {
            data = new Bundle();
            data.putInt("integer_param", getWinIndex());
            event = ActionEvent.settingsAction;
        }
        PlayHelper.postEventWithBundle(event, data);
    }

    /**
     * Stops the speed Timer so its thread stops queueing updates for a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpeedTimer();
        uiHandler.removeMessages(0);
    }

    /**
     * Hidden controls are INVISIBLE, so they keep their space, and they lose their click listener.
     * Hiding also hides the status layer. Showing inflates the bar and needs playManager.
     */
    public void setControlsVisible(boolean visible) {
        if (visible) {
            initPlayControls();
        }
        if (playControlBar != null) {
            playControlBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            detailButton.setOnClickListener(visible ? this : null);
        }
        if (visible) {
            playManager.updateWindowState(PlayHelper.WinState.NONE, winIndex);
        }
        onMaskChanged(false);
        if (!visible) {
            hideStatusLayout();
        }
        refreshViews();
    }

    /**
     * Matches every inflated layer to the current flags and window mode; most setters end by
     * calling it. Status sizing runs before the status text rule, and the record bar's parent is
     * raised after the toolbar is shown.
     */
    public void refreshViews() {
        boolean isSmallWindow = isPicInPicActive();
        if (statusLayout != null) {
            if (coverView != null) {
                updateVisibility(coverTextView, coverView, isSmallWindow);
            }
            // A visible status layer takes the deferred path while refreshPending is set, and
            // resizes at once otherwise.
            if (statusLayout.getVisibility() == View.VISIBLE) {
                if (refreshPending) {
                    postResizeStatus(playManager.getSplitMode(), playManager.isWindowMaximized(winIndex));
                } else {
                    resizeStatusLayout(playManager.getSplitMode(), playManager.isWindowMaximized(winIndex));
                }
            }
            // The status text is hidden in the small picture and follows the status layer when
            // that layer is hidden. A visible status layer outside the small picture keeps the
            // text as calculateStatusSizes set it.
            if (isSmallWindow || statusLayout.getVisibility() != View.VISIBLE) {
                updateVisibility(statusText, statusLayout, isSmallWindow);
            }
        }
        if (playTextView != null) {
            // The play text is hidden in the small picture and whenever the cell is not in
            // device-password mode.
            updateVisibility(playTextView, playControlBar, isSmallWindow || !devicePasswordMode);
        }
        if (extraLayout != null) {
            updateVisibility(extraText, extraLayout, isSmallWindow);
        }
        if (prepareSleepLayout != null) {
            // The prepare-sleep layer follows hintVisible. Its countdown text and button also need
            // the cell not to be the small picture.
            WidgetExtensionKt.showByFlag(prepareSleepLayout, hintVisible);
        }
        if (countdownText != null) {
            WidgetExtensionKt.showByFlag(countdownText, hintVisible && !isSmallWindow);
        }
        if (prepareSleepButton != null) {
            WidgetExtensionKt.showByFlag(prepareSleepButton, hintVisible && !isSmallWindow);
        }
        if (splitModeIndicator != null) {
            // The split indicator shows only in a single split outside the small picture. The
            // countdown icon shows in a single split or in the small picture.
            WidgetExtensionKt.showByFlag(splitModeIndicator, playManager.getSplitMode() == 1 && !isPicInPicActive());
        }
        if (countdownIcon != null) {
            resizeImageByDiffSplitMode(countdownIcon, 48, 48);
            WidgetExtensionKt.showByFlag(countdownIcon, playManager.getSplitMode() == 1 || isPicInPicActive());
        }
        if (countdownText != null) {
            resizeTextByDiffSplitMode(countdownText, 14);
        }
        if (prepareSleepButton != null) {
            resizeTextByDiffSplitMode(prepareSleepButton, 14);
        }
        if (settingsView != null) {
            settingsView.setOnClickListener(isPicInPicActive() ? null : this);
        }
        if (toolbar != null) {
            WidgetExtensionKt.showByFlag(toolbar, toolbarVisible && !isSmallWindow);
        }
        if (recordBar != null) {
            // In TopBottom the record bar belongs to the main cell. In other modes it is hidden in
            // the small picture.
            WidgetExtensionKt.showByFlag(recordBar, recordBarVisible
                    && (cellWindowMode == CellWindowMode.TopBottom ? !isSub : !isSmallWindow));
        }
        if (recordBar != null && recordBar.getVisibility() == View.VISIBLE) {
            ((ViewGroup) recordBar.getParent()).bringToFront();
        }
        if (talkLayout != null) {
            // Talk follows the same split: hidden on the secondary cell in TopBottom and on the
            // small picture elsewhere. When it is visible, its tip is resized.
            boolean talkVisible = talkEnabled && !(cellWindowMode == CellWindowMode.TopBottom ? isSub : isSmallWindow);
            WidgetExtensionKt.showByFlagAndDoIfVisible(talkLayout, talkVisible, layout -> onTalkLayoutVisible(layout));
        }
        if (autoHideView != null) {
            // Controls stay shown only if the auto-hide view is already visible and the stream has
            // played. Any blocking state hides them at once.
            if ((!isSmallWindow() || !isPicInPicActive()) && !isPreviewMode() && !maskVisible && !hintVisible) {
                if (playManager != null && playManager.isStreamPlayedAt(winIndex, 0)
                        && autoHideView.getVisibility() == View.VISIBLE) {
                    autoHideView.showControlView();
                } else {
                    autoHideView.hideNow();
                }
            } else {
                autoHideView.hideNow();
            }
        }
        updateRecordBarEnabled();
        updateTalkButton();
    }

    /**
     * Codes 1005 and 101 switch to password mode with the password icon and text; any other code
     * shows the play icon. showAuthError then shows the status error for the code in every case.
     */
    public void showPlayControl(boolean visible, int code) {
        initPlayControls();
        if (code != 1005 && code != 101) {
            detailButton.setImageResource(DrawableIds.play_control_play);
            playTextView.setVisibility(View.GONE);
            devicePasswordMode = false;
        } else {
            detailButton.setImageResource(DrawableIds.play_control_password);
            playTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
            devicePasswordMode = true;
        }
        playControlBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        detailButton.setOnClickListener(visible ? this : null);
        if (visible) {
            playManager.updateWindowState(PlayHelper.WinState.NONE, winIndex);
        }
        onMaskChanged(false);
        showAuthError(code);
        refreshViews();
    }

    /**
     * Hiding still resets icon and text to the offline defaults when the layer exists. An empty
     * message uses the default offline hint. Sizing needs playManager.
     */
    public void setOfflineVisible(boolean visible, String message) {
        if (visible) {
            initStatusViews();
        }
        if (statusLayout != null) {
            statusLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            statusIcon.setImageResource(DrawableIds.status_offline);
            statusText.setText(TextUtils.isEmpty(message) ? getResources().getString(StringIds.offline_hint) : message);
            statusSubText.setVisibility(View.GONE);
            statusButton.setVisibility(View.GONE);
            resizeStatusLayout(playManager.getSplitMode(), playManager.isWindowMaximized(winIndex));
            refreshViews();
        }
    }

    /**
     * Affects only an inflated talk layer, so before setTalkVisible(true) inflates it the margin
     * is not applied.
     */
    public void setBottomMargin(int bottomMargin) {
        if (talkLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) talkLayout.getLayoutParams();
            params.bottomMargin = bottomMargin;
            talkLayout.setLayoutParams(params);
        }
    }

    /**
     * Tag 1002 makes an icon click retry. The text is hidden after refreshViews because
     * refreshViews shows statusText again through the status resize.
     */
    public void showEmptyStatus() {
        initStatusViews();
        statusSubText.setVisibility(View.GONE);
        statusButton.setVisibility(View.GONE);
        playManager.updateWindowState(PlayHelper.WinState.NONE, winIndex);
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setTag(Integer.valueOf(1002));
        statusIcon.setImageResource(DrawableIds.status_error);
        statusText.setText("");
        postResizeStatus(playManager.getSplitMode(), playManager.isWindowMaximized(winIndex));
        refreshViews();
        statusText.setVisibility(View.GONE);
    }

    /**
     * coverImage is used without a check, so initCoverViews must have run first, through showCover
     * or one of its siblings.
     */
    public void setCoverImg(Drawable coverDrawable) {
        coverImage.setImageDrawable(coverDrawable);
    }

    public void setFavIcon(boolean isFav) {
        if (favIcon != null) {
            favIcon.setImageResource(isFav ? DrawableIds.fav_selected : DrawableIds.fav_normal);
        }
    }

    /**
     * Updates the flag and rewrites the stream info text, which reads the same flag.
     */
    public void setForceMTS(boolean isForceMTS) {
        forceMts = isForceMTS;
        updateStreamInfo((isForceMTS ? PlayHelper.PlayStreamMode.MTS : PlayHelper.PlayStreamMode.P2P).name());
    }

    public void setIsHadStreamed(boolean hasStreamed) {
        this.hasStreamed = hasStreamed;
    }

    // 是否需要展示“查看帮助”
    public void setNeedShowHelp(boolean needShowHelp) {
        this.needShowHelp = needShowHelp;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPlayManager(PlayViewManager playManager) {
        this.playManager = playManager;
    }

    public void setPlayRetryIgnoreLoading(boolean retryIgnoreLoading) {
        this.retryIgnoreLoading = retryIgnoreLoading;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void setQuickChangeToReversePicInPic(boolean quickChangeToReversePicInPic) {
        this.quickChangeToReversePicInPic = quickChangeToReversePicInPic;
    }

    public void setSoundViewAutoHide(boolean autoHideStreamMode) {
        if (soundAutoHideView != null) {
            int resource = autoHideStreamMode ? DrawableIds.sound_auto_hide_bg : DrawableIds.sound_bg;
            soundAutoHideView.setBackground(context.getDrawable(resource));
            soundAutoHideView.showControlView();
        }
    }

    public void setStreamModeVisible(boolean visible) {
        if (streamModeText != null && !ProviderManager.getDMSSMainProvider().isOnlineMode()) {
            streamModeText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSubCustomView(BaseCustomView subCustomView) {
        this.subCustomView = subCustomView;
    }

    /**
     * Inflates the toolbar first, so this can run before any other toolbar method.
     */
    public void setToolbarTxtVisable(boolean visable) {
        initToolbar();
        toolbarTitle.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    /**
     * backgroundLayout comes from the base layout, so this works before any stub is inflated.
     */
    public void setBackgroundByState(boolean isSelect) {
        if (isSelect) {
            backgroundLayout.setBackgroundColor(getContext().getResources().getColor(ColorIds.window_selected));
        } else {
            backgroundLayout.setBackgroundColor(getContext().getResources().getColor(ColorIds.window_normal));
        }
    }

    /**
     * Shows or hides the cover and reloads its image from the cover file for this window's
     * channel, or uses the default cover when no file exists. Channel ids of 1000000 or more set a
     * flag for getCoverPath. A non-numeric channel id makes parseInt throw NumberFormatException.
     * Does nothing before the cover is inflated.
     */
    public void updateCoverVisibility(boolean visible) {
        if (coverView != null) {
            coverView.setVisibility(visible ? View.VISIBLE : View.GONE);
            coverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            LogUtil.d("showPlayWindowCover path:1");
            WindowInfo video = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(winIndex));
            if (video != null) {
                LogUtil.d("showPlayWindowCover path:2");
                String devicePort = video.getDevice() != null ? video.getDevice().getPort() : "";
                String coverPath = PlayHelper.getCoverPath(video.getSubChannelId(), video.getChannelIndex(),
                        Integer.parseInt(video.getChannelId()) >= 1000000,
                        PlayHelper.isSupportedDeviceType(video.getDevice()), devicePort);
                boolean isExist = FileUtils.isExistFile(coverPath);
                LogUtil.d("showPlayWindowCover path:" + coverPath);
                if (isExist) {
                    LogUtil.d("showPlayWindowCover path:" + coverPath);
                    setCoverImg(coverPath);
                } else {
                    LogUtil.d("showPlayWindowCover is null");
                    coverImage.setImageResource(DrawableIds.default_cover);
                }
            }
        }
    }

    /**
     * 开始休眠倒计时
     * @param winIndex
     * @param sleepTime
     */
    public void startSleepCountdown(int winIndex, int sleepTime) {
        initPrepareSleepViews();
        if (prepareSleepLayout != null && countdownText != null) {
            setPrepareSleepVisible(true);
            // A running countdown is stopped before it is replaced, so only one helper writes to
            // countdownText.
            if (countdownHelper != null) {
                countdownHelper.stop();
            }
            countdownHelper = new PrepareSleepHandlerCountdownHelper(context, sleepTime, countdownText);
            countdownHelper.setHelperListener(new PrepareSleepHandlerCountdownHelper.OnSimpleHandlerCountdownHelperListener() {
                @Override
                public void stopPlay() {
                    // winIndex here is the method parameter, which hides the field of the same
                    // name.
                    Bundle data = new Bundle();
                    data.putInt("integer_param", winIndex);
                    PlayHelper.postEventWithBundle(ActionEvent.sleepModeAction, data);
                }
            });
            countdownHelper.start();
        } else {
            countdownHelper.stop();
        }
    }

    public void hideCover() {
        LogUtil.d("showPlayWindowCover path:7");
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
            refreshViews();
        }
    }

    /**
     * hintVisible changes only once the layer exists, so a hide request before inflation leaves it
     * false.
     */
    public void setPrepareSleepVisible(boolean isPrepare) {
        if (isPrepare) {
            initPrepareSleepViews();
        }
        if (prepareSleepLayout != null) {
            hintVisible = isPrepare;
            prepareSleepLayout.setVisibility(isPrepare ? View.VISIBLE : View.GONE);
        }
        refreshViews();
    }

    public void hideToolbarActions() {
        initToolbar();
        toolbarActionLayout.setVisibility(View.GONE);
    }

    /**
     * A visible mask cancels the prepare-sleep hint and is raised above the other layers.
     */
    public void setMaskVisible(boolean visible) {
        if (visible) {
            initMaskViews();
        }
        if (maskLayout != null) {
            maskVisible = visible;
            maskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            maskLayout.bringToFront();
        }
        if (isMaskVisible()) {
            setPrepareSleepVisible(false);
        }
        refreshViews();
    }

    /**
     * 结束休眠倒计时
     */
    public void cancelSleepCountdown() {
        setPrepareSleepVisible(false);
        if (countdownHelper != null) {
            // Removes the helper's queued ticks so it stops updating the text.
            countdownHelper.removeCallbacksAndMessages();
        }
    }

    /**
     * Showing inflates the layer, starts the tip animation and sizes the tip. talkEnabled changes
     * only when the layer exists.
     */
    public void setTalkVisible(boolean visible) {
        if (visible) {
            initTalkViews();
        }
        if (talkLayout != null) {
            talkEnabled = visible;
            talkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                talkAnimation.start();
                updateTalkTipSize();
            } else {
                talkAnimation.stop();
            }
            refreshViews();
        }
    }

    public void setWindowNone() {
        playManager.updateWindowState(PlayHelper.WinState.NONE, winIndex);
    }

    public void onPlayProgress(int progress) {
    }

    public void hideStatusLayout() {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.GONE);
        }
        refreshViews();
    }

    // 每秒刷新一次网速
    public void startSpeedTimer() {
        // Only one Timer runs at a time. The first tick fires at once, and each tick hands off to
        // uiHandler as message 3 because the TimerTask runs on the Timer's own thread.
        if (speedTimer == null) {
            speedTimer = new Timer();
            speedTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = uiHandler.obtainMessage();
                    message.what = 3;
                    uiHandler.sendMessage(message);
                }
            }, 0L, 1000L);
        }
    }

    /**
     * Decodes on a pool thread at the image view's current size, then sends the result as message
     * 4, which sets it on the UI thread. Does nothing before the cover is inflated.
     */
    public void setCoverImg(String coverPath) {
        LogUtil.d("showPlayWindowCover path:  path  " + coverPath);
        if (coverImage != null) {
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LogHelper.d("robin-opt", "getImageCompact-start", null);
                    Bitmap bitmap = BitmapHelper.getImageCompact(coverPath, coverImage.getWidth(), coverImage.getHeight());
                    Message msg = uiHandler.obtainMessage(4);
                    msg.obj = bitmap;
                    uiHandler.sendMessage(msg);
                    LogHelper.d("robin-opt", "getImageCompact-end", null);
                }
            });
        }
    }

    /**
     * This boolean overload sets whether this is the secondary cell; it does not set the sub view
     * reference.
     */
    public void setSubCustomView(boolean isSub) {
        this.isSub = isSub;
    }

    /**
     * A sleeping device ends the sleep countdown and shows no loading or stream speed.
     */
    public void setSleepState(boolean sleep) {
        cancelSleepCountdown();
        if (sleep) {
            hideLoading();
            stopSpeedTimer();
            setSpeedVisible(false);
        }
        refreshViews();
    }

    /**
     * Plan mode (the device's scheduled mode) hides the play controls while it is on.
     */
    public void setPlanMode(boolean planMode) {
        if (planMode) {
            setControlsVisible(false);
        }
        refreshViews();
    }

    /**
     * The status icon retries the play on a click only while refresh is enabled.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (statusIcon != null) {
            statusIcon.setEnabled(enabled);
        }
    }

    /**
     * The toolbar's action icon shows whether the window plays.
     */
    public void updateSmallWindowIcon(boolean isPlaying) {
        showToolbarActions(isPlaying);
    }

    public void setPlayingState(boolean playing) {
        updateSmallWindowIcon(playing);
    }

    /**
     * Showing goes through showAuthError with code 1005. Hiding clears password mode and hides the
     * status layer.
     */
    public void setPasswordErrorVisible(boolean visible) {
        if (visible) {
            showAuthError(1005);
        } else {
            devicePasswordMode = false;
            hideStatusLayout();
        }
    }

    public void setErrorTipVisible(boolean visible) {
        if (visible) {
            initStatusViews();
            statusLayout.setVisibility(View.VISIBLE);
            refreshViews();
        } else {
            hideStatusLayout();
        }
    }

    public void resetPlayState() {
        resetViews();
    }

    public void resetState() {
        resetAll();
    }

    /**
     * The status layout and the loading follow the new split.
     */
    public void onSplitChanged() {
        if (playManager != null) {
            postResizeStatus(playManager.getSplitMode(), playManager.isWindowMaximized(winIndex));
        }
        // The small picture gets the text-size variant of the loading sizing.
        if (isPicInPicActive()) {
            updateLoadingTextSize();
        } else {
            updateLoadingSize();
        }
    }

    /**
     * The play speed ("2X ", "1/2X ") as the toolbar's subtitle; an empty text (normal speed)
     * restores the toolbar text.
     */
    public void setSpeedText(String speed) {
        initToolbar();
        setSubtitle(speed);
    }

    /**
     * A paused cell shows no stream speed; resuming shows it again.
     */
    public void pauseCell() {
        stopSpeedTimer();
    }

    /**
     * Starts the speed timer again; does nothing if one is already running.
     */
    public void resumeCell() {
        startSpeedTimer();
    }

    /**
     * Directions used by showDirectionArrow and showDirectionFeedback. In showDirectionArrow, None
     * hides the arrow layer.
     */
    public enum ArrowDirection {
        Top,
        Right,
        Bottom,
        Left,
        Top_Left,
        Top_Right,
        Bottom_Right,
        Bottom_Left,
        None
    }
}
