package com.mm.android.playmodule.base;

/**
 * An action that a preview page runs on a window's cell view (and its sub cell), see
 * BasePreviewFragment.applyToCellView.
 */
public interface CellViewOperation {

    void apply(BaseCustomView cellView);
}
