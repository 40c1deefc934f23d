package com.mm.android.chb.playphone.pfile;

import com.mm.android.chb.playmodule.base.BasePlayFragment;

import java.util.List;

import play.ui.RecordStateView;

abstract public class BaseFilePlayFragment<T> extends BasePlayFragment<T> implements RecordStateView {

    /**
     * Record state changes are ignored unless a subclass overrides this.
     */
    @Override
    public void onRecordStateChanged(List<Integer> list, String s) {}
}
