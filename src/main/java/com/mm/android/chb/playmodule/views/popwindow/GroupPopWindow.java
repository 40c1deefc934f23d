/*
 * A pop window that lists groups in a ListView. Tapping a group posts a click event carrying its
 * index, the add button posts an add event, and the close button dismisses the window. The mode
 * chosen at construction picks the event family: 0 for the plain favorite events and 1 for the
 * door events. Views are looked up and wired in onActivityShow rather than in initContent, so
 * updateGroups and updateGroupsAndSelectLast need onActivityShow to have run first, or listView is
 * still null. The list height is set after layout through a posted runnable, because it depends on
 * the measured footer and button heights.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import adapters.GroupAdapter;
import app.event3.ActionEvent;
import res.R;

public class GroupPopWindow extends BasePopWindow implements View.OnClickListener, GroupAdapter.GroupListener {

    ListView listView;

    private View headerView;
    private View footerView;
    private View actionButton;

    private GroupAdapter adapter;
    private ImageView closeButton;
    private Activity activity;
    private int mode;

    private int listMaxHeight;

    /**
     * The adapter is built here with the selected key and this window as its select listener. No
     * views are touched until onActivityShow.
     */
    protected GroupPopWindow(Activity context, List<Group> groups, View popupView,
                             int width, int height, int selectKey, int mode){
        super(popupView,width,height);

        this.activity = context;
        this.adapter = new GroupAdapter(context, groups, selectKey);
        this.adapter.setSelectListener(this);
        this.mode = mode;
    }

    /**
     * Left empty because every view binding happens in onActivityShow.
     */
    @Override
    public void initContent(Activity activity) {

    }

    @Override
    public void onActivityShow(Activity activity, boolean statusBar) {
        super.onActivityShow(activity, statusBar);
        View view = getContentView();
        this.headerView = view.findViewById(R.id.view_group_pop_menu_head);
        this.listView = (ListView) view.findViewById(R.id.lv_live_group_menu);
        this.listView.setHeaderDividersEnabled(false);
        // Outside pad mode, the list fills its parent and gets an empty header view. That header
        // shifts every row position by one, which the item click handler undoes.
        if (!ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            listView.setLayoutParams(params);
            View headerView = new View(activity);
            listView.addHeaderView(headerView);
        }
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside pad mode, the header occupies position 0, so tapping the first group
                // gives position 1 and index 0. In pad mode there is no header and the position is
                // used as is.
                int index = ProviderManager.getDMSSCompatibleProvider().isPadMode() ? position : position - 1;
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", index);
                // A mode other than 0 or 1 posts no event, but the window is still dismissed
                // below.
                switch (mode) {
                    case 0:
                        // 选择组成功
                        PlayHelper.postEventWithBundle(ActionEvent.FAV_ITEM_CLICK_ACTION, bundle);
                        break;
                    case 1:
                        // 选择门组成功
                        PlayHelper.postEventWithBundle(ActionEvent.FAV_DOOR_ITEM_CLICK_ACTION, bundle);
                        break;
                }
                dismiss();
            }
        });

        this.closeButton = (ImageView) view.findViewById(R.id.iv_group_pop_menu_close);
        this.closeButton.setOnClickListener(this);
        this.footerView = view.findViewById(R.id.ll_group_pop_menu_add_bottom);
        this.actionButton = view.findViewById(R.id.tv_group_pop_menu_add);
        this.actionButton.setOnClickListener(this);

        // With no groups the list is hidden and its height is left alone. Otherwise the height is
        // computed once the list has been laid out.
        if (this.adapter.getCount() == 0) {
            this.listView.setVisibility(View.GONE);
        } else {
            this.listView.setVisibility(View.VISIBLE);
            postUpdateHeight(this.adapter.getCount());
        }
    }

    /**
     * Replaces the adapter data and only toggles list visibility. The height computed by
     * onActivityShow is not recalculated here.
     */
    public void updateGroups(List<Group> groups) {
        this.adapter.updateData(groups);
        if (this.adapter.getCount() == 0) {
            this.listView.setVisibility(View.GONE);
        } else {
            this.listView.setVisibility(View.VISIBLE);
        }
    }

    public void updateGroupsAndSelectLast(List<Group> groups, boolean isShowAll) {
        updateGroups(groups);
        // Scrolls only when isShowAll is set and at least one group exists, so an empty list never
        // gets setSelection(-1).
        if (isShowAll && this.adapter.getCount() > 0) {
            listView.setSelection(this.adapter.getCount() - 1);
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (R.id.tv_group_pop_menu_add == id) {
            // The window is dismissed before the add event is posted for the current mode. Mode
            // values other than 0 or 1 just close it.
            dismiss();
            switch (mode) {
                case 0:
                    PlayHelper.postEvent(ActionEvent.FAV_ADD_ACTION);
                    break;
                case 1:
                    PlayHelper.postEvent(ActionEvent.FAV_ADD_DOOR_ACTION);
                    break;
            }

        } else if (R.id.iv_group_pop_menu_close == id) {
            dismiss();
        }
    }

    private void postUpdateHeight(final int groupDataSize) {
        // Posting to the list's queue delays the calculation until after a layout pass, when
        // actionButton and footerView report non-zero measured heights.
        listView.post(new Runnable() {
            @Override
            public void run() {
                 updateHeight(groupDataSize);
            }
        });
    }

    private void updateHeight(int groupDataSize) {
        // The cap is the window height minus the button, the footer and a 44dp margin. For
        // example, window 2000, button 120, footer 150 and dp2px(44) = 132 give 1598.
        listMaxHeight = UIUtils.getWindowHeight(activity) -
            actionButton.getMeasuredHeight() - footerView.getMeasuredHeight() - UIUtils.dp2px(activity, 44);

        // Each row is budgeted at 69dp. For example, 10 groups at 207px each want 2070, which is
        // clipped to the 1598 cap, so the list scrolls.
        int listHeight =  Math.min(groupDataSize * UIUtils.dp2px(activity, 69), listMaxHeight);

        // Fresh LinearLayout params replace the earlier MATCH_PARENT height, so the list's parent
        // must accept LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
