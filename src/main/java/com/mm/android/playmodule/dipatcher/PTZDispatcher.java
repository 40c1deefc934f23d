/*
 * Routes pan-tilt-zoom control for the play windows. Gesture callbacks from the play component
 * reach the inner listener, which maps them to this class's operation types and forwards them as
 * commands to the window controller, while the view is told which direction is active. Device
 * reports on limit status, steering position and spin limits come back through the handle methods.
 * These compare each report with the last stored direction and show a border tip once per
 * direction change. openPtzWindow enters PTZ mode once a mute result reaches its handler.
 */
package com.mm.android.playmodule.dipatcher;

import android.os.Message;
import android.widget.Toast;

import com.android.dahua.dhplaycomponent.IPTZListener;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.PtzZoomState;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.company.NetSDK.INetSDK;
import com.mm.android.care.common.base.handler.DHBaseHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter;
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzLocationInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzSpinInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import app.data.store.WindowDataStore;
import app.event2.ActionEvent;
import app.playback.ui.PtzPlayView;
import resources5.StringRes2;

public class PTZDispatcher<T extends PtzPlayView, F extends WindowDataStore> extends BasePresenter2<T, F> {

    /**
     * Direction and lens actions known to this class; unknow marks no active operation, and
     * toOperationType yields it for any component operation without a case.
     */
    public enum PtzOperationType {
        up, down, left, right, leftUp, rightUp, leftDown, rightDown, stop, unknow, zoomin, zoomout, aperture_add,
        aperture_dec, focus_add, focus_dec
    }

    public enum ZoomType {
        zoom_large, zoom_small, zoom_cover
    }

    public enum SpinType {
        spin_left, spin_right
    }

    /**
     * Last direction handed to the controller by updateOperation; the limit and location handlers
     * judge device reports against it, and unknow means nothing is moving.
     */
    private PtzOperationType operationType = PtzOperationType.unknow;

    private PtzListener listener;

    private boolean zooming = false;
    /**
     * Reset to 1.0 after each finished zoom gesture.
     */
    private float zoomRatio = 1.0f;

    /**
     * Set by the first steering location report; while true, limit-status reports are ignored and
     * the view receives steering as true. Within this class it is only ever set to true.
     */
    private boolean steering = false;

    /**
     * Set by startSpin and cleared by handlePtzSpinInfo after the spin border tip, so that tip
     * appears once per spin start; stopSpin leaves it unchanged.
     */
    private boolean spinning = false;

    /**
     * Set whenever updateOperation stores a new direction and cleared when the border tip is
     * shown, limiting the tip to the first boundary hit per direction.
     */
    private boolean directionChanged = false;

    public PTZDispatcher(WeakReference<T> view, F model, PlayViewManager playViewManage,
            PlayWindowController cacheManager, BasePlayPresenter presenter) {
        super(view, model, playViewManage, cacheManager, presenter);
        // Registering the listener here means gesture callbacks start flowing as soon as the
        // dispatcher exists.
        listener = new PtzListener();
        playManager.setPTZListener(listener);
        this.presenter = presenter;
    }

    /**
     * Maps the eight directions and the two zooms one to one; every other value falls to unknow,
     * which updateOperation still treats as a new direction if it differs from the stored one.
     */
    private PtzOperationType toOperationType(PtzOperation operation) {
        PtzOperationType operationType = PtzOperationType.unknow;
        switch (operation) {
        case up:
            operationType = PtzOperationType.up;
            break;
        case down:
            operationType = PtzOperationType.down;
            break;
        case left:
            operationType = PtzOperationType.left;
            break;
        case right:
            operationType = PtzOperationType.right;
            break;
        case leftUp:
            operationType = PtzOperationType.leftUp;
            break;
        case leftDown:
            operationType = PtzOperationType.leftDown;
            break;
        case rightUp:
            operationType = PtzOperationType.rightUp;
            break;
        case rightDown:
            operationType = PtzOperationType.rightDown;
            break;
        case zoomin:
            operationType = PtzOperationType.zoomin;
            break;
        case zoomout:
            operationType = PtzOperationType.zoomout;
            break;
        default:
            break;
        }
        return operationType;
    }

    public class PtzListener extends IPTZListener {

        @Override
        public void onPTZControl(int windowIndex, PtzOperation operation, boolean isContinue, boolean blank) {
            int selectedIndex = playManager.getSelectedWindowIndex();
            if (!presenter.isPtzAvailable(selectedIndex)) {
                return;
            }
            boolean isPaasCamera = PlayHelper.isPaasCamera(playManager.getWindowChannelInfo(selectedIndex).cameraParam, viewRef.get().getContextInfo());
            updateOperation(selectedIndex, toOperationType(operation), isPaasCamera, isContinue ? 1 : 0, false);
        }

