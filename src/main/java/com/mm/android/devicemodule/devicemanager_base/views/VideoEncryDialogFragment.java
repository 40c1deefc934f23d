/*
 * Shows a password dialog whose title and button texts come from StringRes2. Confirm trims the
 * typed text and, if anything is left, passes it to the listener. Any other click goes to the
 * listener's cancel. The listener runs the check and calls showLoading and hideLoading around it;
 * these show the spinner and disable confirm while it runs.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseDialogFragment;

import com.zalletia.R;

import resources6.StringRes2;

/**
 * The video encryption screen's password dialog: the device's encryption password is typed and
 * confirm hands it to the listener, which checks it; the spinner shows while the check runs.
 */
public class VideoEncryDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface PasswordListener {
        /**
         * From this dialog, sliderVerifyType is always 0.
         */
        void onPasswordResult(int sliderVerifyType, String pwd);

        void onMessage(String remainTimeStr);

        void onError(String remainTimes);

        void cancel();
    }

    /**
     * The listener comes from the constructor and is set only once.
     */
    private final PasswordListener listener;
    private EditText passwordInput;
    private ProgressBar loadingView;
    private TextView confirmButton;

    public VideoEncryDialogFragment(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_encry_password, container, false);
        TextView title = view.findViewById(R.id.video_encry_title);
        title.setText(StringRes2.device_manager_encryption);
        passwordInput = view.findViewById(R.id.video_encry_password);
        loadingView = view.findViewById(R.id.video_encry_loading);
        // The spinner starts hidden, and only showLoading reveals it.
        loadingView.setVisibility(View.GONE);
        confirmButton = view.findViewById(R.id.video_encry_confirm);
        confirmButton.setText(StringRes2.user_setting_personalcenter_word_ensure);
        confirmButton.setOnClickListener(this);
        TextView cancelButton = view.findViewById(R.id.video_encry_cancel);
        cancelButton.setText(StringRes2.user_setting_personalcenter_word_cancel);
        cancelButton.setOnClickListener(this);
        return view;
    }

    public void showLoading() {
        // loadingView stays null until onCreateView runs, so a call made before the view exists
        // does nothing. confirmButton is assigned in the same method, so it is non-null whenever
        // loadingView is.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            // Disabling confirm keeps a second submit from starting while a check is still
            // running.
            confirmButton.setEnabled(false);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. Only the confirm and cancel buttons use this listener,
        // so the else branch means cancel.
        if (v == confirmButton) {
            String pwd = passwordInput.getText().toString().trim();
            // Input that is empty or only whitespace sends nothing, and the dialog stays open.
            if (!pwd.isEmpty()) {
                listener.onPasswordResult(0, pwd);
            }
        } else {
            listener.cancel();
        }
    }
}
