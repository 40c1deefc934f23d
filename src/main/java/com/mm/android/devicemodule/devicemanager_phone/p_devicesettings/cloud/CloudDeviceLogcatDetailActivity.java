/*
 * Shows a scrolling list of either device logs or app logs for one device, chosen by the "type"
 * intent extra. From there the user can export the shown log by email, or, for the remote type,
 * open a remote log configuration screen. initView reads the type and picks the adapter, initData
 * reads the device from the intent and asks the presenter for the first batch, and pull-to-refresh
 * repeats that request. The presenter answers through showDeviceLogs, showAppLogs or onFail, and
 * each of these ends the refresh animation. The logType field is the shared state that loading,
 * display and export all switch on.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ability.DeviceConfigPresenter;
import ability.DeviceLogView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceLogPresenter;
import com.mm.android.mobilecommon.dialog.CommonEnterPasswordDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.device.DeviceAppLogInfo;
import com.mm.android.mobilecommon.entity.device.DeviceLogInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.recyclerview.widget.DefaultItemDecoration;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Generic over the presenter type, but initPresenter always builds a DeviceLogPresenter, and every
 * call site casts mPresenter back to DeviceConfigPresenter.
 */
public class CloudDeviceLogcatDetailActivity<T extends DeviceConfigPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, DeviceLogView, OnRefreshListener {
    private DeviceEntity deviceEntity;

    /**
     * These three values are compared against the "type" extra and against logType; the same
     * string is also passed to exportDeviceLog2 as the log type.
     */
    private final String deviceType = "device";
    private final String appType = "app";
    private final String remoteType = "remote";
    /**
     * Holds one of the three type strings, or null when the intent carries no "type" extra, in
     * which case none of the load, refresh or adapter-selection branches run.
     */
    private String logType;
    private RelativeLayout remoteLayout;
    private SmartRefreshLayout refreshLayout;
    private DeviceLogRecyclerAdapter deviceLogAdapter;
    private AppLogRecyclerAdapter appLogAdapter;
    private RecyclerView recyclerView;
    private ImageView actionButton;
    private TabLayout tabLayout;
    private List<String> tabNames = new ArrayList<>();

    /**
     * Reads logType from the intent, so it must run before any code that branches on it, which is
     * why initView calls it first. It sets the header text for the two list types only and routes
     * both title buttons to onClick.
     */
    private void initTitle() {
        logType = getIntent().getStringExtra("type");
        TextView header = findViewById(ResourceIds.title_text);
        if (deviceType.equals(logType)) {
            header.setText(StringRes2.device_log);
        } else if (appType.equals(logType)) {
            header.setText(StringRes2.app_log);
        }

        ImageView backButton = findViewById(ResourceIds.title_left_button);
        backButton.setBackgroundResource(DrawableRes2.title_back);
        backButton.setOnClickListener(this);

        actionButton = findViewById(ResourceIds.title_right_button);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setBackgroundResource(DrawableRes2.title_action_icon);
        actionButton.setOnClickListener(this);

        // When the account's login value passes StringHelper.isPhone, the action button is dimmed
        // to half opacity and disabled, so neither export nor the remote settings screen can be
        // reached.
        if (StringHelper.isPhone(ProviderManager.getAccountProvider().getUserInfo().getLoginPhone())) {
            actionButton.setAlpha(0.5f);
            actionButton.setEnabled(false);
        }
    }

