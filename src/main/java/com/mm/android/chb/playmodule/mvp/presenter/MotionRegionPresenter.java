/*
 * Edits a motion-detection region grid for one channel. dispatchBundleData picks one of three
 * modes from the bundle. In counter mode a mask is copied from the CFG_MOTION_INFO held in
 * WeakDataHolder. MODE_ONE takes a serialized RegionInfo, and MODE_TWO sets the recording flag so
 * the grid is loaded from and saved to the server as comma-separated row numbers. The grid goes to
 * the view, and after a delay the channel's preview opens in window 0; buildIntent hands the
 * edited grid back for counter mode and MODE_ONE, while showDeviceList saves it in MODE_TWO.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import app.ids.StringRes2;

import play.ui.DeviceSelectView;
import play.ui.RegionDetectView;

public class MotionRegionPresenter<T extends RegionDetectView, M extends PlayControlModel>
        extends BasePresenter3<T, M> implements DeviceSelectView {

    int channelId;
    String channelNum;
    int mode = PlayConstants.counter;
    /**
     * True only after a MODE_TWO bundle; it gates loading the region from the server and saving
     * it.
     */
    boolean recording = false;

    String deviceSn;
    String sourceType;

    protected MotionRegionInfo motionRegion;
    /**
     * Set only when the server returned a region; isFishEye reports this flag.
     */
    private boolean regionLoaded;
    private CFG_MOTION_INFO motionInfo;
    /**
     * Grid of rows by columns of 0/1 cells used in counter mode and MODE_ONE.
     */
    private byte[][] regionMasks;
    private RegionInfo regionInfo;

    public MotionRegionPresenter(T view) {
        super(view);
        // The model is replaced with a PtzControlModel after the base constructor has run.
        model = (M) new PtzControlModel();
    }

    /**
     * Only in MODE_TWO: reads window 0's device serial, its channel number and, when the device
     * has a cloud device, its source type, then asks the server for the region.
     */
    private void loadWindowInfo() {
        if (!isRecording()) return;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(0));

        if (windowInfo != null) {
            deviceSn = windowInfo.getDeviceSn();
            channelNum = String.valueOf(windowInfo.getChannelNum());
            if (windowInfo.getDevice() != null && windowInfo.getDevice().getCloudDevice() != null) {
                sourceType = windowInfo.getDevice().getCloudDevice().getSourceType();
            }
            requestRegionFromServer();
        }
    }

    // Each row of the mask is read as a binary number; rows are joined with commas.
    private String regionToString(byte[][] region) {
        StringBuilder sb = new StringBuilder();
        String[] regionArr = new String[region.length];
        for (int i = 0; i < region.length; i++) {
            StringBuilder info = new StringBuilder();
            for (int j = 0; j < region[i].length; j++) {
                info.append(region[i][j]);
            }
            // Example: row {1,0,1,1} becomes "1011", read base 2 as 11; rows {1,0} and {0,1} give
            // "2,1".
            regionArr[i] = String.valueOf(Long.parseLong(info.toString(), 2));
            sb.append(regionArr[i]).append(",");
        }
        // Drops the trailing comma.
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    protected void onPlayEventA(int event) {

    }

    @Override
    protected void onPlayerReset() {

    }

    @Override
    public void onWindowClosed(int i) {

    }

    @Override
    protected void initWindowInfo() {
        loadWindowInfo();
    }

    @Override
    protected void onWindowOpened(int i) {

    }

    @Override
    protected void onStreamStopped(int i) {

    }

    @Override
    protected void onStreamPaused(int i) {

    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isFishEye() {
        return regionLoaded;
    }

    @Override
    public Device parseDevice(Bundle data) {
        return null;
    }

    @Override
    public void setDevice(Device device) {

    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void showDeviceList() {
        // In MODE_TWO this saves the grid on screen, as comma-separated rows, through
        // model.verifyCloudPassword behind a progress dialog. On what == 1 the boolean result
        // decides between success (drawing off, regions cleared) and failure; any other what shows
        // the error tip for arg1.
        if (!recording) return;
        mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler req = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    if ((Boolean) msg.obj) {
                        mView.get().setDrawEnabled(false);
                        mView.get().showToastInfo(StringRes2.save_success);
                        mView.get().clearRegions();
                    } else {
                        mView.get().showToastInfo(StringRes2.save_failed);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(msg.arg1, mView.get().getContextInfo()));
                }

            }
        };
        model.verifyCloudPassword(deviceSn, channelNum, sourceType
                , regionToString(mView.get().getRegionMasks()), req);
    }

    @Override
    public boolean isSearching() {
        // True only when a server region was loaded and the grid on screen differs from it,
        // compared as strings ignoring case.
        if (motionRegion == null) return false;
        String regionTo = regionToString(mView.get().getRegionMasks());
        return regionTo != null && !regionTo.equalsIgnoreCase(motionRegion.getRegion());
    }

    @Override
    public int[] getWindowIndexes() {
        // Rows and columns come from regionMasks in counter mode and from regionInfo in MODE_ONE;
        // MODE_TWO gets {0, 0}.
        int[] result = new int[2];
        if (mode == PlayConstants.counter) {
            result[0] = regionMasks.length;
            result[1] = regionMasks[0].length;
        } else if (mode == PlayConstants.MODE_ONE) {
            result[0] = regionInfo.nRegionRow;
            result[1] = regionInfo.nRegionCol;
        }

        return result;
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        mode = data.getInt("integer_param");
        if (mode == PlayConstants.counter) {
            motionInfo = (CFG_MOTION_INFO) WeakDataHolder.getInstance().getData("motionDetect");
            // abDetectRegion chooses between the first stuRegion entry and the top-level mask.
            // Each cell is copied into a new array, so edits to regionMasks do not write into
            // motionInfo.
            if (motionInfo.abDetectRegion) {
                regionMasks = new byte[motionInfo.stuRegion[0].nMotionRow][motionInfo.stuRegion[0].nMotionCol];
                for (int i = 0; i < regionMasks.length; i++) {
                    for (int j = 0; j < regionMasks[i].length; j++) {
                        regionMasks[i][j] = motionInfo.stuRegion[0].byRegion[i][j];

                    }
                }
            } else {
                regionMasks = new byte[motionInfo.nMotionRow][motionInfo.nMotionCol];
                for (int i = 0; i < regionMasks.length; i++) {
                    for (int j = 0; j < regionMasks[i].length; j++) {
                        regionMasks[i][j] = motionInfo.byRegion[i][j];

                    }
                }
            }
        } else if (mode == PlayConstants.MODE_ONE) {
            regionInfo = (RegionInfo) data.getSerializable("regionInfo");
            // MODE_ONE shares the RegionInfo's array instead of copying it.
            regionMasks = regionInfo.byRegion;
        } else if (mode == PlayConstants.MODE_TWO) {
            recording = true;
        }

        mView.get().setRegionVisible(isRecording());

        // Outside MODE_TWO the grid is applied at once; MODE_TWO gets its grid later from the
        // server.
        if (!isRecording()) {
            mView.get().applyMasks(regionMasks, playManager.isStreamPlayed(0));
        }

        channelId = data.getInt("channel_id", -1);
        // The channel's window is opened after DELAY_MILLIS through the handler, once the setup
        // above has run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openChannelPlayWindow();
            }
        }, DELAY_MILLIS);
    }

    // Inverse of regionToString: each comma-separated value becomes one row of col bits.
    public byte[][] parseRegionString(int row, int col, String region) {
        // An empty or null string gives no grid.
        if (TextUtils.isEmpty(region)) return null;
        // Values above 2^col - 1 are clamped: with col 4, 20 becomes 15, which is row 1111.
        long region_max_length = (long) Math.pow(2, col) - 1;
        String[] regionArr = region.split(",");
        byte[][] regionMask = (byte[][]) Array.newInstance(byte.class, row, col);
        byte[] temp = new byte[col];
        for (int i = 0; i < regionArr.length; i++) {
            long column = Long.valueOf(regionArr[i]);
            if (region_max_length < column) {
                column = region_max_length;
            }
            String binaryString = Long.toBinaryString(column);
            StringBuilder sb = new StringBuilder();
            // Left-pads to col digits: 5 with col 4 gives 0101. Because of the clamp, the padded
            // string is exactly col digits and overwrites temp fully, so reusing temp across rows
            // leaves nothing behind.
            for (int j = 0; j < col - binaryString.length(); j++) {
                sb.append("0");
            }
            binaryString = sb.toString().concat(binaryString);
            for (int j = 0; j < binaryString.length(); j++) {
                // Subtracting 48, the code of '0', turns the characters '0' and '1' into 0 and 1.
                temp[j] = (byte) (binaryString.charAt(j) - 48);
            }
            System.arraycopy(temp, 0, regionMask[i], 0, col);
        }

        return regionMask;
    }

    /**
     * In MODE_TWO this asks the model, through registerDevice, for the saved region. regionLoaded
     * resets to false on every reply and becomes true only for a non-null region, whose string is
     * turned into a grid and applied. A failed reply or an empty region shows load_region_failed.
     */
    public void requestRegionFromServer() {
        if (!recording) return;
        DHBaseHandler req = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                regionLoaded = false;
                if (msg.what == 1) {
                    motionRegion = (MotionRegionInfo) msg.obj;
                    if (motionRegion != null) {
                        regionLoaded = true;
                        byte[][] masks = parseRegionString(motionRegion.getRow(), motionRegion.getColumn(), motionRegion.getRegion());
                        if (masks != null) {
                            mView.get().applyMasks(masks, playManager.isStreamPlayed(0));
                        }
                        return;
                    }
                }
                mView.get().showToastInfo(StringRes2.load_region_failed);
            }
        };

        model.registerDevice(deviceSn, channelNum, sourceType, req);
    }

    @Override
    public Intent buildIntent(byte[][] region) {
        Intent intent = new Intent();
        // Counter mode keeps the new grid, passes it with motionInfo to the provider's setRegion
        // and puts motionInfo back in WeakDataHolder; the returned intent stays empty. MODE_ONE
        // writes the grid into regionInfo and puts regionInfo in the intent, and MODE_TWO gets an
        // empty intent.
        if (mode == PlayConstants.counter) {
            regionMasks = region;
            Bundle data = new Bundle();
            data.putSerializable("seria_param", motionInfo);
            ProviderManager.getDMSSMainProvider().setRegion(data, regionMasks);
            WeakDataHolder.getInstance().saveData("motionDetect", motionInfo);
        } else if (mode == PlayConstants.MODE_ONE) {
            regionMasks = region;
            regionInfo.byRegion = regionMasks;
            intent.putExtra("regionInfo", regionInfo);
        }
        return intent;
    }

    public void openChannelPlayWindow() {
        // Shows channel_not_found when the model has no channel for channelId. Otherwise it builds
        // preview parameters for window 0 holding that one channel and opens them.
        if (null == model.getChannel(channelId)) {
            mView.get().showToastInfo(StringRes2.channel_not_found, 0);
            return;
        }
        List<Integer> ids = new ArrayList<>();
        ids.add(channelId);
        PlaySnapshot params = PlayHelper.buildPreviewPlayParams(mView.get().getContextInfo(), 0, playManager, ids);
        if (params != null) {
            openWithPolicy(0, params, true);
        }

    }
}
