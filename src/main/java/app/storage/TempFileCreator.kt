/*
 * Names a file with a random UUID under the app cache directory; this only builds the File object
 * and creates nothing on disk.
 */
package app.storage

import android.content.Context
import java.io.File
import java.util.UUID

object TempFileCreator {
    fun createTempFile(context: Context): File {
        val fileName = UUID.randomUUID().toString()
        return File(context.cacheDir, fileName)
    }
}
