/*
 * A press-and-hold ringtone recorder using a circular progress bar instead of ticks. Pressing the
 * record area checks the record-audio permission, resets, starts native capture and the progress
 * bar, and spins an icon. The progress listener converts progress to seconds, updates the "00:0x /
 * 00:10" text and stops at 10 seconds. Releasing stops capture, hides the record area and shows
 * the audition and reset controls. The title-bar save button is enabled only when at least one
 * second was recorded. Saving uploads the joined bytes. The presenter's onRecordSaved opens a
 * rename dialog whose confirmation calls saveRingtone, and showExitDialog then finishes the
 * activity with RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.Manifest;
import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.CertificatePresenter;
import ability.RingtoneUpdateView;

import com.lorreno.common.AudioCapture;
import com.lorreno.common.AudioCaptureListener;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingtoneUploadPresenterImpl;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CircleProgressBar;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import resources6.DrawableRes2;
import resources6.LayoutRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class CustomRingRecordFragmentV2<T extends CertificatePresenter> extends BaseMvpFragment<T> implements RingtoneUpdateView, CommonTitle.OnTitleClickListener, View.OnClickListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * A new list is made on each start and filled by the capture callback in arrival order. It is
     * null before the first recording.
     */
    private List<byte[]> audioChunks;
    /**
     * Set only from the progress listener as the reported value divided by 10. It gates the save
     * button (at least 1 second) and sets the audition re-enable delay.
     */
    private float recordedSeconds;
    /**
     * Assigned in initTitleBar, so it is usable only after that method has run.
     */
    private TextView saveButton;

    static {
        System.loadLibrary("AudioCapture");
    }

    private CircleProgressBar progressBar;
    private TextView durationText;
    private View recordArea;
    private ImageView recordIcon;
    private TextView statusText;
    private View auditionButton;
    private ImageView auditionIcon;
    private View resetButton;
    private ImageView rotatingIcon;
    private RotateAnimation spinAnimation;
    /**
     * Becomes non-null once the presenter reports a saved recording. showExitDialog uses it to
     * choose between dismissing it and showing an alert.
     */
    private CustomRingRenameDialog renameDialog;

    /**
     * The given bundle becomes the arguments that getTitleText reads for "RelateType".
     */
    public static CustomRingRecordFragmentV2 newInstance(Bundle bundle) {
        CustomRingRecordFragmentV2 fragment = new CustomRingRecordFragmentV2<CertificatePresenter>();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.devmgr_phone_custom_ring_record_fragment_v2, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingtoneUploadPresenterImpl(this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getActivity().getIntent());
    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        progressBar = (CircleProgressBar) view.findViewById(ResourceIds.ring_progress);
        durationText = (TextView) view.findViewById(ResourceIds.tv_duration);
        recordArea = view.findViewById(ResourceIds.fl_record);
        recordIcon = (ImageView) view.findViewById(ResourceIds.iv_microphone);
        statusText = (TextView) view.findViewById(ResourceIds.tv_status);
        auditionButton = view.findViewById(ResourceIds.ll_audition);
        auditionIcon = (ImageView) view.findViewById(ResourceIds.iv_audition);
        resetButton = view.findViewById(ResourceIds.ll_reset);
        rotatingIcon = (ImageView) view.findViewById(ResourceIds.iv_rotate);
        auditionButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // One full turn about the view's center every 1.5 seconds at constant speed, repeating
        // until cleared.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(1500);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        // Runs after initTitleBar because resetRecording disables saveButton, which initTitleBar
        // assigns.
        resetRecording();
    }

    @Override
    public void onDestroy() {
        AudioCapture.stop();
        recordedSeconds = 0;
        super.onDestroy();
        // Upload is cancelled after super.onDestroy, and capture is stopped before it.
        mPresenter.cancelUpload();
    }

    /**
     * Called at setup, from the reset button, before every new capture and when a stop finds no
     * bytes. It cancels any upload, stops capture and the progress bar, and disables save. It then
     * re-registers the touch and progress listeners, shows "00:00 / 00:10" and brings the record
     * area back.
     */
    private void resetRecording() {
        mPresenter.cancelUpload();
        AudioCapture.stop();
        progressBar.cancel();
        rotatingIcon.clearAnimation();
        recordedSeconds = 0;
        auditionIcon.setImageResource(DrawableRes2.inch_mask_play_selected);
        UIUtils.setEnabledWithAlpha(false, saveButton);
        recordArea.setOnTouchListener(recordTouchListener);
        progressBar.setNeedIndicator(false);
        progressBar.setOnProgressListener(this::onProgressChanged);
        progressBar.setProgress(0);
        updateDurationText(0);
        showRecordedControls(false);
    }

    private void initTitleBar(View view) {
        ((TextView) view.findViewById(ResourceIds.title_title)).setText(getTitleText());
        ImageView close = (ImageView) view.findViewById(ResourceIds.title_left_image);
        close.setOnClickListener(this);
        close.setBackgroundResource(DrawableRes2.common_title_back);
        saveButton = (TextView) view.findViewById(ResourceIds.title_right_icon);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(StringRes2.common_save);
        saveButton.setOnClickListener(this);
        UIUtils.setEnabledWithAlpha(false, saveButton);
    }

    @Override
    public void showProgressDialog(int process) {

    }

    @Override
    public void showExitDialog() {
        // With a rename dialog present, the flow ended in a save. The dialog is dismissed and the
        // activity finishes with RESULT_OK at once. Otherwise a non-cancelable alert is shown
        // whose confirm does the same through finishWithResult.
        if (renameDialog != null) {
            renameDialog.dismiss();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            new CommonAlertDialogWithTitle.Builder(getActivity()).setTile(StringRes2.result_dialog_title).setCancelable(false).setMessage(StringRes2.result_dialog_message).setPositiveButton(StringRes2.common_confirm, this::finishWithResult).show();
        }
    }

    private void finishWithResult(CommonAlertDialogWithTitle commonAlertDialogWithTitle, int integer) {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onRecordSaved(final String filePath, RingstoneConfig config) {
        showRenameDialog(filePath, config);
    }

    private void showRenameDialog(String url, RingstoneConfig config) {
        // The confirm callback carries the uploaded URL into onRenameConfirmed together with the
        // typed name.
        renameDialog = new CustomRingRenameDialog().setOnConfirmClick(name -> onRenameConfirmed(url, name));
        renameDialog.show(getChildFragmentManager(), "custom_ring");
    }

    /**
     * Returns null on every path to satisfy the Kotlin Unit-returning callback. An empty name
     * shows a tip, and a name the presenter reports as existing is not saved.
     */
    private Unit onRenameConfirmed(String url, String name) {
        if (TextUtils.isEmpty(name)) {
            showToastInfo(StringRes2.ring_name_empty_tip);
            return null;
        }
        if (mPresenter.isRingNameExists(name)) {
            return null;
        }
        mPresenter.saveRingtone(name, url);
        return null;
    }

    private String getTitleText() {
        String title = getString(StringRes2.custom_ring_title);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("RelateType")) {
            String type = bundle.getString("RelateType");
            if ("reply".equalsIgnoreCase(type)) {
                title = getString(StringRes2.custom_reply_title);
            }
        }
        return title;
    }

    @Override
    public void onClick(View v) {
        // Clicks that UIUtils counts as rapid repeats are dropped before any action runs.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == ResourceIds.title_left_image) {
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        } else if (v.getId() == ResourceIds.title_right_icon) {
            byte[] bytes = getRecordedBytes();
            LogUtil.d("blue", "onClick upload_btn:" + bytes);
            // Save uploads all captured chunks joined together, and only when there is at least
            // one byte.
            if (bytes != null && bytes.length > 0) {
                mPresenter.uploadRingFile(bytes);
            }
        } else if (v.getId() == ResourceIds.ll_audition) {
            byte[] bytes = getRecordedBytes();
            if (bytes != null && bytes.length > 0) {
                LogUtil.d("blue", "onClick audition_btn:" + bytes + "--" + bytes.length);
                mPresenter.uploadRingBytes(bytes);
                // The button is disabled and shows pause until the delayed reset. A 4.5-second
                // recording re-enables it after 4500 ms.
                auditionButton.setEnabled(false);
                auditionIcon.setImageResource(DrawableRes2.inch_mask_pause_selected);
                // re-enable the button once the recorded length has been played
                mainHandler.postDelayed(() -> resetAuditionButton(), (long) (recordedSeconds * 1000));
            }
        } else if (v.getId() == ResourceIds.ll_reset) {
            // Reset discards the current result and returns to the record area, although the chunk
            // list is only replaced at the next start.
            resetRecording();
        }
    }

    private void resetAuditionButton() {
        auditionIcon.setImageResource(DrawableRes2.inch_mask_play_selected);
        auditionButton.setEnabled(true);
    }

    @Override
    public void onCommonTitleClick(int i) {
        if (i == 0) {
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }

    public void stopRecording() {
        // There is no running check here, so this can run on every release and from the 10-second
        // limit. Each call re-derives its state from the chunk list.
        byte[] buffer = getRecordedBytes();
        if (buffer == null || buffer.length <= 0) {
            resetRecording();
        } else {
            showRecordedControls(true);
            progressBar.setNeedIndicator(false);
            progressBar.cancel();
            rotatingIcon.clearAnimation();
            // Save needs at least one recorded second. A 0.8-second recording leaves it disabled,
            // while 1.0 enables it.
            UIUtils.setEnabledWithAlpha(recordedSeconds >= 1, saveButton);
        }
        AudioCapture.stop();
    }

    private void showRecordedControls(boolean isRecorded) {
        if (isRecorded) {
            recordArea.setVisibility(View.GONE);
            auditionButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);
        } else {
            recordArea.setVisibility(View.VISIBLE);
            auditionButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
        }
    }

    public byte[] getRecordedBytes() {
        if (audioChunks == null) {
            return null;
        }
        int totalBytes = 0;
        for (byte[] chunk : audioChunks) {
            totalBytes += chunk.length;
        }
        byte[] result = new byte[totalBytes];
        int offset = 0;
        for (byte[] chunk : audioChunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    public void startRecording() {
        // The indicator, maximum and progress are configured before capture starts, and the
        // spinning icon marks an active recording.
        progressBar.setNeedIndicator(true);
        progressBar.setMaxProgress(MAX_PROGRESS);
        progressBar.setProgress(MAX_PROGRESS, MAX_PROGRESS);
        rotatingIcon.startAnimation(spinAnimation);
        audioChunks = new ArrayList<>();
        // A fresh capture is created with fixed arguments each time. The listener is registered
        // before start so every buffer lands in the new list.
        AudioCapture.create(8000, 16, 26);
        AudioCapture.setListener(new AudioCaptureListener() {
            @Override
            public void onAudioCapture(byte[] data, int size) {
                audioChunks.add(data);
            }
        });
        AudioCapture.start();
    }

    /**
     * Maximum value given to the progress bar when a recording starts.
     */
    private static final int MAX_PROGRESS = 10000;
    /**
     * Bound to the main looper so the delayed audition reset touches views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private View.OnTouchListener recordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Presses while the fragment is detached from its activity are ignored.
                if (CustomRingRecordFragmentV2.this.getActivity() != null) {
                    if (PermissionExtKt.checkSinglePermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                        resetRecording();
                        startRecording();
                        recordIcon.setImageResource(DrawableRes2.ring_record_mic_pressed);
                        statusText.setText(StringRes2.ring_recording_status);
                    } else {
                        // The request's result is discarded, so recording starts only when the
                        // user presses again after granting.
                        PermissionExtKt.requestSinglePermission(getActivity(), Manifest.permission.RECORD_AUDIO, (flag) -> null);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Release or cancel always stops and restores the idle icon and text, whether or
                // not capture had started.
                stopRecording();
                recordIcon.setImageResource(DrawableRes2.ring_record_mic_normal);
                statusText.setText(StringRes2.ring_record_release_status);
            }
            return true;
        }
    };

    private Unit onProgressChanged(Integer p) {
        // A reported value of 35 gives 3.5 seconds and "00:03 / 00:10". A value of 100 gives 10
        // seconds and triggers stopRecording.
        recordedSeconds = p / 10f;
        updateDurationText(recordedSeconds);
        if (recordedSeconds >= 10f) {
            stopRecording();
        }
        return null;
    }

    private void updateDurationText(float durationSeconds) {
        // Seconds are truncated to a whole number and padded to two digits below 10. For example,
        // 9.9 shows "00:09 / 00:10" and 10 shows "00:10 / 00:10".
        if ((int) durationSeconds < 10) {
            durationText.setText("00:0" + (int) durationSeconds + " / 00:10");
        } else {
            durationText.setText("00:" + (int) durationSeconds + " / 00:10");
        }
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Focus changes are only logged. Recording and audition are not affected.
        LogUtil.d("blue", "onAudioFocusChange is enter");
    }
}
