/*
 * Builds the preview's row of icon operations for snapshot, record, talk, stream and fold, and
 * keeps their icons and animations in step with player state. The constructor inflates the layout,
 * then finds the PlayOperationView and registers the level-keyed json animation specs for each
 * operation. setOperationsFor and resetOperations decide which operations that view shows; fold
 * joins the other four only for PTZ or dual-eye devices. Talk state for each window index is held
 * in stateByIndex and drives the talk icon. The presenter must be given through setPresenter
 * before any click or update method that reads it.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;

import app.event3.ActionEvent;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher;
import com.mm.android.chb.playmodule.helper.DualEyeUtilKt;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playphone.views.LevelAnimationSpec;
import com.mm.android.chb.playphone.views.PlayOperationView;
import com.mm.android.chb.playphone.views.StatusImageOperation;
import com.mm.android.chb.playphone.views.StatusImageView;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.TimeTakeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayCenterControlLiteViewNew extends BaseView {
    private PlayPresenter2 presenter;

    public PlayCenterControlLiteViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Instance field initializers, such as the five operations and stateByIndex, have already
        // run when this line is reached, so initView can use them.
        initView(context);
    }

    @TimeTakeEvent
    private void initView(Context context) {
        this.context = context;
        // The layout must be inflated first, because initAnimation looks up operation_view inside
        // it.
        LayoutInflater.from(context).inflate(ViewIds.idSmallRSecond,this);
        initViews();
    }

    /**
     * Created in initAnimation and set to null on detach, which is why the talk updates check it
     * before cancelling.
     */
    private Animation rotateAnimation = null;
    /**
     * Maps a window index to its talk state: 1 means in a call, 2 means connecting, and any other
     * value means idle. An index that is not present reads as 0.
     */
    HashMap<Integer, Integer> stateByIndex = new HashMap<>();
    /**
     * Written by resolveCameraStatus, which setPrivacyState runs on the io scheduler, and by
     * setPrivacyMode.
     */
    private boolean privacyMode;

    /**
     * toggleFold flips this flag; collapseFold resets it to false without playing an animation.
     */
    private boolean folded;

    private Context context;

    private PlayOperationView operationView;
    /**
     * The leading numbers act as view ids: findImageViewById(2) and findImageViewById(3) later
     * fetch the talk and stream views.
     */
    private final StatusImageOperation mainOperation = new StatusImageOperation(0, DrawableRes2.ic_snapshot, false, this::onSnapshotClick);
    private final StatusImageOperation recordOperation = new StatusImageOperation(1, DrawableRes2.ic_record, false, this::onRecordClick);
    private final StatusImageOperation talkOperation = new StatusImageOperation(2, DrawableRes2.ic_talk, false, this::onTalkClick);
    private final StatusImageOperation streamOperation = new StatusImageOperation(3, DrawableRes2.ic_stream_main, false, this::onStreamClick);
    private final StatusImageOperation foldOperation = new StatusImageOperation(4, DrawableRes2.ic_fold, true, this::onFoldClick);

    private void onFoldClick(StatusImageOperation operation, StatusImageView b) {
        toggleFold();
    }

    /**
     * Only device types 25, 26 and 27, or dual-eye devices, are checked against stored channels,
     * looked up by serial number. A dual-eye device takes its camera status from the PTZ-capable
     * channel, and the last such channel in the list wins: with A(PTZ, "on") then B(PTZ, "off")
     * the result is false. Any other device takes the first channel's status. A device with no
     * channels, or any other device type, gives false. The result is both stored and returned.
     */
    private Boolean resolveCameraStatus(Device device, Device it1) {
        if (device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 25 ||
                device.getCloudDevice().getDeviceType() == 26 ||
                device.getCloudDevice().getDeviceType() == 27 ||
                DeviceExtensionKt.isDualEye(device))) {
            List<ChannelEntity> list = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
            if (list != null && list.size() > 0) {
                final ChannelEntity channelEntity = list.get(0);
                if (DeviceExtensionKt.isDualEye(device)) {
                    privacyMode = false;
                    for (ChannelEntity channelEntity2 : list) {
                        if (ChannelEntityExtensionKt.supportPTZ(channelEntity2)) {
                            privacyMode = "on".equals(channelEntity2.getCameraStatus());
                        }
                    }
                } else {
                    this.privacyMode = "on".equals(channelEntity.getCameraStatus());
                }
            } else {
                this.privacyMode = false;
            }
        } else {
            this.privacyMode = false;
        }
        return this.privacyMode;
    }

    private void onStreamClick(StatusImageOperation operation, StatusImageView b) {
        onClarityClicked();
    }

    private static void onPrivacyResult(Boolean result) {}

    private void onTalkClick(StatusImageOperation operation, StatusImageView b) {
        handleTalk();
    }

    private void onRecordClick(StatusImageOperation operation, StatusImageView b) {
        handleRecordClick();
    }

    /**
     * The current level's animation starts before the capture request, so the visual feedback
     * begins on the tap itself.
     */
    private void onSnapshotClick(StatusImageOperation operation, StatusImageView b) {
        operation.playAnimation(operation.getLevel());
        onCaptureClicked();
    }

    private void handleRecordClick() {
        // Read once, so the posted event and the toggle agree: while recording, RECORD_STOP_ACTION
        // is posted and then the presenter toggles recording.
        boolean isRecording = presenter.isRecording();
        DHPerformanceEngine.uploadEventReport(PlayCenterControlLiteViewNew.this.getContext(),DHPerformanceEngine.EventID.preview_record.toString());
        PlayHelper.postEvent(isRecording ? ActionEvent.RECORD_STOP_ACTION : ActionEvent.RECORD_START_ACTION);
        startRecord(isRecording);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_recording)
    private void startRecord(boolean recording) {
        presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
    }

    /**
     * Adds one level animation to an operation. A level of -1 keeps the spec's default current
     * level. The range is set on every call, so the last call for an operation decides it.
     */
    private void addOperationItem(StatusImageOperation operation, int key, String assetName, int imageRes, int level, Pair<Integer, Integer> rangeByDp) {
        LevelAnimationSpec spec = new LevelAnimationSpec(key, assetName, imageRes);
        if (level > -1) {
            spec.setCurrentLevel(level);
        }

        operation.addAnimation(spec);
        operation.setRange(rangeByDp);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_switchStream)
    private void onSwitchStream() {
        PlayHelper.postEvent(ActionEvent.CONTROL_LAND_SMOOTH_ACTION);
    }

    private void onClarityClicked() {
        DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_clarity.toString());
        onSwitchStream();
    }

    private void handleTalk() {
        // Oman gets a toast and returns early, before any event report is uploaded.
        if (CountryHelper.isOman(getContext())) {
            ToastUtil.Companion.show(getContext(), getResources().getString(StringRes2.talk_unsupported_tip));
            return;
        }
        DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_talk.toString());
        if (presenter.isTalking()){
            // Talk is running, so the selected window's state decides what happens. Example: with
            // {0:1} and window 1 selected, getOrDefault gives 0, so the NEW_CHANNEL open event is
            // posted instead of stopping the talk.
            int state = stateByIndex.getOrDefault(presenter.getSelectedIndex(),0);
            if (state == 1) {
                presenter.stopTalk();
            }else {
                PlayHelper.postEvent(ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION_NEW_CHANNEL);
            }
        }else {
            PlayHelper.postEvent(ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION);
        }
    }

    private void onCaptureClicked() {
        DHPerformanceEngine.uploadEventReport(getContext(),DHPerformanceEngine.EventID.preview_capture.toString());
        onScreenshotClicked();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_screenshot)
    private void onScreenshotClicked() {
        presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    private void initOperations() {
        // Every operation gets the same 24dp by 24dp range, converted to pixels.
        Pair<Integer, Integer> rangeByDp = new Pair<>(UIUtils.dip2px(getContext(),24),UIUtils.dip2px(getContext(),24));

        addOperationItem(mainOperation, 0, "snapshot.json", 0, DrawableRes2.ic_snapshot, rangeByDp);

        recordOperation.setRange(rangeByDp);
        // Record level 1 is the begin animation and level 0 the end animation, matching
        // updateRecordState(true) playing 1.
        recordOperation.addAnimation(new LevelAnimationSpec(1, "record_begin.json"));
        recordOperation.addAnimation(new LevelAnimationSpec(0, "record_end.json"));

        // Talk levels: 0 is the idle icon, 1 is connecting and 2 is in a call. updateStateAt maps
        // state 2 to level 1 and state 1 to level 2.
        addOperationItem(talkOperation, 0, "talk_end.json", 0, DrawableRes2.ic_talk, rangeByDp);
        addOperationItem(talkOperation, 1, "loading_blue.json", -1, -1, rangeByDp); //连接
        addOperationItem(talkOperation, 2, "talk_begin.json", -1, -1, rangeByDp); //通话中


        addOperationItem(streamOperation, 0, "stream.json", 0, -1, rangeByDp);

        // Fold level 1 is the begin animation and level 0 the end animation; toggleFold plays 1
        // when it moves into the folded state.
        addOperationItem(foldOperation, 0, "fold_end.json", 0, DrawableRes2.ic_fold_end, rangeByDp);
        addOperationItem(foldOperation, 1, "fold_begin.json", 0, DrawableRes2.ic_fold_begin, rangeByDp);
    }


    private void initAnimation() {
        // One full turn around the view's centre each second, at a steady rate, repeating without
        // end.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setRepeatCount(Animation.INFINITE);  //设置重复次数
        // operationView is looked up here, and every later method that uses it depends on this
        // having run.
        operationView = findViewById(IdRes2.operation_view);
    }

    private void initViews() {
        initAnimation();
        initOperations();
    }

    public void updateTalkState(int index) {
        // In a call, the level 2 animation plays. Any other state, missing keys included, returns
        // the talk operation to key 0 with the static talk icon.
        int state = stateByIndex.getOrDefault(index,0);
        if (state == 1) {  //通话中
            if (rotateAnimation != null) rotateAnimation.cancel();
            talkOperation.playAnimation(2);
        }else {
            if (rotateAnimation != null) rotateAnimation.cancel();
            talkOperation.setCurrentKey(0);
            talkOperation.setImageRes(DrawableRes2.ic_talk);
        }
    }

    public void resetTalkOperation() {
        talkOperation.setImageRes(DrawableRes2.ic_talk);
    }

    public void requestRefresh() {
        // refresh runs later from the view's message queue, not inside this call.
        post(this::refresh);
    }

    public void refresh() {
    }

    /**
     * A null isTalk lets talk follow b, as does TRUE; FALSE keeps talk disabled whatever b is.
     * Example: (true, false) enables snapshot, record and stream, but not talk. Fold is never
     * touched here.
     */
    public void setOperationsEnabled(boolean b, Boolean isTalk) {
        mainOperation.setEnabledDefault(b);
        recordOperation.setEnabledDefault(b);
        if (isTalk != null && !isTalk) {
            talkOperation.setEnabledDefault(false);
        }else {
            talkOperation.setEnabledDefault(b);
        }
        streamOperation.setEnabledDefault(b);
    }

    public void toggleFold() {
        // The animation is picked from the state before the flip: when not folded, level 1 plays,
        // folded becomes true, and the presenter receives true.
        foldOperation.playAnimation(folded ? 0 : 1);
        folded  = !folded;
        presenter.onFoldChanged(folded);
    }

    @Override
    public void onClick(View v) {
        // Taps are handled by the operations' callbacks, so this override only reads the id.
        v.getId();
    }

    public void updateCenterControl(boolean check) {
        presenter.onCenterControlUpdated(check);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateRecordState(boolean isRecord) {
        // true plays the record_begin level (1), false the record_end level (0).
        recordOperation.playAnimation(isRecord ? 1 : 0);
    }

    public void setPresenter(PlayPresenter2 presenter) {
        this.presenter = presenter;
    }


    public void setStreamText(String streamText) {
        int resId = DualEyeUtilKt.getStreamModeIconRes(streamText, false);
        View view = operationView.findImageViewById(3);
        // The stream view's tag holds the last icon resource id, and it must be an Integer when
        // present. A new or missing tag triggers an animation that carries the new id. The same
        // id, or a missing view, just cancels any animation and sets the icon.
        if (view != null && (view.getTag() == null || resId != (int) view.getTag())) {
            streamOperation.playAnimationWithTag(streamOperation.getLevel(), resId);
        }else {
            streamOperation.cancelAnimation();
            streamOperation.setImageRes(resId);
        }
    }

    public void onPresenterChanged(boolean b) {
        updateStreamOperation();
    }

    public void updateStreamOperation() {
        int icon = DrawableRes2.ic_stream_main;
        // Only streamTypeSub shows the sub icon. Every other stream type shows the main icon.
        if (presenter.getDispatchMode() == StreamTypeDispatcher.streamTypeSub) {
            icon = DrawableRes2.ic_stream_sub;
        }
        streamOperation.cancelAnimation();
        streamOperation.setImageRes(icon);
    }

    public void updateStateAt(int index, int state) {
        // The state is stored even when the talk view is not currently shown.
        stateByIndex.put(index, state);
        if (operationView.findImageViewById(2) != null) {
            if (state == 1) {  //通话中
                talkOperation.playAnimation(2);
            }else if (state == 2) {
                talkOperation.playAnimation(1);
            }else {
                talkOperation.playAnimation(0);
                // An idle report clears every window's state, not just this index. Example: with
                // {0:1, 1:2}, updateStateAt(1, 0) leaves the map empty.
                stateByIndex.clear();
            }
        }
    }

    public View getGuideAttachView() {
        return operationView;
    }

    public void setOperationsFor(Device cloudDevice, ChannelEntity channelEntity) {
        // The fold operation is added only after these four, so it always comes last.
        List<StatusImageOperation> operations = new ArrayList<>(Arrays.asList(
                mainOperation,
                recordOperation,
                talkOperation,
                streamOperation));
        WindowInfo info = presenter.getWindowInfo(presenter.getSelectedIndex());
        // Fold is shown when the selected window's device is PTZ or dual-eye, or its channel
        // supports PTZ, or the device or channel passed in qualifies. The null check on getChannel
        // guards only the channel PTZ test.
        if ((info != null && info.getDevice() != null &&
                (DeviceExtensionKt.isPtzDevice(info.getDevice())
                        || DeviceExtensionKt.isDualEye(info.getDevice())
                        || info.getChannel() != null
                        && ChannelEntityExtensionKt.supportPTZ(info.getChannel().getChannelEntity())))
                ||
                (cloudDevice != null
                        && (DeviceExtensionKt.isDualEye(cloudDevice)
                        || DeviceExtensionKt.isPtzDevice(cloudDevice)))
                || (channelEntity != null && ChannelEntityExtensionKt.supportPTZ(channelEntity))) {
            operations.add(foldOperation);
        }
        operationView.setOperations(operations);
    }

    public void setOnlyTalkBtnEnable(boolean b) {
        talkOperation.setEnabledDefault(b);
    }

    public void resetOperations(boolean playing) {
        List<StatusImageOperation> operations = new ArrayList<>(Arrays.asList(
                mainOperation,
                recordOperation,
                talkOperation,
                streamOperation));
        operationView.setOperations(operations);
        // Everything is disabled first. Snapshot and record come back only when both the argument
        // and the presenter say playing; talk and stream stay off.
        setPlayCenterControl(false);
        if (playing && presenter.isPlaying()) {
            mainOperation.setEnabledDefault(playing);
            recordOperation.setEnabledDefault(playing);
        }
    }

    public void disableStream() {
        streamOperation.setEnabledDefault(false);
    }

    public void enableStream() {
        streamOperation.setEnabledDefault(true);
    }

    public void collapseFold() {
        // When not folded this does nothing. Otherwise it sets the end icon directly, with no
        // animation, and reports through setFoldState rather than onFoldChanged.
        if (!folded) {
            return;
        }
        folded  = false;
        foldOperation.setImageRes(DrawableRes2.ic_fold_end);
        presenter.setFoldState(false);
    }

    public enum CenterMode{
        main,ptz,flash,config, rainbrush, pir
    }

    public void setPlayCenterControl(boolean b) {
        setOperationsEnabled(b, null);
    }

    public void setPlayCenterControlForZeroChannel(boolean b) {
        // For the zero channel, only snapshot and record are switched; talk and stream keep
        // whatever state they had.
        mainOperation.setEnabledDefault(b);
        recordOperation.setEnabledDefault(b);
    }

    /**
     * While the window loads, and when it can't play, the operations are off, as
     * setPlayCenterControl(false) sets them.
     */
    public void showLoadingState() {
        setPlayCenterControl(false);
    }

    public void showErrorState() {
        setPlayCenterControl(false);
    }

    public void setPrivacyMode(boolean privacyMode) {
        this.privacyMode = privacyMode;
    }

    public void setPrivacyState(Device cloudDevice) {
        // The ChannelDao lookup runs on the io scheduler and the result arrives on the main
        // thread. Only the privacyMode field keeps the result, because onPrivacyResult ignores it.
        // A null device does nothing.
        if (cloudDevice != null) {
            Observable.just(cloudDevice).map(it -> resolveCameraStatus(cloudDevice, it)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onPrivacyResult(result));
        }
    }

    public void setStreamImage(String streamType) {
        int resId = DualEyeUtilKt.getStreamModeIconRes(streamType, false);
        StatusImageView view = operationView.findImageViewById(3);
        if (view != null) {
            // The resource id is written to the tag, so calling again with the same stream type
            // changes nothing. Unlike setStreamText, this sets the image at once, without an
            // animation.
            if (view.getTag() == null
                    || resId != (int) view.getTag()) {
                view.setImageResource(resId);
                view.setTag(resId);
            }
        }
    }

}
