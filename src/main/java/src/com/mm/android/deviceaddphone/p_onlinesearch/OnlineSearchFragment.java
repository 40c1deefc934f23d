/*
 * Shows devices found by an online search in a list and reports the user's pick to the presenter.
 * The layout is inflated once, and the presenter, views and initial data are set up then. On later
 * view recreations the same cached root view is returned. A list click reads the add-device info
 * in DeviceRepository to decide whether to report the device at once or to post a
 * DmssSiteEvent("go") that starts the site flow. A later "back" DmssSiteEvent reports the stored
 * selection.
 */
package com.mm.android.deviceaddphone.p_onlinesearch;

import device.adapter.DeviceSearchAdapter;
import mvp.DeviceSearchPresenter;
import mvp.DeviceSearchView;
import app.deviceadd.nav.FragmentNavigator;
import presenter.OnlineSearchPresenter;
import app.resources2.ColorRes2;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineSearchFragment<T extends DeviceSearchPresenter> extends BaseMvpFragment<T> implements DeviceSearchView, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Device from the most recent list click, kept so that a later "back" site event can report
     * it; null until the first click.
     */
    DeviceSearchInfo selectedDevice;
    private View rootView;
    private ListView listView;
    private DeviceSearchAdapter adapter;
    private View emptyView;
    private View loadingView;

    private void initTitleBar(View rootView) {
        ImageView backView = rootView.findViewById(IdRes2.titleBack);
        backView.setBackgroundResource(DrawableRes2.titleBackIcon);
        backView.setOnClickListener(this);
        ImageView titleMenu = rootView.findViewById(IdRes2.titleMenu);
        titleMenu.setVisibility(View.INVISIBLE);
        TextView titleTextView = rootView.findViewById(IdRes2.titleText);
        titleTextView.setText(StringResourceIds.onlineSearchTitle);
    }

    public static Fragment newInstance() {
        OnlineSearchFragment fragment = new OnlineSearchFragment();
        return fragment;
    }

    @Override
    public void showSearchStart() {
        FragmentNavigator.showDeviceTypeSelect(this);
    }

    @Override
    public void dismissSearch() {
        FragmentNavigator.showDeviceDetail(this);
    }

    @Override
    public void showSearchResults(List<DeviceSearchInfo> results) {
        // A fresh adapter is built for every result list, so onItemClick always reads items from
        // the list currently shown.
        adapter = new DeviceSearchAdapter(this.getActivity(), results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void showSearchEmpty() {
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter.stopSearch();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new OnlineSearchPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        this.initTitleBar(rootView);
        listView = rootView.findViewById(IdRes2.deviceList);
        emptyView = rootView.findViewById(IdRes2.emptyLayout);
        loadingView = rootView.findViewById(IdRes2.loadingLayout);
    }

    @Override
    public void showSearchProgress(int progress) {
        // Progress 0 shows the loading layout; any other value, such as 50 or 100, hides it and
        // shows the empty layout.
        if (progress == 0) {
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleBack) {
            getActivity().finish();
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        // The cached view may still be attached to the container of an earlier view; it is
        // detached first, because Android refuses to add a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.onlineSearchFragment, container, false);
            // The presenter is created before initView and initData, since initData calls
            // mPresenter.
            initPresenter();
            initView(rootView);
            initData();
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        mPresenter.startSearch();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoDmssSiteEvent(DmssSiteEvent event) {
        // Only "back" events are handled, compared without regard to case.
        if (event.event.equalsIgnoreCase("back")) {
            // Reports the device saved by the last onItemClick, usually the one clicked before the
            // "go" event started the site flow.
            mPresenter.onDeviceFound(selectedDevice);
            if (event.siteResultConsumer != null) {
                // The consumer is told the event was handled; it receives null as its value.
                event.siteResultConsumer.accept(null);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceSearchInfo deviceInfo = (DeviceSearchInfo) adapter.getItem(position);
        // When a site has been entered and has an id, the click is reported straight away.
        if (DeviceRepository.getAddDeviceInfo().getIsEnterSite() && !TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSiteId())) {
            selectedDevice = deviceInfo;
            mPresenter.onDeviceFound(selectedDevice);
        } else {
            // Without a usable site the site flow is started first
            if (TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSiteId())) {
                // No site id: the site flow starts first. The clicked device is still saved below,
                // so the "back" event can report it.
                EventBus.getDefault().post(new DmssSiteEvent("go"));
            } else if (!TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getEnterCodeSn())) {
                // An entered code SN exists. Re-clicking the same SN, compared without case,
                // reports it; a different device restarts the site flow. This branch needs
                // selectedDevice to be set by an earlier click.
                if (selectedDevice.getSn().equalsIgnoreCase(deviceInfo.getSn())) {
                    selectedDevice = deviceInfo;
                    mPresenter.onDeviceFound(selectedDevice);
                } else {
                    EventBus.getDefault().post(new DmssSiteEvent("go"));
                }
            } else {
                selectedDevice = deviceInfo;
                mPresenter.onDeviceFound(selectedDevice);
            }
            // Whatever branch ran, the clicked device becomes the selection used by the SN record
            // below and by later "back" events.
            selectedDevice = deviceInfo;
        }
        // Records the selected SN so the next click can compare against it in the code-SN branch.
        DeviceRepository.getAddDeviceInfo().setEnterCodeSn(selectedDevice.getSn());
    }

    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar(ColorRes2.statusBar, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }

}
