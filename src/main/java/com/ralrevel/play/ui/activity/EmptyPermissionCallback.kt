/*
 * Supplies a no-op permission callback wherever a `() -> Unit` is expected.
 */
package com.ralrevel.play.ui.activity

internal object EmptyPermissionCallback : () -> Unit {
    override fun invoke() {}
}
