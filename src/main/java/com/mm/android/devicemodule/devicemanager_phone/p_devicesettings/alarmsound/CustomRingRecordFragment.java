/*
 * A press-and-hold recorder for a custom ringtone. Pressing the record button posts a start
 * message to the handler. The handler checks the record-audio permission, resets the screen,
 * starts the frame animation and native capture, and collects each captured buffer into a list.
 * Half-second tick messages advance a progress value and force a stop at the limit. Releasing the
 * button posts a stop message, which ends capture and, if anything was captured, enables the
 * upload and audition buttons. Both buttons hand the joined bytes to the presenter, whose
 * onRecordSaved callback opens the rename fragment.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;

import permission.PermissionHelper2;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;

import resources6.DrawableRes2;
import resources6.LayoutRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

public class CustomRingRecordFragment<T extends CertificatePresenter> extends BaseMvpFragment<T> implements RingtoneUpdateView, CommonTitle.OnTitleClickListener, View.OnClickListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Replaced by a new list on every start and appended to by the capture callback in arrival
     * order. It stays null until the first recording, which getRecordedBytes reports as null.
     */
    private List<byte[]> audioChunks;
    /**
     * Elapsed-time counter advanced by tick messages and zeroed on stop and on destroy.
     */
    private float progress;

    static {
        // Loads the native library behind AudioCapture once, when the class loads, before any
        // instance can call it.
        System.loadLibrary("AudioCapture");
    }

    private RingtoneRecordButton recordButton;
    private ImageView recordButtonUpload;
    private ImageView auditionButton;
    private ImageView ringIcon;
    private TextView statusText;
    private TextView hintText;
    /**
     * Its running state is the only record of whether a recording is in progress. The touch
     * listener, startRecording and stopRecording all consult it.
     */
    private AnimationDrawable recordAnimation;

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingtoneUploadPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // The presenter must read the activity intent before its title is asked for on the next
        // line.
        mPresenter.dispatchIntentData(getActivity().getIntent());
        statusText.setText(mPresenter.getRelateTypeTitle());
    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        recordButtonUpload = (ImageView) view.findViewById(ResourceIds.upload_btn);
        auditionButton = (ImageView) view.findViewById(ResourceIds.audition_btn);
        recordButton = (RingtoneRecordButton) view.findViewById(ResourceIds.ring_record_btn);
        statusText = (TextView) view.findViewById(ResourceIds.result_text);
        hintText = (TextView) view.findViewById(ResourceIds.hint_text);
        recordButtonUpload.setOnClickListener(this);
        auditionButton.setOnClickListener(this);
        // Set as the ring icon's background, so starting or stopping this drawable animates the
        // icon.
        recordAnimation = (AnimationDrawable) getResources().getDrawable(DrawableRes2.ring_record_animation);
        ringIcon = (ImageView) view.findViewById(ResourceIds.ring_icon);
        ringIcon.setBackground(recordAnimation);
        // Must come after every lookup above, because resetUi touches all these views and the
        // record button.
        resetUi();
    }

    @Override
    public void onDestroy() {
        // Stops capture and drops any pending start, tick or stop message, so none reaches the
        // views after teardown.
        AudioCapture.stop();

        handler.removeCallbacksAndMessages(null);
        progress = 0;
        super.onDestroy();
        mPresenter.cancelUpload();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.devmgr_phone_custom_ring_record_fragment, container, false);
    }

    /**
     * Returns to the idle state. The buttons stay disabled until a non-empty recording exists, and
     * the touch listener is attached again so a new press can record.
     */
    private void resetUi() {
        ringIcon.setTranslationX(0);
        statusText.setText(mPresenter.getRelateTypeTitle());
        setButtonsEnabled(false);
        hintText.setVisibility(View.VISIBLE);
        recordButton.setOnTouchListener(touchListener);
        recordButton.resetState();
    }

    private void initTitleBar(View view) {
        ((TextView) view.findViewById(ResourceIds.title_title)).setText(getTitleText());
        ImageView close = (ImageView) view.findViewById(ResourceIds.title_left_image);
        close.setOnClickListener(this);
        close.setBackgroundResource(DrawableRes2.common_title_back);
    }

    /**
     * Disabled buttons are drawn at half opacity, enabled ones at full opacity.
     */
    private void setButtonsEnabled(boolean enabled) {
        recordButtonUpload.setEnabled(enabled);
        auditionButton.setEnabled(enabled);
        recordButtonUpload.setAlpha(enabled ? 1f : 0.5f);
        auditionButton.setAlpha(enabled ? 1f : 0.5f);
    }

    private void showReadyState() {
        statusText.setText(getResources().getString(StringRes2.ring_record_done_status));
        setButtonsEnabled(true);
    }

    @Override
    public void showProgressDialog(int process) {

    }

    @Override
    public void showExitDialog() {
        new CommonAlertDialogWithTitle.Builder(getActivity()).setTile(StringRes2.result_dialog_title).setCancelable(false).setMessage(StringRes2.result_dialog_message).setPositiveButton(StringRes2.common_confirm, new CommonAlertDialogWithTitle.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialogWithTitle dialog, int which) {
                getActivity().finish();
            }
        }).show();
    }

    @Override
    public void onRecordSaved(final String filePath, RingstoneConfig config) {
        openRenameFragment(filePath, config);
    }

    /**
     * A "RelateType" argument equal to "reply", in any letter case, selects the reply title. A
     * missing bundle, missing key or any other value keeps the custom ring title.
     */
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

    /**
     * Reuses this fragment's own argument bundle and adds "url" and "config", so the rename
     * fragment also sees keys such as "RelateType". This fragment is hidden rather than removed,
     * and the transaction goes on the back stack, so going back shows it again in the state
     * resetUi left. commitAllowingStateLoss lets the change run even after state has been saved.
     */
    private void openRenameFragment(String path, RingstoneConfig config) {
        resetUi();
        CustomRingRenameFragment fragment = new CustomRingRenameFragment();
        Bundle args = getArguments();
        args.putString("url", path);
        args.putSerializable("config", config);
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().hide(this).add(ResourceIds.container, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left_image) {
            // With more than one back-stack entry, pops back to the previous fragment. Otherwise
            // finishes the activity. onCommonTitleClick applies the same rule for index 0.
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        } else if (v.getId() == ResourceIds.upload_btn) {
            byte[] bytes = getRecordedBytes();
            LogUtil.d("ringrec", "onClick upload_btn:" + bytes);
            // A null or zero-length result means nothing was recorded, so no upload is started.
            if (bytes != null && bytes.length > 0) {
                mPresenter.uploadRingFile(bytes);
            }
        } else if (v.getId() == ResourceIds.audition_btn) {
            byte[] bytes = getRecordedBytes();
            if (bytes != null && bytes.length > 0) {
                LogUtil.d("ringrec", "onClick audition_btn:" + bytes + "--" + bytes.length);
                // Audition hands the same joined bytes to the presenter's uploadRingBytes rather
                // than playing them here.
                mPresenter.uploadRingBytes(bytes);
            }
        }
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
        // stopRecording can be reached both from a release and from the tick limit. Once the
        // animation has stopped, a later call returns here, so a release after an automatic stop
        // changes nothing.
        if (recordAnimation == null || !recordAnimation.isRunning()) {
            return;
        }
        recordAnimation.stop();
        byte[] buffer = getRecordedBytes();
        // An empty capture goes back to idle. Otherwise the buttons are enabled and the record
        // button shows its finished color.
        if (buffer == null || buffer.length <= 0) {
            resetUi();
        } else {
            showReadyState();
            recordButton.setFinishedColor();
        }
        AudioCapture.stop();
    }

    /**
     * Concatenates the chunks in arrival order into one array. For chunks of 320 and 160 bytes,
     * the result is 480 bytes with the second chunk at offset 320. An empty list yields a
     * zero-length array.
     */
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
        // The tick chain is scheduled only when the animation was not already running, so a
        // repeated call does not start a second chain.
        if (null != recordAnimation && !recordAnimation.isRunning()) {
            recordAnimation.start();
            handler.sendEmptyMessageDelayed(MSG_TICK, 500);
        }
        audioChunks = new ArrayList<>();
        // A fresh capture is created with fixed arguments on every start. The listener is set
        // before start, and each call gets a new list, which discards the previous recording.
        AudioCapture.create(8000, 16, 26);
        AudioCapture.setListener(new AudioCaptureListener() {
            @Override
            public void onAudioCapture(byte[] data, int size) {
                audioChunks.add(data);
            }
        });
        AudioCapture.start();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // a press while the recording animation runs is ignored
                if (recordAnimation != null && recordAnimation.isRunning()) {
                } else {
                    // Removing any pending start message first collapses rapid presses into a
                    // single start.
                    handler.removeMessages(MSG_START_RECORD);
                    handler.sendEmptyMessage(MSG_START_RECORD);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Pending ticks are removed before stopping, so progress cannot advance after the
                // finger lifts.
                handler.removeMessages(MSG_TICK);
                handler.removeMessages(MSG_STOP_RECORD);
                handler.sendEmptyMessage(MSG_STOP_RECORD);
            }
            return true;
        }
    };

    private final int MSG_START_RECORD = 1298;
    private final int MSG_STOP_RECORD = 1297;
    private final int MSG_TICK = 10001;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_RECORD:
                    // Without the permission, a request is made and its callbacks are empty, so
                    // recording begins only on a later press.
                    if (PermissionHelper2.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                        resetUi();
                        startRecording();
                    } else {
                        PermissionHelper2.create(getContext())
                                .requestPermission(Manifest.permission.RECORD_AUDIO,
                                        new PermissionCallback() {
                                            @Override
                                            public void onGuarantee(String s, int i) {

                                            }

                                            @Override
                                            public void onDeny(String s, int i) {

                                            }

                                            @Override
                                            public void onClose() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                    }
                    break;
                case MSG_TICK: {
                    // progress grows by 0.5 every 500 ms; recording stops at 10
                    progress += 0.5;
                    // After 7 ticks, progress is 3.5 and the bar receives 0.35. The 20th tick, at
                    // 10 seconds, gives 1.0 and posts the stop message.
                    float progres = progress / 10;
                    recordButton.setProgress(progres);
                    if (progress >= 10f) {
                        handler.removeMessages(MSG_TICK);
                        handler.removeMessages(MSG_STOP_RECORD);
                        handler.sendEmptyMessage(MSG_STOP_RECORD);
                    } else {
                        sendEmptyMessageDelayed(MSG_TICK, 500);
                    }
                    break;
                }
                case MSG_STOP_RECORD:
                    // Zeroed before stopping so that the next recording's ticks count from zero.
                    progress = 0;
                    stopRecording();
                    break;
            }
        }
    };


    @Override
    public void onAudioFocusChange(int i) {
        LogUtil.d("ringrec", "onAudioFocusChange is enter");
    }
}
