/*
 * Bundles the collaborators of one play screen into one object: a model, a play manager, a window
 * controller, a presenter and a weak view reference. release nulls everything except the view
 * reference, which is held weakly.
 */
package com.mm.android.chb.playmodule.base;

import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.lang.ref.WeakReference;

public class PlayComponents<T extends IBaseView, F extends PlayModelApi> {

    protected F model;
    protected DMSSPlayManager playManager;
    protected WeakReference<T> viewRef;
    protected PlayWindowController manager;
    protected BasePresenter3 presenter;

    public PlayComponents(WeakReference<T> viewRef, F f, DMSSPlayManager playManager, PlayWindowController manager, BasePresenter3 presenter) {
            this.viewRef = viewRef;
        this.model = f;
        this.playManager = playManager;
        this.manager = manager;
        this.presenter = presenter;
    }

    /**
     * After release these fields read as null, so the components must not be used again.
     */
    public void release() {
        this.playManager = null;
        this.manager = null;
        this.model = null;
        this.presenter = null;
    }
}