    /**
     * Presenter callback for app logs; finishRefresh(100) ends the pull animation after a 100 ms
     * delay. A null or empty result only shows the empty view, and the adapter keeps whatever rows
     * it held before.
     */
    @Override
    public void showAppLogs(List<DeviceAppLogInfo> logInfoList) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(100);
        }
        if (logInfoList == null || logInfoList.size() == 0) {
            findViewById(ResourceIds.empty_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResourceIds.empty_view).setVisibility(View.GONE);
            appLogAdapter.setData(logInfoList);
        }
    }

    /**
     * Repeats the same query initData issued, with device logs requested using the count argument
     * 250. For the remote type no query is made.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (deviceType.equals(logType)) {
            ((DeviceConfigPresenter) mPresenter).queryDeviceLog(250, deviceEntity.getSN());
        } else if (appType.equals(logType)) {
            ((DeviceConfigPresenter) mPresenter).queryDeviceAppLog(deviceEntity.getSN());
        }

    }

    /**
     * Adapter for app log entries; it keeps its own list of rows, which setData replaces
     * wholesale.
     */
    public static class AppLogRecyclerAdapter extends RecyclerView.Adapter<AppLogRecyclerAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private List<DeviceAppLogInfo> logs = new ArrayList<>();

        public AppLogRecyclerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        /**
         * Every field is blanked first because holders are reused, so a row never shows text left
         * from a previous position. For app logs the extra view stays hidden and the detail line
         * is never filled.
         */
        @Override
        public void onBindViewHolder(@NonNull AppLogRecyclerAdapter.ViewHolder holder, int position) {
            holder.operateUserView.setText("");
            holder.operateTypeView.setText("");
            holder.timeView.setText("");
            holder.extraView.setVisibility(View.GONE);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // createTime must be a decimal count of milliseconds since the epoch, and a
            // non-numeric or null value makes Long.parseLong throw during binding. For example "0"
            // formats as 1970-01-01 00:00:00 when the default time zone is UTC, since
            // SimpleDateFormat uses the device's default zone.
            long value = Long.parseLong(logs.get(position).getCreateTime());
            String time = simpleDateFormat.format(new Date(value));
            holder.timeView.setText(time);
            holder.operateUserView.setText(logs.get(position).getOperateUserName());
            holder.operateTypeView.setText(logs.get(position).getOperateType());
        }

        @NonNull
        @Override
        public AppLogRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the same item_device_log layout as the device log adapter, so both holder
            // classes look up the same view ids.
            View view = inflater.inflate(ResourceIds2.item_device_log, parent, false);

            return new ViewHolder(view);
        }

        /**
         * Clears and then copies the elements, so later changes to the caller's list don't alter
         * the shown rows. The argument must not be null because addAll would throw.
         * notifyDataSetChanged redraws every row since no diff is computed.
         */
        public void setData(List<DeviceAppLogInfo> appLogInfos) {
            logs.clear();
            logs.addAll(appLogInfos);
            this.notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView operateUserView;
            private final TextView operateTypeView;
            private final TextView timeView;
            private final TextView detailView;
            private final View extraView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.timeView = itemView.findViewById(ResourceIds.log_time);
                this.operateUserView = itemView.findViewById(ResourceIds.log_user);
                this.operateTypeView = itemView.findViewById(ResourceIds.log_type);
                this.detailView = itemView.findViewById(ResourceIds.log_detail);
                this.extraView = itemView.findViewById(ResourceIds.log_extra_view);
            }
        }
    }

    /**
     * Adapter for device log entries; unlike the app adapter it shows the detail description and
     * displays the time string as delivered, without parsing.
     */
    public static class DeviceLogRecyclerAdapter extends RecyclerView.Adapter<DeviceLogRecyclerAdapter.ViewHolder> {

        private LayoutInflater inflater;
        private List<DeviceLogInfo> logs = new ArrayList<>();

        public DeviceLogRecyclerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        /**
         * Each field is reset and then set only when its source text is non-empty, so a missing
         * value shows as blank rather than as leftover text from a recycled row. The detail text
         * needs a null check on the Detail object as well as on its description.
         */
        @Override
        public void onBindViewHolder(@NonNull DeviceLogRecyclerAdapter.ViewHolder holder, int position) {
            holder.timeView.setText("");
            holder.detailView.setText("");
            holder.userView.setText("");
            holder.typeView.setText("");
            if (!TextUtils.isEmpty(logs.get(position).getTime())) {
                holder.timeView.setText(logs.get(position).getTime());
            }

            if (!TextUtils.isEmpty(logs.get(position).getUser())) {
                holder.userView.setText(logs.get(position).getUser());
            }

            if (!TextUtils.isEmpty(logs.get(position).getType())) {
                holder.typeView.setText(logs.get(position).getType());
            }

            DeviceLogInfo.Detail detail = logs.get(position).getDetail();
            if (detail != null && !TextUtils.isEmpty(detail.getDesc())) {
                holder.detailView.setText(detail.getDesc());
            }
        }

        @NonNull
        @Override
        public DeviceLogRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(ResourceIds2.item_device_log, parent, false);
            return new ViewHolder(view);
        }

        public void setData(List<DeviceLogInfo> logInfos) {
            logs.clear();
            logs.addAll(logInfos);
            this.notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView userView;
            private final TextView typeView;
            private final TextView timeView;
            private final TextView detailView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.timeView = itemView.findViewById(ResourceIds.log_time);
                this.userView = itemView.findViewById(ResourceIds.log_user);
                this.typeView = itemView.findViewById(ResourceIds.log_type);
                this.detailView = itemView.findViewById(ResourceIds.log_detail);
            }
        }
    }

    /**
     * Depends on initView having run, because it uses logType from initTitle and the refreshLayout
     * found there. deviceEntity is read here and used by every later query and export, so a
     * missing "deviceEntity" extra fails at getSN().
     */
    @Override
    protected void initData() {
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
        if (deviceType.equals(logType)) {
            ((DeviceConfigPresenter) mPresenter).queryDeviceLog(250, deviceEntity.getSN());
        } else if (appType.equals(logType)) {
            ((DeviceConfigPresenter) mPresenter).queryDeviceAppLog(deviceEntity.getSN());
        }
        // Plays the refresh header animation without invoking onRefresh, so the query above is not
        // sent twice; the result callbacks stop the animation.
        refreshLayout.autoRefreshAnimationOnly();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_logcat_detail);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T; the presenter receives this activity both as its context and as the
        // DeviceLogView that gets the results.
        mPresenter = (T) new DeviceLogPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        initTitle();

        refreshLayout = findViewById(ResourceIds.refresh_layout);
        // Only pull-down is enabled; load-more is off because each query replaces the whole list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(ResourceIds.log_recycler_view);
        appLogAdapter = new AppLogRecyclerAdapter(this);
        deviceLogAdapter = new DeviceLogRecyclerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a one-pixel divider in divider_color, as wide as the screen, between rows.
        recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(ColorRes2.divider_color), DisplayUtil.getScreenWidth(this), 1));
        remoteLayout = findViewById(ResourceIds.remote_log_layout);

        TabLayout tabLayout = findViewById(ResourceIds.log_tab_layout);
        this.tabLayout = tabLayout;
        // The tab labels come from the same string resources that onTabSelected compares against,
        // so a tab's label decides which type it selects.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(StringRes2.device_log)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(StringRes2.app_log)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(StringRes2.remote_log)));

        // The listener is added after the tabs, so the automatic selection of the first tab during
        // addTab does not reach it. A selection maps the tab text back to a type and lets
        // updateContentView switch the content, while unknown text is ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.d("hsv", "tab = " + tab.getText());

                if (TextUtils.equals(getResources().getString(StringRes2.device_log), tab.getText())) {
                    logType = deviceType;
                } else if (TextUtils.equals(getResources().getString(StringRes2.app_log), tab.getText())) {
                    logType = appType;
                } else if (TextUtils.equals(getResources().getString(StringRes2.remote_log), tab.getText())) {
                    logType = remoteType;
                } else {
                    return;
                }
                updateContentView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab strip is hidden, so the screen shows only the type from the intent. The adapter
        // choice below follows that type, and when no type matches, the list gets no adapter.
        tabLayout.setVisibility(View.GONE);
        if (deviceType.equals(logType)) {
            recyclerView.setAdapter(deviceLogAdapter);
        } else if (appType.equals(logType)) {
            recyclerView.setAdapter(appLogAdapter);
        }
    }

    /**
     * Back closes the screen. The action button opens the remote log configuration for the remote
     * type, and otherwise opens an edit-mode dialog that sends the typed address, the count 400,
     * the serial number and logType to exportDeviceLog2. The positive-button onClick is empty, so
     * only onEditClick starts the export.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds.title_left_button) {
            finish();
        } else if (i == ResourceIds.title_right_button) {
            String title = "";
            if (deviceType.equals(logType)) {
                title = getString(StringRes2.device_log);
            } else if (appType.equals(logType)) {
                title = getString(StringRes2.app_log);
            } else if (remoteType.equals(logType)) {
                Intent intent = new Intent();
                // deviceEntity is forwarded under the same extra key this screen reads it from.
                intent.putExtra("deviceEntity", deviceEntity);
                intent.setClass(this, RemoteLogConfigActivity.class);
                goToActivity(intent);
                return;
            }
            CommonEnterPasswordDialog dialog = new CommonEnterPasswordDialog.Builder(this)
                    .setMessage(getResources().getString(StringRes2.export_log_message))
                    .setPositiveButton(StringRes2.confirm, new CommonEnterPasswordDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonEnterPasswordDialog comDialog, int which) {

                        }

                        @Override
                        public void onEditClick(String emailAddr) {
                            ((DeviceConfigPresenter) mPresenter).exportDeviceLog2(emailAddr, 400, deviceEntity.getSN(), logType);
                        }

                    })
                    .setNegativeButton(StringRes2.cancel)
                    .setIsEditMode(true)
                    .create();
            // The title fills report_log_format; for any logType other than device or app it stays
            // empty.
            String reportLog = String.format(getResources().getString(StringRes2.report_log_format), title);
            dialog.setReportLog(reportLog);
            dialog.show();
        }
    }

    /**
     * A failed query only stops the animation, and the list keeps its previous rows.
     */
    @Override
    public void onFail() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(100);
        }
    }

    /**
     * Same handling as showAppLogs, but it fills the device log adapter.
     */
    @Override
    public void showDeviceLogs(List<DeviceLogInfo> logInfoList) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(100);
        }
        if (logInfoList == null || logInfoList.size() == 0) {
            findViewById(ResourceIds.empty_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(ResourceIds.empty_view).setVisibility(View.GONE);
            deviceLogAdapter.setData(logInfoList);
        }
    }

    // Switches the list content for the selected log type, loading it when still empty.
    private void updateContentView() {
        if (deviceType.equals(logType)) {
            recyclerView.setAdapter(deviceLogAdapter);
            // Each adapter keeps its rows, so returning to a type that already loaded just
            // reattaches the adapter; only an empty list starts the animation and a fresh query.
            if (deviceLogAdapter.logs == null || deviceLogAdapter.logs.size() == 0) {
                refreshLayout.autoRefreshAnimationOnly();
                ((DeviceConfigPresenter) mPresenter).queryDeviceLog(250, deviceEntity.getSN());
            }
        } else if (appType.equals(logType)) {
            recyclerView.setAdapter(appLogAdapter);
            if (appLogAdapter.logs == null || appLogAdapter.logs.size() == 0) {
                refreshLayout.autoRefreshAnimationOnly();
                ((DeviceConfigPresenter) mPresenter).queryDeviceAppLog(deviceEntity.getSN());
            }
        } else if (remoteType.equals(logType)) {
            // The remote type has no list: the remote panel replaces the recycler view and the
            // action icon becomes the settings icon, which onClick turns into navigation to
            // RemoteLogConfigActivity.
            remoteLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            actionButton.setBackgroundResource(DrawableRes2.remote_settings_icon);
            return;
        } else {
            return;
        }
        // Reached only for the two list types; it undoes any earlier switch to the remote panel
        // and restores the export icon.
        remoteLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        actionButton.setBackgroundResource(DrawableRes2.log_export_icon);
    }
}
