package com.zalletia.frame.ui.widgets

import com.mm.android.care.common.base.dialog.ProgressDialogFragment

/** The frame's name for the common progress dialog. */
class FrameProgressDialog : ProgressDialogFragment()
