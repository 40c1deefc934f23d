/*
 * Runs a picker screen where the user chooses channels or devices from two lists: a device list
 * built by the presenter, and a group list whose header rows expand into channel rows inserted
 * right after them. The presenter created in initPresenter reads the fragment arguments in
 * initData and calls back through the show* methods. Group rows live in groups, or in
 * filteredGroups while the search bar is visible, and collapsed channel rows are cached per header
 * in groupChannels. Picks from the device side (selectedChannelIds) and the group side (chosenIds)
 * are reconciled by showGroupIds and updateSelectedCount, which also drive the confirm label.
 * Confirm merges all picks, expands dual-eye channels on an IO thread and returns them as the
 * activity result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ability.DeviceSelectPresenter;
import ability.GroupListView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceListPresenter2;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceListAdapter3;
import com.mm.android.devicemodule.devicemanager_phone.adapter.GroupListAdapter;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ChannelListElement;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.ConstantHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import java.util.stream.Collectors;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceShowListFragment<T extends DeviceSelectPresenter> extends BaseMvpFragment<T> implements GroupListView, View.OnClickListener, OnRefreshListener, AdapterView.OnItemClickListener {
    private ImageView backIcon;
    private ClearPasswordEditText searchEdit;
    private ListView deviceListView, groupListView;
    private TextView groupTitleView, confirmView, titleView;
    private SmartRefreshLayout refreshLayout;
    private ProgressBar loadingBar;
    private View emptyView, headerView;
    private TextView emptyText;
    private LinearLayout panelLayout, cancelLayout;
    private View searchBarView, searchEntryView, anchorView, cancelView;
    /**
     * Created on the first non-empty showGroupDevices call; later calls only swap its data.
     */
    DeviceListAdapter3 deviceAdapter;
    private GroupListAdapter groupAdapter;
    /**
     * Rows shown when not searching: group headers plus, after any expanded header, that header's
     * channel rows.
     */
    private LinkedList<Group> groups;
    /**
     * Header rows whose name contains the search text; rebuilt by filterGroups and also gets
     * expanded channel rows while searching.
     */
    private LinkedList<Group> filteredGroups;
    /**
     * Per-header cache of the channel rows that are not currently inserted into a row list;
     * confirm and the selection counts read selection from here.
     */
    private Map<Group, List<Group>> groupChannels = new HashMap<>();
    private int groupCount;
    private int extraCount;
    /**
     * Channel ids picked on the device-list side; showGroupIds stores the caller's list itself, so
     * later in-place edits by updateSelection change that list too.
     */
    List<Integer> selectedChannelIds = new ArrayList<>();
    /**
     * Channel ids picked on the group side, set by updateSelectedCount from the list
     * collectSelectedIds returns.
     */
    List<Integer> chosenIds = new ArrayList<>();
    /**
     * The last element list built by the presenter and handed to deviceAdapter.
     */
    List<ListElement> elements;

    private void applyConfiguration() {
        // Runs the configuration handler once at start-up so the cancel layout starts hidden
        // unless the screen is landscape.
        onConfigurationChanged(getActivity().getResources().getConfiguration());
    }

    /**
     * Recomputes one header's tri-state from its channel rows that are currently inserted into
     * groups; rows still held in groupChannels are not counted, and filteredGroups is not scanned.
     */
    private void refreshGroupState(String groupName) {
        Group group = null;
        int allSelected = 0;
        for (Group group1 : groups) {
            // Names are compared ignoring case; if several headers share the name, the last one in
            // the list is updated.
            if (!group1.isChannel() && group1.getGroupName().equalsIgnoreCase(groupName)) {
                group = group1;
            }
            if (group1.isChannel() && group1.getGroupName().equalsIgnoreCase(groupName) && group1.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED) {
                allSelected++;
            }
        }
        if (group != null) {
            // With 3 channel elements: 0 selected rows gives NO_SELECTED, 3 gives ALL_SELECTED, 1
            // or 2 gives HALF_SELECTED.
            group.setSelectState(allSelected == 0 ? ListElement.SELECT_STATE.NO_SELECTED :
                    group.getChannelListElements() != null && group.getChannelListElements().size() == allSelected
                            ? ListElement.SELECT_STATE.ALL_SELECTED : ListElement.SELECT_STATE.HALF_SELECTED);
        }
    }

    /**
     * True when id is in list (the presenter's selected channels) but not yet in newList;
     * updateSelection uses it to find ids to add.
     */
    private static Boolean isNewlyAdded(List list, List newList, Integer id) {
        return !newList.contains(id) && list.contains(id);
    }

    /**
     * True when id is in newList (the presenter's selected channels) but missing from targetList;
     * updateSelection uses it to find ids to drop.
     */
    private static Boolean isNewlyAddedTo(List newList, List targetList, Integer id) {
        return !targetList.contains(id) && newList.contains(id);
    }

    /**
     * A channel counts as touched when its id is in either the added ids or the removed ids.
     */
    private static Boolean isChannelInSelection(List selectList, List list, ChannelListElement element) {
        return selectList.contains(element.getChannelId()) || list.contains(element.getChannelId());
    }

    /**
     * Fills groupChannels with one channel row per channel element of every header, so later
     * expands, confirm and counts can read cached rows.
     */
    private void buildChannelGroups(LinkedList<Group> groups) {
        for (Group group : groups) {

            List<ChannelListElement> channelListElements = group.getChannelListElements();

            List<Group> chanGroups = new ArrayList<>();
            // The rows are appended while walking forwards, so the cache holds the channels in
            // element order.
            for (int j = 0; j < channelListElements.size(); j++) {
                ChannelListElement element = channelListElements.get(j);
                String str = element.getChannelName();
                int id = element.getChannelId();
                // Parses the channel label on " - ": part 0 is the device name, part 1 the channel
                // name and part 3 the channel number; e.g. "Gate - Cam 1 - x - 2" gives device
                // "Gate", name "Cam 1", number 2.
                String[] str1 = str.split(" - ");
                String channelName;
                if (str1.length > 1) {
                    channelName = str1[1].trim();
                } else {
                    // A label without " - " is used whole as the channel name, and the device name
                    // becomes that same whole label.
                    channelName = str;
                }
                Group entity = new Group();
                if (str1.length >= 1) {
                    entity.setDeviceName(str1[0]);
                }
                if (str1.length >= 4) {
                    String num = str1[3];
                    // The number is parsed only when the fourth part is all digits, so a label
                    // like "A - B - C - D" leaves the number unset.
                    if (TextUtils.isDigitsOnly(num)) {
                        entity.setChannelNum(Integer.parseInt(num));
                    }
                }
                entity.setChannelId(id);
                entity.setChannelName(channelName);
                entity.setPlayMessage(str);
                entity.setCanPlay(true);
                entity.setChannel(true);
                entity.setChannelOnline(element.isChannelOnline());
                entity.setGroupName(group.getGroupName());
                // Rows copy a fully selected or unselected header state; under a half-selected
                // header each row is selected only if its id is in selectedChannelIds.
                entity.setSelectState(group.getSelectState() != ListElement.SELECT_STATE.HALF_SELECTED ? group.getSelectState() : selectedChannelIds.contains(Integer.valueOf(id)) ? ListElement.SELECT_STATE.ALL_SELECTED : ListElement.SELECT_STATE.NO_SELECTED);


                chanGroups.add(entity);
            }
            groupChannels.put(group, chanGroups);
        }
    }

    /**
     * Re-derives the cached channel rows of a collapsed header (isSelected false) when any of its
     * channels was just added or removed; expanded headers are left to updateChannelSelection.
     */
    private Unit updateGroupSelection(List selectList, List list, Integer integer, Group groupValue) {
        if (!groupValue.isChannel()) {
            if (!groupValue.isSelected() && groupValue.getChannelListElements().stream().anyMatch(channelListElement -> isChannelInSelection(selectList, list, channelListElement))) {
                List<Group> list1 = groupChannels.get(groupValue);
                if (list1 != null) {
                    int count = 0;
                    for (Group temp : list1) {
                        // Cached rows are set from the whole of selectedChannelIds, not just from
                        // the changed ids, and the header state follows the count.
                        if (selectedChannelIds.contains(temp.getChannelId())) {
                            count++;
                            temp.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
                        } else {
                            temp.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
                        }
                    }
                    groupValue.setSelectState(count == 0 ? ListElement.SELECT_STATE.NO_SELECTED :
                            groupValue.getChannelListElements() != null && groupValue.getChannelListElements().size() == count
                                    ? ListElement.SELECT_STATE.ALL_SELECTED : ListElement.SELECT_STATE.HALF_SELECTED);
                }
            }
        }
        return null;
    }

    /**
     * Applies one change to a visible channel row: ids in selectList become ALL_SELECTED, ids in
     * list become NO_SELECTED, and any other row is left alone without refreshing its header.
     */
    private Unit updateChannelSelection(List selectList, List list, Group groupValue) {
        if (!groupValue.isChannel()) {
            return null;
        }

        if (selectList.contains(groupValue.getChannelId())) {
            groupValue.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
        } else if (list.contains(groupValue.getChannelId())) {
            groupValue.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
        } else {
            return null;
        }

        refreshGroupState(groupValue.getGroupName());
        return null;
    }

    public static DeviceShowListFragment newInstance(Bundle bundle) {
        DeviceShowListFragment deviceShowListFragment = new DeviceShowListFragment();
        // A null bundle leaves the arguments unset, and initData then passes null on to the
        // presenter.
        if (bundle != null) {
            deviceShowListFragment.setArguments(bundle);
        }
        return deviceShowListFragment;
    }

    private void confirmSelection() {
        // Merges the presenter's selected ids with the group-side ids; the HashSet removes
        // duplicates but the order of the final list is not kept.
        HashSet selectList = new HashSet<>(((DeviceSelectPresenter) mPresenter).getSelectedIds());
        selectList.addAll(collectSelectedChannelIds());
        loadDevices(new ArrayList<>(selectList));
    }

    /**
     * Rebuilds selectedChannelIds from the presenter's elements and sets each header's tri-state
     * from it; called once, before the group adapter is created.
     */
    private LinkedList<Group> syncSelectState(LinkedList<Group> str, List<ListElement> arrayList) {
        selectedChannelIds.clear();
        for (ListElement listElement : arrayList) {
            if (listElement.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED) {
                // Only leaf elements contribute ids; a selected parent element adds nothing
                // itself.
                if (!listElement.isMhasChild())
                    selectedChannelIds.add(listElement.getId());
                LogUtil.d("V1.99.810", "id = " + listElement.getId() + " , name = " + listElement.getName());
            }
        }
        for (Group group : str) {
            int count = 0;
            List<Integer> channelIds = group.getChannelIds2();
            for (Integer id : channelIds) {
                if (selectedChannelIds.contains(id))
                    count++;
            }
            // With 4 channel ids: all 4 selected gives ALL_SELECTED, 1 to 3 gives HALF_SELECTED
            // and 0 gives NO_SELECTED; a header with no ids is always NO_SELECTED.
            group.setSelectState(count == channelIds.size() && channelIds.size() != 0 ? ListElement.SELECT_STATE.ALL_SELECTED : count > 0 ? ListElement.SELECT_STATE.HALF_SELECTED : ListElement.SELECT_STATE.NO_SELECTED);
        }
        return str;
    }

    /**
     * Single-select expand: builds fresh channel rows and inserts them under the header without a
     * group name or select state, and without using the cache.
     */
    private void expandChannels(Group group, int position) {
        List<ChannelListElement> elements = group.getChannelListElements();
        // Walking backwards while always inserting at position + 1 leaves the rows in element
        // order under the header.
        for (int i = elements.size() - 1; i >= 0; i--) {
            String str = elements.get(i).getChannelName();
            int id = elements.get(i).getChannelId();
            // Splits on a bare "-", unlike the " - " used by the multi-select paths, so a name
            // that itself contains a hyphen is cut at that hyphen.
            String[] str1 = str.split("-");
            String channelName;
            if (str1.length > 1) {
                channelName = str1[1].trim();
            } else {
                channelName = str;
            }
            Group entity = new Group();
            if (str1.length >= 1) {
                entity.setDeviceName(str1[0]);
            }
            if (str1.length >= 4) {
                String num = str1[3];
                if (TextUtils.isDigitsOnly(num)) {
                    entity.setChannelNum(Integer.parseInt(num));
                }
            }
            entity.setChannelId(id);
            entity.setChannelName(channelName);
            entity.setPlayMessage(str);
            entity.setCanPlay(true);
            entity.setChannel(true);
            if (searchBarView.getVisibility() == View.VISIBLE) {
                filteredGroups.add(position + 1, entity);
            } else {
                groups.add(position + 1, entity);
            }
        }
    }

    /**
     * Counts distinct ids across both lists; e.g. [1, 2] and [2, 3] give 3, which is the number
     * shown on the confirm button.
     */
    private int countUnion(List<Integer> list1, List<Integer> list2) {
        HashSet set = new HashSet<>();
        set.addAll(list1);
        set.addAll(list2);
        return set.size();
    }

    /**
     * Switches to search mode: the row lists now read from filteredGroups and the presenter is
     * told to filter with an empty string.
     */
    private void startSearch() {
        searchBarView.setVisibility(View.VISIBLE);
        searchEntryView.setVisibility(View.GONE);
        cancelView.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        showSoftKeyBoard();
        ((DeviceSelectPresenter) this.mPresenter).setSelectEnabled(true);
        ((DeviceSelectPresenter) this.mPresenter).setSelectFilter("");
        if (deviceAdapter != null) {
            // Re-runs the device-side sync so the confirm label matches the current adapter
            // selection.
            showGroupIds(deviceAdapter.getSelectedIds());
        }
    }

    /**
     * Makes one side agree with the other on the ids the presenter reports as selected channels;
     * remove true copies group picks onto the device side, false copies device picks onto the
     * group rows.
     */
    private void updateSelection(boolean remove) {
        List<Integer> addList = remove ? chosenIds : selectedChannelIds;
        List<Integer> selectList = remove ? selectedChannelIds : chosenIds;
        List<Integer> list = ((DeviceSelectPresenter) mPresenter).getSelectedChannels();
        // Example: presenter list [1, 2, 3], addList [1, 2], selectList [2, 3] gives diff [1] (to
        // add) and selectedIds [3] (to drop), leaving selectList as [2, 1].
        List diff = addList.stream().filter(item -> isNewlyAdded(list, selectList, item)).collect(Collectors.toList());
        List selectedIds = selectList.stream().filter(item -> isNewlyAddedTo(list, addList, item)).collect(Collectors.toList());

        // Edits selectList in place, which is the field list itself, so the change persists across
        // calls.
        selectList.removeAll(selectedIds);
        selectList.addAll(diff);

        if (remove) {
            ((DeviceSelectPresenter) this.mPresenter).setSelectDevices(diff, selectedIds);
        } else {
            // The device side changed, so the group rows are updated instead.
            applySelectState(diff, selectedIds);
        }
    }

    private void initSearchViews(View view) {
        headerView = view.findViewById(ResourceIds.header_view);
        searchEntryView = view.findViewById(ResourceIds.search_entry);
        searchBarView = view.findViewById(ResourceIds.search_bar);
        cancelView = view.findViewById(ResourceIds.search_cancel);
        cancelView.setOnClickListener(this);
        searchEntryView.setOnClickListener(this);
        searchEdit = view.findViewById(ResourceIds.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only typing while the field has focus reaches the presenter filter; setText from
                // code without focus does not.
                if (searchEdit.hasFocus()) {
                    ((DeviceSelectPresenter) mPresenter).setSelectFilter(s.toString());
                }
                if (deviceAdapter != null) {
                    // Each text change also refreshes the confirm count from the device adapter.
                    showGroupIds(deviceAdapter.getSelectedIds());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since filtering already happens on every
                // keystroke.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Pushes added ids (diff) and removed ids (selectedIds) onto the rows of the list currently
     * shown, then redraws the group list.
     */
    private void applySelectState(List<Integer> diff, List<Integer> selectedIds) {
        if (diff.isEmpty() && selectedIds.isEmpty()) {
            return;
        }
        LinkedList<Group> list = searchBarView.getVisibility() == View.VISIBLE ? filteredGroups : groups;
        // filteredGroups stays null until a search has run, so this return covers search mode
        // before any filtering.
        if (list == null) {
            return;
        }
        // First pass updates collapsed headers through their cached rows, second pass updates
        // channel rows that are already inserted.
        for (int index = 0; index < list.size(); index++) {
            updateGroupSelection(diff, selectedIds, index, list.get(index));
        }
        for (Group group : list) {
            updateChannelSelection(diff, selectedIds, group);
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Multi-select expand: reuses cached rows when present, otherwise builds them with state taken
     * from selectIds; the rows go right after the header in the shown list.
     */
    private void expandGroupChannels(Group group, int position, List<Integer> selectIds) {
        if (groupChannels.get(group) != null) {
            List<Group> list = groupChannels.get(group);
            for (int i = list.size() - 1; i >= 0; i--) {
                Group group1 = list.get(i);
                // Under a half-selected header each cached row keeps its own state; otherwise the
                // row takes the header's state.
                if (group.getSelectState() != ListElement.SELECT_STATE.HALF_SELECTED) {
                    group1.setSelectState(group.getSelectState());
                }
                if (searchBarView.getVisibility() == View.VISIBLE) {
                    filteredGroups.add(position + 1, group1);
                } else {
                    groups.add(position + 1, group1);
                }
            }

        } else {
            List<ChannelListElement> elements = group.getChannelListElements();
            for (int i = elements.size() - 1; i >= 0; i--) {
                String str = elements.get(i).getChannelName();
                int id = elements.get(i).getChannelId();
                // Same " - " parsing as buildChannelGroups, used only when the header has no
                // cached rows.
                String[] str1 = str.split(" - ");
                String channelName;
                if (str1.length > 1) {
                    channelName = str1[1].trim();
                } else {
                    channelName = str;
                }
                Group entity = new Group();
                if (str1.length >= 1) {
                    entity.setDeviceName(str1[0]);
                }
                if (str1.length >= 4) {
                    String num = str1[3];
                    if (TextUtils.isDigitsOnly(num)) {
                        entity.setChannelNum(Integer.parseInt(num));
                    }
                }
                entity.setChannelId(id);
                entity.setChannelName(channelName);
                entity.setPlayMessage(str);
                entity.setCanPlay(true);
                entity.setChannel(true);
                entity.setGroupName(group.getGroupName());
                entity.setSelectState(group.getSelectState() != ListElement.SELECT_STATE.HALF_SELECTED ? group.getSelectState() : selectIds.contains(Integer.valueOf(id)) ? ListElement.SELECT_STATE.ALL_SELECTED : ListElement.SELECT_STATE.NO_SELECTED);
                if (searchBarView.getVisibility() == View.VISIBLE) {
                    filteredGroups.add(position + 1, entity);
                } else {
                    groups.add(position + 1, entity);
                }
            }
        }
    }

    /**
     * Removes as many rows after the header as it has channel elements and stores them as the
     * header's cache, replacing any earlier entry.
     */
    private void collapseGroup(Group group, int position) {
        List<ChannelListElement> elements = group.getChannelListElements();
        List<Group> childGroups = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            if (searchBarView.getVisibility() == View.VISIBLE) {
                if (filteredGroups == null) {
                    continue;
                }
                // Each pass removes the row now at position + 1, so the removed rows are assumed
                // to be the header's own channel rows right below it; a short list just stops the
                // removal.
                if (filteredGroups.size() > position + 1) {
                    childGroups.add(filteredGroups.get(position + 1));
                    filteredGroups.remove(position + 1);
                }
            } else {
                if (groups == null) {
                    continue;
                }
                if (groups.size() > position + 1) {
                    childGroups.add(groups.get(position + 1));
                    groups.remove(position + 1);
                }
            }
        }
        groupChannels.put(group, childGroups);
    }

    /**
     * The match is case-sensitive, unlike the name matching elsewhere. Expanded groups in groups are
     * first collapsed into the cache, then every matching row is marked collapsed. The group views
     * are shown when something matches and are not hidden otherwise.
     */
    private void filterGroups(String string) {
        filteredGroups = new LinkedList<>();
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                Group owner = groups.get(i);
                // isSelected marks an expanded header; its channel rows are pulled back out of
                // groups so only header rows are matched.
                if (!owner.isChannel() && owner.isSelected()) {
                    owner.setSelected(false);
                    List<Group> childGroups = new ArrayList<>();
                    // i is not advanced because each removal shifts the next row into i + 1; the
                    // loop stops at the channel count or at the first non-channel row.
                    for (int j = 0; j < owner.getChannelListElements().size() && groups.size() > i + 1 && groups.get(i + 1).isChannel(); j++) {
                        childGroups.add(groups.remove(i + 1));
                    }
                    // An empty removal keeps the header's existing cache entry.
                    if (!childGroups.isEmpty()) {
                        groupChannels.put(owner, childGroups);
                    }
                }
            }
            for (Group entity : groups) {
                // Only rows with a group name can match; channel rows carry the group name too,
                // but none remain in groups after the pass above.
                if (!TextUtils.isEmpty(entity.getGroupName()) && entity.getGroupName().contains(string)) {
                    entity.setSelected(false);
                    filteredGroups.add(entity);
                }
            }
        }
        if (filteredGroups.size() > 0) {
            groupTitleView.setVisibility(View.VISIBLE);
            groupListView.setVisibility(View.VISIBLE);
        }

        if (groupAdapter != null) {
            groupAdapter.setGroups(filteredGroups);
        }
    }

    /**
     * Multi-select tap: a channel row flips between unselected and selected, a header row expands
     * or collapses.
     */
    private void toggleSelect(int position) {
        Group group = searchBarView.getVisibility() == View.VISIBLE ? filteredGroups.get(position) : groups.get(position);
        if (group.isChannel()) {
            if (group.getSelectState() == ListElement.SELECT_STATE.NO_SELECTED) {
                group.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
            } else if (group.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED) {
                group.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
            }
            // A half-selected channel row is not changed, but its header state is still
            // recomputed.
            refreshGroupState(group.getGroupName());
        } else {
            if (!group.isSelected() && group.getChannelListElements().size() > 0) {
                group.setSelected(true);
                expandGroupChannels(group, position, selectedChannelIds);
            } else if (group.isSelected()) {
                group.setSelected(false);
                collapseGroup(group, position);
            } else {
                // A collapsed header with no channels returns here, so the list is not redrawn.
                return;
            }

        }
        groupAdapter.notifyDataSetChanged();
    }

    private void initBackIcon(View view) {
        backIcon = view.findViewById(ResourceIds.back_icon);
        backIcon.setOnClickListener(this);
    }

    /**
     * This is the single-select path. It indexes filteredGroups while searching and groups
     * otherwise.
     */
    private void selectChannel(int position) {
        Group group = searchBarView.getVisibility() == View.VISIBLE ? filteredGroups.get(position) : groups.get(position);
        // Rows built from channels are marked canPlay, so header rows fall to the expand/collapse
        // branch.
        if (group.isCanPlay()) {
            if (((DeviceSelectPresenter) this.mPresenter).isSelectable(group.getChannelId())) {
                // A true answer from the presenter for this channel shows a tip and keeps the
                // screen open.
                toast(StringRes2.channel_select_tip);
                return;
            } else if (group.getDevType() == 0) {
                Intent intent = new Intent();
                intent.putExtra("channelId", group.getChannelId());
                intent.putExtra("channelNum", group.getChannelNum());
                intent.putExtra("channelName", group.getChannelName());
                intent.putExtra("deviceName", group.getDeviceName());
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else if (group.getDevType() == 1) {
                Device device = DeviceManager.instance().getDeviceByChannelID(group.getChannelId());
                // For type 1 a missing device returns without closing; when its id equals the
                // presenter's select mode no result is set but the screen still closes.
                if (device == null || device.getId() != ((DeviceSelectPresenter) this.mPresenter).getSelectMode()) {
                    if (device == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("device", device);
                    intent.putExtra("gIds", device.getId());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
            } else {
                // Any other device type leaves the screen open.
                return;
            }
            getActivity().finish();
        } else {

            if (!group.isSelected() && group.getChannelListElements().size() > 0) {
                group.setSelected(true);
                expandChannels(group, position);
            } else if (group.isSelected()) {
                group.setSelected(false);
                collapseGroup(group, position);
            } else {
                return;
            }
            groupAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 将双目设备的通道展开为该设备的全部通道（去重）
     */
    private static ArrayList expandDualEyeChannels(ArrayList channelIds, Integer value) {
        ArrayList finalList = new ArrayList();
        for (int i = 0; i < channelIds.size(); i++) {
            // Ids here are channel database ids plus 1000000, so the offset is removed to look up
            // the row and added back for the result.
            int channelId = (int) channelIds.get(i);
            ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomLogicProvider().getUsername(3));
            // Example: id 1000005 looks up channel 5; if its device is dual-eye with channels 5
            // and 6, 1000005 and 1000006 are added once each.
            ChannelEntity channelEntity = channelDao.getChannelEntityById(channelId - 1000000);
            if (channelEntity != null) {
                String devSN = channelEntity.getDeviceSN();
                DeviceEntity device = deviceDao.getDeviceBySN(devSN);
                boolean isDualEye = DeviceEntityExtensionKt.isDualEye(device);
                if (isDualEye) {
                    List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(devSN);
                    for (int j = 0; j < channelEntities.size(); j++) {
                        if (!finalList.contains((channelEntities.get(j)).getId() + 1000000)) {
                            finalList.add((channelEntities.get(j)).getId() + 1000000);
                        }
                    }
                } else {
                    // Non-dual-eye and unknown channels are appended without the duplicate check
                    // used for dual-eye channels.
                    finalList.add(channelId);
                }
            } else {
                finalList.add(channelId);
            }
        }
        return finalList;
    }

    private void initLoadingViews(View view) {
        loadingBar = view.findViewById(ResourceIds.loading_bar);
        emptyView = view.findViewById(ResourceIds.empty_view);
        emptyText = view.findViewById(ResourceIds.empty_text);
        panelLayout = view.findViewById(ResourceIds.panel_layout);

        confirmView = view.findViewById(ResourceIds.confirm_button);
        confirmView.setOnClickListener(this);
        cancelLayout = view.findViewById(ResourceIds.cancel_layout);
        cancelLayout.setOnClickListener(this);
        titleView = view.findViewById(ResourceIds.title_text);
        anchorView = view.findViewById(ResourceIds.anchor_view);
    }

    private void loadDevices(ArrayList<Integer> list) {
        // The database lookups run on the IO scheduler and the result is handled on the main
        // thread, where the activity is finished.
        Observable.just(1).map(value -> expandDualEyeChannels(list, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list2 -> finishWithResult(list, list2));
    }

    private void initListViews(View view) {
        deviceListView = view.findViewById(ResourceIds.device_list);
        deviceListView.setOnItemClickListener(this);
        groupListView = view.findViewById(ResourceIds.group_list);
        groupListView.setOnItemClickListener(this);
        groupTitleView = view.findViewById(ResourceIds.group_title);
        refreshLayout = view.findViewById(ResourceIds.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts enabled only when a cloud account is needed and a login password
        // is stored; setGroupEnabled can change it later.
        refreshLayout.setEnabled(((OEMMoudle.instance().isNeedCloudAccount()) && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())));
    }

    /**
     * Collects selected ids only from the cached rows of each header in groups; filteredGroups is
     * not scanned and duplicates are left for the caller's HashSet.
     */
    private ArrayList<Integer> collectSelectedChannelIds() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        if (groups != null) {
            for (Group group : groups) {
                if (!group.isChannel()) {
                    List<Group> temps = groupChannels.get(group);
                    if (temps == null) {
                        continue;
                    }
                    for (Group temp : temps) {
                        // Only rows flagged as channels count, so a selected header never adds its
                        // own id.
                        if (temp.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED && temp.isChannel()) {
                            selectedIds.add(temp.getChannelId());
                        }
                    }
                }
            }
        }
        return selectedIds;
    }

    /**
     * Counts group-side picks from cached rows and from channel rows inserted into the given list,
     * keeping each id once; the local list is separate from the field with the same name.
     */
    private List<Integer> collectSelectedIds(LinkedList<Group> groups) {
        List<Integer> selectedChannelIds = new ArrayList<>();
        if (groups != null) {
            for (Group group : groups) {
                if (!group.isChannel()) {
                    List<Group> temps = groupChannels.get(group);
                    if (temps == null) {
                        continue;
                    }
                    for (Group temp : temps) {
                        if (temp.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED) {
                            LogUtil.d("V1.99.800", "favorite id = " + temp.getChannelId());
                            if (!selectedChannelIds.contains(temp.getChannelId())) {
                                selectedChannelIds.add(temp.getChannelId());
                            }
                        }
                    }
                } else {
                    if (group.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED && !selectedChannelIds.contains(group.getChannelId())) {
                        selectedChannelIds.add(group.getChannelId());
                    }
                }
            }
        }
        return selectedChannelIds;
    }

    /**
     * Leaves search mode, clears the query and the presenter's selection mode, and shows the full
     * group list again if there is one.
     */
    private void cancelSearch() {
        searchBarView.setVisibility(View.GONE);
        searchEntryView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        searchEdit.setText("");
        hideSoftKeyBoard();
        ((DeviceSelectPresenter) this.mPresenter).setSelectEnabled(false);
        if (deviceAdapter != null) {
            showGroupIds(deviceAdapter.getSelectedIds());
        }
        if (groupAdapter != null && groups != null && groups.size() > 0) {
            groupTitleView.setVisibility(View.VISIBLE);
            groupListView.setVisibility(View.VISIBLE);
            groupAdapter.setGroups(groups);
        }
    }

    private void finishWithResult(ArrayList list, ArrayList list2) {
        // In select-all mode the ids are returned as picked; otherwise the dual-eye expansion is
        // returned.
        ArrayList chosenList = ((DeviceSelectPresenter) this.mPresenter).isSelectAll() ? list : list2;
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("gIds", chosenList);
        if (getActivity() != null) {
            // The result code is 1, not Activity.RESULT_OK; a detached fragment sets no result and
            // does not finish.
            getActivity().setResult(1, intent);
            getActivity().finish();
        }
    }


    @Override
    public void showGroups(LinkedList<Group> groups, int mode) {
        // The list is stored even when empty, so later taps and counts read it.
        this.groups = groups;
        if (groups == null || groups.size() == 0) {
            groupListView.setVisibility(View.GONE);
            groupTitleView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            groupTitleView.setVisibility(View.VISIBLE);
            groupListView.setVisibility(View.VISIBLE);
            if (groupAdapter == null) {
                // Only the first non-empty call syncs the tri-states and builds the channel cache;
                // later calls just redraw the existing adapter and do not rebuild either.
                LinkedList<Group> groupsList = syncSelectState(groups, ((DeviceSelectPresenter) mPresenter).getSelectList());
                groupAdapter = new GroupListAdapter(ResourceIds2.select_list_item, groupsList, getActivity());
                groupAdapter.setSelectMode(mode);
                groupListView.setAdapter(groupAdapter);
                buildChannelGroups(groupsList);
            } else {
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showGroupLoading(boolean b) {
        // Ends the refresh animation after 200 ms whatever the argument is.
        refreshLayout.finishRefresh(200);
    }

    @Override
    public void hideGroupLoading() {
        if (deviceAdapter != null) {
            // Reloads the device list from the presenter with a null source list, and the empty
            // check below asks for the same list again.
            deviceAdapter.replaceData(((DeviceSelectPresenter) mPresenter).buildSelectList(null));
            deviceAdapter.notifyDataSetChanged();
        }

        if (((DeviceSelectPresenter) mPresenter).buildSelectList(null) == null || ((DeviceSelectPresenter) mPresenter).buildSelectList(null).size() == 0) {
            deviceListView.setVisibility(View.GONE);
            // An empty list hides the device list and sets the text of the empty view, without
            // making the empty view visible here.
            emptyText.setText(getResources().getString(StringRes2.no_data));
        } else if (((DeviceSelectPresenter) mPresenter).buildSelectList(null) != null && ((DeviceSelectPresenter) mPresenter).buildSelectList(null).size() > 0) {
            deviceListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGroupName(String s) {
        // An empty name hides the group section instead of filtering; any other name filters the
        // headers.
        if (TextUtils.isEmpty(s)) {
            groupTitleView.setVisibility(View.GONE);
            groupListView.setVisibility(View.GONE);
        } else {
            filterGroups(s);
        }
    }

    @Override
    public void setGroupEnabled(boolean b) {
        refreshLayout.setEnabled(b);
    }

    /**
     * Group-side update: stores the ids, copies them to the device side and presenter in
     * multi-select mode, then sets the confirm label from the union of both sides.
     */
    public void updateSelectedCount(List<Integer> list) {
        chosenIds = list;
        if (((DeviceSelectPresenter) mPresenter).getSelectCount() == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
            updateSelection(true);
        }

        // Example: chosen [1, 2] and device side [2, 5] give 3, so the label reads the confirm
        // text followed by "(3)".
        int countUnion = countUnion(list, selectedChannelIds);
        String string = getString(StringRes2.confirm);
        if (((DeviceSelectPresenter) this.mPresenter).isSelectAll()) {
            string = getString(StringRes2.confirm_all);
        }
        if (countUnion == 0) {
            confirmView.setEnabled(false);
            confirmView.setAlpha(0.5f);
        } else {
            confirmView.setEnabled(true);
            confirmView.setAlpha(1.0f);
            if (countUnion > 0) {
                string = string + "(" + countUnion + ")";
            }
            // In select-all mode more than 4 distinct ids disables confirm and shows a limit tip,
            // while the label still shows the count.
            if (((DeviceSelectPresenter) mPresenter).isSelectAll() && countUnion > 4) {
                toast(StringRes2.select_limit_tip);
                confirmView.setEnabled(false);
                confirmView.setAlpha(0.5f);
            }
        }
        confirmView.setText(string);

    }

    @Override
    public void showGroupIndex(int index) {
        deviceListView.setSelection(index);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((DeviceSelectPresenter) this.mPresenter).clearSelect();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        ((DeviceSelectPresenter) mPresenter).dispatchBundleData(bundle);
    }

    @Override
    protected void initPresenter() {
        // The presenter is built as DeviceListPresenter2 and cast to T unchecked, and every call
        // site casts it back to DeviceSelectPresenter.
        mPresenter = (T) new DeviceListPresenter2(this);
    }

    @Override
    protected void initView(View view) {
        initBackIcon(view);
        initSearchViews(view);
        initListViews(view);
        initLoadingViews(view);
        // Must run after initLoadingViews, because the configuration handler uses cancelLayout,
        // which that method binds.
        applyConfiguration();
    }

    @Override
    public void showGroupCount(int i) {
        this.groupCount = i;
        // The label count is groupCount plus extraCount; zero disables confirm and dims it to half
        // opacity.
        int count = groupCount + extraCount;
        String string = getString(StringRes2.confirm);
        if (((DeviceSelectPresenter) this.mPresenter).isSelectAll()) {
            string = getString(StringRes2.confirm_all);
        }
        if (count == 0) {
            confirmView.setEnabled(false);
            confirmView.setAlpha(0.5f);
        } else {
            confirmView.setEnabled(true);
            confirmView.setAlpha(1.0f);
            if (count > 0) {
                string = string + "(" + count + ")";
            }
        }
        confirmView.setText(string);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (ResourceIds.search_cancel == id) {
            cancelSearch();
        } else if (ResourceIds.search_entry == id) {
            startSearch();
        } else if (ResourceIds.confirm_button == id) {
            confirmSelection();
        } else if (ResourceIds.cancel_layout == id || ResourceIds.back_icon == id) {
            // Cancel and back both close the screen without setting a result.
            hideSoftKeyBoard();
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Outside landscape the cancel layout is hidden; showing it again is left to
        // showGroupSize.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            cancelLayout.setVisibility(View.GONE);
        }
        // The fullscreen flag is cleared on every call, including the first one from initView.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            // On the reused pad layout the window background is made transparent before the view
            // is inflated.
            getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = inflater.inflate(ResourceIds2.fragment_device_show_list, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftKeyBoard();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == ResourceIds.group_list) {
            // In multi-select mode a tap toggles the row, then recounts group-side picks from
            // groups, even while search shows filteredGroups.
            if (groupAdapter != null && groupAdapter.getSelectMode() == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                toggleSelect(position);
                LinkedList<Group> tempGroups = groups;
                updateSelectedCount(collectSelectedIds(tempGroups));
            } else {
                if (groupAdapter != null) {
                    selectChannel(position);
                }
            }
        } else {
            ((DeviceSelectPresenter) this.mPresenter).setSelectIndex(position);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            // Handles a multi-select tap reported by the group adapter; the adapter's current list
            // is taken back as the list shown.
            if (DMSSCommonEvent.FAVORITE_CLICK_MULTIPLE_CODE.equalsIgnoreCase(code)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                int position = bundle.getInt("position");
                LinkedList<Group> target;
                if (searchBarView != null && searchBarView.getVisibility() == View.VISIBLE) {
                    target = (LinkedList<Group>) groupAdapter.getGroups();
                    filteredGroups = target;
                } else {
                    target = (LinkedList<Group>) groupAdapter.getGroups();
                    groups = target;
                }
                Group entity = target.get(position);

                if (entity.isChannel()) {
                    int channelId = entity.getChannelId();
                    String groupName = entity.getGroupName();
                    // A channel row's state is copied into every cached row with the same channel
                    // id and the same group name, ignoring case.
                    for (Map.Entry<Group, List<Group>> entry : groupChannels.entrySet()) {
                        List<Group> tempGroups = entry.getValue();
                        for (Group entity1 : tempGroups) {
                            if (entity1.getChannelId() == channelId && !TextUtils.isEmpty(groupName) && groupName.equalsIgnoreCase(entity1.getGroupName())) {
                                entity1.setSelectState(entity.getSelectState());
                            }
                        }
                    }
                } else {
                    // A header's state is copied to all of its cached channel rows.
                    List<Group> tempGroups = groupChannels.get(entity);
                    for (Group entity1 : tempGroups) {
                        entity1.setSelectState(entity.getSelectState());
                    }
                }
                // Recounts from groups, so the confirm label reflects the change.
                updateSelectedCount(collectSelectedIds(groups));
            }
        }
    }

    /**
     * Device-side update: stores the ids, copies them onto the group rows in multi-select mode,
     * then sets the confirm label from the union of both sides; unlike updateSelectedCount it
     * applies no upper limit.
     */
    @Override
    public void showGroupIds(List<Integer> list) {
        selectedChannelIds = list;
        if (((DeviceSelectPresenter) mPresenter).getSelectCount() == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
            updateSelection(false);
        }
        int countUnion = countUnion(chosenIds, list);
        String string = getString(StringRes2.confirm);
        if (((DeviceSelectPresenter) this.mPresenter).isSelectAll()) {
            string = getString(StringRes2.confirm_all);
        }
        if (countUnion == 0) {
            confirmView.setEnabled(false);
            confirmView.setAlpha(0.5f);
        } else {
            confirmView.setEnabled(true);
            confirmView.setAlpha(1.0f);
            if (countUnion > 0) {
                string = string + "(" + countUnion + ")";
            }
        }
        confirmView.setText(string);
    }

    @Override
    public void showGroupSize(int mode) {
        Configuration configuration = getActivity().getResources().getConfiguration();
        // Pad or landscape puts the panel left of the anchor and the cancel layout right of it in
        // multi-select mode, and centres the cancel layout across the parent in single-select
        // mode.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad() || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) panelLayout.getLayoutParams();
                params1.rightToLeft = ResourceIds.anchor_view;
                panelLayout.setLayoutParams(params1);
                panelLayout.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) cancelLayout.getLayoutParams();
                params2.leftToRight = ResourceIds.anchor_view;
                cancelLayout.setLayoutParams(params2);
            } else {
                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) cancelLayout.getLayoutParams();
                params2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                params2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                cancelLayout.setLayoutParams(params2);
            }
            cancelLayout.setVisibility(View.VISIBLE);

        } else if ((getActivity() != null) && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) panelLayout.getLayoutParams();
                params1.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                params1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                panelLayout.setVisibility(View.VISIBLE);
            } else {
                panelLayout.setVisibility(View.GONE);
            }
            cancelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGroupDevices(List<Device> list, boolean b, int mode) {
        // An empty device list shows the no-device view and returns, so an existing adapter keeps
        // its previous rows.
        if (list.size() > 0) {
            deviceListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            deviceListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(StringRes2.no_device));
            return;
        }

        elements = ((DeviceSelectPresenter) this.mPresenter).buildSelectList(list);
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceListAdapter3(ResourceIds2.select_list_item, elements, getActivity());
            // The adapter is given the presenter cast to DeviceListPresenter2, which initPresenter
            // always creates.
            deviceAdapter.initPresenter((DeviceListPresenter2) this.mPresenter);
            deviceAdapter.setSelectMode(mode);
            deviceListView.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.replaceData(elements);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setGroupVisible(boolean b) {
        loadingBar.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGroupElement(ListElement element, int mode) {
        hideSoftKeyBoard();
        Intent intent;
        // Returns the picked device-list element: a single pick sends its channel fields, while
        // the access, alarm and arc modes send the device.
        if (!((DeviceSelectPresenter) this.mPresenter).isSelectMulti()) {
            intent = new Intent();
            intent.putExtra("channelId", element.getId());
            intent.putExtra("channelNum", element.getNum());
            intent.putExtra("channelName", element.getName());
            intent.putExtra("deviceName", element.getParentName());
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else if (mode == ConstantHelper.DeviceListDataType.access.ordinal()) {
            Device device = element.getDevice();
            // In access mode a missing device returns without closing; a device whose id equals
            // the presenter's select mode closes without a result.
            if (device == null || device.getId() != ((DeviceSelectPresenter) this.mPresenter).getSelectMode()) {
                if (device == null) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("device", device);
                intent.putExtra("gIds", device.getId());
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        } else if (mode == ConstantHelper.DeviceListDataType.alarm.ordinal() || mode == ConstantHelper.DeviceListDataType.arc.ordinal()) {
            intent = new Intent();
            Device device = element.getDevice();
            intent.putExtra("device", device);
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            // Any other mode leaves the screen open with no result.
            return;
        }
        getActivity().finish();
    }

    @Override
    public void clearGroupList() {
        // Clearing the list here means leaving search mode and showing the full group list again.
        cancelSearch();
    }

}
