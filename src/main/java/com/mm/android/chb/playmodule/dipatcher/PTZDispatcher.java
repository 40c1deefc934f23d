/*
 * Turns pan-tilt-zoom input into commands for a play window and tracks which operation is
 * currently held. Gesture callbacks arrive through the inner PtzListener, which is registered with
 * the play manager at construction. They are mapped from PtzOperation to PtzOperationType and
 * passed to dispatchPtzControl or sendPtzCommand, both of which forward to the
 * PlayWindowController. dispatchPtzControl pairs each release with the last pressed type kept in
 * preDirection, so press and release calls are expected to alternate through the same instance.
 * playWindow switches a window into PTZ mode once the model answers through a handler, and
 * sendPtzParam and resetPtz2 go straight to the model and to a provider service.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.dhsdk.play.IPTZListener;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.company.NetSDK.INetSDK;
import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.preset.ResultBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.event3.ActionEvent;
import res.StringRes2;
import play.ui.PlayControlView;

public class PTZDispatcher<T extends PlayControlView, F extends PlayControlModel> extends PlayComponents<T, F> {

    /**
     * Last pressed operation type. unknow means no press is active, so the next press always
     * counts as a change and is sent.
     */
    private PtzOperationType preDirection = PtzOperationType.unknow;
    /**
     * Set back to false through setZooming when a zoom gesture ends.
     */
    private boolean zooming = false;
    /**
     * Reset to 1.0 through setZoomRatio when a zoom gesture ends.
     */
    private float zoomRatio = 1.0F;
    /**
     * Holds the isNormal flag of the previous press in dispatchPtzControl, which uses it to decide
     * whether a repeated press of the same type is sent again.
     */
    private boolean lastPaas = false;

    /**
     * Single listener instance, created with the dispatcher and handed to the play manager in the
     * constructor.
     */
    private PtzListener ptzListener = new PtzListener();

    public PTZDispatcher(WeakReference<T> viewRef, F model, DMSSPlayManager playManager,
                         PlayWindowController manager, BasePresenter3 presenter) {
        super(viewRef, model, playManager, manager, presenter);
        // The listener is registered only when a play manager exists; without one, no gesture
        // callbacks reach this dispatcher.
        if (this.playManager != null) {
            this.playManager.addPtzListener(ptzListener);
        }
        // Assigns the presenter again after the superclass constructor; the listener and
        // playWindow read it through this field.
        this.presenter = presenter;
    }

    /**
     * ptz方向枚举
     */
    public enum PtzOperationType {
        /**
         * 上
         */
        up,
        /**
         * 下
         */
        down,
        /**
         * 左
         */
        left,
        /**
         * 右
         */
        right,
        /**
         * 左上
         */
        leftUp,
        /**
         * 右上
         */
        rightUp,
        /**
         * 左下
         */
        leftDown,
        /**
         * 右下
         */
        rightDown,
        /**
         * 停止
         */
        stop,
        /**
         * 未知
         */
        unknow,
        /**
         * 放大
         */
        zoomin,
        /**
         * 缩小
         */
        zoomout,
        /**
         * 光圈加
         */
        aperture_add,
        /**
         * 光圈减
         */
        aperture_dec,
        /**
         * 聚焦加
         */
        focus_add,
        /**
         * 聚焦减
         */
        focus_dec,
    }

    /**
     * Maps the eight pan and tilt types to player Directions. Every other type, zoom, focus,
     * aperture and stop included, yields Direction.Unkown_Value.
     */
    private Direction toDirection(PtzOperationType type) {
        Direction direction = Direction.Unkown_Value;
        switch (type) {
            case up:
                direction = Direction.Up;
                break;
            case down:
                direction = Direction.Down;
                break;
            case left:
                direction = Direction.Left;
                break;
            case right:
                direction = Direction.Right;
                break;
            case leftUp:
                direction = Direction.Left_up;
                break;
            case leftDown:
                direction = Direction.Left_down;
                break;
            case rightUp:
                direction = Direction.Right_up;
                break;
            case rightDown:
                direction = Direction.Right_down;
                break;
            default:
                break;
        }
        return direction;
    }

    /**
     * Maps player operations to local types, covering the eight directions plus zoomin and
     * zoomout; any other operation becomes unknow.
     */
    private PtzOperationType toOperationType(PtzOperation operation) {
        PtzOperationType type = PtzOperationType.unknow;
        switch (operation) {
            case up:
                type = PtzOperationType.up;
                break;
            case down:
                type = PtzOperationType.down;
                break;
            case left:
                type = PtzOperationType.left;
                break;
            case right:
                type = PtzOperationType.right;
                break;
            case leftUp:
                type = PtzOperationType.leftUp;
                break;
            case leftDown:
                type = PtzOperationType.leftDown;
                break;
            case rightUp:
                type = PtzOperationType.rightUp;
                break;
            case rightDown:
                type = PtzOperationType.rightDown;
                break;
            case zoomin:
                type = PtzOperationType.zoomin;
                break;
            case zoomout:
                type = PtzOperationType.zoomout;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * True for the eight pan and tilt types, diagonals included, and false for stop, unknow, zoom,
     * aperture and focus.
     */
    public static boolean isAnyDirection(PtzOperationType dir) {
        boolean ret = false;
        switch (dir) {
            case up:
                ret = true;
                break;
            case down:
                ret = true;
                break;
            case left:
                ret = true;
                break;
            case right:
                ret = true;
                break;
            case leftUp:
                ret = true;
                break;
            case leftDown:
                ret = true;
                break;
            case rightUp:
                ret = true;
                break;
            case rightDown:
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * True only for up, down, left and right. Diagonals return false, so for example leftUp is a
     * direction under isAnyDirection but not a basic one.
     */
    public static boolean isBasicDirection(PTZDispatcher.PtzOperationType type) {
        boolean ret = false;
        switch (type) {
            case up:
                ret = true;
                break;
            case down:
                ret = true;
                break;
            case left:
                ret = true;
                break;
            case right:
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Reports PTZSV2 support, checking first the cloud device's own abilities and then, through
     * DeviceExtensionKt, its channels. It returns false when the window has no device, or when the
     * device has no cloud entity or ability data. As a side effect it replaces the device's
     * channel list with the window's main and sub channels, skipping either when it is null.
     */
    public static boolean supportsPtzV2(WindowInfo window) {
        Device device = PlayHelper.getWindowDevice(window);
        if (device == null) {
            return false;
        }
        DeviceEntity deviceInfo = device.getCloudDevice();
        if(deviceInfo == null || deviceInfo.getAbility() == null){
            return false;
        }
        ArrayList<Channel> channelList = new ArrayList<>();
        if (window.getChannel() != null) {
            channelList.add(window.getChannel());
        }
        if (window.getSubChannel() != null) {
            channelList.add(window.getSubChannel());
        }
        device.setChannelList(channelList);
        return deviceInfo.hasAbility("PTZSV2") || DeviceExtensionKt.hasChannelSupport(device, "PTZSV2");
    }

    /**
     * Receives gesture events from the play manager and turns them into dispatcher calls for the
     * currently selected window.
     */
    public class PtzListener extends IPTZListener {

        @Override
        public void onPTZControl(int windowIndex, PtzOperation operation, boolean isStopOperation, boolean isDoubleCtrl) {
            // The index passed by the caller is replaced with the selected window, so commands
            // always target the selection.
            windowIndex = playManager.getSelectedWindowIndex();

            // Does nothing when the presenter reports PTZ as unavailable for that window.
            if (!presenter.isPtzAvailable(windowIndex)) {
                return;
            }
            PlayerWindowInfo playerInfo = playManager.getPlayerWindowInfo(windowIndex);
            WindowInfo window = PlayHelper.toWindowInfo(playerInfo);
            PlayControlView view = viewRef.get();
            boolean isPaasCamera = PlayHelper.isPaasCamera(playerInfo.getCamera(), view.getContextInfo());
            // A stop operation is passed as actionType 1, which dispatchPtzControl treats as a
            // release; anything else becomes 0, a press. isNormal and disableStop are both false
            // on this path.
            dispatchPtzControl(windowIndex,
                    convertOperation(PTZDispatcher.this, operation),
                    isPaasCamera, isStopOperation ? 1 : 0, false, false, window);
        }


        /**
         * Acts only when the zoom state is zoomEnd; every other state is ignored.
         */
        @Override
        public void onPTZZooming(int windowIndex, float ratio, PtzOperation operation, PtzZoomState state) {
            // Defaults to zoomout, so an operation that is neither zoomin nor zoomout still ends
            // with a zoomout command.
            PtzOperationType operationType = PtzOperationType.zoomout;
            windowIndex = playManager.getSelectedWindowIndex();
            if (state == PtzZoomState.zoomEnd) {
                setZooming(PTZDispatcher.this, false);
                if (operation == PtzOperation.zoomout) {
                    operationType = PtzOperationType.zoomout;
                } else if (operation == PtzOperation.zoomin) {
                    operationType = PtzOperationType.zoomin;
                }
                // For a cloud window only the isStopOperation=false command is sent. For any other
                // window a second command with isStopOperation=true follows, so the zoom is both
                // issued and stopped.
                boolean paas = presenter.isCloudWindow(windowIndex);
                sendPtzCommand(windowIndex, operationType, false, false);
                if (!paas) {
                    sendPtzCommand(windowIndex, operationType, true, false);
                }
                setZoomRatio(PTZDispatcher.this, 1.0F);
            }
        }
    }

    /**
     * Static bridge that lets the inner listener call the private toOperationType on a given
     * dispatcher.
     */
    static PtzOperationType convertOperation(PTZDispatcher ptz, PtzOperation operation) {
        return ptz.toOperationType(operation);
    }


    /**
     * ptz点播
     *
     * @param playWindow 选择的播放窗口
     */
    public void playWindow(final int playWindow, boolean isFromGL, Camera camera) {
        // Opens PTZ for a window. It shows a progress dialog, asks the model to mute the window,
        // and finishes in the handler once the model replies. When isFromGL is true the window's
        // device is selected in the model first.
        PlayerWindowInfo playerWindow = playManager.getPlayerWindowInfo(playWindow);
        WindowInfo window = PlayHelper.toWindowInfo(playerWindow);
        if (isFromGL) {
            model.selectDevice(window.getDeviceSn());
        }
        viewRef.get().showProgressDialog(StringRes2.ptz_loading, false);

        DHBaseHandler handler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBusiness(Message msg) {
                // The dialog is hidden for every reply, including failures and codes other than 1.
                viewRef.get().hideProgressDialog();
                // Only what == 1 is handled. Its obj must be an Integer: 3003 shows the SDK's last
                // error text, 3002 shows the open-failed toast, 3004 returns silently, and any
                // other value enters PTZ mode.
                if (msg.what == 1) {
                    int agr1 = (int) msg.obj;
                    if (agr1 == 3003) {
                        viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().
                                getErrorStr(viewRef.get().getContextInfo(), INetSDK.GetLastError(), ""), Toast.LENGTH_SHORT);
                        return;
                    }
                    if (agr1 == 3002) {
                        viewRef.get().showToastInfo(StringRes2.ptz_open_failed, Toast.LENGTH_SHORT);
                        return;
                    } else if (agr1 == 3004) {
                        return;
                    }

                    // This flag is set again below according to the display mode, so its final
                    // value comes from that branch.
                    presenter.setSingleWindowPtz(true);
                    presenter.setPtzWindowIndex(playWindow);


                    playManager.setIdentity(playWindow);
                    playManager.setPtzEnable(playWindow, true);

                    presenter.setWindowMode(PlayHelper.WindowMode.ptz);
                    // When the display mode is anything other than 1, the window is maximized and
                    // single-window PTZ is turned off; in mode 1 it stays on.
                    if (playManager.getDisplayMode() != 1) {
                        presenter.setSingleWindowPtz(false);
                        playManager.maximizeWindow(playWindow);
                    } else {
                        presenter.setSingleWindowPtz(true);
                    }
                    PlayHelper.postEvent(ActionEvent.PTZ_OPEN_ACTION);
                }
            }
        };
        model.setWindowMute(window, isFromGL, handler);
    }

    /**
     * 发送PTZ控制指令
     * @param windowIndex 窗口序号
     * @param operationType 操作类型
     * @param isStopOperation 是否停止
     */
    public void sendPtzCommand(int windowIndex, PTZDispatcher.PtzOperationType operationType, boolean isStopOperation, boolean isNormal) {
        // Forwards the operation to the window controller with the last flag fixed to false.
        manager.controlPtz(windowIndex, operationType, isStopOperation, isNormal, false);
    }

    /**
     * 控制PTZ方向
     * @param windowIndex 窗口序号
     * @param ptzOperationType 操作类型
     * @param actionType UP or Down
     */
    public void dispatchPtzControl(int windowIndex, PtzOperationType ptzOperationType, boolean isPaas, int actionType, boolean isNormal, boolean disableStop, WindowInfo window) {
        // actionType 1 is a release: it sends a stop for preDirection, the type that was last
        // pressed, not for ptzOperationType, and then clears preDirection. For example, a press of
        // left followed by a release carrying up stops left, while the event notification still
        // uses up.
        if (actionType == 1) {
            LogUtil.d("V1.99.620", "actionType= up , ptzOperationType = " + ptzOperationType + " , mPTZPreDirection = " + preDirection + " , !isPaas = " + !isPaas);
            if (playManager!= null) {
                playManager.notifyPtzEvent(windowIndex, toDirection(ptzOperationType));
            }
            manager.controlPtzWithInfo(windowIndex, preDirection, true, isNormal, disableStop, isPaas, window);
            preDirection = PtzOperationType.unknow;
        } else {
            // A press is sent only when its type differs from the held one. Repeating the same
            // type is normally skipped.
            if (ptzOperationType != preDirection) {
                LogUtil.d("V1.99.620", "actionType= down ptzOperationType = " + ptzOperationType + " , mPTZPreDirection = "
                        + preDirection + " , isPaas = " + isPaas);
                preDirection = ptzOperationType;
                LogHelper.i("ptzOpt", "step4", null);
                manager.controlPtzWithInfo(windowIndex, preDirection, false, isNormal, disableStop, isPaas, window);
                if (playManager != null) {
                    playManager.notifyPtzEvent(windowIndex, toDirection(ptzOperationType));
                }
            } else if (!lastPaas && isNormal && supportsPtzV2(window) && isBasicDirection(ptzOperationType)) {
                manager.controlPtzWithInfo(windowIndex, preDirection, false, isNormal, disableStop, isPaas, window);
            }
            // Recorded on every press, whether or not a command was sent, so the next repeat
            // compares against this call's flag.
            lastPaas = isNormal;
        }
    }

    /**
     * ptz 控制指令
     * @param windowIndex 窗口序号
     * @param direction 方向
     */
    public void sendPtzParam(int windowIndex, int direction, byte stop, int speed, Handler needPlayList) {
        // Sends a move with a raw direction, stop byte and speed through the model, flagged by
        // whether the window is a cloud window. needPlayList is handed on as the model's handler.
        PlayerWindowInfo playerWindow = playManager.getPlayerWindowInfo(windowIndex);
        WindowInfo window = PlayHelper.toWindowInfo(playerWindow);
        boolean is711Paas2 = presenter.isCloudWindow(windowIndex);
        model.ptzMove(is711Paas2, direction, stop, speed, window, needPlayList);
    }

    /**
     * Asks the provider service to reset PTZ for the given channels, passing 60_000 as the last
     * argument. The service's BusinessException reaches the caller unchanged.
     */
    public ResultBean resetPtz2(String channelName, List<Integer> channels) throws BusinessException {
        ResultBean cCbBussinessResp4R = ProviderManager.getSassProvider().resetPtz(channelName, channels, 60_000);
        return cCbBussinessResp4R;
    }

    /**
     * Static setter used by the inner listener to update the zooming flag.
     */
    static void setZooming(PTZDispatcher ptz, boolean zooming) {
        ptz.zooming = zooming;
    }

    /**
     * Static setter used by the inner listener to reset the zoom ratio.
     */
    static void setZoomRatio(PTZDispatcher ptz, float ratio) {
        ptz.zoomRatio = ratio;
    }

}
