/*
 * Lets the user check the chosen network's SSID, enter its password and go on, with a
 * SoftApPasswordPresenter handling the values. onCreateView builds the view once: it runs
 * initPresenter, initView and initData in that order, because initData needs both the presenter
 * and the bound views. Later calls detach the cached view and reuse it. initData fills the SSID,
 * starts the presenter and fills in any password saved for that SSID. The Next button only stops
 * the presenter, and the CredentialView callbacks move the flow forward to the gate tip or step 7,
 * or back to the list.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.WlanInfoPresenter;
import app.mvp.CredentialView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.SPUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.SoftApPasswordPresenter;

import app.event.ActionEvent;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.DeviceTypePopWindowKt;

import app.deviceadd.nav.SoftApNavigator;

import org.greenrobot.eventbus.Subscribe;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.ThreadMode;

public class SoftAPStep6EditSSIDFragment<T extends WlanInfoPresenter> extends SoftAPBaseFragment<T> implements CredentialView, View.OnClickListener {

    private TextView ssidView;
    private DmssClearPasswordEditText pwdEdit;
    private View contentView;
    private TextView hintView;
    private View warningView;

    public static Fragment newInstance() {
        return new SoftAPStep6EditSSIDFragment<>();
    }

    @Override
    public void showCredential() {
        // Same test as the list screen: (saved login password AND ALARM_BOX type) OR a type
        // containing MODEL_ARC3000H opens the gate tip; anything else opens step 7.
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())
                && DeviceRepository.getAddDeviceInfo().getDeviceType() != null && DeviceRepository.ALARM_BOX.equals(DeviceRepository.getAddDeviceInfo().getDeviceType())
                || DeviceRepository.getAddDeviceInfo().getDeviceType() != null && DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARC3000H)) {
            SoftApNavigator.showStep6GateTip(this);
        } else {
            SoftApNavigator.showStep7ConfirmNet(this);
        }
    }

    @Override
    public void setCredentialType(int visible) {
        // The argument is a View visibility constant such as VISIBLE or GONE, applied directly to
        // the warning view.
        warningView.setVisibility(visible);
    }

    @Override
    public String getCredential() {
        // The trimmed SSID text also serves as the SPUtils key for the saved password in initData.
        return ssidView.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        // Not trimmed: leading or trailing spaces are part of the network password.
        return pwdEdit.getText().toString();
    }

    @Override
    public void hideCredential() {
        // Sends the user back to the step 5 network list.
        SoftApNavigator.showStep5WifiList(this);
    }


    @Override
    protected void initData() {
        // For VTO devices the SSID comes from the access point's raw szSSID bytes, decoded as
        // UTF-8. Java platforms must support UTF-8, so the catch only logs and is not reached in
        // practice.
        if (DeviceRepository.getAddDeviceInfo().getIsVto()) {
            try {
                ssidView.setText(new String(mPresenter.getAccessPointInfo().szSSID, "UTF-8"));
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // With no WLAN info the SSID field stays blank.
            if (mPresenter.getWlanInfo() != null) {
                ssidView.setText(mPresenter.getWlanInfo().getWlanSSID());
            }
        }

        mPresenter.start();

        // a password saved earlier for this SSID is filled in
        String pwdText = (String) SPUtils.get(getCredential(), "");
        // The default "" means nothing is saved. The hint is shown only when a stored password was
        // filled in.
        if (!"".equals(pwdText)) {
            pwdEdit.setText(pwdText);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SoftApPasswordPresenter<>(this);
    }

    @Override
    protected void initView(View contentView) {

        View view = contentView.findViewById(IdRes2.editSsidTitleBar);
        TextView head = view.findViewById(IdRes2.titleBarTitle);
        head.setText(StringResourceIds.softApTitle);
        ImageView back = view.findViewById(IdRes2.titleBarLeft);
        back.setBackgroundResource(DrawableRes2.titleBack);
        back.setOnClickListener(this);
        ImageView help = view.findViewById(IdRes2.titleBarRight);
        help.setBackgroundResource(DrawableRes2.titleHelp);
        help.setVisibility(View.VISIBLE);
        help.setOnClickListener(this);

        ssidView = (TextView) contentView.findViewById(IdRes2.editSsidName);
        pwdEdit = (DmssClearPasswordEditText) contentView.findViewById(IdRes2.editSsidPassword);
        pwdEdit.setNeedEye(true);

        View pwdNext = contentView.findViewById(IdRes2.editSsidNext);
        pwdNext.setOnClickListener(this);
        View pwdHint = contentView.findViewById(IdRes2.editSsidTip);
        pwdHint.setOnClickListener(this);

        pwdEdit.setFocusable(true);
        pwdEdit.setFocusableInTouchMode(true);
        // Focus starts in the password field, because the SSID is filled in for the user.
        pwdEdit.requestFocus();

        warningView = contentView.findViewById(IdRes2.editSsidWarning);
        hintView = (TextView) contentView.findViewById(IdRes2.editSsidSavedHint);
    }

    @Override
    public void onClick(View v) {

        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == IdRes2.titleBarLeft)  {
            getFragmentManager().popBackStack();

        } else if (viewId == IdRes2.editSsidNext){
            // This branch does no navigation itself; it only calls the presenter's stop.
            mPresenter.stop();

        } else if (viewId == IdRes2.titleBarRight) {
            boolean arc = TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net");
            if (arc && getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            } else {
                DeviceTypePopWindowKt.showPopWindow(getActivity());
            }
        } else if (viewId == IdRes2.editSsidTip) {
            SoftApNavigator.showStep6EditSsidTip(this);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's destroyed-view flag is cleared on every call, including reuse of the
        // cached view.
        isDestoryView = false;
        // the view is built once and reused when the fragment comes back
        if (contentView != null) {
            // A View can have only one parent. The cached view is detached from its old container
            // first; otherwise adding it to the new one throws IllegalStateException.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }else {
            contentView = inflater.inflate(LayoutIds.softApEditSsid, container, false);
            initPresenter();
            initView(contentView);
            initData();

        }
        return contentView;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if(event instanceof ActionEvent) {
            if(ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }
}
