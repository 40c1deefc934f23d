/*
 * Holds the current detection types and the offered choices, which default to Human, Vehicle and
 * Animal.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import androidx.annotation.Keep

@Keep
data class DetectionType(
    var currentValue: List<String>,
    var alternativeValue: List<String> = mutableListOf("Human", "Vehicle", "Animal")
)
