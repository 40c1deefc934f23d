/*
 * Connects a play presenter to device SDK messages and to image-config requests. The constructor
 * registers this object as the static INetSDK message callback, and release clears it. invoke
 * turns play results for windows on the current page into talk stops or window error bundles on a
 * PreviewPresenter. Image adjustment works in three steps through ConfigManager:
 * requestImageConfig stores the adjust mode and fetches config 1302. onGetNewDevConfigResult edits
 * mirror, flip or rotation by that mode and writes it back. OnSetNewDevConfigResult closes the
 * progress dialog. imageAdjustMode is the only state shared between the request and the fetch
 * result.
 */
package com.mm.android.playmodule.dipatcher;

import android.os.Bundle;

import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.company.NetSDK.CB_fMessageCallBack;
import com.company.NetSDK.DEV_PLAY_RESULT;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_VIDEOIN_IMAGE_INFO;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mm.commonconfig.ConfigManager;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter;
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter;

import java.lang.ref.WeakReference;

import app.data.store.DataStore2;
import app.playback.ui.PlayView;
import res.StringRes2;

public class NetSdkDispatcher<T extends PlayView, F extends DataStore2> extends BasePresenter2<T, F> implements CB_fMessageCallBack, ConfigManager.ConfigCallback {
    /**
     * Set by requestImageConfig and read when the fetched config comes back: 9 toggles mirror, 10
     * toggles flip, 12 and 13 rotate, 14 toggles both, 15 resets all three, and any other value
     * writes the config back unchanged.
     */
    private int imageAdjustMode;

    public NetSdkDispatcher(WeakReference<T> weakReference, F f, PlayViewManager playViewManager, PlayWindowController playWindowController, BasePlayPresenter basePlayPresenter) {
        super(weakReference, f, playViewManager, playWindowController, basePlayPresenter);
        // The registration is static, so device messages reach this instance from construction
        // until release passes null.
        INetSDK.SetDVRMessCallBack(this);
    }

    @Override
    public void OnQueryNewSystemInfoResult(int i, int i2, Object obj) {
    }

