/*
 * Loads a device channel's smart motion detection config through NetSdkApiModule, turns its detect
 * regions into point lists for the view, and writes the view's edited regions back to the device.
 * dispatchBundleData has to run first: it parses the "params" JSON into DeviceParams2 and sets
 * deviceId from its login handle, and both loading and saving read these. loadMotionRegions caches
 * the returned config in smartMotionConfig. saveMotionRegions overwrites the region count and
 * points in that same cached object and hands it to saveDeviceConfig. On success, saveDeviceConfig
 * disables editing, shows a toast and closes the page a second later. The play callbacks from the
 * base presenter are left empty.
 */
package app.jalvitec;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.NET_CFG_SMART_MOTION_DETECT;
import com.company.NetSDK.NET_POINT_EX;
import com.company.NetSDK.NET_SMART_MOTION_DETECT_REGION;
import com.google.gson.Gson;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.model.PtzControlModel;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.mobilecommon.entity.Point;
import com.mm.android.mobilecommon.utils.NetWorkHelper;

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;

import app.device3.DeviceParams2;
import resources.StringRes2;
import app.json.OsdLog;
import contract.AIMotionAreaPresenter;
import contract.AIMotionAreaView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class AreaPersonPresenter<T extends AIMotionAreaView, M extends PlayControlModel> extends BasePresenter3<T, M> implements AIMotionAreaPresenter {
    /**
     * Log tag used by every OsdLog line in this presenter.
     */
    private String TAG = "AreaPersonPresenter";
    /**
     * Main-thread handler for the delayed finishPage call.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Key passed to every SDK module call, taken from the login handle in dispatchBundleData; it
     * is null until then.
     */
    private Long deviceId;
    int channel = -1;// 通道号
    int mode = PlayConstants.counter;
    boolean loading = false;
    /**
     * Last config read from the device; saveMotionRegions edits this object and sends it back, so a save
     * needs a successful load first.
     */
    private NET_CFG_SMART_MOTION_DETECT smartMotionConfig;

    public AreaPersonPresenter(T view) {
        super(view);
        model = (M) new PtzControlModel();
    }

    /**
     * Set only in dispatchBundleData; loadMotionRegions and saveMotionRegions dereference it, so
     * the bundle must be dispatched before either runs.
     */
    private DeviceParams2 params;

    /**
     * Builds one point list per region, reading only the first nDetectRegionsNum regions and the
     * first nRegionNum points of each. For example, counts of 2 regions with nRegionNum 4 and 3
     * give two lists of 4 and 3 points. A null config is only logged and the view is left as it
     * was.
     */
    public void showMotionRegions(final NET_CFG_SMART_MOTION_DETECT smartMotionDetect) {
        if (smartMotionDetect != null) {
            StringBuilder sb = new StringBuilder();
            final List<List<Point>> regionList = new ArrayList<>();
            OsdLog.Logger2.info(TAG, "nDetectRegionsNum = " + smartMotionDetect.nDetectRegionsNum);
            // The counts alone decide how much is read, so array slots past them are ignored even
            // if they hold points.
            for (int i = 0; i < smartMotionDetect.nDetectRegionsNum; i++) {
                int count = smartMotionDetect.stuDetectRegions[i].nRegionNum;
                NET_POINT_EX[] region = smartMotionDetect.stuDetectRegions[i].stuRegion;
                List<Point> list = new ArrayList<>();
                sb.append("getRegion:{");
                for (int j = 0; j < count; j++) {
                    Point point = new Point(region[j].nx, region[j].ny);
                    sb.append("[x:" + point.x + ",y:" + point.y + "],");
                    list.add(point);
                }
                sb.append("}");
                regionList.add(list);
            }
            OsdLog.Logger2.info(TAG, "getAIMotionDetectConfigAsync regionList = " + sb);
            // hand the regions to the view on the main thread
            Single.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        mView.get().onMotionRegionsLoaded(regionList);
                    });
        } else {
            OsdLog.Logger2.info(TAG, "smartMotionDetect is null");
        }
    }

    @Override
    public void loadMotionRegions() {
        // The network check returns before the progress dialog is shown, so there is no dialog
        // left to hide.
        if (!NetWorkHelper.isNetworkAvailable(mView.get().getContextInfo())) {
            mView.get().showToastInfo(StringRes2.NETWORK_ERROR);
            return;
        }

        // The SDK call uses the channel id from params, not the channel field set in
        // dispatchBundleData.
        final int channelId = params.getChannelId();
        mView.get().showProgressDialog(StringRes2.LOADING, false);
        // Both callbacks hide the dialog. On error the toast is posted to the main thread through
        // the same Single.just pattern, and on success the view update goes through
        // showMotionRegions.
        NetSdkApiModule.INSTANCE.observeSmartMotionDetectConfig(deviceId, channelId)
                .subscribe(devSDKAPiResult -> {
                    mView.get().hideProgressDialog();
                    NET_CFG_SMART_MOTION_DETECT data = devSDKAPiResult.getData();
                    // Stored even when getData is null; saveMotionRegions then reports a failed save.
                    smartMotionConfig = data;
                    OsdLog.Logger2.info(TAG, "getDeviceSmartMotionDetectConfigInfoAsync succeed");
                    showMotionRegions(data);
                }, throwable -> {
                    mView.get().hideProgressDialog();
                    OsdLog.Logger2.info(TAG, "getDeviceSmartMotionDetectConfigInfoAsync failed " + throwable.getMessage());
                    Single.just(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(i -> {
                                mView.get().showToastInfo(StringRes2.NETWORK_ERROR);
                            });
                });
    }

    @Override
    public void saveMotionRegions() {
        // Same early exit as in loadMotionRegions, so nothing is changed in the cached config when
        // offline.
        if (!NetWorkHelper.isNetworkAvailable(mView.get().getContextInfo())) {
            mView.get().showToastInfo(StringRes2.NETWORK_ERROR);
            return;
        }
        // Saving edits the config read by the last load; without one, a failure toast is shown and
        // nothing is sent.
        if (smartMotionConfig != null) {
            List<List<Point>> regionList = mView.get().getMotionRegions();
            // The region count is replaced by the view's count, and each region i overwrites slot
            // i and its first count points; slots beyond are left as loaded. For example, one
            // region of 4 points gives nDetectRegionsNum 1, stuDetectRegions[0].nRegionNum 4, and
            // region[0..3] replaced.
            smartMotionConfig.nDetectRegionsNum = regionList.size();
            for (int i = 0; i < regionList.size(); i++) {
                int count = regionList.get(i).size();
                List<Point> perRegionList = regionList.get(i);
                NET_SMART_MOTION_DETECT_REGION perRegionSmartMotionRegion = smartMotionConfig.stuDetectRegions[i];

                perRegionSmartMotionRegion.nRegionNum = count;
                NET_POINT_EX[] region = perRegionSmartMotionRegion.stuRegion;
                StringBuilder sb = new StringBuilder();
                sb.append("setRegion" + i + "={");
                for (int j = 0; j < count; j++) {
                    // Each point slot gets a fresh object, with the view coordinates narrowed
                    // through an int cast and then a short cast.
                    region[j] = new NET_POINT_EX();
                    region[j].nx = (short) (int) perRegionList.get(j).getX();
                    region[j].ny = (short) (int) perRegionList.get(j).getY();
                    sb.append("[x:" + region[j].nx + ",y:" + region[j].ny + "],");
                }
                sb.append("}");
                OsdLog.Logger2.info(TAG, sb.toString());
            }
            // The cached object itself is sent, so it keeps the edits even if the save fails and a
            // later save starts from them.
            saveDeviceConfig(deviceId, params.getChannelId(), smartMotionConfig);
        } else {
            mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.SAVE_FAILED));
            OsdLog.Logger2.info(TAG, "smartMotionDetect is null");
        }
    }

    /**
     * Shows the dialog and sends the config. On success it disables operations, shows a toast and
     * schedules finishPage. On failure it hides the dialog and shows a toast, leaving operations
     * enabled.
     */
    public void saveDeviceConfig(Long deviceId, int channel, NET_CFG_SMART_MOTION_DETECT smartMotionConfig) {
        mView.get().showProgressDialog(StringRes2.LOADING, false);
        NetSdkApiModule.INSTANCE.setSmartMotionDetectAsync(deviceId, channel, smartMotionConfig).subscribe(
                devSDKAPiResult -> {
                    mView.get().hideProgressDialog();
                    mView.get().setOperationEnabled(false);
                    mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.SAVE_SUCCEEDED));
                    // finishPage runs one second after the success toast, and is skipped if
                    // the view is no longer active.
                    mainHandler.postDelayed(() -> {
                        if (mView.get() == null || !mView.get().isViewActive()) {
                            return;
                        }
                        mView.get().finishPage();
                    }, 1000);
                    OsdLog.Logger2.info(TAG, "setDeviceSmartMotionDetectConfigInfoAsync succeed");
                }, throwable -> {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.SAVE_FAILED));
                    OsdLog.Logger2.info(TAG, "setDeviceSmartMotionDetectConfigInfoAsync failed " + throwable.getMessage());
                }
        );

    }

    /**
     * Reads the mode and the JSON device params from the bundle, then derives deviceId and channel
     * from those params.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // Bundle.getInt returns 0 when the key is absent, so mode loses its PlayConstants.counter
        // default in that case.
        mode = bundle.getInt("integer_param");
        String p = bundle.getString("params");
        params = new Gson().fromJson(p, DeviceParams2.class);
        deviceId = Long.valueOf(params.getLoginHandle());

        OsdLog.Logger2.info(TAG, "mCurMode = " + mode + ", mJalviTecAreaParams:" + params.toString());

        channel = params.getChannelNum();
    }

    /**
     * These play-state hooks from the base presenter are all no-ops, since this screen only edits
     * regions.
     */
    protected void onOrientationChanged(int orientation) {

    }

    @Override
    protected void onPlayStarted() {

    }

    @Override
    protected void onPlayStateChanged(int state) {

    }

    protected void onPlayStopped() {

    }

    protected void onStreamTypeChanged(int stream) {

    }

    protected void onPlayModeChanged(int playMode) {

    }

    protected void onPlayError(int error) {

    }
}
