/*
 * Shows a device's leave-word recordings as a grid grouped by date. setSubscriptionEnabled queries
 * the model for the range from 1970 to today. Its handler accepts either leave-word items or
 * video-message items, which are converted to GridItems, starts a thumbnail load for them and
 * passes buildGroupedList's output to the view. loadSubscription fetches a further page by find
 * handle, appends it to mLeaveWordInfoList and regroups the whole list. dispatchIntentData has to
 * run first to set the device and channel ids the queries use. mCurrentGroupKey is shared grouping
 * state and is reset to null before every rebuild.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ability.EventListView;
import ability.SubscriptionPresenter;

import app.device5.GridItem;
import app.devicecontrol.LeaveWordRecordQuery;
import app.devicecontrol.TimeSectionApi;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.GetVideoMessageInfo;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import resources6.StringRes2;
import task.ThumbnailLoadTask;

public class LeaveWordPresenter<T extends EventListView, F extends TimeSectionApi> extends BasePresenter<T> implements SubscriptionPresenter {
    private static final String TAG = "LeaveWord";
    private int mChannelId;
    /**
     * Date of the group buildGroupedList is currently filling. It must be null before each build
     * so the first valid record opens a new group with a first header.
     */
    private String mCurrentGroupKey;
    private int mDeviceId;
    protected F mModel;
    /**
     * Number of items per grid row: 3, or 7 when the local data provider reports isReusePad.
     * buildGroupedList pads each group to a multiple of it.
     */
    private int mPageSize = 3;
    /**
     * Record file list from the latest result. getSubscriptionBundle hands it over through
     * WeakDataHolder, and loadSubscription appends later pages to it.
     */
    private List<RecordFileInfoV1> mRecordfileInfoList;
    private Context mContext;
    /**
     * The ungrouped items behind the grid. A first-page result replaces it, each later page
     * extends it, and it is regrouped from scratch every time.
     */
    private ArrayList<GridItem> mLeaveWordInfoList = new ArrayList<>();
    private ArrayList<GetVideoMessageInfo> mVideoMessageInfoList = new ArrayList<>();

    public LeaveWordPresenter(T view, Context context) {
        super(view);
        this.mContext = context;
        this.mModel = (F) new LeaveWordRecordQuery(context);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            this.mPageSize = 7;
        }
    }

    /**
     * Replaces both stored lists with the first-page result. The grouped list and the bundle's
     * findHandle are then passed to showEvents together.
     */
    private void handleLeaveWordResult(Bundle bundle) {
        this.mLeaveWordInfoList = bundle.getParcelableArrayList("leaveWordInfos");
        this.mRecordfileInfoList = (List) bundle.getSerializable("recordfile_infos");
        ArrayList<GridItem> arrayList = this.mLeaveWordInfoList;
        if (arrayList != null && arrayList.size() > 0) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (int i = 0; i < this.mLeaveWordInfoList.size(); i++) {
                arrayList2.add(this.mLeaveWordInfoList.get(i).getThumbnail());
            }
            // All thumbnails for the device go to one ThumbnailLoadTask. Nothing is started when
            // the list is null or empty, but the view is still given the (empty) grouped list.
            new ThumbnailLoadTask(this.mDeviceId, arrayList2).execute(new String[0]);
        }
        long j = bundle.getLong("findHandle");
        // Reset so buildGroupedList treats the first date as a new group.
        this.mCurrentGroupKey = null;
        ((EventListView) this.mView.get()).showEvents(buildGroupedList(this.mLeaveWordInfoList), j);
    }

    private void handleVideoMessageResult(Bundle bundle) {
        this.mVideoMessageInfoList = (ArrayList<GetVideoMessageInfo>) bundle.getSerializable("videoMessageInfos");
        this.mRecordfileInfoList = (List) bundle.getSerializable("recordfile_infos");
        ArrayList<GetVideoMessageInfo> arrayList = this.mVideoMessageInfoList;
        // An empty or missing result shows index 0 and returns before mLeaveWordInfoList is
        // touched, so the earlier items remain.
        if (arrayList == null || arrayList.size() <= 0) {
            ((EventListView) this.mView.get()).showEventIndex(0);
            return;
        }
        // The video messages become GridItems so they can share the leave-word grouping and
        // thumbnail path.
        this.mLeaveWordInfoList = convertVideoMessages(this.mVideoMessageInfoList);
        ArrayList<GridItem> arrayList2 = this.mLeaveWordInfoList;
        if (arrayList2 != null && arrayList2.size() > 0) {
            ArrayList<String> arrayList3 = new ArrayList<>();
            for (int i = 0; i < this.mLeaveWordInfoList.size(); i++) {
                arrayList3.add(this.mLeaveWordInfoList.get(i).getThumbnail());
            }
            new ThumbnailLoadTask(this.mDeviceId, arrayList3).execute(new String[0]);
        }
        // Unlike handleLeaveWordResult, no handle is read from the bundle; 0L is passed to
        // showEvents.
        this.mCurrentGroupKey = null;
        ((EventListView) this.mView.get()).showEvents(buildGroupedList(this.mLeaveWordInfoList), 0L);
    }

    // Groups the valid records by date: each group starts with a header item and is padded
    // with placeholder items to a multiple of mPageSize before the next group begins.
    private ArrayList<GridItem> buildGroupedList(ArrayList<GridItem> videoInfoList) {
        ArrayList<GridItem> arrayList = new ArrayList<>();
        if (videoInfoList == null || videoInfoList.size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < videoInfoList.size(); i++) {
            // Start and end use the same pattern. A record whose end is not after its start, or
            // whose length is 0 or less, is skipped and produces no item at all.
            long changeTimeStrToStamp = TimeUtils.getStampTime(videoInfoList.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
            long changeTimeStrToStamp2 = TimeUtils.getStampTime(videoInfoList.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (changeTimeStrToStamp2 - changeTimeStrToStamp > 0L && videoInfoList.get(i).getLength() > 0L) {
                // The group key is the first ten characters of the start time, the yyyy-MM-dd
                // part.
                videoInfoList.get(i).setGroupDate(videoInfoList.get(i).getStartTime().substring(0, 10));
                // For the first valid record mCurrentGroupKey is null, so equals fails and the
                // else branch opens the first group.
                if (videoInfoList.get(i).groupDate.equals(this.mCurrentGroupKey)) {
                    arrayList.add(videoInfoList.get(i));
                    // arrayList.size() counts headers and placeholders too, so a header plus the
                    // records fill exactly one row. With a page size of 3: [header, A, B], then
                    // another non-first header, then [C, D]. The next record's day is taken from
                    // its start time, since its groupDate is not set until the loop reaches it.
                    if (arrayList.size() % this.mPageSize == 0 && i < videoInfoList.size() - 1 && !TextUtils.isEmpty(videoInfoList.get(i + 1).getStartTime()) && videoInfoList.get(i + 1).getStartTime().startsWith(this.mCurrentGroupKey)) {
                        GridItem gridItem = new GridItem();
                        gridItem.setHeader(true);
                        gridItem.setGroupDate(this.mCurrentGroupKey);
                        gridItem.setFirstHeader(false);
                        arrayList.add(gridItem);
                    }
                } else {
                    // Pads the previous group before the new header. For example, with page size 3
                    // and 5 items so far, one placeholder brings the size to 6. At the start the
                    // size is 0 and nothing is added.
                    for (int size = arrayList.size(); size % this.mPageSize != 0; size++) {
                        GridItem gridItem2 = new GridItem();
                        gridItem2.setHeader(false);
                        gridItem2.setGroupDate(this.mCurrentGroupKey);
                        gridItem2.setPlaceholder(true);
                        arrayList.add(gridItem2);
                    }
                    // The key switches only after padding, so the placeholders carry the previous
                    // group's date.
                    this.mCurrentGroupKey = videoInfoList.get(i).groupDate;
                    GridItem gridItem3 = new GridItem();
                    gridItem3.setHeader(true);
                    gridItem3.setFirstHeader(true);
                    gridItem3.setGroupDate(this.mCurrentGroupKey);
                    arrayList.add(gridItem3);
                    arrayList.add(videoInfoList.get(i));
                }
            }
        }
        // The final group is returned without trailing placeholders.
        return arrayList;
    }

    /**
     * Copies only start, end, length, file path and thumbnail. The group date and header flags are
     * set later by buildGroupedList. Null or empty input gives an empty list.
     */
    private ArrayList<GridItem> convertVideoMessages(List<GetVideoMessageInfo> videoMsgInfoList) {
        ArrayList<GridItem> arrayList = new ArrayList<>();
        if (videoMsgInfoList != null && videoMsgInfoList.size() > 0) {
            for (GetVideoMessageInfo getVideoMessageInfo : videoMsgInfoList) {
                GridItem gridItem = new GridItem();
                gridItem.setStartTime(getVideoMessageInfo.getStartTime());
                gridItem.setEndTime(getVideoMessageInfo.getEndTime());
                gridItem.setLength(getVideoMessageInfo.getLength());
                gridItem.setFilePath(getVideoMessageInfo.getFilePath());
                gridItem.setThumbnail(getVideoMessageInfo.getThumbnail());
                arrayList.add(gridItem);
            }
        }
        return arrayList;
    }

    @Override
    public Bundle getSubscriptionBundle() {
        // The bundle carries only the channel id. The record file list is passed through
        // WeakDataHolder under "PLAYBACK_RECORD_INFOS_PLAY" instead.
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", this.mChannelId);
        WeakDataHolder.getInstance().saveData("PLAYBACK_RECORD_INFOS_PLAY", this.mRecordfileInfoList);
        return bundle;
    }

    @Override
    public void setSubscriptionTime(long targetTime) {
        // Calls deleteTimeSection with the target time. The reply handler does nothing with the
        // result.
        this.mModel.deleteTimeSection(targetTime, new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
            }
        });
    }

    @Override
    public void loadSubscription(long findHandle) {
        // Requests the next page for the device, identified by the findHandle the view passes in.
        this.mModel.queryTimeSection(this.mDeviceId, new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                LogUtil.d(LeaveWordPresenter.TAG, "getLeaveWordRecords is enter :" + msg.what);
                // The reply is dropped unless the weak view reference is still set and the view is
                // active.
                if (LeaveWordPresenter.this.mView != null && LeaveWordPresenter.this.mView.get() != null && ((EventListView) LeaveWordPresenter.this.mView.get()).isViewActive()) {
                    ((EventListView) LeaveWordPresenter.this.mView.get()).hideProgressDialog();
                    if (msg.what == 1) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            ArrayList parcelableArrayList = data.getParcelableArrayList("leaveWordInfos");
                            // New items are appended only when both the page and the stored list
                            // exist.
                            if (!(parcelableArrayList == null || LeaveWordPresenter.this.mLeaveWordInfoList == null)) {
                                LeaveWordPresenter.this.mLeaveWordInfoList.addAll(parcelableArrayList);
                            }
                            LeaveWordPresenter.this.mRecordfileInfoList.addAll((List) data.getSerializable("recordfile_infos"));
                            if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
                                ArrayList<String> arrayList = new ArrayList<>();
                                for (int i = 0; i < parcelableArrayList.size(); i++) {
                                    arrayList.add(((GridItem) parcelableArrayList.get(i)).getThumbnail());
                                }
                                new ThumbnailLoadTask(LeaveWordPresenter.this.mDeviceId, arrayList).execute(new String[0]);
                            }
                            long j = data.getLong("findHandle");
                            // The whole accumulated list, not just the new page, is regrouped and
                            // handed to appendEvents along with the new find handle.
                            LeaveWordPresenter.this.mCurrentGroupKey = null;
                            ((EventListView) LeaveWordPresenter.this.mView.get()).appendEvents(LeaveWordPresenter.this.buildGroupedList(LeaveWordPresenter.this.mLeaveWordInfoList), j);
                        }
                    }
                }
            }
        }, findHandle);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // When the extras are absent, deviceId defaults to -1 and channelId to 0.
            this.mDeviceId = intent.getIntExtra("deviceId", -1);
            this.mChannelId = intent.getIntExtra("channelId", 0);
            LogUtil.d(TAG, "deviceId:" + this.mDeviceId);
        }
    }

    @Override
    public List<GridItem> getSubscriptionList() {
        return this.mLeaveWordInfoList;
    }

    @Override
    public void setSubscriptionEnabled(boolean enabled) {
        // The progress dialog is shown only when enabled is true, but the query runs either way.
        if (enabled) {
            ((EventListView) this.mView.get()).showProgressDialog(StringRes2.common_msg_wait, false);
        }
        DHBaseHandler dHBaseHandler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                LogUtil.d(LeaveWordPresenter.TAG, "getLeaveWordRecords is enter :" + msg.what);
                // For an active view, finishLoading runs before the reply is examined. On what 1,
                // leave-word data is checked first, so if a bundle holds both keys, the video
                // messages are ignored. On any other what, an Integer in obj is used as the index
                // to show; anything else falls back to 0.
                if (LeaveWordPresenter.this.mView != null && LeaveWordPresenter.this.mView.get() != null && ((EventListView) LeaveWordPresenter.this.mView.get()).isViewActive()) {
                    ((EventListView) LeaveWordPresenter.this.mView.get()).finishLoading();
                    if (msg.what == 1) {
                        Bundle data = msg.getData();
                        if (data != null && data.containsKey("leaveWordInfos")) {
                            LeaveWordPresenter.this.handleLeaveWordResult(data);
                        } else if (data == null || !data.containsKey("videoMessageInfos")) {
                            ((EventListView) LeaveWordPresenter.this.mView.get()).showEventIndex(0);
                        } else {
                            LeaveWordPresenter.this.handleVideoMessageResult(data);
                        }
                    } else if (msg.obj instanceof Integer) {
                        ((EventListView) LeaveWordPresenter.this.mView.get()).showEventIndex(((Integer) msg.obj).intValue());
                    } else {
                        ((EventListView) LeaveWordPresenter.this.mView.get()).showEventIndex(0);
                    }
                }
            }
        };
        Calendar instance = Calendar.getInstance();
        int i = instance.get(1);
        // Calendar.MONTH is zero-based, so 1 is added. Fields 1 and 5 are YEAR and DAY_OF_MONTH.
        int i2 = instance.get(2) + 1;
        int i3 = instance.get(5);
        LogUtil.d(TAG, "getLeaveWordRecords endYear:" + i + "--endMonth:" + i2 + "--endDay:" + i3);
        // Passes 1970, 1, 1 followed by today's year, month and day, which the log above labels as
        // the end, for this device and channel.
        this.mModel.setTimeSections(1970L, 1L, 1L, i, i2, i3, this.mDeviceId, this.mChannelId, dHBaseHandler);
    }
}
