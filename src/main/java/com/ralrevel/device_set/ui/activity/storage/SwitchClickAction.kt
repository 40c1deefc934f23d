/*
 * Click action that requests the opposite of the captured open state and always passes false as
 * the first argument.
 */
package com.ralrevel.device_set.ui.activity.storage

class SwitchClickAction(private val fragment: SmbStorageManagerFragment, private val isOpen: Boolean) :
    Function0<Unit> {
    override fun invoke() {
        fragment.setOpenStatus(false, !isOpen)
    }
}
