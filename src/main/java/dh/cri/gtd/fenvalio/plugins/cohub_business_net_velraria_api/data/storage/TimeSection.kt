/*
 * Holds a begin and end time as read-only strings that must be given at construction, since
 * neither has a default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

data class TimeSection(val beginTime: String, val endTime: String)
