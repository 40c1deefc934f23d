/*
 * One entry of the storage list sent to set work directory groups, holding a group and a name that
 * both default to empty strings.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage

data class Storage(var group: String = "", var name: String = "")
