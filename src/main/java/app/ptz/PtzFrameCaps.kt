/*
 * Value holder for two PTZ capability flags. Equality, hash and string form are all based on both
 * flags, as in a data class, and the string labels the type PtzFrameCapsDTO.
 */
package app.ptz

class PtzFrameCaps(
    private val supportPtzLimit: Boolean,
    private val supportPtzPosition: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PtzFrameCaps) return false

        if (this.supportPtzLimit != other.supportPtzLimit) return false
        if (this.supportPtzPosition != other.supportPtzPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.supportPtzLimit.hashCode()
        // Multiplying by 31 makes flag order matter, so (true, false) and (false, true) hash
        // differently.
        result = 31 * result + this.supportPtzPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PtzFrameCapsDTO(supportPtzLimit=${this.supportPtzLimit}, supportPtzPosition=${this.supportPtzPosition})"
    }

}
