/*
 * Base presenter that hands the view to its superclass and keeps the given context plus a freshly
 * created DeviceAddManager as its model, for subclasses to build on.
 */
package app.devicesetup;

import app.contract.SimpleView;
import app.deviceadd.DeviceAddManager;

import android.content.Context;

import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.mvp.IBasePresenter;

public class ArcBasePresenter<T extends SimpleView, M extends DeviceAddManager>
        extends BasePresenter<T> implements IBasePresenter {
    private M model;
    private Context context;


    public ArcBasePresenter(T view, Context context) {
        super(view);
        this.context = context;
        model = (M) new DeviceAddManager();
    }

}
