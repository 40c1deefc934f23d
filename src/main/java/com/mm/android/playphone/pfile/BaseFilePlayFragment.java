/*
 * Common base type for file playback fragments, tying a BasePlayFragment and its presenter to the
 * PlayFrameView interface.
 */
package com.mm.android.playphone.pfile;

import com.mm.android.playmodule.base.BasePlayFragment;

import app.playback.ui.PlayFrameView;
import app.playback.ui.PlayPresenter;

public abstract class BaseFilePlayFragment<T extends PlayPresenter> extends BasePlayFragment<T> implements PlayFrameView {
}
