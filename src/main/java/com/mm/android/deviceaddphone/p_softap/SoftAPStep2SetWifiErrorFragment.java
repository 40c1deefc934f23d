/*
 * Shows the soft-AP Wi-Fi setting error screen, with a hint whose text depends on the model string
 * returned by DeviceTypePresenter3. initData calls onStart, and the presenter answers through
 * showResetResult, which picks the hint. The try-again button pops this screen and posts
 * SOFTAP_STEP2_ERROR_TRY_AGAIN for any subscriber, while the reset button returns to step 1.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.ResetPasswordView;
import app.mvp.ListPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;

import app.devicesetup2.DeviceTypePresenter3;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import app.session.DeviceRepository;

import devicepopup.DeviceTypePopWindowKt;

import app.deviceadd.nav.SoftApNavigator;

public class SoftAPStep2SetWifiErrorFragment<T extends ListPresenter> extends SoftAPBaseFragment<T> implements ResetPasswordView, View.OnClickListener {

    /**
     * Set in initView; showResetResult writes to it unguarded, so the result must not arrive
     * before the view is bound.
     */
    private TextView hintText;

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceTypePresenter3(this);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        View titleBarView = rootView.findViewById(IdRes2.iv_titlebar);
        TextView tvTitle = (TextView) titleBarView.findViewById(IdRes2.iv_titlebar_title_tv);
        tvTitle.setText(StringResourceIds.softap_step2_title);
        ImageView ivBack = (ImageView) titleBarView.findViewById(IdRes2.iv_titlebar_back_iv);
        ivBack.setBackgroundResource(DrawableRes2.title_back);
        ivBack.setOnClickListener(this);
        ImageView ivScan = (ImageView) rootView.findViewById(IdRes2.iv_titlebar_scan);
        ivScan.setVisibility(View.VISIBLE);
        ivScan.setOnClickListener(this);
        ivScan.setBackgroundResource(DrawableRes2.title_scan);
        rootView.findViewById(IdRes2.softap_step2_error_b_tipstry).setOnClickListener(this);
        rootView.findViewById(IdRes2.softap_step2_error_b_tipreset).setOnClickListener(this);
        hintText = (TextView) rootView.findViewById(IdRes2.softap_step2_error_txt_tip);
    }

    @Override
    protected void initData() {
        // onStart is the only trigger here for the presenter to report the result that selects the
        // hint.
        mPresenter.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_softap_step2_set_wifi_error, container, false);
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == IdRes2.iv_titlebar_back_iv) {
            // Back and try-again both pop one entry; reset goes all the way back to step 1.
            getFragmentManager().popBackStack();

        } else if (viewId == IdRes2.iv_titlebar_scan) {
            DeviceTypePopWindowKt.showPopWindow(getActivity());
        } else if (viewId == IdRes2.softap_step2_error_b_tipstry) {
            // popBackStack only schedules the pop, so subscribers to the posted event may still
            // run while this screen is on the stack.
            getFragmentManager().popBackStack();
            EventBus.getDefault().post(new ActionEvent(ActionEvent.SOFTAP_STEP2_ERROR_TRY_AGAIN));
        } else if (viewId == IdRes2.softap_step2_error_b_tipreset) {
            SoftApNavigator.popStep1(getFragmentManager());
        }
    }

    @Override
    public void showResetResult(String result) {
        // result must not be null, since equals is called on it. The checks run in order: exactly
        // "DB", or any result containing MODEL_DB6I, gets the DB tip; otherwise a result
        // containing "L26" or "C26" gets the L26/C26 tip. For example, "XL26" gives the L26 tip,
        // and any other result leaves the hint text unchanged.
        if (result.equals("DB")||result.contains(DeviceRepository.MODEL_DB6I))
            hintText.setText(StringResourceIds.softap_error_tip_db);
        else if(result.contains("L26")||result.contains("C26"))
            hintText.setText(StringResourceIds.softap_error_tip_l26_c26);
    }
}
