/*
 * Lists Wi-Fi networks for the gateway and opens the password page for the one tapped.
 * WifiConfigPresenter pushes lists through showWifiList into GatewayWifiListAdapter. The title's
 * refresh button and every onResume call the presenter's clear method. The adapter is created in
 * initView and gets its item listener in initData, so that order must hold.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.ClearPresenter;
import app.mvp.WifiListView;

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

import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.widget.recyclerview.SwipeRecyclerView;
import com.mm.android.deviceaddphone.adapter.GatewayWifiListAdapter;

import app.devicesetup2.WifiConfigPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.List;

import app.deviceadd.nav.FragmentNavigator;

/**
 * T is unchecked: newInstance builds the raw type and initPresenter casts the presenter to T.
 */
public class GateWayWifiListFragment<T extends ClearPresenter> extends BaseMvpFragment<T> implements WifiListView, View.OnClickListener {

    private View rootView;

    private GatewayWifiListAdapter wifiListAdapter;

    public static Fragment newInstance(){
        Fragment fragment = new GateWayWifiListFragment();
        return fragment;
    }


    /**
     * Replaces the adapter's data with each list the presenter delivers.
     */
    @Override
    public void showWifiList(List<WifiInfo> wifiInfoList) {
        wifiListAdapter.setData(wifiInfoList);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initData() {
        wifiListAdapter.setListener(new GatewayWifiListAdapter.WifiItemListener() {
            @Override
            public void onWifiSelected(WifiInfo wifiInfo) {
                navigateToConnect(wifiInfo);
            }
        });
    }

    /**
     * Passes the tapped network to the password page through the navigator; no password or
     * selection is kept here.
     */
    private void navigateToConnect(WifiInfo wifiInfo) {
        FragmentNavigator.showGatewayWifiPwd(this, wifiInfo);
    }



    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiConfigPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        TextView titleView = view.findViewById(IdRes2.title_center);
        titleView.setText(StringResourceIds.gateway_wifi_title);

        ImageView backImageView = view.findViewById(IdRes2.title_left);
        backImageView.setBackgroundResource(DrawableRes2.title_back);
        backImageView.setOnClickListener(this);

        TextView rightTextView = view.findViewById(IdRes2.title_right_text);
        rightTextView.setText(StringResourceIds.refresh);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);

        // The recycler view is only a local; the fragment keeps just the adapter, which is all
        // showWifiList needs.
        SwipeRecyclerView recyclerView = view.findViewById(IdRes2.wifi_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        wifiListAdapter = new GatewayWifiListAdapter(getContext());
        recyclerView.setAdapter(wifiListAdapter);
    }

    /**
     * Back pops this page; refresh calls clear, the same call made on every resume.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == IdRes2.title_left){
            getFragmentManager().popBackStack();
        }else if(viewId == IdRes2.title_right_text){
            mPresenter.clear();
        }
    }

    /**
     * Views and adapter are built on the first call only; later calls detach rootView from its old
     * parent and reuse it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.fragment_gateway_wifi_list, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    /**
     * Runs on first display and again on each return from the password page, so clear is called
     * each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.clear();
    }
}
