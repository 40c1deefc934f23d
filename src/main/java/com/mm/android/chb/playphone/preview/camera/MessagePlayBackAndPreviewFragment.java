/*
 * Fragment that shows a message-linked camera feed and switches between live preview and recorded
 * playback. It creates a PlaybackPresenter in initPresenter and sends user actions and player
 * callbacks to it. It then mirrors the presenter's state onto a top control view, a landscape
 * bottom control view, a seek bar, pop windows and child control overlays. An orientation change
 * first flips the presenter's screen mode, then resizes the play window and resets the panels
 * through onLayoutChanged. Player result callbacks post their work to handler before touching
 * views, and the seeking flag keeps time callbacks from moving the bar while the user drags it.
 */
package com.mm.android.chb.playphone.preview.camera;

import static com.mm.android.chb.playmodule.helper.PlayHelper.ScreenMode.land;
import static com.mm.android.chb.playmodule.helper.PlayHelper.ScreenMode.port;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.event3.ActionEvent;
import app.ids.ColorRes2;
import app.ids.DrawableRes2;
import app.ids.LayoutIds;
import app.ids.StringRes2;
import app.ids.ViewIds;
import xi.ListenerHolder;
import xi.TimeBarState;

import com.mm.android.chb.playmodule.base.BasePlayFragment;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher;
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
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayPtzChildControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayTopMessageControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.chb.playphone.views.DoorLockDialogFragment;
import com.mm.android.chb.playphone.views.MeessageSeekbarView;
import com.mm.android.chb.playphone.views.TimeSelectPopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZControlFragment;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZPresetFragment;
import com.mm.android.chb.playphone.views.PirPopWindow;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.ralrevel.common.SyncPlayMode;
import com.galtedex.core.ui.timebar.TimeSpan;

import java.util.ArrayList;
import java.util.List;

import play.ui.PlaySeekView;

public class MessagePlayBackAndPreviewFragment<T extends PlaybackPresenter> extends BasePlayFragment<T> implements CommonTitle.OnTitleClickListener, PlaySeekView, View.OnClickListener, MeessageSeekbarView.OnSeekChangeListener {

    private static String TAG = "MessagePlayBackAndPreview";
    /*
        View containers
     */
    View rootView;
    CommonTitle titleBar;
    View titleContainer;
    RelativeLayout landControlsLayout;
    RelativeLayout playWindowLayout;

    /*
        Other views
     */
    private View playbackButton;
    private PlayTopMessageControlView topControlView;
    private PlayMessageBottomControlViewHor bottomControlView;
    PlayBottomConfigView configView;
    private TextView tipTextView;

    /*
        Seeks
     */
    private MeessageSeekbarView seekBar;
    /** Where the play window stands on the screen, so fish-eye touches become window coordinates. */
    private int offsetX;
    private int offsetY;
    /**
     * Set by onWindowSelected to whether the new selection differs from lastSelectedWinIndex. A
     * repeat selection in landscape toggles the bottom control bar instead of changing windows.
     */
    private boolean winIndexSelectChanged;
    /**
     * Starts at 0, so the first selection of window 0 already counts as a repeat. Example:
     * selecting 2 after 0 sets the changed flag and stores 2; selecting 2 again in landscape
     * toggles the bottom bar.
     */
    private int lastSelectedWinIndex = 0;
    PlayFloatLiteView floatLiteView;
    PTZPopWindow ptzPopWindow;

    TimeSelectPopWindow rainBrushPopWindow;

    PirPopWindow pirPopWindow;

    /**
     * Points to the PTZ or colour overlay that showChildControl last attached; hideChildView(5)
     * detaches whichever one it points to, and returns early while it is still null.
     */
    private PlayChildControlView currentChildView;
    private PlayChildControlView ptzControlView;
    private PlayChildControlView colorControlView;
    private PlayFishEyeChildControlView fishEyeControlView;
    PlayBottomRainBrushViewHor rainBrushView;

    PlayBottomPIRViewHor pirView;

    /**
     * Created on the first showDoorLockDialog call and reused by later calls, so the presenter is
     * set on it only once.
     */
    DoorLockDialogFragment doorLockDialog;

    /**
     * True from onStartTracking until 100 ms after onStopTracking. While it is set,
     * onPlayerTimeAndStamp drops time updates, onSeekProgressChanged shows the dragged time and
     * onSeekReset calls beginSeek again.
     */
    boolean seeking = false;

    /**
     * The first onStart only clears this flag; every later onStart, which follows an onStop,
     * restarts preview or resumes playback on the page.
     */
    private boolean firstStart = true;

    /**
     * Handed to both control views by onSeekPosition and onSeekEnd. Message 3001 makes each view
     * advance its countdown, passing this handler back to it, and 3002 ends the countdowns through
     * onSeekEnd; other codes are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 3001:
                    getTopControlView().tickCountdown(this);
                    getBottomControlView().tickCountdown(this);
                    break;

                case 3002:
                    onSeekEnd();
                    break;
            }
        }
    };

    /**
     * Panels that showBottomView can open. Portrait handles all five through pop windows and the
     * config view; landscape only handles orginal, rainbrush and pir by switching the bottom bar's
     * mode, so ptz and config do nothing there.
     */
    public enum BottomViewType {orginal, ptz, config, rainbrush, pir}

