/*
 * Waits on a device-login countdown and routes the user once the presenter reports network info.
 * initData starts the presenter's countdown, and the presenter calls back through
 * NetInfoCheckView. showNetInfo opens the initial-password screen, dismissNetInfo either ends the
 * add flow or opens device detail depending on the add way, and refreshNetInfo closes the
 * back-confirm dialog if it is showing. Navigation callbacks act only while the fragment is
 * visible, and isNetInfoValid reports that same visibility. The back icon asks for confirmation
 * before leaving the activity or returning to scanning.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import app.mvp.CountdownPresenter;
import app.mvp.NetInfoCheckView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.session.DeviceRepository;

import org.greenrobot.eventbus.EventBus;

import app.event.ActionEvent;

import app.devicesetup2.DeviceLoginPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.AccessDevicePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;

public class SmartConfigStep3Fragment<T extends CountdownPresenter> extends BaseMvpFragment<T> implements NetInfoCheckView, View.OnClickListener {


    /**
     * Holds only the back-to-scan dialog from onClick; the exit dialog for add way 104 is never
     * stored here, so refreshNetInfo cannot dismiss it.
     */
    private CommonAlertDialog alertDialog;

    public static Fragment newInstance() {
        return new SmartConfigStep3Fragment();
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public boolean isNetInfoValid() {
        return isVisible();
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX2 deviceNetInfo) {
        if (isVisible()) {
            // Passes the device's net info to the initial-password screen; if the fragment is not
            // visible, the call is dropped.
            FragmentNavigator.showInitPwd(this, deviceNetInfo);
        }
    }

    @Override
    public void refreshNetInfo() {
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void dismissNetInfo() {
        if (isVisible()) {
            // When the add way equals 104, the countdown is cancelled and a CHANGE_TO_ADD_FINISH
            // event is posted instead of opening device detail.
            if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                mPresenter.cancelCountdown();
                EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
            } else {
                FragmentNavigator.showDeviceDetail(this);
            }
        }
    }

    @Override
    protected void initData() {
        mPresenter.startCountdown();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceLoginPresenter(this);
    }

    @Override
    protected void initView(View view) {
        ImageView back_icon = (ImageView) view.findViewById(IdRes2.title_left);
        back_icon.setBackgroundResource(DrawableRes2.back_icon);
        back_icon.setOnClickListener(this);
        TextView titleTV = (TextView) view.findViewById(IdRes2.title_center);
        titleTV.setText(StringResourceIds.smart_config_title);
        ImageView topLeftIv = (ImageView) view.findViewById(IdRes2.title_right);
        topLeftIv.setVisibility(View.VISIBLE);
        topLeftIv.setOnClickListener(this);
        topLeftIv.setBackgroundResource(DrawableRes2.menu_icon);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            // The confirm action depends on the add way: for 104 it finishes the activity, and
            // otherwise it pops back to the scan step. Cancel only closes the dialog in both
            // cases.
            if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(StringResourceIds.exit_confirm_message);
                builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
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
                builder.setMessage(StringResourceIds.back_to_scan_confirm_message);
                builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // Pops the back stack to the scan flag, which drops this step and the
                        // steps before it.
                        FragmentNavigator.popScanFlag(getFragmentManager());

                    }
                });
                builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                });
                alertDialog = builder.show();
            }
        } else if (id == IdRes2.title_right) {
            AccessDevicePopWindowKt.showAccessPopWindow(getActivity());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a fresh view on each call, with no cached root.
        return inflater.inflate(LayoutIds.smart_config_step3_layout, container, false);
    }
}
