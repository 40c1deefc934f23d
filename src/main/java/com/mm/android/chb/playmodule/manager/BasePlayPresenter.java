/*
 * Gives play presenters shared state: the play manager, a model, a weak reference to the view, the
 * app context, an outer presenter and a Handler. Every PlayPresenter method it overrides has an
 * empty body, so a subclass overrides only what it handles and the other calls do nothing.
 */
package com.mm.android.chb.playmodule.manager;

import android.content.Context;
import android.os.Handler;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.ref.WeakReference;

import presenter.PlayPresenter;

/**
 * 播放过程中需要用到的公共操作
 */
public class BasePlayPresenter<T extends IBaseView,M extends PlayModelApi> implements PlayPresenter{

    protected DMSSPlayManager playManager;
    protected M model;
    Handler handler;
    /**
     * Held weakly so the presenter does not keep the view alive; check get() for null before using
     * it.
     */
    protected WeakReference<T> viewRef;
    Context context;

    IBasePresenter presenter;

    /**
     * Package-private, so only classes in this package, subclasses included, can call it.
     */
    BasePlayPresenter(WeakReference<T> viewRef, IBasePresenter presenter, DMSSPlayManager playManager, M model) {
        this.playManager = playManager;
        this.model = model;
        // The no-argument Handler binds to the constructing thread's Looper, so construct this on
        // a thread that has one, such as the main thread.
        handler = new Handler();

        context = ProviderManager.getAppProvider().getAppContext();
        this.viewRef = viewRef;
        this.presenter = presenter;
    }

    @Override
    public void onDeviceAction(Device device, int showFrom, int collectType, int actionWhat, String cameraId) {

    }

    @Override
    public void fetchRecordsByWindowIndex(int winIndex, boolean firstOpen, int pageCount, boolean refresh) {

    }

    @Override
    public void fetchRecordsByWindowInfo(WindowInfo windowInfo, boolean isPaas) {

    }

    /**
     * 停止某个窗的播放
     *
     * @param winIndex 窗口索引
     */
    @Override
    public void stopWindowPlayback(int winIndex) {

    }

    @Override
    public void handleStreamError(int winIndex, WindowInfo windowInfo) {

    }

    @Override
    public void stopAllPlayback() {

    }

    @Override
    public void requestKeyFrame(String deviceId, int channelNum, Context context) {

    }

    @Override
    public void sendPtzControl(PTZDispatcher.PtzOperationType operationType, boolean start, WindowInfo windowInfo, boolean isFishEyeIcon) {

    }
}
