/*
 * Lists devices from DeviceManager so the user can pick one, search them by keyword, or open the
 * add-device flow. The devices list is refilled in place by loadAllDevices and searchDevices.
 * After each refill the list view's height is recomputed from its rows, because the list is sized
 * to its content. Tapping a device other than the one passed in as openDeviceId returns it to the
 * caller as the result; tapping that same device just closes the screen. Every resume resets
 * search mode and reloads the list, and two app-wide event codes close the activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import resources.LayoutRes2;
import resources6.ResourceIds2;
import resources.StringRes2;

public class AccessDeviceListActivity extends BaseMvpActivity implements View.OnClickListener {
    private ListView deviceListView;
    private LinearLayout addDeviceLayout;
    private DeviceListAdapter2 deviceAdapter;
    private ArrayList<Device> devices = new ArrayList<>();
    /**
     * 已选设备的 id
     */
    private int openDeviceId;

    private View searchEntry;
    private View searchLayout;
    private View cancelButton;

    private ClearPasswordEditText searchInput;
    private View normalContent;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to -1 when the caller passes no id.
        openDeviceId = intent.getIntExtra("openDeviceId", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; the feature must
        // be requested before setContentView.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(LayoutRes2.activity_access_device_list);
        this.getWindow().setBackgroundDrawable(null);
        // Runs before the views are looked up, so its height step returns early on the still-null
        // list view; the filled list is handed to the adapter in getViewElement.
        this.loadAllDevices();
        this.getViewElement();
    }

    private void getViewElement() {
        normalContent = this.findViewById(ResourceIds2.normal_content);
        ImageView mThreeDImageView = this.findViewById(ResourceIds2.title_right_icon);
        mThreeDImageView.setBackgroundResource(DrawableRes2.ic_add_device);
        mThreeDImageView.setVisibility(View.VISIBLE);
        mThreeDImageView.setOnClickListener(this);
        ImageView leftView = this.findViewById(ResourceIds2.title_left_icon);
        leftView.setBackgroundResource(DrawableRes2.ic_back);
        leftView.setVisibility(View.INVISIBLE);
        this.findViewById(ResourceIds2.title_left_icon).setVisibility(View.GONE);
        TextView title = this.findViewById(ResourceIds2.title_center);
        title.setText(StringRes2.device_list_title);
        // The back icon ends up visible and closes the screen after hiding the keyboard.
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                finish();
            }
        });

        this.addDeviceLayout = (LinearLayout) this.findViewById(ResourceIds2.add_device_layout);
        addDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the add-device flow with request code 100; onClick makes the same call
                // for the title's right icon.
                ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(AccessDeviceListActivity.this, 100);
            }
        });

        this.deviceListView = (ListView) this.findViewById(ResourceIds2.device_list);
        this.deviceAdapter = new DeviceListAdapter2(this);
        deviceAdapter.setDevices(devices);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftKeyBoard();
                Device device = devices.get(position);
                // Tapping the device that is already open sets no result and just finishes. Any
                // other device is returned with RESULT_OK, with its id under gIds. A null entry
                // returns without finishing.
                if (device == null || device.getId() != openDeviceId){
                    if (device == null) return;
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("device",device);
                    resultIntent.putExtra("gIds",device.getId());
                    setResult(RESULT_OK,resultIntent);
                }
                finish();
            }
        });
        // The height has to be computed after the adapter is set, since the helper reads the rows
        // through listView.getAdapter().
        setListViewHeightByChildren(deviceListView);
        deviceAdapter.notifyDataSetChanged();

        this.searchEntry = this.findViewById(ResourceIds2.search_entry);
        this.searchEntry.setOnClickListener(this);
        this.searchLayout = this.findViewById(ResourceIds2.search_layout);
        this.cancelButton = this.findViewById(ResourceIds2.search_cancel);
        this.cancelButton.setOnClickListener(this);
        this.searchInput = (ClearPasswordEditText) this.findViewById(ResourceIds2.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change queries DeviceManager again instead of filtering the current
                // list.
                searchDevices(s.toString());
                deviceAdapter.notifyDataSetChanged();
                setListViewHeightByChildren(deviceListView);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadAllDevices(){
        devices.clear();
        // Clears and refills the list; a null result leaves it empty. Callers notify the adapter
        // themselves.
        List<Device> devs = DeviceManager.instance().getAllDevice(4);
        if(devs!=null) {
            for (Device dev : devs) {
                devices.add(dev);
            }
        }

        setListViewHeightByChildren(deviceListView);
    }

    /**
     * Puts the screen back into its non-search layout; onResume calls this every time.
     */
    private void resetSearchState(){
        searchLayout.setVisibility(View.GONE);
        searchEntry.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        searchInput.setText("");
        hideSoftKeyBoard();
    }

    private void showAllDevices(){
        // Only empties the list, so an empty keyword shows no rows until text is typed.
        devices.clear();
        deviceAdapter.setDevices(devices);
        setListViewHeightByChildren(deviceListView);
    }

    private void searchDevices(String keyword){
        if("".equals(keyword)){
            showAllDevices();
            return;
        }
        devices.clear();
        // DeviceManager does the keyword matching; a null result leaves the list empty.
        List<Device> filteredDevices = DeviceManager.instance().getDeviceByLike(keyword,4);

        if(filteredDevices!=null) {
            for (Device dev : filteredDevices) {
                devices.add(dev);
            }
        }
        deviceAdapter.setDevices(devices);
        setListViewHeightByChildren(deviceListView);
    }

    /**
     * Sets the list height to the rows' measured heights plus one divider between each pair of
     * rows. E.g. 3 rows of 120 px and a 2 px divider give 360 + 2 × 2 = 364. With no rows the
     * result is 0.
     */
    public void setListViewHeightByChildren(ListView listView) {
        if(listView == null) return;

        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if(listItem!=null) {
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A row whose view is null adds no height but still counts toward the dividers.
        params.height = totalHeight+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 is handled here; the activity closes whether or not a device id
        // came back.
        if (requestCode == 123) {
            loadAllDevices();
            this.deviceAdapter.notifyDataSetChanged();
            if(data!=null){
                int deviceId = data.getIntExtra("box_id", -1);
                // When box_id is present, the device is looked up by that id and returned as the
                // result.
                if(deviceId!=-1){
                    Device device = DeviceManager.instance().getDeviceByID(deviceId);
                    Intent intent = new Intent();
                    intent.putExtra("device",device);
                    setResult(RESULT_OK,intent);
                }
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == ResourceIds2.search_entry) {
            searchLayout.setVisibility(View.VISIBLE);
            searchEntry.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            searchInput.requestFocus();
            showSoftKeyBoard();
            // Entering search hides the normal content and empties the list until a keyword is
            // typed.
            searchDevices("");
            normalContent.setVisibility(View.GONE);
        }
        else if (i == ResourceIds2.search_cancel) {
            searchLayout.setVisibility(View.GONE);
            searchEntry.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            searchInput.setText("");
            hideProgressDialog();
            // Cancelling search reloads the full list and shows the normal content again.
            loadAllDevices();
            deviceAdapter.notifyDataSetChanged();
            normalContent.setVisibility(View.VISIBLE);
        }
        else if(i == ResourceIds2.add_device_layout
                ||i == ResourceIds2.title_right_icon){
                // Both the add-device row and the title icon start the add flow with request code
                // 100.
                ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(this, 100);
        }

    }

    @Override
    protected void onResume() {
        // Search is reset and the list reloaded before super.onResume, so returning from another
        // screen shows the current devices.
        resetSearchState();
        loadAllDevices();
        deviceAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Delivered on the main thread; either event code, compared case-insensitively, closes
        // this screen.
        if (event instanceof DMSSCommonEvent) {
            String mEventCode = event.getCode();
            if (DMSSCommonEvent.OTHER_DOORACCESS_PAGE_START.equalsIgnoreCase(mEventCode)
                    || DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START.equalsIgnoreCase(mEventCode)
                    ) {
                finish();
            }
        }
    }

}
