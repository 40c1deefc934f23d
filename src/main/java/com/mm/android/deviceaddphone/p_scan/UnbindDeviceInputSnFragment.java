/*
 * Lets the user enter or confirm a device serial number (SN) and hands it to a ScanPresenter as a
 * permission request. initView fills the field from the shared add-device info in
 * DeviceRepository, decides whether it can be edited, and wires the back button, the next button
 * and the keyboard action. The next button and the IME next, done or go actions all upper-case the
 * text and call requestPermission. The presenter answers through showResult, which passes the
 * result back to the presenter's showPermissionResult. showMessage opens the add-edit screen. Most
 * of the NoticeView callbacks are left empty.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.mvp.NoticeView;
import app.mvp.PermissionRequestPresenter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

import app.session.DeviceRepository;

import app.devicesetup2.ScanPresenter;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;

/**
 * T is never chosen by callers: initPresenter always stores a ScanPresenter under an unchecked
 * cast to T.
 */
public class UnbindDeviceInputSnFragment <T extends PermissionRequestPresenter> extends BaseMvpFragment<T> implements NoticeView, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Assigned in initView; onClick and onEditorAction read its text, so they depend on initView
     * having run first.
     */
    private DmssClearPasswordEditText snEditText;

    public static Fragment newInstance() {
        return new UnbindDeviceInputSnFragment();
    }

    @Override
    public void showAlertText(String content) {
        
    }

    @Override
    public void showNoticeDialog() {
        
    }

    @Override
    public void showHint(String hint) {
        
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initPresenter() {
        // Passes this fragment in two argument positions along with the host activity.
        mPresenter = (T) new ScanPresenter(this, getActivity(), this);
    }

    @Override
    protected void initView(View contentView) {
        contentView.findViewById(IdRes2.titleLayout).setBackgroundColor(getColor(ColorRes2.titleBackground));
        TextView title = (TextView) contentView.findViewById(IdRes2.titleCenter);
        ImageView iv_back = (ImageView) contentView.findViewById(IdRes2.titleLeft);
        title.setText(StringResourceIds.unbindDeviceInputSnTitle);
        iv_back.setBackgroundResource(DrawableRes2.unbindInputSnBack);
        iv_back.setOnClickListener(this);
        TextView btnNext = contentView.findViewById(IdRes2.nextButton);
        btnNext.setOnClickListener(this);
        snEditText = (DmssClearPasswordEditText) contentView.findViewById(IdRes2.snInput);
        snEditText.setNeedEye(false);
        String snStr = DeviceRepository.getAddDeviceInfo().getSn();
        // A stored SN is used only if it is non-null and 1 to 30 characters long. A 31-character
        // value, for example, is ignored, and the field stays empty and editable.
        if (snStr != null && snStr.length() > 0 && snStr.length() <= 30) {
            snEditText.setText(snStr);
            // Puts the cursor after the filled-in text.
            snEditText.setSelection(snStr.length());
            // When the stored info reports isInputSN false, the filled-in SN is locked against
            // editing.
            if (!DeviceRepository.getAddDeviceInfo().isInputSN()) {
                snEditText.setEnabled(false);
            } else {
                snEditText.setEnabled(true);
                snEditText.setFocusable(true);
                snEditText.setFocusableInTouchMode(true);
            }
        } else {
            snEditText.setEnabled(true);
            snEditText.setFocusable(true);
            snEditText.setFocusableInTouchMode(true);
        }

        // Runs after the fill-in step. Whenever the field is still empty, it is forced editable,
        // given focus and the soft keyboard is shown. This also covers a stored SN that failed the
        // length check.
        if (TextUtils.isEmpty(snEditText.getText().toString())) {
            snEditText.setEnabled(true);
            snEditText.setFocusable(true);
            snEditText.setFocusableInTouchMode(true);
            snEditText.requestFocus();
            showSoftKeyBoard();
        }
        String deviceName = Build.MANUFACTURER;
        // Applies only on reuse-pad setups whose manufacturer string matches one of two exact
        // spellings; mixed case does not match. The next button then gets 15dp side margins and a
        // 10dp bottom margin, and the cast assumes its parent is a RelativeLayout.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad() &&( "huawei".equals(deviceName) || "HUAWEI".equals(deviceName))) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNext.getLayoutParams();
            layoutParams.setMargins(UIUtils.dip2px(getActivity(), 15), 0, UIUtils.dip2px(getActivity(), 15), UIUtils.dip2px(getActivity(), 10));
            btnNext.setLayoutParams(layoutParams);
        }
        // The listener is attached only after the initial text and focus are set.
        snEditText.setOnEditorActionListener(this);
    }

    @Override
    public void showTipNotice() {
        
    }

    @Override
    public void showMessage(String content) {
        // Any message from the presenter opens the add-edit screen; the content string is not
        // used.
        FragmentNavigator.showAddEdit(this, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleLeft) {
            // Resets shared state in DeviceRepository before this fragment is popped off the back
            // stack.
            DeviceRepository.resetKeepingAboutGateDevice();
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.nextButton) {
            hideSoftKeyBoard();
            // Locale.ROOT makes the upper-casing independent of the device language, so "abc1"
            // becomes "ABC1". The third argument is always empty here.
            mPresenter.requestPermission(getActivity(), snEditText.getText().toString().toUpperCase(Locale.ROOT), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.unbindDeviceInputSnLayout, container, false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // These three IME actions submit exactly like the next button. Returning true consumes the
        // action; any other action returns false and is left to default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            hideSoftKeyBoard();
            mPresenter.requestPermission(getActivity(), snEditText.getText().toString().toUpperCase(Locale.ROOT), "");
            return true;
        }
        return false;
    }

    @Override
    public void showTitle(String content) {
        
    }

    @Override
    public void hideKeyboard() {
        
    }

    @Override
    public void showKeyboard() {
        
    }

    @Override
    public void clearNotice() {
        
    }

    @Override
    public void onNoticeClick() {
        
    }

    @Override
    public void refreshNotice() {
        
    }

    @Override
    public void onNoticeDismiss() {
        
    }

    @Override
    public void onNoticeShown() {

    }

    @Override
    public void hideLoadingNotice() {
        
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The immersion bar is set up only on API levels below VANILLA_ICE_CREAM.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            initImmersionBar(ColorRes2.titleBackground, true);
        }
    }

    @Override
    public void showResult(boolean bool, String sn) {
        // The presenter's own result is handed straight back to it for display.
        mPresenter.showPermissionResult(bool, sn);
    }
}
