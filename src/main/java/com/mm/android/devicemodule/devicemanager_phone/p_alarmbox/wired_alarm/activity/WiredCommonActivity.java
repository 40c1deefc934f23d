/*
 * Hosts one of two wired-alarm fragments under a shared title bar, chosen by the intent's
 * integer_param: 1 shows SecurityFragment and 2 shows PGMFragment, and each gets the seria_param
 * bundle as its arguments. initView must set up the title bar before initData reads the intent and
 * calls switchFragment, which swaps the fragment into fl_content and sets the matching title.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.fragment.PGMFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.fragment.SecurityFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

@Route(path = "/DeviceModule/activity/ WiredCommonActivity")
public class WiredCommonActivity extends BaseMvpFragmentActivity {

    TextView titleText;
    ImageView backButton;

    Fragment currentFragment;

    /**
     * Removes any previous fragment, then replaces fl_content with the new one. An unknown type
     * creates nothing, so on a first call no fragment is added but the PGM title is still shown.
     * commitAllowingStateLoss avoids an exception if the state was already saved, at the cost of
     * possibly losing this transaction.
     */
    private void switchFragment(Bundle savedInstanceState, int type) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.remove(currentFragment);
        }

        if (type == 1) {
            currentFragment = new SecurityFragment();
            currentFragment.setArguments(savedInstanceState);
        } else if (type == 2) {
            currentFragment = new PGMFragment();
            currentFragment.setArguments(savedInstanceState);
        }
        
        if (currentFragment != null) {
            ft.replace(ResourceIds.fl_content, currentFragment);
            ft.commitAllowingStateLoss();
        }

        setTitleForType(type);
    }

    private void initTitleBar() {
        titleText = (TextView) findViewById(ResourceIds.svc_title_txt);
        backButton = (ImageView) findViewById(ResourceIds.svc_left_img);
        backButton.setBackgroundResource(DrawableRes2.navigation_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Any type other than 1 gets the PGM title; this needs titleText from initTitleBar.
     */
    private void setTitleForType(int type) {
        TextView titleTextView = titleText;
        if (type == 1) {
            titleTextView.setText(StringRes2.security_title);
        } else {
            titleTextView.setText(StringRes2.pgm_title);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent, the screen closes before any fragment is added.
        if (intent == null) {
            finish();
            return;
        }
        // A missing integer_param defaults to 1, the security view, and a missing bundle gives the
        // fragment null arguments.
        switchFragment(intent.getBundleExtra("seria_param"), intent.getIntExtra("integer_param", 1));
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_wired_common);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
