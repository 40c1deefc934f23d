package threading

/** Runs block on a new thread with the given name (the name shows in traces and thread dumps). */
fun startThread(threadName: String, block: () -> Unit): Thread =
    Thread(block, threadName).apply { start() }
