/*
 * Shows a screen with a retry button, a back button and a more menu. Retry calls the presenter's
 * loadData. The more menu shows a pop window whose type is chosen from the device type held by
 * DeviceRepository. The ControlButtonsView callbacks navigate: enableButtons goes to device
 * detail, onPlayClick to soft-AP step 1, onStopClick to smart-config step 0 and onCaptureClick to
 * wired step 1. ActionEvents received through onMessageEvent trigger the same three navigation
 * callbacks.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.mvp.LoadPresenter;
import app.mvp.ControlButtonsView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.OnlineCheckPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;
import app.deviceadd.nav.WiredNavigator;

import app.event.ActionEvent;

public class OfflineTipFragment<T extends LoadPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, ControlButtonsView {

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view and the host activity, which is null if the
        // fragment is not yet attached.
        mPresenter = (T) new OnlineCheckPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        TextView titleName = rootView.findViewById(IdRes2.title_text);
        titleName.setText(StringResourceIds.add_device_title);

        ImageView backButton = rootView.findViewById(IdRes2.title_back);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setOnClickListener(this);

        ImageView menuButton = rootView.findViewById(IdRes2.title_more);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);
        menuButton.setBackgroundResource(DrawableRes2.title_more_icon);

        View reloadView = rootView.findViewById(IdRes2.offline_retry);
        reloadView.setOnClickListener(this);
    }

    public static Fragment newInstance() {
        return new OfflineTipFragment<>();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.title_back) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.title_more) {
            if (getActivity() == null) {
                return;
            }
            // The device type is read fresh on each tap, so it reflects the current add-device
            // info.
            String deviceModel = DeviceRepository.getAddDeviceInfo().getDeviceType();
            // The LOADING default is replaced by every branch below, including the final else.
            PopWindowFactory.PopWindowType popWindowType = PopWindowFactory.PopWindowType.LOADING;
            // Matching is by substring in the order written, and the first hit wins. A type
            // containing both an ARC3000H constant and a doorbell constant gets OPTION8. A null
            // type and an unmatched type both get OPTION7.
            if (deviceModel == null) {
                popWindowType = PopWindowFactory.PopWindowType.OPTION7;
            } else if (deviceModel.contains(DeviceRepository.MODEL_ARC3000H) || deviceModel.contains(DeviceRepository.MODEL_ARC3800H)) {
                popWindowType = PopWindowFactory.PopWindowType.OPTION8;
            } else if (deviceModel.contains(DeviceRepository.TYPE_L26) ||
                    deviceModel.contains(DeviceRepository.TYPE_C26) || deviceModel.contains(DeviceRepository.DOORBELL) ||
                    deviceModel.contains(DeviceRepository.BELL_RING) || deviceModel.contains(DeviceRepository.TYPE_DB11) ||
                    deviceModel.contains(DeviceRepository.TYPE_DS11) || deviceModel.contains(DeviceRepository.MODEL_IPC_C26E) ||
                    deviceModel.contains(DeviceRepository.MODEL_IPC_L26) || deviceModel.contains(DeviceRepository.MODEL_ADC2W)) {
                popWindowType = PopWindowFactory.PopWindowType.OPTION9;
            } else if (deviceModel.contains(DeviceRepository.MODEL_ARC5402)) {
                popWindowType = PopWindowFactory.PopWindowType.OPTION10;
            } else if (deviceModel.contains(DeviceRepository.MODEL_HY_SAV849HA_E) ||
                    deviceModel.contains(DeviceRepository.MODEL_HY_SAV849HAP_E) || deviceModel.contains(DeviceRepository.MODEL_HY_SAV849HAN_E)) {
                popWindowType = PopWindowFactory.PopWindowType.OPTION5;
            } else {
                popWindowType = PopWindowFactory.PopWindowType.OPTION7;
            }

            PopWindowFactory popWindowFactory = new PopWindowFactory();
            popWindowFactory.showPopWindow(getActivity(), popWindowType);
        } else if (id == IdRes2.offline_retry) {
            // Retry asks the presenter to load again. The outcome comes back through the
            // ControlButtonsView callbacks.
            mPresenter.loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_offline_tip, container, false);
    }

    @Override
    public void enableButtons() {
        // Moves on to the device detail screen, passing this fragment to the navigator.
        FragmentNavigator.showDeviceDetail(this);
    }

    @Override
    public void onPlayClick() {
        SoftApNavigator.showStep1Guide(getFragmentManager());
    }

    @Override
    public void onStopClick() {
        FragmentNavigator.showSmartConfigStep0(getFragmentManager());
    }

    @Override
    public void onCaptureClick() {
        WiredNavigator.showWiredStep1(getFragmentManager());
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Tags are compared ignoring case: wired goes to onCaptureClick, wireless to onStopClick
        // and AP to onPlayClick. Other events and tags are ignored.
        if (event instanceof ActionEvent) {
            String tag = event.getCode();
            if (ActionEvent.GO_TO_WIRED_ACTION.equalsIgnoreCase(tag)) {
                onCaptureClick();
            } else if (ActionEvent.GO_TO_WIRELESS_ACTION.equalsIgnoreCase(tag)) {
                onStopClick();
            } else if (ActionEvent.GO_TO_AP_ACTION.equalsIgnoreCase(tag)) {
                onPlayClick();
            }
        }
    }
}
