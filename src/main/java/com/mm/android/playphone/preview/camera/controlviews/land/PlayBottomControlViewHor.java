/*
 * Runs the horizontal bottom control bar for live preview: it inflates a layout, looks up each
 * button by id and sends clicks through onClick to the PreviewPresenter stored by setPresenter.
 * setPresenter must be called before clicks and before the update methods that read the presenter.
 * The presenter and other callers push state back through the public set and update methods, which
 * change only icons, selection, enabled flags, alpha and visibility. A Mode field picks the panel
 * that shows: the PTZ panel with the rudder and direction buttons, a stream picker list that is
 * inflated on first use and filled by setPickerItems, or a hidden container in pir and rainbrush
 * modes, where toggleControlView does nothing. Two countdowns keep their own state: timerSeconds,
 * stepped through a caller's Handler by tickTimer and updateTimerTick, and the record countdown
 * text, which setRecordingState hides.
 */
package com.mm.android.playphone.preview.camera.controlviews.land;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stream.StreamConfig;

import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.google.gson.Gson;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.DualEyeUtilKt;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.helper.PlayFeatureSupport;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.playmodule.views.rudder.Rudder;
import com.mm.android.playphone.views.dialog.DoubleCameraStreamPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.prirodex.PageRouter;
import app.event2.ActionEvent;

/**
 * Extends BaseAutoHideView, whose toggleControlView, showControlViewWithoutAnimation and
 * cancelAutoHide handle showing and auto-hiding the bar, and acts as the click listener for every
 * button it wires.
 */
public class PlayBottomControlViewHor extends BaseAutoHideView {
    /**
     * Seconds left on the countdown shown in timerText; resetTimer sets it to -1, updateTimerTick
     * overwrites it and tickTimer lowers it by one per call.
     */
    private int timerSeconds;
    private View controlContainer;

    private ImageView playButton;
    /**
     * Looked up in initPtzLockButton; its clicks go to toggleRecord and its icon, selection and
     * visibility come from updateTalkButton and setTalkVisible.
     */
    private ImageView recordButton;
    private ImageView alarmOutButton;
    private ImageView captureButton;
    private FrameLayout recordLayout;
    private ImageView recordIcon;
    private ImageView streamButton;
    private ImageView lightButton;
    private ImageView splitButton;
    /**
     * Also used as the sound button, through updateSoundButton.
     */
    private ImageView micButton;
    private ImageView favButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private ImageView talkButton;
    private ImageView ptzLockButton;
    private ImageView ptzZoomInButton;
    private ImageView ptzZoomOutButton;
    private ImageView ptzButton;
    private ImageView cloudButton;
    private PreviewPresenter presenter;
    private Button helpButton;
    private TextView timerText;
    private View mainControlView;
    private ImageView timerIcon;
    private TextView deviceNameText;
    private ImageView rudderToggle;
    /**
     * Null until initStreamPicker inflates the stub while the item list is non-empty.
     */
    private FrameLayout pickerView;
    private ViewStub pickerStub;
    private ImageView upButton;
    private ImageView downButton;
    private ImageView leftButton;
    private View ptzPanel;
    private DoubleCameraStreamPickerDialog.ItemPickerAdapter pickerAdapter;
    private Rudder rudder;
    private TextView recordTimerText;
    /**
     * Backing list handed to pickerAdapter itself, so rows added by setPickerItems and flags
     * rewritten by updateSelectedPickerItem reach the adapter in place, and show once it is
     * notified.
     */
    private ArrayList<StreamConfig> pickerItems = new ArrayList<>();
    /**
     * True while PTZ control is locked; setCtrlLocked keeps the lock button, the zoom buttons and
     * the rudder in step with it, and the lock button's click asks the presenter for the opposite
     * value.
     */
    private boolean ctrlLocked = false;
    /**
     * Direction of the continuous zoom started by a long press, kept until a touch release on that
     * button stops it; null while no continuous zoom runs.
     */
    private PTZDispatcher.ZoomType zoomType = null;
    private String liveFunctions;
    private Context context;

    /**
     * Current panel mode; setMode is its only writer, and toggleControlView reads it to leave the
     * bar alone in pir and rainbrush modes.
     */
    private Mode mode = Mode.normal;
    /**
     * Set by setRecordingState; while true, setRecordCountdown leaves the countdown text
     * untouched.
     */
    private boolean recording = false;

    /**
     * Inflates and wires every child view at once, but presenter stays null until setPresenter is
     * called.
     */
    public PlayBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Only wires the click; the icon, enabled state and selection come later from
     * updateAlarmOutButton.
     */
    private void initAlarmOutButton() {
        alarmOutButton = (ImageView) findViewById(ViewIds.idUpperT1);
        alarmOutButton.setOnClickListener(this);
    }

