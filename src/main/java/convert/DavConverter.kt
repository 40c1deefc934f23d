package convert

import com.open.opensdk.LCOpenSDK_Convert
import com.open.opensdk.LCOpenSDK_ConvertListener
import com.open.opensdk.LCOpenSDK_ConvertType

/**
 * Converts recordings (.dav) into MP4 files with the open SDK's converter, one converter per file:
 * addTask queues a file under an index, start starts the queued files, stop(index) ends one
 * (isRunning tells whether it is still converting). prepare() drops what an earlier batch left.
 * The converter reports each file's progress and errors to the listener given with it.
 */
class DavConverter {
    private class Task(val convert: LCOpenSDK_Convert, val src: String, val dst: String) {
        var running = false
    }

    private val tasks = linkedMapOf<Int, Task>()

    fun prepare() {
        tasks.keys.toList().forEach { stop(it) }
        tasks.clear()
    }

    fun addTask(listener: LCOpenSDK_ConvertListener, src: String, dst: String, index: Int) {
        val convert = LCOpenSDK_Convert()
        convert.setIndex(index)
        convert.setListener(listener)
        tasks[index] = Task(convert, src, dst)
    }

    fun start() {
        tasks.values.filter { !it.running }.forEach {
            it.running = true
            it.convert.startConvert(it.src, it.dst, LCOpenSDK_ConvertType.ConvertMP4)
        }
    }

    fun isRunning(index: Int): Boolean = tasks[index]?.running == true

    fun stop(index: Int) {
        val task = tasks.remove(index) ?: return
        if (task.running) {
            task.running = false
            task.convert.stopConvert()
        }
    }
}
