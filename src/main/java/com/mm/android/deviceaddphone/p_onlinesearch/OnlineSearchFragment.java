/*
 * Shows the devices found by an online search and lets the user pick one to add, sending the
 * choice through a site step first when one is needed. On first creation onCreateView inflates and
 * caches the root view, builds the presenter, binds views and stops searching; later creations
 * reuse that view. The presenter drives the screen through the DeviceSearchView callbacks, which
 * switch between the result and empty layouts or hand navigation to FragmentNavigator. A pick is
 * kept in mSelectInfo and its serial is copied to the shared DeviceAddManager info; a "go" site
 * event defers submission until a "back" event arrives.
 */
package com.mm.android.deviceaddphone.p_onlinesearch;

import events.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import app.contract.DeviceSearchPresenter;
import app.contract.DeviceSearchView;

import app.deviceadd.DeviceAddManager;

import app.adddetector.FragmentNavigator;


import app.res.ColorRes2;
import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes2;
import app.res.ResourceIds;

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
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

import device.adapter.DeviceSearchAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class OnlineSearchFragment<T extends DeviceSearchPresenter> extends BaseMvpFragment<T> implements DeviceSearchView, View.OnClickListener, AdapterView.OnItemClickListener {

    private DeviceSearchAdapter mAdapter;
    /**
     * Last item the user picked, kept so onDoDmssSiteEvent can submit a choice made before the
     * site step; null until the first item click.
     */
    DeviceSearchInfo mSelectInfo;
    private ListView mListView;
    private View mContentView;
    private View mEmptyView;
    private View mRootView;

    private void initTitleBar(View rootView) {
        ImageView menuBtn = (ImageView)rootView.findViewById(IdRes2.title_left_image);
        menuBtn.setBackgroundResource(DrawableRes2.title_back_icon);
        menuBtn.setOnClickListener(this);
        rootView.findViewById(IdRes2.title_right_image).setVisibility(View.INVISIBLE);
        TextView titleText = (TextView)rootView.findViewById(IdRes2.title_center_text);
        titleText.setText(ResourceIds.online_search_title);
    }

    public static Fragment newInstance() {
        return new OnlineSearchFragment<>();
    }

    @Override
    public void showSearchStart() {
        FragmentNavigator.showDeviceTypeSelect(this);
    }

    @Override
    public void hideSearching() {
        FragmentNavigator.showDeviceDetail(this);
    }

    @Override
    public void showSearchResults(List<DeviceSearchInfo> searchInfos) {
        // A new adapter replaces the old list on every call; onItemClick reads items from this
        // adapter, so a click only works once results have been shown.
        mAdapter = new DeviceSearchAdapter(this.getActivity(), searchInfos);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void showSearchCount(int count) {
        // Zero shows only the empty layout; any other value, negative included, shows only the
        // result layout.
        if (count == 0) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchEmpty() {
        // Unlike showSearchCount(0), this hides both layouts, so neither results nor the empty
        // hint are visible.
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Called once from onCreateView, after initPresenter, so mPresenter exists when the search is
     * stopped.
     */
    @Override
    protected void initData() {
        ((DeviceSearchPresenter) this.mPresenter).stopSearch();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: the concrete presenter is built with this fragment as its view and must
        // match T.
        this.mPresenter = (T) new app.devicesetup.DeviceSearchPresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        initTitleBar(rootView);
        mListView = (ListView)rootView.findViewById(IdRes2.search_list);
        mContentView = rootView.findViewById(IdRes2.search_result_layout);
        mEmptyView = rootView.findViewById(IdRes2.search_empty_layout);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left_image) {
            this.getActivity().finish();
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resets the base class flag each time a view is handed out, whether it is new or reused.
        this.isDestoryView = false;
        // Reuse the already inflated root view instead of inflating it again
        if (this.mRootView != null) {
            // The cached view can still be attached to the container from an earlier creation; a
            // view with a parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup)this.mRootView.getParent();
            if (parent != null) {
                parent.removeView(this.mRootView);
            }
        } else {
            // First creation only, in a fixed order: initView needs the inflated root and initData
            // needs the presenter.
            this.mRootView = inflater.inflate(LayoutRes2.fragment_online_search, container, false);
            this.initPresenter();
            this.initView(this.mRootView);
            this.initData();
        }

        return this.mRootView;
    }

    /**
     * Restarts the search before the base class tears the view down; the presenter and the cached
     * root view are kept for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        ((DeviceSearchPresenter) this.mPresenter).startSearch();
        super.onDestroyView();
    }

    /**
     * Runs on the main thread and acts only on "back" (case ignored): it submits mSelectInfo,
     * which is null if nothing was clicked, then calls the event's consumer with null if one is
     * attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoDmssSiteEvent(DmssSiteEvent event) {
        if (event.event.equalsIgnoreCase("back")) {
            ((DeviceSearchPresenter) this.mPresenter).addSearchResult(this.mSelectInfo);
            Consumer<String> siteResultConsumer = event.siteResultConsumer;
            if (siteResultConsumer != null) {
                siteResultConsumer.accept(null);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceSearchInfo searchInfo = (DeviceSearchInfo)this.mAdapter.getItem(position);
        // Every path stores the item in mSelectInfo and copies its serial to EnterCodeSn. If the
        // site flow is entered and a site id exists, the item is submitted at once; with no site
        // id, "go" is posted and submission waits for "back". With a site id but the flow not
        // entered, the item is submitted if no serial is stored or the stored one matches, case
        // ignored; otherwise "go" is posted. Example: stored "AB12", click "ab12" submits; click
        // "CD34" posts "go" and stores "CD34", so a second "CD34" click submits.
        if (DeviceAddManager.getDeviceAddInfo().getIsEnterSite() && !TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSiteId())) {
            this.mSelectInfo = searchInfo;
            ((DeviceSearchPresenter) this.mPresenter).addSearchResult(searchInfo);
            DeviceAddManager.getDeviceAddInfo().setEnterCodeSn(this.mSelectInfo.getSn());
        } else {
            if (TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSiteId())) {
                EventDispatcher.getDefault().post(new DmssSiteEvent("go"));
                this.mSelectInfo = searchInfo;
                DeviceAddManager.getDeviceAddInfo().setEnterCodeSn(this.mSelectInfo.getSn());
                return;
            }

            if (!TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getEnterCodeSn())) {
                if (DeviceAddManager.getDeviceAddInfo().getEnterCodeSn().equalsIgnoreCase(searchInfo.getSn())) {
                    this.mSelectInfo = searchInfo;
                    ((DeviceSearchPresenter) this.mPresenter).addSearchResult(searchInfo);
                    DeviceAddManager.getDeviceAddInfo().setEnterCodeSn(this.mSelectInfo.getSn());
                    return;
                }

                EventDispatcher.getDefault().post(new DmssSiteEvent("go"));
                this.mSelectInfo = searchInfo;
                DeviceAddManager.getDeviceAddInfo().setEnterCodeSn(this.mSelectInfo.getSn());
            } else {
                this.mSelectInfo = searchInfo;
                ((DeviceSearchPresenter) this.mPresenter).addSearchResult(searchInfo);
                DeviceAddManager.getDeviceAddInfo().setEnterCodeSn(this.mSelectInfo.getSn());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the status bar colour is restored after returning from
        // another screen.
        this.initImmersionBar(ColorRes2.status_bar_background, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base onViewCreated is not called here; only the edge-to-edge fitting runs.
        this.fitEdgeToEdge(true, false, view);
    }
}
