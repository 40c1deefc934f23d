/*
 * Holds a named period together with its list of time ranges, serializable as a unit.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.model

import java.io.Serializable

class TimePeriodBean(
    val period: String,
    val duration: ArrayList<TimePeriodDuration>
) : Serializable{

}
