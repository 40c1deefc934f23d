/*
 * Builds and drives a selectable device-and-channel tree for a picker screen and reports the
 * chosen channel ids back to the view. dispatchBundleData must run first: it reads the mode, the
 * select limit and the already-open channels, then starts loadDeviceList. The loaded devices are
 * handed to the view, and buildSelectList turns them into elements through addDevices. allElements
 * holds every element, visibleElements holds the rows currently shown, and listBackup holds a
 * saved copy of those rows. Selection changes flow through toggleSelect or setSelectDevices, then
 * refreshParentState and syncSameIdElements keep parent tri-states and duplicate entries
 * consistent.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.devicecontrol.DeviceListProvider;
import app.devicecontrol.DeviceRepository;

import ability.DeviceSelectPresenter;
import ability.GroupListView;

import com.cloud.buss.task.HomeDeviceListTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ChannelEntityExtensionKt;
import com.mm.android.mobilecommon.entity.ChannelListElement;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.ShowDeviceAndFavoriteData;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.ConstantHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import resources6.StringRes2;

public class DeviceListPresenter2<T extends GroupListView, M extends DeviceListProvider> extends BasePresenter<T>
        implements DeviceSelectPresenter, HomeDeviceListTask.DeviceListCallBack {

    /**
     * Upper bound on distinct selected ids; dispatchBundleData lowers it to 4 in the playback
     * modes.
     */
    private int maxSelectCount = 256;

    /**
     * Channel ids passed in under "openChannels"; they start selected in addDevices and cannot be
     * picked again in single mode.
     */
    private ArrayList<Integer> openChannelIds = new ArrayList<>();
    private List<Integer> favoriteChannelIds = new ArrayList<>();

    private int deviceId = -1;

    /**
     * Both defaults are replaced in dispatchBundleData from dataType before the first load.
     */
    DeviceConstantHelper.DeviceType deviceType = DeviceConstantHelper.DeviceType.all_common;
    DeviceConstantHelper.FavoriteType favoriteType = DeviceConstantHelper.FavoriteType.preview;

    /**
     * dataType and chooseMode hold enum ordinals because they arrive as ints from the Bundle.
     */
    int dataType = ConstantHelper.DeviceListDataType.preview.ordinal();
    int chooseMode = ConstantHelper.DeviceListChooseMode.multiple.ordinal();

    /**
     * Snapshot of visibleElements saved by setSelectEnabled(true) and restored by
     * setSelectEnabled(false).
     */
    private List<ListElement> listBackup = new ArrayList<>();
    /**
     * Rows in display order; expand, collapse and filtering insert into or remove from this list
     * only, never from allElements.
     */
    private List<ListElement> visibleElements = new ArrayList<>();
    /**
     * Every device and channel element ever built, including favorite-group copies; selection
     * state is read and written here.
     */
    private List<ListElement> allElements = new ArrayList<>();

    M model = (M) new DeviceRepository();

    private List<Device> devices = new ArrayList<>();

    public DeviceListPresenter2(T view) {
        super(view);
    }

    // Dual-eye devices only show their first channel without PTZ support
    private List<Channel> filterChannels(Device dev, List<Channel> lstNotFiltered) {
        // A device that is not dual-eye gets back the same list instance it passed in.
        List<Channel> lstFiltered = new ArrayList<>();

        if (DeviceExtensionKt.isDualEye(dev)) {
            for (Channel channel : lstNotFiltered) {
                if (channel.getChannelEntity() != null && !ChannelEntityExtensionKt.supportPTZ(channel.getChannelEntity())) {
                    lstFiltered.add(channel);
                    break;
                }
            }
        }
        // Falls back to the full list when a dual-eye device has no non-PTZ channel, so the device
        // never shows up with no channels.
        if (lstFiltered.isEmpty()) {
            lstFiltered = lstNotFiltered;
        }
        return lstFiltered;
    }

    /**
     * Despite the parameter name, the id is a channel id: the device owning it is found, and every
     * leaf element that matches one of that device's zero channels is cleared and synced.
     */
    private void clearChannelSelection(int parentDeviceId) {
        Device device = DeviceManager.instance().getDeviceByChannelID(parentDeviceId);
        if (device == null) return;
        List<Channel> channels = ChannelManager.instance().getZeroChannelsByDid(device.getId());
        for (ListElement element : allElements) {
            for (Channel channel : channels) {
                if (channel.getId() == element.getId() && !element.isMhasChild()) {
                    element.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
                    syncSameIdElements(element);
                }
            }
        }
    }

    private void clearAllLists() {
        devices.clear();
        allElements.clear();
        visibleElements.clear();
        listBackup.clear();
    }

    /**
     * Counts how many new ids selecting this parent would add: its ordinary children (previewNum
     * -1) under the same favorite flag that are not already selected, e.g. 3 children with 1
     * already selected gives 2.
     */
    private int countSelectableChildren(ListElement parent) {
        List<Integer> alreadySelected = getSelectedIds();
        int count = 0;
        for (ListElement e : allElements) {
            if (parent.getId() == e.getParent()
                    && parent.getIsFavorite() == e.getIsFavorite()
                    && e.previewNum == -1
                    && !alreadySelected.contains(e.getId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Children only match when the favorite flag equals favoriteMask, so the same parent id in the
     * device tree and in a favorite group keeps separate child sets.
     */
    private ArrayList<ListElement> getChildrenOf(int parentId, int favoriteMask) {
        ArrayList<ListElement> children = new ArrayList<>();
        for (ListElement e : allElements) {
            if (parentId == e.getParent()
                    && favoriteMask == e.getIsFavorite()
                    && e.previewNum == -1) {
                children.add(e);
            }
        }
        return children;
    }

    /**
     * A half-selected parent maps to NO_SELECTED, so children copy either full selection or none.
     */
    private ListElement.SELECT_STATE resolveSelectState(ListElement parent) {
        return parent.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED
                ? ListElement.SELECT_STATE.ALL_SELECTED
                : ListElement.SELECT_STATE.NO_SELECTED;
    }

    /**
     * Only top-level elements (no parent) qualify, and the favorite flag must match so a favorite
     * copy finds its own group, not the device.
     */
    private ListElement findParentElement(ListElement child) {
        for (ListElement e : allElements) {
            if (e.getId() == child.getParent() && !e.isMhasParent()
                    && e.getIsFavorite() == child.getIsFavorite()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Tri-state from selected leaves: with 4 children and 0 selected it gives NO_SELECTED, with 2
     * it gives HALF_SELECTED, and with 4 it gives ALL_SELECTED. Zero children yields NO_SELECTED.
     */
    private ListElement.SELECT_STATE computeParentSelectState(int parentId, int favoriteMask) {
        ArrayList<ListElement> children = getChildrenOf(parentId, favoriteMask);
        int allSelectedCount = 0;
        for (ListElement e : children) {
            if (e.getParent() == parentId && e.getIsFavorite() == favoriteMask
                    && !e.isMhasChild() && e.previewNum == -1
                    && isAllSelected(e)) {
                allSelectedCount++;
            }
        }
        if (allSelectedCount == 0) return ListElement.SELECT_STATE.NO_SELECTED;
        if (allSelectedCount > 0 && allSelectedCount < children.size())
            return ListElement.SELECT_STATE.HALF_SELECTED;
        return ListElement.SELECT_STATE.ALL_SELECTED;
    }

    private boolean isAllSelected(ListElement el) {
        return el.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED;
    }

    /**
     * Used as a per-element step by setSelectDevices; only elements whose id was in either input
     * list get their parent and duplicates refreshed.
     */
    private Unit updateSelectionFor(List selectDevices, List unSelectDevices, ListElement it) {
        if (selectDevices.contains(it.getId()) || unSelectDevices.contains(it.getId())) {
            refreshParentState(it);
            syncSameIdElements(it);
        }
        return null;
    }

    /**
     * Recomputes the parent from all siblings, so it must run after the child's own state has been
     * set.
     */
    private void refreshParentState(ListElement element) {
        int favoriteMask = element.getIsFavorite();
        ListElement parentElement = findParentElement(element);
        if (parentElement == null) return;
        ListElement.SELECT_STATE parentState = computeParentSelectState(element.getParent(), favoriteMask);
        parentElement.setSelectState(parentState);
    }

    /**
     * A channel can appear more than once, for example under its device and under a favorite
     * group, so every other leaf with the same id copies the state and has its own parent
     * recomputed. It does not recurse, because refreshParentState only touches parents.
     */
    private void syncSameIdElements(ListElement source) {
        for (ListElement e : allElements) {
            if (source != e && source.getId() == e.getId() && !e.isMhasChild()) {
                e.setSelectState(source.getSelectState());
                refreshParentState(e);
            }
        }
    }

    private static Unit deselectIfListed(List unSelectDevices, ListElement it) {
        if (unSelectDevices.contains(it.getId())) {
            it.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
        }
        return null;
    }

    /**
     * Goes through a HashSet, so the returned order is not the input order.
     */
    private ArrayList<Integer> dedupeIds(ArrayList<Integer> ids) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < ids.size(); i++) {
            set.add(ids.get(i));
        }
        ArrayList<Integer> unique = new ArrayList<>();
        unique.addAll(set);
        return unique;
    }

    /**
     * Ordinary children always take the parent's resolved state. Preview-slot children (previewNum
     * set) are only touched when the parent is not fully selected, so they can be cleared from the
     * parent but never bulk-selected.
     */
    private void selectChildren(ListElement element) {
        List<ListElement> touched = new ArrayList<>();
        for (ListElement item : allElements) {
            int favoriteMask = element.getIsFavorite();
            boolean isTarget = element.getId() == item.getParent()
                    && item.getIsFavorite() == favoriteMask;
            if (isTarget && (item.previewNum == -1 || !isAllSelected(element))) {
                item.setSelectState(resolveSelectState(element));
                touched.add(item);
            }
        }
        // Syncing runs after the first pass so that duplicates copy each child's final state.
        for (ListElement e : touched) {
            syncSameIdElements(e);
        }
    }

    @Override
    public List<ListElement> getSelectList() {
        return allElements;
    }

    @Override
    public void setSelectIndex(int position) {
        // Captured before any toggling, so it is the top-level row that was open before this tap,
        // used for the accordion collapse below.
        ListElement currentItem = visibleElements.get(position);
        ListElement expandedItem = null;
        for (ListElement e : allElements) {
            if (e.isExpanded()) {
                expandedItem = e;
                break;
            }
        }

        if (!currentItem.isMhasChild()) {
            // In multiple-choice mode a leaf tap only toggles selection; the single-choice checks
            // below are skipped.
            if (chooseMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                toggleSelect(currentItem);
                return;
            }

            for (Integer selectedId : openChannelIds) {
                if (selectedId.intValue() == currentItem.getId()) {
                    mView.get().showToastInfo(StringRes2.channel_already_opened);
                    return;
                }
            }

            // For a preview-slot entry, the tap is silently ignored if any zero channel linked to
            // it is already open.
            if (currentItem.previewNum != -1) {
                int itemId = currentItem.getId();
                Iterator<Channel> it = ChannelManager.instance().getZeroChannelsByCid(itemId).iterator();
                while (it.hasNext()) {
                    if (openChannelIds.contains(it.next().getId())) {
                        return;
                    }
                }
            }

            mView.get().showGroupElement(currentItem, dataType);
            return;
        }

        // Collapsing removes the contiguous run of deeper-level rows right after this one, which
        // covers grandchildren as well.
        if (currentItem.isExpanded()) {
            currentItem.setExpanded(false);
            List<ListElement> childElements = new ArrayList<>();
            for (int i = position + 1; i < visibleElements.size(); i++) {
                if (currentItem.getLevel() < visibleElements.get(i).getLevel()) {
                    childElements.add(visibleElements.get(i));
                } else {
                    break;
                }
            }
            visibleElements.removeAll(childElements);
            mView.get().hideGroupLoading();
        } else {
            currentItem.setExpanded(true);
            int childLevel = currentItem.getLevel() + 1;
            // Walks backwards and inserts each match at position + 1, so the children end up below
            // the parent in their allElements order.
            for (int i = allElements.size() - 1; i > 0; i--) {
                int favoriteMask = currentItem.getIsFavorite();
                boolean isChild = currentItem.getId() == allElements.get(i).getParent()
                        && allElements.get(i).getIsFavorite() == favoriteMask;
                if (isChild) {
                    allElements.get(i).setLevel(childLevel);
                    allElements.get(i).setExpanded(false);
                    visibleElements.add(position + 1, allElements.get(i));
                }
            }
        }

        // Accordion behavior: opening one top-level row closes the previously expanded top-level
        // row and removes its visible children.
        if (expandedItem != null && expandedItem.isExpanded()
                && !expandedItem.isMhasParent() && !currentItem.isMhasParent()
                && expandedItem != currentItem) {
            expandedItem.setExpanded(false);
            int expandedIndex = visibleElements.indexOf(expandedItem);
            List<ListElement> childrenToRemove = new ArrayList<>();
            for (int i = expandedIndex + 1; i < visibleElements.size(); i++) {
                if (expandedItem.getLevel() < visibleElements.get(i).getLevel()) {
                    childrenToRemove.add(visibleElements.get(i));
                } else {
                    break;
                }
            }
            visibleElements.removeAll(childrenToRemove);
        }
        scrollToElement(currentItem);
        mView.get().hideGroupLoading();
    }

    @Override
    public int getSelectCount() {
        return chooseMode;
    }

    /**
     * Returns ids of elements that are also in any favorite group, in allElements order. An id
     * present in several elements is listed once per element, and null input yields an empty list.
     */
    public List<Integer> getFavoriteChannelIds(ShowDeviceAndFavoriteData deviceAndCloud) {
        List<Integer> result = new ArrayList<>();
        HashSet<Integer> favoriteIds = new HashSet<>();
        if (deviceAndCloud == null || deviceAndCloud.getFavoriteFile() == null || allElements == null) {
            return result;
        }
        for (Group favGroup : deviceAndCloud.getFavoriteFile()) {
            if (favGroup.getChannelListElements() == null) continue;
            for (ChannelListElement entry : favGroup.getChannelListElements()) {
                favoriteIds.add(entry.getChannelId());
            }
        }
        for (ListElement e : allElements) {
            if (favoriteIds.contains(e.getId())) {
                result.add(e.getId());
            }
        }
        return result;
    }

    public void loadDeviceList(DeviceConstantHelper.DeviceType deviceType, DeviceConstantHelper.FavoriteType favoriteType, boolean showLoading) {
        if (showLoading) {
            mView.get().setGroupVisible(true);
        }
        // Runs when the model answers; the lists are cleared before the result code is checked, so
        // a failed load leaves the lists empty.
        DHBaseHandler callback = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().setGroupVisible(false);
                clearAllLists();

                // Only what == 1 carries a ShowDeviceAndFavoriteData payload.
                if (msg.what != 1) return;

                ShowDeviceAndFavoriteData data = (ShowDeviceAndFavoriteData) msg.obj;
                List<Device> lstDevice = data.getDevices();

                devices.addAll(lstDevice);
                mView.get().showGroupDevices(devices, false, chooseMode);
                mView.get().showGroups(data.getFavoriteFile() == null ? null : new LinkedList<>(data.getFavoriteFile()), chooseMode);

                favoriteChannelIds = getFavoriteChannelIds(data);
                // Drops repeated open-channel ids before they are shown.
                openChannelIds = dedupeIds(openChannelIds);
                mView.get().showGroupIds(openChannelIds);
            }
        };
        model.queryDevicesByFavorite(deviceType, favoriteType, false, false, "", callback);
    }

    @Override
    public void setSelectFilter(String filter) {
        // A null or blank filter leaves no visible rows. Otherwise matching is a case-insensitive
        // substring search on names, and each match is collapsed and shown as a flat row.
        visibleElements.clear();
        if (filter != null && !"".equals(filter.trim()) && allElements != null) {
            for (ListElement e : allElements) {
                String deviceName = e.getName();
                if (TextUtils.isEmpty(deviceName)) continue;
                if (deviceName.toLowerCase().contains(filter.toLowerCase())) {
                    e.setExpanded(false);
                    visibleElements.add(e);
                }
            }
        }
        mView.get().hideGroupLoading();
        mView.get().showGroupName(filter);
    }

    @Override
    public boolean isSelectAll() {
        // True in the two playback modes; this selects the limit of 4 and the playback variant of
        // the limit toast.
        return dataType == ConstantHelper.DeviceListDataType.playback.ordinal()
                || dataType == ConstantHelper.DeviceListDataType.playback_only_camera.ordinal();
    }

    public List<ListElement> addDevices(List<Device> devicesLst) {
        for (Device dev : devicesLst) {
            // Channels are looked up with devId, so for cloud devices the offset id is used.
            int devId = dev.getId();
            String devName = dev.getDeviceName();
            boolean isShared = false;
            int mParent = -2;

            int onlineStatus = 2;
            if (dev.isFromCloud()) {
                DeviceEntity deviceEntity = dev.getCloudDevice();
                // Cloud device ids are offset to keep them apart from local device ids
                devId = deviceEntity.getId() + 1000000;
                devName = deviceEntity.getDeviceName();
                isShared = deviceEntity.getIsShared() == 1;
                boolean isOnline = deviceEntity.getIsOnline().equals("true");
                mParent = -5;
                onlineStatus = isOnline ? 1 : 2;
            }

            ListElement devEle = new ListElement(devId, -1, devName, false, !isSelectMulti(), mParent, devName, 0, false, onlineStatus, 0, -1);
            devEle.setDevice(dev);
            devEle.setShared(isShared);
            visibleElements.add(devEle);
            allElements.add(devEle);

            List<ListElement> listElement = new ArrayList<>();
            // In alarm, access and arc modes only device rows are built; no channel children are
            // created.
            if (!isSelectMulti()) {
                List<Channel> channels = ChannelManager.instance().getChannelsByDid(devId);
                channels = filterChannels(dev, channels);

                for (Channel channel : channels) {
                    int nOnlineStatus = (channel.getChannelEntity() != null) && channel.getChannelEntity().getOnlineStatus() == 1 ? 2 : 1;
                    ListElement chanEle = new ListElement(channel.getId(), channel.getNum(), channel.getName(), true, false, devId, devName, 1, false, nOnlineStatus, 0, -1);
                    chanEle.setDevice(dev);

                    if (isSelectable(channel.getId())) {
                        chanEle.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
                    } else {
                        chanEle.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
                    }

                    // Local channels with a preview number go straight into allElements only in
                    // preview mode, ahead of the regular channels, and never into visibleElements.
                    if (!dev.isFromCloud()) {
                        int nPreviewNo = channel.getPreviewNo();
                        if (nPreviewNo != -1) {
                            if (dataType == ConstantHelper.DeviceListDataType.preview.ordinal()) {
                                chanEle.setPreviewNum(nPreviewNo);
                                allElements.add(chanEle);
                            }
                            continue;
                        }
                    } else {
                        // On cloud devices whose type code is 19, channel number 0 is skipped.
                        if (dev.getCloudDevice().getDeviceType() == 19 && chanEle.getNum() == 0) {
                            continue;
                        }
                        // Cloud zero channels are skipped in both playback modes.
                        if (channel.getChannelEntity() != null
                                && channel.getChannelEntity().isCloudZeroChannel()) {
                            if ((dataType == ConstantHelper.DeviceListDataType.playback.ordinal())
                                    || dataType == ConstantHelper.DeviceListDataType.playback_only_camera.ordinal()) {
                                continue;
                            }
                        }
                    }
                    listElement.add(chanEle);
                }
            }
            allElements.addAll(listElement);
            // The device's initial state comes from its channels' preselection; the favorite mask
            // 0 matches the channel elements built here.
            ListElement.SELECT_STATE deviceState = computeParentSelectState(devId, 0);
            devEle.setSelectState(deviceState);
        }
        return allElements;
    }

    public void toggleSelect(ListElement element) {
        // A top-level element selects or clears its whole child set in one step. The limit counts
        // only the children that would be newly added, e.g. with a limit of 4, 3 ids already
        // chosen and 2 new children, 5 > 4 shows the toast and nothing changes.
        if (!element.isMhasParent()) {
            boolean wasSelected = isAllSelected(element);
            if (wasSelected) {
                element.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
                selectChildren(element);
            } else {
                int pendingAdditions = countSelectableChildren(element);
                int currentCount = getSelectedIds().size();
                if (currentCount + pendingAdditions > maxSelectCount) {
                    mView.get().showToastInfo(isSelectAll() ? StringRes2.playback_select_limit_reached : StringRes2.select_limit_reached, 0);
                } else {
                    element.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
                    selectChildren(element);
                }
            }
        } else {
            boolean wasSelected = isAllSelected(element);
            if (wasSelected) {
                element.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
            } else {
                // Selecting a preview-slot channel first clears the zero channels of its device,
                // so the two are not selected together.
                if (element.previewNum != -1) {
                    clearChannelSelection(element.getId());
                }
                int currentCount = getSelectedIds().size();
                // One new id is added here, so the check is count + 1 against the limit.
                if (currentCount + 1 > maxSelectCount) {
                    mView.get().showToastInfo(isSelectAll() ? StringRes2.playback_select_limit_reached : StringRes2.select_limit_reached, 0);
                } else {
                    element.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
                }
            }
            // Runs for both deselect and select, and also after a refused select, so the parent
            // and duplicates always reflect the leaf.
            refreshParentState(element);
            syncSameIdElements(element);
        }
        mView.get().showGroupIds(getSelectedIds());
        mView.get().hideGroupLoading();
    }

    /**
     * Scrolls only for top-level rows found by identity in visibleElements.
     */
    public void scrollToElement(ListElement element) {
        for (ListElement deviceElement : visibleElements) {
            if (element == deviceElement && !element.isMhasParent()) {
                int position = visibleElements.indexOf(deviceElement);
                mView.get().showGroupIndex(position);
                break;
            }
        }
    }

    @Override
    public void deviceListResult(int resultTip) {
        // A result arriving after the view has gone inactive is ignored.
        if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
            return;
        }
        mView.get().showGroupLoading(false);
        // 20000 reloads the list without the loading indicator and broadcasts a list refresh.
        // 40004 and 40005 end silently, and any other code shows a refresh-failure toast.
        if (resultTip == 20000) {
            mView.get().clearGroupList();
            loadDeviceList(deviceType, favoriteType, false);

            DMSSCommonEvent event = new DMSSCommonEvent(DMSSCommonEvent.LIST_REFRESH_ACTION);
            EventBus.getDefault().post(event);
        } else if (resultTip != 40004 && resultTip != 40005) {
            mView.get().showToastInfo(StringRes2.device_list_refresh_failed);
        }
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data == null) {
            return;
        }

        // dataType must be read before isSelectMulti and isSelectAll are used below, since both
        // depend on it.
        deviceId = data.getInt("deviceId", -1);
        dataType = data.getInt("data_type");
        chooseMode = data.getInt("chooseMode");
        openChannelIds = data.getIntegerArrayList("openChannels");
        boolean needCloudAddDevice = OEMMoudle.instance().isNeedCloudAccount()
                && !TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())
                && !isSelectMulti();
        mView.get().setGroupEnabled(needCloudAddDevice);

        // The Bundle may not contain "openChannels"; later loops need a non-null list.
        if (openChannelIds == null) {
            openChannelIds = new ArrayList<>();
        }

        if (isSelectAll()) {
            maxSelectCount = 4;
        }

        mView.get().showGroupSize(chooseMode);

        if (dataType == ConstantHelper.DeviceListDataType.door.ordinal()) {
            deviceType = DeviceConstantHelper.DeviceType.all_only_door;
        } else if (dataType == ConstantHelper.DeviceListDataType.alarm.ordinal()) {
            deviceType = DeviceConstantHelper.DeviceType.all_alarm;
        } else if (dataType == ConstantHelper.DeviceListDataType.access.ordinal()) {
            deviceType = DeviceConstantHelper.DeviceType.all_door_access;
        } else if (dataType == ConstantHelper.DeviceListDataType.playback.ordinal()) {
            deviceType = DeviceConstantHelper.DeviceType.common_with_door;
        } else if (dataType == ConstantHelper.DeviceListDataType.arc.ordinal()) {
            deviceType = DeviceConstantHelper.DeviceType.cloud_arc;
        } else {
            deviceType = DeviceConstantHelper.DeviceType.all_common;
        }

        // Only the preview mode loads preview favorites.
        favoriteType = dataType == ConstantHelper.DeviceListDataType.preview.ordinal()
                ? DeviceConstantHelper.FavoriteType.preview
                : DeviceConstantHelper.FavoriteType.no_preview;

        mView.get().showGroupCount(0);
        loadDeviceList(deviceType, favoriteType, true);
    }

    @Override
    public void clearSelect() {
        // Starts a manual refresh task with the stored account credentials; its outcome comes back
        // through deviceListResult.
        String userName = ProviderManager.getAccountCustomProvider().getUsername(3);
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        HomeDeviceListTask deviceListTask = new HomeDeviceListTask(ProviderManager.getAppProvider().getAppContext(), userName, password, this);
        deviceListTask.setIsManualRefresh(true);
        deviceListTask.execute();
    }

    @Override
    public int getSelectMode() {
        return deviceId;
    }

    @Override
    public boolean isSelectMulti() {
        return dataType == ConstantHelper.DeviceListDataType.alarm.ordinal()
                || dataType == ConstantHelper.DeviceListDataType.access.ordinal()
                || dataType == ConstantHelper.DeviceListDataType.arc.ordinal();
    }

    @Override
    public boolean isSelectable(int channelId) {
        // True when the channel is already open, which addDevices uses to preselect it.
        for (Integer selectedId : openChannelIds) {
            if (selectedId.intValue() == channelId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelectDevices(List<Integer> selectDevices, List<Integer> unSelectDevices) {
        // Nothing happens, and the loading indicator is not hidden, when both lists are empty.
        if (selectDevices.isEmpty() && unSelectDevices.isEmpty()) return;

        // Deselection runs first so freed slots count toward the limit for the selections that
        // follow.
        for (ListElement element : allElements) {
            deselectIfListed(unSelectDevices, element);
        }

        for (ListElement e : allElements) {
            if (selectDevices.contains(e.getId())) {
                // The count is rechecked for each match. Once the limit is hit, the toast shows
                // and the remaining ids stay unselected, e.g. with a limit of 4, 3 already chosen
                // and 2 requested, only the first becomes selected.
                int currentCount = getSelectedIds().size();
                if (currentCount + 1 > maxSelectCount) {
                    mView.get().showToastInfo(isSelectAll() ? StringRes2.playback_select_limit_reached : StringRes2.select_limit_reached, 0);
                    break;
                }
                e.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
            }
        }

        // Parents and duplicates are refreshed only after every state change, so the tri-states
        // see the final leaf states.
        for (ListElement element : allElements) {
            updateSelectionFor(selectDevices, unSelectDevices, element);
        }
        mView.get().hideGroupLoading();
    }

    @Override
    public List<ListElement> buildSelectList(List<Device> devices) {
        if (devices != null) {
            addDevices(devices);
        }
        return visibleElements;
    }

    @Override
    public void setSelectEnabled(boolean isEnabled) {
        // Enabling saves the current rows and empties the view list. Disabling restores them only
        // if a non-empty backup exists, otherwise the rows are left as they are.
        if (isEnabled) {
            listBackup.clear();
            listBackup.addAll(visibleElements);
            visibleElements.clear();
        } else {
            if (listBackup != null && listBackup.size() > 0) {
                visibleElements.clear();
                visibleElements.addAll(listBackup);
            }
            mView.get().hideGroupLoading();
        }
    }

    @Override
    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (ListElement e : allElements) {
            // Counts each leaf id once and skips favorite-group copies, so a channel shown in both
            // places counts as one toward the limit; the contains check makes this quadratic in
            // the number of elements.
            if (e.isMhasChild() || !isAllSelected(e) || e.getIsFavorite() == 1 || ids.contains(e.getId())) {
                continue;
            }
            ids.add(e.getId());
        }
        return ids;
    }

    @Override
    public List<Integer> getSelectedChannels() {
        return favoriteChannelIds;
    }
}
