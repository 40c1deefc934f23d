/*
 * Abstract base for file-play fragments: it builds on the shared play fragment, acts as a
 * record-state view, and ignores window-list updates.
 */
package com.mm.android.chb.playmodule.pfile;

import com.mm.android.chb.playmodule.base.BasePlayFragment;

import java.util.List;

import play.ui.PlayPresenter;
import play.ui.RecordStateView;

public abstract class BaseFilePlayFragment<T extends PlayPresenter> extends BasePlayFragment<T> implements RecordStateView {

    @Override
    public void onWindowsUpdated(List<Integer> windows, String title) {
    }
}
