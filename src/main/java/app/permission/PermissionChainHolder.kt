/*
 * Pairs a PermissionBuilder with a ChainTask; this class never reads either field.
 */
package app.permission

internal class PermissionChainHolder(
    private val pb: PermissionBuilder,
    private val chainTask: ChainTask,
)
