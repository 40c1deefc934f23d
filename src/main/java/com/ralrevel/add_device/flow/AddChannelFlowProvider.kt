package com.ralrevel.add_device.flow

import com.ralrevel.add_device.data.nvr.NvrChannelRemote
import com.ralrevel.add_device.link.nvr.LinkView
import com.ralrevel.add_device.link.nvr.NvrChannelStateMachine
import com.ralrevel.add_device.link.nvr.NvrLinker
import com.ralrevel.bean.SmbChannelLinkConfig

/**
 * A central provider for the NVR channel adding flow.
 * It gives access to the shared [NvrChannelStateMachine] and the data it holds.
 */
object AddChannelFlowProvider {

    /**
     * Lazily-initialized instance of [NvrChannelStateMachine].
     * The state machine is a singleton instance retrieved from [NvrChannelStateMachine.getInstance].
     * @see NvrChannelStateMachine
     */
    private val nvrChildStateMachine: NvrChannelStateMachine by lazy {
        // Resolved on first use of any getter below; every getter then shares this one state
        // machine, so the controller, callbacks and data all refer to the same object.
        NvrChannelStateMachine.getInstance()
    }

    /**
     * Retrieves the NVR channel linking configuration from the state machine.
     * @return The [SmbChannelLinkConfig] object.
     * @see NvrChannelStateMachine.getChannelLinkConfig
     */
    fun getSmbChannelLinkConfig(): SmbChannelLinkConfig = nvrChildStateMachine.smbChannelLinkConfig

    /**
     * Provides access to the [NvrLinker] controller for the NVR channel.
     * Since [NvrChannelStateMachine] implements the [NvrLinker] interface, this method returns the state machine instance itself.
     * @return The [NvrLinker] instance.
     * @see NvrChannelStateMachine
     * @see NvrLinker
     */
    fun getNvrChannelController(): NvrLinker = nvrChildStateMachine

    /**
     * Retrieves the NVR channel callbacks as an [LinkView] instance.
     * Since [NvrChannelStateMachine] implements the [LinkView] interface, this method returns the state machine instance itself.
     * @return The [LinkView] instance.
     * @see NvrChannelStateMachine
     * @see LinkView
     */
    fun getNvrChannelCallbacks(): LinkView = nvrChildStateMachine

    /**
     * Retrieves the NVR channel data held by the state machine.
     * @return The [NvrChannelRemote] object.
     * @see NvrChannelStateMachine.getNvrChannelRemote
     */
    fun getNvrChannelData(): NvrChannelRemote {
        // Nothing is cached here; each call asks the state machine again, so the result follows
        // whatever it holds at that moment.
        return nvrChildStateMachine.iChannelLink
    }
}