    /**
     * Inflates the picker on first need only, and only when pickerItems has rows; once pickerView
     * is set, later calls do nothing.
     */
    private void initStreamPicker() {
        if (null == pickerView && pickerItems.size() > 0) {
            pickerStub = (ViewStub) findViewById(ViewIds.idLowerH0);
            // A ViewStub can be inflated only once, and the null check above keeps this call from
            // running a second time.
            View inflate = pickerStub.inflate();
            pickerView = (FrameLayout) inflate.findViewById(ViewIds.idLowerG0);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(ViewIds.idLowerX3);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            pickerAdapter = new DoubleCameraStreamPickerDialog.ItemPickerAdapter(pickerItems, getContext(), LayoutRes2.pickerItemLayout);
            recyclerView.setAdapter(pickerAdapter);
            // A picked row's name is mapped back to a stream mode on an io thread and applied to
            // the selected window on the main thread, while setMode(normal) runs at once and hides
            // the picker before that result arrives. The listener type expects a return value, so
            // null is returned.
            pickerAdapter.setItemClickListener(position -> {
                if (presenter != null) {
                    Observable.just(pickerItems.get(position).getStreamMode())
                            .map(this::resolveMode)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::applyMode);
                }
                setMode(Mode.normal);
                return null;
            });
        }
    }

    /**
     * The record layout holds an icon and a countdown text that take turns being visible; see
     * showRecordCountdown.
     */
    private void initRecordViews() {
        recordLayout = (FrameLayout) findViewById(ViewIds.idLowerG2);
        recordIcon = (ImageView) findViewById(ViewIds.idLowerF2);
        recordTimerText = (TextView) findViewById(ViewIds.idLowerH2);
        recordLayout.setOnClickListener(this);
    }

    private void initPtzLockButton() {
        recordButton = (ImageView) findViewById(ViewIds.idLowerU2);
        recordButton.setOnClickListener(this);
    }

    /**
     * Looks up the PTZ panel that setMode(Mode.ptz) shows, plus the rudder and three direction
     * buttons whose clicks reach onClick.
     */
    private void initRudderViews() {
        ptzPanel = findViewById(ViewIds.idLowerA2);
        rudder = (Rudder) findViewById(ViewIds.idUpperN0);
        upButton = (ImageView) findViewById(ViewIds.idLowerD2);
        downButton = (ImageView) findViewById(ViewIds.idLowerC2);
        leftButton = (ImageView) findViewById(ViewIds.idLowerB2);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // The listener reads presenter each time the rudder fires, so it uses whatever
        // setPresenter stored last.
        rudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onOperation(int i, PTZDispatcher.PtzOperationType type) {
                // an unknown operation is sent as a stop command
                if (type == PTZDispatcher.PtzOperationType.unknow) {
                    presenter.ptzOperate(type, 1, false);
                } else {
                    presenter.ptzOperate(type, 0, false);
                }
            }
        });
    }

    /**
     * Runs once from the constructor, so every view field is set here except pickerView,
     * pickerStub and pickerAdapter, which wait for initStreamPicker.
     */
    private void initViews() {
        controlContainer = findViewById(ViewIds.idLowerK);

        liveFunctions = ProviderManager.getDMSSMainProvider().getLiveFunctions();
        playButton = (ImageView) findViewById(ViewIds.idUpperD4);
        captureButton = (ImageView) findViewById(ViewIds.idUpperK2);
        streamButton = (ImageView) findViewById(ViewIds.idLowerR4);
        lightButton = (ImageView) findViewById(ViewIds.idLowerG4);
        splitButton = (ImageView) findViewById(ViewIds.idLowerO4);
        micButton = (ImageView) findViewById(ViewIds.idUpperZ3);
        favButton = (ImageView) findViewById(ViewIds.idLowerR0);
        previousButton = (ImageView) findViewById(ViewIds.idUpperY1);
        nextButton = (ImageView) findViewById(ViewIds.idUpperX1);
        talkButton = (ImageView) findViewById(ViewIds.idUpperZ1);
        ptzButton = (ImageView) findViewById(ViewIds.idLowerK3);
        cloudButton = (ImageView) findViewById(ViewIds.idUpperO0);
        helpButton = (Button) findViewById(ViewIds.idUpperY2);
        deviceNameText = (TextView) findViewById(ViewIds.idLowerH5);

        playButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        streamButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        splitButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        ptzButton.setOnClickListener(this);
        cloudButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        mainControlView = findViewById(ViewIds.idLowerL2);
        mainControlView.setOnClickListener(this);

        timerIcon = (ImageView) findViewById(ViewIds.idUpperY3);
        timerText = (TextView) findViewById(ViewIds.idUpperX3);

        rudderToggle = (ImageView) findViewById(ViewIds.idLowerE2);
        rudderToggle.setOnClickListener(this);

        initRudderViews();
        // No method here makes these three visible again; setZoomEnabled and the fav methods only
        // change their alpha, enabled state, selection or image.
        favButton.setVisibility(GONE);
        rudderToggle.setVisibility(GONE);
        mainControlView.setVisibility(GONE);

        initPtzLockButton();
        initRecordViews();
        initAlarmOutButton();
        ptzLockButton = (ImageView) findViewById(ViewIds.idUpperX0);
        ptzLockButton.setOnClickListener(this);

        ptzZoomInButton = (ImageView) findViewById(ViewIds.idLowerT1);
        ptzZoomInButton.setOnClickListener(this);
        // Each zoom button gets both a tap, handled in onClick as a single step, and a long press
        // plus touch release for continuous zoom.
        bindZoomListeners(ptzZoomInButton, PTZDispatcher.ZoomType.zoom_large);

        ptzZoomOutButton = (ImageView) findViewById(ViewIds.idLowerV1);
        ptzZoomOutButton.setOnClickListener(this);
        bindZoomListeners(ptzZoomOutButton, PTZDispatcher.ZoomType.zoom_small);
    }

    /**
     * Last combined alarm output state from setAlarmOutStateResult; hasAlarmOutputActive reads it
     * for the button selection, and onAlarmOutClick uses its device counts to choose between the
     * list page and a direct toggle.
     */
    GetCombinedAlarmOutStateResp.DataBean alarmOutState;

    /**
     * Returns true when any main-device or sub-device alarm channel reports status 1; main devices
     * are checked first and sub devices only if none matched. A null state, null info or null list
     * counts as no active output. Example: main statuses 0 and 0 with sub status 1 give true.
     */
    private boolean hasAlarmOutputActive() {
        boolean hasAlarmOut = false;
        if (null != alarmOutState && null != alarmOutState.getAlarmOutStateInfos()) {

            if (null != alarmOutState.getAlarmOutStateInfos().getMainDevice()) {
                for (GetCombinedAlarmOutStateResp.AlarmOutStateInfosBean.MainDeviceBean mainDeviceBean : alarmOutState.getAlarmOutStateInfos().getMainDevice()) {
                    if (mainDeviceBean.alarmOutChannelStatus == 1) {
                        hasAlarmOut = true;
                        break;
                    }
                }
            }
            if (!hasAlarmOut) {
                if (null != alarmOutState.getAlarmOutStateInfos().getSubDevice()) {
                    for (GetCombinedAlarmOutStateResp.AlarmOutStateInfosBean.SubDeviceBean subDeviceBean : alarmOutState.getAlarmOutStateInfos().getSubDevice()) {
                        if (subDeviceBean.alarmOutChannelStatus == 1) {
                            hasAlarmOut = true;
                            break;
                        }
                    }
                }
            }

        }

        return hasAlarmOut;
    }

    /**
     * Starts a continuous zoom with step 0.2 and the last flag false, and records the direction so
     * onZoomTouch stops only the zoom it started; returning true consumes the long press, so no
     * click follows on release.
     */
    private boolean onZoomLongPress(PTZDispatcher.ZoomType type, View view) {
        this.zoomType= type;
        presenter.zoom(type, "0.2", true, false);
        return true;
    }

    /**
     * On release or cancel, sends the same zoom with the last flag true, only if a long press
     * started a zoom in this direction, then clears zoomType. Returning false lets the view go on
     * handling the touch, which keeps its click and long press working.
     */
    private boolean onZoomTouch(PTZDispatcher.ZoomType type, View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (zoomType == type) {
                presenter.zoom(type, "0.2", true, true);
                zoomType = null;
            }
        }
        return false;
    }

    /**
     * Maps a stream mode to the display name for the current window; setPickerItems builds picker
     * rows from these names.
     */
    private String toDeviceChannelName(String mode) {
        return DualEyeUtilKt.getNameForMode(DualEyeUtilKt.getCurrentWindow(presenter), mode);
    }

    /**
     * The row starts selected when its name equals selected exactly, case-sensitively; a null
     * selected leaves every row unselected.
     */
    private void addPickerItem(String selected, String name) {
        pickerItems.add(new StreamConfig(name, name.equals(selected)));
    }

    /**
     * Same mapping as toDeviceChannelName; setDeviceChannelName uses it to turn the window's
     * stream type into the row name to select.
     */
    private String toDeviceChannelTitle(String mode) {
        return DualEyeUtilKt.getNameForMode(DualEyeUtilKt.getCurrentWindow(presenter), mode);
    }

    /**
     * Passes true for both arguments when the record countdown text is hidden, and false for both
     * when it shows.
     */
    private void toggleTimerVisibility() {
        boolean visible = recordTimerText.getVisibility() == View.GONE;
        presenter.toggleSiren(visible, visible);
    }

    /**
     * Inverse of toDeviceChannelName: turns a picker row name back into a stream mode for the
     * current window.
     */
    private String resolveMode(String name) {
        String mode = DualEyeUtilKt.getModeForName(DualEyeUtilKt.getCurrentWindow(PlayBottomControlViewHor.this.presenter), name);
        return mode;
    }

    /**
     * Asks for the opposite of the mic button's current selection; this method does not change the
     * button, which changes through setMicSelected or updateSoundButton.
     */
    private void toggleMic() {
        if (presenter != null) {
            boolean enabled = !micButton.isSelected();

            presenter.setTalkPlayEnabled(enabled);
        }
    }

    /**
     * Applies the presenter's default split mode, redraws the split button as enabled from the
     * mode the presenter then reports, and turns single split off.
     */
    private void cycleSplitMode() {
        presenter.setSpliteMode(presenter.getDefaultSpliteMode());

        updateSplitButton(presenter.getSpliteMode(), true);
        presenter.setSingleSplit(false);
    }

    /**
     * For windows where isDualEyeOrVqs holds, posts the picker event instead of switching. Other
     * windows flip streams: main gives sub, and any other current value gives main; the chosen
     * value goes to the presenter's setTalkVolume.
     */
    private void toggleStreamMode() {
        boolean one = PlayFeatureSupport.isDualEyeOrVqs(presenter.getWindowInfo(presenter.getSelectedIndex()));
        if (one) {
            PlayHelper.postEvent(ActionEvent.doubleIpcStreamAction);
            return;
        }

        int currentMode = presenter.getPlayStreamType();
        int nextMode = currentMode == StreamDispatcher.mainStreamType ? StreamDispatcher.subStreamType : StreamDispatcher.mainStreamType;
        presenter.setTalkVolume(nextMode);
    }

    /**
     * Shows either the record icon or the countdown text, not both, and enables both whatever show
     * is.
     */
    private void showRecordCountdown(boolean show) {
        if (null != recordIcon) {
            recordIcon.setEnabled(true);
            recordIcon.setVisibility(show ? GONE : VISIBLE);
        }
        if (null != recordTimerText) {
            recordTimerText.setVisibility(show ? VISIBLE : GONE);
            recordTimerText.setEnabled(true);
        }
    }

    /**
     * Runs on the main thread after resolveMode and sets that mode on the window selected at that
     * moment.
     */
    private void applyMode(String mode) {
        presenter.setStreamType(presenter.getSelectedIndex(), mode);
    }

    /**
     * The layout must be inflated into this view before initViews, because its lookups find
     * nothing until then.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes2.controlViewHorLayout, this);
        initViews();
    }

    /**
     * More than one alarm output across main and sub devices opens a horizontal dialog page
     * carrying the whole state; exactly one toggles that output directly; no state or a zero count
     * does nothing.
     */
    private void onAlarmOutClick() {
        if (null != alarmOutState) {
            if (alarmOutState.mainDeviceCount + alarmOutState.subDeviceCount > 1) {
                //多个
                WindowInfo info = presenter.getWindowInfo(presenter.getSelectedIndex());
                String deviceSn = info.getDeviceSn();
                String channelId = "";
                String s = deviceSn;
                String channelDeviceSn = info.getChannel().getChannelEntity().getChannelDeviceSn();
                boolean alarmOut = info.getChannel().getChannelEntity().hasAbility("AlarmOutput");
                if (!s.equals(channelDeviceSn) && alarmOut) {
                    channelId = channelDeviceSn;
                }
                HashMap<String, Object> params = new HashMap<>();
                // The whole state is serialized with Gson so the page receives the same data this
                // view holds.
                String data = new Gson().toJson(alarmOutState);
                params.put("data", data);
                params.put("deviceId", s);
                params.put("channelId", channelId);
                // deviceCatalog is added only when both the device and its cloud device exist.
                if (info.getDevice() != null && info.getDevice().getCloudDevice() != null) {
                    params.put("deviceCatalog", info.getDevice().getCloudDevice().getDeviceCatalog());
                }
                final String route = "ecloud://flutterPage/DeviceAlarmOutputHorizontalDialog";
                PageRouter.openPageByUrlWithRequestCode(getContext(), route, params, "", 202);
            } else if (alarmOutState.mainDeviceCount + alarmOutState.subDeviceCount == 1) {
                //一个
                String alarmOutId = "";
                boolean main;
                // The first main-device entry wins over the first sub-device entry; with both
                // lists empty the id stays empty and the call below is skipped.
                if (null != alarmOutState.alarmOutStateInfos.getMainDevice() && !alarmOutState.alarmOutStateInfos.getMainDevice().isEmpty()) {
                    alarmOutId = alarmOutState.alarmOutStateInfos.getMainDevice().get(0).alarmOutChannelId;
                    main = true;
                } else if (null != alarmOutState.alarmOutStateInfos.getSubDevice() && !alarmOutState.alarmOutStateInfos.getSubDevice().isEmpty()) {
                    alarmOutId = alarmOutState.alarmOutStateInfos.getSubDevice().get(0).alarmOutChannelId;
                    main = false;
                } else {
                    main = false;
                }
                // The request is the opposite of the button's current selection, which
                // setAlarmOutStateResult set from hasAlarmOutputActive.
                final boolean state = alarmOutButton.isSelected();
                if (!TextUtils.isEmpty(alarmOutId)) {
                    presenter.startStream(alarmOutId, main, !state);
                }
            }
        }
    }

    /**
     * Asks for the opposite of recordButton's selection; updateTalkButton is the method here that
     * changes that selection.
     */
    private void toggleRecord() {
        boolean enabled = !recordButton.isSelected();
        presenter.setRecordingEnabled(enabled);
    }

    /**
     * Toggles the light through the presenter, then redraws the button with the selected window's
     * audio-open state as its selection and the window not being ready as the flag that picks the
     * alternate icons.
     */
    private void onLightClick() {
        presenter.toggleWhiteLight();
        boolean first = presenter.isSelectedAudioOpen();
        boolean second = !presenter.isWindowReady(presenter.getSelectedIndex());
        updateLightButton(first, second);
    }

    /**
     * Both listeners capture type, so each zoom button starts and stops only its own direction.
     */
    private void bindZoomListeners(View view, PTZDispatcher.ZoomType type) {
        view.setOnLongClickListener(longClicked -> onZoomLongPress(type, longClicked));
        view.setOnTouchListener((touched, event) -> onZoomTouch(type, touched, event));
    }

    /**
     * Selects every row whose stored name matches mode ignoring case and clears the rest, so no
     * match leaves every row unselected; the adapter is refreshed only after the picker has been
     * inflated.
     */
    public void updateSelectedPickerItem(final String mode) {
        int i = 0;
        while (i < pickerItems.size()) {
            pickerItems.get(i).setSelected(pickerItems.get(i).getStreamMode().equalsIgnoreCase(mode));

            i++;
        }
        if (pickerAdapter != null) {
            pickerAdapter.notifyDataSetChanged();
        }
    }

    public void setMicVisible(boolean isMicVisible) {
        micButton.setVisibility(isMicVisible ? VISIBLE : GONE);
    }

    /**
     * Needed before clicks and before calls such as resetButtons, setSnapshotEnabled and
     * updateStreamButton, which read presenter without a null check; only the picker click and
     * toggleMic check it.
     */
    public void setPresenter(PreviewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Lowers the count by one per call. Example: at 3 it becomes 2, updateTimerTick shows 2S and
     * the next 3001 is posted; at 1 it becomes 0, the text is left as is and 3002 is posted.
     */
    public void tickTimer(final Handler handler) {
        timerSeconds--;
        // 3002 once the countdown has run out, else 3001 for the next tick
        int what;
        if (timerSeconds <= 0) {
            what = 3002;
        } else {
            updateTimerTick(timerSeconds, handler);
            what = 3001;
        }
        // Removing first leaves at most one pending message of this code, which also drops the
        // 3001 that updateTimerTick just posted before it is sent again.
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, 1000);
    }

    /**
     * Redraws the stream button from the presenter's play mode, stream type and window readiness,
     * then gives fav and split the same selection.
     */
    public void setSnapshotEnabled(final boolean selected) {

        boolean before = presenter.getPlayMode() == PlayHelper.PlayMode.preview;
        boolean after = presenter.getPlayStreamType() == StreamDispatcher.subStreamType;
        updateStreamButton(before, after, !presenter.isWindowReady(presenter.getSelectedIndex()));
        favButton.setSelected(selected);

        splitButton.setSelected(selected);

    }

    /**
     * Returns the bar to normal mode, redraws the stream button, clears the selection on split,
     * fav and PTZ, and unlocks PTZ control locally without telling the presenter.
     */
    public void resetButtons() {
        setMode(Mode.normal);

        boolean playable = presenter.getPlayMode() == PlayHelper.PlayMode.preview;
        boolean aBoolean = presenter.getPlayStreamType() == StreamDispatcher.subStreamType;
        updateStreamButton(playable, aBoolean, !presenter.isWindowReady(presenter.getSelectedIndex()));
        splitButton.setSelected(false);
        favButton.setSelected(false);
        ptzButton.setSelected(false);
        setCtrlLocked(false);
    }

    /**
     * Clears the list at once, then adds one row per mode after mapping it to a name on an io
     * thread; rows arrive in order on the main thread after this call returns, and the adapter is
     * not notified here.
     */
    public void setPickerItems(List<String> items, String selected) {
        pickerItems.clear();
        Observable.from(items).map(this::toDeviceChannelName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> addPickerItem(selected, name));
    }

    /**
     * Clears the countdown and brings back the icon; removeCallbacksAndMessages(null) drops every
     * pending tick, and anything else queued on that handler too.
     */
    public void resetTimer(Handler handler) {
        timerSeconds = -1;
        timerText.setText("");
        timerText.setVisibility(GONE);
        timerIcon.setVisibility(VISIBLE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A true enabled shows the disabled icon and blocks clicks; false shows the normal icon,
     * allows clicks and applies selected. setAlarmOutStateResult always passes false here.
     */
    public void updateAlarmOutButton(final boolean selected, final boolean enabled) {
        if (alarmOutButton != null) {
            if (enabled) {
                alarmOutButton.setImageResource(DrawableIds.iconDisabled);
                alarmOutButton.setEnabled(false);
            } else {
                int imageResource = DrawableIds.alarmOutNormal;
                alarmOutButton.setImageResource(imageResource);
                alarmOutButton.setEnabled(true);
                alarmOutButton.setSelected(selected);
            }
        }
    }

    /**
     * Changes only nextButton's enabled state.
     */
    public void setAlarmOutEnabledState(final boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    public void setPlaceholderFlag(boolean flag) {

    }

    /**
     * The lock button is selected while unlocked, and the zoom buttons and rudder are enabled only
     * while unlocked.
     */
    public void setCtrlLocked(boolean bValue) {
        this.ctrlLocked = bValue;
        ptzLockButton.setSelected(!ctrlLocked);
        ptzZoomInButton.setEnabled(!ctrlLocked);
        ptzZoomOutButton.setEnabled(!ctrlLocked);
        rudder.setRudderEnabled(!ctrlLocked);
    }

    /**
     * Ignored while recording or when the text view is missing. A positive count shows as text
     * with an S suffix in place of the icon, so 5 shows 5S; zero or less hides the text and shows
     * the icon.
     */
    public void setRecordCountdown(int remainingSeconds) {
        if (recordTimerText != null && !recording) {
            boolean recordingState = false;
            if (remainingSeconds > 0) {
                recordTimerText.setText(remainingSeconds + "S");
                recordingState = true;
            }
            showRecordCountdown(recordingState);
        }
    }

    /**
     * Recording shows the disabled icon and disables it; idle shows the idle icon and enables it.
     * Either way the icon shows, the countdown text hides, and the flag blocks setRecordCountdown
     * until it is cleared.
     */
    public void setRecordingState(boolean recording) {
        this.recording = recording;
        if (null != recordIcon) {
            ImageView imageView = this.recordIcon;

            imageView.setImageResource(recording ? DrawableIds.iconDisabled : DrawableIds.recordIdle);
            this.recordIcon.setEnabled(!recording);
            this.recordIcon.setVisibility(VISIBLE);
        }
        if (null != recordTimerText) {
            recordTimerText.setVisibility(GONE);
        }
    }

    /**
     * Toggles are ignored in pir and rainbrush modes. While both the bar and the picker show, a
     * toggle only closes the picker; otherwise the base class toggles the bar.
     */
    @Override
    public void toggleControlView() {
        if (mode == Mode.pir || mode == Mode.rainbrush) {
            return;
        }
        if (getVisibility() == VISIBLE && pickerView != null && pickerView.getVisibility() == VISIBLE) {
            pickerView.setVisibility(GONE);
            return;
        }
        super.toggleControlView();
    }


    /**
     * Visible only when show is true and the variant provider does not report oversea; otherwise
     * gone.
     */
    public void setRecordButtonVisible(boolean show) {
        recordLayout.setVisibility(
                (show && !ProviderManager.getVariantDiffProvider().isOversea()) ?
                        View.VISIBLE :
                        View.GONE);
    }

    /**
     * Acts on recordButton: a true enabled shows the disabled icon and blocks clicks, while false
     * restores the icon and clicks and applies selected.
     */
    public void updateTalkButton(final boolean selected, final boolean enabled) {
        if (enabled) {
            recordButton.setImageResource(DrawableIds.iconDisabled);
            recordButton.setEnabled(false);
        } else {
            recordButton.setImageResource(DrawableIds.recordOn);
            recordButton.setEnabled(true);
            recordButton.setSelected(selected);
        }
    }

    public View getStreamBtn() {
        return streamButton;
    }

    /**
     * Returns a new two-element array with the stream button's screen x at index 0 and y at index
     * 1.
     */
    public int[] getStreamBtnLoction() {
        int[] location = new int[2];
        streamButton.getLocationOnScreen(location);
        return location;
    }

    /**
     * Same oversea rule as setRecordButtonVisible, applied to recordButton.
     */
    public void setTalkVisible(boolean show) {
        recordButton.setVisibility(
                (show && !ProviderManager.getVariantDiffProvider().isOversea()) ?
                        View.VISIBLE :
                        View.GONE);
    }

    /**
     * Acts on ptzButton: it gets an active icon chosen by selected and is clickable only when
     * enabled and playable both hold; otherwise it gets the inactive icon and no clicks.
     */
    public void updateMuteButton(final boolean enabled, boolean selected, boolean playable) {
        if (enabled && playable) {
            ptzButton.setImageResource(selected ? DrawableIds.ptzActive : DrawableIds.ptzActiveAlt);
            ptzButton.setClickable(true);
        } else {
            ptzButton.setImageResource(DrawableIds.ptzInactive);
            ptzButton.setClickable(false);
        }
    }

    public void setCaptureSelected(boolean selected) {
        captureButton.setSelected(selected);
    }

    /**
     * Updates previousButton only.
     */
    public void setPlaybackState(boolean selected, boolean enabled) {
        previousButton.setSelected(selected);
        previousButton.setEnabled(enabled);
    }

    public void setPtzLimitEnabled(boolean enabled) {
        rudder.setPtzLimit(enabled);
    }

    /**
     * Stores the count; while it is positive it shows, for example, 10S in place of the icon and
     * posts 3001 one second later, replacing any pending one. Zero or less resets the timer, which
     * clears the whole handler queue.
     */
    public void updateTimerTick(int remainingSeconds, Handler handler) {
        timerSeconds = remainingSeconds;
        if (remainingSeconds > 0) {
            timerText.setVisibility(VISIBLE);
            timerText.setText(timerSeconds + "S");
            timerIcon.setVisibility(GONE);

            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        } else {
            resetTimer(handler);
        }
    }

    public void setMicSelected(boolean selected) {
        micButton.setSelected(selected);
    }

    /**
     * The sound button: selected while the selected window's audio is open, clickable only when
     * enable is true.
     */
    public void updateSoundButton(boolean isOpen, boolean enable) {
        micButton.setSelected(isOpen);
        micButton.setEnabled(enable);
    }

    /**
     * The flag picks the alternate icon pair and selected picks on or off within the pair; for
     * example, selected true with the flag false gives lightOn.
     */
    public void updateLightButton(final boolean selected, final boolean isFullscreenFlag) {
        lightButton.setSelected(selected);
        int drawableResId = isFullscreenFlag ?
                (selected ? DrawableIds.lightOnAlt : DrawableIds.lightOffAlt) :
                (selected ? DrawableIds.lightOn : DrawableIds.lightOff);
        lightButton.setImageResource(drawableResId);
    }

    /**
     * Dispatches by view id, so the action for a button follows the id it was looked up with in
     * initViews; for example, captureButton's id leads to togglePlay.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.idUpperK2) {
            presenter.togglePlay();
        } else if (view.getId() == ViewIds.idUpperD4) {
            presenter.onPlaybackPlayClick();
        } else if (view.getId() == ViewIds.idLowerR4) {
            toggleStreamMode();
        } else if (view.getId() == ViewIds.idLowerG4) {
            onLightClick();
        } else if (view.getId() == ViewIds.idLowerO4) {
            cycleSplitMode();
        } else if (view.getId() == ViewIds.idUpperZ3) {
            toggleMic();
        } else if (view.getId() == ViewIds.idLowerR0) {
            presenter.onControlFavClick();
        } else if (ViewIds.idUpperY1 == view.getId()) {
            presenter.selectNextWindow(PlayConstants.invalidValue);
        } else if (ViewIds.idUpperX1 == view.getId()) {
            presenter.captureByApi(PlayConstants.invalidValue);
        } else if (ViewIds.idUpperZ1 == view.getId()) {
            presenter.startTalk();
        } else if (ViewIds.idLowerK3 == view.getId()) {
            presenter.onPtzButtonClick();
        } else if (view.getId() == ViewIds.idUpperO0) {
            // The device button: the device and channel picker for the windows.
            presenter.showPlayList(PlayHelper.PlayDeviceType.preview_nav.name(), true);
        } else if (view.getId() == ViewIds.idUpperY2) {
            PlayHelper.postEvent(ActionEvent.playLandPlaybackEvent);
        } else if (view.getId() == ViewIds.idLowerU2) {
            toggleRecord();
        } else if (view.getId() == ViewIds.idLowerG2) {
            toggleTimerVisibility();
        } else if (view.getId() == ViewIds.idUpperX0) {
            // Asks for the opposite lock; ctrlLocked changes only when setCtrlLocked is called
            // back.
            presenter.setPtzLock(!ctrlLocked);
        } else if (view.getId() == ViewIds.idLowerT1) {
            // A tap zooms one step with both flags false; continuous zoom runs through the
            // long-press and touch listeners instead.
            presenter.zoom(PTZDispatcher.ZoomType.zoom_large, "0.2", false, false);
        } else if (view.getId() == ViewIds.idLowerV1) {
            presenter.zoom(PTZDispatcher.ZoomType.zoom_small, "0.2", false, false);
        } else if (view.getId() == ViewIds.idUpperT1) {
            onAlarmOutClick();
        }
    }

    /**
     * When this view or an ancestor becomes GONE and the local data provider reports pad reuse,
     * posts the event to remove the control view.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE && ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            PlayHelper.postEvent(ActionEvent.removeControlViewAction);
        }
    }

    /**
     * Only modes one and four change the icon, and a disabled button gets the off icon; any other
     * mode keeps the current image, but the enabled state is applied in every case.
     */
    public void updateSplitButton(final PlayHelper.SpliteMode splitMode, final boolean enabled) {
        int resourceId = DrawableIds.splitOff;
        switch (splitMode) {
            case one:
                resourceId = (enabled ? DrawableIds.splitOne : DrawableIds.splitOff);
                splitButton.setImageResource(resourceId);
                break;
            case four:
                resourceId = (enabled ? DrawableIds.splitFour : DrawableIds.splitOff);
                splitButton.setImageResource(resourceId);
                break;
            default:
                break;
        }
        splitButton.setEnabled(enabled);
    }

    /**
     * When the selected window has a stream type, the button is enabled only if both flags hold,
     * and its icon and picker selection follow that type. Otherwise the enabled state is left as
     * it is and only the icon changes: the single pair when both flags hold, the multi pair
     * otherwise, on or off by isSubStream.
     */
    public void updateStreamButton(final boolean enableConditionMet, final boolean isSubStream, boolean enable) {

        String streamType = presenter.getStreamType(presenter.getSelectedIndex());
        if (!TextUtils.isEmpty(streamType)) {
            streamButton.setEnabled(enableConditionMet && enable);
            setStreamIcon(streamType);
            setDeviceChannelName(streamType);
            return;
        }
        int resourceId;
        if (enableConditionMet && enable) {
            resourceId = isSubStream ? DrawableIds.streamSingleOn : DrawableIds.streamSingleOff;
        } else {
            resourceId = isSubStream ? DrawableIds.streamMultiOn : DrawableIds.streamMultiOff;
        }
        streamButton.setImageResource(resourceId);
    }

    public void setStreamIcon(final String streamType) {
        int streamIcon = DualEyeUtilKt.getStreamIconRes(streamType);
        streamButton.setImageResource(streamIcon);
    }

    /**
     * Maps the stream type to a row name on an io thread, then selects the matching picker rows on
     * the main thread.
     */
    public void setDeviceChannelName(String showTitle) {
        Observable.just(showTitle).map(this::toDeviceChannelTitle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateSelectedPickerItem);
    }

    /**
     * Disabled and not clickable when isEnable is false, or when audio is unsupported and no talk
     * is running. Otherwise clickable: with audio support the icon shows talking or idle, and
     * without it, which can only happen while talking, the off icon.
     */
    public void updateTalkButtonState(boolean isEnable, boolean isSupportAudio, boolean isTalking) {
        if (!isEnable || (!isSupportAudio && !isTalking)) {
            talkButton.setImageResource(DrawableIds.talkDisabled);
            talkButton.setClickable(false);
        } else {
            int resId;
            if (isSupportAudio) {
                resId = isTalking ? DrawableIds.talkActive : DrawableIds.talkIdle;
            } else {
                resId = DrawableIds.talkOff;
            }
            talkButton.setImageResource(resId);
            talkButton.setClickable(true);
        }
    }

    /**
     * A null result is still stored, so later alarm clicks do nothing, but the button keeps its
     * last look.
     */
    public void setAlarmOutStateResult(GetCombinedAlarmOutStateResp.DataBean result) {
        alarmOutState = result;
        if (result != null) {
            updateAlarmOutButton(hasAlarmOutputActive(), false);
        }
    }

    public void setAlarmOutVisible(boolean visible) {
        if (alarmOutButton != null) {
            alarmOutButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setDevicePtzLockVisibility(final boolean visible) {
        ptzLockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDevicePtzZoomVisibility(final boolean visible) {
        ptzZoomInButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        ptzZoomOutButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFavBtnStatus(final boolean isFavoritedFlag) {
        favButton.setImageResource(isFavoritedFlag ? DrawableIds.favOn : DrawableIds.favOff);
    }

    public void setIconDisable(boolean isDisabledFlag) {

    }

    /**
     * Logs the channel's ability fields, then shows the PTZ button only for a channel PlayHelper
     * treats as PTZ; a null channel hides it.
     */
    public void setPtzVisable(ChannelEntity channelEntity) {
        if (channelEntity != null) {
            LogUtil.d("setPtzVisable  ability:" + channelEntity.getAbility());
            LogUtil.d("setPtzVisable  ability:" + channelEntity.getAbilityArray());
            ptzButton.setVisibility(PlayHelper.isPtzChannel(channelEntity) ? VISIBLE : GONE);
        } else {
            ptzButton.setVisibility(GONE);
        }
    }

    /**
     * True dims mainControlView and rudderToggle to half alpha and disables them; false restores
     * full alpha and enables them.
     */
    public void setZoomEnabled(boolean isIpcNotSupportZoom) {
        float alpha;
        boolean b;
        if (isIpcNotSupportZoom) {
            alpha = 0.5f;
            mainControlView.setAlpha(alpha);
            mainControlView.setEnabled(false);
            b = false;
        } else {
            alpha = 1f;
            mainControlView.setAlpha(alpha);
            mainControlView.setEnabled(true);
            b = true;
        }
        rudderToggle.setAlpha(alpha);
        rudderToggle.setEnabled(b);
    }

    /**
     * Dims capture, split and fav to half alpha and disables them; updateSplitButton can enable
     * split again, but no method here restores their alpha.
     */
    public void disableControls() {
        captureButton.setEnabled(false);
        captureButton.setAlpha(0.5f);
        splitButton.setEnabled(false);
        splitButton.setAlpha(0.5f);
        favButton.setEnabled(false);
        favButton.setAlpha(0.5f);
    }

    /**
     * Each call first hides the picker and the PTZ panel and shows the container, then turns on
     * what the mode needs and shows the bar without animation. Pir and rainbrush instead make the
     * container invisible and cancel auto-hide, returning before the bar is shown;
     * doubleCameraStream inflates the picker on first use.
     */
    public void setMode(Mode mode) {
        if (null != pickerView) {
            pickerView.setVisibility(GONE);
        }
        this.mode = mode;
        ptzPanel.setVisibility(GONE);
        controlContainer.setVisibility(VISIBLE);
        switch (mode) {

            case ptz:
                ptzPanel.setVisibility(VISIBLE);
                break;
            case normal:
                break;
            case doubleCameraStream:
                initStreamPicker();
                pickerView.setVisibility(VISIBLE);
                break;
            case rainbrush:
            case pir:
                controlContainer.setVisibility(INVISIBLE);
                cancelAutoHide();
                return;
            default:
                return;
        }
        showControlViewWithoutAnimation();
    }

    /**
     * Panel modes that setMode switches between; toggleControlView checks for pir and rainbrush.
     */
    public enum Mode {
        ptz,
        rainbrush,
        pir,
        normal,
        doubleCameraStream,
    }
}
