/*
 * A single hook that lets views free their resources when discarded.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view

interface Recyclable {
    fun recycle()
}
