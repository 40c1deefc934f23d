/*
 * Holds one time range as separate hour, minute and second fields for its start and its end.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.model

import java.io.Serializable

data class TimePeriodDuration(
    val beginHour: Int,
    val beginMin: Int,
    val beginSec: Int,
    val endHour: Int,
    val endMin: Int,
    val endSec: Int
) : Serializable
