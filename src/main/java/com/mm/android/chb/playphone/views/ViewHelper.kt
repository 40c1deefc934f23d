/*
 * Subclasses LifecycleViewHelper for a given view, adding no members of its own.
 */
package com.mm.android.chb.playphone.views

import android.view.View
import com.galtedex.core.utils.LifecycleViewHelper

class ViewHelper constructor(
    view: View
) : LifecycleViewHelper(view)
