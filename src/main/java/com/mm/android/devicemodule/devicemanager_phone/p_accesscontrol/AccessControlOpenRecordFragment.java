/*
 * Shows a device's door-open records for one calendar day in a pull-to-refresh list. The device
 * and the start date arrive as fragment arguments. The device picks which presenter loads records,
 * and the date is split into year, month and day, which every request reuses for both ends of its
 * range. A pull-down, also fired automatically after startup, restarts from the first page, while
 * a pull-up continues from the timestamp the presenter last returned. The presenter answers
 * through the DoorbellEventView callbacks, which replace or extend the single list the adapter
 * shows, and the last timestamp is handed back to the presenter when the view is destroyed.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.DeviceSchedulePresenter;
import ability.DoorbellEventView;

import app.cloudlist.DeviceListAdapter2;
import app.device5.AccessRecord;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.BaseOpenRecordsPresenter;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.OpenRecordPresenter;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import resources.LayoutRes2;
import resources6.ResourceIds2;

public class AccessControlOpenRecordFragment<T extends DeviceSchedulePresenter> extends BaseMvpFragment<T> implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemLongClickListener, DoorbellEventView, AdapterView.OnItemClickListener {
    private static final String TAG = "AccessControlOpenRecordFragment";
    private PullToRefreshListView recordListView;
    private View emptyView;
    private TextView emptyText;
    /**
     * One list shared with recordAdapter: the callbacks clear or extend it in place and then pass
     * it back to the adapter.
     */
    private List<AccessRecord> accessRecords;
    private DeviceListAdapter2 recordAdapter;
    /**
     * Page counter for cloud requests: a request sends the current value and then increments it,
     * and a pull-down resets it to 0.
     */
    private int pageIndex = 0;
    private int day;
    private int month;
    private int year;
    private final int pageSize = 10;
    /**
     * Search id from the last showDoorbellEvents call; a pull-up starts from it and a pull-down
     * resets it to 0.
     */
    private long lastTimestamp;
    private Device device;
    private boolean isCloudDevice = false;

    @Override
    protected void initPresenter() {
        // The device argument is required here; whether it comes from the cloud decides the
        // presenter and the paging rule used by every request.
        device = (Device) getArguments().getSerializable("open_record_device");
        if (device.isFromCloud()) {
            mPresenter = (T) new OpenRecordPresenter<>(this);
            isCloudDevice = true;
        } else {
            mPresenter = (T) new BaseOpenRecordsPresenter<>(this);
        }
    }

    @Override
    protected void initData() {
        Date beginDate = (Date)getArguments().getSerializable("open_record_time");
        accessRecords = new ArrayList();
        LogUtil.d(TAG, "initData beginDate:" + beginDate);
        // Without a begin date the date fields stay 0 and no automatic load is started.
        if (beginDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            year = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so a March date gives 2 and is stored as 3.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
            LogUtil.d(TAG, "initData mYear:" + year + "--mMonth:" + month + "--mDay:" + day);
            pageIndex = 0;
            startDelayedRefresh();
        }
    }

    private void setupListView() {
        ListView listView = this.recordListView.getRefreshableView();
        listView.setOnItemLongClickListener(this);
        listView.setCacheColorHint(0x00000000);

        device = (Device) getArguments().getSerializable("open_record_device");
        if (device != null && device.isFromCloud()) {
            // Adapter mode 2 is used for cloud devices and 1 otherwise; both modes wrap the same
            // accessRecords list.
            recordAdapter = new DeviceListAdapter2(accessRecords, getActivity(), 2);
        } else {
            recordAdapter = new DeviceListAdapter2(accessRecords, getActivity(), 1);
        }

        recordListView.setAdapter(recordAdapter);
        recordListView.setOnItemClickListener(this);
    }

    private void initViews(View convert) {
        this.recordListView = (PullToRefreshListView)convert.findViewById(ResourceIds2.open_record_list);
        this.recordListView.setOnRefreshListener(this);
        this.emptyView = convert.findViewById(ResourceIds2.open_record_empty);
        this.emptyText = (TextView)convert.findViewById(ResourceIds2.open_record_empty_text);
        this.setupListView();
        // Only pull-down is possible until records arrive; showDoorbellEvents and the delayed
        // refresh switch the list to both directions.
        this.setPullFromStartMode();
    }

    public static AccessControlOpenRecordFragment newInstance(Date beginTime, Device device) {
        AccessControlOpenRecordFragment fragment = new AccessControlOpenRecordFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read by initPresenter, initData and setupListView.
        args.putSerializable("open_record_time", beginTime);
        args.putSerializable("open_record_device", device);
        fragment.setArguments(args);
        return fragment;
    }

    private void startDelayedRefresh() {
        this.stopRefreshing();
        if (this.recordListView != null) {
            (new Handler()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Switching to start mode first makes setRefreshing act as a pull-down, which
                    // reaches loadRecords; both directions are then re-enabled.
                    recordListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    recordListView.setRefreshing(true);
                    recordListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }, 200);
        }

    }

    private void stopRefreshing() {
        if (this.recordListView != null) {
            this.recordListView.onRefreshComplete();
        }

    }

    protected void loadRecords() {
        // Requests only while the fragment is attached and visible; otherwise it just ends the
        // refresh spinner.
        if (this.getActivity() != null && this.isVisible()) {
            lastTimestamp = 0;
            // Begin and end are the same day and the start time is 0. The count asks for 10 more
            // than already shown, so 15 shown gives 25. For a cloud device pageIndex was just
            // reset, so 0*20 <= size always holds: page 0 is sent and pageIndex becomes 1. Other
            // devices send -1.
            pageIndex = 0;
            ((DeviceSchedulePresenter)mPresenter).saveSchedule(device, 0, year, month, day, year, month, day, this.accessRecords.size() + 10, (isCloudDevice && pageIndex * 20 <= accessRecords.size()) ? pageIndex++ : -1);
        } else {
            this.stopRefreshing();
        }

    }

    @Override
    protected void initView(View view) {
    }

    protected void prepareRefresh() {
    }

    protected void setPullFromStartMode() {
        this.recordListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.d(TAG, "pullUpRefresh is enter");
        // Continues after lastTimestamp. A cloud device gets a page number only while pageIndex*20
        // does not exceed the records shown. With pageIndex 1 and 20 records, 20 <= 20 sends 1 and
        // moves to 2; with 10 records it sends -1 and pageIndex stays 1.
        this.prepareRefresh();
        ((DeviceSchedulePresenter)mPresenter).saveSchedule(device, lastTimestamp, year, month, day, year, month, day, this.accessRecords.size() + 10, (isCloudDevice && pageIndex * 20 <= accessRecords.size()) ? pageIndex++ : -1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.prepareRefresh();
        this.loadRecords();
    }

    /**
     * Passing true hides the empty view and false shows it.
     */
    public void setEmptyViewVisible(boolean isHasData) {
        if (isHasData) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }

    }

    public void onRequestFailed() {
        this.stopRefreshing();
    }

    @Override
    public void showDoorbellEvents(List<AccessRecord> cloudAccessRecords, long searchId) {
        // Stored even when the result is empty, so the next pull-up starts from this search id.
        lastTimestamp = searchId;
        this.stopRefreshing();
        // A non-empty result replaces the whole list and enables pull-up; an empty one clears the
        // list and shows the empty view.
        if (cloudAccessRecords != null && cloudAccessRecords.size() > 0) {
            this.setEmptyViewVisible(true);
            this.accessRecords.clear();
            this.accessRecords.addAll(cloudAccessRecords);
            recordAdapter.setItems(accessRecords);
            recordListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            this.accessRecords.clear();
            recordAdapter.setItems(accessRecords);
            setEmptyViewVisible(false);
        }

    }

    @Override
    public void appendDoorbellEvents(List<AccessRecord> cloudAccessRecords, long searchId) {
        this.stopRefreshing();
        // Appends without touching lastTimestamp; a null list only ends the spinner.
        if (cloudAccessRecords != null) {
            this.accessRecords.addAll(cloudAccessRecords);
            recordAdapter.setItems(accessRecords);
        }

    }

    @Override
    public void showDoorbellIndex(int index) {
        this.stopRefreshing();
        // Any index reply shows the empty view.
        this.setEmptyViewVisible(false);
    }

    @Override
    public void showDoorbellEmpty() {
        this.stopRefreshing();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postition, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_access_control_open_record, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws the existing rows on return; no new request is made.
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the last search id back to the presenter, but only once one has been received.
        if (mPresenter != null && lastTimestamp > 0) {
            ((DeviceSchedulePresenter) mPresenter).setScheduleTime(lastTimestamp);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (recordAdapter != null) {
            // Redraws only when the fragment becomes shown again.
            if (!hidden) {
                recordAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
