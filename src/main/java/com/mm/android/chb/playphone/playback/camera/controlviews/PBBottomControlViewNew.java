/*
 * Builds the playback bottom bar from four StatusImageOperation items (snapshot, record, cut and
 * clip) shown in a PlayOperationView, and keeps their enabled states in step with a
 * PlaybackPresenter2. Taps reach the presenter through each operation's callback. State comes back
 * in through public methods such as onPlayingChanged, onPausedChanged, onRecordStateUpdated,
 * updateForCamera and refreshOperationControl. Cut and clip always share one enabled flag through
 * setCutOperationsEnabled, and cutPending links onCutSelected to the next record-state update.
 * setPresenter must run before any tap or update, since nearly every path reads presenter.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.chb.playphone.views.LevelAnimationSpec;
import com.mm.android.chb.playphone.views.PlayOperationView;
import com.mm.android.chb.playphone.views.StatusImageOperation;
import com.mm.android.chb.playphone.views.StatusImageView;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.DHPerformanceEngine;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import res.Drawables;
import res.Ids;
import res.Layouts;

public class PBBottomControlViewNew extends LinearLayout {

    PlaybackPresenter2 presenter;

    private PlayOperationView operationView;

    private final StatusImageOperation snapshotOperation;

    private final StatusImageOperation recordOperation;

    private final StatusImageOperation cutOperation;

    private final StatusImageOperation clipOperation;

    /**
     * Set by onCutSelected. The next onRecordStateUpdated keeps cut and clip disabled instead of
     * checking them again, and clears it.
     */
    private boolean cutPending = false;

    public PBBottomControlViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The operations are created before initView because setupViews configures them and hands
        // them to the operation view. The first constructor argument numbers them 0 to 3, and each
        // method reference is that item's tap callback.
        snapshotOperation = new StatusImageOperation(0, Drawables.snapshot, false, this::onSnapshotOperation);
        recordOperation = new StatusImageOperation(1, Drawables.record, false, this::onRecordOperation);
        cutOperation = new StatusImageOperation(2, Drawables.cut, false, this::onCutOperation);
        clipOperation = new StatusImageOperation(3, Drawables.clip, false, this::onClipOperation);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(Layouts.pb_bottom_control_new, this);
        setupViews();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_screenshot)
    private void onSnapshotClick() {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_screenshots.toString());
        // Level 0 is the snapshot.json animation registered in setupViews.
        snapshotOperation.playAnimation(0);
        presenter.snapshot(PlayConstants.DEFAULT_INDEX);
    }

    private void onCutClick() {
        presenter.refreshPlayView();
    }

    private boolean isCutAvailable(int i) {
        // Both conditions must hold for window i: recorded data exists and its stream has played.
        // Example: data present but the stream not yet played gives false, so cut and clip stay
        // disabled.
        return presenter.hasRecordData(i) && presenter.isStreamPlayed(i);
    }

    private void setupViews() {
        // 24 dp converted to pixels, used as a square range for both the snapshot and record
        // items.
        int size = UIUtils.dip2px(getContext(), 24.0F);
        Pair<Integer, Integer> size1 = new Pair<>(size, size);
        snapshotOperation.setRange(size1);
        snapshotOperation.addAnimation(new LevelAnimationSpec(0,"snapshot.json"));

        recordOperation.setRange(size1);
        // Record has two levels: 1 plays record_begin.json and 0 plays record_end.json.
        // onRecordClick and onRecordStateUpdated choose between them.
        recordOperation.addAnimation(new LevelAnimationSpec(1, "record_begin.json"));
        recordOperation.addAnimation(new LevelAnimationSpec(0, "record_end.json"));

        operationView = findViewById(Ids.operation_view);
        operationView.setMode(PlayOperationView.Mode.FILL_CENTER);
        // Only snapshot and record are listed at first; updateOperationList later replaces this
        // with a list that adds cut, and clip when allowed.
        operationView.setOperations(Arrays.asList(snapshotOperation, recordOperation));
    }

    private void onSnapshotOperation(StatusImageOperation imageOperation, StatusImageView imageView) {
        onSnapshotClick();
    }

    private void onRecordOperation(StatusImageOperation imageOperation, StatusImageView imageView) {
        onRecordClick(presenter.isRecording());
    }

    private void onCutOperation(StatusImageOperation imageOperation, StatusImageView imageView) {
        onCutClick();
    }

    private void onClipOperation(StatusImageOperation imageOperation, StatusImageView imageView) {
        onClipsClick();
    }


    private void setCutEnabledInternal(boolean enabled) {
        // The caller's flag can only narrow the result: true still needs isCutAvailable on the
        // selected window, while false disables cut and clip outright.
        setCutOperationsEnabled(enabled && isCutAvailable(presenter.getSelectedIndex()));
    }


    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_recording)
    private void onRecordClick(boolean isStop) {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_record.toString());
        LogUtil.d("V1.99.430", "DTS003429600 mPresenter.isRecording()");
        // isStop is the recording state before the toggle. True plays level 0 (record_end) and
        // false plays level 1 (record_begin), so the animation shows the state the tap leads to.
        recordOperation.playAnimation(isStop ? 0 : 1);
        presenter.toggleRecord(PlayConstants.DEFAULT_INDEX);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_clips)
    private void onClipsClick() {
        DHPerformanceEngine.uploadEventReport(getContext(), DHPerformanceEngine.EventID.playback_shear.toString());
        presenter.enterRecordFileMode();
    }

    public void onPlayStateChanged(boolean playing) {

    }

    public void onPlayingChanged(boolean playing) {
        // Cut and clip may be enabled only while playback is not running. Example: playing=true
        // disables both regardless of recorded data.
        setCutEnabledInternal(!playing);
    }

    public void onPausedChanged(boolean paused) {
        // A pause (paused=true) disables cut and clip, and an unpause re-checks availability for
        // the selected window.
        setCutEnabledInternal(!paused);
    }

    public void onCutSelected() {
        cutPending = true;
        setCutOperationsEnabled(false);
    }

    public void setPresenter(PlaybackPresenter2 playbackPresenter) {
        // Must be called before any tap or update method, since all of them read presenter.
        presenter = playbackPresenter;
        if (presenter.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push) {
            presenter.getPlayDeviceType();
        }
    }


    public void resetOperations() {
        // Unlike disableOperations, this leaves cut and clip in whatever state they already had.
        snapshotOperation.setEnabledDefault(false);
        recordOperation.setEnabledDefault(false);
    }

    public void disableOperations() {
        snapshotOperation.setEnabledDefault(false);
        recordOperation.setEnabledDefault(false);
        setCutOperationsEnabled(false);
    }

    /**
     * Enables cut and clip unless blocked for the selected window, snapshot when its stream
     * has played, and record while playing; without a real camera all stay disabled.
     */
    public void updateForCamera(@Nullable Camera camera) {
        // enabled is reused: it first holds the cut result and then the record result. In the
        // no-camera branch it stays false, so record ends disabled. Example: with a real camera,
        // cut not blocked, and data present but the stream not played, cut is false, snapshot is
        // false, and record follows isPlaying().
        boolean enabled = false;
        if (camera != null && !(camera instanceof EmptyCamera)) {
            int index = presenter.getSelectedIndex();
            if (!presenter.isCutBlocked(index)) {
                enabled = isCutAvailable(index);
            }
            setCutOperationsEnabled(enabled);
            enabled = presenter.isPlaying();
            snapshotOperation.setEnabledDefault(presenter.isStreamPlayed(index));
        } else {
            setCutOperationsEnabled(false);
            snapshotOperation.setEnabledDefault(false);
        }
        recordOperation.setEnabledDefault(enabled);
    }

    public void updateOperationList(boolean isClipEnabled) {
        // The order here is the display order: snapshot, cut, record, then clip only when
        // isClipEnabled is true.
        List<StatusImageOperation> operations = new ArrayList<>(Arrays.asList(snapshotOperation, cutOperation, recordOperation));
        if (isClipEnabled) {
            operations.add(clipOperation);
        }
        operationView.setOperations(operations);
    }

    /**
     * The sound state of the selected window. This bar holds no sound item (snapshot, cut, record
     * and clip only): the landscape bar shows it.
     */
    public void setEmptyState(boolean audioOn) {
    }

    /** Downloads start from the window bar and the tip bar; this bar holds no download item. */
    public void setDownloadEnabled(boolean enabled) {
    }

    public void setCutOperationsEnabled(boolean isCutAvailable) {
        clipOperation.setEnabledDefault(isCutAvailable);
        cutOperation.setEnabledDefault(isCutAvailable);
    }

    public void refreshOperationControl() {
        int index = presenter.getSelectedIndex();
        boolean isPlayed = presenter.isStreamPlayed(index);
        LogUtil.d("PlaybackPresenter", "updateOperationControl: " + presenter.isPlaying() + ", " + isPlayed);
        snapshotOperation.setEnabledDefault(isPlayed);
        // Record needs both running playback and a played stream, while snapshot needs only the
        // played stream.
        recordOperation.setEnabledDefault(presenter.isPlaying() && isPlayed);
        // While playing, cut and clip are enabled without checking isCutAvailable; otherwise
        // presenter.canCut() decides. Example: paused with canCut() false leaves both disabled.
        if (presenter.isPlaying()) {
            setCutOperationsEnabled(true);
        } else {
            setCutOperationsEnabled(presenter.canCut());
        }
    }

    public void onRecordStateUpdated(boolean isRecording, boolean isSelected) {
        // The animation plays only when the record item's level differs from the reported state,
        // so repeated updates with the same value do not replay it. Example: level 1 with
        // isRecording true does nothing here.
        if (recordOperation.getLevel() != (isRecording ? 1 : 0)) {
            recordOperation.playAnimation(isRecording ? 1 : 0);
        }
        if (cutPending) {
            cutPending = false;
            setCutOperationsEnabled(false);
        } else {
            // With no cut pending, availability is re-checked for the selected window; the record
            // state itself does not change the outcome.
            setCutEnabledInternal(true);
        }
    }
}
