/*
 * Bridges NetSDK callbacks and device-config requests to the play screen's presenter and view. The
 * constructor registers the instance as the global NetSDK message callback, and release
 * unregisters it. invoke maps each play result to a window, first through the play manager and
 * then through PrePlayDispatcher, and handles only the window's own presenter. Image adjustment is
 * a three-step cycle: beginImageAdjust stores the operation and requests the image config,
 * onGetNewDevConfigResult edits it, and the new config is then written back. Results are posted to
 * the view through a Handler that is created on the constructing thread.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.company.NetSDK.CB_fMessageCallBack;
import com.company.NetSDK.DEV_PLAY_RESULT;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_VIDEOIN_IMAGE_INFO;
import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.presenter.DoorPreviewPresenter;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import res.StringRes2;
import play.ui.PlayBaseView;

import java.lang.ref.WeakReference;

public class NetSDKDispatcher<T extends PlayBaseView, F extends PlayModelApi> extends PlayComponents<T, F> implements CB_fMessageCallBack, ConfigManager.ConfigCallback
{
    /**
     * Operation code saved by beginImageAdjust and read later in onGetNewDevConfigResult, so one
     * adjustment must finish before the next one starts.
     */
    private int imageOperation;
    private Handler handler;

    public NetSDKDispatcher(WeakReference<T> viewRef, F model, DMSSPlayManager playManager, PlayWindowController pwc, BasePresenter3 presenter)
    {
        super(viewRef, model, playManager, pwc, presenter);
        INetSDK.SetDVRMessCallBack(this);
        ProviderManager.getEventCollectionProvider().dfxLogEvent("NetSDKDispatcher");
        // The no-argument Handler binds to the constructing thread's Looper, so posted view
        // updates run on that thread; the constructor needs a thread that has a Looper.
        handler = new Handler();
    }

    /**
     * Synchronously fetches a config into a char buffer of length temp, waiting up to 10000 ms,
     * then parses it into obj; returns false if the fetch fails, otherwise returns the parse
     * result. The error code written into nError is not read.
     */
    public static boolean getAndParseDevConfig(String cmd, Object obj, long netsdkHandle, int channel, int temp)
    {
        Integer nError = new Integer(0);
        char[] dateBuffer = new char[temp];
        if (INetSDK.GetNewDevConfig(netsdkHandle, cmd, channel, dateBuffer, dateBuffer.length, nError, 10000))
        {
            return INetSDK.ParseData(cmd, dateBuffer, obj, null);
        }

        return false;
    }

    /**
     * Packs obj into a zeroed buffer of length temp and sends it with a 5000 ms timeout; if
     * packing fails, nothing is sent and false is returned.
     */
    public static boolean packAndSetDevConfig(String cmd, Object obj, long netsdkHandle, int channel, int temp)
    {
        boolean bRet = false;
        Integer nError = new Integer(0);
        Integer nCheckerror = new Integer(0);
        char[] dateBuffer = new char[temp];
        for (int i = 0; i < dateBuffer.length; i++)
        {
            dateBuffer[i] = 0;
        }
        bRet = INetSDK.PacketData(cmd, obj, dateBuffer, dateBuffer.length);
        if (bRet)
        {
            return INetSDK.SetNewDevConfig(netsdkHandle, cmd, channel, dateBuffer, dateBuffer.length, nError, nCheckerror, 5000);
        }
        return false;
    }

    @Override
    public void OnQueryNewSystemInfoResult(int i, int i1, Object o)
    {
    }

    @Override
    public void OnSetNewDevConfigResult(int i)
    {
        // The dialog is always hidden first, so it closes on success too; code 0 produces no
        // toast.
        viewRef.get().hideProgressDialog();

        if (i != 0)
        {
            // This one result code gets the provider's error text; every other nonzero code shows
            // the generic failure message.
            if (i == -2147483623)
            {
                viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), i, ""), Toast.LENGTH_SHORT);
            }
            else
            {
                viewRef.get().showToastInfo(StringRes2.set_config_failed, Toast.LENGTH_SHORT);
            }
        }

    }

    @Override
    public void release()
    {
        super.release();
        // Unregisters after the parent release so the SDK stops calling into this released
        // instance.
        INetSDK.SetDVRMessCallBack(null);
    }

    @Override
    public boolean invoke(final int command, long sender, final Object data, String ip, int port)
    {
        // A door-preview presenter only reacts to these two commands, by stopping talk; every
        // other command is left unhandled for it.
        if (presenter instanceof DoorPreviewPresenter)
        {
            if (command == 12291 || command == 12299)
            {
                ((DoorPreviewPresenter) presenter).stopTalk();
                return true;
            }

            return false;
        }

        if (!(data instanceof DEV_PLAY_RESULT))
        {
            return false;
        }

        final DEV_PLAY_RESULT result = (DEV_PLAY_RESULT) data;
        final long lPlayHandle = result.lPlayHandle;

        // A handle the play manager does not know yields -1, and the lookup then falls back to
        // pre-play, which covers streams started before this screen owned them.
        int windowIndex = playManager != null ? playManager.getWindowIndex(lPlayHandle) : -1;

        if (windowIndex == -1)
        {
            windowIndex = PrePlayDispatcher.getInstance().notifyPlayResult(command, lPlayHandle, data);
        }

        LogHelper.e("dmssopt", "NetSDKDispatcher.invoke, command:" + command + ", windex= " + windowIndex + ",result code:" + result.dwResultCode, null);

        // Results for windows this presenter does not own are left unhandled, so another
        // dispatcher can take them.
        if (windowIndex == -1 || presenter == null || !presenter.containsWindow(windowIndex))
        {
            return false;
        }

        if (command == 12296)
        {
            if (presenter instanceof PlaybackPresenter2)
            {
                final PlaybackPresenter2 presenter = (PlaybackPresenter2) this.presenter;

                final int index = windowIndex;
                // The view callback is posted to the Handler's thread, while dispatchWindowChange
                // below runs right away on the calling thread.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (result.dwResultCode == 1)
                        {
                            // Result code 1 passes a fixed stream error with no text; any other
                            // code passes -1 together with the playback-failed string.
                            viewRef.get().onStreamError(index, -2147483269, "");
                        }
                        else
                        {
                            viewRef.get().onStreamError(index, -1, viewRef.get().getContextInfo().getString(StringRes2.playback_failed));
                        }
                    }
                });

                presenter.dispatchWindowChange(windowIndex);

                return true;
            }
            return false;
        }

        if (command == 12295 || command == 12291 || command == 12299)
        {
            if (!(presenter instanceof PlayPresenter2))
            {
                return false;
            }

            PlayPresenter3 presenter;
            presenter = (PlayPresenter2) this.presenter;

            final int index = windowIndex;

            // Both talk commands stop talk; only the second one also tells the user with a toast.
            if (command == 12291)
            {
                presenter.stopTalk();
                return true;
            }
            else if (command == 12299)
            {
                presenter.stopTalk();
                viewRef.get().showToastInfo(StringRes2.talk_stopped, Toast.LENGTH_SHORT);
                return true;
            }

            if (command == 12295)
            {
                WindowInfo info = this.playManager != null ? PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowIndex)) : null;
                if (info == null)
                {
                    LogHelper.e("dmssopt", "wininfo==null", null);
                    return false;
                }

                // RTSP and HTTP cameras are not handled here, so their play results are ignored.
                if (info.getPlayerWindowInfo().getCamera() instanceof RTSPRTCamera || info.getPlayerWindowInfo().getCamera() instanceof HttpRTCamera)
                {
                    return false;
                }

                final Bundle bundle = new Bundle();
                Device device = PlayHelper.getWindowDevice(info);
                Channel channel = PlayHelper.getWindowChannel(info);
                if (device != null && channel != null)
                {
                    // Labels the notice as "deviceName-channelName" only when both are known;
                    // otherwise the bundle stays empty.
                    bundle.putString("deviceInfo", device.getDeviceName() + "-" + channel.getName());
                }

                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Maps the SDK result to a view code: 1 maps to a fixed error, 16 to 1008,
                        // 1001 to 1009, and 20 to no callback; any other value maps to 1007.
                        if (result.dwResultCode == 1)
                        {
                            viewRef.get().onPlayParams(index, -2147483269, bundle);
                        }
                        else if (result.dwResultCode == 20)
                        {

                        }
                        else if (result.dwResultCode == 16)
                        {
                            viewRef.get().onPlayParams(index, 1008, bundle);
                        }
                        else if (result.dwResultCode == 1001)
                        {
                            viewRef.get().onPlayParams(index, 1009, bundle);
                        }
                        else
                        {
                            viewRef.get().onPlayParams(index, 1007, bundle);
                        }
                    }
                });
            }
        }

        // This branch also ends here after posting, so the command is reported as not handled.
        return false;
    }

    public void beginImageAdjust(int index, int operation)
    {

        // Saved for the config callback, which applies the edit after the current values arrive.
        imageOperation = operation;

        viewRef.get().showProgressDialog(StringRes2.loading, false);

        WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        Device device = PlayHelper.getWindowDevice(info);

        NET_VIDEOIN_IMAGE_INFO pkg = new NET_VIDEOIN_IMAGE_INFO();

        // Setting the callback before the async get makes sure its result reaches
        // onGetNewDevConfigResult on this instance.
        ConfigManager.instance().setCallback(this);
        ConfigManager.instance().getNewDevConfigAsync3(viewRef.get().getContextInfo(), device, info.getChannelNum(), 1302, pkg);
    }

    @Override
    public void onGetNewDevConfigResult(int code, int channel, Object data)
    {
        // On failure the dialog opened in beginImageAdjust is closed here, because no write-back
        // follows.
        if (code != 0)
        {
            viewRef.get().hideProgressDialog();
            viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), code, ""), Toast.LENGTH_SHORT);
            return;
        }

        if (!(data instanceof NET_VIDEOIN_IMAGE_INFO))
        {
            viewRef.get().hideProgressDialog();
            viewRef.get().showToastInfo(StringRes2.get_config_failed, Toast.LENGTH_SHORT);
            return;
        }

        NET_VIDEOIN_IMAGE_INFO pkg = (NET_VIDEOIN_IMAGE_INFO) data;

        // Edits the fetched values in place. 9 toggles mirror, 10 toggles flip, and 14 toggles
        // both; 15 clears mirror, flip and rotation.
        switch (imageOperation)
        {
            case 9:
                pkg.bMirror ^= true;
                break;
            case 10:
                pkg.bFlip ^= true;
                break;
            case 12:
            {
                int orent = pkg.nRotate90;
                // Any nonzero rotation resets to 0, and 0 becomes 1; for example, nRotate90 2
                // becomes 0 and 0 becomes 1.
                if ((2 == orent) || orent != 0)
                {
                    pkg.nRotate90 = 0;
                }
                else
                {
                    pkg.nRotate90 = 1;
                }
            }
            break;
            case 13:
            {
                int orent = pkg.nRotate90;
                // Any nonzero rotation resets to 0, and 0 becomes 2.
                if (1 == orent || orent != 0)
                {
                    pkg.nRotate90 = 0;
                }
                else
                {
                    pkg.nRotate90 = 2;
                }

            }
            break;
            case 14:
            {
                pkg.bMirror ^= true;
                pkg.bFlip ^= true;
            }
            break;
            case 15:
            {
                pkg.bMirror = false;
                pkg.bFlip = false;
                pkg.nRotate90 = 0;
            }
            break;
            default:
                break;
        }

        DMSSPlayManager playManager = NetSDKDispatcher.this.playManager;
        // The device comes from the currently selected window, and the channel comes from the
        // callback argument, not from the index given to beginImageAdjust.
        Device device = PlayHelper.getWindowDevice(PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(playManager.getSelectedWindowIndex())));
        ConfigManager.instance().setCallback(this);
        ConfigManager.instance().setNewDevConfigAsync3(device, channel, 1302, pkg);

    }
}
