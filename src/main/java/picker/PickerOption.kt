/*
 * Holds a picker entry's title, subtitle, enabled flag and checked flag, and only the checked flag
 * can be changed from outside.
 */
package picker

open class PickerOption {

    private var checked = false
    private var title: String? = null
    private var subtitle: String? = null
    private var enabled = false

    fun getTitle(): String? {
        return title
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
