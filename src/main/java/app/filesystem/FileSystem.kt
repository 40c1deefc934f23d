package app.filesystem

import okio.Sink
import okio.Source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * This class abstracts read, write, move, and delete operations for a hierarchical file system.
 */
interface FileSystem {
    /** Returns a source for `file`. */
    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    /** Returns a sink for `file`. */
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    /** Returns the size of `file`. */
    fun size(file: File): Long

    @Throws(FileNotFoundException::class)
    fun readSource(file: File): Source

    /** Creates directories for `file`. */
    @Throws(IOException::class)
    fun createDirectories(file: File)

    /** Move `source` to `target`. */
    @Throws(IOException::class)
    fun atomicMove(source: File, target: File)

    /** Delete `file`. */
    @Throws(IOException::class)
    fun delete(file: File)

    /** Returns true if `file` exists on this file system. */
    fun exists(file: File): Boolean

    companion object {
        /** Default implementation. */
        @JvmField
        val system: FileSystem = DefaultFileSystem()
    }
}
