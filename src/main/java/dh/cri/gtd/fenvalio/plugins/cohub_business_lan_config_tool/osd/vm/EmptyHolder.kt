/*
 * Declares an empty class with no members or behavior.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm

class EmptyHolder
