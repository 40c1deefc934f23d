/*
 * Dialog fragment that shows an image code from the account provider and checks what the user
 * types, together with the session id. Shortly after the view is created, the first image is
 * fetched. Tapping the image's container fetches a new one, and that container stays disabled for
 * three seconds after each request. Confirm is enabled once at least four characters are typed.
 * Success closes the dialog; failure clears the input, shows a toast and loads a fresh image.
 * Response callbacks check getActivity, isAdded and isVisible before touching views, because a
 * reply can arrive after the dialog is gone.
 */
package com.mm.android.devicemodule.devicemanager_base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources.LayoutIds;
import resources6.ResourceIds;
import resources.StringIds;
import resources6.StyleIds;

public class LCImageValidCodeDialog extends BaseDialogFragment {
    private TextView cancelButton;
    private ImageView codeImage;
    private ClearEditText codeInput;
    private UniImageValidCodeInfo codeInfo;
    private TextView confirmButton;
    /**
     * When non-zero by the time the activity is created, the check UI is reset in
     * onActivityCreated; dismiss and cancel put it back to 0.
     */
    private int pendingState;
    private TextView errorText;
    private TextView imageErrorView;
    private ProgressBar loadingProgress;
    /**
     * Minimum input length that enables the confirm button.
     */
    private final int codeLength=4;
    /**
     * Set through setSessionId and cleared to "" in onDismiss, so each showing needs it set again
     * before a check.
     */
    private String sessionId;
    private ProgressBar checkProgress;

    @SuppressLint("ValidFragment")
    public LCImageValidCodeDialog() {
        this.pendingState=0;
    }

    private void refreshImageCode(){
        showLoading();
        ProviderManager.getAccountProvider().getImageValidCode(150,50,new LCBusinessHandler(){
            @Override
            public void handleBusiness(Message msg) {
                if(getActivity()!=null &&isAdded() && isVisible()) {
                    // 8 is View.GONE; the spinner is hidden whether the fetch succeeded or not.
                    LCImageValidCodeDialog.this.loadingProgress.setVisibility(8);
                    if (msg.what == 1) {
                        LCImageValidCodeDialog.this.codeInfo = (UniImageValidCodeInfo) msg.obj;
                        // The image arrives as Base64 text and is decoded into bytes, then into a
                        // bitmap. If the bytes are not a valid image, decodeByteArray returns null
                        // and the view is left blank.
                        byte[] imageData = Base64Utils.decryptByDefault(LCImageValidCodeDialog.this.codeInfo.getImage());
                        Bitmap codeBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                        LCImageValidCodeDialog.this.codeImage.setImageBitmap(codeBitmap);
                        return;
                    }
                    // Failure path: shows the image error label and clears any old image.
                    LCImageValidCodeDialog.this.imageErrorView.setVisibility(View.VISIBLE);
                    LCImageValidCodeDialog.this.codeImage.setImageBitmap(null);
                }
            }
        });
        // Runs right after the request is sent, not on its reply, so the three-second lock counts
        // from the tap.
        disableRefreshTemporarily();
    }

    private void resetCheckState(int stringId){
        if(isVisible()) {
            checkProgress.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
        }
    }

    public void clearInput(){
        if(codeInput!=null) {
            codeInput.setText("");
        }
    }

    public void hideKeyboard() {
        if (getActivity()!=null && codeInput!=null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(codeInput.getWindowToken(),0);
        }
    }

    public void setSessionId(String seId){
        sessionId =seId;
    }

