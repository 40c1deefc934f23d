/*
 * Links permission tasks into a singly linked chain through nextTask and starts only the head.
 */
package app.permission

class TaskQueue {
    private var head: PermissionTask? = null
    private var tail: PermissionTask? = null

    fun enqueue(task: PermissionTask) {
        if (head == null) {
            head = task
        }

        // On the first enqueue tail is null, so only head is set.
        tail?.nextTask = task
        tail = task
    }

    fun runHead() {
        head?.run()
    }
}