        @Override
        public void onPTZZooming(int windowIndex, float ratio, PtzOperation operation, PtzZoomState state) {
            int selectedIndex = playManager.getSelectedWindowIndex();
            if (state == PtzZoomState.zoomEnd) {
                zooming = false;
                PtzOperationType type = PtzOperationType.zoomout;
                if (operation == PtzOperation.zoomout) {
                    type = PtzOperationType.zoomout;
                }
                else if (operation == PtzOperation.zoomin) {
                    type = PtzOperationType.zoomin;
                }
                presenter.isCameraSupported(selectedIndex);
                sendPtzCommand(selectedIndex, type, false, false);
                sendPtzCommand(selectedIndex, type, true, false);
                zoomRatio = 1.0f;
            }
        }
    }

    /**
     * With replyOpSetBit 1 it stops: if a direction is stored, the view and controller are told
     * unknow and the field resets, otherwise nothing happens. Any other value acts only if the
     * direction differs from the stored one, so repeated callbacks with the same direction send
     * nothing. The controller's third argument is !isPass, so with isPass false the controller
     * gets a call with true followed by one with false, while isPass true gives a single call with
     * false.
     */
    public void updateOperation(int windowIndex, PtzOperationType operationType, boolean isPass, int replyOpSetBit, boolean waitDsp) {
        if(replyOpSetBit == 1) {
            if(this.operationType != PtzOperationType.unknow) {
                viewRef.get().onPtzOperation(windowIndex, PtzOperationType.unknow, false, steering);
                cacheManager.ptzOperate(windowIndex, PtzOperationType.unknow, !isPass, waitDsp);
                this.operationType = PtzOperationType.unknow;
            }
            return;
        }
        if(operationType != this.operationType){
            // 方向变化后，首次到达边界时提示用户
            directionChanged = true;
            viewRef.get().onPtzOperation(windowIndex, operationType, false, steering);
            this.operationType = operationType;
            cacheManager.ptzOperate(windowIndex, operationType, !isPass, waitDsp);
            if(!isPass) {
                cacheManager.ptzOperate(windowIndex, this.operationType, false, waitDsp);
            }
        }
    }

