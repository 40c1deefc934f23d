/*
 * Fills one list row per child zone: the zone name goes into the name view, and the state view
 * gets one dash-joined line built from the arming state, the bypass state and the linked IPC, with
 * a localized placeholder when no IPC is linked.
 */
package app.alarm.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * child zone adapter
 */
public class ChildZoneAdapter extends DHBaseAdapter<DataBean.ChildBean> {

    /**
     * Kept from the constructor only so convert can resolve the placeholder string resource.
     */
    private Context context;

    public ChildZoneAdapter(Context ctx, int layoutId) {
        super(ctx, layoutId);
        this.context = ctx;
    }

    @Override
    public void convert(DHBaseViewHolder viewHolder, DataBean.ChildBean childBean, int position, ViewGroup parent) {
        TextView nameTV = (TextView) viewHolder.findViewById(ResourceIds.tv_zone_name);
        TextView stateTV = (TextView) viewHolder.findViewById(ResourceIds.tv_zone_state);

        String armingState = childBean.getChildZoneState();
        String bypassState = childBean.getChildZoneBypassState();
        String relativeIPC = childBean.getChildZoneRelativeIPC();

        // Null and empty both count as no linked IPC, so state "A", bypass "B" and an empty IPC
        // give "A-B-" plus the placeholder text; a null arming or bypass state prints as "null" in
        // the joined line.
        if (relativeIPC == null || relativeIPC.equals("")) {
            relativeIPC = context.getText(StringRes2.no_relative_ipc).toString();
        }

        nameTV.setText(childBean.getChildZoneName());
        stateTV.setText(armingState + "-" + bypassState + "-" + relativeIPC);
    }
}
