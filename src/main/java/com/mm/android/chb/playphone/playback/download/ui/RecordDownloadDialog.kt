/*
 * Shows a bottom sheet that cannot be dragged and does not dim the screen, holding a container of
 * child pages managed by FragmentSwitcher. create packs the window info, vertical offset, mode and
 * layout flag into arguments; onCreate reads them back and registers with EventBus, and onDestroy
 * unregisters. onViewCreated builds a one-page or two-page list depending on mode and selects the
 * first page; an add-task event whose source is 2 switches to index 1. Child pages read windowInfo
 * and isTopBottom from this dialog.
 */
package com.mm.android.chb.playphone.playback.download.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playphone.FragmentSwitcher
import com.mm.android.chb.playphone.playback.download.getDisplayHeight
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.utils.StatusBarUtils
import app.event3.ActionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordDownloadDialog : BottomSheetDialogFragment() {

    lateinit var windowInfo: WindowInfo
    var isTopBottom = false
        private set
    /**
     * The vertical position passed to create as windowY; it is subtracted from the display height
     * to size the sheet.
     */
    private var offset = 0

    /**
     * A value of 2 shows only the all-tasks page; any other value shows the record page first and
     * the all-tasks page second.
     */
    var mode = 1
        private set

    private lateinit var fragmentSwitcher: FragmentSwitcher

    companion object Factory {
        @JvmStatic
        fun create(
            windowInfo: WindowInfo,
            windowY: Int,
            mode: Int,
            isTopBottom: Boolean
        ): RecordDownloadDialog {
            val bundle = Bundle()
            // These keys must match the ones onCreate reads; without key_params the cast in
            // onCreate fails.
            bundle.putSerializable("key_params", windowInfo)
            bundle.putInt("key_offset", windowY)
            bundle.putInt("key_mode", mode)
            bundle.putBoolean("is_top_bottom", isTopBottom)
            return RecordDownloadDialog().apply {
                arguments = bundle
            }
        }
    }

    fun switchFragment(index: Int) {
        fragmentSwitcher.select(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowInfo = requireArguments().getSerializable("key_params") as WindowInfo
        offset = requireArguments().getInt("key_offset")
        mode = requireArguments().getInt("key_mode", 1)
        isTopBottom = requireArguments().getBoolean("is_top_bottom", false)
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.behavior.apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // A dim amount of zero leaves the screen behind the sheet fully visible.
        dialog.window?.setDimAmount(0f)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val containerView = FragmentContainerView(requireContext())
        // Example: a display height of 2000, an offset of 800 and a status bar of 60 give a
        // container 1260 tall.
        val height = getDisplayHeight() - offset
        val fullHeight =
            height + StatusBarUtils.getStatusBarHeight(requireActivity())
        containerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            fullHeight
        )
        // FragmentSwitcher receives this view's id as its container, so the id must be unique.
        containerView.id = ViewCompat.generateViewId()
        return containerView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pages are passed as factory lambdas, not as instances.
        val fragments = if (mode == 2) {
            listOf(
                { AllDownloadTasksFragment() }
            )
        } else {
            listOf(
                { RecordDownloadFragment() },
                { AllDownloadTasksFragment() }
            )
        }

        fragmentSwitcher = FragmentSwitcher(view.id, childFragmentManager, fragments)
        fragmentSwitcher.select(0)
    }

    /**
     * Runs on the main thread because the page switch touches fragments; the code comparison
     * ignores case, and events without a bundle are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent)  {
        if (event is ActionEvent) {
            if (ActionEvent.PLAYBACK_DOWNLOAD_ADD_TASK.equals(
                    event.code, true
                )
            ) {
                val bundle = event.bundle
                if (bundle != null) {
                    val source = bundle.getInt("source")
                    if (source == 2) {
                        switchFragment(1)
                    }
                }
            }
        }
    }

}
