package com.galtedex.core.utils

import android.app.Activity
import android.content.Context

/** The activity behind this context, as getActivity(context) finds it; null for none. */
fun Context.getActivity(): Activity? = getActivity(this)
