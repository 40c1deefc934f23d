/*
 * Mutable pair of a support flag and an integer source value.
 */
package com.mm.android.sassmodule.repo.entities

data class SonDevSourceBean(var isSupported: Boolean, var source: Int)
