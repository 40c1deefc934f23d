/*
 * Presenter base that attaches a BlankView3 view through BasePresenter and keeps the Context given
 * at construction.
 */
package app.devicesetup2;

import android.content.Context;

import com.mm.android.care.common.mvp.BasePresenter;

import app.mvp.BlankView3;

public class ContextPresenter<T extends BlankView3> extends BasePresenter<T> {
    private Context context;

    public ContextPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

}
