/*
 * Builds a landscape history-record panel: a FrameLayout whose tab bar and ViewPager2 host
 * LandHistoryRecordFragment pages, created in the child fragment manager of the fragment passed to
 * setupWithFragment. The host fills the public fields (playbackPresenter, timeLineView and the two
 * listeners), and each page reads them through its parentRecordView back-reference. Pages also
 * share the parent fragment's PlaybackViewModel, whose LiveData drive the timeline, date label and
 * buttons. setupWithFragment needs the fragment's view to exist, since it uses viewLifecycleOwner.
 * The panel is then shown or hidden through showRecordView, hideRecordView or showWithPresenter.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ids.ColorRes2
import res.StringRes2
import com.google.android.material.tabs.TabLayoutMediator
import com.mm.android.chb.playmodule.databinding.FragmentLandHistoryRecordBinding
import com.mm.android.chb.playmodule.databinding.LayoutEventListLandscapeBinding
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2
import com.mm.android.chb.playmodule.mvp.presenter.RecordSearchPresenter
import com.mm.android.chb.playphone.PlayContainerViewModel
import com.mm.android.chb.playphone.PlayTab
import com.mm.android.chb.playphone.adapter.FragmentAdapter
import com.mm.android.chb.playphone.playback.PlaybackViewModel
import com.mm.android.chb.playphone.playback.RecordHelper
import com.mm.android.chb.playphone.playback.camera.PlaybackFragment
import com.mm.android.chb.playphone.views.animateFade
import com.mm.android.chb.playphone.views.animateSlide
import com.ralrevel.bean.EventSettingTimeBean
import com.galtedex.core.ui.timebar.RecordTimeLineView
import com.galtedex.core.utils.LifecycleViewHelper

class PBLandRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = LayoutEventListLandscapeBinding.inflate(LayoutInflater.from(context), this, true)
    private val lifecycleHelper = LifecycleViewHelper(this)

    /**
     * A page reads this each time the window index changes; while it is null the stop button stays
     * unselected.
     */
    var playbackPresenter: PlaybackPresenter2<*, *>? = null
    private var presenter: RecordSearchPresenter? = null

    private var timeBean: EventSettingTimeBean = EventSettingTimeBean()
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Only its seekBar is used, bound once when a page's view is created, so it must be set before
     * that.
     */
    var timeLineView: RecordTimeLineView? = null
    var onRecordTimeLineListener: RecordTimeLineView.OnRecordTimeLineListener? = null
    var onDateControlListener: PBDateControlViewNew.DateControlListenerNew? = null

    private var fragmentManager: FragmentManager? = null
    private var fragment: Fragment? = null

    init {
        binding.closeButton.setOnClickListener(this::onCloseClick)
        // Being clickable, the panel consumes touches so they do not fall through to views beneath
        // it.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, ColorRes2.record_panel_background))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the mediator's listeners from the tab layout and pager.
        tabLayoutMediator?.detach()
    }

    fun updateTimeBean(timeBean: EventSettingTimeBean) {
        this.timeBean = timeBean
    }

    // region 历史录像
    fun showRecordView() {
        // Fades the inner container in while the panel becomes visible at once.
        binding.container.animateFade(true)
        visibility = VISIBLE
    }

    fun hideRecordView() {
        // The panel is set GONE inside the lambda given to animateSlide rather than straight away.
        binding.container.animateSlide(false) {
            visibility = GONE
        }
    }

    fun showWithPresenter(show: Boolean, presenter: RecordSearchPresenter) {
        // The presenter is stored whichever way show goes.
        this.presenter = presenter
        if (show) showRecordView() else hideRecordView()
    }

    private fun onCloseClick(view: View) {
        hideRecordView()
    }

    // endregion

    fun setupWithFragment(fragment: Fragment, viewModel: PlaybackViewModel) {
        // Runs only the first time; later calls, even with another fragment, do nothing because
        // fragment is never reset.
        if (this.fragment == null) {
            this.fragment = fragment
            fragmentManager = fragment.childFragmentManager
            // Pages the fragment manager rebuilt from saved state get parentRecordView set here.
            fragmentManager?.fragments?.filterIsInstance<LandHistoryRecordFragment>()?.forEach {
                it.parentRecordView = this@PBLandRecordView
            }
            // One factory per page; together with tabList this gives the pager a single page and
            // tab.
            val fragments = listOf({
                // parentRecordView is a plain field, so a rebuilt page gets it from the loop above;
                // every use below goes through ?. and does nothing while it is null.
                LandHistoryRecordFragment().apply { parentRecordView = this@PBLandRecordView }
            })
            val tabList = listOf(
                    StringRes2.player_action_history_recode
            )
            val stateViewModel = PlayContainerViewModel.forFragment(fragment)
            binding.viewPager.apply {
                // Swiping is off; pages change only through setCurrentItem in the observer below.
                isUserInputEnabled = false
                // viewLifecycleOwner throws if the fragment has no view yet, so this must run
                // after the fragment's onCreateView.
                adapter = FragmentAdapter(fragmentManager!!, fragment.viewLifecycleOwner.lifecycle, fragments)
                setPageTransformer(this@PBLandRecordView::transformPage)
            }
            // The two true flags make the mediator rebuild tabs when the adapter changes and
            // smooth-scroll when a tab is selected.
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, i ->
                tab.text = context.getString(tabList[i])
                tab.view.setOnClickListener {
                    // Tab clicks report a state instead of paging: index 0 maps to Preview2, any
                    // other index to Playback.
                    stateViewModel.updateState(if (i == 0) PlayTab.Preview2 else PlayTab.Playback)
                }
            }.apply { attach() }

            stateViewModel.playStateLive.observe(fragment.viewLifecycleOwner) {
                it ?: return@observe
                when {
                    // Preview selects tab 0 and jumps to page 0 without animation; playback
                    // targets index 1 the same way, and any other state changes nothing.
                    it.isPreview() -> binding.tabLayout.getTabAt(0).also {
                        binding.tabLayout.selectTab(it)
                        binding.viewPager.setCurrentItem(0, false)
                    }
                    it.isPlayback() -> binding.tabLayout.getTabAt(1).also {
                        binding.tabLayout.selectTab(it)
                        binding.viewPager.setCurrentItem(1, false)
                        binding.viewPager.setCurrentItem(1, false)
                    }
                }
            }
        }
    }
    class LandHistoryRecordFragment : Fragment() {
        private lateinit var binding: FragmentLandHistoryRecordBinding
        /**
         * Scoped to the parent fragment, so the page shares the PlaybackViewModel of the fragment
         * given to setupWithFragment; requireParentFragment throws when there is no parent
         * fragment.
         */
        private val viewModel by viewModels<PlaybackViewModel>({ requireParentFragment() })
        var parentRecordView: PBLandRecordView? = null

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View? {
            binding = FragmentLandHistoryRecordBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The listener and seek bar are read once here, so the host must set them before the
            // page's view is created; later changes do not reach this page.
            parentRecordView?.onRecordTimeLineListener?.let { binding.timeLine.setOnRecordListListener(it) }
            parentRecordView?.timeLineView?.seekBar?.let { binding.timeLine.bindSeekBar(it) }
            viewModel.getTitleStateLive().observe(viewLifecycleOwner) {
                // stateImage, wired to next below, is enabled only while the shown date is before
                // today.
                binding.timeLabel.text = with(RecordHelper) { it.startDate.formatMonthDay() }
                binding.stateImage.isEnabled = it.isBeforeToday()
            }
            viewModel.getWindowIndexLive().observe(viewLifecycleOwner) {
                // The result is -1 both when there is no presenter and when getRecordType2 returns
                // -1; any other record type selects stopImage.
                val selectedIndex = parentRecordView?.playbackPresenter?.let {
                    it.getRecordType2(it.selectedIndex)
                } ?: -1
                binding.stopImage.isSelected = selectedIndex != -1
            }
            // playImage moves to the previous date, stateImage to the next, timeLabel calls the
            // parent's onDateTextClick and stopImage calls showEventFilter(false).
            binding.playImage.setOnClickListener(this::onPreviousClick)
            binding.stateImage.setOnClickListener(this::onNextClick)
            binding.timeLabel.setOnClickListener(this::onPlaybackActionClick)
            binding.stopImage.setOnClickListener(this::onPlaybackStopClick)

            viewModel.getPlayStateLive().observe(viewLifecycleOwner) {
                binding.timeLine.setLineBean(it.timeLine)
                // The start date comes from the view model's selected begin date, not from the
                // state.
                binding.timeLine.setStartDate(viewModel.getSelectedBeginDate())
                // An empty infoList swaps the timeline for the no-record layout.
                setVisibilityOf(!it.timeLine.infoList.isEmpty())
            }
            viewModel.getProgressLive().observe(viewLifecycleOwner) {
                // Progress is dropped while parentRecordView is null.
                parentRecordView?.let { _ -> binding.timeLine.setProgress(it) }
            }
        }

        private fun setVisibilityOf(visible: Boolean) {
            binding.timeLine.isVisible = visible
            binding.layoutNoRecord.isVisible = !visible
            // Records are cleared on hide, so the hidden timeline keeps nothing from the previous
            // state.
            if (!visible) binding.timeLine.clearRecords()
        }

        private fun onPreviousClick(view: View) {
            // Does nothing unless the host has set onDateControlListener.
            parentRecordView?.onDateControlListener?.previous()
        }

        private fun onNextClick(view: View) {
            parentRecordView?.onDateControlListener?.next()
        }

        private fun onPlaybackActionClick(view: View) {
            (parentFragment as? PlaybackFragment)?.onDateTextClick()
        }

        private fun onPlaybackStopClick(view: View) {
            (parentFragment as? PlaybackFragment)?.showEventFilter(false)
        }
    }

    /**
     * Empty, so the transformer set in setupWithFragment leaves pages as they are.
     */
    private fun transformPage(page: View, position: Float) {}
}
