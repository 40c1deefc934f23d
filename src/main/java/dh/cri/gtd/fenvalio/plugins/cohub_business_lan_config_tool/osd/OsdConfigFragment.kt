/*
 * Shows the quick OSD configuration page and wires it to the host activity and the activity-scoped
 * shared view model. onCreateView inflates the layout and calls createPage, which picks a single-
 * or multi-device page from the view model's device list. onViewCreated then calls setupViews,
 * which relies on the page and title that createPage set. Both system back and the back icon end
 * in exitWithResult, which asks the page whether the configuration changed and passes the answer
 * to the activity's popBackStack2. The page and the binding are released in onDestroyView.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdFragmentConfigBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdPageQuickOsdConfigBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.BasePageQuickOsdConfig
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.PageQuickOsdConfigOfMulti
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.PageQuickOsdConfigOfSingle
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel
import app.json.OsdLog
import resources2.StringIds

class OsdConfigFragment : Fragment() {
    private var binding: OsdFragmentConfigBinding? = null

    private var singleChannel = false
    private lateinit var mPageQuickOsdConfig: BasePageQuickOsdConfig

    private var activity: BaseOsdActivity? = null
    private var title: String? = null
    private val backPressEnabled = true
    private var interceptOnBackPress = false

    private val viewModel: OsdSharedViewModel by activityViewModels()

    /**
     * Enabled from the start, so this callback takes every back press it receives; while
     * interceptOnBackPress is false the press is taken and nothing else happens.
     */
    private val backPressCallback = object : OnBackPressedCallback(backPressEnabled){

        override fun handleOnBackPressed() {
            OsdLog.debug(TAG, "handleOnBackPressed: +++. $interceptOnBackPress")
            if (interceptOnBackPress) {
                exitWithResult()
            }
        }

    }

    /**
     * Throws outside the view lifecycle, because onDestroyView sets binding to null.
     */
    private val getBinding get() = binding!!


    private fun updateTitle(list: List<DevicePreviewItemDto>) {
        // Needs a non-empty list; in single mode the title is the first device's name, otherwise
        // the fixed config title.
        title= if (singleChannel) list[0].deviceName else getString(StringIds.configTitle)
        viewModel.messageLiveData.postValue(title)
        viewModel.countLiveData.postValue(8)
    }

    private fun setupViews() {
        // Binds the page layout to the fragment layout's own root, so the two must share one root
        // view.
        val pageBinding = OsdPageQuickOsdConfigBinding.bind(getBinding.root)
        mPageQuickOsdConfig.initPage(pageBinding, viewModel,this)

        // Stays null when the host is not a BaseOsdActivity, and then exitWithResult does nothing.
        activity = getActivity() as? BaseOsdActivity

        val titleBarInc = pageBinding.osdConfigTitleBar
        titleBarInc.tvTitle.setText(title)
        titleBarInc.tvRight.visibility = View.GONE
        titleBarInc.ivBack.setOnClickListener {
            exitWithResult()
        }
    }

    private fun updateSubtitle(list: List<DevicePreviewItemDto>) {
        // The single-channel name appears only in single mode when the first device has exactly
        // one channel; a single-mode device with 4 channels gets the multi-channel name.
        val subtitle = if (singleChannel && list[0].deviceChannelCount == 1) {
            context?.getString(StringIds.singleChannelName)
        } else {
            context?.getString(StringIds.multiChannelName)
        }
        // If context is null, the subtitle becomes the text "null", because toString on a null
        // String? returns that.
        mPageQuickOsdConfig.titleChannelName = subtitle.toString()
    }

    private fun createPage() {
        singleChannel = viewModel.isOsdLoggedOut()
        val deviceList= viewModel.normalDeviceList
        mPageQuickOsdConfig = if (singleChannel) {
            arguments?.let { bundle ->
                if (bundle.containsKey("channel")) {
                    // The argument overrides the first device's channel only when the key is
                    // present, and it changes the entry in the shared view model's list.
                    val channel = bundle.getInt("channel")
                    deviceList[0].channel = channel
                }
            }

            OsdLog.debug(TAG, "createPage: 0.channel=${deviceList[0].channel}, $singleChannel")
            PageQuickOsdConfigOfSingle(getActivity(), deviceList)
        } else {
            PageQuickOsdConfigOfMulti(getActivity(), deviceList)
        }
        // Runs after the page is built, because updateSubtitle writes to it.
        updateSubtitle(deviceList)
        updateTitle(deviceList)
    }

    private fun exitWithResult() {
        val isOsdConfigChanged= mPageQuickOsdConfig.isConfigChanged()
        OsdLog.debug(TAG, "handleOnBackPressed: $isOsdConfigChanged")
        activity?.popBackStack2(isOsdConfigChanged)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the callback only acts while the fragment is
        // started; onDetach removes it as well.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val signature= "DEBUG#onCreateView: "
        OsdLog.debug(TAG, "$signature" + "++++")

        binding = OsdFragmentConfigBinding.inflate(inflater, container, false)
        createPage()

        return binding!!.root
    }

    override fun onDestroyView() {
        val signature= "DEBUG#onDestroyView: "
        OsdLog.debug(TAG, "$signature" + "++++")
        super.onDestroyView()

        // The page is destroyed before the binding is cleared.
        mPageQuickOsdConfig.onDestroy()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Back presses are only handled here while the shared view model enables it
        viewModel.enabledLiveData.observe(viewLifecycleOwner){ isForward->
            OsdLog.debug(TAG, "interceptOnBackPressed: $isForward")
            // The observer follows viewLifecycleOwner, so updates stop once the view is destroyed.
            interceptOnBackPress= isForward
        }
    }

    companion object {
        const val TAG = "OsdConfigFragment"
    }
}
