/*
 * Declares a single empty class with no properties, methods or constructor parameters.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm

class OsdVmPlaceholder
