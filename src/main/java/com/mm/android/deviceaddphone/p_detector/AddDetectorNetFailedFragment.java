/*
 * A static failure page with back, help and scan-again actions, and no presenter or data to load.
 * Back and scan-again both call FragmentNavigator.popScanFlag with the fragment manager. Help
 * opens the OPTION4 popup when an activity is attached. Setup runs inside onCreateView only on the
 * first inflation, so a reused view keeps the texts and listeners it already has.
 */
package com.mm.android.deviceaddphone.p_detector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;

public class AddDetectorNetFailedFragment extends BaseMvpFragment implements View.OnClickListener {

    private View rootView;//整个布局

    public static Fragment newInstance() {
        Fragment fragment = new AddDetectorNetFailedFragment();
        return fragment;
    }

    /**
     * Left empty because this page loads no data.
     */
    @Override
    protected void initData() {
    }


    /**
     * Left empty because this page has no presenter, so mPresenter is never assigned here.
     */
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
        // Unlike the select page, the help icon is visible here and opens a popup.
        viewById.setVisibility(View.VISIBLE);
        viewById.setOnClickListener(this);
        viewById.setBackgroundResource(DrawableRes2.helpIcon);

        //重新扫描
        View scanAgain = rootView.findViewById(IdRes2.scanAgainButton);
        // Scan-again goes to the same popScanFlag call as back. The two tip lines below take
        // hand-written "1. " and "2. " prefixes in front of their resource strings.
        scanAgain.setOnClickListener(this);
        ((TextView) rootView.findViewById(IdRes2.tipTextTwo)).setText("1. " + getString(StringResourceIds.netTipThree));
        ((TextView) rootView.findViewById(IdRes2.tipTextThree)).setText("2. " + getString(StringResourceIds.netFailedTipTwo));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back and scan-again both go through popScanFlag, so the two lead to the same place.
        if (id == IdRes2.titleLeftIcon) {
            // 左上方返回键
            FragmentNavigator.popScanFlag(getFragmentManager());
        } else if (id == IdRes2.titleRightIcon) {
            //右上方“帮助”图标
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == IdRes2.scanAgainButton) { // 重新扫描
            FragmentNavigator.popScanFlag(getFragmentManager());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        // On reuse, the cached view is detached from its old parent and returned without running
        // setup again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        // Setup runs only here, on the first inflation.
        rootView = inflater.inflate(LayoutIds.fragmentNetFailed, container, false);
        initPresenter();
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Edge-to-edge fitting is applied on every view creation, including reuse.
        fitEdgeToEdge(true, false, rootView);
    }
}
