package com.mm.android.deviceaddphone.viewmodel

import com.mm.android.deviceaddbase.bean.ARCSIMConfigBean

/**
 * Reports the parsed config with whether the device takes cellular changes by RPC.
 */
inline fun ARCCellularConfigLambda4(
    noinline callback: Function2<ARCSIMConfigBean?, Boolean?, Unit>?,
    simConfigBean: ARCSIMConfigBean,
    supportRPC: Boolean
) {
    callback?.invoke(simConfigBean, supportRPC)
}
