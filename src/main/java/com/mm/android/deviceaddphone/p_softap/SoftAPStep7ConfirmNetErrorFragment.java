/*
 * Shows why network configuration failed and offers ways to go back, retry or restart. initView
 * binds its text fields to one of two error areas, picked by isReusePad. It then builds a tappable
 * link that returns to step 1. Finally it picks the bottom message and the hint lines to show from
 * the add-device info. The checks run in order: relay-pro or ARC "net" way, then network config
 * type, then soft-AP config type. Back and retry pop the back stack. Restart either posts a
 * restart event or asks for confirmation before popping to the edit entry. A FINISH_AND_TO_SCAN
 * event ends the activity.
 */
package com.mm.android.deviceaddphone.p_softap;

import com.mm.android.care.common.mvp.IBasePresenter;
import app.mvp.BlankView;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.NetConfigBasePresenter;

import app.event.ActionEvent;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.DeviceTypePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

import org.greenrobot.eventbus.EventBus;

public class SoftAPStep7ConfirmNetErrorFragment<T extends IBasePresenter> extends SoftAPBaseFragment<T> implements BlankView, View.OnClickListener {


    private TextView titleText;
    private TextView errorSubText;
    private TextView errorMoreText;
    private TextView linkText;
    private TextView bottomErroText;

    public static Fragment newInstance() {
        return new SoftAPStep7ConfirmNetErrorFragment<>();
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
        // NetConfigBasePresenter gets the activity as well as this view; the cast to T is
        // unchecked.
        mPresenter = (T) new NetConfigBasePresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View contentView) {
        View view = contentView.findViewById(IdRes2.confirmNetTitleBar);
        TextView headView = (TextView)view.findViewById(IdRes2.titleBarTitle);
        headView.setText(StringResourceIds.softApTitle);
        ImageView backButton = (ImageView)view.findViewById(IdRes2.titleBarLeft);
        backButton.setBackgroundResource(DrawableRes2.titleBack);
        backButton.setOnClickListener(this);
        ImageView option29 = (ImageView) contentView.findViewById(IdRes2.titleBarRight);
        option29.setVisibility(View.VISIBLE);
        option29.setOnClickListener(this);
        option29.setBackgroundResource(DrawableRes2.titleHelp);

        View retryBtn = contentView.findViewById(IdRes2.confirmNetRetry);
        retryBtn.setOnClickListener(this);

        View otherWifi = contentView.findViewById(IdRes2.confirmNetRestart);
        otherWifi.setOnClickListener(this);

        // Both branches fill the same five fields, so the rest of initView works on whichever
        // error area is made visible here.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            titleText = (TextView) contentView.findViewById(IdRes2.padErrorTitle);
            errorSubText = (TextView) contentView.findViewById(IdRes2.padErrorSub);
            linkText = (TextView) contentView.findViewById(IdRes2.padErrorLink);
            errorMoreText = (TextView) contentView.findViewById(IdRes2.padErrorMore);

            View fmlServerErroStep1 = contentView.findViewById(IdRes2.errorArea);
            fmlServerErroStep1.setVisibility(View.GONE);
            View fmlServerErrorArea  = contentView.findViewById(IdRes2.padErrorArea);
            fmlServerErrorArea.setVisibility(View.VISIBLE);

            bottomErroText = (TextView) contentView.findViewById(IdRes2.padBottomError);
        } else {
            titleText = (TextView) contentView.findViewById(IdRes2.errorTitle);
            errorSubText = (TextView) contentView.findViewById(IdRes2.errorSub);
            linkText = (TextView) contentView.findViewById(IdRes2.errorLink);
            errorMoreText = (TextView) contentView.findViewById(IdRes2.errorMore);

            View fmlServerErroStep1 = contentView.findViewById(IdRes2.errorArea);
            fmlServerErroStep1.setVisibility(View.VISIBLE);
            View fmlServerErrorArea  = contentView.findViewById(IdRes2.padErrorArea);
            fmlServerErrorArea.setVisibility(View.GONE);

            bottomErroText = (TextView) contentView.findViewById(IdRes2.bottomError);
        }





