/*
 * Acts as a flow collector that hands each emitted SmbChannelLinkConfig to the channel
 * controller's startLink, using the result activity as context.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.bean.SmbChannelLinkConfig
import kotlinx.coroutines.flow.FlowCollector

class ChannelLinkConfigCollector(
    private val activity: SmbLinkResultActivity
) : FlowCollector<SmbChannelLinkConfig> {

    private suspend fun collectConfig(config: SmbChannelLinkConfig) {
        AddChannelFlowProvider.getNvrChannelController().startLink(
            activity,
            config,
            null
        )
    }

    /**
     * The collected flow calls this once per value, in order, and each value starts its own link.
     */
    override suspend fun emit(value: SmbChannelLinkConfig) {
        collectConfig(value)
    }
}
