package threading

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs short jobs off the main thread, one shared pool for all callers. */
object AsyncTaskUtil {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun run(task: Runnable) {
        executor.execute(task)
    }
}
