/*
 * Base presenter for play screens. It holds the view through a weak reference, along with a data
 * model, the play view manager, an outer presenter, the application context and a Handler. It
 * implements PtzControl with empty bodies, so each PTZ, spin, speed, window-mode, stop and
 * record-plan call does nothing unless a subclass overrides it.
 */
package com.mm.android.playmodule.manager;

import android.content.Context;
import android.os.Handler;

import app.data.store.DataStore2;
import app.ptz.PtzControl;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.WindowInfo;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.TimeZone;

public class BasePlayPresenter<T extends IBaseView, M extends DataStore2> implements PtzControl {
    protected boolean active = false;
    Context context;
    Handler handler;
    protected M model;
    IBasePresenter presenter;
    protected PlayViewManager playManager;
    /**
     * Weak, so the view can be garbage-collected. Callers must expect get() to return null.
     */
    protected WeakReference<T> viewRef;

    /**
     * Package-private, so only classes in this package can call it directly.
     */
    BasePlayPresenter(WeakReference<T> weakReference, IBasePresenter presenter, PlayViewManager playViewManager, M data) {
        this.playManager = playViewManager;
        this.model = data;
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // must run on a thread that has one, such as the main thread, or it throws.
        this.handler = new Handler();
        // Holds the application context, so the presenter does not keep an activity alive.
        this.context = ProviderManager.getAppProvider().getAppContext();
        this.viewRef = weakReference;
        this.presenter = presenter;
    }

    @Override
    public void controlPtz(PTZDispatcher.PtzOperationType oType, boolean isStart, WindowInfo windowInfo, boolean needScale) {
    }

    @Override
    public void controlSpin(PTZDispatcher.SpinType spinType, WindowInfo windowInfo, boolean has, int cruiseID, int speed) {
    }

    @Override
    public void setSpeed(int speed) {
    }

    @Override
    public void setWindowMode(WindowInfo windowInfo, boolean preview) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void setRecordPlan(int windowIndex, Date startTime, Date endTime, int width, int height, boolean isRecordMode, Date dateTime, TimeZone timeZone) {
    }
}
