/*
 * Lists the on/off states of a device's siren outputs and plain outputs, reloading them on each
 * resume and on pull-to-refresh. onCreateView builds the list with no data, and onViewCreated
 * shows a progress dialog and reads the Device argument. onResume calls loadData, which gets a
 * login handle and queries both states through PgmStateHolder on a pool thread, then reports with
 * one of three message codes. The handler fills the rows, names each one from per-device
 * SharedPreferences, and clears the dialog and the spinner. Tapping a row opens
 * ModifyPGMConfigActivity with that row and the device.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.company.NetSDK.NET_OUT_GET_OUTPUT_STATE;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity.ModifyPGMConfigActivity;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;

import java.util.ArrayList;
import java.util.List;

import app.model2.ListItem;
import alarm.PgmStateHolder;
import resources6.ColorRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class PGMFragment extends BaseFragment {

    private Device device;
    private ListView listView;
    private PgmAdapter adapter;
    private TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Stays null until the first successful load, then is replaced by a new list on each load. The
     * adapter gets that same list, so click positions match the rows shown.
     */
    private List<ListItem> items;
    private final int loadedWhat = 222;
    private final int emptyWhat = 2223;
    private final int errorWhat = 23434;
    private final int requestCode = 12334;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment. The worker in loadData therefore reaches the views only through messages handled
     * here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case loadedWhat:
                    dismissProgressDialog();
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // Siren outputs are listed first, then plain outputs, with numbering
                    // restarting at 1 in each group; enabled is true for siren rows and false for
                    // output rows. Each loop stops at the smaller of nStateRet and the array
                    // length, so a count of 8 with a 4-slot array yields 4 rows.
                    items = new ArrayList<>();
                    NET_OUT_GET_OUTPUT_STATE sirenOutput = PgmStateHolder.sirenOutputState;
                    if (sirenOutput != null && sirenOutput.nStateRet > 0) {
                        for (int i = 0; i < Math.min(sirenOutput.nStateRet, sirenOutput.arrStates.length); i++) {
                            ListItem item = new ListItem();
                            if (sirenOutput.arrStates[i]) {
                                // The address field carries the open/close text that the adapter
                                // shows in the state view.
                                item.setAddress("open");
                            } else {
                                item.setAddress("close");
                            }
                            item.setCount(i + 1);
                            item.setEnabled(true);
                            item.setName(getOutputName(device.getIp(), i + 1, true));
                            items.add(item);
                        }
                    }
                    NET_OUT_GET_OUTPUT_STATE output = PgmStateHolder.outputState;
                    if (output != null && output.nStateRet > 0) {
                        for (int i = 0; i < Math.min(output.nStateRet, output.arrStates.length); i++) {
                            ListItem item = new ListItem();
                            if (output.arrStates[i]) {
                                item.setAddress("open");
                            } else {
                                item.setAddress("close");
                            }
                            item.setCount(i + 1);
                            item.setEnabled(false);
                            item.setName(getOutputName(device.getIp(), i + 1, false));
                            items.add(item);
                        }
                    }
                    if (adapter == null) {
                        adapter = new PgmAdapter(getContext(), items);
                    } else {
                        adapter.updateItems(items);
                    }
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    break;
                // Sent when the login handle is 0: the empty view replaces the list, and any
                // spinner or dialog is cleared.
                case emptyWhat:
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    dismissProgressDialog();
                    break;
                case errorWhat:
                    // obj holds a string resource id, so makeText with an int shows that
                    // resource's text. The toast is skipped once the fragment has no activity.
                    int errorCode = (int) msg.obj;
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    dismissProgressDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), errorCode, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs the login and the queries on the shared pool, and each path ends by sending one
     * message. Because && short-circuits, the output query runs only if the siren query succeeds,
     * and failure of either sends the error code. device must already be set by initData.
     */
    private void loadData() {
        DMSSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = emptyWhat;
                    handler.sendMessage(msg);
                } else {
                    // The handle is stored before both queries. The handler later reads their
                    // results from the static sirenOutputState and outputState fields.
                    PgmStateHolder.getInstance().setLoginHandle(loginHandle);

                    if (PgmStateHolder.getInstance().querySirenOutputState() && PgmStateHolder.getInstance().queryOutputState()) {
                        Message msg = handler.obtainMessage();
                        msg.what = loadedWhat;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = errorWhat;
                        msg.obj = StringRes2.get_pgm_state_failed;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }


    /**
     * Shows the dialog that the first handler message dismisses. The fragment's arguments must
     * hold the Device under "device", which loadData and getOutputName rely on.
     */
    private void initData() {
        showProgressDialog(ResourceIds2.progress_dialog);
        device = (Device) this.getArguments().getSerializable("device");
    }

    private void initView(View contentView) {
        emptyView = (TextView) contentView.findViewById(ResourceIds.pgm_empty);
        swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(ResourceIds.pgm_swipe_refresh);
        swipeRefresh.setColorSchemeResources(ColorRes2.color_primary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull swaps the progress dialog for the refresh spinner, which the handler
                // stops on any outcome.
                dismissProgressDialog();
                loadData();
            }
        });
        listView = (ListView) contentView.findViewById(ResourceIds.pgm_list);
        // items is still null here, so the adapter reports 0 rows until the first load.
        adapter = new PgmAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent newIntent = new Intent(getContext(), ModifyPGMConfigActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("pgmdata", (Parcelable) items.get(position));
                bundle.putSerializable("alarmBoxInfo", device);
                newIntent.putExtras(bundle);
                startActivityForResult(newIntent, requestCode);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is enabled only when row 0 is first visible and its top sits at the
                // list's top edge, so a pull mid-scroll does not reload. With no rows laid out,
                // refresh stays disabled.
                boolean enable = false;
                if (listView != null && listView.getChildCount() > 0) {
                    // check if the first item of the list is visible    // 第一项是否可见
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible   // 第一项的顶部是否可见
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout    // 启用或禁用刷新
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefresh.setEnabled(enable);
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the name under "SIREN_OUTPUT_n" or "OUTPUT_n" from a preferences file named per IP.
     * When the name is empty, it first commits a default such as "Siren output 3" or "Output 3",
     * so sirens and outputs with the same index keep separate names. It returns "" when the
     * fragment has no activity.
     */
    public String getOutputName(String ip, int index, boolean isSiren) {
        if (getActivity() == null) {
            return "";
        }
        SharedPreferences share = getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_PGM_" + ip, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        if (isSiren) {
            String output = share.getString("SIREN_OUTPUT_" + index, "");
            if (output.equals("")) {
                edit.putString("SIREN_OUTPUT_" + index, "Siren output " + index);
                edit.commit();
            }
            return share.getString("SIREN_OUTPUT_" + index, "");
        } else {
            String output = share.getString("OUTPUT_" + index, "");
            if (output.equals("")) {
                edit.putString("OUTPUT_" + index, "Output " + index);
                edit.commit();
            }
            return share.getString("OUTPUT_" + index, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(ResourceIds2.fragment_pgm, null);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Counts a null list as empty. Rows are recycled through a ViewHolder stored in the view's
     * tag, so the view lookups run once per inflated row.
     */
    static class PgmAdapter extends BaseAdapter {
        private List<ListItem> items;
        private LayoutInflater inflater;

        static class ViewHolder {
            TextView nameView;
            TextView addressView;
            View stateView;
        }

        public PgmAdapter(Context context, List<ListItem> data) {
            inflater = LayoutInflater.from(context);
            items = data;
        }

        public void updateItems(List<ListItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds2.item_pgm, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(ResourceIds.pgm_name);
                holder.addressView = (TextView) convertView.findViewById(ResourceIds.pgm_state);
                holder.stateView = convertView.findViewById(ResourceIds.pgm_item_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null entry leaves the recycled row's previous text in place.
            ListItem item = items.get(position);
            if (item != null) {
                holder.nameView.setText(item.getName());
                holder.addressView.setText(item.getAddress());
            }
            return convertView;
        }
    }
}
