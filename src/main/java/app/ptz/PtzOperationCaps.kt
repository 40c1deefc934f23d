/*
 * Mutable holder of three PTZ operation flags: spin, zoom and lock. Its equality, hash and string
 * form follow the current field values.
 */
package app.ptz

class PtzOperationCaps(
    var supportPtzSpin: Boolean,   // 是否支持旋转
    var supportPtzZoom: Boolean,   // 是否支持镜头缩放
    var supportPtzLock: Boolean,   // 是否支持锁定
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PtzOperationCaps) return false

        if (this.supportPtzSpin != other.supportPtzSpin) return false
        if (this.supportPtzZoom != other.supportPtzZoom) return false
        if (this.supportPtzLock != other.supportPtzLock) return false

        return true
    }

    /**
     * The fields are var, so changing a flag changes the hash. An instance changed while it is a
     * HashMap key or a HashSet element can no longer be found there.
     */
    override fun hashCode(): Int {
        var result = this.supportPtzSpin.hashCode()
        result = 31 * result + this.supportPtzZoom.hashCode()
        result = 31 * result + this.supportPtzLock.hashCode()
        return result
    }

    override fun toString(): String {
        return "PtzOperationCapsDTO(supportPtzSpin=${this.supportPtzSpin}, supportPtzZoom=${this.supportPtzZoom}, supportPtzLock=${this.supportPtzLock})"
    }

}
