/*
 * Turns callbacks from the play manager into window state changes and view updates for preview and
 * playback windows. The constructor registers the inner PlayCallbackListener, so every player
 * event comes in through it. Status events are posted to the handler. They are dropped unless the
 * view is still active and the window is on the current page. Each one then goes one of three
 * ways: an automatic retry, setup for a new stream request, or dispatchPlayResult, which picks the
 * on-screen message. State is shared through the window manager's per-window extras ("winCell",
 * "record_current_index", "status_seek", "waiting_preview") and through memoryUsageMap, which
 * holds each window's estimated decoder memory.
 */
package com.mm.android.playmodule.dipatcher;

import res.StringRes2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import app.play.view.PlayView;

import com.android.dahua.dhplaycomponent.FishEyeComputeHelper;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.DeviceEntityExtensionKt;
import com.mm.android.care.common.entity.DeviceExtensionKt;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.utils.APPInfoUtils;
import com.mm.android.care.common.utils.ByteUtils;
import com.mm.android.care.common.utils.FileUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.NetWorkUtility;
import com.mm.android.care.common.utils.P2PLoginHelper;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayConstants;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayController;
import com.mm.android.playmodule.manager.PlayManager2;
import com.mm.android.playmodule.mvp.presenter.AbstractPlayPresenter2;
import com.mm.android.playmodule.mvp.presenter.PlayBasePresenter;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;
import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewFragment;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.ralrevel.utils.IvsInfo;
import event.ModuleEvent;
import cell.PlaybackCell;
import ptz.control.PlayModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayDispatcher2<T extends PlayView, F extends PlayModel>
        extends com.mm.android.playmodule.base.BasePlayDispatcher<T, F> {
    /**
     * Log tag used by the outer class and the listener for memory, resolution and play-time
     * messages.
     */
    private static final String TAG = "com.mm.android.playmodule.dipatcher.c";
    /**
     * Created and registered with the play manager in the constructor; all player callbacks for
     * this dispatcher arrive here.
     */
    PlayCallbackListener playListener;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that builds the dispatcher. Status handling and delayed window messages run on that thread.
     */
    Handler handler;
    /**
     * Maps window index to an estimated memory cost in bytes. Entries are written or overwritten
     * on each resolution change, and the sum is checked against the app's memory limit.
     */
    private Map<Integer, Long> memoryUsageMap = new HashMap();
    /**
     * Starts at 1 and is reset from NetWorkUtility each time a stream-start request is handled.
     */
    private int networkState = 1;
    /**
     * Optional fisheye helper; it gets the window resolution when one is set and is skipped when
     * null.
     */
    private FishEyeComputeHelper fishEyeHelper;

    /**
     * Passes the view reference, model, managers and presenter to the base dispatcher. It then
     * registers its own listener on the play manager so the manager's media callbacks reach this
     * class.
     */
    public PlayDispatcher2(WeakReference<T> weakReference, F f, PlayManager2 playManager, PlayController playController,
                           AbstractPlayPresenter2 abstractPlayPresenter, FishEyeComputeHelper fishEyeComputeHelper) {
        super(weakReference, f, playManager, playController, abstractPlayPresenter);
        this.playListener = new PlayCallbackListener();
        playManager.setMediaPlayListener(this.playListener);
        this.handler = new Handler();
        this.fishEyeHelper = fishEyeComputeHelper;
    }

    /**
     * Records a memory estimate for window i from the decoded resolution. Width ≥1920 and height
     * ≥1080 counts as 65 MB; width ≥1080 and height ≥720 counts as 45 MB. Any smaller size leaves
     * the window's previous entry as it was. If the sum over all windows reaches the app's maximum
     * memory, the view is told to stop playback.
     */
    private void updateMemoryUsage(int i, int i2, int i3) {
        if (this.memoryUsageMap != null) {

            // Example: 1280x720 fails the first test and passes the second, so 45 MB is stored.
            // Two such windows add up to 90 MB of estimated use.
            if (i2 >= 1920 && i3 >= 1080) {
                this.memoryUsageMap.put(Integer.valueOf(i), Long.valueOf(ByteUtils.megaByteToByte(65)));
            } else if (i2 >= 1080 && i3 >= 720) {
                this.memoryUsageMap.put(Integer.valueOf(i), Long.valueOf(ByteUtils.megaByteToByte(45)));
            }
            // The total covers every window that ever reported a large enough resolution, not just
            // this one.
            long calculateUsedMemory = calculateUsedMemory(this.memoryUsageMap);
            String str = TAG;
            LogUtil.d(str, "play used Memory: " + calculateUsedMemory);
            // The limit comes from the view's context, so the view reference must still be live
            // here.
            long aPPMaxMemoryInfo = APPInfoUtils.getAPPMaxMemoryInfo(((PlayView) this.viewRef.get()).getContextInfo());
            LogUtil.d(str, "app max Memory: " + aPPMaxMemoryInfo);
            // Meeting the limit exactly also stops playback, since the test is greater-or-equal.
            if (calculateUsedMemory >= aPPMaxMemoryInfo) {
                ((PlayView) this.viewRef.get()).onPlaybackStopped();
            }
        }
    }

    /**
     * Adds up the per-window byte estimates. A null map gives 0, and so does an empty one, because
     * the loop never runs.
     */
    private long calculateUsedMemory(Map<Integer, Long> map) {
        long j = 0;
        if (map == null) {
            return 0;
        }
        for (Integer num : map.keySet()) {
            // Values are looked up in the field map by each key of the argument. The one caller
            // passes the field itself, so every lookup finds a value.
            j += this.memoryUsageMap.get(num).longValue();
        }
        return j;
    }

    /**
     * Returns two flags: index 0 says whether an automatic retry may be tried, index 1 marks a
     * permission denial. Bad file, play failed, seek failed, network abort and timeout give
     * {true,false}. No permission gives {false,true}. Every other status gives {false,false}.
     */
    private Boolean[] resolveStatusFlags(PlayStatusType playStatusType) {
        boolean canPlay = true;
        boolean permissionValue = false;
        switch (playStatusType) {
            case eBadFile:
            case ePlayFailed:
            case eSeekFailed:
            case eNetworkAbort:
            case eStatusTimeOut:
                // These five statuses fall through with canPlay still true, so they count as
                // retryable.
                break;
            case ePlayNoPermission:
                permissionValue = true;
                canPlay = false;
                break;
            default:
                canPlay = false;
                break;
        }

        return new Boolean[]{Boolean.valueOf(canPlay), Boolean.valueOf(permissionValue)};
    }

    /**
     * For direct (non-RTSP, non-HTTP) realtime or playback cameras, an unknown status with a
     * non-zero code is treated as a play failure. For example, eStatusUnknown with code 5 becomes
     * ePlayFailed, while eStatusUnknown with code 0 passes through unchanged. Other camera types
     * and a null window keep the status they came with.
     */
    private PlayStatusType adjustPlayStatus(WindowInfo windowInfo, PlayStatusType playStatusType, int i) {
        if (windowInfo != null && ((windowInfo.getChannelInfo().cameraParam instanceof DirectRTCamera) || (windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera))) {
            if (i != 0 && playStatusType == PlayStatusType.eStatusUnknown) {
                return PlayStatusType.ePlayFailed;
            }
        }
        return playStatusType;
    }

    /**
     * Moves a playback window that reached the end of a file on to the next record file of its
     * PlaybackCell. Only RTSP and HTTP playback cameras qualify. Returns true when a later file
     * was started. Returns false when the list wrapped, is empty or missing, or the camera type
     * does not match.
     */
    private boolean playNextRecordFile(int i) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(i));
        if (!(windowInfo == null || windowInfo.getChannelInfo().cameraParam == null)) {
            Camera camera = windowInfo.getChannelInfo().cameraParam;
            if ((camera instanceof RTSPPBCamera) || (camera instanceof HttpPBCamera)) {
                // The stored index is the file now playing, so the next one is index+1. When
                // nothing has been stored yet, file 0 is taken to be playing and the next index is
                // 1.
                int intValue = this.windowManager.getWindowExtra(i, "record_current_index") != null ? ((Integer) this.windowManager.getWindowExtra(i, "record_current_index")).intValue() + 1 : 1;
                boolean z = false;
                PlaybackCell playbackCell = (PlaybackCell) this.windowManager.getWindowExtra(i, "winCell");
                if (playbackCell != null) {
                    List<RecordFileInfoV1> recordFiles = playbackCell.getRecordFiles();
                    if (recordFiles != null && recordFiles.size() > 0) {
                        // Example: with 3 files and stored index 2, the candidate is 3. That is
                        // past the end, so it wraps to 0 and the wrap flag is set.
                        if (intValue >= recordFiles.size()) {
                            intValue = 0;
                            z = true;
                        }
                        RecordFileInfoV1 recordFileInfoV1 = recordFiles.get(intValue);
                        char[] filename = recordFileInfoV1.filename;
                        LogHelper.i("waylen_pb", intValue + " next  " + (filename != null ? String.valueOf(filename) : null), null);
                        // Offset 0 starts the chosen file from its beginning. With the wrap flag
                        // set, the camera is pointed back at the first file but not restarted.
                        playRecordFile(i, windowInfo, intValue, recordFileInfoV1, z, 0);
                        // A wrap returns false, which tells the caller to put the window in the
                        // replay state instead of playing on.
                        return !z;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Chooses what the view shows for a final play status and error code. It branches first on
     * camera family (file, cloud playback, or network realtime/playback), then on status, then on
     * code tables specific to each transport. Nothing happens unless the view is active. A null
     * window only resets the window state to NORMAL.
     */
    private void dispatchPlayResult(int i, int i2, WindowInfo windowInfo, PlayStatusType playStatusType, int i3) {
        LogHelper.i("loginopt", "PlayDispatcher.dispatchPlayResult, winIndex:" + i + ", status type:" + playStatusType + ", code:" + i3, null);
        LogHelper.i("loginopt", "PlayDispatcher.dispatchPlayResult, winIndex:" + i + " , subWinIndex = " + i2 + ", status type:" + playStatusType + ", code:" + i3, null);
        if (((PlayView) this.viewRef.get()).isViewActive()) {
            // These three codes trigger onWindowChanged on top of the normal result handling
            // below.
            if (i3 == 12001 || i3 == 12002 || i3 == 2027) {
                ((PlayView) this.viewRef.get()).onWindowChanged(i3);
            }
            // The code's decimal text. The string tables below compare against it, so "-1" matches
            // code -1 and "0" matches code 0.
            String valueOf = String.valueOf(i3);
            if (windowInfo == null) {
                this.windowManager.setWinState(PlayHelper.WinState.NORMAL, i);
                return;
            }
            // True only when the camera is none of the six network realtime or playback types.
            // That leaves file cameras, cloud playback cameras and anything else; any other type
            // falls through with no message.
            if (!(windowInfo.getChannelInfo().cameraParam instanceof DirectRTCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof RTSPRTCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera)) {
                if (windowInfo.getChannelInfo().cameraParam instanceof FileCamera) {
                    // A local file that started playing just gets title state 1000.
                    if (playStatusType == PlayStatusType.eStreamPlayed) {
                        ((PlayView) this.viewRef.get()).updateWindowTitle(i, 1000);
                        return;
                    }
                    if (playStatusType == PlayStatusType.ePlayFailed || playStatusType == PlayStatusType.eBadFile || playStatusType == PlayStatusType.eStatusTimeOut) {
                        // The message is the business error tip for the code, the separator, then
                        // the raw code, shown as result type 1001.
                        String str = UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + PlayConstants.CODE_SEPARATOR + i3;
                        ((PlayView) this.viewRef.get()).showWindowInfo(i, 1001, str);
                        return;
                    }
                } else if (windowInfo.getChannelInfo().cameraParam instanceof CloudPBCamera) {
                    // Cloud playback shows result type 1000 with an empty message once the stream
                    // plays.
                    if (playStatusType == PlayStatusType.eStreamPlayed) {
                        ((PlayView) this.viewRef.get()).showWindowInfo(i, 1000, "");
                        return;
                    }
                    // Code 11 uses the primary stream-error text with result type 1004.
                    if (valueOf.equalsIgnoreCase("11")) {
                        String str = ((PlayView) this.viewRef.get()).getContextInfo().getResources().getString(StringRes2.stream_error_primary) + PlayConstants.CODE_SEPARATOR + i3;
                        ((PlayView) this.viewRef.get()).showWindowInfo(i, 1004, str);
                        return;
                    }
                    // Codes 0, 7, 13 and 4 use the generic error tip with result type 1001.
                    if (valueOf.equalsIgnoreCase("0") || valueOf.equalsIgnoreCase("7") || valueOf.equalsIgnoreCase("13") || valueOf.equalsIgnoreCase("4")) {
                        String str = UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + PlayConstants.CODE_SEPARATOR + i3;
                        ((PlayView) this.viewRef.get()).showWindowInfo(i, 1001, str);
                        return;
                    }
                }
            } else {
                // Network cameras need both a device and a channel for the sub-window. Without
                // them, a fixed missing-device text is shown and nothing else runs.
                Device device = PlayHelper.getDevice(windowInfo);
                Channel channelForMode = PlayHelper.getChannelForMode(windowInfo, i2);
                if (device == null || channelForMode == null) {
                    String str = ((PlayView) this.viewRef.get()).getContextInfo().getResources().getString(StringRes2.device_or_channel_missing) + PlayConstants.CODE_SEPARATOR + i3;
                    ((PlayView) this.viewRef.get()).showWindowInfo(i, 1001, str);
                    return;
                }
                if (playStatusType == PlayStatusType.eStreamPlayed) {
                    // For realtime cameras, a successful play hides the cover and saves a fresh
                    // snapshot path for the window's cover.
                    if (((windowInfo.getChannelInfo().cameraParam instanceof DirectRTCamera) || (windowInfo.getChannelInfo().cameraParam instanceof RTSPRTCamera) || (windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera)) && ((PlayView) this.viewRef.get()).isViewActive()) {
                        // A cloud-offline window keeps its cover, because the fallback error view
                        // is meant to stay visible.
                        if (!PlayHelper.isCloudOffline(windowInfo)) {
                            BaseCustomView windowView = this.presenter.getWindowView(i, i2);
                            if (windowView != null) {
                                windowView.hideCover();
                            }
                        }
                        // If no channel exists for sub-window 0, the method returns here, before
                        // the snapshot event and before the split result below.
                        if (PlayHelper.getChannelForMode(windowInfo, 0) == null) {
                            return;
                        }
                        // Channel ids of 1000000 and up are flagged separately when the provider
                        // builds the cover file path.
                        String captureFile = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(device.getIp(), channelForMode.getNum(), channelForMode.getId() >= 1000000, PlayHelper.getCoverTag(device), device.getPort());
                        this.windowManager.setWindowCover(i, captureFile, false);
                        Bundle bundle = new Bundle();
                        bundle.putString("ip", device.getIp());
                        bundle.putString("captureFile", captureFile);
                        if (DeviceExtensionKt.isDualEye(device)) {
                            // Dual-eye devices also get a second snapshot name, with "_1" put
                            // before the last dot. For example, "cover.jpg" becomes "cover_1.jpg".
                            int lastIndexOf = captureFile.lastIndexOf(46);
                            bundle.putString("captureFileBro", captureFile.substring(0, lastIndexOf) + "_1" + captureFile.substring(lastIndexOf));
                        }
                        // Sends the device IP and snapshot paths to device-manager listeners as a
                        // snapshot event.
                        new DeviceManagerCommonEvent("device_snapshot_action", bundle).notifyEvent();
                    }
                    // Playback cameras hide the cover on the cell view rather than on the
                    // sub-window view.
                    if (((windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera) || (windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera) || (windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera)) && ((PlayView) this.viewRef.get()).isViewActive()) {
                        if (this.presenter.getCellView(i) != null) {
                            this.presenter.getCellView(i).hideCover();
                        }

                    }
                    ((PlayView) this.viewRef.get()).showSplitResult(i, i2, 1000, channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3);
                    return;
                }
                // No permission shows result type 1013 with the channel name and code. It then
                // goes on to the transport code tables below.
                if (playStatusType == PlayStatusType.ePlayNoPermission) {
                    ((PlayView) this.viewRef.get()).showSplitResult(i, i2, 1013, channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3);
                } else if (playStatusType == PlayStatusType.ePlayFailed || playStatusType == PlayStatusType.eBadFile || playStatusType == PlayStatusType.eStatusTimeOut) {
                    // The failure text is error tip, dash, channel name, separator, code.
                    String str2 = UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3;
                    // Codes 199 and 4001 send a device play-error event with the device id and
                    // type and show no message in the window.
                    if (199 == i3 || 4001 == i3) {
                        notifyDeviceAction(device.getId(), device.getType());
                        return;
                    }
                    boolean isCloudOffline = PlayHelper.isCloudOffline(windowInfo);
                    BaseCustomView windowView2 = this.presenter.getWindowView(i, i2);
                    // A cloud-offline window shows the fallback error view, except inside the
                    // message playback fragment. Code 101 keeps its own result type, and every
                    // other failure shows 1001.
                    if (isCloudOffline) {
                        if (!(this.viewRef.get() instanceof MessagePlayBackAndPreviewFragment)) {
                            // windowView2 is used without a null check on this path.
                            windowView2.showFallbackError(true, "");
                        }
                    } else if (i3 == 101) {
                        ((PlayView) this.viewRef.get()).showSplitResult(i, i2, 101, str2);
                    } else {
                        ((PlayView) this.viewRef.get()).showSplitResult(i, i2, 1001, str2);
                    }
                }
                // Transport code tables. RTSP cameras go to the last else, HTTP cameras to the
                // middle else, and direct cameras to the inner block.
                if (!(windowInfo.getChannelInfo().cameraParam instanceof RTSPRTCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera)) {
                    if (!(windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera) && !(windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera)) {
                        // Direct cameras: a non-zero code becomes result type 101 when the code is
                        // 101 and 1001 otherwise. Password errors change it further.
                        if (i3 != 0) {
                            int resultType = 101;
                            if (i3 != 101) {
                                resultType = 1001;
                            }
                            String str8 = UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3;
                            // A device password error also drops the saved device login. It
                            // becomes 1005 when it is the password error without unlock, or 1012
                            // when the user is locked. Other password errors keep the type worked
                            // out above.
                            if (P2PLoginHelper.isDevPwdError(i3)) {
                                LoginModule.instance().delDevicesLoginByDevice(device);
                                if (P2PLoginHelper.isDevPwdErrorWithoutUnlock(i3)) {
                                    resultType = 1005;
                                } else if (P2PLoginHelper.isUserLockedError(i3)) {
                                    resultType = 1012;
                                }
                            }
                            ((PlayView) this.viewRef.get()).showSplitResult(i, i2, resultType, str8);
                            return;
                        }
                        // Code 0 after a seek on a direct playback camera ends the seek: loading
                        // stops and the status_seek flag is cleared, so later successes are not
                        // taken for seeks.
                        if (this.windowManager.getWindowExtra(i, "status_seek") != null && ((Boolean) this.windowManager.getWindowExtra(i, "status_seek")).booleanValue() && (windowInfo.getChannelInfo().cameraParam instanceof DirectPBCamera)) {
                            BaseCustomView subWindowView = this.windowManager.getSubWindowView(i, i2);
                            if (subWindowView != null) {
                                subWindowView.stopLoading();
                            }
                            this.windowManager.putWindowExtra(i, "status_seek", Boolean.FALSE);
                            return;
                        }
                    } else {
                        // HTTP cameras: code 1000005 shows the primary stream-error text as type
                        // 1005. Codes 401000, 9050 and 13005 show the secondary text as type 1004.
                        if (valueOf.equalsIgnoreCase("1000005") || valueOf.equalsIgnoreCase("401000") || valueOf.equalsIgnoreCase("9050") || valueOf.equalsIgnoreCase("13005")) {
                            String str5;
                            int i5;
                            if (valueOf.equalsIgnoreCase("1000005")) {
                                str5 = ((PlayView) this.viewRef.get()).getContextInfo().getResources().getString(StringRes2.stream_error_primary);
                                i5 = 1005;
                            } else {
                                str5 = ((PlayView) this.viewRef.get()).getContextInfo().getResources().getString(StringRes2.stream_error_secondary);
                                i5 = 1004;
                            }
                            final String str6 = str5 + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3;
                            final int i62 = i5;
                            // The message goes through the handler with a 5 ms delay instead of
                            // being shown straight away. The captured values stay fixed even if
                            // the window changes meanwhile.
                            this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((PlayView) PlayDispatcher2.this.viewRef.get()).showSplitResult(i, i2, i62, str6);
                                }
                            }, 5);
                            logWaitingState(i, windowInfo);
                            return;
                        }
                        // These HTTP codes stop the window and mark it for refresh. The message
                        // then depends on cloud-offline state and on whether the status was a
                        // normal end (type 1002) or a failure (type 1001).
                        if (valueOf.equalsIgnoreCase("400000") || valueOf.equalsIgnoreCase("-1") || valueOf.equalsIgnoreCase("403000") || valueOf.equalsIgnoreCase("404000") || valueOf.equalsIgnoreCase("408000") || valueOf.equalsIgnoreCase("500000") || valueOf.equalsIgnoreCase("503000") || valueOf.equalsIgnoreCase("504000") || valueOf.equalsIgnoreCase("503006") || valueOf.equalsIgnoreCase("13031")) {
                            this.presenter.hideWindow(i);
                            this.windowManager.setWinState(PlayHelper.WinState.REFRESH, i);
                            String str7 = UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3;
                            boolean isCloudOffline = PlayHelper.isCloudOffline(windowInfo);
                            BaseCustomView windowView3 = this.presenter.getWindowView(i, i2);
                            if (isCloudOffline) {
                                if (!(this.viewRef.get() instanceof MessagePlayBackAndPreviewFragment)) {
                                    windowView3.showFallbackError(true, "");
                                }
                            } else if (playStatusType != PlayStatusType.ePlayEnd && playStatusType != PlayStatusType.ePlayOver) {
                                ((PlayView) this.viewRef.get()).showSplitResult(i, i2, 1001, str7);
                            } else {
                                ((PlayView) this.viewRef.get()).showSplitResult(i, i2, 1002, str7);
                            }
                            logWaitingState(i, windowInfo);
                            return;
                        }
                        // Code 503035 stops the window and shows the stream-service error, but
                        // does not change the window state.
                        if (valueOf.equalsIgnoreCase("503035")) {
                            this.presenter.hideWindow(i);
                            ((PlayView) this.viewRef.get()).showSplitResult(i, i2, 1001, ((PlayView) this.viewRef.get()).getContextInfo().getString(StringRes2.stream_service_error) + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3);
                            return;
                        }
                        // Code 101 on HTTP cameras checks the force-MTS flag. When it is off, only
                        // a NOT_FORCE_MTS module event is raised. When it is on, the window is
                        // stopped, marked for refresh and shown the error tip.
                        if (valueOf.equals("101")) {
                            if (windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera) {
                                if (!((HttpRTCamera) windowInfo.getChannelInfo().cameraParam).getCameraParam().getHttpExtInfo().isIsForceMts()) {
                                    PlayHelper.notifyEvent(ModuleEvent.NOT_FORCE_MTS);
                                } else {
                                    this.presenter.hideWindow(i);
                                    this.windowManager.setWinState(PlayHelper.WinState.REFRESH, i);
                                    ((PlayView) this.viewRef.get()).showWindowInfo(i, 1001, UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3);
                                }
                            }
                            // This check is also reached after the realtime check, but a camera
                            // cannot be both types, so only one branch does anything.
                            if (windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera) {
                                if (!((HttpPBCamera) windowInfo.getChannelInfo().cameraParam).getCameraParam().getHttpExtInfo().isIsForceMts()) {
                                    PlayHelper.notifyEvent(ModuleEvent.NOT_FORCE_MTS);
                                    return;
                                }
                                this.presenter.hideWindow(i);
                                this.windowManager.setWinState(PlayHelper.WinState.REFRESH, i);
                                ((PlayView) this.viewRef.get()).showWindowInfo(i, 1001, UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3);
                                return;
                            }
                        }
                    }
                } else {
                    // RTSP cameras: code 7 shows the primary text as type 1004. Codes 3, 9050 and
                    // 13005 show the secondary text as type 1005. The pairing of text and type is
                    // the opposite of the HTTP table.
                    if (valueOf.equalsIgnoreCase("7") || valueOf.equalsIgnoreCase("3") || valueOf.equalsIgnoreCase("9050") || valueOf.equalsIgnoreCase("13005")) {
                        String str3;
                        int i4;
                        if (valueOf.equalsIgnoreCase("7")) {
                            str3 = ((PlayView) this.viewRef.get()).getContextInfo().getResources().getString(StringRes2.stream_error_primary);
                            i4 = 1004;
                        } else {
                            str3 = ((PlayView) this.viewRef.get()).getContextInfo().getResources().getString(StringRes2.stream_error_secondary);
                            i4 = 1005;
                        }
                        final String str4 = str3 + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3;
                        final int i52 = i4;
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((PlayView) PlayDispatcher2.this.viewRef.get()).showSplitResult(i, i2, i52, str4);
                            }
                        }, 5);
                        return;
                    }
                    // Code 13031 stops the window, marks it for refresh and shows the error tip
                    // with the channel name.
                    if (valueOf.equalsIgnoreCase("13031")) {
                        this.presenter.hideWindow(i);
                        this.windowManager.setWinState(PlayHelper.WinState.REFRESH, i);
                        ((PlayView) this.viewRef.get()).showWindowInfo(i, 1001, UniBusinessErrorTip.getErrorTip(((PlayView) this.viewRef.get()).getContextInfo(), i3, "") + "-" + channelForMode.getName() + PlayConstants.CODE_SEPARATOR + i3);
                    }
                }
            }
        }
    }

    /**
     * Only writes a debug log of the "waiting_preview" extra for HTTP realtime windows. It changes
     * no state.
     */
    private void logWaitingState(int i, WindowInfo windowInfo) {
        if (windowInfo != null && (windowInfo.getChannelInfo().cameraParam instanceof HttpRTCamera)) {
            if (this.windowManager.getWindowExtra(i, "waiting_preview") != null) {
                LogHelper.d("waylen", "talk waiting:" + ((Boolean) this.windowManager.getWindowExtra(i, "waiting_preview")).booleanValue(), null);
            }
        }
    }

    /**
     * True only when the window's device has a cloud device that reports the PlaybackByFilename
     * ability. A missing device or cloud device gives false.
     */
    private boolean hasPlaybackByFilenameAbility(WindowInfo windowInfo) {
        Device device = PlayHelper.getDevice(windowInfo);
        if (device == null || device.getCloudDevice() == null) {
            return false;
        }
        return device.getCloudDevice().hasAbility("PlaybackByFilename");
    }

    /**
     * Sets whether the next retry should skip the loading indicator. It does nothing when the
     * sub-window view is gone.
     */
    private void setRetryIgnoreLoading(int i, int i2, boolean z) {
        if (this.presenter.getWindowView(i, i2) != null) {
            this.presenter.getWindowView(i, i2).setPlayRetryIgnoreLoading(z);
        }
    }

    /**
     * Dual-eye devices get the same IVS list and enable flag on sub-windows 1 and 0. Turning it
     * off disables both and leaves their lists as they were.
     */
    private void applyAssistFrameDualEye(int i, boolean z, List<IvsInfo> list) {
        if (z) {
            this.windowManager.setSubWindowIvsEnabled(true, i, 1);
            this.windowManager.setIvsInfos(i, 1, list);
            this.windowManager.setSubWindowIvsEnabled(true, i, 0);
            this.windowManager.setIvsInfos(i, 0, list);
            return;
        }
        this.windowManager.setSubWindowIvsEnabled(false, i, 1);
        this.windowManager.setSubWindowIvsEnabled(false, i, 0);
    }

    /**
     * Single-lens devices use sub-window index -1, which here stands for the whole window.
     */
    private void applyAssistFrame(int i, boolean z, List<IvsInfo> list) {
        if (z) {
            this.windowManager.setWindowIvsEnabled(true, i);
            this.windowManager.setIvsInfos(i, -1, list);
            return;
        }
        this.windowManager.setWindowIvsEnabled(false, i);
    }

    /**
     * Marks the window active, then sets up the IVS overlay from the presenter's device entity.
     * The list always holds (-1,false). It adds (3,true) when the smart frame is requested, plus
     * (23,d) and (14,d), where d means detection status equals 1. The overlay is on when either d
     * or the smart frame is on. Example: smart frame off and detection 1 gives
     * [(-1,f),(23,t),(14,t)], enabled. Both off disables it.
     */
    private void startAssistFrame(boolean z, int i) {
        this.windowManager.setWindowActive(i, true);
        DeviceEntity deviceEntity = this.presenter.getDeviceEntity();
        // Without a device entity the window stays active but the overlay is left untouched.
        if (deviceEntity == null) {
            LogUtil.d("V1.99.820", "设备实体为空，无法开启辅助帧");
            return;
        }
        LogUtil.d("V1.99.820", "开启辅助帧");
        boolean z2 = deviceEntity.getDetectionStatus() == 1;
        boolean isDualEye = DeviceEntityExtensionKt.isDualEye(deviceEntity);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new IvsInfo(-1, false));
        if (z) {
            arrayList.add(new IvsInfo(3, true));
        }

        arrayList.add(new IvsInfo(23, z2));
        arrayList.add(new IvsInfo(14, z2));
        boolean z3 = z2 || z;
        if (isDualEye) {
            applyAssistFrameDualEye(i, z3, arrayList);
        } else {
            applyAssistFrame(i, z3, arrayList);
        }
    }

    /**
     * Public entry point that applies the smart-frame setting to window i through the same path
     * used after a successful play.
     */
    public void enableAssistFrame(boolean z, int i) {
        startAssistFrame(z, i);
    }

    /**
     * Points a RTSP or HTTP playback camera at a given record file and offset. It then stores the
     * file's index in the window's extras. Other camera types return without changes. When the
     * wrap flag is false the window is stopped and played again; when it is true the camera is
     * only set up.
     */
    public void playRecordFile(int i, WindowInfo windowInfo, int i2, NET_RECORDFILE_INFO net_RECORDFILE_INFO, boolean z, long j) {
        String str = null;
        int i3 = i;
        if (windowInfo != null && windowInfo.getChannelInfo().cameraParam != null) {
            Camera camera = windowInfo.getChannelInfo().cameraParam;
            // A null filename gives a null file id.
            char[] filename = net_RECORDFILE_INFO.filename;
            if (filename != null) {
                str = String.valueOf(filename);
            }
            if (camera instanceof RTSPPBCamera) {
                RTSPPBCameraParam cameraParam = ((RTSPPBCamera) camera).getCameraParam();
                cameraParam.getRtspExtInfo().setFileId(str);
                // The offset is cast to int, so values beyond the int range are truncated.
                cameraParam.setOffsetTime((int) j);
            } else if (camera instanceof HttpPBCamera) {
                HttpPBCameraParam cameraParam2 = ((HttpPBCamera) camera).getCameraParam();
                cameraParam2.getHttpExtInfo().setFileId(str);
                cameraParam2.setOffsetTime((int) j);
            } else {
                return;
            }
            // The changed camera must be written back and the window info refreshed before the
            // restart, or the old file would replay.
            this.windowManager.setWindowCamera(i3, camera);
            this.windowManager.refreshWindowInfo(windowInfo.getPlayInfo());
            // playNextRecordFile reads this index to find the following file.
            this.windowManager.putWindowExtra(i3, "record_current_index", Integer.valueOf(i2));
            if (!z) {
                this.presenter.hideWindow(i3);
                this.presenter.playWindow(i3);
            }
        }
    }

    /**
     * Sends a DEVICE_PLAY_ERROR module event carrying the device id and type under the "deviceID"
     * and "deviceType" keys.
     */
    public void notifyDeviceAction(int i, int i2) {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceID", i);
        bundle.putInt("deviceType", i2);
        PlayHelper.notifyEventWithData(ModuleEvent.DEVICE_PLAY_ERROR, bundle);
    }

    /**
     * Receives media callbacks from the play manager. Time, data and resolution callbacks update
     * the view on the calling thread. Stop and status callbacks go through the outer handler
     * before touching the view.
     */
    public class PlayCallbackListener extends IMediaPlayListener {
        /**
         * Latest stamp seen by onPlayerTimeAndStamp.
         */
        long lastStamp;

        public PlayCallbackListener() {
        }

        /**
         * Forwards playback time and stamp to the view. Sub-window 1 is ignored while sub-window 0
         * is active, so only one lens drives the timeline. In playback mode, a positive stamp is
         * also saved as the cell's current time. The status callback later uses it to resume after
         * a failure.
         */
        @Override
        public void onPlayerTimeAndStamp(int i, int i2, long j, long j2) {
            if (i2 != 1 || !PlayDispatcher2.this.windowManager.isSubWindowActive(i, 0)) {
                ((PlayView) PlayDispatcher2.this.viewRef.get()).onPlayerTimeAndStamp(i, i2, j, j2);
                if (this.lastStamp != j) {
                    this.lastStamp = j;
                }
                if ((PlayDispatcher2.this.presenter.getPlayMode() == PlayHelper.PlayMode.playback) && j > 0) {
                    PlaybackCell playbackCell = (PlaybackCell) PlayDispatcher2.this.windowManager.getWindowExtra(i, "winCell");
                    if (playbackCell != null) {
                        playbackCell.setCurrentTime(j);
                    }
                }
            }
        }

        /**
         * Passes the file's time range straight to the view.
         */
        @Override
        public void onFileTime(int i, long j, long j2) {
            ((PlayView) PlayDispatcher2.this.viewRef.get()).onFileTime(i, j, j2);
        }

        /**
         * Leaves this overload to the base listener's handling.
         */
        @Override
        public void onProgressStatus(final int i, String str) {
            super.onProgressStatus(i, str);
        }

        /**
         * Pushes a new decoded resolution to the fisheye helper and, for devices whose play stream
         * size is 1, to the window manager. It then updates the memory estimate.
         */
        @Override
        public void onResolutionChanged(int i, int i2, int i3) {
            LogHelper.i("player_tag_resolution", "winIndex: " + i + "width: " + i2 + "height " + i3, (Throwable) null);
            if (PlayDispatcher2.this.fishEyeHelper != null) {
                // The helper receives height first, then width.
                PlayDispatcher2.this.fishEyeHelper.setPlayWindowResolution(i3, i2);
            }
            WindowInfo windowInfo = PlayDispatcher2.this.presenter.getWindowInfo(i);
            if (windowInfo != null && windowInfo.getDevice() != null && windowInfo.getDevice().getVideoPlayStreamSize() == 1) {
                LogHelper.i("player_tag_resolution", "width:" + i2 + "height" + i3 + "--PlayStreamSize:" + windowInfo.getDevice().getVideoPlayStreamSize(), (Throwable) null);
                PlayDispatcher2.this.windowManager.setWindowResolution(i, i2, i3);
            }
            updateMemoryUsage(i, i2, i3);
        }

        /**
         * Forwards the play time to the view and advances the sub-window's record timer with the
         * same value.
         */
        @Override
        public void onPlayTime(int i, int i2, long j) {
            ((PlayView) PlayDispatcher2.this.viewRef.get()).onPlayTime(i, i2, j);
            LogHelper.i(TAG, "player_tag winIndex:" + i + " subWindIndex" + i2 + ",time" + j, (Throwable) null);
            BaseCustomView windowView = PlayDispatcher2.this.presenter.getWindowView(i, i2);
            if (windowView != null) {
                windowView.onRecordTick(j);
            }
        }

        /**
         * Adds received byte counts to the cell view's speed figure when the cell view exists.
         */
        @Override
        public void onReceiveData(int i, int i2) {
            super.onReceiveData(i, i2);
            if (PlayDispatcher2.this.presenter.getCellView(i) != null) {
                PlayDispatcher2.this.presenter.getCellView(i).addSpeedBytes(i2);
            }
        }

        /**
         * Bitrate reports are ignored.
         */
        @Override
        public void onShowBitrate(int i, float f) {
        }

        /**
         * The fifth argument is passed to the view as the window's page index.
         */
        @Override
        public void onStreamTypeChange(int i, int i2, int i3, int i4, int i5) {
            super.onStreamTypeChange(i, i2, i3, i4, i5);
            ((PlayView) PlayDispatcher2.this.viewRef.get()).setWindowPageIndex(i, i5);
        }

        /**
         * Posts a window-size update for the stopped window. The view captured at callback time is
         * used, and only if it was active then.
         */
        @Override
        public void onPlayStopped(int i, int i2) {
            super.onPlayStopped(i, i2);
            final PlayView playView = (PlayView) PlayDispatcher2.this.viewRef.get();
            if (playView != null && playView.isViewActive()) {
                final int i3 = i2;
                final int i4 = i;
                PlayDispatcher2.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playView.updateWindowSize(i4, i3);
                    }
                });
            }
        }

        /**
         * Watches progress text from the player for the MTS URL start marker.
         */
        @Override
        public void onProgressStatus(int i, int i2, String str) {
            super.onProgressStatus(i, i2, str);
            if (PlayDispatcher2.this.presenter != null) {
                BaseCustomView windowView = PlayDispatcher2.this.presenter.getWindowView(i, i2);
                // the MTS url request has started, show the stream mode text
                if (!TextUtils.isEmpty(str) && str.contains("LCOpenSDKGetMtsUrlBegin") && windowView != null) {
                    windowView.updateStreamModeText(true);
                }
            }
        }

        /**
         * Per-sub-window form of the data callback: bytes are added to that sub-window view's
         * speed figure.
         */
        @Override
        public void onReceiveData(int i, int i2, int i3) {
            super.onReceiveData(i, i2, i3);
            if (PlayDispatcher2.this.presenter.getWindowView(i, i2) != null) {
                PlayDispatcher2.this.presenter.getWindowView(i, i2).addSpeedBytes(i3);
            }
        }

        /**
         * Stream log lines go only to the base listener.
         */
        @Override
        public void onStreamLogInfo(int i, String str) {
            super.onStreamLogInfo(i, str);
        }

        /**
         * Logs the raw status at once, then does all handling on the handler thread. The view and
         * page are checked again there, because the view may have closed since the callback
         * arrived.
         */
        @Override
        public void onPlayStatusCallback(final int i, final int i2, final PlayStatusType playStatusType, final int i3) {
            LogUtil.i("loginopt", "PlayDispatcher.onPlayeStatusCallback, winIndex:" + i + ",playStatusType:" + playStatusType + ", playStatusType:" + i3 + "--mView.get():" + String.valueOf((Object) PlayDispatcher2.this.viewRef.get()) + "--" + (PlayDispatcher2.this.viewRef.get() != null && ((PlayView) PlayDispatcher2.this.viewRef.get()).isViewActive()) + "--mPresenter.isInCurPage(winIndex):" + PlayDispatcher2.this.presenter.isWindowOnPage(i));
            PlayDispatcher2.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PlayDispatcher2.this.viewRef.get() != null && ((PlayView) PlayDispatcher2.this.viewRef.get()).isViewActive() && PlayDispatcher2.this.presenter.isWindowOnPage(i)) {
                        PlayStatusType statusType = playStatusType;
                        // Unknown, failed and aborted statuses first warn when there is no
                        // network. Playback windows also move their begin time to the last stamp
                        // seen.
                        if (statusType == PlayStatusType.eStatusUnknown || statusType == PlayStatusType.ePlayFailed || statusType == PlayStatusType.eNetworkAbort) {
                            if (!NetWorkUtility.checkNetworkInfo(((PlayView) PlayDispatcher2.this.viewRef.get()).getContextInfo())) {
                                Toast.makeText(((PlayView) PlayDispatcher2.this.viewRef.get()).getContextInfo(), ((PlayView) PlayDispatcher2.this.viewRef.get()).getContextInfo().getString(StringRes2.network_unavailable), 1).show();
                            }
                            WindowInfo windowInfo = PlayHelper.toWindowInfo(PlayDispatcher2.this.windowManager.getWindowChannelInfo(i));
                            // With no window info the whole callback ends here, so no retry or
                            // result message follows.
                            if (windowInfo == null) {
                                return;
                            }
                            if ((PlayDispatcher2.this.presenter instanceof PlayBasePresenter) && ((PlayBasePresenter) PlayDispatcher2.this.presenter).getPlayMode(i) == PlayHelper.PlayMode.playback) {
                                PlaybackCell playbackCell = (PlaybackCell) PlayDispatcher2.this.windowManager.getWindowExtra(i, "winCell");
                                if (playbackCell != null && playbackCell.getCurrentTime() > 0) {
                                    // The saved stamp is in seconds. It is multiplied by 1000 for
                                    // Date, shifted to the presenter's device time zone, and
                                    // divided back down to seconds before being applied to the
                                    // window.
                                    long beginTime = TimeUtils.localToDevice(new Date(playbackCell.getCurrentTime() * 1000L), ((PlayBasePresenter) PlayDispatcher2.this.presenter).getTimeZone()).getTime() / 1000L;
                                    ((PlayBasePresenter) PlayDispatcher2.this.presenter).applyBeginTimeToWindow(windowInfo, i, beginTime);
                                }
                            }
                        }
                        WindowChannelInfo channelInfo = PlayDispatcher2.this.windowManager.getWindowChannelInfo(i);
                        WindowInfo windowInfo2 = PlayHelper.toWindowInfo(channelInfo);
                        if (windowInfo2 != null) {
                            Boolean[] statusFlags = resolveStatusFlags(statusType);
                            // Retry only when the status is retryable, the channel has retries
                            // left and the network is up. Example: with retryTimes 2, two failures
                            // each trigger a replay. The third failure goes on to the normal
                            // result handling.
                            if (statusFlags[0].booleanValue() && channelInfo.getRetryTimes() > 0 && NetWorkUtility.checkNetworkInfo(((PlayView) PlayDispatcher2.this.viewRef.get()).getContextInfo())) {
                                LogUtil.d("loginopt", "windowChannelInfo:" + channelInfo + "--PLAY_RETRY_PLAY_AVAILABLE: retry times:" + channelInfo.getRetryTimes() + i + "====" + i2);
                                setRetryIgnoreLoading(i, i2, true);
                                PlayDispatcher2.this.presenter.hideWindow(i);
                                // The retry count is lowered before playWindow, so a new failure
                                // from the restarted stream sees the smaller count.
                                channelInfo.setRetryTimes(channelInfo.getRetryTimes() - 1);
                                PlayDispatcher2.this.presenter.playWindow(i);
                                ((PlayView) PlayDispatcher2.this.viewRef.get()).updateWindowTitle(i, 1102);
                                return;
                            } else if (statusType != PlayStatusType.eStreamStartRequest) {
                                // Loading is shown normally again once a final status arrives.
                                setRetryIgnoreLoading(i, i2, false);
                                PlayStatusType adjustedStatus = adjustPlayStatus(windowInfo2, statusType, i3);
                                LogUtil.i("loginopt", "PlayDispatcher.onPlayeStatusCallback, type:" + adjustedStatus + ", code:" + i3);
                                // Anything that is not an end, over, failure, bad file or timeout
                                // status lands here; only eStreamPlayed does extra work.
                                if (adjustedStatus != PlayStatusType.ePlayEnd && adjustedStatus != PlayStatusType.ePlayOver && adjustedStatus != PlayStatusType.ePlayFailed && adjustedStatus != PlayStatusType.eBadFile && adjustedStatus != PlayStatusType.eStatusTimeOut) {
                                    if (adjustedStatus == PlayStatusType.eStreamPlayed) {
                                        BaseCustomView windowView = PlayDispatcher2.this.presenter.getWindowView(i, i2);
                                        if (windowView != null) {
                                            boolean streamModeOn = PlayDispatcher2.this.windowManager.isStreamModeOn(i, i2);
                                            windowView.setStreamModeVisible(true);
                                            windowView.updateStreamModeText(streamModeOn);
                                        }
                                        int code = i3;
                                        // A played status with a code from 8000 to 9000 inclusive
                                        // is a prepare-sleep notice, not a success. For example,
                                        // 8030 sends a countdown of 30 to the view as event 1010.
                                        if (code < 8000 || code > 9000) {
                                            // File-camera windows are refreshed before being
                                            // marked as playing.
                                            if (WindowInfo.CameraType.file.equals(windowInfo2.getCameraType())) {
                                                PlayDispatcher2.this.presenter.refreshWindow(i);
                                            }
                                            PlayDispatcher2.this.windowManager.setPlaySuccess(i, true);
                                            PlayDispatcher2.this.windowManager.setWinState(PlayHelper.WinState.PLAYING, i);
                                            PlayDispatcher2.this.windowManager.setWindowActive(i, true);
                                            boolean smartFrameOpen = (PlayDispatcher2.this.presenter instanceof PreviewPresenter) && ((PreviewPresenter) PlayDispatcher2.this.presenter).isSmartFrameOpen();
                                            // The smart-frame choice is only available from a
                                            // PreviewPresenter; other presenters pass false.
                                            startAssistFrame(smartFrameOpen, i);
                                            // Audio is switched off each time a stream starts
                                            // playing.
                                            PlayDispatcher2.this.presenter.setWindowAudio(i, false);
                                            if (PlayDispatcher2.this.presenter.getWindowView(i, i2) != null) {
                                                final BaseCustomView windowView2 = PlayDispatcher2.this.presenter.getWindowView(i, i2);
                                                windowView2.startRecordTimer();
                                                windowView2.stopLoading();
                                                windowView2.setBackgroundHighlight(true);
                                                // The cover is hidden 500 ms later on the view's own
                                                // queue, after the loading indicator has already
                                                // stopped.
                                                windowView2.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        windowView2.hideCover();
                                                    }
                                                }, 500);
                                            }
                                            logWaitingState(i, windowInfo2);
                                        } else {
                                            int countdownTime = code - 8000;
                                            LogUtil.i("V1.99.000", "4G device prepare sleep! prepareSleepCountdownTime: " + countdownTime);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("prepareSleepCountdownTime", countdownTime);
                                            ((PlayView) PlayDispatcher2.this.viewRef.get()).onWindowEvent(i, i2, 1010, bundle);
                                        }
                                    }
                                } else {
                                    // End of file: the next record file is tried only when the
                                    // device cannot play back by filename. Otherwise, or once the
                                    // list wraps, the window stops, goes to REPLAY, is marked
                                    // inactive and shows cell state 1002.
                                    if (adjustedStatus == PlayStatusType.ePlayEnd || adjustedStatus == PlayStatusType.ePlayOver) {
                                        if (!hasPlaybackByFilenameAbility(windowInfo2) && playNextRecordFile(i)) {
                                            return;
                                        }
                                        PlayDispatcher2.this.presenter.hideWindow(i);
                                        PlayDispatcher2.this.windowManager.setWinState(PlayHelper.WinState.REPLAY, i);
                                        PlayDispatcher2.this.windowManager.setWindowActive(i, false);
                                        ((PlayView) PlayDispatcher2.this.viewRef.get()).updateSplitCell(i, i2, 1002);
                                        return;
                                    }
                                    // Only outright failures stop the window; bad-file and timeout
                                    // statuses leave it as it is.
                                    if (adjustedStatus == PlayStatusType.ePlayFailed) {
                                        PlayDispatcher2.this.presenter.hideWindow(i);
                                    }
                                    // A cloud-offline window keeps its state rather than moving to
                                    // REFRESH.
                                    if (!PlayHelper.isCloudOffline(windowInfo2)) {
                                        PlayDispatcher2.this.windowManager.setWinState(PlayHelper.WinState.REFRESH, i);
                                    }
                                    if (PlayDispatcher2.this.presenter.getWindowView(i, i2) != null) {
                                        PlayDispatcher2.this.presenter.getWindowView(i, i2).resetRecordTimer();
                                    }
                                    logWaitingState(i, windowInfo2);
                                }
                                // Every path that did not return above gets its on-screen message
                                // here, using the adjusted status.
                                dispatchPlayResult(i, i2, windowInfo2, adjustedStatus, i3);
                            } else {
                                // Handles a new stream request: stores the current network state
                                // and gets the sub-window view ready for loading.
                                PlayDispatcher2.this.networkState = NetWorkUtility.getNetworkState(((PlayView) PlayDispatcher2.this.viewRef.get()).getContextInfo());
                                BaseCustomView windowView3 = PlayDispatcher2.this.presenter.getWindowView(i, i2);
                                LogUtil.d("loginopt", "windowInfo:" + windowInfo2 + "--customView:" + windowView3);
                                if (windowView3 != null) {
                                    windowView3.setStreamModeVisible(false);
                                    windowView3.updateStreamModeText(false);
                                    if (windowInfo2.getDevice() != null && windowInfo2.getDevice().getCloudDevice() != null) {
                                        DeviceEntity cloudDevice = windowInfo2.getDevice().getCloudDevice();
                                        // Device type 12 is gated on its VTO service value; other
                                        // devices are gated on the channel's video service.
                                        // Service 4 shows title 1100, and channel service 3 shows
                                        // 1103. Both stop the window.
                                        if (cloudDevice.getDeviceType() == 12) {
                                            if (cloudDevice.getVtoService() == 4) {
                                                PlayDispatcher2.this.presenter.hideWindow(i);
                                                ((PlayView) PlayDispatcher2.this.viewRef.get()).updateWindowTitle(i, 1100);
                                                return;
                                            }
                                        } else if (windowInfo2.getChannel() != null) {
                                            ChannelEntity channelEntity = windowInfo2.getChannel().getChannelEntity();
                                            if (channelEntity != null) {
                                                if (channelEntity.getVideoService() == 4) {
                                                    PlayDispatcher2.this.presenter.hideWindow(i);
                                                    ((PlayView) PlayDispatcher2.this.viewRef.get()).updateWindowTitle(i, 1100);
                                                    return;
                                                } else if (channelEntity.getVideoService() == 3) {
                                                    PlayDispatcher2.this.presenter.hideWindow(i);
                                                    ((PlayView) PlayDispatcher2.this.viewRef.get()).updateWindowTitle(i, 1103);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    LogUtil.d("34944", "windowInfo video flow:" + PlayDispatcher2.this.windowManager.getVideoFlow());
                                    // No video flow left (zero or less) stops the window and shows
                                    // title 1101 instead of loading.
                                    if (PlayDispatcher2.this.windowManager.getVideoFlow() <= 0.0f) {
                                        PlayDispatcher2.this.presenter.hideWindow(i);
                                        ((PlayView) PlayDispatcher2.this.viewRef.get()).updateWindowTitle(i, 1101);
                                        return;
                                    }
                                    boolean isCloudOffline = PlayHelper.isCloudOffline(windowInfo2);
                                    PlayDispatcher2.this.presenter.setWindowAudio(i, false);
                                    String str = "";
                                    // In the preview fragment, a cover image saved earlier is
                                    // shown behind the loading indicator if its file exists.
                                    // Cloud-offline windows show the fallback error with that
                                    // cover instead.
                                    if (PlayDispatcher2.this.viewRef.get() instanceof PreviewFragment) {
                                        String port = windowInfo2.getDevice() != null ? windowInfo2.getDevice().getPort() : str;
                                        String coverPath = PlayHelper.getCoverPath(windowInfo2.getDeviceIp(), windowInfo2.getChannelNum(), Integer.parseInt(windowInfo2.getChannelId()) >= 1000000, PlayHelper.getCoverTag(windowInfo2.getDevice()), port);
                                        if (FileUtils.isExistFile(coverPath)) {
                                            str = coverPath;
                                        }
                                        if (isCloudOffline) {
                                            windowView3.showFallbackError(isCloudOffline, str);
                                        } else {
                                            windowView3.showCover(str);
                                            windowView3.startLoading();
                                        }
                                    } else {
                                        // Outside the preview fragment, str is still empty here,
                                        // so the fallback view gets no cover path.
                                        windowView3.startLoading();
                                        windowView3.showFallbackError(isCloudOffline, str);
                                    }
                                    // The background is highlighted only when a cover path was
                                    // found.
                                    windowView3.setBackgroundHighlight(!TextUtils.isEmpty(str));
                                    // The window is marked PLAYING as soon as the request starts,
                                    // before any stream data arrives.
                                    PlayDispatcher2.this.windowManager.setWinState(PlayHelper.WinState.PLAYING, i);
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Raw frame data is left to the base listener.
         */
        @Override
        public void onReceiveData(int i, byte[] bArr, int i2) {
            super.onReceiveData(i, bArr, i2);
        }
    }
}
