/*
 * Exposes the shared NvrChannelStateMachine, obtained lazily from getLazyInstance on first use. It
 * is offered in its link-manager and channel-linker roles, together with its link configuration
 * and the repository returned by getChannelLink.
 */
package deviceadd.facade

import com.ralrevel.add_device.data.nvr.NvrChannelRepository
import com.ralrevel.add_device.link.nvr.NvrChannelLinker
import com.ralrevel.add_device.link.nvr.NvrChannelStateMachine
import com.ralrevel.add_device.link.nvr.NvrLinkManager
import com.ralrevel.bean.SmbChannelLinkConfig

object NvrChannelFacade {
    private val stateMachineLazy = lazy {
        createStateMachine()
    }

    private val stateMachine: NvrChannelStateMachine by stateMachineLazy

    private fun createStateMachine(): NvrChannelStateMachine {
        return NvrChannelStateMachine.getLazyInstance()
    }

    fun getLinkConfig(): SmbChannelLinkConfig {
        return stateMachine.getLinkConfig()
    }

    /**
     * This method and getNvrChannelLink return the same state machine object.
     */
    fun getLinkStateMachine(): NvrLinkManager {
        return stateMachine
    }

    fun getNvrChannelLink(): NvrChannelLinker {
        return stateMachine
    }

    fun getDataAdapter(): NvrChannelRepository {
        return stateMachine.getChannelLink()
    }
}
