/*
 * Bottom option popup for the device-add flow. loadItems fills a list of string resource ids
 * chosen by a PopWindowFactory.PopWindowType, and setupView binds that list to a ListView through
 * OptionAdapter. A tap on a row posts an event on the default EventBus and then dismisses the
 * popup. What a row means comes only from its position and the stored windowType, so the order in
 * which loadItems adds items must match the position switches in onItemClick. The close button
 * dismisses without posting anything.
 */
package com.mm.android.deviceaddphone.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.care.common.base.adapter.CommonAdapter;
import com.mm.android.care.common.base.adapter.ViewHolder;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;

import org.greenrobot.eventbus.EventBus;

import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public class OptionPopWindow extends ClipRect implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * String resource ids shown as rows, in display order; loadItems only ever appends to it.
     */
    List<Integer> items = new ArrayList<>();
    OptionAdapter adapter;
    ListView listView;
    FragmentActivity activity;
    /**
     * Type given to loadItems, read again in onItemClick to turn a row position into an event.
     */
    PopWindowFactory.PopWindowType windowType;

    OptionPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void setupView(Activity activity) {
        // The cast is needed for the FragmentActivity field; passing a plain Activity that is not
        // a FragmentActivity throws ClassCastException here.
        this.activity = (FragmentActivity) activity;
        View contentView = getContentView();
        listView = contentView.findViewById(IdRes2.option_list);
        // The adapter is built over items, so loadItems must run first; PopWindowFactory calls it
        // before setupView.
        adapter=new OptionAdapter(LayoutIds.d_add_item_option,items,activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        contentView.findViewById(IdRes2.close_btn).setOnClickListener(this);
    }

    public void loadItems(PopWindowFactory.PopWindowType type) {
        windowType=type;
        // Each type appends one to three rows. For example, OPTION1 gives others, hard cable, AP,
        // which onItemClick maps to positions 0, 1 and 2.
        switch (type) {
            case OPTION1:
                items.add(StringResourceIds.device_add_setnet_others_df);
                items.add(StringResourceIds.device_add_change_to_hard_cable_configuration);
                items.add(StringResourceIds.device_add_change_to_AP_configuration);
                break;
            case OPTION2:
                items.add(StringResourceIds.device_add_setnet_others_df);
                items.add(StringResourceIds.device_add_change_to_wireless_configuration);
                items.add(StringResourceIds.device_add_change_to_AP_configuration);
                break;
            case OPTION3:
                // No break here: OPTION3 falls through into OPTION10. OPTION3 therefore ends with
                // three rows (others, hard cable, wireless), while OPTION10 alone has two (hard
                // cable, wireless).
                items.add(StringResourceIds.device_add_setnet_others_df);
            case OPTION10:
                items.add(StringResourceIds.device_add_change_to_hard_cable_configuration);
                items.add(StringResourceIds.device_add_change_to_wireless_configuration);
                break;
            case OPTION4:
                items.add(StringResourceIds.device_add_setnet_others_df);
                break;
            case OPTION5:
                items.add(StringResourceIds.device_add_setnet_others_df);
                items.add(StringResourceIds.device_add_change_to_hard_cable_configuration);
                break;
            case OPTION6:
                items.add(StringResourceIds.device_add_setnet_others_df);
                items.add(StringResourceIds.device_add_change_to_AP_configuration);
                break;
            case OPTION7:
                items.add(StringResourceIds.device_add_change_to_hard_cable_configuration);
                items.add(StringResourceIds.device_add_change_to_wireless_configuration);
                items.add(StringResourceIds.device_add_change_to_AP_configuration);
                break;
            case OPTION11:
                items.add(StringResourceIds.device_add_setnet_others_df);
                items.add(StringResourceIds.device_add_change_to_wireless_configuration);
                break;
            case OPTION8:
                items.add(StringResourceIds.device_add_change_to_hard_cable_configuration);
                items.add(StringResourceIds.device_add_change_to_AP_configuration);
                break;
            case OPTION9:
                items.add(StringResourceIds.device_add_change_to_AP_configuration);
                break;
            // Same single row as OPTION4, but onItemClick posts a different restart event for it
            // at position 0.
            case OPTION29:
                items.add(StringResourceIds.device_add_setnet_others_df);
                break;
            // OPTION25 and OPTION26 each have a type-specific second row, and each maps it to its
            // own event at position 1.
            case OPTION25:
                items.add(StringResourceIds.device_add_setnet_others_df);
                items.add(StringResourceIds.sb_change_to_net_arc_v2);
                break;
            case OPTION26:
                items.add(StringResourceIds.device_add_setnet_others_df);
                items.add(StringResourceIds.sat_change_to_net_arc_v2);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==IdRes2.close_btn){
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For types whose first row is the others entry, the default branch posts
        // CHANGE_TO_RESTART_ACTION. Types whose first row is a mode switch post the matching GO_TO
        // event; for example, OPTION9's only row goes to AP.
        if (position == 0) {
            switch (windowType) {
                case OPTION29:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_RESTART_V2_ACTION));
                    break;
                case OPTION26:
                    // OPTION26 posts a DeviceManagerCommonEvent with a string key instead of an
                    // ActionEvent.
                    EventBus.getDefault().post(new DeviceManagerCommonEvent("pop_to_scan_v2"));
                    break;
                case OPTION7:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_WIRED_ACTION));
                    break;
                case OPTION8:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_WIRED_ACTION));
                    break;
                case OPTION10:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_WIRED_ACTION));
                    break;
                case OPTION9:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_AP_ACTION));
                    break;
                default:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_RESTART_ACTION));
                    break;
            }


        } else if (position == 1) {
            // Position 1 has no default, so an unlisted type posts nothing here. Types that open
            // with the others row post CHANGE_TO events; for example, row 1 of OPTION1 (hard
            // cable) posts CHANGE_TO_WIRED_ACTION. Types without the others row post GO_TO events.
            switch (windowType) {
                case OPTION7:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_WIRELESS_ACTION));
                    break;
                case OPTION26:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ARC_AIR_FLY));
                    break;
                case OPTION25:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ARC_NET));
                    break;
                case OPTION5:
                case OPTION3:
                case OPTION1:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_WIRED_ACTION));
                    break;
                case OPTION11:
                case OPTION2:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_WIRELESS_ACTION));
                    break;
                case OPTION10:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_WIRELESS_ACTION));
                    break;
                case OPTION6:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_AP_ACTION));
                    break;
                case OPTION8:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_AP_ACTION));
                    break;

            }

        } else if (position == 2) {
            // Only three-row types reach position 2: row 2 is AP for OPTION7, OPTION1 and OPTION2,
            // and wireless for OPTION3.
            switch (windowType) {
                case OPTION7:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.GO_TO_AP_ACTION));
                    break;
                case OPTION3:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_WIRELESS_ACTION));
                    break;
                case OPTION2:
                case OPTION1:
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_AP_ACTION));
                    break;
            }
        }
        // Every row tap ends here, even when no case matched. Dismissing also fires the dismiss
        // listener set by PopWindowFactory.
        dismiss();
    }

    /**
     * Binds each Integer string resource id to the row's option_text view; TextView.setText(int)
     * resolves the value as a resource id.
     */
    class OptionAdapter extends CommonAdapter<Integer>{

        private Context context;

        public OptionAdapter(int layoutId, List datas, Context context) {
            super(layoutId, datas, context);
            this.context=context;
        }

        @Override
        public void convert(ViewHolder holder, Integer item, int position, ViewGroup parent) {
            TextView tv=(TextView) holder.findViewById(IdRes2.option_text);
            tv.setText(item);
        }
    }
}
