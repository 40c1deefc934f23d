/*
 * Abstract base for file playback screens, binding a PlayPresenter subtype to BasePlayFragment and
 * the PlayFrameView callbacks.
 */
package com.mm.android.playmodule.pfile;

import com.mm.android.playmodule.base.BasePlayFragment;

import app.playback.ui.PlayFrameView;
import app.playback.ui.PlayPresenter;

public abstract class BaseFilePlayFragment<T extends PlayPresenter> extends BasePlayFragment<T> implements PlayFrameView {

}
