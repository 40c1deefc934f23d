/*
 * A fragment in the detector-adding flow that lists DeviceEntity items read from its arguments,
 * preselects one and lets the user continue with it. onCreateView inflates the layout only once
 * and runs initPresenter, initView and initData in that order, so the views exist before
 * setDeviceList fills them. Picking a row enables the next button, and tapping that button asks
 * the presenter to fetch capabilities for the selected device. The SwitchView2 callbacks either
 * navigate to another screen or open a three-choice dialog.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.SwitchView2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.DeviceSetupPresenter;

import events.EventDispatcher;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import java.util.List;

import device.adapter.CloudDeviceAdapter;

import dialog.OptionDialog;

import app.deviceadd.nav.AddDeviceFlowNav;
import app.deviceadd.nav.FragmentNavigator;

public class AddDetectorStep2GateSelectFragment extends BaseMvpFragment<DeviceSetupPresenter<AddDetectorStep2GateSelectFragment>> implements View.OnClickListener, SwitchView2, CloudDeviceAdapter.SelectListener {

    /**
     * Cached root view; once it is non-null, onCreateView skips inflation and setup on later
     * calls.
     */
    private View rootView;

    private View listLayout;
    private View emptyLayout;
    private ListView deviceListView;

    private CloudDeviceAdapter adapter;
    private List<DeviceEntity> deviceList;
    private View addButton;
    private View nextButton;

    public static AddDetectorStep2GateSelectFragment newInstance() {
        return new AddDetectorStep2GateSelectFragment();
    }

    /**
     * Chooses the following screen from the shared add-device info: the hybrid flag leads to the
     * hybrid selection screen, and any other case leads to the area-selection step.
     */
    @Override
    public void showSwitch() {
        if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
            FragmentNavigator.showHySelect(this);
        } else {
            FragmentNavigator.showNewStep1SelectArea(this);
        }
    }

    /**
     * Builds a non-cancelable dialog with three buttons: the first continues to showNextStep, the
     * second reruns showSwitch, and exit finishes the host activity. Each handler dismisses the
     * dialog before it acts.
     */
    @Override
    public void hideSwitch() {
        // Declared final so the anonymous click listeners below can capture it.
        final OptionDialog dialog;
        dialog = new OptionDialog.Builder(mContext).setLayout(LayoutIds.optionDialog).setCancelable(false).build();
        dialog.setText(IdRes2.dialogTitle, mContext.getResources().getString(StringResourceIds.optionDialogTitle));
        dialog.setText(IdRes2.dialogMessage, mContext.getResources().getString(StringResourceIds.optionDialogMessage));
        dialog.setText(IdRes2.dialogFirstButton, mContext.getResources().getString(StringResourceIds.optionDialogFirstText));
        dialog.setText(IdRes2.dialogSecondButton, mContext.getResources().getString(StringResourceIds.optionDialogSecondText));
        dialog.setText(IdRes2.dialogExitButton, mContext.getResources().getString(StringResourceIds.optionDialogExitText));
        dialog.setOnClickListener(IdRes2.dialogFirstButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showNextStep();
            }
        });
        dialog.setOnClickListener(IdRes2.dialogSecondButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSwitch();
            }
        });
        dialog.setOnClickListener(IdRes2.dialogExitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // getActivity returns null once the fragment is detached, so finish is skipped in
                // that case.
                if(getActivity()!= null){
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }

    public void showNextStep(){
        FragmentNavigator.showGatewayWifiList(this);
    }

    /**
     * Only a real position enables the next button, and nothing here disables it again, so once
     * enabled it stays enabled.
     */
    @Override
    public void onSelect(int position) {
        if (position != -1) {
            nextButton.setAlpha(1);
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        adapter = new CloudDeviceAdapter(getActivity(), LayoutIds.gateDeviceItem);
        adapter.setSelectListener(this);
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
        // The list itself may be null, and setDeviceList treats that the same as an empty list.
        deviceList = (List<DeviceEntity>) requireArguments().getSerializable(AppConstant.DEVICE_LIST);
        setDeviceList(deviceList);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DeviceSetupPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        TextView title = (TextView) rootView.findViewById(IdRes2.titleText);
        title.setText(StringResourceIds.addDetectorTitle);

        View backBtn = (ImageView) rootView.findViewById(IdRes2.titleLeftButton);
        backBtn.setBackgroundResource(DrawableRes2.titleBackIcon);
        backBtn.setOnClickListener(this);

        ImageView rightBtn = (ImageView) rootView.findViewById(IdRes2.titleRightButton);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        rightBtn.setBackgroundResource(DrawableRes2.titleMoreIcon);

        listLayout = rootView.findViewById(IdRes2.deviceListLayout);
        emptyLayout = rootView.findViewById(IdRes2.emptyLayout);

        addButton = rootView.findViewById(IdRes2.addButton);
        addButton.setOnClickListener(this);

        deviceListView = (ListView) rootView.findViewById(IdRes2.deviceListView);
        nextButton = rootView.findViewById(IdRes2.nextButton);
        nextButton.setOnClickListener(this);
        nextButton.setAlpha(0.3f);
        nextButton.setEnabled(false);
    }

    /**
     * Must run after initView, because it writes to listLayout, emptyLayout, nextButton and
     * deviceListView.
     */
    public void setDeviceList(List<DeviceEntity> deviceList) {
        int index = -1;
        if (null != deviceList && deviceList.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Preselect the first device that is not a shared one lacking config permission
            for (int i = 0; i < deviceList.size(); i++) {
                // Example: for the list [shared without config permission, own device], i=0 is
                // skipped and index becomes 1. If every entry is shared without permission, index
                // stays -1, nothing is preselected, and next stays at the disabled state set in
                // initView.
                if (deviceList.get(i).getIsShared() == 1 && !deviceList.get(i).isConfigPermission()) {
                    continue;
                } else {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                adapter.setSelectedPosition(index);
                nextButton.setAlpha(1);
                nextButton.setEnabled(true);
            }
            // The data is set before the adapter is attached, so the list draws with its rows and
            // preselection from the start.
            adapter.setData(deviceList);
            deviceListView.setAdapter(adapter);
        } else {
            // In the empty case the next button keeps its disabled, dimmed state.
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.titleLeftButton) {
            // Clears the gate device stored in the shared add-device info before returning, so the
            // earlier step does not see a stale choice.
            DeviceRepository.getAddDeviceInfo().setAboutGateDevice(null);
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.titleRightButton) {
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == IdRes2.nextButton) {
            // Can be reached only after next was enabled, either by a preselection or by an
            // onSelect with a real position.
            mPresenter.fetchDeviceCaps(adapter.getSelectedItem());
        } else if (id == IdRes2.addButton) {
            EventDispatcher.getInstance().post(new ActionEvent(ActionEvent.CHANGE_TO_RESTART_ACTION));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        // A view can have only one parent, so the cached root is detached from its old container
        // first. Without this, the framework would throw when adding it to the new one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.addDetectorStep2GateSelect, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }

    /**
     * Replaces this screen with the unpair screen of the add-device flow.
     */
    @Override
    public void refreshSwitch() {
        AddDeviceFlowNav.replaceWithUnpair(this);
    }

}