    /**
     * 打开云台控制窗口
     */
    public void openPtzWindow(final int windowIndex, boolean mute, final Camera camera) {
        final WindowChannelInfo windowInfo = playManager.getWindowChannelInfo(windowIndex);
        final WindowInfo info = PlayHelper.toWindowInfo(windowInfo);
        if(mute){
            // The device serial is stored on the model before setMute is called below.
            model.updateDeviceSn(info.getDeviceSn());
        }
        // Only a mute request or a channel that is not direct preview goes on; a direct-preview
        // channel with mute false leaves the method with nothing done. The stream must also be
        // playing, else the method returns with no feedback.
        if(mute || !PlayHelper.isDirectPreviewChannel(windowInfo)) {
            if (!playManager.isStreamPlayed(windowIndex)) {
                return;
            }
            viewRef.get().showProgressDialog(StringRes2.playmodule_operating, false);
            // The handler hides the progress dialog for every message but acts only on what == 1,
            // reading a result code from obj: 3005 shows a permission tip with arg1 == 1 as the
            // super-user flag, 3003 shows the network SDK's last error, 3002 a generic error, 3004
            // nothing, and any other code enters PTZ mode.
            DHBaseHandler handler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBusiness(Message msg) {
                    viewRef.get().hideProgressDialog();
                    if (msg.what == 1) {
                        int result = (int) msg.obj;
                        if (result == 3005) {
                            boolean isSuperUser = msg.arg1 == 1;
                            viewRef.get().showPermissionTip(info.getDevice(), "configure", isSuperUser);
                        } else if (result == 3003) {
                            viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip(viewRef.get().getContextInfo(), INetSDK.GetLastError(), ""), Toast.LENGTH_SHORT);
                        } else if (result == 3002) {
                            viewRef.get().showToastInfo(StringRes2.playmodule_operation_error, Toast.LENGTH_SHORT);
                        } else if (result == 3004) {
                            // 不做处理
                        } else {
                            // Entering PTZ mode resets fisheye, marks the window and enables PTZ
                            // on it, then settles the split: when the effective split mode is not
                            // 1 the window is maximized and single-split cleared, otherwise
                            // single-split stays set. The opened event is posted last.
                            presenter.setSingleSplit(true);
                            presenter.resetFishEye(windowIndex);
                            playManager.setWindowIdentity(windowIndex);
                            playManager.setPTZEnable(windowIndex, true);
                            presenter.setWindowMode(PlayHelper.WindowMode.ptz);
                            if (playManager.getEffectiveSplitMode() != 1) {
                                presenter.setSingleSplit(false);
                                playManager.maximizeWindow(windowIndex);
                            } else {
                                presenter.setSingleSplit(true);
                            }
                            PlayHelper.postEvent(ActionEvent.PTZ_WINDOW_OPENED);
                        }
                    }
                }
            };
            // setMute delivers its outcome to the handler above, which is why the progress dialog
            // is shown before the call.
            model.setMute(info, mute, handler);
        }
    }

    public void sendPtzCommand(int windowIndex, PtzOperationType type, boolean end, boolean waitDsp){
        // Passes the command straight through without touching operationType or the view.
        cacheManager.ptzOperate(windowIndex, type, end, waitDsp);
    }

    /**
     * 开始旋转
     */
    public void startSpin(int windowIndex, SpinType type, boolean isStop){
        // spinning is set first so a later spin limit report can show its tip; the model's PTZ
        // config is passed along with 1.
        spinning = true;
        cacheManager.spin(type, windowIndex, isStop, model.getPtzConfig(), 1);
    }

    /**
     * 停止旋转
     */
    public void stopSpin(int windowIndex, SpinType type){
        // Sends isStop true with 0 in place of the config; spinning is left as it was.
        cacheManager.spin(type, windowIndex, true, 0, 1);
    }

    /**
     * 处理水平，俯仰边界状态信息
     */
    public void handlePtzLimitStatus(int windowIndex, PtzLimitStatusInfo deviceInfo) {
        // While steering, handlePtzLocation judges boundaries from position reports instead.
        if(steering){
            // 手动转动时不需要判断边界
            return;
        }
        // Exactly two entries are required, index 0 horizontal and index 1 vertical; any other
        // size is dropped.
        if(deviceInfo == null ||deviceInfo.getPtz() == null || deviceInfo.getPtz().getPtzLimitStatus() == null || deviceInfo.getPtz()
                .getPtzLimitStatus().size() != 2){
            return;
        }
        List<Integer> mLimitStatus = deviceInfo.getPtz().getPtzLimitStatus();
        // Index 0: 1 is the left edge and -1 the right; index 1: -1 is the top and 1 the bottom.
        // These signs are the reverse of those in handlePtzLocation.
        boolean isLeftBounds = mLimitStatus.get(0) == 1;
        boolean isRightBounds = mLimitStatus.get(0) == -1;
        boolean isupBounds = mLimitStatus.get(1) == -1;
        boolean isDownBounds = mLimitStatus.get(1) == 1;
        boolean outOfBoundary = false;
        // Corners are checked first and match both edge directions plus the diagonal between them,
        // so [1, -1] with leftUp stored hits this branch. Past the corners only pure left, up,
        // right or down match a single edge, so [1, 0] with leftUp stored is not out of bounds.
        if ((isLeftBounds && isupBounds) &&
                (operationType == PtzOperationType.left || operationType == PtzOperationType.leftUp || operationType == PtzOperationType.up)) {
            outOfBoundary = true;
        }
        else if((isLeftBounds && isDownBounds) &&
                (operationType == PtzOperationType.left || operationType == PtzOperationType.leftDown || operationType == PtzOperationType.down)){
            outOfBoundary = true;
        }
        else if((isRightBounds && isupBounds) &&
                (operationType == PtzOperationType.right || operationType == PtzOperationType.rightUp || operationType == PtzOperationType.up)){
            outOfBoundary = true;
        }
        else if((isRightBounds && isDownBounds) &&
                (operationType == PtzOperationType.right || operationType == PtzOperationType.rightDown || operationType == PtzOperationType.down)){
            outOfBoundary = true;
        }
        else if((isLeftBounds && operationType == PtzOperationType.left) ||
                (isupBounds && operationType == PtzOperationType.up) ||
                (isRightBounds && operationType == PtzOperationType.right) ||
                (isDownBounds && operationType == PtzOperationType.down)){
            outOfBoundary = true;
        }
        // The tip shows once per direction change, but the view is told of the boundary on every
        // matching report.
        if (outOfBoundary) {
            if(directionChanged){
                directionChanged = false;
                viewRef.get().showToastInfo(StringRes2.playmodule_reach_border);
            }
            viewRef.get().onPtzOperation(windowIndex, operationType, true, steering);
        }
    }

    /**
     * 处理当前窗口手动转动位置信息，垂直位置取反后传给界面
     */
    public void handlePtzLocation(int windowIndex, PtzLocationInfo ptzLocationInfo) {
        if(ptzLocationInfo == null || ptzLocationInfo.getPtz() == null){
            return;
        }
        ptzLocationInfo.getPtz().getSteeringType();
        float horizontalPosition = 0;
        float verticalPosition = 0;
        // A missing steering position leaves both values at 0, which matches no edge.
        if (ptzLocationInfo.getPtz().getSteeringPos() != null) {
            horizontalPosition = ptzLocationInfo.getPtz().getSteeringPos().getHorizontalPosition();
        }
        if (ptzLocationInfo.getPtz().getSteeringPos() != null) {
            verticalPosition = ptzLocationInfo.getPtz().getSteeringPos().getVerticalPosition();
        }
        // The first location report switches to steering mode and refreshes the view once with the
        // stored direction.
        if(!steering){
            steering = true;
            viewRef.get().onPtzOperation(windowIndex, operationType, false, steering);
        }
        // Here horizontal -1 is the left edge and 1 the right, vertical 1 the top and -1 the
        // bottom; floats are compared exactly, so 0.99 is not an edge.
        boolean isLeftBounds = horizontalPosition == -1;
        boolean isRightBounds = horizontalPosition == 1;
        boolean isupBounds = verticalPosition == 1;
        boolean isDownBounds = verticalPosition == -1;

        boolean outOfBoundary = false;

        // Same corner-then-single-edge matching as handlePtzLimitStatus.
        if ((isLeftBounds && isupBounds) &&
                (operationType == PtzOperationType.left || operationType == PtzOperationType.leftUp || operationType == PtzOperationType.up)) {
            outOfBoundary = true;
        }
        else if((isLeftBounds && isDownBounds) &&
                (operationType == PtzOperationType.left || operationType == PtzOperationType.leftDown || operationType == PtzOperationType.down)){
            outOfBoundary = true;
        }
        else if((isRightBounds && isupBounds) &&
                (operationType == PtzOperationType.right || operationType == PtzOperationType.rightUp || operationType == PtzOperationType.up)){
            outOfBoundary = true;
        }
        else if((isRightBounds && isDownBounds) &&
                (operationType == PtzOperationType.right || operationType == PtzOperationType.rightDown || operationType == PtzOperationType.down)){
            outOfBoundary = true;
        }
        else{
            if ((isLeftBounds && operationType == PtzOperationType.left) ||
                    (isupBounds && operationType == PtzOperationType.up) ||
                    (isRightBounds && operationType == PtzOperationType.right) ||
                    (isDownBounds && operationType == PtzOperationType.down)) {
                outOfBoundary = true;
            }
        }

        // Unlike the limit handler, the view below is updated on every report, boundary or not.
        if(outOfBoundary && directionChanged){
            directionChanged = false;
            viewRef.get().showToastInfo(StringRes2.playmodule_reach_border);
        }
        // The vertical position is negated for the view: a report of 0.5 arrives as -0.5, and the
        // top edge 1 arrives as -1.
        viewRef.get().onPtzZoom(windowIndex, -verticalPosition,
                horizontalPosition, outOfBoundary);
    }

    /**
     * 处理旁路转动
     */
    public void handlePtzSpinInfo(int windowIndex, PtzSpinInfo ptzSpinInfo) {
        if(ptzSpinInfo== null ||ptzSpinInfo.getPtz() == null|| ptzSpinInfo.getPtz().getSceneCorrectLimitStatus() == null ){
            return;
        }
        List<Float> ptzSpinList = ptzSpinInfo.getPtz().getSceneCorrectLimitStatus();
        if(ptzSpinList.isEmpty()){
            return;
        }
        // Only the first entry is read; ±1.0 during a spin started by startSpin shows the tip and
        // clears spinning, so later reports stay silent until the next startSpin. The Float
        // unboxes and widens to double, so 1.0f compares equal to 1.0.
        Float leftLimit = ptzSpinList.get(0);
        if((leftLimit == 1.0 || leftLimit == -1.0) && spinning){
            viewRef.get().showToastInfo(StringRes2.playmodule_ptz_spin_reach_border);
            spinning = false;
        }
    }
}
