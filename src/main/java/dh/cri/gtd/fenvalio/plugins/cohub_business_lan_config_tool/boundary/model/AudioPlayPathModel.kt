/*
 * Holds a mutable list of audio file paths, empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import androidx.annotation.Keep

@Keep
data class AudioPlayPathModel(
    var audioFiles: MutableList<String> = mutableListOf()
)