        try{
            String account = getString(StringResourceIds.errorLinkFull);
            String pinCode = getString(StringResourceIds.errorLinkClickable);

            // the clickable part is the tail of the full text
            int start = account.length()-pinCode.length();
            int end = account.length();
            SpannableString ss = new SpannableString(account);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Tapping the link pops the back stack to step 1.
                    SoftApNavigator.popStep1(getFragmentManager());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(ColorRes2.linkColor));
                    ds.setUnderlineText(true);
                }
            };
            ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkText.setText(ss);
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span
            // only draws.
            linkText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {

        }

        // Relay-pro or the ARC "net" way shows the generic failure text and hides the link and
        // extra lines. The title and sub lines keep their layout defaults, and the return skips
        // the type checks below.
        if (DeviceRepository.getAddDeviceInfo().getRelayProNet() || TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {
            bottomErroText.setText(StringResourceIds.netConfigFailed);
            linkText.setVisibility(View.GONE);
            errorMoreText.setVisibility(View.GONE);
            return;
        }

        // Config type 1 starts with all four hint lines visible, and the soft-AP config type then
        // trims them. Any other type takes the else branch, which hides the title and sub lines
        // and falls through to hide the link and extra lines.
        if (DeviceRepository.getAddDeviceInfo().getConfigNetworkType() == 1) {
            bottomErroText.setText(StringResourceIds.softApConfigFailed);
            titleText.setVisibility(View.VISIBLE);
            errorSubText.setVisibility(View.VISIBLE);
            linkText.setVisibility(View.VISIBLE);
            errorMoreText.setVisibility(View.VISIBLE);
            // Type 2 shows three steps. setText with a plain string resource replaces the
            // spannable text built above, so the link line is no longer tappable here.
            if (DeviceRepository.getAddDeviceInfo().getSoftAPNetworkConfigType() == 2) {

                errorMoreText.setVisibility(View.GONE);

                titleText.setText(StringResourceIds.softApType2Step1);
                errorSubText.setText(StringResourceIds.softApType2Step2);
                linkText.setText(StringResourceIds.softApType2Step3);
                return;
            } else if (DeviceRepository.getAddDeviceInfo().getSoftAPNetworkConfigType() == 1){
                linkText.setVisibility(View.GONE);
                errorMoreText.setVisibility(View.GONE);

                titleText.setText(StringResourceIds.softApType1Step1);
                errorSubText.setText(StringResourceIds.softApType1Step2);
                return;

            } else {
                // Any other soft-AP type leaves all four lines visible with the layout text and
                // the clickable link.
                return;
            }
        } else {
            bottomErroText.setText(StringResourceIds.configFailed);
            titleText.setVisibility(View.GONE);
            errorSubText.setVisibility(View.GONE);
        }
        linkText.setVisibility(View.GONE);
        errorMoreText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        int viewId = v.getId();
        // Back and retry both just pop the back stack.
        if (viewId == IdRes2.titleBarLeft || viewId == IdRes2.confirmNetRetry) {
            getFragmentManager().popBackStack();

        } else if (viewId == IdRes2.titleBarRight) {

            boolean arc = TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net");
            if (arc && getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            } else {
                DeviceTypePopWindowKt.showPopWindow(getActivity());
            }

        } else if (viewId == IdRes2.confirmNetRestart) {
            // Add way 104 posts a restart event with no dialog. Other ways ask first, and
            // confirming pops to the edit entry of the back stack.
            if(DeviceRepository.getAddDeviceInfo().getAddWay() == 104){
                EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_RESTART_ACTION));
            } else {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(StringResourceIds.restartConfigTip);
                builder.setCancelable(true);
                builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                        FragmentNavigator.popEditFlag(getFragmentManager());
                    }
                });
                builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.softApConfirmNetError, container, false);
        return view;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base class handles the event first. A FINISH_AND_TO_SCAN ActionEvent then finishes
        // the activity if the fragment is still attached.
        super.onMessageEvent(event);
        if(event instanceof ActionEvent) {
            if(ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }
}
