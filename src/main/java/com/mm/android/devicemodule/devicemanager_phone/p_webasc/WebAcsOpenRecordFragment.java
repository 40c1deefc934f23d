/*
 * Shows one day's open-door records for a device in a pull-to-refresh list, loading pages through
 * OpenRecordPresenter and receiving results through the DoorbellEventView callbacks. newInstance
 * stores the begin date and the device as arguments. initData turns the date into year, month and
 * day and starts a delayed refresh, while initPresenter reads the device and whether it comes from
 * the cloud. Pulling down reloads from page 0 and pulling up asks for the next page; the callbacks
 * replace or append records, stop the refresh spinner and toggle the empty view.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import ability.DeviceSchedulePresenter;
import ability.DoorbellEventView;

import app.cloudlist.DeviceListAdapter2;
import app.device5.AccessRecord;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class WebAcsOpenRecordFragment<T extends DeviceSchedulePresenter> extends BaseMvpFragment<T> implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemLongClickListener, DoorbellEventView, AdapterView.OnItemClickListener {

    /**
     * records is the single list shared with the adapter; the callbacks change it in place and
     * hand it back via setItems.
     */
    private View emptyView;
    private PullToRefreshListView listView;
    private DeviceListAdapter2 adapter;
    private int year;
    private int month;
    private int day;
    private List<AccessRecord> records;
    /**
     * Reset to 0 by loadRecords and otherwise set by showDoorbellEvents; onDestroyView cancels the
     * search only when it is positive.
     */
    private long findHandle;
    private Device device;
    private final int PAGE_SIZE = 10;
    /**
     * Next page index, sent as the handle for cloud devices.
     */
    private int currentIndex = 0;
    /**
     * Only cloud devices get a page handle other than -1, so for other devices every load ends in
     * the empty-message path.
     */
    private boolean isCloud = false;

    private void initListView() {
        ListView actualListView = this.listView.getRefreshableView();
        actualListView.setOnItemLongClickListener(this);
        actualListView.setCacheColorHint(0);
        // Reads the device from the same argument key that initPresenter uses.
        this.device = (Device) getArguments().getSerializable("open_record_device");
        this.adapter = new DeviceListAdapter2(this.records, getActivity(), 2);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    private void initViews(View view) {
        this.listView = view.findViewById(ResourceIds.record_list_view);
        this.listView.setOnRefreshListener(this);
        this.emptyView = view.findViewById(ResourceIds.empty_view);
        initListView();
        setRefreshMode();
    }

    public static WebAcsOpenRecordFragment newInstance(Date beginDate, Device device) {
        WebAcsOpenRecordFragment fragment = new WebAcsOpenRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("open_record_time", beginDate);
        args.putSerializable("open_record_device", device);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshList() {
        completeRefresh();
        if (null != listView) {
            // Waits 200 ms, then switches to pull-from-start so setRefreshing starts the refresh
            // from the top, and restores BOTH so that later pull-up paging stays available.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    listView.setRefreshing(true);
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }, 200);
        }
    }

    private void completeRefresh() {
        if (null != listView) {
            listView.onRefreshComplete();
        }

    }

    protected void loadRecords() {
        // If the fragment is detached or hidden, the spinner is just stopped and no request is
        // sent.
        if (this.getActivity() != null && this.isVisible()) {
            findHandle = 0L;
            // With currentIndex at 0 the check 0 * 50 <= size always holds, so a cloud device
            // sends handle 0 and moves currentIndex to 1, while a non-cloud device sends -1. The
            // type argument asks for the current count plus PAGE_SIZE.
            currentIndex = 0;
            ((DeviceSchedulePresenter) mPresenter).saveSchedule(this.device, this.findHandle, this.year, this.month, this.day, this.year, this.month, this.day, this.records.size() + PAGE_SIZE, (isCloud && (this.currentIndex * 50 <= this.records.size())) ? currentIndex++ : -1);
        } else {
            this.completeRefresh();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.onPreLoad();
        this.loadRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        LogUtil.d("WebAcsOpenRecordFragment", "pullUpRefresh is enter");
        // Next-page request: a cloud device sends currentIndex only while currentIndex * 50 does
        // not exceed the loaded count. For example, index 1 with 60 records sends 1 and moves to
        // 2, but index 1 with 30 records sends -1, which ends in showDoorbellEmpty.
        this.onPreLoad();
        ((DeviceSchedulePresenter) this.mPresenter).saveSchedule(this.device, this.findHandle, this.year, this.month, this.day, this.year, this.month, this.day, this.records.size() + PAGE_SIZE, (isCloud && (this.currentIndex * 50 <= this.records.size())) ? currentIndex++ : -1);
    }

    protected void onPreLoad() {
    }

    protected void setRefreshMode() {
        // Starts with pull-down only; showDoorbellEvents turns on pull-up once a non-empty first
        // page arrives.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }


    @Override
    protected void initData() {
        Date beginDate = (Date) getArguments().getSerializable("open_record_time");
        // records is created here, so the callbacks that fill it depend on initData having run.
        this.records = new ArrayList();
        LogUtil.d("WebAcsOpenRecordFragment", "initData beginDate:" + beginDate);
        if (beginDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            // Calendar field 1 is YEAR, field 2 is the zero-based MONTH (hence the + 1) and field
            // 5 is DAY_OF_MONTH.
            this.year = calendar.get(1);
            this.month = calendar.get(2) + 1;
            this.day = calendar.get(5);
            LogUtil.d("WebAcsOpenRecordFragment", "initData mYear:" + this.year + "--mMonth:" + this.month + "--mDay:" + this.day);
            this.currentIndex = 0;
            // Without a begin date, nothing is loaded automatically.
            refreshList();
        }
    }

    @Override
    protected void initPresenter() {
        this.device = (Device) getArguments().getSerializable("open_record_device");
        // The device must be present in the arguments, since isFromCloud is called on it directly.
        isCloud = device.isFromCloud();
        this.mPresenter = (T) new OpenRecordPresenter(this);
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds2.fragment_web_acs_open_record, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open native search only when a positive handle has been recorded.
        if (this.mPresenter != null && this.findHandle > 0L) {
            ((DeviceSchedulePresenter) this.mPresenter).setScheduleTime(this.findHandle);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws the rows when the fragment becomes visible again, for example after a tab switch
        // had hidden it.
        if (this.adapter != null && !hidden) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Passing true hides the empty view and false shows it; callers pass true when there are
     * records.
     */
    public void setEmptyVisible(boolean visible) {
        if (visible) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void refresh() {
        this.completeRefresh();
    }

    @Override
    public void showDoorbellEvents(List<AccessRecord> records, long findHandle) {
        // Stores the handle of the first page; OpenRecordPresenter calls this only with handle 0.
        this.findHandle = findHandle;
        completeRefresh();
        // A non-empty page replaces the list and turns on pull-up paging; an empty one clears the
        // list and shows the empty view.
        if (null != records && records.size() > 0) {
            setEmptyVisible(true);
            this.records.clear();
            this.records.addAll(records);
            this.adapter.setItems(this.records);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            setEmptyVisible(false);
            this.records.clear();
            this.adapter.setItems(this.records);
        }

    }

    @Override
    public void showDoorbellIndex(int position) {
        this.completeRefresh();
        // Any other result code shows the empty view without changing the list.
        setEmptyVisible(false);
    }

    @Override
    public void showDoorbellEmpty() {
        // Reached when the model reports handle -1; only the spinner stops, and the current rows
        // and the empty view stay as they are.
        this.completeRefresh();
    }

    @Override
    public void appendDoorbellEvents(List<AccessRecord> records, long findHandle) {
        this.completeRefresh();
        // A null page is ignored; otherwise its rows are added after the existing ones and the
        // handle is not stored.
        if (null != records) {
            this.records.addAll(records);
            adapter.setItems(this.records);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

}
