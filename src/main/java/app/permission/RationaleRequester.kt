/*
 * Shows a rationale for a set of permissions by forwarding to pb.showRationale with the held
 * chainTask and a fixed false flag.
 */
package app.permission

internal class RationaleRequester(
    private val pb: PermissionBuilder,
    private val chainTask: ChainTask,
) {
    fun request(
        permissions: List<String>,
        message: String,
        positiveText: String,
        negativeText: String?,
    ) {
        pb.showRationale(chainTask, false, permissions, message, positiveText, negativeText)
    }
}
