package app.plugin.recorder

import java.io.File

object FileHelper {
    /**
     * Delete file at path
     *
     * @param path file path to delete
     */
    fun deleteFile(path: String?) {
        // A null path, a missing file and a SecurityException are all silently ignored. The result
        // of delete is not checked.
        try {
            if (path != null) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        } catch (e: SecurityException) {
            // Ignore
        }
    }

    /**
     * Checks that the specified object reference is not null.
     * @param obj       the object reference to check for nullity
     * @param <T>       the type of the reference
     * @return {@code obj} if not null
     * @throws NullPointerException if {@code obj} is null
     */
    fun <T> requireNonNull(obj: T?): T {
        if (obj == null) throw NullPointerException()
        return obj
    }

    fun <T> firstNonNull(first: T?, second: T): T {
        // Returns first when it is non-null, else second. Throws NullPointerException if both are
        // null.
        return first ?: requireNonNull(second)
    }
}
