/*
 * A waiting page for the device search, driven by a CircleCountDownView. initData calls
 * cancelRetry on the presenter and starts a countdown of 60. A search result opens the detector
 * form with the response. The countdown ending opens the search-failed page. Each of these two
 * paths calls retry first, and onDestroy calls retry again. Title back, the back-previous text and
 * an ActionEvent with code CHANGE_TO_ARC_AIR_FLY all finish the host activity and post
 * "pop_to_scan_v2". Setup runs once, on the first inflation.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.RetryPresenter;
import app.mvp.SearchView;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.event.ActionEvent;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddbase.view.CircleCountDownView;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.devicesetup2.DeviceSearchPresenter2;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;

public class AddDetectorNetSearchFragment<T extends RetryPresenter> extends BaseMvpFragment<T> implements SearchView, View.OnClickListener,
        CircleCountDownView.CountDownListener {

    private View rootView;//整个布局

    public static Fragment newInstance() {
        Fragment fragment = new AddDetectorNetSearchFragment<>();
        return fragment;
    }

    private CircleCountDownView countDownView;

    @Override
    public void showSearchResult(ArcSearchSpecificDeviceNewResp searchResp) {
        // retry is called before the response is passed on to the detector form.
        mPresenter.retry();
        FragmentNavigator.showDetectorNet(AddDetectorNetSearchFragment.this, searchResp);
    }

    @Override
    public void countDownFinished() {
        // Once the countdown ends without a result, retry is called and the search-failed page
        // opens.
        mPresenter.retry();
        FragmentNavigator.showNetSearchFailed(AddDetectorNetSearchFragment.this);
    }

    @Override
    public void hideSearch() {
        // Only stops the countdown. No navigation happens here.
        countDownView.stopCountDown();
    }

    @Override
    protected void initData() {
        // cancelRetry runs before the countdown starts. The countdown is set not to reset after it
        // ends, is given 60, and is then started.
        mPresenter.cancelRetry();
        countDownView.setNeedResetAfterEnd(false);
        countDownView.setCountdownTime(60);
        countDownView.startCountDown();
    }


    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceSearchPresenter2<>(this, getActivity());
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

        TextView backPrevious = rootView.findViewById(IdRes2.backPreviousText);
        backPrevious.setOnClickListener(this);

        countDownView = rootView.findViewById(IdRes2.countDownView);
        // The listener is registered here, before initData starts the countdown, so
        // countDownFinished can reach this fragment.
        countDownView.setCountDownListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Title back calls retry before leaving. The back-previous text leaves without it, though
        // onDestroy still calls retry later.
        if (id == IdRes2.titleLeftIcon) {
            // 左上方返回键
            mPresenter.retry();
            finishAndPopToScan();
        } else if (id == IdRes2.titleRightIcon) {
            //右上方“帮助”图标
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION26);
            }
        } else if (id == IdRes2.backPreviousText) {
            finishAndPopToScan();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        // On reuse, the cached view is returned and the countdown is not restarted.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragmentNetSearch, container, false);
        initPresenter();
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Called on every destroy, so retry may run more than once when a navigation path has
        // already called it.
        mPresenter.retry();
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Base handling runs first. Only ActionEvent code CHANGE_TO_ARC_AIR_FLY has any extra
        // effect here.
        if (event instanceof ActionEvent) {
            String code = event.getCode();
            if (ActionEvent.CHANGE_TO_ARC_AIR_FLY.equals(code)) {
                finishAndPopToScan();
            }
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, rootView);
    }

    public void onSearchTimeout() {

    }

    /**
     * Finishes the activity when one is attached, then posts "pop_to_scan_v2" in every case.
     */
    private void finishAndPopToScan() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        EventBus.getDefault().post(new DeviceManagerCommonEvent("pop_to_scan_v2"));
    }

}
