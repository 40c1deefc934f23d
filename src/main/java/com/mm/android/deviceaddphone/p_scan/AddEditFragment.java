package com.mm.android.deviceaddphone.p_scan;

import app.mvp.NoticeView;
import app.mvp.PermissionRequestPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.deviceaddbase.bean.AddDeviceInfo;
import com.fendarel.RouterProviders;
import com.galtedex.core.base.BaseActivity;
import com.ralrevel.bean.DeviceEntity;
import com.ralrevel.inteface.DeviceAddListener;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;
import app.deviceadd.nav.WiredNavigator;
import app.session.DeviceRepository;

import app.devicesetup2.ScanPresenter;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;
import java.util.Map;

/**
 * Screen for typing a device serial number by hand, opened from the scan screens
 * (FragmentNavigator.showAddEdit). It shares the serial input layout of UnbindDeviceInputSnFragment;
 * in unbind mode ("KeyUnbindMode", read by ScanPresenter too) the serial asks for the unbind
 * permission, otherwise ScanPresenter checks it and goes on with the add flow: its answers below open
 * the step that the device type screen opens for the same answers of its presenter.
 */
public class AddEditFragment<T extends PermissionRequestPresenter> extends BaseMvpFragment<T> implements NoticeView, View.OnClickListener, TextView.OnEditorActionListener {
    private static final String KeyUnbindMode = "KeyUnbindMode";
    private DmssClearPasswordEditText snEditText;
    private boolean unbindMode;

    public static Fragment newInstance(boolean unbindMode) {
        AddEditFragment fragment = new AddEditFragment();
        Bundle args = new Bundle();
        args.putBoolean(KeyUnbindMode, unbindMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initData() {
        unbindMode = getArguments() != null && getArguments().getBoolean(KeyUnbindMode);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ScanPresenter(this, getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.unbindDeviceInputSnLayout, container, false);
    }

    @Override
    protected void initView(View contentView) {
        contentView.findViewById(IdRes2.titleLayout).setBackgroundColor(getColor(ColorRes2.titleBackground));
        TextView title = (TextView) contentView.findViewById(IdRes2.titleCenter);
        title.setText(com.zalletia.R.string.add_device_input_sn_title);
        ImageView back = (ImageView) contentView.findViewById(IdRes2.titleLeft);
        back.setBackgroundResource(DrawableRes2.unbindInputSnBack);
        back.setOnClickListener(this);
        contentView.findViewById(IdRes2.nextButton).setOnClickListener(this);
        snEditText = (DmssClearPasswordEditText) contentView.findViewById(IdRes2.snInput);
        snEditText.setNeedEye(false);
        // The scan screens store the scanned serial before opening this screen.
        String sn = DeviceRepository.getAddDeviceInfo().getSn();
        if (!TextUtils.isEmpty(sn)) {
            snEditText.setText(sn);
            snEditText.setSelection(sn.length());
        } else {
            snEditText.requestFocus();
            showSoftKeyBoard();
        }
        snEditText.setOnEditorActionListener(this);
    }

    private void submit() {
        hideSoftKeyBoard();
        String sn = snEditText.getText().toString().trim().toUpperCase(Locale.ROOT);
        if (unbindMode) {
            mPresenter.requestPermission(getActivity(), sn, "");
        } else {
            mPresenter.checkPermission(sn, getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleLeft) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.nextButton) {
            submit();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            submit();
            return true;
        }
        return false;
    }

    /**
     * The unbind dialog's OK (no account holds the serial): the other steps open this serial step
     * with the serial; here it is shown again in the input, to be checked and sent anew.
     */
    @Override
    public void showMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            snEditText.setText(content);
            snEditText.setSelection(content.length());
        }
        snEditText.requestFocus();
        showSoftKeyBoard();
    }

    @Override
    public void showResult(boolean bool, String sn) {
        mPresenter.showPermissionResult(bool, sn);
    }

    /** No device type is known: the user picks one. */
    @Override
    public void onNoticeClick() {
        FragmentNavigator.showDeviceTypeSelect(this);
    }

    /**
     * A device of the add flow V2 (the cloud's pre-add answer: a recorder's catalog, its model) that
     * the picked site may take: that flow adds it, as the device type step hands it the hub types.
     */
    @Override
    public void showLoadingNotice() {
        AddDeviceInfo info = DeviceRepository.getAddDeviceInfo();
        RouterProviders.factory.getDeviceAdd().init(getActivity());
        RouterProviders.factory.getDeviceAdd().goDevAddV2Page((BaseActivity) getActivity(), info.getSn(), info.getDeviceModel(),
                info.getSid(), info.getSc(), info.getScOnlyFromCode(), info.getSiteId(), null, null, new DeviceAddListener() {
                    @Override
                    public void onToOtherBindModule(@NonNull Object data) {
                    }

                    @Override
                    public void onSuccess(@Nullable DeviceEntity device, @NonNull Map<String, ?> params) {
                    }

                    @Override
                    public void onBack(@NonNull Map<String, ?> params) {
                    }

                    /** The V2 flow ends the whole add: this screen closes. */
                    @Override
                    public void onExit(@NonNull Map<String, ?> params) {
                        finish();
                    }
                });
    }

    /** The device is reachable: its details. */
    @Override
    public void showNoticeDialog() {
        FragmentNavigator.showDeviceDetail(this);
    }

    /** The device is not reachable: its network is set up, by the way its type takes. */
    @Override
    public void clearNotice() {
        FragmentNavigator.showSmartConfigStep0(getFragmentManager());
    }

    @Override
    public void hideKeyboard() {
        SoftApNavigator.showStep1Guide(getFragmentManager());
    }

    @Override
    public void showKeyboard() {
        WiredNavigator.showWiredStep1(getFragmentManager());
    }

    @Override
    public void refreshNotice() {
        FragmentNavigator.showOfflineTip(this);
    }

    /** A gateway part that the gateway takes. */
    @Override
    public void showTipNotice() {
        FragmentNavigator.showAddAccessory(getFragmentManager());
    }

    /** An imported device code: its password. */
    @Override
    public void showTitle(String sn) {
        FragmentNavigator.showImportQrPwd(this, sn);
    }

    /** Another account holds the device (account, product name): the screen that says so. */
    @Override
    public void showTitleAndText(String account, String productName) {
        FragmentNavigator.showBindByOther(this, String.format(getString(StringResourceIds.device_add_be_bind_by_other), account));
    }

    /** A device code of the cloud: the device manager imports it. */
    @Override
    public void onNoticeDismiss() {
        new DeviceManagerCommonEvent("import_device_card_action").notifyEvent();
        new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START).notifyEvent();
        finish();
    }

    /** The site chosen for a serial that had none: the add goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoDmssSiteEvent(DmssSiteEvent event) {
        if (event.event.equalsIgnoreCase("back") && isVisible()) {
            mPresenter.openSettings();
        }
    }
}
