package disk.filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.U_2
import okio.W_2

/** Access to read and write files on a hierarchical data store.  */
interface FileSystem {
    /**
     * 创建文件夹
     */
    @Throws(IOException::class)
    fun createDirectories(directory: File)

    /**
     * 重命名文件名字
     */
    @Throws(IOException::class)
    fun rename(from: File, to: File)

    @Throws(IOException::class)
    fun delete(file: File)
    /**
     * Unlike the other operations, this declares no checked exception, so callers can probe a path
     * without a try block.
     */
    fun exists(file: File): Boolean
    @Throws(FileNotFoundException::class)
    fun source(file: File): U_2?
    fun size(file: File): Long
    /**
     * The only method here that accepts a null File.
     */
    @Throws(FileNotFoundException::class)
    fun sink(file: File?): W_2?
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): U_2?

    companion object {
        /** The host machine's local file system.  */
        @JvmField
        val SYSTEM: FileSystem = SystemFileSystem()
    }
}
