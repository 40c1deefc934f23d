/*
 * Shows a bottom-anchored picker that lists the account's cloud devices (only when a login
 * password is stored) followed by all local devices, and returns the tapped device's id as the
 * "talkId" result. loadDevices flattens both sources into deviceMaps, and the adapter and click
 * listener both read that shared list. Cloud ids are shifted up by 1000000 so the adapter can tell
 * the two kinds apart by value alone. Each row stores its id in the name view's hint, and the
 * click handler parses it back from there. bindViews looks up views that exist only once
 * initLayout has set the content view.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resources6.AnimRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

@Route(path = "/DMSSDeviceModule/provider/DeviceTalkActivity")
public class DeviceTalkActivity extends BaseMvpActivity {

    /**
     * One map per row with keys "id" (Integer), "name" and "shared" (Boolean); the adapter's
     * getCount and getView index straight into this list.
     */
    private List<Map<String, Object>> deviceMaps;
    private TalkDeviceAdapter adapter;
    /**
     * The currently chosen id from the launching intent, or -1 when absent; its row gets the check
     * mark, and tapping it shows a toast instead of returning a result.
     */
    private int talkId;
    private View emptyView;

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing animation replaces the default exit
        // transition.
        overridePendingTransition(AnimRes2.close_enter, AnimRes2.close_exit);
    }

    @Override
    protected void initData() {
        // Must come before bindViews, because the empty-view decision and the adapter both read
        // deviceMaps.
        loadDevices();
        bindViews();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_talk);
        // Tapping outside the window closes it; the window is pinned to the bottom, full width and
        // 70% of the window height, e.g. 2000 px gives (int) 1400.0 = 1400 px.
        setFinishOnTouchOutside(true);
        getWindow().setBackgroundDrawable(getDrawable(DrawableRes2.talk_window_background));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.width = WindowManager.LayoutParams.MATCH_PARENT;
        layout.height = (int) (UIUtils.getWindowHeight(this) * 0.7);
        getWindow().setAttributes(layout);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
    }

    private void loadDevices() {
        talkId = getIntent().getIntExtra("talkId", -1);
        deviceMaps = new ArrayList<>();
        // With an empty stored password the cloud list is skipped and only local devices appear.
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            List<DeviceEntity> spList = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceList();
            for (int i = 0; i < spList.size(); i++) {
                Map<String, Object> item = new HashMap<>();
                // cloud device ids are offset so they never collide with local ones
                item.put("id", spList.get(i).getId() + 1000000);
                item.put("name", spList.get(i).getDeviceName());
                // Only getIsShared() == 1 counts as shared; any other value stores false. An
                // entity with id 42 is stored as 1000042, which getView treats as cloud because it
                // is at least 1000000.
                if (spList.get(i).getIsShared() == 1) {
                    item.put("shared", true);
                } else {
                    item.put("shared", false);
                }
                deviceMaps.add(item);
            }
        }
        // Local devices are appended after the cloud ones, keep their own ids and are always
        // marked not shared.
        for (Device device:DeviceManager.instance().getAllDevice(0)){
            Map<String, Object> item = new HashMap<>();
            item.put("id", device.getId());
            item.put("name", device.getDeviceName());
            item.put("shared", false);
            deviceMaps.add(item);
        }
    }

    private void bindViews() {
        emptyView = findViewById(ResourceIds.talk_empty_view);
        ImageView addButton = (ImageView) findViewById(ResourceIds.title_left_image);
        addButton.setVisibility(View.INVISIBLE);
        TextView titleText = (TextView) findViewById(ResourceIds.title_center_text);
        titleText.setText(StringRes2.device_talk_title);
        SwipeRefreshLayout swipeRefresh = findViewById(ResourceIds.swipe_refresh_layout);
        // An empty list shows the empty view and hides the list container; otherwise the reverse.
        if (deviceMaps == null || deviceMaps.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        adapter = new TalkDeviceAdapter(this, ResourceIds2.item_device_talk, deviceMaps);
        PullToRefreshListView deviceList = (PullToRefreshListView) findViewById(ResourceIds.device_list);
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
                Intent intent = new Intent();
                TextView idText = (TextView) itemView.findViewById(ResourceIds.item_device_name);
                // Reads the id that getView wrote into the hint. Id -9 rows ignore taps, the
                // current id only shows a toast, and any other id is returned with RESULT_OK
                // before the picker closes.
                int id = Integer.parseInt(idText.getHint().toString());
                if (id == -9)
                    return;
                if (id == talkId) {
                    showToastInfo(StringRes2.device_talk_already_selected,
                            0);
                    return;
                }
                intent.putExtra("talkId", id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        SwipeRefreshLayout mSwiperefresh = findViewById(ResourceIds.swipe_refresh_layout);
        // Pull-to-refresh is switched off; the list is built once in loadDevices.
        mSwiperefresh.setEnabled(false);
    }

    /**
     * Row adapter over deviceMaps that styles each row by its id: the -9 row, cloud rows (id ≥
     * 1000000) with an owner or shared status line, and local rows without one.
     */
    private class TalkDeviceAdapter extends ArrayAdapter<Object> {
        private LayoutInflater inflater;
        private int layoutId;

        public TalkDeviceAdapter(Context context, int layoutResId, List objects) {
            super(context, layoutResId, objects);
            this.inflater = LayoutInflater.from(context);
            layoutId = layoutResId;
        }

        @Override
        public int getCount() {
            // Counts deviceMaps directly; it is the same list handed to the superclass
            // constructor.
            return deviceMaps.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            // New rows cache their child views in a ViewHolder2 stored as the row's tag; recycled
            // rows reuse it.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = inflater.inflate(layoutId, null);
                holder.nameView = (TextView) convertView
                        .findViewById(ResourceIds.item_device_name);
                holder.statusView = (TextView) convertView
                        .findViewById(ResourceIds.item_device_status);
                holder.checkView = (ImageView) convertView
                        .findViewById(ResourceIds.item_device_check);
                holder.lockView = (ImageView) convertView
                        .findViewById(ResourceIds.item_device_lock);
                holder.itemView = convertView
                        .findViewById(ResourceIds.item_device_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            String id = deviceMaps.get(position).get("id").toString();
            String name = String.valueOf(deviceMaps.get(position).get("name"));
            // Every map built in loadDevices has a "shared" entry, so the unboxing cast has a
            // value to read.
            boolean shared = (boolean) deviceMaps.get(position).get("shared");
            // The -9 row hides the check mark and lock, uses 14sp text and the special background.
            if (id.equals("-9")) {
                holder.checkView.setVisibility(View.GONE);
                holder.lockView.setVisibility(View.INVISIBLE);
                holder.nameView.setTextSize(14f);
                holder.itemView
                        .setBackgroundResource(DrawableRes2.item_device_bg_special);
            } else {
                holder.itemView
                        .setBackgroundResource(DrawableRes2.item_device_bg);
                // Same threshold as the offset in loadDevices: cloud rows show "shared" text, or
                // the owner format filled with the masked display username.
                if (Integer.parseInt(id) >= 1000000) {
                    holder.lockView.setVisibility(View.INVISIBLE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    String statusStr = "";
                    if (shared) {
                        statusStr = DeviceTalkActivity.this.getResources()
                                .getString(StringRes2.device_status_shared);
                    } else {
                        statusStr = String.format(DeviceTalkActivity.this
                                .getResources().getString(StringRes2.device_status_owner_format), StringHelper.getSecretEmail(ProviderManager.getAccountProvider().getShowUsername()));
                    }
                    holder.statusView.setText(statusStr);

                } else {
                    // Local rows have no status line.
                    holder.lockView.setVisibility(View.INVISIBLE);
                    holder.statusView.setVisibility(View.GONE);
                }
                // Only the row matching talkId shows the check mark; the others keep its space
                // with INVISIBLE.
                if (talkId == Integer.parseInt(id))
                    holder.checkView.setVisibility(View.VISIBLE);
                else
                    holder.checkView.setVisibility(View.INVISIBLE);
            }
            holder.nameView.setText(name);
            // the id is kept in the hint so the click listener can read it back
            holder.nameView.setHint(id);
            return convertView;
        }

        /**
         * Holds the looked-up row children so getView skips findViewById on recycled rows.
         */
        class ViewHolder2 {
            TextView nameView;
            TextView statusView;
            ImageView checkView;
            ImageView lockView;
            View itemView;
        }
    }

}
