/*
 * Runs a region-editing screen over a live channel preview, where detection areas are either a
 * grid of cells or hand-drawn polygons. dispatchBundleData reads the mode and the grid from the
 * launch bundle, stores the device and channel numbers, and starts the preview after a delay. For
 * a cloud device, region settings are queried and saved along one of two paths, picked by the
 * COMREGION ability: an AI-detection region with up to three polygons, or a common region
 * detection with named polygons. Each network call runs on rxThread and reports back through a
 * main-looper handler that updates the view. Grid edits leave through buildIntent, while polygon
 * mode submits mask codes through the model.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean;
import com.mm.android.mobilecommon.entity.DetectRegion;
import com.mm.android.mobilecommon.entity.Point;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ids.StringRes2;
import play.ui.DeviceSelectView;
import play.ui.RegionDetectView;

import org.json.JSONArray;

/**
 * T is the region view driven through mView, and M is the model, which the code below only ever
 * uses as a PlayControlModel.
 */
public class AreaPersonPresenter<T extends RegionDetectView,M extends PlayControlModel> extends BasePresenter3<T,M> implements DeviceSelectView {
    private Device device;
    String channelName;
    private ChannelEntity channelEntity;
    String deviceSn;
    int channelId;
    /**
     * -1 means no channel number was supplied, and every use below maps it to channel 0.
     */
    int channelNum = -1;
    private String deviceNameKey;
    private CFG_MOTION_INFO motionInfo;
    private RegionInfo regionInfo;
    /**
     * Chooses the mode: counter edits the motion grid from motionInfo, MODE_ONE edits the grid
     * from regionInfo, and MODE_TWO edits drawn polygons; it stays counter until
     * dispatchBundleData runs.
     */
    int detectType = PlayConstants.counter;
    /**
     * Rows by columns of cell flags; in counter mode a fresh copy, in MODE_ONE the very array held
     * by regionInfo.byRegion, so a write to either shows in both.
     */
    private byte[][] regionBits;
    /**
     * Last results of queryDetectRegion and queryCommonRegionDetection, kept after being passed to
     * the view.
     */
    protected DetectRegion detectRegion;
    protected CommonRegionDetectionBean commonRegionDetection;
    private RxThread rxThread = new RxThread();
    /**
     * Posts delayed work on the UI thread: the preview start and the clearing of regions after a
     * save.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only for MODE_TWO; it gates showDeviceList, is what isRecording reports, and stops the
     * grid masks from being applied.
     */
    boolean regionEnabled = false;
    private boolean regionReady;

    public AreaPersonPresenter(T t) {
        super(t);
        // Generic types are erased, so this cast is unchecked.
        model = (M) new PtzControlModel();
    }

    // Devices or channels with an SMD ability use the "smdRegion" type, all others "intelligence".
    private String getIntelligenceType(DeviceEntity deviceEntity, ChannelEntity channelEntity) {
        if (deviceEntity != null && channelEntity != null) {
            String intelligenceType = "intelligence";
            if (deviceEntity.hasAbility("SMDH") || deviceEntity.hasAbility("SMDV") || deviceEntity.hasAbility("SMDA") ||
                    channelEntity.hasAbility("SMDH") || channelEntity.hasAbility("SMDV") || channelEntity.hasAbility("SMDA")) {
                intelligenceType = "smdRegion";

            } else if (deviceEntity.hasAbility("AiHuman") || deviceEntity.hasAbility("AiCar")  || deviceEntity.hasAbility("ANIMAL") ||
                    channelEntity.hasAbility("AiHuman") || channelEntity.hasAbility("AiCar") || channelEntity.hasAbility("ANIMAL")){
                intelligenceType = "intelligence";
            }
            return intelligenceType;
        } else {
            // A missing device or channel entity skips the ability checks and gives
            // "intelligence".
            return "intelligence";
        }
    }


