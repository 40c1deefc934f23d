/*
 * Shows the string stored under "toastStr" in the dispatched bundle as the view's text; a null
 * bundle shows nothing.
 */
package app.devicesetup2;

import android.os.Bundle;

import app.mvp.EmptyPresenter;
import app.mvp.TextView2;

import com.mm.android.care.common.mvp.BasePresenter;

public class ToastPresenter<T extends TextView2> extends BasePresenter<T> implements EmptyPresenter {

    public ToastPresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle datas) {
        super.dispatchBundleData(datas);
        if (datas == null) {
            return;
        }
        mView.get().showText(datas.getString("toastStr"));
    }
}
