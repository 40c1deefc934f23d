/*
 * Binds subscription rows, each an AlarmItem3, showing a section header above rows of type 66 or
 * 8. In selection mode, plain alarms and type-66 rows show a check icon. Tapping it toggles the
 * item, sends the new state through presenter.setAlarmEnabled, redraws the list and then calls
 * applyPresets. In all other cases the check icon is hidden and the unsubscribe icon is shown. The
 * row's type then picks which part of AlarmSubscribeManager's state is examined: its subscribe
 * list, matched by alarm id, or its face database map. Selection mode is read on each bind, and
 * setSelectionMode does not refresh the list itself.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmSubscribePresenter;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.device2.AlarmItem3;
import image2.AlarmSubscribeManager;
import app.resources2.DrawableRes2;
import app.resources2.ResourceIds;

public class SubscribeAdapter extends DHBaseAdapter<AlarmItem3> {

    private boolean selectionMode = false;
    private AlarmSubscribePresenter presenter;

    public SubscribeAdapter(Context context, int layoutId, AlarmSubscribePresenter presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder helper, final AlarmItem3 item, int position, ViewGroup parent) {

        // The layout carries two image views: item_icon serves as the unsubscribe icon and
        // item_check_icon as the check box, and only one of them is visible per row.
        View header = (View) helper.findViewById(ResourceIds.item_header);
        TextView tvName = (TextView) helper.findViewById(ResourceIds.item_name);
        TextView tvChannel = (TextView) helper.findViewById(ResourceIds.item_channel);
        ImageView alarmUnSubscribe = (ImageView) helper.findViewById(ResourceIds.item_icon);
        ImageView ivSelect = (ImageView) helper.findViewById(ResourceIds.item_check_icon);
        View divider = helper.findViewById(ResourceIds.divider);

        tvName.setText(item.getName());
        // Visibility is set in both branches because row views are reused, and a header left
        // visible from another row would otherwise carry over.
        if (item.getType() == 66 || item.getType() == 8) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        // The divider is hidden on every row regardless of type or mode.
        divider.setVisibility(View.GONE);
        // Both conditions require selection mode, so outside it every row, type 66 included, takes
        // the unsubscribe branch.
        if ((selectionMode && AlarmSubscribeManager.getInstance().isPlainAlarm(item.getType())) ||
                (selectionMode && item.getType() == 66)) {
            tvChannel.setText("");
            if (item.getChannels().size() > 0) {
                ivSelect.setSelected(true);
            } else {
                ivSelect.setSelected(false);
            }
            // The selected state ends up taken from the item's checked flag.
            ivSelect.setSelected(item.isChecked());
            // Both icons' visibilities are set here and in the other branch so that a reused view
            // cannot keep the wrong icon.
            alarmUnSubscribe.setVisibility(View.GONE);
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(DrawableRes2.ic_select_selector);
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Negating the selected state that binding copied from the flag toggles the
                    // item.
                    item.setChecked(!v.isSelected());
                    presenter.setAlarmEnabled(item, item.isChecked());
                    // The list is redrawn before applyPresets runs, so the row shows the toggled
                    // state first.
                    notifyDataSetChanged();
                    presenter.applyPresets();
                }
            });
        } else {
            alarmUnSubscribe.setVisibility(View.VISIBLE);
            ivSelect.setVisibility(View.GONE);

            // For type 7, the scan covers subscriptions with alarm id 14, 15, 16 or 65 and tests
            // whether their nums contain -1.
            if (item.getType() == 7) {
                for (SubscribeBean subscribe : AlarmSubscribeManager.getInstance().getSubscribeList()) {
                    if (subscribe.getAlarmId() == 14 || subscribe.getAlarmId() == 15
                            || subscribe.getAlarmId() == 16 || subscribe.getAlarmId() == 65){

                        if (subscribe.getNums().contains(-1)) {

                        }
                    }
                }
            } else if (item.getType() == 8) {
                // For type 8, the scan matches a fixed set of alarm ids and tests each matching
                // subscription for a non-empty nums list.
                for (SubscribeBean subscribe : AlarmSubscribeManager.getInstance().getSubscribeList()) {
                    if (subscribe.getAlarmId() == 9 ||
                            subscribe.getAlarmId() == 10 ||
                            subscribe.getAlarmId() == 43 ||
                            subscribe.getAlarmId() == 44 ||
                            subscribe.getAlarmId() == 64 ||
                            subscribe.getAlarmId() == 45 ||
                            subscribe.getAlarmId() == 11 ||
                            subscribe.getAlarmId() == 12 ||
                            subscribe.getAlarmId() == 13 ||
                            subscribe.getAlarmId() == 19 ||
                            subscribe.getAlarmId() == 21 ||
                            subscribe.getAlarmId() == 23 ||
                            subscribe.getAlarmId() == 24 ||
                            subscribe.getAlarmId() == 26 ||
                            subscribe.getAlarmId() == 27 ||
                            subscribe.getAlarmId() == 28 ||
                            subscribe.getAlarmId() == 25 ||
                            subscribe.getAlarmId() == 22 ||
                            subscribe.getAlarmId() == 31 ||
                            subscribe.getAlarmId() == 33 ||
                            subscribe.getAlarmId() == 58){
                        if (subscribe.getNums().size() > 0) {
                        }
                    }
                }
            } else if (item.getType() == 1) {

                // For type 1, the scan is limited to alarm ids 17, 18 and 67.
                for (SubscribeBean subscribe : AlarmSubscribeManager.getInstance().getSubscribeList()) {
                    if (subscribe.getAlarmId() == 17 || subscribe.getAlarmId() == 18 || subscribe.getAlarmId() == 67) {
                        if (subscribe.getNums().size() > 0) {
                        }
                    }
                }
            } else if (item.getType() == 6) {
                // The face database map is read only when the manager reports face support. A null
                // map is skipped, as is a null or empty list for any database id.
                if (AlarmSubscribeManager.getInstance().isFaceSupported()) {
                    Map<Integer, List<FaceDBInfo>> subscribeFaceDbInfos = AlarmSubscribeManager.getInstance().getFaceDbs();
                    if (subscribeFaceDbInfos != null) {
                        Set<Integer> dbIds = subscribeFaceDbInfos.keySet();
                        Iterator<Integer> iterator = dbIds.iterator();
                        while (iterator.hasNext()) {
                            Integer id = iterator.next();
                            List<FaceDBInfo> faceDBInfoList = subscribeFaceDbInfos.get(id);
                            if (faceDBInfoList != null && faceDBInfoList.size() > 0) {

                            }
                        }
                    }
                }
            } else if (item.getType() == 34) {
                // For type 34, the scan matches alarm ids 39 to 42.
                for (SubscribeBean subscribe : AlarmSubscribeManager.getInstance().getSubscribeList()) {
                    if (subscribe.getAlarmId() == 39 ||
                            subscribe.getAlarmId() == 40 ||
                            subscribe.getAlarmId() == 41 ||
                            subscribe.getAlarmId() == 42) {

                        if (subscribe.getNums().size() > 0) {
                        }
                    }
                }
            } else if (item.getType() == 59) {
                // For type 59, the scan matches alarm ids 60 to 63.
                for (SubscribeBean subscribe : AlarmSubscribeManager.getInstance().getSubscribeList()) {
                    if (subscribe.getAlarmId() == 60 ||
                            subscribe.getAlarmId() == 61
                            || subscribe.getAlarmId() == 62 ||
                            subscribe.getAlarmId() == 63) {
                        if(subscribe.getNums().size()>0) {
                        }
                    }
                }
            }
        }
    }

    public void setSelectionMode(boolean selectionMode) {
        // Stores the flag without redrawing, so callers must refresh the list for rows to switch
        // form.
        this.selectionMode = selectionMode;
    }
}