    // Reads each row of bits as a binary number and joins the rows with commas.
    private String toRegionCodes(byte[][] regionBits) {
        if (regionBits == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String[] regionCodes = new String[regionBits.length];
        for (int i = 0; i < regionBits.length; i++) {
            StringBuilder rowStr = new StringBuilder();
            for (int j = 0; j < regionBits[i].length; j++) {
                rowStr.append(regionBits[i][j]);
            }
            // Each byte is appended as a decimal digit, so cells must hold 0 or 1; the row
            // {1,0,1,1} gives "1011", which parses to 11. A row wider than 63 cells does not fit a
            // long.
            regionCodes[i] = String.valueOf(Long.parseLong(rowStr.toString(), 2));
            sb.append(regionCodes[i]).append(",");
        }
        // Cuts the trailing comma: rows worth 5 and 11 give "5,11".
        return sb.substring(0, sb.length()-1);
    }

    /**
     * None of the region-editing callbacks do anything here; the saves read the drawn points from
     * the view only when they run.
     */
    @Override
    protected void onRegionIndexChanged(int index) {

    }

    @Override
    protected void onRegionPointChanged(int index) {

    }

    @Override
    protected void onRegionStateChanged(int index) {

    }

    @Override
    protected void onRegionCountChanged(int count) {

    }

    @Override
    protected void onRegionCleared() {

    }

    @Override
    protected void onDetectTypeChanged(int type) {

    }

    @Override
    protected void onDataCleared() {

    }

    @Override
    public void clearSelection() {
        // With no network, only a toast is shown and nothing is sent.
        if (!NetWorkHelper.isNetworkAvailable(mView.get().getContextInfo())){
            mView.get().showToastInfo(StringRes2.network_unavailable);
            return;
        }
        // Saves along the same path that setDevice queries: no COMREGION on either the device or
        // the loaded channel means the AI-detection region, otherwise the common region detection.
        // A device with no cloud entity is skipped without any message.
        if (this.device != null && this.device.getCloudDevice() != null) {
            ChannelEntity channelEntity = this.loadChannelEntity();
            if (!this.device.getCloudDevice().hasAbility("COMREGION") && (channelEntity == null || !channelEntity.hasAbility("COMREGION"))) {
                this.saveDetectRegion(this.device);
            } else {
                this.saveCommonRegionDetection(this.device);
            }
        }

    }

    @Override
    public int[] getWindowIndexes() {
        // Gives {rows, columns} of the editable grid. Any mode other than counter or MODE_ONE
        // leaves {0, 0}.
        int[] indexes = new int[2];
        if (detectType == PlayConstants.counter) {
            indexes[0] = regionBits.length;
            // Needs dispatchBundleData to have filled regionBits, and needs at least one row.
            indexes[1] = regionBits[0].length;
        } else if (detectType == PlayConstants.MODE_ONE) {
            indexes[0] = regionInfo.nRegionRow;
            indexes[1] = regionInfo.nRegionCol;

        }
        return indexes;
    }

    @Override
    public boolean isRecording() {
        // True only in MODE_TWO.
        return regionEnabled;
    }

    @Override
    public boolean isFishEye() {
        return regionReady;
    }

    @Override
    public void showDeviceList() {

        // Works only in MODE_TWO; the grid modes hand their result back through buildIntent
        // instead.
        if (!regionEnabled){
            return;
        }
        mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler mBaseHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // A message with what 1 carries a Boolean result; any other message carries an
                // error code in arg1, which is mapped to a readable tip.
                if (msg.what == 1) {
                    Boolean result = (Boolean) msg.obj;
                    if (result) {
                        // On success, drawing is switched off and the drawn regions are cleared.
                        mView.get().setDrawEnabled(false);
                        mView.get().showToastInfo(StringRes2.operate_success);
                        mView.get().clearRegions();
                    } else {
                        mView.get().showToastInfo(StringRes2.operate_failed);
                    }

                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(msg.arg1, mView.get().getContextInfo()));
                }
            }
        };
        ((PlayControlModel)model).verifyCloudPassword(deviceSn, channelName, device != null && device.getCloudDevice() != null ? device.getCloudDevice().getSourceType() : null, toRegionCodes(mView.get().getRegionMasks()), mBaseHandler);

    }

    @Override
    public boolean isSearching() {
        // Always true, whatever the state.
        return true;
    }

    public DetectRegion buildDetectRegion() {
        // Reads the drawn polygons; saveDetectRegion calls this from its background task.
        List<List<Point>> points = mView.get().getPoints();
        DetectRegion region = new DetectRegion();
        if (points.size() > 0) {
            for (int n = 0; n < points.size(); n++) {
                JSONArray regionJson = new JSONArray();
                List<Point> pointList = points.get(n);
                for (Point point : pointList) {
                    JSONArray pointJson = new JSONArray();
                    // Coordinates are rounded to whole numbers, so the point (10.4, 20.6) becomes
                    // [10,21].
                    pointJson.put(Math.round(point.getX()));
                    pointJson.put(Math.round(point.getY()));
                    regionJson.put(pointJson);
                }
                // Only the first three polygons fill IVS1 to IVS3, and any more are dropped; with
                // no polygons, every slot is left unset.
                if (n == 0) {
                    region.setIVS1(regionJson.toString());
                } else if (n == 1) {
                    region.setIVS2(regionJson.toString());
                } else if (n == 2) {
                    region.setIVS3(regionJson.toString());
                }
            }
        }
        return region;
    }


    public void queryDetectRegion(Device device) {
        if (device == null) {
            return;
        } else if (device.getCloudDevice() != null) {
            DeviceEntity deviceEntity = device.getCloudDevice();
            mView.get().showProgressDialog(StringRes2.loading, false);
            // The handler runs on the main looper, so view calls happen on the UI thread, and the
            // view is checked first because it may be gone when the result arrives.
            final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.getMainLooper()) {
                public void handleBusiness(Message msg) {
                    if (mView != null && mView.get() != null) {
                        mView.get().hideProgressDialog();
                        // Only a success message stores the region; any other message just hides
                        // the dialog.
                        if (msg.what == 1) {
                            detectRegion = (DetectRegion) msg.obj;
                            mView.get().setRegionResult(deviceNameKey, detectRegion);
                        }

                    }
                }
            };
            final BaseRxOnSubscribe simulateChannelRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    String deviceSN = deviceEntity.getSN();
                    String username = deviceEntity.getUserName();
                    String password = deviceEntity.getPassWord();
                    // Runs on an rxThread worker, using the serial, user name and password stored
                    // on the cloud device entity.
                    DetectRegion result = ProviderManager.getSassProvider().aiDetectionQuery(deviceSN, username, password, 15000);
                    handler.obtainMessage(1, result).sendToTarget();

                }
            };
            rxThread.createThread(simulateChannelRxOnSubscribe);
        }

    }

    public void queryCommonRegionDetection(Device device) {
        if (device == null) {
            return;
        } else if (device.getCloudDevice() != null) {
            DeviceEntity deviceEntity = device.getCloudDevice();
            mView.get().showProgressDialog(StringRes2.loading, false);
            // Same handler pattern as queryDetectRegion, but the result goes to showDetectResult.
            final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.getMainLooper()) {
                public void handleBusiness(Message msg) {
                    if (mView != null && mView.get() != null) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            commonRegionDetection = (CommonRegionDetectionBean) msg.obj;
                            mView.get().showDetectResult(commonRegionDetection);
                        }

                    }
                }
            };
            final BaseRxOnSubscribe simulateChannelRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    // The default -1 becomes channel 0.
                    int chnCount = channelNum == -1 ? 0 : channelNum;
                    // Uses the channelEntity field cached by loadChannelEntity, which setDevice
                    // fills before this runs; if it is null, the type falls back to
                    // "intelligence".
                    String intelligenceType = getIntelligenceType(deviceEntity, channelEntity);
                    CommonRegionDetectionBean commonRegionBean;
                    // PaaS devices go through a separate provider call that takes the same
                    // arguments.
                    if (deviceEntity.isPaasDevice()) {
                        commonRegionBean = ProviderManager.getSassProvider().getCommonRegionDetectionPaaS(deviceEntity.getSN(), chnCount, intelligenceType, 15000);
                    } else {
                        commonRegionBean = ProviderManager.getSassProvider().getCommonRegionDetection(deviceEntity.getSN(), chnCount, intelligenceType, 15000);
                    }
                    handler.obtainMessage(1, commonRegionBean).sendToTarget();

                }
            };
            rxThread.createThread(simulateChannelRxOnSubscribe);
        }

    }

    public void saveDetectRegion(Device device) {
        if (device == null) {
            return;
        } else if (device.getCloudDevice() != null) {
            DeviceEntity deviceEntity = device.getCloudDevice();
            mView.get().showProgressDialog(StringRes2.loading, false);
            final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.getMainLooper()) {

                // The delayed clear runs only if the view still exists and is still active when
                // the delay ends.
                private void clearRegionsIfActive() {
                    if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
                        return;
                    }
                    mView.get().clearRegions();
                }

                public void handleBusiness(Message msg) {
                    if (mView != null && mView.get() != null) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            Boolean result = (Boolean) msg.obj;
                            if (result) {
                                mView.get().setDetectEnabled(false);
                                mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.operate_success));
                                // On success, detection editing is switched off at once, and the
                                // regions are cleared one second later on the main handler.
                                mainHandler.postDelayed(() -> clearRegionsIfActive(), 1000);
                            } else {
                                mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.operate_failed));
                            }
                        } else {
                            // A message other than 1 is reported as a failure, just like a false
                            // result.
                            mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.operate_failed));
                        }

                    }
                }
            };
            final BaseRxOnSubscribe simulateChannelRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    // The region is built here, inside the background task, from the points drawn
                    // at save time.
                    DetectRegion detectRegion = buildDetectRegion();
                    String deviceSN = deviceEntity.getSN();
                    String username = deviceEntity.getUserName();
                    String password = deviceEntity.getPassWord();
                    // Returns only true or false, which is passed to the handler as the message
                    // object.
                    boolean result = ProviderManager.getSassProvider().aiDetectionConfig(deviceSN, username, password, detectRegion, 15000);
                    handler.obtainMessage(1, result).sendToTarget();

                }
            };
            rxThread.createThread(simulateChannelRxOnSubscribe);
        }

    }

    public void saveCommonRegionDetection(Device device) {
        if (device == null) {
            return;
        } else if (device.getCloudDevice() != null) {
            DeviceEntity deviceEntity = device.getCloudDevice();
            mView.get().showProgressDialog(StringRes2.loading, false);
            final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.getMainLooper()) {

                // Same guard as in saveDetectRegion, for the delayed clear.
                private void clearRegionsIfActive() {
                    if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
                        return;
                    }
                    mView.get().clearRegions();
                }


                public void handleBusiness(Message msg) {
                    if (mView != null && mView.get() != null) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            Boolean result = (Boolean) msg.obj;
                            if (result) {
                                mView.get().setDetectEnabled(false);
                                mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.operate_success));
                                mainHandler.postDelayed(() -> clearRegionsIfActive(), 1000);
                            } else {
                                mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.operate_failed));
                            }
                        } else {
                            mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.operate_failed));
                        }

                    }
                }
            };
            final BaseRxOnSubscribe simulateChannelRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    // Same channel and type rules as queryCommonRegionDetection.
                    int chnCount = channelNum == -1 ? 0 : channelNum;
                    String intelligenceType = getIntelligenceType(deviceEntity, channelEntity);
                    List<String> regioneames = new ArrayList<>();
                    List<List<Point>> points = mView.get().getPoints();
                    JSONArray regions = new JSONArray();
                    int i = 0;
                    // Unlike buildDetectRegion, every drawn polygon is sent, with no limit of
                    // three.
                    while (i < points.size()) {
                        JSONArray jsonArray = new JSONArray();
                        List<Point> pointList = points.get(i);
                        for (Point point : pointList) {
                            JSONArray region = new JSONArray();
                            region.put(Math.round(point.getX()));
                            region.put(Math.round(point.getY()));
                            jsonArray.put(region);
                        }
                        regions.put(jsonArray);
                        i++;
                        // i is increased before the name is made, so names start at 1: two
                        // polygons give ["region1", "region2"].
                        regioneames.add("region" + i);
                    }
                    // Nested arrays, one per polygon, such as [[[10,21],[30,40]],[[5,5],[8,9]]].
                    String regionsStr = regions.toString();
                    LogUtil.i("blue", "setCommonRegionDetection region = " + regionsStr);
                    boolean result;
                    if (deviceEntity.isPaasDevice()) {
                        result = ProviderManager.getSassProvider().setCommonRegionDetectionPaaS(deviceEntity.getSN(), chnCount, intelligenceType, regioneames, regionsStr, 15000);
                    } else {
                        result = ProviderManager.getSassProvider().setCommonRegionDetection(deviceEntity.getSN(), chnCount, intelligenceType, regioneames, regionsStr, 15000);
                    }
                    handler.obtainMessage(1, result).sendToTarget();

                }
            };
            rxThread.createThread(simulateChannelRxOnSubscribe);
        }

    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // The mode comes from "integer_param"; any value other than the three known modes leaves
        // regionBits unset and regionEnabled false.
        detectType = bundle.getInt("integer_param");
        if (detectType == PlayConstants.counter) {
            motionInfo = (CFG_MOTION_INFO) bundle.getSerializable("motionDetect");
            // With abDetectRegion set, the grid comes from the first entry of stuRegion with that
            // entry's size; otherwise it comes from the top-level row, column and byRegion fields.
            if (motionInfo.abDetectRegion) {
                // A new array is filled cell by cell, so edits to regionBits do not touch
                // motionInfo until buildIntent hands the grid back.
                regionBits = new byte[motionInfo.stuRegion[0].nMotionRow][motionInfo.stuRegion[0].nMotionCol];
                for (int row = 0; row < regionBits.length; row++) {
                    for (int col = 0; col < regionBits[row].length; col++) {
                        regionBits[row][col] = motionInfo.stuRegion[0].byRegion[row][col];
                    }
                }
            } else {
                regionBits = new byte[motionInfo.nMotionRow][motionInfo.nMotionCol];
                for (int row = 0; row < regionBits.length; row++) {
                    for (int col = 0; col < regionBits[row].length; col++) {
                        regionBits[row][col] = motionInfo.byRegion[row][col];
                    }
                }
            }

        } else if (detectType == PlayConstants.MODE_ONE) {
            regionInfo = (RegionInfo) bundle.getSerializable("regionInfo");
            // Shares the array, so the view's grid and regionInfo.byRegion are the same object.
            regionBits = regionInfo.byRegion;

        } else if (detectType == PlayConstants.MODE_TWO) {
            // Polygon mode builds no grid, and regionBits keeps its earlier value.
            regionEnabled = true;
        }
        // The region view is shown only in MODE_TWO; the other modes apply the grid as masks,
        // passing whether window 0's stream is already playing.
        mView.get().setRegionVisible(this.isRecording());
        if (!isRecording()){
            mView.get().applyMasks(regionBits, playManager.isStreamPlayed(0));
        }

        if (bundle.containsKey(AppConstant.DEVICE)) {
            device = (Device) bundle.getSerializable(AppConstant.DEVICE);
        }

        // Both channel values default to -1 when absent; queryChannelPlay looks up channelId.
        channelId = bundle.getInt("channel_id", -1);
        channelNum = bundle.getInt("channelNum", -1);

        LogUtil.i("blue", "AreaPersonPresenter mChannelId = " + channelId + ", mRealChannelNum = " + channelNum + ", mChannelNum = " + channelName);

        // The preview starts after PLAY_DELAY on the UI thread, not during this call.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryChannelPlay();
            }
        }, BasePresenter3.PLAY_DELAY);

    }

    public ChannelEntity loadChannelEntity() {
        // Loads from the database once and caches the result; a null result leaves the cache
        // empty, so the next call queries again.
        if (this.channelEntity == null) {
            ChannelDao channelDao = ChannelDao.getInstance(this.context, ProviderManager.getAccountCustomProvider().getUsername(3));
            int channelNum = this.channelNum == -1 ? 0 : this.channelNum;
            // The device IP is used as the serial in the lookup, so device must already be set.
            this.channelEntity = channelDao.getChannelBySNAndNum(this.device.getIp(), channelNum);
        }
        LogUtil.i("blue", "AreaPersonPresenter getChannelEntity = " + this.channelEntity);
        return this.channelEntity;
    }

    public void queryChannelPlay() {
        // If the model has no channel with this id, only a toast is shown.
        if (((PlayControlModel) model).getChannel(channelId) == null) {
            mView.get().showToastInfo(StringRes2.channel_not_found, 0);
        } else {
            List<Integer> channelIds = new ArrayList<>();
            channelIds.add(channelId);
            // Builds preview parameters for window 0 with just this channel; a null result means
            // no stream is opened.
            PlaySnapshot snapshot = PlayHelper.buildPreviewPlayParams(mView.get().getContextInfo(), 0, playManager, channelIds);
            if (snapshot != null) {
                openWithPolicy(0, snapshot, true);
            }
        }
    }

    @Override
    public Device parseDevice(Bundle bundle) {
        // A device already held is kept, and the bundle fills it only when it is missing.
        if (device == null) {
            if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
                device = (Device) bundle.getSerializable(AppConstant.DEVICE);
            }
        }
        if (bundle != null) {
            // Re-read on every call that has a bundle, and reset to -1 if the key is missing.
            channelNum = bundle.getInt("channelNum", -1);
        }
        return device;
    }

    @Override
    public void setDevice(Device device) {
        // Picks the query with the same COMREGION rule that clearSelection uses to save;
        // loadChannelEntity reads the stored device field, not this argument.
        if (device != null && device.getCloudDevice() != null) {
            ChannelEntity channelEntity = this.loadChannelEntity();
            if (!device.getCloudDevice().hasAbility("COMREGION") && (channelEntity == null || !channelEntity.hasAbility("COMREGION"))) {
                this.queryDetectRegion(device);
            } else {
                this.queryCommonRegionDetection(device);
            }
        }

    }

    @Override
    public Intent buildIntent(byte[][] region) {
        Intent intent = new Intent();
        // The extra keys match those that dispatchBundleData reads, so the returned intent can be
        // fed back in as a bundle.
        if (detectType == PlayConstants.counter) {
            regionBits = region;
            Bundle bundle = new Bundle();
            bundle.putSerializable("seria_param", motionInfo);
            // The bundle with motionInfo and the edited grid are passed to the provider's
            // setRegion before motionInfo is attached.
            ProviderManager.getDMSSMainProvider().setRegion(bundle, regionBits);
            intent.putExtra("motionDetect", (Serializable) motionInfo);
        } else if (detectType == PlayConstants.MODE_ONE) {
            regionBits = region;
            // Writes the edited grid back into regionInfo before it is returned.
            regionInfo.byRegion = region;
            intent.putExtra("regionInfo", (Serializable) regionInfo);
        }
        // In MODE_TWO or an unknown mode, the intent has no extras.
        return intent;
    }
}
