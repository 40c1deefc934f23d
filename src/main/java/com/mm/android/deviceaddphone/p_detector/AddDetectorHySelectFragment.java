/*
 * Shows the list of available devices that the presenter fetches, lets the user pick one, and on
 * "next" stores the chosen device number in the shared add-device info before opening the
 * area-selection step. onCreateView inflates the layout once and hands the cached view back on
 * later calls. onViewCreated then runs initPresenter, initView and initData in that order, because
 * initData needs both mPresenter and the recyclerView found by initView. The presenter's refresh
 * reports back through showAvailableDevices, which switches between the list and the empty layout.
 * The next button starts dimmed and disabled, and becomes enabled when a non-empty list arrives or
 * an item is clicked.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.AvailableDevicesView;
import app.mvp.RefreshPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddphone.adapter.HyDeiceAdapter;

import app.session.DeviceRepository;

import app.devicesetup2.AvailableDevicesPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.List;

import app.deviceadd.nav.FragmentNavigator;

public class AddDetectorHySelectFragment<T extends RefreshPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, AvailableDevicesView, HyDeiceAdapter.OnItemClickListener {

    /**
     * Kept for the fragment's lifetime, so a recreated view reuses this layout instead of
     * inflating it again.
     */
    private View rootView;//整个布局

    public static Fragment newInstance() {
        Fragment fragment = new AddDetectorHySelectFragment<>();
        return fragment;
    }

    private View devicesContainer;
    private View emptyView;
    private RecyclerView recyclerView;
    private HyDeiceAdapter deviceAdapter;
    private View nextButton;

    @Override
    public void showAvailableDevices(List<ArcGetAvailableDevicesResp.DataBean.DataListBean> devices) {
        // A non-null, non-empty list shows the list container, selects row 0 so that "next" has an
        // item to read, and enables the button. A null or empty list only swaps in the empty
        // layout, so the button keeps whatever state it already had.
        if (devices != null && devices.size() > 0) {
            devicesContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            deviceAdapter.setSelectedPosition(0);
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
            deviceAdapter.setData(devices);
        } else {
            devicesContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Any position except -1 enables the button. Nothing here ever disables it again.
        if (position != -1) {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // The adapter is created here rather than in initView, so recyclerView must already be
        // set. refresh runs last, so a callback to showAvailableDevices finds the adapter ready.
        deviceAdapter = new HyDeiceAdapter(getActivity());
        deviceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(deviceAdapter);
        mPresenter.refresh();
    }


    @Override
    protected void initPresenter() {
        mPresenter = (T) new AvailableDevicesPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        //标题
        TextView textview = rootView.findViewById(IdRes2.titleText);
        textview.setText(StringResourceIds.hySelectTitle);
        //左上角图标
        ImageView imageview = rootView.findViewById(IdRes2.titleLeftIcon);
        imageview.setBackgroundResource(DrawableRes2.backIcon);
        imageview.setOnClickListener(this);
        //右上角图标
        ImageView viewById = rootView.findViewById(IdRes2.titleRightIcon);
        viewById.setVisibility(View.GONE);
        devicesContainer = rootView.findViewById(IdRes2.deviceListLayout);
        emptyView = rootView.findViewById(IdRes2.emptyLayout);
        recyclerView = rootView.findViewById(IdRes2.deviceRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //下一步
        nextButton = rootView.findViewById(IdRes2.selectNextButton);
        nextButton.setOnClickListener(this);
        // Shown at 30% opacity and disabled until showAvailableDevices or onItemClick enables it.
        nextButton.setAlpha(0.3f);
        nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.titleLeftIcon) {
            // 左上方返回键
            if (getFragmentManager() != null) {
                // Back pops this fragment. The click is ignored when no fragment manager is
                // attached.
                getFragmentManager().popBackStack();
            }
        } else if (id == IdRes2.selectNextButton) { // 下一步
            // 选择的设备
            ArcGetAvailableDevicesResp.DataBean.DataListBean selectedItem = deviceAdapter.getSelectedItem();
            // The deviceNumber of the selected row is written into the shared add-device info
            // before the next step is shown.
            DeviceRepository.getAddDeviceInfo().setDeviceNumber(selectedItem.deviceNumber);
            FragmentNavigator.showNewStep1SelectArea(AddDetectorHySelectFragment.this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        // A view can have only one parent, so the cached view is detached from its old container
        // first. Adding it again while still attached would throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(LayoutIds.fragmentHySelect, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, rootView);
        // Reads the field, not the parameter. This setup runs on every view creation, including
        // when the cached view is reused.
        if (this.rootView != null) {
            initPresenter();
            initView(this.rootView);
            initData();
        }
    }
}
