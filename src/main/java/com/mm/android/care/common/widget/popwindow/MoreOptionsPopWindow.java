/*
 * Shows a full-width list of actions and turns a tapped row into an app event. setType records the
 * menu kind and appends that kind's string resource ids to mData. drawContent binds mData through
 * OptionsAdapter to the option list and wires the cancel button. onItemClick maps the row index
 * plus the menu kind to a DMSSCommonEvent, then closes the popup. The factory calls setType before
 * drawContent, so the adapter is built over the filled list, and the row indexes handled in
 * onItemClick depend on the order in which setType adds the ids.
 */
package com.mm.android.care.common.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.care.common.R;
import com.mm.android.care.common.base.adapter.CommonAdapter;
import com.mm.android.care.common.base.adapter.ViewHolder;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsPopWindow extends BasePopWindow implements AdapterView.OnItemClickListener, View.OnClickListener{

    ListView mOptionList;

    FragmentActivity mParent;

    OptionsAdapter mAdapter;

    /**
     * String resource ids in display order; an id's index here is the position that onItemClick
     * receives for its row.
     */
    List<Integer> mData = new ArrayList<>();

    /**
     * Menu kind set by setType. It is null until then, and switching on a null enum in onItemClick
     * throws NullPointerException.
     */
    PopWindowFactory.PopWindowType mType;

    MoreOptionsPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void drawContent(Activity context) {
        // The cast throws ClassCastException unless the calling activity is a FragmentActivity.
        mParent = (FragmentActivity) context;
        View parent = getContentView();
        mOptionList = parent.findViewById(R.id.option_list);
        // Built over mData, which the factory has already filled through setType before calling
        // this method.
        mAdapter = new OptionsAdapter(R.layout.care_mobile_common_option_item, mData, context);
        mOptionList.setAdapter(mAdapter);
        mOptionList.setOnItemClickListener(this);

        parent.findViewById(R.id.cancel).setOnClickListener(this);
    }

    /**
     * Does nothing; the option list ignores the full-screen flag.
     */
    @Override
    public void updateContent(Activity context, boolean fullScreen) {
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the popup, and the factory's dismiss listener then removes the
        // background dimming.
        if(v.getId() == R.id.cancel){
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DMSSCommonEvent event;

        // Position is the row index in mData, so each case must match setType's order. For OPTION8
        // the rows are modify service, cancel deposit and renewal, giving SHARE_MODIFY_PERMISSION
        // at 0, SHARE_DEPOSIT_CANCEL at 1 and SHARE_DEPOSIT_CONTINUE at 2. OPTION1 to OPTION4 have
        // no cases, so tapping their rows just closes the popup.
        switch (position){
            case 1 :
                switch (mType){
                    case OPTION8 :

                        event = new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_CANCEL);
                        event.notifyEvent();

                        break;
                    case OPTION9 :

                        event = new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_REPEAT);
                        event.notifyEvent();

                        break;

                    case OPTION10:

                        event = new DMSSCommonEvent(DMSSCommonEvent.MULTI_DEPOSIT);
                        event.notifyEvent();

                        break;
                    case OPTION11:

                        event = new DMSSCommonEvent(DMSSCommonEvent.CREATE_DEVICE_CARD);
                        event.notifyEvent();

                        break;
                    // The photo menu and the share-target menu post straight to the default
                    // EventBus instead of calling notifyEvent.
                    case OPTION5 :

                        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.POPWINDOW_FROM_PICTUIRES));

                        break;
                    case OPTION6:

                        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.SHARE_TO_OTHER_COMPANY));

                        break;
                }
                break;
            case 0 :
                switch (mType){
                    case OPTION5 :

                        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.POPWINDOW_FROM_PHOTOGRAPH));

                        break;
                    case OPTION6 :

                        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.SHARE_TO_OTHER_USER));

                        break;

                    // Row 0 is the share option in both OPTION10 and OPTION11, so both kinds raise
                    // HOME_DEVICE_SHARE.
                    case OPTION10 :

                        event = new DMSSCommonEvent(DMSSCommonEvent.HOME_DEVICE_SHARE);
                        event.notifyEvent();

                        break;
                    case OPTION11 :

                        event = new DMSSCommonEvent(DMSSCommonEvent.HOME_DEVICE_SHARE);
                        event.notifyEvent();

                        break;

                    case OPTION7:
                        event =  new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_DELETE);
                        event.notifyEvent();

                        break;

                    case OPTION8 :
                        event =  new DMSSCommonEvent(DMSSCommonEvent.SHARE_MODIFY_PERMISSION);
                        event.notifyEvent();

                        break;

                    // OPTION7 and OPTION9 both list a cancel-application row first, and both map
                    // that row to SHARE_DEPOSIT_DELETE.
                    case OPTION9 :
                        event =  new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_DELETE);
                        event.notifyEvent();

                        break;
                }
                break;
            case 2 :
                switch (mType){
                    case OPTION8 :

                        event = new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_CONTINUE);
                        event.notifyEvent();

                        break;

                    // Device card creation is row 2 in OPTION10 but row 1 in OPTION11, because
                    // OPTION10 has the extra multi-deposit row in between.
                    case OPTION10:

                        event = new DMSSCommonEvent(DMSSCommonEvent.CREATE_DEVICE_CARD);
                        event.notifyEvent();

                        break;
                }
                break;
        }

        // Runs for every row, including rows with no event, so any tap closes the popup and lifts
        // the dimming.
        dismiss();

    }

    /**
     * Each call appends to mData without clearing it, so calling it twice shows every row twice;
     * it is meant to be called once, before drawContent.
     */
    public void setType(PopWindowFactory.PopWindowType type){
        mType = type;

        switch (type){
            case OPTION1 :
                mData.add(R.string.smartconfig_restart);
                mData.add(R.string.device_add_change_wired);
                mData.add(R.string.device_add_change_softap);
                break;
            case OPTION2 :
                mData.add(R.string.smartconfig_restart);
                mData.add(R.string.device_add_change_wireless);
                mData.add(R.string.device_add_change_softap);
                break;
            case OPTION3 :
                mData.add(R.string.smartconfig_restart);
                mData.add(R.string.device_add_change_wired);
                mData.add(R.string.device_add_change_wireless);
                break;
            case OPTION4 :
                mData.add(R.string.smartconfig_restart);
                break;
            case OPTION5:
                mData.add(R.string.take_photo);
                mData.add(R.string.son_SelectPhotoAlbum);
                break;
            case OPTION6:
                mData.add(R.string.share_to_other_user);
                mData.add(R.string.share_to_other_company);
                break;
            case OPTION7 :
                mData.add(R.string.cancel_application1);
                break;
            case OPTION8 :
                mData.add(R.string.device_module_modify_deposit_service);
                mData.add(R.string.deposit_cancel);
                mData.add(R.string.hostingRenewal);
                break;
            case OPTION9 :
                mData.add(R.string.cancel_application2);
                mData.add(R.string.application_repeat);
                break;
            case OPTION10 :
                mData.add(R.string.device_function_share);
                mData.add(R.string.multi_deposit);
                mData.add(R.string.dev_create_device_card);
                break;
            case OPTION11 :
                mData.add(R.string.device_function_share);
                mData.add(R.string.dev_create_device_card);
                break;
        }
    }

    class OptionsAdapter extends CommonAdapter<Integer>{

        private Context mContext;
        public OptionsAdapter(int layoutId, List<Integer> datas, Context context) {
            super(layoutId, datas, context);
            mContext = context;
        }

        @Override
        public void convert(ViewHolder holder, Integer data, int position, ViewGroup parent) {
            TextView option = (TextView) holder.findViewById(R.id.option_name);
            TextView beta = (TextView) holder.findViewById(R.id.beta_id);
            // data is a string resource id, so the int overload of setText looks up the text.
            option.setText(data);

            // Only the first row gets the rounded-top background, which rounds the top edge of the
            // list; every other row gets the plain selector.
            holder.findViewById(R.id.adapter_root).setBackgroundResource(position == 0 ? R.drawable.selector_common_bg_top_lr_radius_20dp : R.drawable.common_white_with_selected_bg_selector);

            // The beta tag shows only on the multi-deposit row, and only OPTION10 lists that row.
            beta.setVisibility(data == R.string.multi_deposit ? View.VISIBLE : View.GONE);
        }
    }
}
