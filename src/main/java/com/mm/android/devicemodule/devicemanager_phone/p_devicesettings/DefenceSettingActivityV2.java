/*
 * Hosts either the defence-setting fragment or the siren and white-light fragment in
 * fragment_container. The intent's "pageType" selects the layout: 0 shows the tab row with defence
 * first and lets the tabs switch; 1 shows only defence, and any other value shows only siren and
 * light, each under a fixed title. Every fragment is created from one shared arguments bundle,
 * which holds the intent extras plus "mDevice" and "mChannelNum".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DefenceSettingActivityV2 extends BaseMvpActivity {

    private View backView;

    Bundle arguments;

    ImageView backButton;
    private View defenceTabView;
    private TextView defenceTabText;
    private View defenceTabIndicator;
    private View sirenTabView;
    private TextView sirenTabText;
    private View sirenTabIndicator;
    private Fragment currentFragment;

    private RelativeLayout firstTabLayout;
    private RelativeLayout secondTabLayout;

    private TextView titleView;

    private Device device;
    private int channelNum;
    /**
     * Replaced in initData by the intent's "pageType".
     */
    private int pageType = 0;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_defence_setting_v2);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        firstTabLayout = (RelativeLayout) findViewById(ResourceIds.first_tab_layout);
        secondTabLayout = (RelativeLayout) findViewById(ResourceIds.second_tab_layout);

        defenceTabView = findViewById(ResourceIds.defence_tab);
        defenceTabView.setOnClickListener(tabClickListener);

        sirenTabView = findViewById(ResourceIds.siren_tab);
        sirenTabView.setOnClickListener(tabClickListener);

        backView = findViewById(ResourceIds.title_left_layout);
        backView.setOnClickListener(tabClickListener);
        backButton = (ImageView) findViewById(ResourceIds.title_left_image);
        backButton.setBackgroundResource(DrawableRes2.defence_title_back_icon);
        backButton.setOnClickListener(tabClickListener);

        titleView = (TextView) findViewById(ResourceIds.title_center_text);
        defenceTabText = (TextView) findViewById(ResourceIds.defence_tab_text);
        defenceTabIndicator = findViewById(ResourceIds.defence_tab_indicator);
        sirenTabText = (TextView) findViewById(ResourceIds.siren_tab_text);
        sirenTabIndicator = findViewById(ResourceIds.siren_tab_indicator);
    }

    @Override
    protected void initData() {
        // The "pageType" and "channelNum" extras must be present; a missing one is unboxed from
        // null and throws.
        pageType = (Integer) getIntent().getSerializableExtra("pageType");
        device = (Device) this.getIntent().getSerializableExtra("device");
        channelNum = (Integer) this.getIntent().getSerializableExtra("channelNum");
        // Every fragment created from here on or by a tab tap gets this same bundle.
        arguments = getIntent().getExtras();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable("mDevice", device);
        arguments.putSerializable("mChannelNum", channelNum);
        // Only pageType 0 uses the tab layout; every other value uses the second layout with a
        // title.
        if (pageType == 0) {
            currentFragment = DefenceSettingFragment.newInstance(arguments);
            secondTabLayout.setVisibility(View.GONE);
            firstTabLayout.setVisibility(View.VISIBLE);
        } else {
            if (pageType == 1) {
                currentFragment = DefenceSettingFragment.newInstance(arguments);
            } else {
                currentFragment = SirenAndWhiteLightFragment.newInstance(arguments);
            }
            firstTabLayout.setVisibility(View.GONE);
            secondTabLayout.setVisibility(View.VISIBLE);
            updateTitle(pageType);

        }

        switchFragment(currentFragment);
    }

    /**
     * 1 gives the defence title; every other value gives the siren and light title.
     */
    private void updateTitle(int pageType) {
        if (pageType == 1) {
            titleView.setText(getResources().getString(StringRes2.defence_setting_title));
        } else {
            titleView.setText(getResources().getString(StringRes2.siren_light_setting_title));
        }
    }

    /**
     * The back layout and back image both close the screen. A tab tap recolors the two texts and
     * indicators and always builds a new fragment, even when that tab is already shown; other
     * views are ignored.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (backView == view || backButton == view) {
                finish();
                return;
            }
            if (defenceTabView == view) {
                defenceTabText.setTextColor(getResources().getColor(ColorRes2.tab_text_selected));
                defenceTabIndicator.setBackgroundColor(getResources().getColor(ColorRes2.tab_indicator));
                defenceTabIndicator.setVisibility(View.VISIBLE);
                sirenTabIndicator.setVisibility(View.GONE);
                sirenTabText.setTextColor(getResources().getColor(ColorRes2.tab_text_normal));
                currentFragment = DefenceSettingFragment.newInstance(arguments);
            } else if (sirenTabView == view) {
                sirenTabText.setTextColor(getResources().getColor(ColorRes2.tab_text_selected));
                sirenTabIndicator.setBackgroundColor(getResources().getColor(ColorRes2.tab_indicator));
                sirenTabIndicator.setVisibility(View.VISIBLE);
                defenceTabIndicator.setVisibility(View.GONE);
                defenceTabText.setTextColor(getResources().getColor(ColorRes2.tab_text_normal));
                currentFragment = SirenAndWhiteLightFragment.newInstance(arguments);
            } else {
                return;
            }
            switchFragment(currentFragment);
        }
    };

    /**
     * A null fragment does nothing. The fragments passed in here are newly created, so they go
     * through replace, which drops the one shown before. commitAllowingStateLoss lets the commit
     * run after the state has been saved without throwing.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.replace(ResourceIds.fragment_container, fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
