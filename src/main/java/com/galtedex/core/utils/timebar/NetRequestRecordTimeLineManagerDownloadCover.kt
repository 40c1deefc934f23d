/*
 * Private suspending extension on NetRequestRecordTimeLineManager that only delegates to
 * downloadCoverV2.
 */
package com.galtedex.core.utils.timebar

private suspend fun NetRequestRecordTimeLineManager.downloadCoverLambda() {
    downloadCoverV2()
}
