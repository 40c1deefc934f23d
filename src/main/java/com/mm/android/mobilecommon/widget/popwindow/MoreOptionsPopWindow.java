/*
 * Shows a pop-up list of options whose rows and click actions depend on a PopWindowType. setType
 * stores the type and appends string resource ids to mData. drawContent binds a ListView to an
 * OptionsAdapter built over that same list and wires the item and cancel listeners. A tapped row's
 * position, together with the stored type, selects a DMSSCommonEvent to send, and any row tap or
 * the cancel button closes the window.
 */
package com.mm.android.mobilecommon.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.adapter.CommonAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;

import events.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionsPopWindow extends BasePopWindow implements AdapterView.OnItemClickListener, View.OnClickListener{
    ListView mOptionList;
    OptionsAdapter mAdapter;
    FragmentActivity mParent;
    /**
     * Must be set through setType before a row is clicked, because onItemClick switches on it.
     */
    PopWindowFactory.PopWindowType mType;

    MoreOptionsPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
    /**
     * String resource ids, one per row, in display order, filled by setType and read by the
     * adapter.
     */
    List<Integer> mData = new ArrayList<Integer>();

    @Override
    public void drawContent(Activity parent) {
        // The cast requires the caller's activity to be a FragmentActivity, otherwise it throws
        // ClassCastException.
        mParent = (FragmentActivity) parent;

        View view = getContentView();
        mOptionList = (ListView) view.findViewById(R.id.option_list);
        // The adapter is handed mData itself, so the rows shown are whatever setType added, in
        // that order.
        mAdapter = new OptionsAdapter(R.layout.mobile_common_option_item, mData, parent);
        mOptionList.setAdapter(mAdapter);
        mOptionList.setOnItemClickListener(this);

        // The cancel button does nothing but dismiss the window.
        view.findViewById(R.id.cancel).setOnClickListener(this);

    }

    /**
     * Left empty, so the content is built only once, by drawContent.
     */
    @Override
    public void updateContent(Activity parent, boolean update) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index mData as filled in setType. For example, OPTION8 lists modify, cancel
        // and renewal, so positions 0, 1 and 2 send SHARE_MODIFY_PERMISSION, SHARE_DEPOSIT_CANCEL
        // and SHARE_DEPOSIT_CONTINUE. OPTION1 to OPTION4 have no case here, so their rows only
        // close the window.
        if(position == 0) {
            switch (mType) {
                case OPTION5:
                    // OPTION5 and OPTION6 post through the EventDispatcher singleton, while the
                    // other types call notifyEvent on the event itself.
                    EventDispatcher.getInstance().post(new DMSSCommonEvent(DMSSCommonEvent.POPWINDOW_FROM_PHOTOGRAPH));
                    break;
                case OPTION6:
                    EventDispatcher.getInstance().post(new DMSSCommonEvent(DMSSCommonEvent.SHARE_TO_OTHER_USER));
                    break;
                case OPTION9:
                    new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_DELETE).notifyEvent();
                    break;
                case OPTION10:
                    new DMSSCommonEvent(DMSSCommonEvent.HOME_DEVICE_SHARE).notifyEvent();
                    break;
                // OPTION10 and OPTION11 both start with the share row, so both send
                // HOME_DEVICE_SHARE.
                case OPTION11:
                    new DMSSCommonEvent(DMSSCommonEvent.HOME_DEVICE_SHARE).notifyEvent();
                    break;
                case OPTION8:
                    new DMSSCommonEvent(DMSSCommonEvent.SHARE_MODIFY_PERMISSION).notifyEvent();
                    break;
                case OPTION7:
                    new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_DELETE).notifyEvent();
                    break;
                default:
                    break;
            }
        } else if(position == 1) {
            switch (mType) {
                case OPTION5:
                    EventDispatcher.getInstance().post(new DMSSCommonEvent(DMSSCommonEvent.POPWINDOW_FROM_PICTUIRES));
                    break;
                case OPTION6:
                    EventDispatcher.getInstance().post(new DMSSCommonEvent(DMSSCommonEvent.SHARE_TO_OTHER_COMPANY));
                    break;
                case OPTION8:
                    new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_CANCEL).notifyEvent();
                    break;
                case OPTION9:
                    new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_REPEAT).notifyEvent();
                    break;
                case OPTION10:
                    new DMSSCommonEvent(DMSSCommonEvent.MULTI_DEPOSIT).notifyEvent();
                    break;
                // OPTION11 has only two rows, so its create-card row sits at position 1, whereas
                // OPTION10 has it at position 2.
                case OPTION11:
                    new DMSSCommonEvent(DMSSCommonEvent.CREATE_DEVICE_CARD).notifyEvent();
                default:
                    break;
            }
        } else if(position == 2) {
            switch (mType) {
                case OPTION10:
                    new DMSSCommonEvent(DMSSCommonEvent.CREATE_DEVICE_CARD).notifyEvent();
                    break;
                case OPTION8:
                    new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_CONTINUE).notifyEvent();
                    default:
                        break;
            }
        }
        // Runs after every row tap, including positions and types with no matching event.
        dismiss();
    }

    /**
     * Appends rows to mData rather than replacing them, and the order added here fixes the
     * positions that onItemClick expects. For example, OPTION10 gives share at 0, deposit at 1 and
     * create card at 2.
     */
    public void setType(PopWindowFactory.PopWindowType type) {
        mType = type;
        switch (type) {
            case OPTION1:
                mData.add(R.string.smartconfig_restart);
                mData.add(R.string.device_add_change_wired);
                mData.add(R.string.device_add_change_softap);
                break;
            case OPTION2:
                mData.add(R.string.smartconfig_restart);
                mData.add(R.string.device_add_change_wireless);
                mData.add(R.string.device_add_change_softap);
                break;
            case OPTION3:
                mData.add(R.string.smartconfig_restart);
                mData.add(R.string.device_add_change_wired);
                mData.add(R.string.device_add_change_wireless);
                break;
            case OPTION4:
                mData.add(R.string.smartconfig_restart);
                break;
            case OPTION5:
                mData.add(R.string.user_account_info_take_picture);
                mData.add(R.string.son_SelectPhotoAlbum);
                break;
            case OPTION6:
                mData.add(R.string.share_to_other_user);
                mData.add(R.string.share_to_other_company);
                break;
            case OPTION7:
                mData.add(R.string.cancel_application1);
                break;
            case OPTION9:
                mData.add(R.string.cancel_application2);
                break;
            case OPTION8:
                mData.add(R.string.device_module_modify_deposit_service);
                mData.add(R.string.deposit_cancel);
                mData.add(R.string.hostingRenewal);
                break;
            case OPTION10:
                mData.add(R.string.device_function_share);
                mData.add(R.string.home_module_device_deposit);
                mData.add(R.string.dev_create_device_card);
                break;
            case OPTION11:
                mData.add(R.string.device_function_share);
                mData.add(R.string.dev_create_device_card);
                break;
            default:
                break;
        }
    }

    /**
     * Renders each stored resource id as the row's text through setText(int).
     */
    class OptionsAdapter extends CommonAdapter<Integer> {
        private Context mContext;

        public OptionsAdapter(int layoutId, List data, Context context) {
            super(layoutId, data, context);
            mContext = context;
        }

        @Override
        public void convert(ViewHolder viewHolder, Integer item, int position, ViewGroup parent) {
            TextView optionName = (TextView) viewHolder.findViewById(R.id.option_name);
            TextView optionBetaId = (TextView) viewHolder.findViewById(R.id.beta_id);
            optionName.setText(item);
            // Only the first row gets the top-rounded background, and later rows use the plain
            // selectable background.
            viewHolder.findViewById(R.id.adapter_root).setBackgroundResource(position == 0
                    ? R.drawable.selector_common_bg_top_lr_radius_20dp : R.drawable.common_white_with_selected_bg_selector);
            // The beta label is shown only on the deposit row, which appears solely in OPTION10 at
            // position 1. Every other row sets it to GONE, so it takes no layout space there.
            if (item == R.string.home_module_device_deposit) {
                optionBetaId.setVisibility(View.VISIBLE);
            } else {
                optionBetaId.setVisibility(View.GONE);
            }
        }
    }

}
