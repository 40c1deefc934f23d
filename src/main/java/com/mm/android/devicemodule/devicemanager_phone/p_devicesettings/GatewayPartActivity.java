/*
 * Lists the parts under one gateway, chosen by the "type", "dev" and "chn" extras, grouped by part
 * type with a counted header per group. onCreate builds the list and, when a device is given,
 * starts a GatewayPartTask with the type and channel behind a progress dialog.
 * onGatewayPartListResult copies the result into partInfos, sorts it by type, then inserts
 * headers. The order matters because header insertion assumes each type's rows are contiguous and
 * in ascending order. The adapter reads partInfos directly and draws header rows and part rows
 * with different styling and with online or offline icons.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import gateway.GatewayPartTask;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayPartInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class GatewayPartActivity extends BaseMvpActivity implements GatewayPartTask.ResultListener {
    private ListView listView;
    private GatewayPartAdapter adapter;
    /**
     * Shared by the result callback and the adapter. After a result it holds the sorted part rows,
     * with a type -1 header row before each group.
     */
    private List<GatewayPartInfo> partInfos = new LinkedList<>();
    private Device device;
    /**
     * Stays -1 until onCreate reads the extra, and -1 is also the value used when the extra is
     * absent.
     */
    private int type = -1;
    private int channel;
    private View emptyView;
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
        type = getIntent().getIntExtra("type", -1);
        device = (Device) getIntent().getSerializableExtra("dev");
        // channel defaults to 0 when the caller passes no "chn".
        channel = getIntent().getIntExtra("chn", 0);
        // Without a device no task is started, so nothing is logged and the list stays empty.
        if(device != null) {
            LogUtil.d("devlog", "GatewayPartActivity type:" + type + "--device:" + device.getIp() + "--chn:" + channel);
            showProgressDialog(StringRes2.common_loading, false);
            new GatewayPartTask(device, type, channel, this).execute();
        }
    }

    private void initListView() {
        initTitle();
        emptyView = findViewById(ResourceIds.empty_layout);
        listView = (ListView) findViewById(ResourceIds.gateway_list);
        listView.setDividerHeight(0);
        adapter = new GatewayPartAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Handles types 0 to 6 only. For each type it finds the first index and the count, then
     * inserts a header labelled with the group name and count. Because sortParts runs first, every
     * header for an earlier type shifts later groups down by one, so each insert adds 1 for every
     * earlier type that got a header. The inserts must therefore stay in ascending type order. For
     * sorted types [0,0,2,5], the type-0 header goes to 0, the type-2 header to 1+2=3, and the
     * type-5 header to 1+3+1=5, giving [H0,0,0,H2,2,H5,5].
     */
    private void addTypeHeaders() {
        if(partInfos == null || partInfos.size() == 0) {
            return;
        }
        int smkPos = -1;
        int gasPos = -1;
        int acPos = -1;
        int switchPos = -1;
        int curtainPos = -1;
        int lightPos = -1;
        int outletPos = -1;
        int smkCount = 0;
        int gasCount = 0;
        int acCount = 0;
        int switchCount = 0;
        int curtainCount = 0;
        int lightCount = 0;
        int outletCount = 0;
        // The else-if chain puts each row in at most one group. Rows of any other type are counted
        // nowhere and get no header.
        for (int i = 0 ; i < partInfos.size(); i++) {
            if(partInfos.get(i).getType() == 0) {
                smkCount ++;
                if(smkPos == -1) {
                    smkPos = i;
                }
            } else if(partInfos.get(i).getType() == 1) {
                gasCount ++;
                if(gasPos == -1) {
                    gasPos = i;
                }
            } else if(partInfos.get(i).getType() == 2){
                acCount ++;
                if(acPos == -1) {
                    acPos = i;
                }
            } else if(partInfos.get(i).getType() == 3){
                switchCount ++;
                if(switchPos == -1) {
                    switchPos = i;
                }
            } else if(partInfos.get(i).getType() == 4){
                curtainCount ++;
                if(curtainPos == -1) {
                    curtainPos = i;
                }
            } else if(partInfos.get(i).getType() == 5){
                lightCount ++;
                if(lightPos == -1) {
                    lightPos = i;
                }
            } else if(partInfos.get(i).getType() == 6){
                outletCount ++;
                if(outletPos == -1) {
                    outletPos = i;
                }
            }
        }
        if(smkPos != -1) {
            GatewayPartInfo smkHeader = new GatewayPartInfo(null, getString(StringRes2.part_type0_group) + "(" + smkCount + ")", -1, -1);
            partInfos.add(smkPos, smkHeader);
        }
        if(gasPos != -1) {
            GatewayPartInfo gasHeader = new GatewayPartInfo(null, getString(StringRes2.part_type1_group) + "(" + gasCount + ")", -1, -1);
            // Only the type-0 header can come before the type-1 group, so at most one extra slot
            // is added here.
            partInfos.add((smkPos != -1 ? 1 : 0) + gasPos, gasHeader);
        }
        if(acPos != -1) {
            GatewayPartInfo acHeader = new GatewayPartInfo(null, getString(StringRes2.part_type2_group) + "(" + acCount + ")", -1, -1);
            partInfos.add((smkPos != -1 ? 1 : 0) +acPos + (gasPos != -1 ? 1 : 0), acHeader);
        }
        if(switchPos != -1) {
            GatewayPartInfo switchHeader = new GatewayPartInfo(null, getString(StringRes2.part_type3_group) + "(" + switchCount + ")", -1, -1);
            partInfos.add((smkPos != -1 ? 1 : 0) + switchPos + (gasPos != -1 ? 1 : 0) + (acPos != -1 ? 1 : 0), switchHeader);
        }

        if(curtainPos != -1) {
            GatewayPartInfo curtainHeader = new GatewayPartInfo(null, getString(StringRes2.part_type4_group) + "(" + curtainCount + ")", -1, -1);
            partInfos.add((smkPos != -1 ? 1 : 0) + curtainPos + (gasPos != -1 ? 1 : 0) + (acPos != -1 ? 1 : 0) + (switchPos != -1? 1 : 0), curtainHeader);
        }

        if(lightPos != -1) {
            GatewayPartInfo lightHeader = new GatewayPartInfo(null, getString(StringRes2.part_type5_group) + "(" + lightCount + ")", -1, -1);
            partInfos.add((smkPos != -1 ? 1 : 0) + lightPos + (gasPos != -1 ? 1 : 0) + (acPos != -1 ? 1 : 0) + (switchPos != -1? 1 : 0) + (curtainPos != -1? 1 : 0), lightHeader);
        }

        if(outletPos != -1) {
            GatewayPartInfo outletHeader = new GatewayPartInfo(null, getString(StringRes2.part_type6_group) + "(" + outletCount + ")", -1, -1);
            partInfos.add((smkPos != -1 ? 1 : 0) + outletPos + (gasPos != -1 ? 1 : 0) + (acPos != -1 ? 1 : 0) + (switchPos != -1? 1 : 0) + (curtainPos != -1? 1 : 0) + (lightPos != -1? 1 : 0), outletHeader);
        }
    }

    /**
     * Groups rows of equal type together in ascending order, which addTypeHeaders depends on.
     * Collections.sort is stable, so rows of the same type keep the order the task gave them.
     */
    private void sortParts() {
        if(partInfos == null || partInfos.size() == 0) {
            return;
        }
        Collections.sort(partInfos, new PartTypeComparator());
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.gateway_part_title);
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
    public void onGatewayPartListResult(int resultCode, List<GatewayPartInfo> gatewayPartInfoList) {
        // Logs the result code and the whole list serialized to JSON before anything else runs.
        LogHelper.d("devlog","onGatewayPartListResult result:" + resultCode + "--gatewayParts:" + new Gson().toJson(gatewayPartInfoList), null);
        hideProgressDialog();
        // On a null or empty result the list is hidden behind the empty view, and the previous
        // partInfos are left as they were.
        if(gatewayPartInfoList == null || gatewayPartInfoList.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        partInfos.clear();
        partInfos.addAll(gatewayPartInfoList);
        // Sorting must come before addTypeHeaders. Sorting afterwards would move all the type -1
        // headers to the front, away from their groups.
        sortParts();
        addTypeHeaders();
        adapter.notifyDataSetChanged();
    }

    class GatewayPartAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public GatewayPartAdapter() {
            inflater = LayoutInflater.from(GatewayPartActivity.this);
        }
        @Override
        public int getCount() {
            return partInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return partInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so it shifts when headers are inserted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GatewayPartViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new GatewayPartViewHolder();
                view = inflater.inflate(ResourceIds2.item_gateway_part, null);
                holder.icon = (ImageView) view.findViewById(ResourceIds.item_icon);
                holder.name = (TextView) view.findViewById(ResourceIds.item_name);
                holder.status = (TextView) view.findViewById(ResourceIds.item_status);
                holder.divider  = view.findViewById(ResourceIds.item_divider);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GatewayPartViewHolder) view.getTag();
            }
            GatewayPartInfo info = partInfos.get(position);
            // Each branch resets visibility, text size and margins, because a recycled view may
            // last have shown the other kind of row.
            if(info.getType() == -1) {
                holder.icon.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.name.setTextSize(16);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
                // Header rows use a 14dp left margin, 16sp text and 5dp vertical margins; part
                // rows use 7dp, 18sp and 15dp.
                params.leftMargin = UIUtils.dp2px(GatewayPartActivity.this, 14);
                params.topMargin = UIUtils.dip2px(GatewayPartActivity.this, 5);
                params.bottomMargin = UIUtils.dip2px(GatewayPartActivity.this, 5);
                holder.name.setLayoutParams(params);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                // Each type from 0 to 6 has its own online and offline icon, picked by online ==
                // 1. Any other online value shows the offline icon.
                if(info.getType() == 0) {
                    holder.icon.setImageResource(info.getOnline() == 1 ? DrawableRes2.part_type0_online_icon : DrawableRes2.part_type0_offline_icon);
                } else if(info.getType() == 1) {
                    holder.icon.setImageResource(info.getOnline() == 1 ? DrawableRes2.part_type1_online_icon : DrawableRes2.part_type1_offline_icon);
                } else if(info.getType() == 2) {
                    holder.icon.setImageResource(info.getOnline() == 1 ? DrawableRes2.part_type2_online_icon : DrawableRes2.part_type2_offline_icon);
                } else if(info.getType() == 3) {
                    holder.icon.setImageResource(info.getOnline() == 1 ? DrawableRes2.part_type3_online_icon : DrawableRes2.part_type3_offline_icon);
                }else if(info.getType() == 4){
                    holder.icon.setImageResource(info.getOnline() == 1 ? DrawableRes2.part_type4_online_icon : DrawableRes2.part_type4_offline_icon);
                } else if(info.getType() == 5) {
                    holder.icon.setImageResource(info.getOnline() == 1 ? DrawableRes2.part_type5_online_icon : DrawableRes2.part_type5_offline_icon);
                } else if(info.getType() == 6) {
                    holder.icon.setImageResource(info.getOnline() == 1 ? DrawableRes2.part_type6_online_icon : DrawableRes2.part_type6_offline_icon);
                }
                // The status label is shown only for online parts.
                holder.status.setVisibility(info.getOnline() == 1 ? View.VISIBLE : View.GONE);
                holder.name.setTextSize(18);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.name.getLayoutParams();
                params.leftMargin = UIUtils.dp2px(GatewayPartActivity.this, 7);
                params.topMargin = UIUtils.dip2px(GatewayPartActivity.this, 15);
                params.bottomMargin = UIUtils.dip2px(GatewayPartActivity.this, 15);
                holder.name.setLayoutParams(params);
            }
            holder.name.setText(info.getName());
            return view;
        }
    }

    class GatewayPartViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView status;
        public View divider;
    }

    /**
     * Orders parts by ascending type. Header rows, with type -1, would sort first, which is why
     * sorting happens before headers are added.
     */
    class PartTypeComparator implements Comparator<GatewayPartInfo> {

        @Override
        public int compare(GatewayPartInfo lhs, GatewayPartInfo rhs) {
            // The subtraction yields a negative, zero or positive result. For types -1 to 6 the
            // difference is small.
            return lhs.getType() - rhs.getType();
        }
    }
}
