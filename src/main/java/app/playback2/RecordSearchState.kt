/*
 * Mutable holder of the record-search settings for one window cell: indexes, time range, paging
 * position and flags, record type and lookup keys.
 */
package app.playback2

import com.mm.android.chb.playmodule.base.PBRecordType
import java.util.Date

class RecordSearchState {
    var subIndex: Int = 0
    var winIndex: Int = 0
    var startTime: Date? = null
    var endTime: Date? = null
    var position: Int = -1
    var isHasMore: Boolean = false
    var isFromDevice: Boolean = false
    var recordType: PBRecordType? = null
    var dateRecordTypeKey: String = "date_recordtype"
    var winCellKey: String = "winCell"
    var isFiltered: Boolean = false

    /**
     * True only for the exact key "eventWinCell", so it is false with the default "winCell".
     */
    val isEventWinCell: Boolean
        get() = "eventWinCell" == winCellKey

}
