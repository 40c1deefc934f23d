/*
 * Hosts a door-access device screen with a title bar and two tabs, showing either a door list
 * fragment or an open-door record fragment in one container. onCreate inflates the layout, finds
 * the tab bar and title bar, then reads the device from the intent, sets up the title and opens
 * the door tab. Both fragments are built lazily from the cloud device and then kept, so switching
 * tabs hides one and shows or adds the other instead of recreating it. Event bus messages close
 * the screen when the device is deleted and update the title's upgrade red point.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StatusBarUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

@Route(path = "/DeviceModule/activity/AscHomeActivity")
public class ASCHomeActivity extends BaseActivity {

    /**
     * Root view that is padded by the status bar height, because the activity draws under a
     * translucent status bar.
     */
    private RelativeLayout rootLayout;
    private CommonTitle titleBar;
    /**
     * Both device fields stay null when the intent has no extras or lacks the AppConstant.DEVICE
     * key; cloudDevice is then passed to the fragment factories as null.
     */
    private Device device;
    private DeviceEntity cloudDevice;
    /**
     * Each fragment is created on its first selection and reused afterwards; currentFragment is
     * the one last shown in the container.
     */
    private ASCDoorFragment doorFragment;
    private ASCOpenDoorRecordFragment openRecordFragment;
    private Fragment currentFragment;
    private TabLayout tabLayout;

    /**
     * Maps tab number 1 to the door fragment and 2 to the record fragment; any other number
     * returns without changing the view. A reused fragment is asked to reload (refreshList or
     * startRefresh) before it is shown again, so returning to a tab shows fresh data.
     */
    private void showTabFragment(final int tab) {
        BaseMvpFragment newFragment = null;
        switch (tab) {
            case 1:
                if (doorFragment == null) {
                    doorFragment = ASCDoorFragment.Companion.newInstance(cloudDevice);
                } else {
                    doorFragment.refreshList();
                }
                newFragment = doorFragment;
                break;
            case 2:
                if (openRecordFragment == null) {
                    openRecordFragment = ASCOpenDoorRecordFragment.Companion.newInstance(cloudDevice);
                } else {
                    openRecordFragment.startRefresh();
                }
                newFragment = openRecordFragment;
                break;
            default:
                return;
        }
        switchFragment(newFragment);
    }

    private void switchFragment(Fragment newFragment) {
        // Skips the transaction only when a fragment of the same class, compared by name
        // case-insensitively, is already visible and the new fragment has no arguments.
        if ((currentFragment != null && currentFragment.getClass().getName().equalsIgnoreCase(newFragment.getClass().getName()))
                && currentFragment.isVisible()
                && newFragment.getArguments() == null) {
            return;
        }
        FragmentTransaction fragmentTransaction;
        // A fragment that is already added is only shown again, which keeps its views and state; a
        // new one is added to the fragment container. In both cases the previous fragment is
        // hidden, not removed.
        if (newFragment.isAdded()) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.show(newFragment);
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(ResourceIds.fragment_container, newFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of this change not being restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Recorded after the commit so that the next switch hides this fragment.
        currentFragment = newFragment;
    }

    /**
     * Must run after initView, because initTitle and the upgrade dialog use titleBar, which
     * initView assigns.
     */
    private void initData() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppConstant.DEVICE)) {
            device = (Device) getIntent().getExtras().getSerializable(AppConstant.DEVICE);
            cloudDevice = device.getCloudDevice();
        }

        initTitle();
        showTabFragment(1);
        // Hands the title's right red point view to the compatible provider so it can reflect
        // whether the device has an upgrade pending.
        ProviderManager.getDMSSDeviceCompatibleProvider().handleUpgradeDeviceDialog(this, device, titleBar.getTitleRightRedPointView());
    }

    private void initLayout() {
        setContentView(ResourceIds2.activity_asc_home);
        StatusBarUtils.setActivityTranslucent(this);
        rootLayout = findViewById(ResourceIds.root_layout);
        rootLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    }

    private void initTitle() {

        // Sets the back icon, the right icon and a default title text; the device name replaces
        // the default title further down when it is present.
        titleBar.initView(DrawableRes2.icon_title_back, DrawableRes2.icon_title_right_initial, StringRes2.asc_home_title);
        titleBar.setIconRight(DrawableRes2.icon_title_right);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Index 0 is the left back button and index 2 the right icon; other indices are
                // ignored.
                if (i == 0) {
                    finish();
                } else if (i == 2) {
                    String menu = "/DeviceModule/activity/ DeviceFunctionCombineActivity";
                    // The V2 detail route is used only when the cloud device reports support for
                    // it; otherwise the older route is kept.
                    if (device != null && device.getCloudDevice() != null && device.getCloudDevice().supportDeviceDetailPageV2()) {
                        menu = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2";
                    }
                    ARouter.getInstance().build(menu).withSerializable(AppConstant.DEVICE, device).navigation();
                }
            }
        });
        titleBar.setTextColorCenter(ColorRes2.title_text_color);
        if (cloudDevice != null && StringUtils.notNullNorEmpty(cloudDevice.getDeviceName())) {
            titleBar.setTitleTextCenter(cloudDevice.getDeviceName());
        }
    }

    private void initView() {
        tabLayout = findViewById(ResourceIds.tab_layout);
        //添加标题
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(StringRes2.tab_door)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(StringRes2.tab_open_record)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are identified by comparing their text with the string resources,
                // case-insensitively, so a changed tab label must stay in step with these checks.
                if (getResources().getString(StringRes2.tab_door).equalsIgnoreCase(tab.getText().toString())) {
                    showTabFragment(1);
                } else if (getResources().getString(StringRes2.tab_open_record).equalsIgnoreCase(tab.getText().toString())) {
                    showTabFragment(2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Assigned here, after the tabs are set up, but before initData uses it.
        titleBar = findViewById(ResourceIds.title_bar);

    }

    @Override
    protected boolean initImmerse() {
        // Returns false so the base class does not apply its own immersive setup; ImmersionBar is
        // configured at the end of onCreate instead.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before views are found, and the views must be found
        // before data fills them.
        initLayout();
        initView();
        initData();
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(ColorRes2.immersion_bar_color).statusBarDarkFont(false).init();

    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String eventCode = event.getCode();
            // A device deleted elsewhere closes this screen.
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(eventCode)) {
                finish();
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            String eventCode = event.getCode();
            // Upgrade results carry the serial under "devSN" and the outcome under
            // "device_upgrade_success".
            if ("cloud_upgrade_success_event".equalsIgnoreCase(eventCode)) {
                BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String sn = bundle.getString("devSN");
                boolean upgradeSuccess = bundle.getBoolean("device_upgrade_success");
                LogUtil.i("blue", "ASCHomeActivity upgrade sn = " + sn + ", upgradeSuccess = " + upgradeSuccess);
                // Only events for this device's serial, matched case-insensitively, change the red
                // point; it is hidden when the upgrade succeeded and shown otherwise.
                if (cloudDevice != null && sn != null && sn.equalsIgnoreCase(cloudDevice.getSN())) {
                    titleBar.setTitleRightRedPointVisible(!upgradeSuccess);
                }
            }
        }
    }
}
