/*
 * Private suspending extension whose run block evaluates null!!, so every call throws
 * NullPointerException.
 */
package com.galtedex.core.utils.timebar

private suspend fun NetRequestRecordTimeLineManager.selectItemCoverLambda() {
    run {
        null!!
    }
}
