/*
 * Factory function that returns a new SmbRecordModeAdapter on every invoke and caches nothing.
 */
package com.ralrevel.device_set.ui.activity.storage

object RecordModeAdapterFactory : Function0<SmbRecordModeAdapter> {
    override fun invoke(): SmbRecordModeAdapter {
        return SmbRecordModeAdapter()
    }
}
