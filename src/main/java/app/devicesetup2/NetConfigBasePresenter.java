/*
 * Holds a view, a Context and a new DeviceRepository as its model, and adds no behavior of its own
 * beyond BasePresenter.
 */
package app.devicesetup2;

import app.mvp.BlankView;
import app.session.DeviceRepository;

import android.content.Context;

import com.mm.android.care.common.mvp.BasePresenter;

public class NetConfigBasePresenter<T extends BlankView, M extends DeviceRepository> extends BasePresenter<T> {

    private M model;
    private Context context;

    public NetConfigBasePresenter(T view, Context context) {
        super(view);
        this.context = context;
        this.model = (M) new DeviceRepository();
    }

}