    /* ----------------------------------------------------------------------------------------------------------------
     * 				LIFE CYCLE 	 方法
     * ----------------------------------------------------------------------------------------------------------------
     */

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked, and the object is always a plain PlaybackPresenter, so every
        // use of mPresenter below casts it back to PlaybackPresenter.
        mPresenter = (T) new PlaybackPresenter(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView is enter ");
        // Records in shared preferences that this screen is open; onDestroyView writes false
        // again, so the flag covers the time the view exists.
        SPUtils.put("is_message_playback_view", true);
        isDestoryView = false;
        // The inflated view is kept in rootView and reused when the view is recreated. It has to
        // be detached from its old parent first, because Android refuses to add a view that still
        // has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.layoutMessagePlayback, container, false);
        }
        return rootView;
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        super.onFishEyeWindowUserClick(winIndex, x, y);
        // The screen offset of the play window is captured on click and at the start of a move,
        // and the other move callbacks subtract these same offsets.
        // Example: window at screen (0, 240) and touch at (100, 400) gives (100, 160).
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        offsetX = location[0];
        offsetY = location[1];
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchClick((int) (x - offsetX), (int) (y - offsetY));
    }

    /**
     * Refreshes the screen offsets of the play window, so the moving and end callbacks that follow
     * measure from the window's position at the start of this gesture.
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float xOffset, float yOffset) {
        super.onFishEyeWindowUserMoveBegin(winIndex, xOffset, yOffset);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        offsetX = location[0];
        offsetY = location[1];
        LogUtil.d(TAG, "onFishEyeWindowUserMoveBegin x: " + (int) (xOffset - offsetX) + " y: " + (int) (yOffset - offsetY));
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchBegin((int) (xOffset - offsetX), (int) (yOffset - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float xOffset, float yOffset) {
        super.onFishEyeWindowUserMoveEnd(winIndex, xOffset, yOffset);
        LogUtil.d(TAG, "onFishEyeWindowUserMoveEnd x: " + (int) (xOffset - offsetX) + " y: " + (int) (yOffset - offsetY));
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchEnd((int) (xOffset - offsetX), (int) (yOffset - offsetY));
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float xOffset, float yOffset) {
        super.onFishEyeWindowUserMoving(winIndex, xOffset, yOffset);
        LogUtil.d(TAG, "onFishEyeWindowUserMoving x: " + (int) (xOffset - offsetX) + " y: " + (int) (yOffset - offsetY));
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserTouchMoving((int) (xOffset - offsetX), (int) (yOffset - offsetY));
    }

    /**
     * Zoom begin and end only call the base class; of the three zoom callbacks only
     * onFishEyeZooming forwards to the fish-eye helper, and it passes the scale unchanged, since a
     * scale needs no offset.
     */
    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        super.onFishEyeZoomEnd(winIndex);
    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        super.onFishEyeZooming(winIndex, scale);
        LogUtil.d(TAG, "onFishEyeZooming scale: " + scale);
        ((PlaybackPresenter) mPresenter).getFishEyeComputeHelper().doUserZooming(scale);
    }

    @Override
    public void onDeviceChanged(Device device, int winIndex) {

    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        String code = event.getCode();

        // Two event families are handled: DMSSCommonEvent carries message-list actions and
        // ActionEvent carries control-panel requests. Both compare codes without regard to case,
        // and any other event only reaches the base class.
        if (event instanceof DMSSCommonEvent) {
            if (DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK.equalsIgnoreCase(event.getCode())) {
                // A clicked alarm message hands its URL string and any linked channel numbers to
                // the presenter, then forces playback mode and resets the seek bar, so the bar
                // starts over for the new message.
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String urlMsg = bundle.getString("msg");
                // When the key is absent, null is passed to setPushMessage, the same as when the
                // bundle maps the key to null.
                int[] linkChannelNumArray = bundle.containsKey("linkChannelNums") ? bundle.getIntArray("linkChannelNums") : null;
                ((PlaybackPresenter) mPresenter).setPushMessage(urlMsg, linkChannelNumArray);
                setPreviewMode(false);
                resetSeekBar();
            } else if (DMSSCommonEvent.FILE_ALARM_MESSAGE_EXIT_PRIVACY.equalsIgnoreCase(event.getCode())) {
                ((PlaybackPresenter) mPresenter).clearPlaybackState();
            }

        } else if (event instanceof ActionEvent) {
            if (ActionEvent.PTZ_OPEN_ACTION.equalsIgnoreCase(code)) {
                // Any mode other than port puts PTZ into the bottom bar as a mode with its icon
                // selected; portrait opens the PTZ pop window through showBottomView instead.
                if (((PlaybackPresenter) mPresenter).getScreenMode() != port) {
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.ptz);
                    bottomControlView.setPtzSelected(true);

                } else {
                    showBottomView(BottomViewType.ptz);
                }
            } else if (ActionEvent.ADD_PREVIEW_CHILD_CONTROL_ACTION.equalsIgnoreCase(code)) {
                // Child-control requests are ignored unless the fragment is resumed, so a screen
                // in the background does not attach overlays.
                if (!isResumed()) return;
                showChildControl(((ActionEvent) event).getBundle().getInt("integer_param"));
            } else if (ActionEvent.RAIN_BRUSH_OPEN_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) return;
                // In portrait, onLayoutChanged first resets every panel and overlay (which also
                // calls showBottomView with orginal), and only then does the rain-brush pop window
                // open.
                if (((PlaybackPresenter) mPresenter).getScreenMode() == port) {
                    onLayoutChanged();
                }
                showBottomView(BottomViewType.rainbrush);
            } else if (ActionEvent.PIR_OPEN_ACTION.equalsIgnoreCase(code)) {
                if (((PlaybackPresenter) mPresenter).getScreenMode() == port) {
                    onLayoutChanged();
                }
                showBottomView(BottomViewType.pir);
            } else if (ActionEvent.RESTORE_DEFAULT_VIEW_ACTION.equalsIgnoreCase(code)) {
                onLayoutChanged();
            } else if (ActionEvent.ADD_FISH_EYE_VIEW_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) return;
                showChildControl(((ActionEvent) event).getBundle().getInt("integer_param"));

            } else if (ActionEvent.EXIT_FISH_EYE_VIEW_ACTION.equalsIgnoreCase(code)) {
                if (!isResumed()) return;
                // The fish-eye overlay's tag records whether it is attached to playWindowLayout.
                // It is removed only while attached, and the tag is cleared so that
                // showChildControl(19) attaches it again later.
                if ((Boolean) fishEyeControlView.getTag()) {
                    playWindowLayout.removeView(fishEyeControlView);
                    fishEyeControlView.setTag(false);
                }
            }
        }

    }

    @Override
    public void onPlayerTimeAndStamp(final int winIndex, final int childChannelIndex, final long playTime, final long stamp) {

        super.onPlayerTimeAndStamp(winIndex, childChannelIndex, playTime, stamp);
        // While the user drags the seek bar, time updates are dropped completely, including the
        // end-of-file check below.
        if (seeking) {
            return;
        }
        // Progress is computed here on the calling thread. The posted runnable reads seeking
        // again, because a drag may begin between this point and the moment the runnable runs.
        final float progress = ((PlaybackPresenter) mPresenter).updateProgress(playTime);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The bar moves only for the selected window, in playback view, and when no drag
                // is active. The end-of-file check below still runs for every window that reports
                // time.
                if (winIndex != playWindow.getSelectedWindowIndex() || seeking || ((PlaybackPresenter) mPresenter).getViewType() != AppConstant.ViewType.playback) {
                } else {
                    getSeekBar().setProgress(progress);
                }
                TimeBarState itemList = ((PlaybackPresenter) mPresenter).buildPlaybackInfo(winIndex);
                if (itemList == null) return;
                ArrayList<TimeSpan> items = itemList.getItems();
                // Playback counts as finished once progress reaches the end of the last span.
                // Example: a last span with endMillis 5000 and progress 4999 returns, while
                // progress 5000 falls through and stops the window. An empty span list or null
                // state also returns.
                if (items.isEmpty() || (progress < items.get(items.size() - 1).endMillis))
                    return;
                //播放结束
                ((PlaybackPresenter) mPresenter).stop(winIndex);
                ((PlaybackPresenter) mPresenter).releaseCell(winIndex, childChannelIndex);
                // Reporting 1002 routes the finished window through onFileSelected's close path.
                // If the selected window has a sub-channel, child index 1 of the selected window
                // is closed the same way.
                onFileSelected(winIndex, childChannelIndex, 1002, "");
                WindowInfo windowInfo = ((PlaybackPresenter) mPresenter).getWindowInfo(((PlaybackPresenter) mPresenter).getSelectedIndex());
                if (windowInfo != null) {
                    if (windowInfo.getSubChannel() != null) {
                        onFileSelected(((PlaybackPresenter) mPresenter).getSelectedIndex(), 1, 1002, "");
                    }
                }
            }
        });
    }

    @Override
    public void onFileSelected(final int winIndex, final int childChannelIndex, final int errorCode, final String errorInfo) {
        LogHelper.d(TAG, "notifyPlayResult, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
        super.onFileSelected(winIndex, childChannelIndex, errorCode, errorInfo);
        // All result handling runs inside the posted runnable, so it happens on handler after this
        // callback has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((PlaybackPresenter) mPresenter).updateWindowPlayState(winIndex, errorCode == 1000);
                // Cases that break fall through to the shared close-all step after the switch, and
                // cases that return skip it. So 1001 on an active window and 1003 close every
                // window, while 1001 on an inactive window, 1002, 1004, 1005 and unknown codes do
                // not.
                switch (errorCode) {
                    case 1000: {
                        // The static listener is read once into a local, so the null check and the
                        // call see the same object.
                        ListenerHolder.Listener playListener = ListenerHolder.listener;
                        if (playListener != null) {
                            playListener.onEvent();
                        }
                        return;
                    }
                    case 1001:
                        if (((PlaybackPresenter) mPresenter).isWindowActive(winIndex)) {
                            ((PlaybackPresenter) mPresenter).releaseCell(winIndex, childChannelIndex);
                            ListenerHolder.Listener playListener = ListenerHolder.listener;
                            if (playListener != null) {
                                playListener.onEvent();
                            }
                            break;
                        }
                        return;
                    case 1002:
                        onPlayerClosed();
                        // All windows are stopped here only when the play next/last view exists;
                        // the seek bar is reset when present, and the presenter records state 1002
                        // for this window.
                        if (playNextLastView != null) {
                            playNextLastView.setPlaying(false);
                            ((PlaybackPresenter) mPresenter).stopAllWindows();
                        }
                        if (getSeekBar() != null) {
                            getSeekBar().resetProgress();
                        }
                        ((PlaybackPresenter) mPresenter).updateWindowState(winIndex, 1002);
                        return;
                    case 1003:
                        ((PlaybackPresenter) mPresenter).stop(winIndex);
                        break;
                    case 1004:
                    case 1005:
                        ((PlaybackPresenter) mPresenter).stop(winIndex);
                        return;
                    default:
                        return;
                }
                onPlayerClosed();
                ((PlaybackPresenter) mPresenter).stopAllWindows();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
        } else {
            // On a restart, preview starts live play again, while playback resumes every window on
            // the page.
            if (((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview) {
                ((PlaybackPresenter) mPresenter).startPlay();
            } else {
                ((PlaybackPresenter) mPresenter).playAllOnPage();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Except on the reused pad layout, leaving the screen locks the activity back to portrait.
        // onViewCreated switched it to sensor rotation, so rotation is only free while this view
        // is shown.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onViewCreated is enter ");
        super.onViewCreated(view, savedInstanceState);
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /** The favourite popup of the live screens; the message screen has none. */
    @Override
    public void onWindowFocus(int realPosition) {
    }

    public void onSeekRange(int minDay, int maxDay) {

    }

    @Override
    public void onWindowSelected(int winID) {
        super.onWindowSelected(winID);
        // Selecting the same window again in landscape toggles the bottom control bar; in portrait
        // a repeat selection only updates the fields.
        winIndexSelectChanged = winID != lastSelectedWinIndex;
        lastSelectedWinIndex = winID;
        if (!winIndexSelectChanged && ((PlaybackPresenter) mPresenter).getScreenMode() == land) {
            bottomControlView.toggleVisibility();
        }
    }

    /* ----------------------------------------------------------------------------------------------------------------
     * 				PlayerListener 相关 方法
     * ----------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void onWindowsUpdated(List<Integer> winIndexes, String encodeType) {
        //目前无需处理
    }

    @Override
    public void onSeekStep(int winIndex) {
        // Confirming removes the channel of winIndex through the presenter, and cancel only
        // dismisses the dialog. Because the dialog is not cancelable, one of the two buttons has
        // to be pressed.
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringRes2.device_keep_record_message)
                .setCancelable(false)
                .setPositiveButton(StringRes2.user_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        ((PlaybackPresenter) mPresenter).removeChannel(winIndex);
                    }
                })
                .setNegativeButton(StringRes2.user_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onSeekReset() {
        // Acts only during a drag, calling beginSeek again so the presenter stays in seek state
        // until onStopTracking.
        if (seeking) {
            ((PlaybackPresenter) mPresenter).beginSeek();
        }
    }

    @Override
    public void onSeekStream(String string, boolean enable) {
        topControlView.setMuteSelected(string, enable);
        bottomControlView.setMuteSelected(string, enable);
        // pirPopWindow is null-checked because initPirWindow keeps whatever the factory returned,
        // which may be null; pirView is taken from the layout in bindViews.
        if (pirPopWindow != null) {
            pirPopWindow.setPirOffSelected(enable);
        }
        pirView.setPirOffSelected(enable);
    }

    @Override
    public void setPtzVisible(boolean visible) {


    }

    @Override
    public void setSeekControlsEnabled(boolean enable) {
        // Refreshes the stream icons first, then picks one of three layouts. A device type of 1
        // gets the door layout; otherwise dual-channel mode gets the L26C26 layout and any other
        // device gets the CCTV layout. initPlayerData and setPreviewMode make the same three-way
        // choice.
        onSeekCancel();
        if (((PlaybackPresenter) mPresenter).getDeviceType2() == 1) {
            topControlView.layoutDoorPlayback(enable, UIUtils.getWindowWidth(getActivity()));
            bottomControlView.changeToDoorPlaybackMode(enable, UIUtils.getWindowWidth(getActivity()));
        } else {
            if (((PlaybackPresenter) mPresenter).isDualChannelMode()) {
                topControlView.layoutL26C26Playback(enable, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToCctvPlaybackLayout(enable, UIUtils.getWindowWidth(getActivity()));
            } else {
                topControlView.layoutCctvPlayback(enable, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToCctvPlaybackMode(enable, UIUtils.getWindowWidth(getActivity()));
            }
        }
    }

    @Override
    public void setPreviewEnabled(boolean bool) {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void setSeekVisible(boolean bool) {
        if (pirPopWindow != null) {
            pirPopWindow.setPirOnSelected(bool);
        }
        pirView.setPirOnSelected(bool);
    }

    @Override
    public void onSeekSpeed(int winIndex) {
        // Updates from other windows are ignored, so the bar only shows the selected window's
        // progress.
        if (winIndex != ((PlaybackPresenter) mPresenter).getSelectedIndex()) return;
        seekBar.setPlaybackProgress(((PlaybackPresenter) mPresenter).getProgress(winIndex));
    }

    @Override
    public void onSeekPosition(int winIndex) {
        // messageHandler is the handler on which handleMessage turns 3001 into countdown ticks and
        // 3002 into onSeekEnd for both views.
        topControlView.startCountdown(winIndex, messageHandler);
        bottomControlView.startCountdown(winIndex, messageHandler);
    }

    @Override
    public void onSeekCancel() {
        // Both stream icons are selected exactly when the presenter's dispatch mode is the sub
        // stream.
        topControlView.setStreamSwitchSelected(((PlaybackPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
        bottomControlView.setStreamIcon(((PlaybackPresenter) mPresenter).getDispatchMode() == StreamTypeDispatcher.streamTypeSub);
    }

    @Override
    public void onWindowClicked(int winIndex, WindowOperationDispatcher.WinClickType winClickType) {
        super.onWindowClicked(winIndex, winClickType);

        // A refresh click resets the window's play state, a replay click toggles play and pause,
        // and any other click type only reaches the base class.
        if (winClickType == WindowOperationDispatcher.WinClickType.refresh) {
            ((PlaybackPresenter) mPresenter).setWindowPlayState(winIndex);
        } else if (winClickType == WindowOperationDispatcher.WinClickType.replay) {
            ((PlaybackPresenter) mPresenter).togglePlayPause();
        }
    }

    @Override
    public void setSeekBarProgress(float progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void setTalkMode(boolean isTalking, boolean isRequestSuc, PlayHelper.TalkMode mode) {
        // A toast appears only when the view is active and the request succeeded. The talk and
        // capture icons both take isTalking && isRequestSuc, so a failed request clears them.
        // Example: isTalking true and isRequestSuc false shows no toast, leaves both icons
        // unselected and skips onTalkStart.
        if (isViewActive()) {
            if (isTalking && isRequestSuc) {
                if (mode == PlayHelper.TalkMode.channel) {
                    toast(StringRes2.ib_device_intercom_talking, 20000);
                } else {
                    toast(StringRes2.ib_local_intercom_talking, 20000);
                }
            } else if (!isTalking && isRequestSuc) {
                if (mode == PlayHelper.TalkMode.channel) {
                    toast(StringRes2.ib_device_intercom_talk, 20000);
                } else {
                    toast(StringRes2.ib_local_intercom_talk, 20000);
                }
            }
        }
        topControlView.setTalkSelected(isTalking && isRequestSuc);
        bottomControlView.setCaptureSelected(isTalking && isRequestSuc);
        if (isRequestSuc) {
            onTalkStart();
        }
    }

    @Override
    public void applySyncMode(SyncPlayMode syncPlayMode) {

    }

    @Override
    public void onChannelTitleChanged(int winIndex, String name) {

    }

    @Override
    public void onSeekDateChanged(int year, int monthOfYear, int dayOfMonth) {
        // year is read as the window index and monthOfYear as the result code; dayOfMonth is only
        // logged.
        LogHelper.d(TAG, "enter PlaybackFragment.notifyQueryRecordResult, winIndex:" + year + ", result:" + monthOfYear + ", channelId:" + dayOfMonth, null);
        int winIndex = year;
        int result = monthOfYear;
        ((PlaybackPresenter) mPresenter).refreshWindow(winIndex);
        // The error text is the provider's message for result, with the device and channel names
        // appended when both are known, for example text-DeviceA-Cam1.
        String streamError = ProviderManager.getDMSSMainProvider().getErrorStr(getActivity(), result, "");
        WindowInfo info = ((PlaybackPresenter) mPresenter).getWindowInfo(winIndex);
        if (info != null) {
            Device windowDevice = PlayHelper.getWindowDevice(info);
            Channel windowChannel = PlayHelper.getWindowChannel(info);
            if (windowDevice != null && windowChannel != null) {
                streamError = streamError + "-" + windowDevice.getDeviceName() + "-" + windowChannel.getName();
            }
        }

        // Maps result to the code passed to onStreamError: 201 becomes 1005, 8001 and 8003 pass
        // through unchanged, and any other value becomes 8002.
        int error = 8002;
        if (201 == result) {
            error = 1005;
        } else if (8001 == result) {
            error = 8001;
        } else if (8003 == result) {
            error = 8003;
        }
        onStreamError(winIndex, error, streamError);
    }

    @Override
    public void onSeekFileChanged(String streamError, String fileName) {


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged is enter");
        // Landscape hides the left menu, sets land mode and goes fullscreen unless on the reused
        // pad. Portrait sets port and clears fullscreen. Any other orientation keeps the previous
        // mode but still lays the screen out again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ProviderManager.getDMSSMainProvider().hideLeftMenu(this);
            ((PlaybackPresenter) mPresenter).setScreenMode(land);
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            } else {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((PlaybackPresenter) mPresenter).setScreenMode(port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The screen mode has to be set before these two calls, because both read it to size the
        // play window and choose which panels to show.
        updatePlayerLayout();
        refreshScreenLayout();
        // In fish-eye mode the overlay is detached and its tag cleared, the presenter prepares the
        // view, and showChildControl then adds the overlay again with parameters from updateLayout
        // for the new layout.
        if (((PlaybackPresenter) mPresenter).getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            hideChildView(19);
            ((PlaybackPresenter) mPresenter).prepareFisheyeView();
            showChildControl(19);
        }
    }

    @Override
    public void onPtzChanged(boolean isPt) {
        super.onPtzChanged(isPt);
        if (topControlView != null) {
            topControlView.setModeSelected(isPt);
        }
        if (bottomControlView != null) {
            bottomControlView.setRaiseSelected(isPt);
        }
    }

    @Override
    public void onLayoutChanged() {
        super.onLayoutChanged();
        // Resets every panel to its default: the bottom view to orginal, all overlays hidden, PTZ
        // mode exited, and then the icons refreshed from presenter state. Pop window dismissals,
        // orientation changes, stopPlayback and several events all call it, so it runs often.
        showBottomView(BottomViewType.orginal);
        hideAllChildViews();
        ((PlaybackPresenter) mPresenter).exitPtzMode();
        // exitPtzMode runs before this call, so the PTZ icons reflect the state after leaving PTZ
        // mode.
        onPtzChanged(((PlaybackPresenter) mPresenter).isPtzOn());
        topControlView.refreshStreamState();
        bottomControlView.resetControls();
        pirView.clearSelection();
        onTalkStart();
        onPlayerClosed();
    }

    @Override
    public void onSoundChanged(boolean soundOpen) {
        super.onSoundChanged(soundOpen);
        // The new sound state drives the sound icon on the top view and the play/pause icon on the
        // bottom view together.
        setMessageControlsShown(soundOpen);
        onTalkStart();
        onPtzChanged(((PlaybackPresenter) mPresenter).isPtzOn());
    }

    /**
     * Codes 1 to 3 go to the PTZ overlay, 4 to 7 to the colour overlay, 17 to the float view's
     * preset mode and 19 to the fish-eye overlay; any other code only hides everything. On the
     * reused pad in landscape the PTZ and colour overlays sit in the bottom bar, and everywhere
     * else they sit over the play window.
     */
    private void showChildControl(int controlType) {
        hideAllChildViews();
        switch (controlType) {
            case 1:
            case 2:
            case 3:
                // The tag marks the overlay as attached, so a repeat call only changes the control
                // type. removeView before addView keeps the chosen parent from holding it twice.
                if (!(Boolean) ptzControlView.getTag()) {
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && ((PlaybackPresenter) mPresenter).getScreenMode() == land) {
                        bottomControlView.removeView(ptzControlView);
                        bottomControlView.addView(ptzControlView, ptzControlView.getViewParams());
                    } else {
                        playWindowLayout.removeView(ptzControlView);
                        playWindowLayout.addView(ptzControlView, ptzControlView.getViewParams());
                    }
                    ptzControlView.setTag(true);
                }
                currentChildView = ptzControlView;
                ptzControlView.setControlType(controlType);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (!(Boolean) colorControlView.getTag()) {
                    if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && ((PlaybackPresenter) mPresenter).getScreenMode() == land) {
                        bottomControlView.removeView(colorControlView);
                        bottomControlView.addView(colorControlView, colorControlView.getViewParams());
                    } else {
                        playWindowLayout.removeView(colorControlView);
                        playWindowLayout.addView(colorControlView, colorControlView.getViewParams());
                    }
                    colorControlView.setTag(true);
                }
                currentChildView = colorControlView;
                colorControlView.setControlType(controlType);
                break;
            case 17:
                floatLiteView.showForMode(PlayFloatView.FloatMode.preset);
                break;
            case 19:
                if (!(Boolean) fishEyeControlView.getTag()) {
                    playWindowLayout.removeView(fishEyeControlView);
                    playWindowLayout.addView(fishEyeControlView, fishEyeControlView.updateLayout(controlType));
                    fishEyeControlView.setTag(true);
                }
                fishEyeControlView.setControlType(controlType);
                break;
        }
    }

    /**
     * Code 3 shares the PTZ branch with code 1, and code 5 detaches whichever overlay
     * currentChildView points to. The parent has to match the one showChildControl used, which is
     * why both methods test the reused-pad-and-landscape condition the same way.
     */
    private void hideChildView(int controlType) {
        switch (controlType) {
            case 1:
            case 3:
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && ((PlaybackPresenter) mPresenter).getScreenMode() == land) {
                    bottomControlView.removeView(ptzControlView);
                } else {
                    playWindowLayout.removeView(ptzControlView);
                }
                ptzControlView.setTag(false);
                break;
            case 5:
                if (currentChildView == null) return;
                if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && ((PlaybackPresenter) mPresenter).getScreenMode() == land) {
                    bottomControlView.removeView(currentChildView);
                } else {
                    playWindowLayout.removeView(currentChildView);
                }
                currentChildView.setTag(false);
                break;
            case 17:
                floatLiteView.hideForMode(PlayFloatView.FloatMode.preset);
                break;
            case 19:
                playWindowLayout.removeView(fishEyeControlView);
                fishEyeControlView.setTag(false);
                break;
        }
    }

    /**
     * Hides the PTZ overlay, the preset float mode and the current child overlay. The fish-eye
     * overlay is not among these; onConfigurationChanged and the exit event remove it separately.
     */
    private void hideAllChildViews() {
        hideChildView(16);
        hideChildView(1);
        hideChildView(17);
        hideChildView(5);
        hideChildView(18);
    }

    @Override
    public void onSeekTimeChanged(int winIndex, int position) {
        ((PlaybackPresenter) mPresenter).updateWindowPlayState(winIndex, ((PlaybackPresenter) mPresenter).isPlaying());
    }

    @Override
    public void onStartTracking(SeekBar seekBar, long seconds) {
        LogUtil.d(TAG, "onStartTrackingTouch, curSeconds:" + seconds);
        // The flag is set before beginSeek, so time callbacks that arrive during the seek are
        // dropped.
        seeking = true;
        ((PlaybackPresenter) mPresenter).beginSeek();
    }

    @Override
    public void onStopTracking(SeekBar seekBar, long seconds, int winIndex) {
        LogUtil.d(TAG, "onStopTrackingTouch, curSeconds:" + seconds + ", winIndex:" + winIndex);
        ((PlaybackPresenter) mPresenter).seekPlayback(seconds);
        // The 100 ms delay keeps seeking set briefly after seekPlayback, so any time callback
        // delivered in that window is still ignored. After the delay the tip text is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seeking = false;
                getTipTextView().setVisibility(View.GONE);
            }
        }, 100);
    }

    @Override
    public void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromPlaySelect2, long seconds) {
        if (seeking) {
            // The tip shows the dragged time only during a drag; seconds is multiplied by 1000
            // because the formatter takes milliseconds.
            showTipText(TimeUtils.long2String(seconds * 1000, "HH:mm:ss"));
        }
    }

    @Override
    public void onTalkStart() {
        // Both volume and audio icons follow the presenter's talking state. onLayoutChanged,
        // onSoundChanged and a successful setTalkMode all call this to resync them.
        topControlView.setVolumeSelected(((PlaybackPresenter) mPresenter).isTalking());
        bottomControlView.setAudioSelected(((PlaybackPresenter) mPresenter).isTalking());
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        super.onFullScreenChanged(isFullScreen);
        // Entering fullscreen leaves PTZ mode, and leaving it clears the fish-eye selection when
        // the overlay exists. In both cases the fish-eye icons follow isFullScreen.
        if (isFullScreen) {
            ((PlaybackPresenter) mPresenter).exitPtzMode();
        } else if (fishEyeControlView != null) {
            fishEyeControlView.clearSelection();
        }
        topControlView.setFisheyeSelected(isFullScreen);
        bottomControlView.setFishEyeSelected(isFullScreen);
    }

    public void showDoorLockDialog() {
        if (doorLockDialog == null) {
            doorLockDialog = new DoorLockDialogFragment();
            doorLockDialog.setPresenter((PlayPresenter3) mPresenter);

        }
        doorLockDialog.show(getFragmentManager(), "");
    }

    @Override
    public long getCurrentOnPlayTime() {
        return playTime;
    }

    /* ----------------------------------------------------------------------------------------------------------------
     * 				私有 方法
     * ----------------------------------------------------------------------------------------------------------------
     */

    private void updatePlayerLayout() {
        // In portrait, and always on the reused pad, the window sits under the title with a height
        // of 0.75 times its width: 1080 px wide gives 810 px high. Landscape replaces the
        // parameters with match-parent on both axes, which drops the title constraint.
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams layoutParams;
        if (((PlaybackPresenter) mPresenter).getScreenMode() == port || ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            int windowHeight = (int) (windowWidth * 0.75f);
            layoutParams = (ConstraintLayout.LayoutParams) playWindowLayout.getLayoutParams();
            layoutParams.topToBottom = ViewIds.idCommonTitle;
            layoutParams.width = windowWidth;
            layoutParams.height = windowHeight;
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        }
        playWindowLayout.setLayoutParams(layoutParams);
    }

    private void refreshScreenLayout() {
        // Resets the panels first and then shows either the landscape controls or the portrait
        // title and playback button. The reused pad keeps its title bar in landscape. In portrait
        // the button is made visible and setPreviewMode hides it again when in preview.
        onLayoutChanged();
        PlayHelper.ScreenMode screenMode = ((PlaybackPresenter) mPresenter).getScreenMode();
        if (screenMode == land) {
            titleContainer.setVisibility(View.GONE);
            landControlsLayout.setVisibility(View.VISIBLE);
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                titleBar.setVisibility(View.GONE);
            }
            ((ConstraintLayout.LayoutParams) playbackButton.getLayoutParams()).bottomMargin = UIUtils.dp2px(getContext(), 35.0f);
            playbackButton.setVisibility(View.INVISIBLE);
            bottomControlView.setPreviewMode(((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            landControlsLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            playbackButton.setVisibility(View.VISIBLE);
            setPreviewMode(((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview);
        }
    }

    @Override
    protected void initPlayerData() {
        ((PlaybackPresenter) mPresenter).dispatchBundleData(getArguments());
        if (((PlaybackPresenter) mPresenter).getDeviceType2() == 1) {
            topControlView.layoutDoorPlayback(true, UIUtils.getWindowWidth(getActivity()));
            bottomControlView.changeToDoorPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
        } else if (((PlaybackPresenter) mPresenter).isDualChannelMode()) {
            topControlView.layoutL26C26Playback(true, UIUtils.getWindowWidth(getActivity()));
            bottomControlView.changeToCctvPlaybackLayout(true, UIUtils.getWindowWidth(getActivity()));
        } else {
            topControlView.layoutCctvPlayback(true, UIUtils.getWindowWidth(getActivity()));
            bottomControlView.changeToCctvPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
        }
    }

    @Override
    protected void initPlayerViews(View rootView) {
        // More than one linked channel binds the window with (4, 4) instead of (1, 1). Example: an
        // array of length 2 gives (4, 4); length 1, a null array or an absent key gives (1, 1).
        // Afterwards freeze mode is turned on and the window count is set with (1, -1).
        if (getArguments() != null &&
                getArguments().containsKey("linkChannelNums")) {
            int[] linkChannelNumArray = getArguments().getIntArray("linkChannelNums");
            if (linkChannelNumArray != null && linkChannelNumArray.length > 1) {
                ((PlaybackPresenter) mPresenter).bindWindow(4, 4, playWindow);
            } else {
                ((PlaybackPresenter) mPresenter).bindWindow(1, 1, playWindow);
            }
        } else {
            ((PlaybackPresenter) mPresenter).bindWindow(1, 1, playWindow);
        }
        ((PlaybackPresenter) mPresenter).setFreezeMode(true);
        ((PlaybackPresenter) mPresenter).setWindowCount(1, -1);
    }

    private void showBottomView(BottomViewType type) {
        // In portrait the config view is hidden first, so only the config type shows it again. The
        // ptz case shows the pop window before initContent and setData fill it with two pages: a
        // control page built from the selected window's info and a preset page.
        if (((PlaybackPresenter) mPresenter).getScreenMode() == port) {    //竖屏状态
            configView.setVisibility(View.GONE);
            WindowInfo windowInfo = ((PlaybackPresenter) mPresenter).getWindowInfo(((PlaybackPresenter) mPresenter).getSelectedIndex());
            switch (type) {
                case orginal:
                    configView.showDefaultPanel();
                    ((PlaybackPresenter) mPresenter).exitPtzMode();
                    break;
                case ptz:
                    ptzPopWindow.showAsDropDown(topControlView);
                    ptzPopWindow.initContent(getActivity());
                    List<String> nameList = new ArrayList<>();
                    List fragmentList = new ArrayList<>();
                    nameList.add(getString(StringRes2.ib_ptz_control));
                    nameList.add(getString(StringRes2.ib_ptz_preset));
                    fragmentList.add(PTZControlFragment.Factory.newInstance(windowInfo));
                    fragmentList.add(PTZPresetFragment.Companion.newInstance());
                    ptzPopWindow.setData(nameList, fragmentList);
                    break;
                case config:
                    configView.setVisibility(View.VISIBLE);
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
        } else {    //横屏状态
            // In landscape the PIR and rain-brush views are only shown here and are hidden only by
            // orginal, which also restores the bottom bar to normal mode.
            switch (type) {
                case orginal:
                    bottomControlView.setVisibility(View.VISIBLE);
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.normal);
                    pirView.setVisibility(View.GONE);
                    rainBrushView.setVisibility(View.GONE);
                    break;
                case rainbrush:
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.rainbrush);
                    rainBrushView.setVisibility(View.VISIBLE);
                    break;
                case pir:
                    bottomControlView.setMode(PlayBottomControlViewHor.Mode.pir);
                    pirView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onSeekEnd() {
        // Reached directly or through message 3002 on messageHandler; both views stop their
        // countdowns on that handler.
        topControlView.resetCountdown(messageHandler);
        bottomControlView.resetCountdown(messageHandler);
    }

    private void setMessageControlsShown(boolean shown) {
        topControlView.setSoundSelected(shown);
        bottomControlView.setPlayPauseSelected(shown);
    }

    private void initTitleBar(View rootView) {
        titleBar = rootView.findViewById(ViewIds.idCommonTitle);
        // The reused pad gets its own back and right icons and, below, a black bar with the pad
        // title colour; the right icon is hidden either way.
        titleBar.initView(ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_back_pad : DrawableRes2.title_back, ProviderManager.getDMSSLocalDataProvider().isReusePad() ? DrawableRes2.title_right_pad : DrawableRes2.title_right, StringRes2.playback_title);
        titleBar.setVisibleRight(View.GONE);
        titleBar.setTitleEnabled(false, 3);
        titleBar.setOnTitleClickListener(this);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(ColorRes2.pad_title_text_color);
        }
    }

    @Override
    protected void initView(View rootView) {
        LogUtil.d(TAG, "initView is enter");
        super.initView(rootView);
        initTitleBar(rootView);

        // The title bar is bound first and the other views next, before the pop windows are
        // created, because the later steps use these fields.
        bindViews(rootView);
        initReservedView(rootView);
        refreshConfiguration();
        initPtzWindow();
        initRainBrushWindow();
        initPirWindow();
    }

    private void bindViews(View rootView) {
        titleContainer = rootView.findViewById(ViewIds.idTitleContainer);
        topControlView = rootView.findViewById(ViewIds.idPlayTopMessageControlView);
        // Every control view receives the same presenter, so their actions and this fragment's
        // callbacks act on shared presenter state.
        topControlView.setPresenter((PlaybackPresenter) mPresenter);
        landControlsLayout = rootView.findViewById(ViewIds.idLandControlsLayout);
        bottomControlView = rootView.findViewById(ViewIds.idPlayMessageBottomControlView);
        bottomControlView.setPresenter((PlaybackPresenter) mPresenter);
        configView = rootView.findViewById(ViewIds.idPlayBottomConfigView);
        configView.setPresenter((PlayPresenter3) mPresenter);

        playWindowLayout = rootView.findViewById(ViewIds.idPlayWindowLayout);
        // Needs playWindowLayout, bound just above, and reads the presenter's screen mode to size
        // it.
        updatePlayerLayout();

        playbackButton = rootView.findViewById(ViewIds.idPlaybackButton);
        playbackButton.setOnClickListener(this);

        seekBar = rootView.findViewById(ViewIds.idMessageSeekbarView);
        seekBar.addListener(this);

        floatLiteView = rootView.findViewById(ViewIds.idPlayFloatLiteView);
        floatLiteView.setPresenter((PlayPresenter3) mPresenter);

        // These overlays are created in code rather than in the layout, and showChildControl
        // attaches them on demand.
        ptzControlView = new PlayPtzChildControlView(getActivity());
        ptzControlView.setPresenter((PlayPresenter3) mPresenter);
        colorControlView = new PlayColorChildControlView(getActivity());
        colorControlView.setPresenter((PlayPresenter3) mPresenter);
        fishEyeControlView = new PlayFishEyeChildControlView(getActivity());
        fishEyeControlView.setPresenter((PlayPresenter3) mPresenter);

        pirView = rootView.findViewById(ViewIds.idPlayBottomPIRViewHor);
        pirView.setPresenter((PlayPresenter3) mPresenter);
        rainBrushView = rootView.findViewById(ViewIds.idPlayBottomRainBrushViewHor);
        rainBrushView.setPresenter((PlayPresenter3) mPresenter);

        tipTextView = rootView.findViewById(ViewIds.idPlayTipTextView);
    }

    private void initReservedView(View rootView) {
    }

    private void initPtzWindow() {
        // The factory result may be null, and then no presenter or dismiss listener is set.
        // Dismissing the window resets the screen through onLayoutChanged.
        ptzPopWindow = (PTZPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
        if (ptzPopWindow != null) {
            ptzPopWindow.setPresenter((PlayPresenter3) mPresenter);
            ptzPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onLayoutChanged();
                }
            });
        }
    }

    private void initRainBrushWindow() {
        rainBrushPopWindow = (TimeSelectPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true, null);
        if (rainBrushPopWindow != null) {
            rainBrushPopWindow.setPresenter((PlayPresenter3) mPresenter);
            rainBrushPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onLayoutChanged();
                }
            });
        }

    }

    private void initPirWindow() {
        pirPopWindow = (PirPopWindow) mPopWindowFactory.createPopWindowByType(getActivity(), PopWindowFactory.PopWindowType.pir, true, null);
        if (pirPopWindow != null) {
            pirPopWindow.setPresenter((PlayPresenter3) mPresenter);
            pirPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onLayoutChanged();
                    // After the layout reset, the PIR pop window also clears its own selection.
                    pirPopWindow.clearSelection();
                }
            });
        }
    }

    private TextView getTipTextView() {
        return tipTextView;
    }

    private void showTipText(String text) {
        tipTextView.setText(text);
        if (tipTextView.getVisibility() != View.VISIBLE) {
            tipTextView.setVisibility(View.VISIBLE);
        }
    }

    private MeessageSeekbarView getSeekBar() {
        return seekBar;
    }

    public void resetSeekBar() {
        getSeekBar().resetViews();
    }

    private PlayMessageBottomControlViewHor getBottomControlView() {
        return bottomControlView;
    }

    private PlayTopMessageControlView getTopControlView() {
        return topControlView;
    }

    @Override
    protected void stopPlayback() {
        // Preview pauses all windows, stops talk and resets the panels. Playback stops every
        // window, closes the player and refreshes the windows.
        if (((PlaybackPresenter) mPresenter).getViewType() == AppConstant.ViewType.preview) {
            ((PlaybackPresenter) mPresenter).pauseAll();
            ((PlaybackPresenter) mPresenter).stopTalk();
            onLayoutChanged();
        } else {
            ((PlaybackPresenter) mPresenter).stopAllWindows();
            onPlayerClosed();
            ((PlaybackPresenter) mPresenter).refreshWindows();
        }
    }

    public static MessagePlayBackAndPreviewFragment newInstance(Bundle bundle) {
        // The raw type is used. A null bundle leaves the arguments unset, so initPlayerViews binds
        // (1, 1) and dispatchBundleData receives null.
        MessagePlayBackAndPreviewFragment fragment = new MessagePlayBackAndPreviewFragment();
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    public void setPreviewMode(boolean isPreview) {
        // Switches the presenter's view type, the title, the playback button and the seek bar. The
        // layout calls get false for preview and true for playback, with the same door,
        // dual-channel or single choice as initPlayerData.
        if (isPreview) {
            ((PlaybackPresenter) mPresenter).setViewType(AppConstant.ViewType.preview);
            titleBar.setTitleCenter(StringRes2.preview_title);
            playbackButton.setVisibility(View.INVISIBLE);
            if (((PlaybackPresenter) mPresenter).getDeviceType2() == 1) {
                topControlView.layoutDoorPlayback(false, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToDoorPlaybackMode(false, UIUtils.getWindowWidth(getActivity()));
            } else {
                if (((PlaybackPresenter) mPresenter).isDualChannelMode()) {
                    topControlView.layoutL26C26Playback(false, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackLayout(false, UIUtils.getWindowWidth(getActivity()));
                } else {
                    topControlView.layoutCctvPlayback(false, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackMode(false, UIUtils.getWindowWidth(getActivity()));
                }
            }
            seekBar.setVisibility(View.GONE);
        } else {
            ((PlaybackPresenter) mPresenter).setViewType(AppConstant.ViewType.playback);
            titleBar.setTitleCenter(StringRes2.playback_title);
            playbackButton.setVisibility(View.VISIBLE);
            if (((PlaybackPresenter) mPresenter).getDeviceType2() == 1) {
                topControlView.layoutDoorPlayback(true, UIUtils.getWindowWidth(getActivity()));
                bottomControlView.changeToDoorPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
            } else {
                if (((PlaybackPresenter) mPresenter).isDualChannelMode()) {
                    topControlView.layoutL26C26Playback(true, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackLayout(true, UIUtils.getWindowWidth(getActivity()));
                } else {
                    topControlView.layoutCctvPlayback(true, UIUtils.getWindowWidth(getActivity()));
                    bottomControlView.changeToCctvPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
                }
            }
            seekBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommonTitleClick(int position) {

        switch (position) {

            // Position 0 finishes the activity; other positions are ignored.
            case 0://back
                getActivity().finish();
                break;

        }

    }

    /* ----------------------------------------------------------------------------------------------------------------
     * 					OnClickListener 	监听
     * ----------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any view is checked.
        if (UIUtils.isFastClick()) {
            return;
        }
        if (v.getId() == ViewIds.idPlaybackButton) {
            // The playback button switches to preview: after setPreviewMode(true) the presenter is
            // told the selected window changed and then plays that window's channel.
            setPreviewMode(true);
            ((PlaybackPresenter) mPresenter).notifyWindowChanged(((PlaybackPresenter) mPresenter).getSelectedIndex());
            ((PlaybackPresenter) mPresenter).playSelectedChannel();
        }
    }

    @Override
    public void applySeekState(boolean alarmVideo, Bundle bundle) {
        // The flag is written into the caller's bundle, which is then passed to the provider. The
        // alarm or local-channel fragment replaces the container and goes on the back stack, so
        // back returns here, and commitAllowingStateLoss commits even after state has been saved.
        bundle.putBoolean("from_message_playback_view", true);
        Fragment messageFragment;
        if (alarmVideo) {
            messageFragment = ProviderManager.getMessageProvider().getAlarmMessageFragment(bundle);
        } else {
            messageFragment = ProviderManager.getMessageProvider().getMessageLocalChannelTimeFragment(bundle);
        }
        FragmentTransaction messageFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        messageFragmentTransaction.replace(ViewIds.idVideoMessageFragment, messageFragment);
        messageFragmentTransaction.addToBackStack(null);
        messageFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setWindowEnabled(final int window, final boolean enable) {
        // Confirming hands the window and flag to a PositiveClickListener, which runs a
        // ConfirmRunnable on the UI thread that calls startIntercom with them; cancel only
        // dismisses.
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringRes2.ib_device_common_keep_record_message)
                .setCancelable(false)
                .setPositiveButton(StringRes2.user_confirm, new PositiveClickListener(this, window, enable))
                .setNegativeButton(StringRes2.user_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onWindowChosen(int window) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the preferences flag that onCreateView set, so it stays true only while this view
        // exists.
        SPUtils.put("is_message_playback_view", false);
    }
}
