package com.mm.android.playmodule.pfile;

import com.mm.android.playmodule.base.BasePlayFragment;

import app.playback.ui.PlayFrameView;

/**
 * Base for file playback screens. It joins the shared play fragment with the PlayFrameView
 * callbacks and adds nothing of its own.
 */
public abstract class BaseFilePlayFragment<T> extends BasePlayFragment<T> implements PlayFrameView {

}
