/*
 * Shows a dialog-style list of device preview items in a RecyclerView and updates single rows as
 * device data arrives. The host must call newInstance, or otherwise set onErrorItemClick, and
 * should call setVideoItems before the view is built, because onViewCreated reads both through
 * initPage and initRecyclerView. After that, onDataResponse finds items by MAC and pushes the
 * changed item to the list. The cancel button and a tap on the outer layout both pop the back
 * stack. The status bar colour is set when the view is created and reset in onDestroyView.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.FragmentExceptionDeviceBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import osd.OsdDeviceDto
import resources2.ColorRes2
import app.json.OsdLog
import app.json.StatusBarHelper

class ExceptionDeviceFragment : Fragment() {
    companion object {
        private const val TAG = "ExceptionDeviceFragment"

        /**
         * The callback is a lateinit field set only here. An instance made with the bare
         * constructor has no callback, and initRecyclerView would throw
         * UninitializedPropertyAccessException when it reads it.
         */
        fun newInstance(onErrorItemClick: (position: Int) -> Unit): ExceptionDeviceFragment {
            return ExceptionDeviceFragment().apply {
                this.onErrorItemClick = onErrorItemClick
            }
        }
    }

    private var _binding: FragmentExceptionDeviceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Stored by setVideoItems and read only when the view is built, so a later call does not
     * refresh a list already shown.
     */
    private var videoItems: List<DevicePreviewItemDto>? = null
    lateinit var onErrorItemClick: (position: Int) -> Unit
    private var recyclerView: RecyclerView? = null
    private var autoPlayEnabled = false
    private var loopEnabled = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OsdLog.info(TAG, "onCreate: +++")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExceptionDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.setStatusBarColor2(requireActivity(), ColorRes2.bgColorOfNewUi)

        initPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        StatusBarHelper.setStatusBarColor2(requireActivity(), ColorRes2.statusBarDefaultColor)
        StatusBarHelper.setLightStatusBar(requireActivity(), false)
        // The list is destroyed while the binding still refers to it; once _binding is cleared, it
        // can no longer be reached.
        _binding?.recyclerView?.destroy()
        recyclerView = null
        _binding = null
    }

    fun setVideoItems(
        videoItems: List<DevicePreviewItemDto>,
        autoPlayEnabled: Boolean,
        loopEnabled: Boolean
    ) {
        this.videoItems = videoItems
        this.autoPlayEnabled = autoPlayEnabled
        this.loopEnabled = loopEnabled
    }

    private fun initRecyclerView(autoPlayEnabled: Boolean, loopEnabled: Boolean) {
        recyclerView = binding.recyclerView
        binding.recyclerView.apply {
            this.setLayoutMode(autoPlayEnabled, loopEnabled)
            // The second callback is an empty lambda; only onErrorItemClick receives item
            // positions.
            this.initRecyclerView(1, this@ExceptionDeviceFragment, { _, _ -> }, onErrorItemClick)
            // Set the items if provided
            if (videoItems != null) {
                setData(videoItems!!)
            }
        }
    }

    private fun initPage() {
        OsdLog.info(TAG, "initPage")
        binding.cancelTv.setOnClickListener { onCancelClick(it) }
        binding.exceptionDeviceLayout.setOnClickListener { onBackClick(it) }
        // Returning true consumes every touch on this layout, so those touches do not fall through
        // to other handlers, such as the back-click listener.
        binding.exceptionDevLayout.setOnTouchListener { view, event ->
            consumeTouch(
                view, event
            )
        }
        initRecyclerView(autoPlayEnabled, loopEnabled)
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun onBackClick(it: View?) {
        parentFragmentManager.popBackStack()
    }

    private fun onCancelClick(view: View?) {
        parentFragmentManager.popBackStack()
    }

    /**
     * A null deviceDto is ignored. A non-null one requires setVideoItems to have run first, or the
     * !! throws. Every item whose deviceMac matches is updated, not only the first. If the view is
     * gone, the item is still changed but no row is redrawn.
     */
    fun onDataResponse(deviceDto: OsdDeviceDto?) {
        if (deviceDto != null) {
            val items = videoItems!!
            for (index in 0..< items.size) {
                val item = items[index]
                if (item.deviceMac == deviceDto.deviceMac) {
                    // The handle text becomes a Long or null: " 42 " gives 42, while "" and "abc"
                    // give null.
                    val loginHandle = toLong(deviceDto.loginHandle)
                    item.applyInfo(loginHandle, deviceDto)
                    updateVideoItem(index, item)
                    OsdLog.info(TAG, "onDataResponse: ---. index=$index, "
                            + "index=${deviceDto.deviceName}, loginHandle=$loginHandle, errorCode=${item.loginErrorCode}")
                }
            }
        }
    }

    // Trimmed text as Long; null when empty or not a number
    private fun toLong(str: String): Long? {
        val s = str.trim()
        var result: Long? = null
        if (s.length > 0) {
            val value = s.toLongOrNull()
            if (value == null) {
                OsdLog.info(TAG, "toLong: Failed to parse string to Long: $s")
            } else {
                result = value
            }
        }
        return result
    }

    private fun updateVideoItem(chanIndex: Int, itemInfo: DevicePreviewItemDto) {
        // Does nothing once the binding has been cleared.
        _binding?.recyclerView?.updateData(chanIndex, itemInfo)
    }

    /**
     * onDestroyView clears _binding, so the view is normally already released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding?.recyclerView?.destroy()
        OsdLog.info(TAG, "onDestroy: +++")
    }

}
