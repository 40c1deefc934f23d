/*
 * Landscape bottom control bar whose single onClick maps each button id to an action. Most actions
 * call the presenter for the default window index, and some post an ActionEvent first or instead.
 * Two helpers apply a presenter change and then redraw an icon from the state the presenter
 * reports back, one for the window stream and one for split mode. The presenter, the icon views
 * and the mode are held in fields, and setMode only stores the mode.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mm.android.chb.playmodule.base.BaseAutoHideView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.DrawableRes2;
import app.ids.IdRes2;

import app.event3.ActionEvent;

public class PlayBottomControlViewHor extends BaseAutoHideView {

    private ImageView streamBtn;
    private ImageView toggleBtn;
    private ImageView splitIcon;
    private ImageView ptzPanel;
    private ImageView modeBtn;
    private PlayPresenter2 presenter;

    private Mode mode;

    protected PlayBottomControlViewHor() {
        super(null, null);
    }

    public enum Mode {ptz, rainbrush, pir, filter, normal}

    /**
     * Switches the default window's stream, then redraws the toggle from isWindowStreamSwitched
     * rather than assuming the switch flipped it.
     */
    private void refreshStreamState() {
        presenter.switchWindowStream(PlayConstants.DEFAULT_INDEX);
        updateSelectedIcon(presenter.isWindowStreamSwitched());
    }

    /**
     * Applies the next split mode and redraws the icon from what getSplitMode returns after
     * setting it. The split-switching flag is cleared last.
     */
    private void refreshSplitMode() {
        PlayHelper.SpliteMode mode = presenter.getNextSplitMode();
        presenter.setSplitMode(mode);
        updateSplitIcon(presenter.getSplitMode());
        presenter.setSplitSwitching(false);
    }

    public View getStreamBtn() {
        return streamBtn;
    }

    /**
     * Returns a new two-element array holding the stream button's x and y on screen, as filled in
     * by getLocationOnScreen.
     */
    public int[] getStreamBtnLoction() {
        int[] location = new int[2];
        streamBtn.getLocationOnScreen(location);
        return location;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.playButton) {
            presenter.togglePlay();
        } else if (id == IdRes2.recordButton) {
            presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
        } else if (id == IdRes2.streamButton) { //切换码流
            // Stream switching is ignored while nothing is playing.
            if (!presenter.isPlaying()) {
                return;
            }
            // Toggles between main and sub: a dispatch mode of main requests sub, and any other
            // mode requests main.
            int streamType = StreamTypeDispatcher.streamTypeMain;
            if (presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeMain) {
                streamType = StreamTypeDispatcher.streamTypeSub;
            }
            presenter.setStreamType(streamType);
        } else if (id == IdRes2.windowStreamButton) {
            refreshStreamState();
        } else if (id == IdRes2.splitButton) { //分屏
            // The split event is posted before the split mode advances.
            PlayHelper.postEvent(ActionEvent.CONTROL_SPLIT_ACTION);
            refreshSplitMode();
        } else if (id == IdRes2.moreButton) {
            presenter.showMore();
        } else if (id == IdRes2.navButton) {
            presenter.openPlaybackPage(PlayHelper.PlayDeviceType.preview_nav.name());
        } else if (IdRes2.talkButton == id) {
            // The event is chosen before toggleTalk runs, so isTalking reports the state before
            // the toggle. While talking, the close event goes out; otherwise the open event goes
            // out.
            PlayHelper.postEvent(presenter.isTalking() ? ActionEvent.DEVICE_CHANNEL_TALK_CLOSE_LAND : ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION);
            presenter.toggleTalk(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.duplexTalkButton == id) {
            presenter.toggleTalk(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.soundButton == id) {
            // When sound can't be toggled, eventSoundDisabled is posted and audio is left as it
            // is.
            if (presenter.canToggleSound()) {
                presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
            } else {
                PlayHelper.postEvent(ActionEvent.eventSoundDisabled);
            }
        } else if (IdRes2.patrolButton == id) {
            presenter.togglePatrol();
        } else if (IdRes2.snapshotButton == id) {
            // The control view removal is posted before the snapshot is taken; the quick snapshot
            // button below skips this event.
            PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION);
            PlayHelper.WindowMode widowMode = presenter.getWindowMode();
            presenter.snapshot(PlayConstants.DEFAULT_INDEX);
        } else if (IdRes2.ptzButton == id) {
            // A selected button closes the open control view instead of toggling again, and an
            // unselected one asks the presenter to act. The light button below follows the same
            // rule.
            if (!v.isSelected()) {
                presenter.togglePtzMode();
            } else {
                PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION);
            }
        } else if (IdRes2.lightButton == id) {
            if (!v.isSelected()) {
                presenter.openLight();
            } else {
                PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION);
            }
        } else if (IdRes2.focusButton == id) {
            // Passes whether ptzPanel is shown right now, so the presenter gets the state from
            // before the click.
            boolean isShowing = ptzPanel.getVisibility() == VISIBLE;
            presenter.showControlPanel(1, isShowing);
        } else if (IdRes2.modeButton == id) {
            // Sends the inverse of modeBtn's selection; the button's own selection is not changed
            // here.
            boolean isSelected = !modeBtn.isSelected();
            presenter.setOptionEnabled(0, isSelected);
        } else if (IdRes2.zoomDigitalButton == id || IdRes2.zoomButton == id || IdRes2.zoomNormalButton == id) {
            Bundle bundle = new Bundle();
            String event = ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION;
            if (IdRes2.zoomDigitalButton == id) {
                bundle.putInt("integer_param", 1);
            } else if (IdRes2.zoomButton == id) {
                bundle.putInt("integer_param", 3);
            } else if (IdRes2.zoomNormalButton == id) {
                bundle.putInt("integer_param", 17);
                presenter.exitSpecialMode(PlayConstants.DEFAULT_INDEX, false);
            }
            PlayHelper.postEventWithBundle(event, bundle);
        } else if (IdRes2.quickSnapshotButton == id) {
            presenter.snapshot(PlayConstants.DEFAULT_INDEX);
        }
    }

    public void updateSelectedIcon(boolean isSelected) {
        toggleBtn.setSelected(isSelected);
        int iconId = isSelected ? DrawableRes2.windowStreamOn : DrawableRes2.windowStreamOff;
        toggleBtn.setImageResource(iconId);
    }

    public void updateSplitIcon(PlayHelper.SpliteMode mode) {
        ImageView imageView = null;
        int icon = -1;
        // Only four, nine and sixteen have icons. Any other mode leaves both the view and the icon
        // at their sentinel values, so the current icon is kept.
        switch (mode) {
            case four:
                icon = DrawableRes2.splitFour;
                imageView = splitIcon;
                break;
            case nine:
                icon = DrawableRes2.splitNine;
                imageView = splitIcon;
                break;
            case sixteen:
                icon = DrawableRes2.splitSixteen;
                imageView = splitIcon;
                break;
            default:
                break;

        }

        if (imageView != null && icon != -1) {
            imageView.setImageResource(icon);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Same rule as the config bar: PLAY_BOTTOM_CONTROL_VIEW_GONE is posted on GONE only when
        // isReusePad is true.
        if (visibility == View.GONE) {
            if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                PlayHelper.postEvent(ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_GONE);
            }
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
