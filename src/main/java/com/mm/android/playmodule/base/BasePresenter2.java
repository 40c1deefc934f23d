/*
 * Holds a presenter's collaborators for subclasses: a weak reference to the view, a data model,
 * and play managers plus a play presenter, all passed in at construction. release drops the strong
 * references so this object no longer keeps them alive. After release, subclasses must not use
 * those fields.
 */
package com.mm.android.playmodule.base;

import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import app.playback.ui.PlayPresenter;

import app.data.store.DataStore2;

import java.lang.ref.WeakReference;

public class BasePresenter2<T extends IBaseView, F extends DataStore2>
{
    protected WeakReference<T> viewRef;

    protected F model;

    protected PlayViewManager playManager;
    protected PlayWindowController cacheManager;
    protected PlayPresenter presenter;


    public BasePresenter2(WeakReference<T> viewRef, F model, PlayViewManager playManager, PlayWindowController cacheManager, PlayPresenter presenter)
    {
        this.viewRef = viewRef;
        this.model = model;
        this.playManager = playManager;
        this.cacheManager = cacheManager;
        this.presenter = presenter;
    }

    public void release() {
        // viewRef is left as it is; only the strong references are cleared.
        playManager = null;
        cacheManager = null;
        model = null;
        presenter = null;
    }

}
