/*
 * Sends the current tripwire settings for the page's device and channel to the view model, and
 * sends nothing when no boundary config is loaded.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireItemDto

internal suspend fun saveConfigToDeviceSend(single: PageQuickBoundaryConfigOfSingle){
                val config = single.getBoundaryConfigOf()?:return
                single.getBoundaryViewModelOf().saveTripwireConfig(single.getSingleDeviceOf().getDeviceSn(), single.getSingleDeviceOf().getChannel(), TripwireItemDto(config.enabled, config.detectionPoints, config.direction))
            }
