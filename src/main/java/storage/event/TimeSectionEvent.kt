/*
 * Carries a LightTimeSectionInfo as a bus event, with value equality over its private code and the
 * info, both of which may be null.
 */
package storage.event

import com.fendarel.BusEvent
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo

class TimeSectionEvent(
    private var codeEvent: String? = null,
    val info: LightTimeSectionInfo? = null
) : BusEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeSectionEvent) return false

        if (codeEvent != other.codeEvent) return false
        if (info != other.info) return false

        return true
    }

    /**
     * A null code and a null info each hash as 0, which matches equals, since equals treats two
     * nulls as equal.
     */
    override fun hashCode(): Int {
        var result = codeEvent?.hashCode() ?: 0
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeSectionEvent(codeEvent=$codeEvent, info=$info)"
    }


}
