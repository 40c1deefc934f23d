/*
 * Hosts a live-preview page and a recorded-playback page in one container. A play mode stored in
 * the arguments decides whether it shows preview only, playback only, or both under a tab bar. The
 * companion factories write that mode into the arguments. onViewCreated then builds the page
 * factories and tabs, hands the pages to a FragmentSwitcher and wires the view-model observers. In
 * mixed mode a tab click does not switch pages itself: it posts a state to the activity-scoped
 * view model, whose playStateLive then drives updateTabSelection. Orientation changes toggle
 * fullscreen and the tab bar, and a "device" argument starts an upgrade check.
 */
package com.mm.android.chb.playphone

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mm.android.chb.playmodule.R
import com.mm.android.chb.playmodule.databinding.FragmentPlayContainerBinding
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.chb.playphone.preview.camera.PreviewFragment
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.unifiedapimodule.ProviderManager
import com.galtedex.core.utils.lazyNone
import org.jetbrains.anko.configuration

open class PlayContainerFragment : Fragment() {

    companion object {

        /** Preview and playback pages with tabs. */
        private const val MODE_PLAY_MIX = 200

        /** Preview page only. */
        private const val MODE_PREVIEW_ONLY = 201

        /** Playback page only. */
        private const val MODE_PLAYBACK_ONLY = 202

        @JvmStatic
        fun newPlaybackInstance(bundle: Bundle?) = createWithMode(bundle, MODE_PLAYBACK_ONLY)

        @JvmStatic
        fun newPreviewInstance(bundle: Bundle?) = createWithMode(bundle, MODE_PREVIEW_ONLY)

        @JvmStatic
        fun newInstance(bundle: Bundle?) = createWithMode(bundle)

        /**
         * The caller's bundle is reused and changed in place when given; a null bundle gets a
         * fresh one. Either way, "key_play_mode" is always present for fragments built here.
         */
        fun createWithMode(bundle: Bundle?, playMode: Int = MODE_PLAY_MIX) = PlayContainerFragment().apply {
            arguments = (bundle ?: Bundle()).apply {
                putInt("key_play_mode", playMode)
            }
        }
    }

    private var mode = MODE_PLAY_MIX

    private lateinit var binding: FragmentPlayContainerBinding

    /**
     * Assigned in onViewCreated before setupTabs reads it, so any access before the view exists
     * throws.
     */
    open lateinit var tabList: List<TabItem>
    private lateinit var fragmentSwitcher: FragmentSwitcher
    /**
     * Scoped to the activity, so other fragments of the same activity that ask for this view model
     * get the same instance. The factory ignores modelClass and always builds a
     * PlayContainerViewModel.
     */
    private val viewModel: PlayContainerViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PlayContainerViewModel() as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent. Bundles from createWithMode always carry the
        // key.
        mode = arguments?.getInt("key_play_mode") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlayContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.limit = mode
        // In mixed mode page 0 is preview and page 1 is playback. The single modes have one page
        // at index 0.
        val list = when (mode) {
            MODE_PREVIEW_ONLY -> {
                listOf(previewFactory)
            }
            MODE_PLAYBACK_ONLY -> {
                listOf(playbackFactory)
            }
            else -> {
                listOf(previewFactory, playbackFactory)
            }
        }
        if (mode == MODE_PLAY_MIX) {
            tabList = listOf(
                TabItem(R.string.recordTab, PlayTab.Record),
                TabItem(R.string.previewTab, PlayTab.Preview2),
                TabItem(R.string.playbackTab, PlayTab.Playback),
            )
        } else {
            tabList = emptyList()
        }
        fragmentSwitcher = FragmentSwitcher(binding.contentFrame.id,
            childFragmentManager, list
        )
        setupTabs()


        if (mode == MODE_PLAY_MIX) {
            viewModel.playStateLive.observe(viewLifecycleOwner) {
                it ?: return@observe
                // A state that points at a non-clickable tab is ignored, so both the selection and
                // the shown page stay unchanged.
                val item = tabList[it.tabIndex]
                if (!item.isClickable) {
                    return@observe
                }
                // The tab index and the page index travel separately because mixed mode has three
                // tabs but only two pages.
                updateTabSelection(it.tabIndex, it.pageIndex)
            }
            viewModel.flagLive.observe(viewLifecycleOwner) {
                // Only an explicit true disables the tabs; null or false enables them. The Record
                // tab, found by its tag, is left untouched.
                val isHideTab = it != null && it == true
                for (index in 0 until binding.tabLayout.tabCount) {
                    val tabAt = binding.tabLayout.getTabAt(index)
                    if (tabAt?.tag != PlayTab.Record) {
                        tabAt?.customView?.isEnabled =  !isHideTab
                    }
                }
            }
        } else {
            // With no tabs, this just selects the only page.
            updateTabSelection(0, 0)
        }


