/*
 * A static page shown when the device search fails. It lists four numbered tips and offers back,
 * help and scan-again. Back and scan-again both finish the host activity and post a
 * "pop_to_scan_v2" DeviceManagerCommonEvent on the EventBus. Help opens the OPTION26 popup when an
 * activity is attached. All setup runs once, on the first inflation in onCreateView.
 */
package com.mm.android.deviceaddphone.p_detector;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

public class AddDetectorNetSearchFailedFragment extends BaseMvpFragment implements View.OnClickListener {

    private View rootView;//整个布局

    public static Fragment newInstance() {
        Fragment fragment = new AddDetectorNetSearchFailedFragment();
        return fragment;
    }

    /**
     * Left empty because this page has no data and no presenter.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(View rootView) {
        //标题
        TextView textview = rootView.findViewById(IdRes2.titleText);
        textview.setText(StringResourceIds.detectorNetTitle);
        //左上角图标
        ImageView imageview = rootView.findViewById(IdRes2.titleLeftIcon);
        imageview.setBackgroundResource(DrawableRes2.backIcon);
        imageview.setOnClickListener(this);
        //右上角图标
        ImageView viewById = rootView.findViewById(IdRes2.titleRightIcon);
        viewById.setVisibility(View.VISIBLE);
        viewById.setOnClickListener(this);
        viewById.setBackgroundResource(DrawableRes2.helpIcon);

        // Scan-again uses the same handler as back. The four tips below take hand-written "1. " to
        // "4. " prefixes, so adding or removing a tip means renumbering them by hand.
        View scanAgain = rootView.findViewById(IdRes2.scanAgainButton);
        scanAgain.setOnClickListener(this);

        ((TextView) rootView.findViewById(IdRes2.tipTextOne)).setText("1. " + getString(StringResourceIds.netTipOne));
        ((TextView) rootView.findViewById(IdRes2.tipTextTwo)).setText("2. " + getString(StringResourceIds.netTipTwo));
        ((TextView) rootView.findViewById(IdRes2.tipTextThree)).setText("3. " + getString(StringResourceIds.netTipThree));
        ((TextView) rootView.findViewById(IdRes2.tipTextFour)).setText("4. " + getString(StringResourceIds.netTipFour));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back and scan-again both reach finishAndPopToScan.
        if (id == IdRes2.titleLeftIcon) {
            // 左上方返回键
            finishAndPopToScan();
        } else if (id == IdRes2.titleRightIcon) {
            //右上方“帮助”图标
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION26);
            }
        } else if (id == IdRes2.scanAgainButton) { // 重新扫描
            finishAndPopToScan();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        // The cached view is detached from its old parent and returned, so the tips are not set
        // again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragmentNetSearchFailed, container, false);
        initPresenter();
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, rootView);
    }

    /**
     * The activity is finished first, when one is attached. The event is posted either way, even
     * if getActivity() returned null.
     */
    private void finishAndPopToScan() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        EventBus.getDefault().post(new DeviceManagerCommonEvent("pop_to_scan_v2"));
    }

}
