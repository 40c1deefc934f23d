package com.mm.android.chb.playphone.pfile;

import com.mm.android.chb.playmodule.base.BasePlayFragment;

import java.util.List;

import play.ui.PlayPresenter;
import play.ui.RecordStateView;

abstract public class BaseFilePlayFragment<T extends PlayPresenter> extends BasePlayFragment<T> implements RecordStateView {

    /**
     * Window-list updates (as PlayBaseView names them, and the playmodule twin of this class) are
     * ignored unless a subclass overrides this.
     */
    @Override
    public void onWindowsUpdated(List<Integer> list, String s) {}
}
