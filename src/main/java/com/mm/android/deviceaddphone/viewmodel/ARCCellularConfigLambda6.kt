/*
 * Reports a failed config transmit by invoking the optional callback with two nulls.
 */
package com.mm.android.deviceaddphone.viewmodel

import com.mm.android.deviceaddbase.bean.ARCSIMConfigBean

inline fun ARCCellularConfigLambda6(
    noinline callback: Function2<ARCSIMConfigBean?, Boolean?, Unit>?
) {
    callback?.invoke(null, null)
}
