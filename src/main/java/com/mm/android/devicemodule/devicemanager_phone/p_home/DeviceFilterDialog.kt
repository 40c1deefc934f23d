/*
 * Shows a bottom-anchored dialog for choosing a device type filter. The types come from the
 * device_type_app string array and are loaded into an ItemFilterView, with the caller-set position
 * as the first selection. Reset moves the selection to index 0 without notifying anyone. Confirm
 * passes the selected index and its type string to onSelectListener, then dismisses. Callers set
 * position and onSelectListener before the view is created.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.widget.filter.ItemFilterView
import resources6.ArrayRes
import resources.LayoutRes
import resources6.ResourceIds
import resources6.StyleIds

class DeviceFilterDialog : BaseDialogFragment() {
    /**
     * Read once in initData as the initial selection, so later changes do not move the view.
     */
    var position = 0
    /**
     * Filled in initData; onConfirmClick indexes it with the view's selected index.
     */
    lateinit var deviceTypes: MutableList<String>
    var onSelectListener: ((po: Int, type: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.dialog_device_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()

        setClickListeners()
    }

    lateinit var mDialog: Dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = super.onCreateDialog(savedInstanceState)
        val window = mDialog.window
        window?.setGravity(Gravity.BOTTOM)
        // Back presses and outside taps do not dismiss it; within this class only confirm calls
        // dismiss.
        isCancelable = false
        
        window?.attributes?.windowAnimations = StyleIds.bottom_dialog_animation
        return mDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs once the dialog window exists and sets it to full screen width and 500dp tall, e.g.
     * 1500px at a density of 3.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.let { window ->
            window.attributes = window.attributes.apply {
                width = DisplayUtil.getScreenWidth(context)
                height = DisplayUtil.dip2px(context, 500f)
            }
        }
    }

    private fun initData() {
        deviceTypes = resources.getStringArray(ArrayRes.device_type_app).toMutableList()

        requireView().findViewById<ItemFilterView>(ResourceIds.filter_view).setFilterData(position, deviceTypes)
    }

    private fun setClickListeners() {
        requireView().findViewById<AppCompatTextView>(ResourceIds.reset_text).setOnClickListener(::resetFilterPosition)
        requireView().findViewById<AppCompatTextView>(ResourceIds.confirm_text).setOnClickListener(::onConfirmClick)
    }


    /**
     * Changes only the view's selection; onSelectListener is not called until confirm.
     */
    private fun resetFilterPosition(view: View) {
        requireView().findViewById<ItemFilterView>(ResourceIds.filter_view).setFilterPosition(0)
    }

    private fun onConfirmClick(view: View) {
        // A selected index of 2 sends (2, deviceTypes[2]) before the dialog closes.
        onSelectListener?.invoke(requireView().findViewById<ItemFilterView>(ResourceIds.filter_view).getSelectData(), deviceTypes[requireView().findViewById<ItemFilterView>(ResourceIds.filter_view).getSelectData()])
        dismiss()
    }
}
