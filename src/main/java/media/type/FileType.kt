/*
 * Value type pairing a display name with an optional file extension. Instances are equal when both
 * name and extension match, and toString gives just the name.
 */
package media.type

class FileType(
    val name: String,
    private val fileExtension: String?
) {
    companion object {
        /**
         * Shared instance with no extension, exposed to Java as a static field.
         */
        @JvmField
        val unknown = FileType("UNKNOWN", null)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileType) return false
        
        if (name != other.name) return false
        if (fileExtension != other.fileExtension) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (fileExtension?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return name
    }
}