        // An absent "key_play_default_index" falls back to 0. The mode and this index go to the
        // view model, which reports the resulting state back through playStateLive.
        val defaultIndex = requireArguments().getInt("key_play_default_index", 0)
        viewModel.applyStateCode(mode, defaultIndex)
        // Applies the current orientation rules once at startup, because onConfigurationChanged
        // only fires on later changes.
        syncOrientation()
        handleDeviceArgument()
    }

    /**
     * Writes into this fragment's own arguments before passing them on. Keys the caller already
     * set are kept. For example, in playback-only mode with no overrides, the page gets
     * show_empty_window = true and key_win_count = 4. In mixed mode neither key is added.
     */
    protected open val playbackFactory: () -> PlaybackFragment by lazyNone {
        {
            val showEmptyWindow = mode != MODE_PLAY_MIX
            arguments?.apply {
                putString(
                    "data_form_param",
                    PlayHelper.PlayDeviceType.preview_nav.name
                )
                if (!containsKey("show_empty_window")) {
                    putBoolean("show_empty_window", showEmptyWindow)
                }
                if (!containsKey("key_win_count") && showEmptyWindow) {
                    putInt("key_win_count", 4)
                }
            }
            PlaybackFragment.newInstance(arguments)
        }
    }

    /**
     * Shares the same arguments bundle as playbackFactory, so values written by either factory
     * stay in the bundle.
     */
    protected open val previewFactory: () -> PreviewFragment by lazyNone {
        {
            val showEmptyWindow = mode != MODE_PLAY_MIX
            arguments?.apply {
                if (!containsKey("show_empty_window")) {
                    putBoolean("show_empty_window", showEmptyWindow)
                }
            }
            PreviewFragment.newInstance(arguments)
        }
    }

    /**
     * 检测设备升级
     */
    private fun checkDeviceUpgrade(device: Device?) {
        // A cloud device whose deviceType is 3 goes straight to the upgrade dialog. Every other
        // device, including null, runs the check, and its result feeds the view flag that flagLive
        // delivers.
        if (device?.cloudDevice != null && device.cloudDevice.deviceType == 3) {
            ProviderManager.getDMSSDeviceCompatibleProvider().handleUpgradeDeviceDialog(
                activity,
                device,
                null
            )
        } else {
            ProviderManager.getDMSSDeviceCompatibleProvider()
                .checkUpgradeDeviceDialog(activity, device) { result ->
                    viewModel.setViewFlag(result)
                }
        }
    }

    private fun handleDeviceArgument() {
        if (arguments != null && requireArguments().containsKey("device")) {
            // Throws if the "device" value is not a Device.
            val device =  requireArguments().getSerializable("device") as Device
            checkDeviceUpgrade(device)
        }
    }

    private fun setupTabs() {
        val inflater = LayoutInflater.from(context)
        binding.tabLayout.apply {
            // Clearing existing tabs and listeners first lets this run again without duplicating
            // tabs.
            removeAllTabs()
            clearOnTabSelectedListeners()
            visibility = if (tabList.isEmpty()) View.GONE else View.VISIBLE
            tabList.forEach {
                val tabView =
                    inflater.inflate(R.layout.layout_small_j_first, this, false) as TextView
                val tab = newTab()
                tabView.text = getString(it.title)
                tab.customView = tabView
                // The tag holds the tab's indexState, which the flagLive observer compares against
                // PlayTab.Record.
                tab.tag = it.indexState
                // The click only updates the view model. The visible selection follows later
                // through the playStateLive observer.
                tabView.setOnClickListener { _ ->
                    viewModel.updateState(it.indexState)
                }
                tabView.isEnabled = it.isClickable
                tabView.isClickable = it.isClickable
                addTab(tab)
            }
        }
    }

    protected open fun updateTabSelection(tabIndex: Int, index: Int) {
        if (tabList.isNotEmpty()) {
            tabList.forEachIndexed { i, _ ->
                binding.tabLayout.getTabAt(i)?.let {
                    val selected = tabIndex == i
                    (it.customView as TextView).apply {
                        isSelected = selected
                        // The selected tab is shown bold at 18 and the others normal at 16.
                        textSize = if (selected) 18f else 16f
                        typeface = if (selected) {
                            Typeface.defaultFromStyle(Typeface.BOLD)
                        } else {
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                    if (selected) {
                        binding.tabLayout.selectTab(it)
                    }
                }
            }
        }
        // Runs even when there are no tabs, so the single-page modes still show their page.
        fragmentSwitcher.select(index)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mode == MODE_PLAY_MIX) {
            // In mixed mode the tab bar appears only in portrait, so landscape playback gets the
            // full height.
            binding.tabLayout.visibility = if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
        }
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Fullscreen is skipped when isReusePad is set. Orientations other than landscape
                // or portrait change no window flags.
                if (!ProviderManager.getDMSSLocalDataProvider().isReusePad) {
                    requireActivity().window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Feeds the activity's current configuration through the same handler used for real
     * configuration changes.
     */
    protected fun syncOrientation() {
        onConfigurationChanged(requireActivity().configuration)
    }
}
