/*
 * Shows the list of Wi-Fi networks during soft-AP device setup and sends the user's choice on to a
 * SoftApWlanPresenter. initPresenter creates the presenter and initView wires the title bar,
 * retry, empty-state and "other Wi-Fi" footer. initData stops any running scan. The SwitchView
 * methods then fill the list: refreshSwitch shows the empty state, and setSwitchChecked picks one
 * of two adapters. A tapped row's position goes to selectWlan, and showSwitchOn or showSwitchOff
 * opens the next step. Back can end the setup; if so, the soft-AP login handle kept in
 * DeviceRepository is logged out and reset to -1 first.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup2.SoftApWlanPresenter;
import app.mvp.WlanPresenter;
import app.mvp.SwitchView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.INetSDK;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.event.ActionEvent;
import app.session.DeviceRepository;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import device.adapter.WifiListAdapter;
import device.adapter.WlanAdapter;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

import devicepopup.DeviceTypePopWindowKt;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SoftAPStep5ShowWifiListFragment<T extends WlanPresenter> extends SoftAPBaseFragment<T> implements SwitchView, View.OnClickListener, AdapterView.OnItemClickListener {

    private WifiListAdapter wifiAdapter;
    private WlanAdapter altAdapter;
    private ListView listView;
    private View emptyView;

    public static Fragment newInstance() {
        return new SoftAPStep5ShowWifiListFragment<>();
    }

    @Override
    public void showSwitchOn() {
        SoftApNavigator.showStep6EditSsid(this);
    }

    @Override
    public void showSwitchOff() {
        // && binds tighter than ||, so this reads (saved login password AND type equals ALARM_BOX)
        // OR (type contains MODEL_ARC3000H). For example, an ARC3000H type with an empty login
        // password still opens the gate tip. The null checks keep contains from running on a
        // missing type.
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())
                && DeviceRepository.getAddDeviceInfo().getDeviceType() != null && DeviceRepository.ALARM_BOX.equals(DeviceRepository.getAddDeviceInfo().getDeviceType())
                || DeviceRepository.getAddDeviceInfo().getDeviceType() != null && DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARC3000H)) {
            SoftApNavigator.showStep6GateTip(this);
        } else {
            SoftApNavigator.showStep7ConfirmNet(this);
        }
    }


    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initData() {
        LogHelper.d("blue", "isVisible = " + this.isVisible(), null);
        // Scanning is stopped as soon as data is set up; in this class, only the refresh and retry
        // buttons call startWlanScan again.
        mPresenter.stopWlanScan();
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked; it is what lets the generic mPresenter field hold this
        // concrete presenter.
        mPresenter = (T) new SoftApWlanPresenter<>(this);
    }

    @Override
    protected void initView(View contentView) {

        View view = contentView.findViewById(IdRes2.wifiListTitleBar);
        TextView head = view.findViewById(IdRes2.titleBarTitle);
        head.setText(StringResourceIds.softApTitle);
        ImageView back = view.findViewById(IdRes2.titleBarLeft);
        back.setBackgroundResource(DrawableRes2.titleBack);
        back.setOnClickListener(this);
        ImageView help = view.findViewById(IdRes2.titleBarRight);
        help.setBackgroundResource(DrawableRes2.titleHelp);
        help.setVisibility(View.VISIBLE);
        help.setOnClickListener(this);
        // The refresh button starts hidden but is still wired, so its click branch runs only if
        // something makes it visible.
        ImageView refresh = view.findViewById(IdRes2.titleBarRight2);
        refresh.setVisibility(View.GONE);
        refresh.setBackgroundResource(DrawableRes2.titleRefresh);
        refresh.setOnClickListener(this);

        View retryView = contentView.findViewById(IdRes2.wifiListRetry);
        retryView.setOnClickListener(this);


        listView = (ListView) contentView.findViewById(IdRes2.wifiList);
        emptyView = contentView.findViewById(IdRes2.wifiListEmpty);
        TextView btEmpty = (TextView) contentView.findViewById(IdRes2.wifiListEmptyBack);
        btEmpty.setOnClickListener(this);

        // The inflated layout has no parent and is added as a footer, so the "other Wi-Fi" entry
        // scrolls after the last network row. Its own click listener handles taps instead of
        // onItemClick.
        LinearLayout header = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.wifiListFooter,null);

        View bandOtherWifi = header.findViewById(IdRes2.otherWifi);
        bandOtherWifi.setOnClickListener(this);
        listView.addFooterView(header);
    }

    @Override
    public void refreshSwitch() {
        // Empty state: the list is hidden and the empty view with its back button is shown
        // instead.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
    @Override
    public void setSwitchChecked(boolean isCheck) {
        // Visibility is switched before the activity check, so when the fragment is detached the
        // list shows with its previous adapter or none.
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        // false lists access points through WifiListAdapter, and true lists WLAN entries through
        // WlanAdapter. Both use the same item listener, so selectWlan receives an index into
        // whichever list was set last.
        if (!isCheck) {
            wifiAdapter = new WifiListAdapter(getActivity());
            wifiAdapter.setAccessPoints(mPresenter.getAccessPoint());
            listView.setAdapter(wifiAdapter);
            listView.setOnItemClickListener(this);
        } else {
            altAdapter = new WlanAdapter(getContext());
            altAdapter.setWlanList(mPresenter.getWlanList());
            listView.setAdapter(altAdapter);
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any branch runs.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == IdRes2.titleBarLeft)  {
            // With WLAN enabled, leaving needs a confirm dialog. Otherwise the back stack pops
            // straight to step 3 with no dialog.
            if (mPresenter.isWlanEnabled()) {
                // Add way 104 confirms with the "exit add" text and finishes the whole activity.
                // Any other way confirms with the "exit config" text and only pops to the scan
                // entry of the back stack.
                if(DeviceRepository.getAddDeviceInfo().getAddWay() == 104){

                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                    builder.setMessage(StringResourceIds.exitAddTip);
                    builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            long test1 = DeviceRepository.getAddDeviceInfo().getSoftap_loginhandle();
                            LogHelper.d("blue", "Softap5 getSoftap_loginhandle = " + test1, null);
                            if(test1!=-1){ // 如果存在该长连接句柄,就注掉
                                INetSDK.Logout(test1);
                                LogHelper.d("blue", "Softap5 setSoftap_loginhandle = -1", null);
                                // Resetting to -1 means a later confirm on this or another screen
                                // finds no handle and does not call Logout a second time.
                                DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(-1);
                            }
                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {

                        }
                    });
                    builder.show();
                } else {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                    builder.setMessage(StringResourceIds.exitConfigTip);
                    builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            long test1 = DeviceRepository.getAddDeviceInfo().getSoftap_loginhandle();
                            LogHelper.d("blue", "Softap5 getSoftap_loginhandle = " + test1, null);
                            if(test1!=-1){ // 如果存在该长连接句柄,就注掉
                                INetSDK.Logout(test1);
                                LogHelper.d("blue", "Softap5 setSoftap_loginhandle = -1", null);
                                DeviceRepository.getAddDeviceInfo().setSoftap_loginhandle(-1);
                            }
                            FragmentNavigator.popScanFlag(getFragmentManager());

                        }
                    });
                    builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {

                        }
                    });
                    builder.show();
                }

            } else {
                SoftApNavigator.popStep3(getFragmentManager());
            }

        } else if (viewId == IdRes2.titleBarRight) {

            // The "net" ARC add way shows the OPTION29 pop-up. Every other case, including a null
            // activity, goes to the device-type pop-up.
            boolean arc = TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net");
            if (arc && getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            } else {
                DeviceTypePopWindowKt.showPopWindow(getActivity());
            }

        } else if (viewId == IdRes2.wifiListEmptyBack) {
            getFragmentManager().popBackStack();

        } else if (viewId == IdRes2.titleBarRight2) {
            mPresenter.startWlanScan();

        } else if (viewId == IdRes2.wifiListRetry) {
            // Retry restarts the scan and sets Step 4's static passwordErrorFlag, then pops back
            // to step 4. The flag is set first, so it is already true when step 4 is on top again.
            mPresenter.startWlanScan();
            SoftAPStep4WifiConfigFragment.passwordErrorFlag = true;
            FragmentNavigator.popSoftApStep4(getFragmentManager());

        } else if (viewId == IdRes2.otherWifi) {
            FragmentNavigator.showOtherWifi(this);
        }


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds.softApWifiList, container, false);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added, so a row's position equals its index in the adapter's data.
        mPresenter.selectWlan(position);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Only an ActionEvent whose code matches FINISH_AND_TO_SCAN, ignoring case, finishes the
        // activity. The subscription delivers it on the main thread.
        if(event instanceof ActionEvent) {
            if(ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

}
