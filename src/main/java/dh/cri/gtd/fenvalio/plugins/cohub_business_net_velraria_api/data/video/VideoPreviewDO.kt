/*
 * Holds one preview data block tagged with a type; equality and hashing compare the buffer's bytes
 * rather than the array reference, so equal contents match.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video

data class VideoPreviewDO(
    var dataType: Int,
    var dataBuffer: ByteArray?
) {
    // 按数组内容比较 dataBuffer
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoPreviewDO

        if (dataType != other.dataType) return false
        val dataBuffer = this.dataBuffer
        val otherDataBuffer = other.dataBuffer
        // Two null buffers count as equal; a null against a non-null buffer does not.
        if (dataBuffer != null) {
            if (otherDataBuffer == null) return false
            if (!dataBuffer.contentEquals(otherDataBuffer)) return false
        } else if (otherDataBuffer != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dataType
        result = 31 * result + (dataBuffer?.contentHashCode() ?: 0)
        return result
    }
}
