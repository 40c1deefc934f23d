/*
 * Screen where the user turns cloud access and storage on or off before the device is joined to
 * Wi-Fi. Both checkboxes start selected and each tap toggles one; the confirm button sends the
 * device type and both states to the presenter's connectWifi. Results come back through
 * WifiScanView callbacks: hideRefreshing either disconnects and posts a close event when the add
 * way is 104, or opens device detail, while showWifiEmpty and showWifiNotSupported both open the
 * soft-AP Wi-Fi config step. In custom builds the cloud checkbox is hidden but stays selected, so
 * connectWifi still receives true for it.
 */
package com.mm.android.deviceaddphone.p_init;

import org.greenrobot.eventbus.EventBus;

import app.contract.WifiConnectPresenter;
import app.contract.WifiScanView;

import app.deviceadd.DeviceAddManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.devicesetup.CloudAccessPresenter;

import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.utils.UIUtils;

import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes2;
import app.res.ResourceIds;

import app.event.AboutEvent;

import app.adddetector.FragmentNavigator;
import app.adddetector.SoftApNavigator;

public class InitCloudAccessFragment<T extends WifiConnectPresenter> extends BaseMvpFragment<T> implements WifiScanView, View.OnClickListener {

    private ImageView cloudCheckbox;
    private ImageView storageCheckbox;
    private TextView confirmText;

    private void setupTitleBar(View view) {
        // 返回
        ImageView back = (ImageView) view.findViewById(IdRes2.titleLeft);
        // The back button is styled and wired but then hidden, so the title bar gives no way back
        // from this screen; the titleLeft branch in onClick only matters if the button is shown
        // again.
        back.setBackgroundResource(DrawableRes2.cloudAccessTitleBack);
        back.setOnClickListener(this);
        back.setVisibility(View.GONE);

        // 标题
        TextView title = (TextView) view.findViewById(IdRes2.titleCenter);
        title.setText(ResourceIds.cloudAccessTitle);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        // The cast requires the title's parent to be a LinearLayout, or a ClassCastException is
        // thrown here. The title width is fixed at 240 dp, converted to pixels for the current
        // activity.
        layoutParams.width = UIUtils.dip2px(getActivity(), 240.0F);
    }

    public static Fragment newInstance(String mac) {
        Fragment fragment = new InitCloudAccessFragment();
        Bundle bundle = new Bundle();
        // The MAC travels in the arguments bundle, which initData passes unchanged to the
        // presenter.
        bundle.putSerializable("mac", mac);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void hideRefreshing() {
        // With add way 104 the flow ends on this screen: the presenter disconnects and a close
        // AboutEvent is posted on the default EventBus for any subscriber. Every other add way
        // goes on to device detail.
        if (DeviceAddManager.getDeviceAddInfo().getAddWay() == 104) {
            mPresenter.disconnect();
            EventBus.getDefault().post(new AboutEvent(AboutEvent.TYPE_CLOSE));
        } else {
            FragmentNavigator.showDeviceDetail(this);
        }
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new CloudAccessPresenter<>(this, getActivity());
    }

    @Override
    protected void initData() {
        // The arguments are dispatched first, and then the confirm label is switched to the finish
        // text for add way 104, because that is the flow that hideRefreshing closes instead of
        // moving on.
        mPresenter.dispatchBundleData(getArguments());
        if (DeviceAddManager.getDeviceAddInfo().getAddWay() == 104) {
            confirmText.setText(ResourceIds.cloudAccessFinish);
        }
    }

    @Override
    protected void initView(View view) {
        setupTitleBar(view);
        cloudCheckbox = (ImageView) view.findViewById(IdRes2.cloudCheck);
        storageCheckbox = (ImageView) view.findViewById(IdRes2.storageCheck);
        confirmText = (TextView) view.findViewById(IdRes2.cloudAccessConfirm);

        cloudCheckbox.setOnClickListener(this);
        storageCheckbox.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        // Both options default to on; their state lives only in the views' selected flag, which is
        // read when confirm is pressed.
        cloudCheckbox.setSelected(true);
        storageCheckbox.setSelected(true);
        // In custom builds the cloud tip, label and checkbox are all hidden, but the checkbox
        // keeps the selected state set above.
        if (OEMMoudle.instance().isCustomVersion()) {
            view.findViewById(IdRes2.cloudTip).setVisibility(View.GONE);
            view.findViewById(IdRes2.cloudLabel).setVisibility(View.GONE);
            cloudCheckbox.setVisibility(View.GONE);
        } else {
            view.findViewById(IdRes2.cloudTip).setVisibility(View.VISIBLE);
            view.findViewById(IdRes2.cloudLabel).setVisibility(View.VISIBLE);
            cloudCheckbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWifiEmpty() {
        SoftApNavigator.showSoftApStep4WifiConfig(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.cloudCheck) {
            // Each tap flips the selected state, which the checkbox drawable is expected to show;
            // nothing is sent to the presenter until confirm.
            v.setSelected(!v.isSelected());

        } else if (id == IdRes2.storageCheck) {
            v.setSelected(!v.isSelected());

        } else if (id == IdRes2.cloudAccessConfirm) {
            // The current selected states are read at click time, so a hidden cloud checkbox
            // always sends true.
            mPresenter.connectWifi(DeviceAddManager.getDeviceAddInfo().getDeviceType(), cloudCheckbox.isSelected(), storageCheckbox.isSelected());

        } else if (id == IdRes2.titleLeft) {
            // The title back button is hidden, so this runs only if that button is made visible.
            mPresenter.close();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragmentInitCloudAccess, container, false);
        return view;
    }

    @Override
    public void showWifiNotSupported() {
        SoftApNavigator.showSoftApStep4WifiConfig(this);
    }
}
