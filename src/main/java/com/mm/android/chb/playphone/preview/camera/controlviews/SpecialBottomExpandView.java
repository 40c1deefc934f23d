/*
 * Builds a collapsible bottom control strip for a door preview, with siren and white-light toggles
 * and a countdown display, and forwards each action to a DoorPreviewPresenter that must be set
 * through setPresenter before any button is tapped. onClick routes button taps to the presenter
 * calls. The expand arrow drives an ExpandView animation and an optional ExpandListener.
 * updateAbilities hides buttons the device lacks. The countdown lives in the countdown field and
 * is advanced through a Handler the caller supplies: showCountdown and tickCountdown post delayed
 * message 3001 or 3002 for the handler's owner, and resetCountdown clears the queue.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

public class SpecialBottomExpandView extends BaseView {

    private ImageView countdownIcon;
    private TextView countdownText;
    private ImageView expandArrow;
    private ExpandView expandView;
    private ImageView lightButton;
    private View sirenButton;
    private String liveFunctions;
    private ExpandListener expandListener;
    private DoorPreviewPresenter presenter;
    private Context context;

    /**
     * Seconds left in the countdown; resetCountdown sets it to -1.
     */
    private int countdown;

    private int lastX;

    private int lastY;

    private int downX;

    private int downY;
    /**
     * Cleared on every ACTION_DOWN and set only at ACTION_UP, so a gesture is never taken from the
     * children before it ends.
     */
    boolean interceptFlag = false;


    public SpecialBottomExpandView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(com.mm.android.player.R.layout.mdss_door_bottom_control_items_phone, this);
        setupViews();
    }

    private void setupViews() {
        liveFunctions = ProviderManager.getDMSSMainProvider().getLiveFunctions();
        sirenButton = findViewById(com.mm.android.player.R.id.play_voice_talkEX_btn);
        sirenButton.setOnClickListener(this);
        countdownIcon = (ImageView) findViewById(com.mm.android.player.R.id.play_audiotalk_icon);
        countdownText = (TextView) findViewById(com.mm.android.player.R.id.play_audiotalk_text);
        lightButton = (ImageView) findViewById(com.mm.android.player.R.id.play_light_btn);
        lightButton.setOnClickListener(this);
        expandView = (ExpandView) findViewById(com.mm.android.player.R.id.play_expand_view);
        expandArrow = (ImageView) findViewById(com.mm.android.player.R.id.expand_arrow);
        findViewById(com.mm.android.player.R.id.expand_arrow_layout).setOnClickListener(this);
        // start collapsed
        if (!expandView.isExpand()) {
            // With the height forced to zero and no animation, the first frame matches the
            // collapsed state that ExpandView reports.
            expandView.setViewHeight(expandView, 0);
        }
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openLight)
    private void switchLight(boolean isSwitchOn) {
        // Passes 0 and the requested on/off state to presenter.startIntercom; with no presenter
        // set this throws a NullPointerException.
        presenter.startIntercom(0, isSwitchOn);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openSiren)
    private void switchSiren(boolean isSwitchOn) {
        // Passes 1 and the requested on/off state to presenter.startAudioTalkGuarded.
        presenter.startAudioTalkGuarded(1, isSwitchOn);
    }

    /**
     * True dims both the siren and light buttons to half opacity and disables them; false restores
     * full opacity and enables them. Visibility set by updateAbilities is left as it is.
     */
    public void setControlsEnabled(boolean disallowManual) {
        if (disallowManual) {
            sirenButton.setAlpha(0.5f);
            sirenButton.setEnabled(false);
            lightButton.setAlpha(0.5f);
            lightButton.setEnabled(false);
        } else {
            sirenButton.setAlpha(1f);
            sirenButton.setEnabled(true);
            lightButton.setAlpha(1f);
            lightButton.setEnabled(true);
        }
    }

    /**
     * The listener is told before the animation starts. The arrow points down while expanded and
     * up while collapsed.
     */
    public void setExpanded(boolean expanded) {
        if (expandListener != null) {
            expandListener.onExpand(expanded);
        }
        expandView.animateExpand(expanded);
        if (expanded) {
            expandArrow.setImageDrawable(getContext().getDrawable(com.mm.android.player.R.drawable.bottom_arrow_down));
        } else {
            expandArrow.setImageDrawable(getContext().getDrawable(com.mm.android.player.R.drawable.bottom_arrow_up));
        }
    }

    public void setPresenter(DoorPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Example: with countdown at 3, a call lowers it to 2, shows "2S" and leaves one 3001 pending
     * one second out. When countdown is at 1, a call lowers it to 0 and queues 3002 instead, while
     * the text still reads "1S" until the owner resets it.
     */
    public void tickCountdown(Handler handler) {

        --countdown;
        int what;
        if (countdown <= 0) {
            what = 3002;
        } else {
            showCountdown(countdown, handler);
            what = 3001;
        }
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, 1000L);
    }

    /**
     * A null device changes nothing, so the buttons keep whatever visibility they had.
     */
    public void updateAbilities(DeviceEntity device) {
        if (device != null) {
            if (device.hasAbility("Siren")) {
                sirenButton.setVisibility(VISIBLE);
            } else {
                sirenButton.setVisibility(GONE);
            }
            if (device.hasAbility("WhiteLight")) {
                lightButton.setVisibility(VISIBLE);
            } else {
                lightButton.setVisibility(GONE);
            }
        }
    }

    /**
     * removeCallbacksAndMessages(null) empties the whole handler queue, including posts that have
     * nothing to do with this view.
     */
    public void resetCountdown(Handler handler) {
        countdown = -1;
        countdownText.setText("");
        countdownText.setVisibility(GONE);
        countdownIcon.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A positive num, for example 5, shows "5S" in place of the icon. A num of zero or less goes
     * through resetCountdown instead.
     */
    public void showCountdown(int num, Handler handler) {
        countdown = num;
        if (countdown > 0) {
            countdownText.setVisibility(View.VISIBLE);
            countdownText.setText(countdown + "S");
            countdownIcon.setVisibility(View.GONE);

            // Removing before sending keeps at most one pending 3001, even when this runs several
            // times within a second.
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000L);
        } else {
            resetCountdown(handler);
        }
    }

    /**
     * Only isSelected is applied. On the next light tap, onClick asks for the opposite of this
     * state.
     */
    public void setLightSelected(String s,boolean isSelected) {
        lightButton.setSelected(isSelected);
    }

    @Override
    public void onClick(View v) {
        LogHelper.d("PTZOPT", "enter PlayBottomControlView.onClick...", null);
        int id = v.getId();
        if (id == com.mm.android.player.R.id.play_voice_talkEX_btn) {
            // The icon is visible only while no countdown text is showing, so a tap asks to switch
            // the siren on when idle and off while counting down.
            switchSiren((countdownIcon.getVisibility() == View.VISIBLE));
        } else if (id == com.mm.android.player.R.id.play_light_btn) {
            switchLight(!lightButton.isSelected());
        } else if (id == com.mm.android.player.R.id.expand_arrow || id == com.mm.android.player.R.id.expand_arrow_layout) {
            setExpanded(!expandView.isExpand());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.d("PlayBottomExpandView", "onInterceptTouchEvent " + ev.getAction());
        int x = 0;
        int y = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptFlag = false;
                lastX = (int) ev.getRawX();
                downX = lastX;
                downY = lastY = (int) ev.getRawY();
                x = (int) ev.getRawX();
                y = (int) ev.getRawY();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                float upx = ev.getRawX();
                float upy = ev.getRawY();
                // intercept mostly vertical or long vertical gestures
                if (Math.abs(upx - downX) < Math.abs(upy - downY) || Math.abs(upy - downY) > 100) {
                    // Example: down at (200,500) and up at (260,440) give dx 60 and dy 60, so
                    // neither rule holds and the tap goes through. Up at (350,380) gives dx 150
                    // and dy 120; dy exceeds 100, so the gesture is intercepted.
                    interceptFlag = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getRawX();
                y = (int) ev.getRawY();
                lastX = x;
                lastY = y;
                break;
        }
        return interceptFlag;
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }
}