    /**
     * Locks the image's parent, which is the refresh click target, for 3000 ms. Nothing is locked
     * while the dialog is not visible.
     */
    public void disableRefreshTemporarily(){
        if(isVisible()) {
            ((ViewGroup) codeImage.getParent()).setEnabled(false);
            ((ViewGroup) codeImage.getParent()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) codeImage.getParent()).setEnabled(true);
                }
            }, 3000);
        }
    }

    @Override
    public void dismiss(){
        // After clearing the input, codeInput and checkProgress are nulled. This is why
        // clearInput, hideKeyboard and the check callback test codeInput for null.
        super.dismiss();
        clearInput();
        pendingState =0;
        checkProgress =null;
        codeInput=null;
    }

    public void showLoading(){
        if(isVisible()) {
            loadingProgress.setVisibility(View.VISIBLE);
            imageErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Restores the idle check state if a check was recorded before the view existed.
        if(pendingState !=0){
            resetCheckState(pendingState);
        }
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface)
    {
        // Cancelling with back or outside touch goes through here and resets input and state the
        // same way dismiss does.
        clearInput();
        pendingState =0;
        super.onCancel(paramDialogInterface);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, StyleIds.valid_code_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState){
        View view=inflater.inflate(LayoutIds.dialog_image_valid_code,viewGroup,false);

        codeImage=(ImageView) view.findViewById(ResourceIds.valid_code_image);
        checkProgress=(ProgressBar)view.findViewById(ResourceIds.check_progress);
        loadingProgress=(ProgressBar) view.findViewById(ResourceIds.image_loading_progress);
        cancelButton=(TextView) view.findViewById(ResourceIds.cancel_button);
        confirmButton=(TextView)view.findViewById(ResourceIds.confirm_button);
        errorText=(TextView) view.findViewById(ResourceIds.error_text);
        codeInput=(ClearEditText)view.findViewById(ResourceIds.code_input);
        imageErrorView=(TextView) view.findViewById(ResourceIds.image_error_text);
        TextView refreshText=(TextView) view.findViewById(ResourceIds.refresh_text);

        // Draws the refresh label with fake bold through its Paint, without changing the typeface.
        refreshText.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);

        // Confirm starts disabled until the text watcher sees four characters.
        UIUtils.setEnabledEX(false,confirmButton);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // Checked after every edit, so deleting below four characters disables confirm
                    // again.
                    UIUtils.setEnabledEX(s.length()>=codeLength, LCImageValidCodeDialog.this.confirmButton);
            }
        });
        // Stops copying from the code field.
        codeInput.setCopyAble(false);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeInput.setText("");
                hideKeyboard();
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap in quick succession is ignored, so only one check request goes out.
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                showChecking();
                hideKeyboard();
                // Stays empty when no image has loaded yet, or after a failed check cleared
                // codeInfo.
                String codeId="";
                if(codeInfo!=null){
                    codeId=codeInfo.getCodeId();
                }
                // The check request is sent only when the field has text.
                if (!TextUtils.isEmpty(codeInput.getText())) {

                    String code = codeInput.getText().toString();
                    ProviderManager.getAccountProvider().checkImageValidCode(codeId, code, sessionId, new LCBusinessHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            if(getActivity()!=null &&isAdded() && isVisible()) {
                                // msg.what == 1 means the code was accepted, and the dialog
                                // closes.
                                if (msg.what == 1) {
                                    dismiss();
                                    return;
                                }
                                resetCheckState(StringIds.valid_code_error);
                                if(codeInput!=null) {
                                    codeInput.setText("");
                                }
                                // Drops the old code id, so a submit made before the new image
                                // arrives sends an empty id.
                                codeInfo=null;
                                // The failure message comes from the BusinessException carried in
                                // msg.obj.
                                toast(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj,getActivity()));
                                refreshImageCode();
                            }
                        }
                    });
                }
            }
        });

        ((ViewGroup) codeImage.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshImageCode();
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface)
    {
        // Clears leftover error text so the next showing starts blank.
        if(errorText!=null) {
            errorText.setVisibility(View.GONE);
            errorText.setText("");
        }
        hideKeyboard();
        // Cleared here as well as on dismiss, since onDismiss also runs when the dialog is
        // cancelled.
        sessionId="";
        super.onDismiss(paramDialogInterface);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first fetch is posted 200 ms later on the image view, so it runs on the UI thread
        // after the view is attached.
        codeImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshImageCode();
            }
        },200);
    }

    /**
     * Shows the check spinner, clears and hides the old error, and disables confirm until
     * resetCheckState or dismissal.
     */
    public void showChecking(){
        if(isVisible()) {
            this.checkProgress.setVisibility(View.VISIBLE);
            this.errorText.setVisibility(View.GONE);
            this.confirmButton.setEnabled(false);
            this.errorText.setText(null);
        }
    }
}
