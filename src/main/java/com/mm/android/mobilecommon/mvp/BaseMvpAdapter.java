package com.mm.android.mobilecommon.mvp;

import android.content.Context;

import com.mm.android.mobilecommon.base.adapter.CommonAdapter;

import java.util.List;

public abstract class BaseMvpAdapter<P extends BasePresenter,T> extends CommonAdapter<T> {
    /**
     * Left null by the constructor; subclasses assign it in initPresenter.
     */
    public P mPresenter;//T : P extends presenter

    public BaseMvpAdapter(int itemLayoutId, List<T> datas, Context context){
        super(itemLayoutId,datas,context);
    }

    public abstract void initPresenter(P presenter);

}
