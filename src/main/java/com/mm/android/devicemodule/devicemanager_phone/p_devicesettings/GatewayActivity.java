/*
 * Shows the child devices of the device passed in the "dev" extra, grouped into two kinds, each
 * with a header row that shows its count. onCreate reads the extras and builds the list. If a
 * device is present, it shows a progress dialog and starts a GatewayListTask with the two group
 * labels and the usbCap and cameraCap flags. The task answers through onGatewayListResult, which
 * fills gatewayInfos, inserts the headers and refreshes the adapter, which reads that same list.
 * Tapping a non-header row opens GatewayPartActivity with the row's type, the device and the row's
 * sn as a channel number.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gateway.GatewayListTask;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.LinkedList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class GatewayActivity extends BaseMvpActivity implements GatewayListTask.ResultListener {
    private ListView listView;
    private GatewayAdapter adapter;
    /**
     * Backing list for the adapter. It holds both device rows and the header rows that
     * addTypeHeaders inserts, so adapter positions count headers too.
     */
    private List<GatewayInfo> gatewayInfos = new LinkedList<>();
    private Device device;
    private boolean usbCap;
    private boolean cameraCap;
    private View emptyView;
    /**
     * Left empty. The layout, views and task are all set up in onCreate instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_gateway);
        initListView();
        // Both capability flags default to false when the caller leaves them out, and they are
        // passed unchanged to the task.
        usbCap = getIntent().getBooleanExtra("usbCap", false);
        cameraCap = getIntent().getBooleanExtra("cameraCap", false);

        device = (Device) getIntent().getSerializableExtra("dev");
        // Without a device no task runs, so the list stays empty and neither the progress dialog
        // nor the empty view is shown.
        if(device != null) {
            showProgressDialog(StringRes2.common_loading, false);
            new GatewayListTask(device, getString(StringRes2.gateway_type1_group), getString(StringRes2.gateway_type0_group), usbCap, cameraCap , this).execute();
        }
    }
    private void initListView() {
        initTitle();
        listView = (ListView) findViewById(ResourceIds.gateway_list);
        listView.setDividerHeight(0);
        adapter = new GatewayAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry type -1 and are ignored here, so only device rows lead to the
                // detail screen.
                GatewayInfo info = (GatewayInfo) parent.getItemAtPosition(position);
                if(info == null || info.getType() == -1) {
                    return;
                }
                Intent intent = new Intent(GatewayActivity.this, GatewayPartActivity.class);
                intent.putExtra("type", info.getType());
                intent.putExtra("dev", device);
                // The sn must be a decimal integer string. Integer.parseInt throws
                // NumberFormatException for anything else, including null.
                intent.putExtra("chn", Integer.parseInt(info.getSn()));
                goToActivity(intent);
            }
        });
        emptyView = findViewById(ResourceIds.empty_layout);
    }

    /**
     * Inserts one header before the first row of type 0 and one before the first row of type 1,
     * each labelled with its group name and that type's row count. The list is not sorted, so each
     * header sits at the first occurrence and later rows of the same type stay where they are.
     * Rows of any other type get no header. For [type1 A, type0 B, type0 C], sensorPos is 1 and
     * remotePos is 0. The type-0 header goes to index 1, then the type-1 header to index 0, giving
     * [H1, A, H0, B, C].
     */
    private void addTypeHeaders(){
        if(gatewayInfos == null || gatewayInfos.size() == 0) {
            return;
        }
        int sensorPos = -1;
        int sensorCount = 0;
        int remotePos = -1;
        int remoteCount = 0;
        // One pass records, for each of the two types, the index of its first row and how many
        // rows it has.
        for (int i = 0 ; i < gatewayInfos.size(); i++) {
            if(gatewayInfos.get(i).getType() == 0) {
                sensorCount ++;
                if(sensorPos == -1) {
                    sensorPos = i;
                }
            }

            if(gatewayInfos.get(i).getType() == 1) {
                remoteCount ++;
                if(remotePos == -1) {
                    remotePos = i;
                }
            }
        }
        if(sensorPos != -1) {
            GatewayInfo sensorHeader = new GatewayInfo(null, getString(StringRes2.gateway_type0_group) + "(" + sensorCount + ")", -1);
            gatewayInfos.add(sensorPos, sensorHeader);
        }
        if(remotePos != -1) {
            GatewayInfo remoteHeader = new GatewayInfo(null, getString(StringRes2.gateway_type1_group) + "(" + remoteCount + ")", -1);
            // The sensor header was inserted first and shifted later rows down by one. The +1
            // is applied only when the first type-0 row comes before the first type-1 row.
            gatewayInfos.add(sensorPos != -1 && sensorPos < remotePos ? remotePos +1 : remotePos, remoteHeader);
        }
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.gateway_title);
        ImageView backImageView = (ImageView) findViewById(ResourceIds.title_left);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setBackgroundResource(DrawableRes2.title_back_icon);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onGatewayListResult(int resultCode, List<GatewayInfo> gatewayInfoList) {
        // The dialog is hidden first so it closes on both the empty path and the filled path.
        // resultCode is not read.
        hideProgressDialog();
        // On a null or empty result the previous rows stay in gatewayInfos, but the list is hidden
        // behind the empty view.
        if(gatewayInfoList == null || gatewayInfoList.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Replaces the old rows instead of appending, so repeated results don't duplicate rows or
        // headers.
        gatewayInfos.clear();
        gatewayInfos.addAll(gatewayInfoList);
        // Headers are added before notifyDataSetChanged so the adapter never sees the list without
        // them.
        addTypeHeaders();
        adapter.notifyDataSetChanged();
    }

    class GatewayAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public GatewayAdapter() {
            inflater = LayoutInflater.from(GatewayActivity.this);
        }
        @Override
        public int getCount() {
            return gatewayInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return gatewayInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it shifts when headers are inserted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GatewayViewHolder holder = null;
            View view = null;
            // A new row is inflated once and its child views cached in the tag; a reused row takes
            // the cached holder.
            if (convertView == null) {
                holder = new GatewayViewHolder();
                view = inflater.inflate(ResourceIds2.item_gateway, null);
                holder.icon = (ImageView) view.findViewById(ResourceIds.item_icon);
                holder.name = (TextView) view.findViewById(ResourceIds.item_name);
                holder.arrow = (ImageView) view.findViewById(ResourceIds.item_arrow);
                holder.divider  = view.findViewById(ResourceIds.item_divider);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GatewayViewHolder) view.getTag();
            }
            GatewayInfo info = gatewayInfos.get(position);
            // A recycled view may last have been a header or a device row, so both branches set
            // visibility, text size and margins explicitly. Skipping one would leave the previous
            // row's styling in place.
            if(info.getType() == -1) {
                holder.icon.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.name.setTextSize(16);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
                // Header rows use 16sp text and 5dp vertical margins; device rows use 18sp and
                // 15dp.
                params.topMargin = UIUtils.dip2px(GatewayActivity.this, 5);
                params.bottomMargin = UIUtils.dip2px(GatewayActivity.this, 5);
                holder.name.setLayoutParams(params);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                // Any non-header type other than 0 gets the type-1 icon.
                holder.icon.setImageResource(info.getType() == 0 ? DrawableRes2.gateway_type0_icon : DrawableRes2.gateway_type1_icon);
                holder.name.setTextSize(18);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
                params.topMargin = UIUtils.dip2px(GatewayActivity.this, 15);
                params.bottomMargin = UIUtils.dip2px(GatewayActivity.this, 15);
                holder.name.setLayoutParams(params);
            }
            holder.name.setText(info.getName());
            return view;
        }
    }

    /**
     * Caches a row's child views so getView looks them up only when the row is inflated.
     */
    class GatewayViewHolder {
        public ImageView icon;
        public TextView name;
        public View divider;
        public ImageView arrow;

    }
}