    @Override // com.mm.android.care.common.mm.commonconfig.ConfigManager.ConfigCallback
    public void OnSetNewDevConfigResult(int i) {
        this.viewRef.get().hideProgressDialog();
        // Only the code -2147483623 shows a toast, for example "i = -2147483623" shows its error
        // tip, while 0 and every other code just close the dialog.
        if (i == 0 || i != -2147483623) {
            return;
        }
        this.viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip(this.viewRef.get().getContextInfo(), i, ""), 0);
    }

    @Override // com.mm.android.playmodule.base.BasePresenter2
    public void release() {
        super.release();
        // Unregisters after the base release so no more device messages are routed to this
        // released presenter.
        INetSDK.SetDVRMessCallBack(null);
    }

    /**
     * i is the window index and i2 the adjust mode, which is kept for the asynchronous fetch
     * result.
     */
    public void requestImageConfig(int i, int i2) {
        this.imageAdjustMode = i2;
        this.viewRef.get().showProgressDialog(StringRes2.loading, false);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(i));
        Device device = PlayHelper.getDevice(windowInfo);
        NET_VIDEOIN_IMAGE_INFO net_videoin_image_info = new NET_VIDEOIN_IMAGE_INFO();
        // The callback is set on the shared ConfigManager right before each async call, so the
        // result comes back to this dispatcher.
        ConfigManager.instance().setCallback(this);
        // Asks for config 1302 of the window's channel into an empty image-info object; the filled
        // object arrives in onGetNewDevConfigResult.
        ConfigManager.instance().getNewDevConfigAsync3(this.viewRef.get().getContextInfo(), device, windowInfo.getChannelIndex(), 1302, net_videoin_image_info);
    }

    /**
     * Returns true only when a talk session is stopped for message 12291 or 12299; every other
     * path, including shown window errors, returns false.
     */
    @Override // com.company.NetSDK.CB_fMessageCallBack
    public boolean invoke(int i, long j, Object obj, String str, int i2) {
        PlayViewManager playViewManager;
        if (!(obj instanceof DEV_PLAY_RESULT)) {
            return false;
        }
        DEV_PLAY_RESULT dev_play_result = (DEV_PLAY_RESULT) obj;
        long j2 = dev_play_result.lPlayHandle;
        // The play handle in the result is mapped back to a window; with no manager or no match
        // the index stays -1 and the message is ignored.
        if (this.playManager != null) {
            playViewManager = this.playManager;
        } else {
            playViewManager = null;
        }
        int findWindowByHandle = playViewManager != null ? playViewManager.findWindowByHandle(j2) : -1;
        // Messages for windows that are not on the current page are dropped before anything is
        // logged.
        if (findWindowByHandle != -1 && this.presenter.isInCurrentPage(findWindowByHandle)) {
            LogHelper.e("dmssopt", "NetSDKDispatcher.invoke, command:" + i + ", result code:" + dev_play_result.dwResultCode, null);
            // 12296 is ignored explicitly; only 12295, 12291 and 12299 are acted on.
            if (i == 12296) {
                return false;
            }
            if (i != 12295 && i != 12291 && i != 12299) {
                return false;
            }
            BasePlayPresenter basePlayPresenter = (BasePlayPresenter) this.presenter;
            // Only a PreviewPresenter handles these messages; other presenters get false.
            if (basePlayPresenter instanceof PreviewPresenter) {
                PreviewPresenter previewPresenter = (PreviewPresenter) basePlayPresenter;
                if (i == 12291) {
                    previewPresenter.stopTalk();
                    return true;
                }
                if (i == 12299) {
                    previewPresenter.stopTalk();
                    this.viewRef.get().showToastInfo(StringRes2.talkInterrupted, 0);
                    return true;
                } else if (i != 12295) {
                    return false;
                } else {
                    WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(findWindowByHandle));
                    // Window error bundles are built only for cameras that are neither RTSP nor
                    // HTTP; a missing device or channel also ends with false.
                    if (windowInfo != null && !(windowInfo.getChannelInfo().getCameraParam() instanceof RTSPRTCamera) && !(windowInfo.getChannelInfo().getCameraParam() instanceof HttpRTCamera)) {
                        Bundle bundle = new Bundle();
                        Device device = PlayHelper.getDevice(windowInfo);
                        if (device == null) {
                            return false;
                        }
                        Channel channel = PlayHelper.getChannel(windowInfo);
                        if (channel == null) {
                            return false;
                        }
                        // The label joins device and channel names, for example "Door-Cam1".
                        bundle.putString("deviceInfo", device.getDeviceName() + "-" + channel.getName());
                        // Result codes map to window events: 1 to -2147483269, 16 to 1008, 1001 to
                        // 1009, 20 to nothing, and any other code to 1007.
                        int i3 = dev_play_result.dwResultCode;
                        if (i3 == 1) {
                            this.viewRef.get().onWindowBundle(findWindowByHandle, -2147483269, bundle);
                            return false;
                        } else if (i3 == 20) {
                            return false;
                        } else {
                            if (i3 == 16) {
                                this.viewRef.get().onWindowBundle(findWindowByHandle, 1008, bundle);
                                return false;
                            } else if (i3 == 1001) {
                                this.viewRef.get().onWindowBundle(findWindowByHandle, 1009, bundle);
                                return false;
                            } else {
                                this.viewRef.get().onWindowBundle(findWindowByHandle, 1007, bundle);
                                return false;
                            }
                        }
                    }
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * i is the result code, i2 the channel index used again for the write, and obj the fetched
     * config.
     */
    @Override // com.mm.android.care.common.mm.commonconfig.ConfigManager.ConfigCallback
    public void onGetNewDevConfigResult(int i, int i2, Object obj) {
        NET_VIDEOIN_IMAGE_INFO net_videoin_image_info;
        // A nonzero code ends the flow here: the dialog closes and the error tip is shown.
        if (i != 0) {
            this.viewRef.get().hideProgressDialog();
            this.viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip(this.viewRef.get().getContextInfo(), i, ""), 0);
        } else if (obj instanceof NET_VIDEOIN_IMAGE_INFO) {
            // z starts true and becomes false when the current flag is set, so each toggle inverts
            // the flag: bMirror true becomes false.
            boolean z = true;
            NET_VIDEOIN_IMAGE_INFO net_videoin_image_info2 = (NET_VIDEOIN_IMAGE_INFO) obj;
            switch (this.imageAdjustMode) {
                case 9:
                    if (net_videoin_image_info2.bMirror) {
                        z = false;
                    }
                    net_videoin_image_info2.bMirror = z;
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
                case 10:
                    if (net_videoin_image_info2.bFlip) {
                        z = false;
                    }
                    net_videoin_image_info2.bFlip = z;
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
                case 11:
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
                case 12:
                    // Mode 12 turns 0 into 1 and any other value into 0; mode 13 turns 0 into 2
                    // and any other value into 0. Example: nRotate90 = 1 with mode 13 gives 0, and
                    // a second mode 13 gives 2.
                    int i3 = net_videoin_image_info2.nRotate90;
                    if (2 != i3) {
                        if (i3 == 0) {
                            net_videoin_image_info2.nRotate90 = 1;
                        } else {
                            net_videoin_image_info2.nRotate90 = 0;
                        }
                    } else {
                        net_videoin_image_info2.nRotate90 = 0;
                    }
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
                case 13:
                    int i4 = net_videoin_image_info2.nRotate90;
                    if (1 != i4) {
                        if (i4 == 0) {
                            net_videoin_image_info2.nRotate90 = 2;
                        } else {
                            net_videoin_image_info2.nRotate90 = 0;
                        }
                    } else {
                        net_videoin_image_info2.nRotate90 = 0;
                    }
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
                case 14:
                    net_videoin_image_info2.bMirror = !net_videoin_image_info2.bMirror;
                    net_videoin_image_info2.bFlip = !net_videoin_image_info2.bFlip;
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
                case 15:
                    net_videoin_image_info2.bMirror = false;
                    net_videoin_image_info2.bFlip = false;
                    net_videoin_image_info2.nRotate90 = 0;
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
                default:
                    net_videoin_image_info = net_videoin_image_info2;
                    break;
            }
            PlayViewManager playViewManager = this.playManager;
            // The device comes from the window selected now, and the channel index is the i2 value
            // returned with the result.
            Device device = PlayHelper.getDevice(PlayHelper.toWindowInfo(playViewManager.getWindowChannelInfo(playViewManager.getSelectedWindowIndex())));
            // The callback is set again so the write result reaches OnSetNewDevConfigResult, which
            // closes the progress dialog still shown.
            ConfigManager.instance().setCallback(this);
            ConfigManager.instance().setNewDevConfigAsync3(device, i2, 1302, net_videoin_image_info);
        } else {
            // A success code with an object of another type counts as a failed read.
            this.viewRef.get().hideProgressDialog();
            this.viewRef.get().showToastInfo(StringRes2.getConfigFailed, 0);
        }
    }
}
