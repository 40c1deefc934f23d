/*
 * Shows the stored devices of kinds 2 and 3 so the user can pick one, and returns the picked
 * Device to the caller as the "device" extra with RESULT_OK. onCreate loads the list and wires the
 * views. Search input refetches matching devices into the same list, while onResume and cancelling
 * search reset the query and reload the full list. fitListViewHeight resizes the ListView after
 * each refill so every row shows at full height. The screen also closes itself on two DMSS event
 * codes, and on return from request 123 it reloads and may pass back the device named by "box_id".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceListAdapter2;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class AlarmDeviceListActivity extends BaseMvpActivity implements View.OnClickListener  {

    /**
     * Backing list handed to the adapter and read by the item-click handler. Each load or filter
     * clears and refills it in place, so a clicked position indexes whatever it holds at that
     * moment.
     */
    private ArrayList<Device> devices = new ArrayList<Device>();
    private ListView listView;
    private DeviceListAdapter2 adapter;
    private View headerView;
    private View searchOpenView;
    private View searchBar;
    private View cancelSearchView;
    private ClearPasswordEditText searchEdit;
    private LinearLayout addLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceIds2.activity_alarm_device_list);
        getWindow().setBackgroundDrawable(null);

        // loadDevices runs before the views are found, so its fitListViewHeight call returns early
        // on the null listView. The list is sized in getViewElement once the adapter is attached.
        loadDevices();
        getViewElement();
    }

    private void getViewElement() {
        this.headerView = findViewById(ResourceIds.device_list_header);

        final ImageView leftqrBtnView = findViewById(ResourceIds.title_add_button);
        leftqrBtnView.setBackgroundResource(DrawableRes2.ic_title_add);
        leftqrBtnView.setVisibility(View.VISIBLE);
        leftqrBtnView.setOnClickListener(this);

        // The back button ends up visible: it is hidden twice below and then made visible again
        // before its click listener is set.
        ImageView leftBtnView = findViewById(ResourceIds.title_back_button);
        leftBtnView.setBackgroundResource(DrawableRes2.ic_title_back);
        leftBtnView.setVisibility(View.INVISIBLE);
        findViewById(ResourceIds.title_back_button).setVisibility(View.GONE);
        TextView txtView = findViewById(ResourceIds.title_text);
        txtView.setText(StringRes2.alarm_device_list_title);
        leftBtnView.setVisibility(View.VISIBLE);
        leftBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                AlarmDeviceListActivity.this.finish();
            }
        });
        this.addLayout = (LinearLayout) findViewById(ResourceIds.add_device_layout);
        this.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(AlarmDeviceListActivity.this,100);
            }
        });

        this.listView = (ListView) this.findViewById(ResourceIds.device_list);
        this.adapter = new DeviceListAdapter2(this);
        this.adapter.setDevices(devices);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row returns that entry of devices to the caller and closes the screen.
                hideSoftKeyBoard();
                Device device = devices.get(position);
                Intent intent = new Intent();
                intent.putExtra("device",device);
                AlarmDeviceListActivity.this.setResult(RESULT_OK,intent);
                AlarmDeviceListActivity.this.finish();
            }
        });
        fitListViewHeight(listView);
        adapter.notifyDataSetChanged();

        this.searchOpenView = findViewById(ResourceIds.search_open);
        this.searchOpenView.setOnClickListener(this);
        this.searchBar = findViewById(ResourceIds.search_bar);
        this.cancelSearchView = findViewById(ResourceIds.search_cancel);
        this.cancelSearchView.setOnClickListener(this);

        this.searchEdit = (ClearPasswordEditText) findViewById(ResourceIds.search_edit);
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Each keystroke refetches matches from DeviceManager and remeasures the list, so
                // an emptied field clears the list rather than restoring it.
                filterDevices(cs.toString());
                adapter.notifyDataSetChanged();
                fitListViewHeight(listView);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Type-3 devices are added before type-2 ones, so they appear first; filterDevices uses the
     * opposite order. This method only refills the list, so callers follow it with
     * notifyDataSetChanged. A null result for either kind is skipped.
     */
    private void loadDevices() {
        this.devices.clear();
        List<Device> devices2 = DeviceManager.instance().getAllDevice(2);
        List<Device> devices3 = DeviceManager.instance().getAllDevice(3);
        if (devices3 != null) {
            for (Device d : devices3) {
                this.devices.add(d);
            }
        }
        if (devices2 != null) {
            for (Device device : devices2) {
                this.devices.add(device);
            }
        }
        fitListViewHeight(listView);
    }

    private void resetSearchState() {
        this.searchBar.setVisibility(View.GONE);
        this.searchOpenView.setVisibility(View.VISIBLE);
        this.cancelSearchView.setVisibility(View.GONE);
        this.searchEdit.setText("");
        this.hideSoftKeyBoard();
    }

    /**
     * Used when the search text is blank, so an open search with no query shows no rows.
     */
    private void clearDevices() {
        this.devices.clear();
        this.adapter.setDevices(devices);
        fitListViewHeight(listView);
    }

    /**
     * Matches come from getDeviceByLike for kind 2 and then kind 3, so type-2 devices come first.
     * A null result for either kind is skipped, and the list is handed back to the adapter before
     * remeasuring.
     */
    private void filterDevices(String condition) {
        if ("".equals(condition)) {
          clearDevices();
        } else {
            this.devices.clear();
            List<Device> devices2 = DeviceManager.instance().getDeviceByLike(condition, 2);
            if (devices2 != null) {
                for (Device device : devices2) {
                    this.devices.add(device);
                }
            }
            List<Device> devices3 = DeviceManager.instance().getDeviceByLike(condition, 3);
            if (devices3 != null) {
                for (Device d : devices3) {
                    this.devices.add(d);
                }
            }

            this.adapter.setDevices(devices);

            fitListViewHeight(listView);
        }
    }

    /**
     * Makes the list as tall as all its rows together so it does not scroll on its own. Each row
     * view is built and measured unconstrained, and divider height is added between rows. With
     * three rows of 60 px and a 2 px divider, the height becomes 60*3 + 2*2 = 184.
     */
    public void fitListViewHeight(ListView listView) {
        if( listView == null)
        {
            return;
        }
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            if(listItem != null)
            {
                listItem.measure(0, 0);
                // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();
                // 统计所有子项的总高度
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at zero for an empty adapter instead of -1.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // 把高度赋值给LayoutParams对象。
        listView.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 is handled here. The list is reloaded and the screen then
        // finishes. It returns the device for "box_id" when that extra is present and not -1, and
        // otherwise leaves the result unset.
        if (requestCode == 123) {
            loadDevices();
            adapter.notifyDataSetChanged();
            if (data != null) {
                int deviceId = data.getIntExtra("box_id",-1);
                if (deviceId != -1) {
                    Device device = DeviceManager.instance().getDeviceByID(deviceId);
                    Intent intent = new Intent();
                    intent.putExtra("device",device);
                    this.setResult(RESULT_OK,intent);
                }
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.search_open) {
            this.searchBar.setVisibility(View.VISIBLE);
            this.searchOpenView.setVisibility(View.GONE);
            this.cancelSearchView.setVisibility(View.VISIBLE);
            this.searchEdit.requestFocus();
            showSoftKeyBoard();
            // Opening search starts from an empty list and hides the header until search is
            // cancelled.
            this.filterDevices("");
            this.headerView.setVisibility(View.GONE);
        } else if( viewId == ResourceIds.search_cancel) {
            this.searchBar.setVisibility(View.GONE);
            this.searchOpenView.setVisibility(View.VISIBLE);
            this.cancelSearchView.setVisibility(View.GONE);
            this.searchEdit.setText("");
            hideSoftKeyBoard();
            // Cancelling restores the full list and the header, whereas clearing the text by hand
            // leaves the list empty.
            loadDevices();
            this.adapter.notifyDataSetChanged();
            this.headerView.setVisibility(View.VISIBLE);
        } else if (viewId == ResourceIds.add_device_layout || viewId == ResourceIds.title_add_button) {
            ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(this,100);
        }
    }

    /**
     * These base-class hooks stay empty; all setup happens in onCreate and getViewElement.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLayout() {

    }
    /**
     * Runs on the main thread. Any event that is not a DMSSCommonEvent is ignored, and either of
     * the two start codes, compared case-insensitively, closes this screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (!(event instanceof DMSSCommonEvent)) {
            return;
        }
        String code = event.getCode();
        if (DMSSCommonEvent.OTHER_ALARMBOX_PAGE_START.equalsIgnoreCase(code) ||
                DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START.equalsIgnoreCase(code)) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        // Each return to this screen drops any search in progress and reloads the full list before
        // the base onResume runs.
        this.resetSearchState();
        loadDevices();
        adapter.notifyDataSetChanged();
        super.onResume();
    }


}
