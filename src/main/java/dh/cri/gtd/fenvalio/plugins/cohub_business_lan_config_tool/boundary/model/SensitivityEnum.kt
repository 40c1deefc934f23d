/*
 * Maps three sensitivity levels to numeric values and display labels.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

enum class SensitivityEnum (val value: Int, val des: String) {
    LOW (1, "Low"),
    MIDDLE (5, "Middle"),
    HIGH (10, "High"),
    ;

    companion object {
        /**
         * Any value other than 1 or 5, such as 7 or 0, maps to HIGH.
         */
        fun fromValue(value: Int): SensitivityEnum = when (value) {
            LOW.value -> LOW
            MIDDLE.value -> MIDDLE
            else -> HIGH
        }
    }
}
