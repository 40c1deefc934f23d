/*
 * Collects nullable device status strings and sorts each one into either the four listed
 * DeviceStatusFlow states or any other value, null included.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.bean.DeviceStatusFlow
import kotlinx.coroutines.flow.FlowCollector

object DeviceStatusFilterCollector : FlowCollector<String?>
{
    override suspend fun emit(value: String?)
    {
        when (value)
        {
            DeviceStatusFlow.privacyClose,
            DeviceStatusFlow.privacyOpen,
            DeviceStatusFlow.offline,
            DeviceStatusFlow.presleep,
                                          ->
            {
            }
            else                          ->
            {
            }
        }
    }
}
