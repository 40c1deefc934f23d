/*
 * Lists the Wi-Fi networks a device can see and lets the user pick one for it, acting as the
 * WifiView that a WifiConfigPresenter drives. initData creates the adapter and hands the launch
 * intent to the presenter. After that, presenter callbacks switch between the list, state, error
 * and empty layouts and fill the list or the current-network row. Picking an open network goes
 * straight to the presenter; any other opens DeviceWifiPwdActivity with request 303, and request
 * 99 opens DeviceWifiPwdWaitActivity. Results from those screens, and back navigation, become this
 * screen's own result before it finishes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ability.WifiPresenter;
import ability.WifiView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.WifiConfigPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.WifiListAdapter;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * T is only ever filled by the WifiConfigPresenter built in initPresenter, and every presenter
 * method call here casts mPresenter back to WifiPresenter.
 */
public class DeviceWifiConfigListActivity<T extends WifiPresenter>
        extends BaseMvpActivity<T>
        implements WifiView, View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView     mAddDeviceText;
    private View         mStateOneLayout;
    private View         mConnectingLayout;
    private View         mErrorLayout;
    private View         mEmptyLayout;
    private View         mWifiListContainer;
    private ImageView    mWifiToolButton;
    private TextView     mCurrentSsidLabel;
    private ImageView    mConnectedIcon;
    private ImageView    mSignalStrengthIcon;
    private ListView     mWifiListView;
    private WifiListAdapter mWifiAdapter;
    private TextView     mCurrentSsidText;
    private View         mCurrentSsidContainer;
    private ImageView    mWifiBandIcon;
    /**
     * Bound to the wifi_switch_text view; its right-icon selection stands for the Wi-Fi switch
     * state and drives whether the list container and the refresh icon are shown.
     */
    private DHBasicTextView mSelectAllText;
    private ImageView    mRightActionIcon;
    /**
     * Null-checked at each use, so if the layout lacks busy_overlay the first scan shows no busy
     * indicator at all.
     */
    private LinearLayout mBusyOverlay;
    // The first scan shows the overlay; scans started by the user show the loading dialog.
    private boolean      mInitialLoad = true;

    private void showOverlay() {
        if (mBusyOverlay != null) {
            mBusyOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWifiScanning() {
        if (mInitialLoad) {
            showOverlay();
        } else {
            showLoading();
        }
    }

    @Override
    public void showWifiList(List<WifiInfo> list) {
        mWifiAdapter.setData(list);
        mWifiListView.setAdapter(mWifiAdapter);
    }

    /**
     * Each code from 0 to 4 selects one state, and any other code returns without touching a view.
     * Codes 0 to 3 end by hiding one more view after the branch: the empty layout for 0 to 2 and
     * the switch row for 3.
     */
    @Override
    public void showWifiError(int code) {
        View view;
        // Code 0 is the only one that shows the list container; it also hides the current-network
        // row, which codes 1 to 4 leave as it was.
        if (code == 0) {
            mWifiListContainer.setVisibility(View.VISIBLE);
            mCurrentSsidContainer.setVisibility(View.GONE);
            mCurrentSsidText.setVisibility(View.GONE);
            mStateOneLayout.setVisibility(View.GONE);
            mConnectingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
            view = mEmptyLayout;
        } else if (code == 1) {
            mWifiListContainer.setVisibility(View.GONE);
            mStateOneLayout.setVisibility(View.VISIBLE);
            mConnectingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
            view = mEmptyLayout;
        } else if (code == 2) {
            mWifiListContainer.setVisibility(View.GONE);
            mStateOneLayout.setVisibility(View.GONE);
            mConnectingLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            view = mEmptyLayout;
        } else if (code == 3) {
            mWifiListContainer.setVisibility(View.GONE);
            mStateOneLayout.setVisibility(View.GONE);
            mConnectingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            // The add-device link shows when there is no device or the device lacks TCM ability,
            // and is hidden otherwise.
            if (((WifiPresenter) mPresenter).getWifiDevice() == null
                    || !((WifiPresenter) mPresenter).getWifiDevice().hasTCMAbility()) {
                mAddDeviceText.setVisibility(View.VISIBLE);
            } else {
                mAddDeviceText.setVisibility(View.GONE);
            }
            mEmptyLayout.setVisibility(View.GONE);
            view = mSelectAllText;
        } else {
            // Code 4 shows only the empty layout. The return also skips the shared hide at the
            // end, so any unknown code changes nothing.
            if (code == 4) {
                mWifiListContainer.setVisibility(View.GONE);
                mStateOneLayout.setVisibility(View.GONE);
                mConnectingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Returns result 302 with the given info to the caller and closes; the request-99 branch of
     * onActivityResult also ends here.
     */
    @Override
    public void showCurWifi(CurWifiInfo curWifiInfo) {
        Intent intent = new Intent();
        intent.putExtra("curWifiInfo", curWifiInfo);
        setResult(302, intent);
        finish();
    }

    @Override
    public void setWifiSwitch(boolean enabled) {
        // Either way the switch row is hidden; enabled asks the presenter to connect, disabled
        // starts a scan.
        if (enabled) {
            ((WifiPresenter) mPresenter).connectWifi();
        } else {
            ((WifiPresenter) mPresenter).scanWifi(this);
        }
        mSelectAllText.setVisibility(View.GONE);
    }

    @Override
    public void showWifiPassword(String ssid, boolean linkEnable, int signal) {
        // An empty SSID hides the current-network row and leaves the label and icons as they were.
        if (ssid.isEmpty()) {
            mCurrentSsidText.setVisibility(View.GONE);
            mCurrentSsidContainer.setVisibility(View.GONE);
            return;
        }
        mCurrentSsidText.setVisibility(View.VISIBLE);
        mCurrentSsidContainer.setVisibility(View.VISIBLE);
        mCurrentSsidLabel.setText(ssid);
        mConnectedIcon.setVisibility(View.VISIBLE);
        // Levels 0 to 5 pick a signal icon; any other level leaves the icon unchanged.
        if (signal == 5) {
            mSignalStrengthIcon.setImageResource(DrawableRes2.wifi_signal_excellent);
        } else if (signal != 3 && signal != 4) {
            if (signal == 2) {
                mSignalStrengthIcon.setImageResource(DrawableRes2.wifi_signal_fair);
            } else if (signal == 1) {
                mSignalStrengthIcon.setImageResource(DrawableRes2.wifi_signal_weak);
            } else if (signal == 0) {
                mSignalStrengthIcon.setImageResource(DrawableRes2.wifi_signal_none);
            }
        } else {
            // Levels 3 and 4 share this icon: signal 4 fails the test for 5, fails the inner test
            // for neither 3 nor 4, and lands here.
            mSignalStrengthIcon.setImageResource(DrawableRes2.wifi_signal_good);
        }
    }

    @Override
    public void hideWifiScanning() {
        // Undoes both branches of showWifiScanning, since it cannot tell whether the dialog or the
        // overlay was used.
        hideLoading();
        if (mBusyOverlay != null) {
            mBusyOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setConnectButton(boolean connected) {
        // The selection is written first and then read back, so the visibility below follows the
        // view's stored state.
        mSelectAllText.setRightIvSelect(connected);
        if (mSelectAllText.getRightIvSelect()) {
            // When switched on with an empty list, a scan is started instead of showing an empty
            // container; the refresh icon is shown only while the switch is on.
            if (mWifiAdapter.getData().size() == 0) {
                ((WifiPresenter) mPresenter).scanWifi(this);
            } else {
                mWifiListContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mWifiListContainer.setVisibility(View.GONE);
        }
        mRightActionIcon.setVisibility(mSelectAllText.getRightIvSelect() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by the back arrow and the system back key, so backing out returns result 305 with the
     * presenter's current network.
     */
    public void finishWithCurrentWifi() {
        Intent intent = new Intent();
        intent.putExtra("curWifiInfo", ((WifiPresenter) mPresenter).getCurWifi());
        setResult(305, intent);
        finish();
    }

    @Override
    protected void initData() {
        // Built before dispatchIntentData so that showWifiList and setConnectButton, which
        // dereference it, have an adapter from then on.
        mWifiAdapter = new WifiListAdapter(this, ResourceIds2.wifi_list_item);
        ((WifiPresenter) mPresenter).dispatchIntentData(getIntent());
        // The tool button is made visible only here, and only for a device with the WIFITOOL
        // ability for which isPaasDevice is true; onClick repeats the same test.
        if (((WifiPresenter) mPresenter).getWifiDevice() != null
                && ((WifiPresenter) mPresenter).getWifiDevice().hasAbility("WIFITOOL")
                && ((WifiPresenter) mPresenter).getWifiDevice().isPaasDevice()) {
            mWifiToolButton.setVisibility(View.VISIBLE);
        }
        // The band icon is set only when the presenter holds a device after dispatchIntentData.
        if (((WifiPresenter) mPresenter).getWifiDevice() != null) {
            mWifiBandIcon.setImageResource(
                    ((WifiPresenter) mPresenter).getWifiDevice().support5GWiFi()
                            ? DrawableRes2.wifi_band_5g : DrawableRes2.wifi_band_24g);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_wifi_config_list);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: whatever T is, this screen runs a WifiConfigPresenter.
        mPresenter = (T) new WifiConfigPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ImageView backButton = (ImageView) findViewById(ResourceIds.title_left);
        backButton.setBackgroundResource(DrawableRes2.back_icon);
        backButton.setOnClickListener(this);
        // The title's right slot becomes the refresh button, set 26dp from the end after
        // conversion to pixels; setWifiEnabledState and setConnectButton hide it while Wi-Fi is
        // off.
        mRightActionIcon = (ImageView) findViewById(ResourceIds.title_right);
        mRightActionIcon.setVisibility(View.VISIBLE);
        mRightActionIcon.setBackground(null);
        mRightActionIcon.setImageResource(DrawableRes2.refresh_icon);
        ((ViewGroup.MarginLayoutParams) mRightActionIcon.getLayoutParams())
                .setMarginEnd(UIUtils.dip2px(this, 26.0f));
        mRightActionIcon.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(ResourceIds.title_center);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setText(StringRes2.wifi_config_title);
        titleText.setTextSize(18.0f);
        titleText.setTextColor(ContextCompat.getColor(this, ColorRes2.title_text_color));
        mAddDeviceText = (TextView) findViewById(ResourceIds.add_device_text);
        mAddDeviceText.getPaint().setFlags(8);
        mAddDeviceText.setOnClickListener(this);
        mStateOneLayout = findViewById(ResourceIds.state_one_layout);
        mConnectingLayout = findViewById(ResourceIds.connecting_layout);
        mErrorLayout = findViewById(ResourceIds.error_layout);
        mWifiListContainer = findViewById(ResourceIds.wifi_list_container);
        mCurrentSsidLabel = (TextView) findViewById(ResourceIds.current_ssid_label);
        mCurrentSsidLabel.setOnClickListener(this);
        mConnectedIcon = (ImageView) findViewById(ResourceIds.connected_icon);
        mSignalStrengthIcon = (ImageView) findViewById(ResourceIds.signal_strength_icon);
        mWifiListView = (ListView) findViewById(ResourceIds.wifi_list_view);
        mWifiListView.setOnItemClickListener(this);
        mCurrentSsidText = (TextView) findViewById(ResourceIds.current_ssid_text);
        mCurrentSsidContainer = findViewById(ResourceIds.current_ssid_container);
        mEmptyLayout = findViewById(ResourceIds.empty_layout);
        mWifiToolButton = (ImageView) findViewById(ResourceIds.wifi_tool_button);
        mWifiToolButton.setOnClickListener(this);
        mSelectAllText = (DHBasicTextView) findViewById(ResourceIds.wifi_switch_text);
        // Asks the presenter for the opposite of the current selection. Within this class the
        // selection itself is changed only by setConnectButton and setWifiEnabledState.
        mSelectAllText.setRightIconClickListener(new DHBasicTextView.OnRightIconClickListener() {
            @Override
            public void onRightIconClick(View v) {
                ((WifiPresenter) mPresenter).setWifiEnabled(
                        !mSelectAllText.getRightIvSelect());
            }
        });
        mWifiBandIcon = (ImageView) findViewById(ResourceIds.wifi_band_icon);
        mBusyOverlay = (LinearLayout) findViewById(ResourceIds.busy_overlay);
    }

    /**
     * Opens the waiting screen with request 99; the 99/308 branch of onActivityResult turns its
     * success into a result for this screen's caller.
     */
    @Override
    public void showWifiCredentials(String ssid, String sn) {
        Intent intent = new Intent();
        intent.putExtra("targetSSID", ssid);
        intent.putExtra("deviceSN", sn);
        intent.setClass(this, DeviceWifiPwdWaitActivity.class);
        goToActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 301 from the add-device route, opened with request 300, is passed on unchanged
        // and closes this screen.
        if (requestCode == 300 && resultCode == 301) {
            setResult(301);
            finish();
        } else if (requestCode == 303 && resultCode == 302) {
            // Result 302 from the password screen, opened with request 303, is forwarded only when
            // it carries data.
            if (data != null) {
                setResult(302, data);
                // For device type 11 the screen stays open: the returned network is saved and
                // shown in the current-network row, with its intensity as the signal level. Other
                // types close at once with the forwarded result.
                if (((WifiPresenter) mPresenter).getWifiDevice().getDeviceType() == 11) {
                    CurWifiInfo curWifiInfo = (CurWifiInfo) data.getSerializableExtra("curWifiInfo");
                    if (curWifiInfo != null) {
                        ((WifiPresenter) mPresenter).saveWifiInfo(curWifiInfo);
                        showWifiPassword(curWifiInfo.getSSID(), true, curWifiInfo.getIntensity());
                    }
                } else {
                    finish();
                }
            }
        } else if (requestCode == 99 && resultCode == 308) {
            // Builds the result from the presenter's getWifiInfo, marked link-enabled, and returns
            // it through showCurWifi as result 302.
            CurWifiInfo curWifiInfo = new CurWifiInfo();
            curWifiInfo.setLinkEnable(true);
            curWifiInfo.setSSID(((WifiPresenter) mPresenter).getWifiInfo().getSSID());
            curWifiInfo.setIntensity(((WifiPresenter) mPresenter).getWifiInfo().getIntensity());
            showCurWifi(curWifiInfo);
        }
        // super runs after every branch, including those that already called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finishWithCurrentWifi();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds.title_left) {
            finishWithCurrentWifi();
        } else if (viewId == ResourceIds.title_right
                || viewId == ResourceIds.title_right_text) {
            // A tap while the first-scan overlay is showing is ignored, so a second scan cannot
            // start on top of it.
            if (mBusyOverlay != null && mBusyOverlay.getVisibility() == View.VISIBLE) {
                return;
            }
            // Cleared before scanning, so this scan and every later one use the loading dialog;
            // nothing sets the flag back to true.
            mInitialLoad = false;
            ((WifiPresenter) mPresenter).scanWifi(this);
        } else if (viewId == ResourceIds.add_device_text) {
            // Request 300 pairs with the 300/301 branch of onActivityResult.
            ARouter.getInstance()
                    .build("/deviceaddmodule/activity/AddDeviceActivity")
                    .withInt("addWay", 104)
                    .withSerializable("deviceEntity", ((WifiPresenter) mPresenter).getWifiDevice())
                    .navigation(this, 300);
        } else if (viewId == ResourceIds.wifi_tool_button
                || viewId == ResourceIds.current_ssid_label) {
            // The current-SSID label shares this handler, so tapping it opens the Wi-Fi info
            // screen only under the same WIFITOOL and isPaasDevice test that shows the tool
            // button.
            if (mPresenter != null && ((WifiPresenter) mPresenter).getWifiDevice() != null
                    && ((WifiPresenter) mPresenter).getWifiDevice().hasAbility("WIFITOOL")
                    && ((WifiPresenter) mPresenter).getWifiDevice().isPaasDevice()) {
                ARouter.getInstance()
                        .build("/DeviceModule/activity/DeviceWiFiInfoActivity")
                        .withSerializable("device", ((WifiPresenter) mPresenter).getWifiDevice())
                        .navigation();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WifiInfo wifiInfo = mWifiAdapter.getItem(position);
        // Auth is compared with OPEN ignoring case, so a network without a password goes straight
        // to selectWifi; a null auth falls into the password branch.
        if ("OPEN".equalsIgnoreCase(wifiInfo.getAuth())) {
            ((WifiPresenter) mPresenter).selectWifi(wifiInfo);
        } else {
            Intent intent = new Intent(this, DeviceWifiPwdActivity.class);
            intent.putExtra("wifiInfo", wifiInfo);
            intent.putExtra("deviceEntity", ((WifiPresenter) mPresenter).getWifiDevice());
            // Request 303 pairs with the 303/302 branch of onActivityResult.
            startActivityForResult(intent, 303);
        }
    }

    /**
     * Unlike setConnectButton, this only shows the switch row and mirrors the state on the switch
     * and the refresh icon; it neither scans nor touches the list container.
     */
    @Override
    public void setWifiEnabledState(boolean isEnabled) {
        mSelectAllText.setVisibility(View.VISIBLE);
        mSelectAllText.setRightIvSelect(isEnabled);
        if (isEnabled) {
            mRightActionIcon.setVisibility(View.VISIBLE);
        } else {
            mRightActionIcon.setVisibility(View.GONE);
        }
    }
}
