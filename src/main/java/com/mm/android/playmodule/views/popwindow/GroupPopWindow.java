/*
 * Popup listing favourite groups on the play screen. The constructor wraps the groups in a
 * GroupAdapter; onPrepare must then run before setGroups or updateGroups, because it looks up the
 * list and empty views that they toggle. Tapping a row posts an event carrying the row's index,
 * chosen by playMode, and closes the popup a second later, while the add button posts an add event
 * and the close view dismisses.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.mm.db.Group;
import com.mm.android.playmodule.helper.PlayHelper;
import adapter.GroupAdapter;
import app.event2.ActionEvent;
import resources5.ViewIds;

import java.util.List;

public class GroupPopWindow extends BasePopWindow implements View.OnClickListener, GroupAdapter.Listener {
    private GroupAdapter adapter;
    ListView groupList;
    /**
     * 0 selects the favourites events and 1 the door events; any other value makes row taps and
     * the add button post nothing.
     */
    private int playMode;
    View emptyView;

    protected GroupPopWindow(final Activity activity, List<Group> groups,
                             View contentView, int width, int height, int flag, int mode) {
        super(contentView, width, height);
        adapter = new GroupAdapter(activity, groups, flag);
        adapter.setListener(this);
        playMode = mode;
    }

    @Override
    public void initView(Activity activity) {

    }

    @Override
    public void onPrepare(Activity activity, boolean isLandscape) {
        super.onPrepare(activity, isLandscape);
        View contentView = getContentView();
        LinearLayout btnLayout = (LinearLayout) contentView.findViewById(ViewIds.ll_add_favorite);
        btnLayout.setOnClickListener(this);

        groupList = (ListView) contentView.findViewById(ViewIds.lv_group);
        groupList.setHeaderDividersEnabled(false);
        // Off pad mode the list fills its parent and gets an empty header view, which shifts every
        // row position by one.
        if (!ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            ViewGroup.LayoutParams listLP = groupList.getLayoutParams();
            listLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
            groupList.setLayoutParams(listLP);
            View fav_popwindow_view_head = new View(activity);
            groupList.addHeaderView(fav_popwindow_view_head);
        }

        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                int realPosition = position;
                // 非平板模式下列表带有头部视图，需去掉其位置
                if (!ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                    realPosition =  realPosition- 1;
                }
                Bundle bundle = new Bundle();
                // Example: in phone mode tapping the second row gives position 2 and sends 1; in
                // pad mode the same row gives position 1 and sends 1.
                bundle.putInt("integer_param", realPosition);

                switch (playMode) {
                    case 0:
                        PlayHelper.postEventWithBundle(ActionEvent.favItemClickAction,
                                bundle);
                        break;
                    case 1:
                        PlayHelper.postEventWithBundle(ActionEvent.favDoorItemClickAction,
                                bundle);
                        break;
                    default:
                        break;
                }
                // The dismissal waits 1000 ms and is skipped when the activity is finishing or the
                // popup has already closed.
                if (!activity.isFinishing() && isShowing()) {
                    groupList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 1000L);
                }
            }
        });
        View recentLayout = contentView.findViewById(ViewIds.group_pop_close);
        // The close view is optional in the layout, unlike the add button and the empty view,
        // whose lookups are used unchecked.
        if (recentLayout != null) {
            recentLayout.setOnClickListener(this);
        }
        emptyView = contentView.findViewById(ViewIds.group_empty_view);
        // An empty adapter hides the list and shows the empty view; setGroups repeats this check
        // after replacing the data.
        if (adapter.getCount() == 0) {
            groupList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            groupList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the adapter data and redoes the list or empty-view choice, so the popup can refresh
     * while it is shown.
     */
    public void setGroups(List<Group> groups) {
        adapter.setData(groups);
        if (adapter.getCount() == 0) {
            groupList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            groupList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void updateGroups(List<Group> groups, boolean show) {
        setGroups(groups);

        // show only controls scrolling; the data is refreshed either way.
        if(show){
            // Selects the last group's list position, counting any header, to scroll to the end.
            if(adapter.getCount()>0){
                // Example: with 4 groups and one header the selection is 4 - 1 + 1 = 4, the last
                // row.
                groupList.setSelection(adapter.getCount()-1+groupList.getHeaderViewsCount());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive from the add-favourite layout and the optional close view; any other id is
        // ignored.
        int id = view.getId();
        if (ViewIds.ll_add_favorite == id) {
            switch (playMode) {
                case 0:
                    PlayHelper.postEvent(ActionEvent.favAddAction);
                    break;
                case 1:
                    PlayHelper.postEvent(ActionEvent.favAddDoorAction);
                    break;
                default:
                    break;
            }
        } else if (ViewIds.group_pop_close == id) {
            dismiss();
        }
    }
}
