/*
 * Carries a storage format outcome as a bus event, with value equality over its private code and
 * its result flag.
 */
package storage.event

import com.fendarel.BusEvent

class StorageFormatResultEvent(
    private var codeEvent: String? = null,
    val result
    : Boolean = false
) : BusEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageFormatResultEvent) return false

        if (codeEvent != other.codeEvent) return false
        if (result != other.result) return false

        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, counting a null code as 0, so equal
     * events hash alike.
     */
    override fun hashCode(): Int {
        var result1 = codeEvent?.hashCode() ?: 0
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "StorageFormatResultEvent(codeEvent=$codeEvent, result=$result)"
    }
}
