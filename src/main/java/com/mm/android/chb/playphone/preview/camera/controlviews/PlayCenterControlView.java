/*
 * Runs the central control area of a live-preview screen. One inflated layout holds six panels
 * (main, PTZ, flash, config, rainbrush, pir), and showMode decides which one is shown. The
 * constructor inflates the layout and wires the buttons of every panel. Most listeners either call
 * the bound PlayPresenter2 or post an ActionEvent through PlayHelper with an "integer_param" code
 * in a Bundle. bindPresenter must run before any button is tapped, because the listeners read the
 * presenter field only when they fire and it starts null. The config panel has a second level:
 * four tabs share onClick, which tracks selectedTab and swaps sub panels.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import app.event3.ActionEvent;
import app.ui.wheel.WheelPanel;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.playmodule.views.scrollview.HorizontalselectedView;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

import java.util.ArrayList;
import java.util.List;

public class PlayCenterControlView extends BaseView {

    /**
     * Each constant picks one panel in showMode; config is the only one with tabbed sub panels.
     */
    public enum CenterMode{
        main,ptz,flash,config,rainbrush,pir
    }

    /**
     * Kept so the long-press handler on the talk button can trigger the vibration.
     */
    private Context context;

    private View mainPanel;
    private View ptzPanel;
    private View flashPanel;
    private View configPanel;
    private View rainbrushPanel;
    private View pirPanel;

    private ImageView openPlaybackButton;
    private ImageView screenshotButton;
    private ImageView recordButton;
    private ImageView talkButton;
    private ImageView audioButton;
    /**
     * Null until bindPresenter is called; every listener and setAudioState dereference it, so they
     * need a bound presenter first.
     */
    private PlayPresenter2 presenter;

    /**
     * The config tab that is highlighted now. It starts as streamTab and lets onClick ignore a tap
     * on the tab that is already selected.
     */
    private View selectedTab;
    private View streamTab;
    private View colorTab;
    private View tourTab;
    private View lensTab;

    private View streamSubPanel;
    private View tourSubPanel;
    private View colorSubPanel;
    private View lensSubPanel;

    private View leftArrow;
    private View rightArrow;
    private View upArrow;
    private View downArrow;

    /**
     * A mutually exclusive pair: each click selects its own button and clears the other.
     */
    private ImageView mainStreamButton;
    private ImageView subStreamButton;

    /**
     * Color-mode icons. Each click clears all four through resetModeIcons and then selects only
     * itself, so at most one stays highlighted.
     */
    private ImageView modeIcon4;
    private ImageView modeIcon5;
    private ImageView modeIcon6;
    private ImageView modeIcon7;

    private ImageView firstPresetButton;
    private ImageView secondPresetButton;

    /**
     * Shared by the three rainbrush-panel buttons, which each read its current selection when
     * clicked.
     */
    private HorizontalselectedView durationSelector;

    public PlayCenterControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // Inflates into this view itself, so every findViewById in initAllViews must run after
        // this line.
        LayoutInflater.from(context).inflate(ViewIds.idSmallQSecond,this);
        initAllViews();
    }

    private void initAllViews() {
        // Each init looks up its panel and caches the fields that showMode and onClick use later,
        // so all six panels are set once the constructor returns.
        initMainPanel();
        initPtzPanel();
        initFlashPanel();
        initConfigPanel();
        initDurationPanel();
        initPresetButtons();
    }

    private void initPresetButtons() {
        pirPanel = this.findViewById(IdRes2.pir_panel);
        // Both buttons are looked up inside pirPanel and call startIntercom with their own index
        // (0 or 1) and true.
        firstPresetButton = pirPanel.findViewById(IdRes2.btn_first_preset);
        secondPresetButton = pirPanel.findViewById(IdRes2.btn_second_preset);
        firstPresetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startIntercom(0,true);
            }
        });
        secondPresetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startIntercom(1,true);
            }
        });
    }

    private void initModeButtons(){
        colorSubPanel = configPanel.findViewById(IdRes2.color_sub_panel);
        colorTab = configPanel.findViewById(IdRes2.tab_color);
        // Tab clicks go to this view's onClick, which swaps the visible sub panel.
        colorTab.setOnClickListener(this);
        modeIcon4 = configPanel.findViewById(IdRes2.btn_color_mode_4);
        modeIcon4.setTag(50);
        modeIcon4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all four icons first leaves only the tapped mode highlighted; the tap
                // then posts ADD_COLOR_CONTROL_VIEW_ACTION with its mode number, here 4, as
                // integer_param.
                resetModeIcons();
                modeIcon4.setSelected(true);
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 4);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });
        modeIcon5 = configPanel.findViewById(IdRes2.btn_color_mode_5);
        modeIcon5.setTag(50);
        modeIcon5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetModeIcons();
                modeIcon5.setSelected(true);
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 5);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });
        modeIcon7 = configPanel.findViewById(IdRes2.btn_color_mode_7);
        modeIcon7.setTag(50);
        modeIcon7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetModeIcons();
                modeIcon7.setSelected(true);
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 7);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });
        modeIcon6 = configPanel.findViewById(IdRes2.btn_color_mode_6);
        modeIcon6.setTag(50);
        modeIcon6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetModeIcons();
                modeIcon6.setSelected(true);
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 6);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_COLOR_CONTROL_VIEW_ACTION, bundle);
            }
        });
        // The reset button is not one of the selectable icons: it calls setStreamType2 with code 8
        // and leaves the icon highlight as it is.
        ImageView modeIcon8 = configPanel.findViewById(IdRes2.btn_color_reset);
        modeIcon8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setStreamType2(8,true);
            }
        });
    }

    private void initConfigPanel() {
        // configPanel has to be set before the four helpers below, because each one searches
        // inside it.
        configPanel = this.findViewById(IdRes2.config_panel);
        initModeButtons();
        initTourButtons();
        initLensButtons();
        initStreamButtons();

        // Default config state is the stream tab selected with its sub panel shown. This depends
        // on initStreamButtons having just set streamTab and streamSubPanel, or both would still
        // be null.
        streamTab.setSelected(true);
        selectedTab = streamTab;
        streamSubPanel.setVisibility(VISIBLE);
    }

    private void initStreamButtons() {
        streamSubPanel = configPanel.findViewById(IdRes2.stream_sub_panel);
        streamTab = configPanel.findViewById(IdRes2.tab_stream);
        streamTab.setOnClickListener(this);
        mainStreamButton = configPanel.findViewById(IdRes2.btn_main_stream);
        subStreamButton = configPanel.findViewById(IdRes2.btn_sub_stream);
        // Main selects itself, clears sub, and posts ADD_PTZ_CONTROL_VIEW_ACTION with
        // integer_param 1; the sub-stream handler mirrors this with 2.
        mainStreamButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainStreamButton.setSelected(true);
                subStreamButton.setSelected(false);
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param",1);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION, bundle);
            }
        });
        subStreamButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainStreamButton.setSelected(false);
                subStreamButton.setSelected(true);
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param",2);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION, bundle);
            }
        });
    }

    /**
     * Each lens button sends its own fixed code to startVideoRecord.
     */
    private void initLensButtons() {
        lensSubPanel = configPanel.findViewById(IdRes2.lens_sub_panel);
        lensTab = configPanel.findViewById(IdRes2.tab_lens);
        lensTab.setOnClickListener(this);
        // The codes sent are wider 0, nearer 2 and focal length 1, so they do not follow the order
        // of the lookups.
        ImageView zoomWider = configPanel.findViewById(IdRes2.btn_zoom_wider);
        ImageView zoomNearer = configPanel.findViewById(IdRes2.btn_zoom_nearer);
        ImageView focalLength = configPanel.findViewById(IdRes2.btn_focal_length);
        zoomWider.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startVideoRecord(0);
            }
        });
        zoomNearer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startVideoRecord(2);
            }
        });
        focalLength.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startVideoRecord(1);
            }
        });
    }

    /**
     * Each tour button sends its own fixed code to setPlayRate.
     */
    private void initTourButtons() {
        tourSubPanel = configPanel.findViewById(IdRes2.tour_sub_panel);
        tourTab = configPanel.findViewById(IdRes2.tab_tour);
        tourTab.setOnClickListener(this);

        // Codes sent to setPlayRate: open 9, close 10, config 12, dispatch 13, clear 14.
        View open = configPanel.findViewById(IdRes2.btn_tour_open);
        View close = configPanel.findViewById(IdRes2.btn_tour_close);
        View config = configPanel.findViewById(IdRes2.btn_tour_config);
        View dispatch = configPanel.findViewById(IdRes2.btn_tour_dispatch);
        View clear = configPanel.findViewById(IdRes2.btn_tour_clear);

        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(9);
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(10);
            }
        });
        config.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(12);
            }
        });
        dispatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(13);
            }
        });
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPlayRate(14);
            }
        });
    }

    private void initFlashPanel() {
        // Only the lookup is done here, which is enough for showMode to hide and show this panel;
        // no listeners are wired.
        flashPanel = findViewById(IdRes2.flash_panel);

    }

    private void initMainPanel() {
        mainPanel = findViewById(IdRes2.main_panel);
        openPlaybackButton = findViewById(IdRes2.btn_open_playback);
        // openPlaybackButton is searched in the whole view and the others inside mainPanel; all of
        // them route to onClick.
        openPlaybackButton.setOnClickListener(this);
        audioButton = mainPanel.findViewById(IdRes2.btn_audio);
        audioButton.setOnClickListener(this);
        recordButton = mainPanel.findViewById(IdRes2.btn_record);
        recordButton.setOnClickListener(this);
        screenshotButton = mainPanel.findViewById(IdRes2.btn_screenshot);
        screenshotButton.setOnClickListener(this);
        talkButton = mainPanel.findViewById(IdRes2.btn_talk);
        talkButton.setOnClickListener(this);

        talkButton = findViewById(IdRes2.btn_talk);
        talkButton.setOnClickListener(this);
        // The long-press listener goes on the view that the root-level lookup just above returned.
        talkButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Push devices (common_push or alarmbox_push) skip the long press entirely; every
                // other type vibrates and then starts channel talk.
                if(presenter.getPlayDeviceType()!= PlayHelper.PlayDeviceType.common_push && presenter.getPlayDeviceType()!= PlayHelper.PlayDeviceType.alarmbox_push){
                    CommonHelper.longClickVibrator(context);
                    presenter.startChannelTalk();
                }
                // Returning false leaves the long press unconsumed, so Android still performs the
                // normal click on release, which reaches onClick and toggleTalk.
                return false;
            }
        });
    }

    /**
     * One instance is attached to each arrow. Pressing sends the arrow's direction with 0, and
     * releasing or cancelling sends unknow with 1.
     */
    class PtzTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogHelper.d("PTZOPT", "enter PlayCenterControlView.PtzBtnControl.onTouch...", null);
            int action = event.getAction();
            switch (action) {
                // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. getAction is not masked, so
                // pointer events from a second finger match no case and send nothing.
                case 0:
                    // Stays unknow when the touched view is not one of the four arrows.
                    PTZDispatcher.PtzOperationType ptzType = PTZDispatcher.PtzOperationType.unknow;
                    int id = v.getId();
                    if (id == IdRes2.ptz_down) {
                        ptzType = PTZDispatcher.PtzOperationType.down;
                    } else if (id == IdRes2.ptz_up) {
                        ptzType = PTZDispatcher.PtzOperationType.up;
                    } else if (id == IdRes2.ptz_left) {
                        ptzType = PTZDispatcher.PtzOperationType.left;
                    } else if (id == IdRes2.ptz_right) {
                        ptzType = PTZDispatcher.PtzOperationType.right;
                    }

                    presenter.ptzControl(ptzType, 0, false);
                    break;
                case 1:
                case MotionEvent.ACTION_CANCEL:
                    presenter.ptzControl(PTZDispatcher.PtzOperationType.unknow, 1, false);
                    break;
            }
            // Consuming the down event is what makes Android deliver the later ACTION_UP or
            // ACTION_CANCEL to this listener; without it the call with code 1 would never be sent.
            return true;
        }
    }

    private void initPtzPanel() {
        ptzPanel = findViewById(IdRes2.ptz_panel);
        View uiHelperPanel = ptzPanel.findViewById(IdRes2.ptz_wheel_layout);
        // Wraps the wheel layout; its value is read only when the confirm button is tapped.
        final WheelPanel ptzWheel = new WheelPanel(getContext(),uiHelperPanel);
        View enterButton = uiHelperPanel.findViewById(IdRes2.btn_ptz_wheel_confirm);
        enterButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Sends code 10, a zero byte and the wheel's current value.
                presenter.sendPtzPreset(10, (byte) 0, ptzWheel.getValue());
            }
        });
        upArrow = (ImageView) ptzPanel.findViewById(IdRes2.ptz_up);
        downArrow = (ImageView) ptzPanel.findViewById(IdRes2.ptz_down);
        leftArrow = (ImageView) ptzPanel.findViewById(IdRes2.ptz_left);
        rightArrow = (ImageView) ptzPanel.findViewById(IdRes2.ptz_right);
        upArrow.setOnTouchListener(new PtzTouchListener());
        downArrow.setOnTouchListener(new PtzTouchListener());
        leftArrow.setOnTouchListener(new PtzTouchListener());
        rightArrow.setOnTouchListener(new PtzTouchListener());
        Button expandButton = ptzPanel.findViewById(IdRes2.btn_ptz_expand);
        expandButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 1);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION, bundle);
            }
        });
        Button ptzSetting = ptzPanel.findViewById(IdRes2.btn_ptz_setting);
        ptzSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the presenter reports the default index as locked, the tap does nothing.
                // Otherwise it posts ADD_PTZ_CONTROL_VIEW_ACTION with 3, where the expand button
                // sends 1.
                if (presenter.isLocked(PlayConstants.DEFAULT_INDEX, true)) {
                   return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 3);
                PlayHelper.postEventWithBundle(ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION, bundle);
            }
        });
        // Final so that both close handlers below can change its visibility.
        final View colleApseButton = ptzPanel.findViewById(IdRes2.ptz_collapse_button);
        View right = ptzPanel.findViewById(IdRes2.ptz_collapse_close);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colleApseButton.setVisibility(View.GONE);
            }
        });
        Button closePtz = ptzPanel.findViewById(IdRes2.btn_ptz_close);
        closePtz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The same lock check as the settings button; a locked state leaves the panel
               // untouched.
               if (presenter.isLocked(PlayConstants.DEFAULT_INDEX, true)) {
                    return;
                }
                PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION);
                // Only in portrait does closing bring back the collapse button, which the
                // ptz_collapse_close handler above hides.
                if(presenter.getScreenMode()== PlayHelper.ScreenMode.port){
                    colleApseButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initDurationPanel() {
        rainbrushPanel = this.findViewById(IdRes2.rainbrush_panel);
        ImageView enterDurationButton = rainbrushPanel.findViewById(IdRes2.btn_enter_duration);
        ImageView alarmOut1Btn = rainbrushPanel.findViewById(IdRes2.btn_alarm_out_1);
        ImageView alarmOut2Btn = rainbrushPanel.findViewById(IdRes2.btn_alarm_out_2);
        durationSelector = rainbrushPanel.findViewById(IdRes2.duration_selector);
        enterDurationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns a label such as "12s" into 12 by dropping the "s"; a null or empty
                // selection gives 0. The two handlers below repeat this and differ only in the
                // action code.
                int duratiom = TextUtils.isEmpty(durationSelector.getSelectedString())? 0:Integer.valueOf(durationSelector.getSelectedString().replace("s",""));
                presenter.requestDeviceAction(429,duratiom);
            }
        });

        alarmOut1Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int duratiom = TextUtils.isEmpty(durationSelector.getSelectedString())? 0:Integer.valueOf(durationSelector.getSelectedString().replace("s",""));
                presenter.requestDeviceAction(430,duratiom);
            }
        });

        alarmOut2Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int duratiom = TextUtils.isEmpty(durationSelector.getSelectedString())? 0:Integer.valueOf(durationSelector.getSelectedString().replace("s",""));
                presenter.requestDeviceAction(428,duratiom);

            }
        });
        List<String> durations = new ArrayList<>();
        // Fills 256 labels, "0s" through "255s", in the format the click handlers parse back into
        // numbers.
        for (int i=0;i<256;i++){
            durations.add(i+"s");
        }
        durationSelector.setData(durations);
    }

    /**
     * Hides all six panels before showing the one for mode, so the previous mode's panel never
     * stays visible after a switch.
     */
    public void showMode(CenterMode mode) {
        mainPanel.setVisibility(View.GONE);
        ptzPanel.setVisibility(View.GONE);
        flashPanel.setVisibility(View.GONE);
        configPanel.setVisibility(View.GONE);
        rainbrushPanel.setVisibility(View.GONE);
        pirPanel.setVisibility(GONE);
        switch (mode){
            case main:
                mainPanel.setVisibility(View.VISIBLE);
                break;
            case ptz:
                ptzPanel.setVisibility(VISIBLE);
                break;
            case flash:
                flashPanel.setVisibility(VISIBLE);
                break;
            case config:
                configPanel.setVisibility(VISIBLE);
                break;
            case rainbrush:
                rainbrushPanel.setVisibility(VISIBLE);
                break;
            case pir:
                pirPanel.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the open or closed voice icon from the flag and passes the same flag to
     * presenter.setLocked. The presenter must already be bound, because it is dereferenced here.
     */
    public void setAudioState(boolean isSameSegment){
        int resId = isSameSegment?DrawableRes2.play_img_voiceopen_light:DrawableRes2.play_img_voiceclose_light;
        audioButton.setImageResource(resId);
        presenter.setLocked(isSameSegment);
    }

    /**
     * Shared handler for the main-panel buttons and the four config tabs, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        int id= view.getId();
        if(IdRes2.btn_open_playback == id){
            onOpenPlaybackClick();
        }else if(IdRes2.btn_screenshot == id){
            onScreenshotClick();
        }
        else if(IdRes2.btn_record == id){
            onRecordClick(presenter.isRecording());
        }
        else if(IdRes2.btn_talk == id){
            presenter.toggleTalk(PlayConstants.DEFAULT_INDEX);
        }else if(IdRes2.btn_audio == id){
            if(UIUtils.isFastDoubleClick()){
                return;
            }
            // memorySwitchAction gets false plus the current streaming state, so the result
            // depends on isStreaming at the moment of the tap.
            presenter.memorySwitchAction(false,presenter.isStreaming());
        }
        else if(IdRes2.tab_stream == id || IdRes2.tab_tour == id || IdRes2.tab_color == id || IdRes2.tab_lens == id){
            // Tapping the tab that is already selected changes nothing and posts no event.
            if(view == selectedTab){
                return;
            }
            if(selectedTab!=null){
                selectedTab.setSelected(false);
            }
            view.setSelected(true);
            selectedTab = view;
            // Every real tab change posts REMOVE_CONTROL_VIEW_ACTION before the sub panels are
            // swapped.
            PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION);
            // Exactly one of the four sub panels ends up visible; for example, tapping tour hides
            // stream, color and lens and shows tour.
            if(id == IdRes2.tab_stream){
                streamSubPanel.setVisibility(VISIBLE);
                tourSubPanel.setVisibility(GONE);
                colorSubPanel.setVisibility(GONE);
                lensSubPanel.setVisibility(GONE);
            }else if(IdRes2.tab_tour == id){
                streamSubPanel.setVisibility(GONE);
                tourSubPanel.setVisibility(VISIBLE);
                colorSubPanel.setVisibility(GONE);
                lensSubPanel.setVisibility(GONE);
            }
            else if(IdRes2.tab_color == id){
                streamSubPanel.setVisibility(GONE);
                tourSubPanel.setVisibility(GONE);
                colorSubPanel.setVisibility(VISIBLE);
                lensSubPanel.setVisibility(GONE);
            }
            else if(IdRes2.tab_lens == id){
                streamSubPanel.setVisibility(GONE);
                tourSubPanel.setVisibility(GONE);
                colorSubPanel.setVisibility(GONE);
                lensSubPanel.setVisibility(VISIBLE);
            }

            // Switching to any tab other than color clears the color-mode highlight; switching to
            // color keeps whatever was selected.
            if(IdRes2.tab_color != id){
                resetModeIcons();
            }

        }
    }

    /**
     * Used before each color-mode selection and when the config tabs leave color, so that at most
     * one icon stays highlighted.
     */
    private void resetModeIcons() {
        modeIcon4.setSelected(false);
        modeIcon5.setSelected(false);
        modeIcon7.setSelected(false);
        modeIcon6.setSelected(false);
    }

    /**
     * Carries its ClickEvent type and asks the presenter to open playback, passing the preview_nav
     * enum name as a string.
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openPlayback)
    private void onOpenPlaybackClick() {
        presenter.openPlaybackPage(PlayHelper.PlayDeviceType.preview_nav.name());
    }

    /**
     * Carries its ClickEvent type and snapshots the default index.
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_screenshot)
    private void onScreenshotClick() {
        presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    /**
     * Carries its ClickEvent type and toggles recording for the default index through the
     * presenter.
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_recording)
    private void onRecordClick(boolean isRecorded){
        presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
    }

    /**
     * Stores the presenter and then syncs the audio icon and lock state from isStreaming, which is
     * why setAudioState can dereference presenter here.
     */
    public void bindPresenter(PlayPresenter2 presenter){
        this.presenter = presenter;
        setAudioState(this.presenter.isStreaming());
    }





}
