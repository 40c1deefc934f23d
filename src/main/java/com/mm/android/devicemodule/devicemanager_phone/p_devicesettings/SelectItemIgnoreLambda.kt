/*
 * A callback taking an index and an optional selected item. It ignores both and does nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.mm.android.mobilecommon.ext.BottomSelectItem
import kotlin.jvm.functions.Function2

internal object SelectItemIgnoreLambda : Function2<Int, BottomSelectItem?, Unit> {
    override fun invoke(p1: Int, p2: BottomSelectItem?) = Unit
}
