/*
 * Receives play-window events from the play manager through an inner IOperationListener,
 * registered in the constructor, and passes most of them on to the view held by weak reference.
 * Control-button clicks become WinClickType values. IVS info packets carry JSON text, which the
 * listener checks by substring to update PTZ limit indicators, battery, signal, or POS item names
 * shown as the channel title. PTZ limit toasts go through an RxJava stream that is built on first
 * need and throttled to one toast per 5 seconds; watchPtzLimit and onIVSInfo share its emitter and
 * disposable. limitActive carries the limit result of the last packet into the next one.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.view.MotionEvent;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.IOperationListener;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.chb.playmodule.preview.BasePreviewFragment;
import com.mm.android.chb.playphone.preview.camera.PreviewFragment;
import com.mm.android.chb.providers.IPlayCaps;
import com.mm.android.mobilecommon.entity.IvsBatteryInfo;
import com.mm.android.mobilecommon.entity.IvsMobileRSSI;
import com.mm.android.mobilecommon.entity.PosIVSInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzLimitStatusInfo;
import com.mm.android.playphone.bean.ivsinfo.PtzSpinInfo;
import com.mm.android.mobilecommon.entity.wifi.PosEventDTO;
import com.mm.android.mobilecommon.entity.wifi.PosItemListDTO;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import play.ui.PlayBaseView;
import app.lormevik.PlayProviders;
import res.StringRes2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

public class WindowOperationDispatcher<T extends PlayBaseView, F extends PlayModelApi> extends PlayComponents<T, F> {

    /**
     * The one listener that this dispatcher registers with playManager.
     */
    OperationListener operationListener;

    public WindowOperationDispatcher(WeakReference<T> viewRef, F modelApi, final DMSSPlayManager manager, PlayWindowController windowController, BasePresenter3 presenter) {
        super(viewRef, modelApi, manager, windowController, presenter);
        operationListener = new OperationListener();
        this.playManager.addOperationListener(operationListener);
    }


    /**
     * Inner, non-static class, so it reads the dispatcher's viewRef, presenter and playManager
     * directly.
     */
    public class OperationListener extends IOperationListener {
        /**
         * Set once the stream is subscribed; while it is non-null, watchPtzLimit builds no new
         * stream.
         */
        private Disposable disposable;
        /**
         * Handed over by the create callback during subscription; it stays null until
         * watchPtzLimit first runs, so senders check it.
         */
        private ObservableEmitter<Integer> emitter;

        // Sets up, once, a throttled stream that shows the PTZ limit toasts.
        private void watchPtzLimit() {
            if (disposable != null) return;
            // The create lambda runs on subscription and stores the emitter. throttleFirst passes
            // the first value and drops the rest for 5 seconds; for example, values at 0 s, 2 s
            // and 6 s give toasts at 0 s and 6 s.
            Observable<Integer> subject = Observable.<Integer>create(streamEmitter -> OperationListener.this.setEmitter(streamEmitter))
                    .throttleFirst(5L, TimeUnit.SECONDS);
            // Subscribing here sets the emitter before watchPtzLimit returns, so callers can send
            // right after calling it.
            subject.subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Keeps only the first subscription handle.
                    if (disposable == null)
                        disposable = d;
                }


                @Override
                public void onNext(Integer integer) {
                    // Toasts appear only on a BasePreviewFragment view: value 0 shows the PTZ
                    // limit tip and value 1 the rotate-maximum text.
                    if (viewRef.get() != null && viewRef.get() instanceof BasePreviewFragment) {
                        if (integer == 0) {
                            viewRef.get().showToastInfo(StringRes2.ptz_limit_tip);
                        } else if (integer == 1) {
                            // The rotate-maximum text is looked up by resource name through the
                            // play caps provider.
                            IPlayCaps playCaps = PlayProviders.instance.getPlayCaps();
                            viewRef.get().showToastInfo(playCaps.getResourceId("ptz_rotate_max"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        @Override
        public void onControlClick(int paramInt, ControlType controlBtn) {
            // Only these three control types reach the view; other types are ignored.
            if (ControlType.Control_Open == controlBtn) {
                viewRef.get().onWindowClicked(paramInt, WinClickType.open);
            } else if (ControlType.Control_Reflash == controlBtn) {
                viewRef.get().onWindowClicked(paramInt, WinClickType.refresh);
            } else if (ControlType.Control_Replay == controlBtn) {
                viewRef.get().onWindowClicked(paramInt, WinClickType.replay);
            }
        }

        @Override
        public void onFishEyeWindowUserClick(int paramInt, float paramFloat1, float paramFloat2) {
            // Fish-eye gestures are passed on unchanged with the window key and coordinates.
            viewRef.get().onFishEyeWindowUserClick(paramInt, paramFloat1, paramFloat2);
        }

        @Override
        public void onFishEyeWindowUserMoveBegin(int paramInt, float paramFloat1, float paramFloat2) {
            viewRef.get().onFishEyeWindowUserMoveBegin(paramInt, paramFloat1, paramFloat2);
        }

        @Override
        public void onFishEyeWindowUserMoveEnd(int paramInt, float paramFloat1, float paramFloat2) {
            viewRef.get().onFishEyeWindowUserMoveEnd(paramInt, paramFloat1, paramFloat2);
        }

        @Override
        public void onFishEyeWindowUserMoving(int paramInt, float paramFloat1, float paramFloat2) {
            viewRef.get().onFishEyeWindowUserMoving(paramInt, paramFloat1, paramFloat2);
        }

        @Override
        public void onFishEyeZoomBegin(int paramInt) {
            viewRef.get().onFishEyeZoomBegin(paramInt);
        }

        @Override
        public void onFishEyeZoomEnd(int paramInt) {
            viewRef.get().onFishEyeZoomEnd(paramInt);
        }

        @Override
        public void onFishEyeZooming(int paramInt, float paramFloat) {
            viewRef.get().onFishEyeZooming(paramInt, paramFloat);
        }

        /**
         * Joins item names from every event whose code equals "POSExchange", ignoring case, that
         * has data and a non-empty item list; if none match, the result is empty.
         */
        private String getPosText(PosIVSInfo posIVSInfo) {
            StringBuilder merchandiseName = new StringBuilder();
            List<PosEventDTO> posEventDTOS = posIVSInfo.getEvent();
            for (PosEventDTO posEventDTO : posEventDTOS) {
                if (posEventDTO != null && "POSExchange".equalsIgnoreCase(posEventDTO.getCode()) && posEventDTO.getData() != null) {
                    List<PosItemListDTO> ItemList = posEventDTO.getData().getItemList();
                    if (ItemList != null && ItemList.size() > 0) {
                        merchandiseName.append(joinItemNames(ItemList));
                    }
                }

            }
            return merchandiseName.toString();
        }

        /**
         * Adds each non-empty name followed by a newline, so ["Tea", "", "Milk"] gives
         * "Tea\nMilk\n".
         */
        private String joinItemNames(List<PosItemListDTO> list) {
            StringBuilder merchandiseName = new StringBuilder();
            for (PosItemListDTO posItemListDTO : list) {
                if (StringUtils.notNullNorEmpty(posItemListDTO.getName()))
                    merchandiseName.append(posItemListDTO.getName() + "\n");
            }
            return merchandiseName.toString();
        }

        /**
         * Whether the previous parsed packet reported a PTZ limit; used to delay clearing the
         * rudder circle by one packet.
         */
        private boolean limitActive = false;

        @Override
        public void onIVSInfo(final int paramInt1, int paramInt2, String paramString, byte[] paramArrayOfByte, long paramLong1, long paramLong2, long paramLong3) {
            super.onIVSInfo(paramInt1, paramInt2, paramString, paramArrayOfByte, paramLong1, paramLong2, paramLong3);
            // Empty buffers are ignored before any state changes.
            if (paramArrayOfByte.length <= 0) return;
            try {
                // Decoded with the platform default charset.
                String json = new String(paramArrayOfByte);
                if (!StringUtils.notNullNorEmpty(json)) return;
                LogUtil.i("V1.98.001", "pBufToString: " + json);
                // Any packet mentioning "ptz location" ends the preview's locating state, whatever
                // branch follows.
                if (json.contains("ptz location") && viewRef.get() instanceof PreviewFragment) {
                    PreviewFragment previewFragment = (PreviewFragment) viewRef.get();
                    previewFragment.setPtzLocating(false);
                }
                // Stays false unless the PtzLimitStatus branch finds a limit.
                boolean newActive = false;
                if (json.contains("PtzLimitStatus")) {
                    // Called before parsing so the emitter exists when a limit is sent.
                    watchPtzLimit();
                    PtzLimitStatusInfo ptzEventBean = (PtzLimitStatusInfo) JsonUtil.formJson(json, PtzLimitStatusInfo.class);
                    List<Integer> ptzLimitStatus = ptzEventBean.getPtz().getPtzLimitStatus();
                    // The values are whole numbers (-1, 0 or 1 per axis). A limit counts only when
                    // there are exactly two values and one of them is 1 or -1. For example,
                    // [1, 0] is a limit, but [0, 0] is not.
                    if (ptzLimitStatus != null && ptzLimitStatus.size() == 2) {
                        // Each Integer is unboxed and widened to float, so only exact 1 or -1
                        // match; a null element throws and is caught below.
                        if (ptzLimitStatus.get(0) == 1.0f || ptzLimitStatus.get(0) == -1.0f || ptzLimitStatus.get(1) == 1.0f || ptzLimitStatus.get(1) == -1.0f) {
                            newActive = true;
                            if (viewRef.get() instanceof PreviewFragment) {
                                PreviewFragment previewFragment = (PreviewFragment) viewRef.get();
                                // Shows the rudder's big-circle limit state on the preview.
                                previewFragment.setRudderBigCircle(true);
                            }
                            if (emitter != null) {
                                // Sends 0 into the throttled stream, which shows the PTZ limit
                                // tip.
                                emitter.onNext(0);
                            }
                        }
                    }
                } else if (json.contains("BatteryInfo")) {
                    // The JSON is trimmed before parsing; the result goes to the view with the
                    // window key from paramInt1.
                    IvsBatteryInfo ivsBatteryInfo = (IvsBatteryInfo) JsonUtil.formJson(json.trim(), IvsBatteryInfo.class);
                    viewRef.get().onBatteryChanged(paramInt1, ivsBatteryInfo);
                } else if (json.contains("MobileRSSI")) {
                    IvsMobileRSSI ivsMobileRSSI = (IvsMobileRSSI) JsonUtil.formJson(json.trim(), IvsMobileRSSI.class);
                    viewRef.get().onSignalChanged(paramInt1, ivsMobileRSSI);
                } else if (json.contains("SceneCorrectLimitStatus")) {
                    PtzSpinInfo ptzEventBean = (PtzSpinInfo) JsonUtil.formJson(json, PtzSpinInfo.class);
                    List<Float> limits = ptzEventBean.getPtz().getSceneCorrectLimitStatus();
                    // Only the first value is checked; an empty list throws and is caught below.
                    Float val = limits.get(0);
                    // The Float is unboxed and the int widened, so only exact 1 or -1 send the
                    // rotate-maximum toast.
                    if (val == 1 || val == -1) {
                        watchPtzLimit();
                        if (emitter != null) {
                            emitter.onNext(1);
                        }
                    }

                } else {
                    // Any other JSON is read as POS info; the title becomes the joined item names,
                    // or an empty string when no names match.
                    PosIVSInfo posIVSInfo = (PosIVSInfo) JsonUtil.formJson(json, PosIVSInfo.class);
                    if (posIVSInfo != null && posIVSInfo.getEvent() != null && posIVSInfo.getEvent().size() > 0) {
                        String merchandiseName = getPosText(posIVSInfo);
                        if (StringUtils.notNullNorEmpty(merchandiseName))
                            viewRef.get().onChannelTitleChanged(paramInt1, merchandiseName);
                        else viewRef.get().onChannelTitleChanged(paramInt1, "");

                    }
                }
                // The circle is cleared only when both this packet and the previous one report no
                // limit; after a limit packet, the first non-limit packet leaves it on and the
                // second turns it off.
                if (!limitActive && !newActive && viewRef.get() instanceof PreviewFragment) {
                    PreviewFragment previewFragment = (PreviewFragment) viewRef.get();
                    previewFragment.setRudderBigCircle(false);
                }

                // Updated after every packet that gets this far, including battery, signal and POS
                // packets.
                limitActive = newActive;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMaxWindow(int paramInt1, int paramInt2, int paramInt3) {
            // For the window key paramInt1, reports mute changed with true, but only while the
            // view is active.
            super.onMaxWindow(paramInt1, paramInt2, paramInt3);
            T windowView = viewRef.get();
            if (windowView != null && windowView.isViewActive())
                windowView.onMuteChanged(true, paramInt1);
        }

        @Override
        public void onMoveWindowBegin(int paramInt) {
            viewRef.get().onMoveWindowBegin(paramInt);
        }

        @Override
        public void onMovingWindow(int paramInt, float paramFloat1, float paramFloat2) {
            viewRef.get().onMovingWindow(paramInt, paramFloat1, paramFloat2);
        }

        @Override
        public void onPageChange(int paramInt1, int paramInt2, int paramInt3) {
            viewRef.get().onPageChange(paramInt1, paramInt2, paramInt3);
        }

        @Override
        public void onPlayWindowModeChange(PlayWindowMode event) {
            super.onPlayWindowModeChange(event);
            // Presenter is null-checked here before the mode change is passed on.
            if (presenter != null)
                presenter.onPlayWindowModeChange(event);

        }

        @Override
        public void onRemoveWindow(int paramInt) {
            viewRef.get().onRemoveWindow(paramInt);
        }

        @Override
        public void onResumeWindow(int key, int context, int gtritwopop) {
            // Reports mute changed with false for the resumed key, only while the view is active.
            super.onResumeWindow(key, context, gtritwopop);
            T windowView = viewRef.get();
            if (windowView != null && windowView.isViewActive())
                windowView.onMuteChanged(false, key);
        }

        @Override
        public void onScrollMoving(int paramInt, MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2, Direction paramDirection) {
            // Scroll movement is passed to the view as a scale gesture; the direction is dropped.
            viewRef.get().onScaleGesture(paramInt, paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2);
        }

        @Override
        public void onSelectWinIndexChange(int paramInt1, int paramInt2) {
            viewRef.get().onSelectWinIndexChange(paramInt1, paramInt2);
        }

        @Override
        public void onSplitNumber(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
            viewRef.get().onSplitNumber(paramInt1, paramInt2, paramInt3, paramInt4);

        }

        @Override
        public void onTouch(int paramInt, MotionEvent paramMotionEvent) {
            viewRef.get().onTouch(paramInt, paramMotionEvent);
        }

        @Override
        public boolean onWindowDBClick(int paramInt1, int paramInt2) {
            LogUtil.d("V1.99.400", "-----------\u53cc\u51fb-----------");
            // The view gets the first chance, and a true result from it consumes the double click.
            if (viewRef.get().onWindowDBClick(paramInt1, paramInt2))
                return true;
            // Not handled when the window's stream is not playing.
            if (!presenter.isStreamPlayed(paramInt1))
                return false;
            // A zoomed window is reset to identity scale.
            if (playManager.getScale(paramInt1) > 1) {
                playManager.setIdentity(paramInt1);
            }
            // Reports the double click as handled only for a PreviewFragment whose split mode is
            // 1.
            if (viewRef.get() != null && viewRef.get() instanceof PreviewFragment)
                return ((PreviewFragment) viewRef.get()).getSplitMode() == 1;
            else return false;
        }

        @Override
        public void onWindowSelected(int paramInt) {
            viewRef.get().onWindowSelected(paramInt);
        }

        @Override
        public void onWindowVisibleChanged(int cellWndID, boolean visiable) {
            // Super runs first, then the view hears of the visibility change.
            super.onWindowVisibleChanged(cellWndID, visiable);
            viewRef.get().onWindowVisibleChanged(cellWndID, visiable);
        }

        @Override
        public void onCellWindowModeChanged(int cellWndID, CellWindowMode originMode, CellWindowMode currentMode) {
            viewRef.get().onCellWindowModeChanged(cellWndID, originMode, currentMode);
        }

        @Override
        public void onClick(int paramInt1, int paramInt2) {
            super.onClick(paramInt1, paramInt2);
            // A click is passed on to the view as a resize with the same two arguments.
            viewRef.get().onWindowResized(paramInt1, paramInt2);
        }

        /**
         * Called from the create lambda during subscription; the throws clause fits the create
         * callback, which may throw checked exceptions.
         */
        private void setEmitter(ObservableEmitter<Integer> emitter) throws Exception {
            this.emitter = emitter;

        }
    }

    /**
     * Click kinds passed to the view for the open, refresh and replay control buttons.
     */
    public enum WinClickType {
        open,
        refresh,
        replay
    }

}
