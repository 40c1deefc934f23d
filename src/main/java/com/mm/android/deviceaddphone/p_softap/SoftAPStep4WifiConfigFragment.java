/*
 * Drives the network-setup screen of the soft-AP flow; each state change shows exactly one of four
 * layouts: config, connecting, failed or waiting. resetToDefaultConfig returns to the config
 * layout, records network config type 0 in the shared add-device info and asks the WlanPresenter
 * to validate. The presenter answers through the ConfirmView callbacks, either moving to the step
 * 7 confirm screen or showing the failed layout with an error toast. The reset button offers other
 * choices: type 1 opens the wired config screen, and type 2 opens the cellular config screen after
 * SIM status is loaded through ARCCellularViewModel. Password errors pop back to step 3 and post
 * the event it listens for.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;
import app.devicehelper.ErrorMessageResolver;
import app.devicesetup2.WlanPresenter;
import app.event.ActionEvent;
import app.mvp.ConfirmView;
import app.mvp.ValidatePresenter;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.message.MessageCenterEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.deviceaddphone.viewmodel.ARCCellularViewModel;
import com.mm.android.deviceaddphone.viewmodel.CellularStatusRequestKt;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.ext.BottomDialogExtKt;
import devicepopup.DeviceTypePopWindowKt;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

public class SoftAPStep4WifiConfigFragment<T extends ValidatePresenter> extends SoftAPBaseFragment<T> implements ConfirmView, View.OnClickListener {
    /**
     * Static, so it outlives instances. This class only reads it in initData and clears it in
     * resetToDefaultConfig.
     */
    public static boolean passwordErrorFlag;
    private View configLayout;
    private View connectingLayout;
    private View failedLayout;
    private View waitingLayout;
    /**
     * Fragment-scoped view model that supplies the loading and toast LiveData and the cellular
     * status lookup.
     */
    private ARCCellularViewModel viewModel;

    public static Fragment newInstance() {
        return new SoftAPStep4WifiConfigFragment<>();
    }

    @Override
    protected void initData() {

        // ViewModelProvider(this) scopes the model to this fragment. observeViewModel uses
        // getViewLifecycleOwner, so initData must run once the view exists.
        viewModel = new ViewModelProvider(this).get(ARCCellularViewModel.class);
        observeViewModel();

        // Device types containing the ARC3000H or ARC3800H model names open in the waiting layout
        // unless passwordErrorFlag is set. Every other type, and a flagged return, goes straight
        // to resetToDefaultConfig. Example: a type containing MODEL_ARC3800H with the flag false
        // leaves only waitingLayout visible and makes no validate call.
        if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARC3000H)
                || DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARC3800H)) {
            if (passwordErrorFlag) {
                resetToDefaultConfig();
            } else {
                configLayout.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.GONE);
                waitingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            resetToDefaultConfig();
        }
    }

    private void observeViewModel() {
        // Observers bound to the view lifecycle stop receiving updates once the view is destroyed,
        // so loading and toast changes never touch a destroyed view.
        viewModel.getShowLoading().observe(this.getViewLifecycleOwner(), this::showLoadingState);
        viewModel.getToastTip().observe(this.getViewLifecycleOwner(), this::showToastInfo);
    }

    private void showLoadingState(Boolean isShow) {
        // True opens the progress dialog with the loading text and false hides it; values must be
        // non-null because isShow is unboxed.
        if (isShow) {
            showProgressDialog(StringResourceIds.loading);
        } else {
            hideProgressDialog();
        }
    }

    @Override
    protected void initPresenter() {
        // WlanPresenter receives this fragment as its ConfirmView plus the activity; the cast to T
        // is unchecked.
        mPresenter = (T) new WlanPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        // Unlike step 3, both title buttons are looked up inside the wifi_config_title bar.
        View titleBarLayout = view.findViewById(IdRes2.wifi_config_title);
        ((TextView) titleBarLayout.findViewById(IdRes2.tv_title_name)).setText(StringResourceIds.add_device_title);
        ImageView left = titleBarLayout.findViewById(IdRes2.img_left);
        left.setBackgroundResource(DrawableRes2.ui2_topbar_return);
        left.setOnClickListener(this);
        ImageView imgRight = (ImageView) titleBarLayout.findViewById(IdRes2.img_right);
        imgRight.setBackgroundResource(DrawableRes2.ui2_topbar_add);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(this);

        configLayout = view.findViewById(IdRes2.config_layout);
        connectingLayout = view.findViewById(IdRes2.connecting_layout);
        failedLayout = view.findViewById(IdRes2.failed_layout);
        waitingLayout = view.findViewById(IdRes2.waiting_layout);

        // All four action buttons route to onClick, which tells them apart by view id.
        view.findViewById(IdRes2.sure_btn).setOnClickListener(this);
        view.findViewById(IdRes2.cancel_btn).setOnClickListener(this);
        view.findViewById(IdRes2.to_reset_btn).setOnClickListener(this);
        view.findViewById(IdRes2.retry_btn).setOnClickListener(this);

    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void setConfirmText(int id) {
        // Error callback: the id is resolved to a toast message, then only the failed layout stays
        // visible, and its retry button returns to resetToDefaultConfig. For gateway devices the
        // screen is also popped off the back stack.
        showToastInfo(ErrorMessageResolver.getErrorMessage(id, getActivity()));

        configLayout.setVisibility(View.GONE);
        connectingLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.GONE);
        if (getFragmentManager() != null && DeviceRepository.getAddDeviceInfo().getIsGateway()) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showConfirm() {
        // Navigates only while this fragment is visible, so a late presenter callback after
        // leaving the screen does not push step 7.
        if (isVisible()) {
            SoftApNavigator.showStep7ConfirmNet(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        if (id == IdRes2.sure_btn) {
            // Pops back to the previous screen and posts the password-error event. Step 3 sets its
            // passwordError flag from it, so its error text shows when its view is rebuilt.
            getFragmentManager().popBackStack();
            new MessageCenterEvent("message_add_device_password_error").notifyEvent();
        } else if (id == IdRes2.img_left) {
            // When the presenter reports a valid state, back asks for confirmation as step 3 does:
            // add way 104 exits the activity, and other add ways pop to the scan flag. Otherwise
            // back behaves like the sure button.
            if (mPresenter.isValid()) {
                if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                    new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.exit_add_device_tip)
                            .setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                            .setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                }
                            }).show();
                } else {
                    new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.back_to_scan_tip)
                            .setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    FragmentNavigator.popScanFlag(getFragmentManager());
                                }
                            })
                            .setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                }
                            }).show();
                }
            } else {
                getFragmentManager().popBackStack();
                new MessageCenterEvent("message_add_device_password_error").notifyEvent();
            }
        } else if (id == IdRes2.img_right) {
            // Same pop-up choice as step 3: OPTION29 for the "net" add way with an activity, the
            // device-type pop-up otherwise.
            if (TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net") && getActivity() != null) {
                PopWindowFactory popWindow = new PopWindowFactory();
                popWindow.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            } else {
                DeviceTypePopWindowKt.showPopWindow(getActivity());
            }
        } else if (id == IdRes2.cancel_btn) {
            // Cancel and retry both return to the config layout and start validation again.
            resetToDefaultConfig();
        } else if (id == IdRes2.to_reset_btn) {
            if (getActivity() == null) {
                return;
            }
            // The "net" add way offers only the other and default options, with no cellular status
            // request. All other add ways fetch SIM status first, then either build the menu in
            // showSimDialog or toast the error in showSimError.
            if (TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {

                List<String> wifiList;
                wifiList = new ArrayList<>();
                wifiList.add(getString(StringResourceIds.network_config_other));
                wifiList.add(getString(StringResourceIds.network_config_default));

                BottomDialogExtKt.showBottomDialog(getActivity(), wifiList, (which, selectContent) -> handleNetworkSelection(wifiList, which, selectContent));

            } else {
                CellularStatusRequestKt.getCellularStatus(viewModel, this::showSimDialog, this::showSimError);
            }

        } else if (id == IdRes2.retry_btn) {
            resetToDefaultConfig();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.softap_step4_select_wifi_fragment, container, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseEvent event) {
        // Only the finish-and-scan action is handled here; the password-error code posted by this
        // class is acted on in step 3.
        if (event instanceof ActionEvent && ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void resetToDefaultConfig() {
        // Type 0 marks the default path; the selection handlers write 1 before the wired screen
        // and 2 before the cellular screen.
        DeviceRepository.getAddDeviceInfo().setSoftAPNetworkConfigType(0);
        configLayout.setVisibility(View.VISIBLE);
        connectingLayout.setVisibility(View.GONE);
        failedLayout.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        // Validation starts after the config layout is shown. The static flag is cleared last, so
        // later openings of this screen again choose by device model.
        mPresenter.validate();
        passwordErrorFlag = false;
    }

    private void handleNetworkSelection(List<String> options, int which, String selectContent) {
        // The choice is matched by comparing the option text with the string resources rather than
        // by index, so it works for whatever list the dialog showed.
        if (options.get(which).equals(getString(StringResourceIds.network_config_other))) {
            DeviceRepository.getAddDeviceInfo().setSoftAPNetworkConfigType(1);
            FragmentNavigator.showArcWiredConfig(this);
        } else if (options.get(which).equals(getString(StringResourceIds.network_config_default))) {
            resetToDefaultConfig();
        }
    }

    private Unit showSimError(Integer cause) {
        showToastInfo(ErrorMessageResolver.getErrorMessage(cause, getActivity()));
        return null;
    }

    private Unit showSimDialog(Integer simCardCount, Boolean isSim1Ready, Boolean isSim2Ready) {
        List<String> wifiList;
        wifiList = new ArrayList<>();
        wifiList.add(getString(StringResourceIds.network_config_other));
        // The cellular option appears only when at least one SIM card is counted. Example: a count
        // of 0 gives [other, default], where which 1 means default; a count of 2 gives [other,
        // cellular, default], where which 1 means cellular. This is why handleSimSelection matches
        // by text.
        if (simCardCount.intValue() != 0) {
            wifiList.add(getString(StringResourceIds.network_config_cellular));
        }
        wifiList.add(getString(StringResourceIds.network_config_default));

        BottomDialogExtKt.showBottomDialog(getActivity(), wifiList, (which, selectContent) -> {
            handleSimSelection(wifiList, isSim1Ready, isSim2Ready, which, selectContent);
        });
        return null;
    }

    private void handleSimSelection(List<String> options, Boolean isSim1Ready, Boolean isSim2Ready, int which, String selectContent) {
        if (options.get(which).equals(getString(StringResourceIds.network_config_other))) {
            DeviceRepository.getAddDeviceInfo().setSoftAPNetworkConfigType(1);
            FragmentNavigator.showArcWiredConfig(this);
        } else if (options.get(which).equals(getString(StringResourceIds.network_config_cellular))) {
            // If cellular was picked but neither SIM is ready, a toast is shown and nothing is
            // stored or navigated. Otherwise both readiness flags are saved before type 2 is set
            // and the cellular screen opens.
            if (!isSim1Ready && !isSim2Ready) {
                showToastInfo(StringResourceIds.no_sim_card_tip);
                return;
            }
            DeviceRepository.getAddDeviceInfo().setHasSIM1(isSim1Ready);
            DeviceRepository.getAddDeviceInfo().setHasSIM2(isSim2Ready);
            DeviceRepository.getAddDeviceInfo().setSoftAPNetworkConfigType(2);
            FragmentNavigator.showArcCellularConfig(this);

        } else if (options.get(which).equals(getString(StringResourceIds.network_config_default))) {
            resetToDefaultConfig();
        }
    }
}
