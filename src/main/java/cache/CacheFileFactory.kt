/*
 * Builds a uniquely named file object in the app cache directory without creating the file on
 * disk.
 */
package cache

import android.content.Context
import java.io.File
import java.util.UUID

object CacheFileFactory {
    fun createCacheFile(context: Context): File{
        return File(context.cacheDir, UUID.randomUUID().toString())
    }
}
