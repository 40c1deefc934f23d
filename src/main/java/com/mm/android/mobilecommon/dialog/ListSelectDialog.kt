/*
 * Bottom-sheet dialog that lists strings; tapping one passes its index and text to a callback and
 * closes the dialog. Builder and show call setData before the fragment has a view, so setData
 * creates the adapter and onViewCreated attaches it later. A call made after the view exists
 * attaches the adapter directly. selectBeans holds the current list, and the item click reads it
 * by position.
 */
package com.mm.android.mobilecommon.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.databinding.LayoutDialogListSelectBinding
import com.mm.android.mobilecommon.dialog.adapter.LptListSelectDialogAdapter
import com.mm.android.mobilecommon.dialog.adapter.SelectBean
import com.mm.android.mobilecommon.utils.DisplayUtil

class ListSelectDialog : BaseDialogFragment() {

    private lateinit var mDialog: Dialog
    private lateinit var binding: LayoutDialogListSelectBinding
    private var mAdapter: LptListSelectDialogAdapter? = null
    /**
     * Must stay in the same order as the adapter's items, since clicks look values up by adapter
     * position.
     */
    private val selectBeans = mutableListOf<SelectBean>()
    private var mClickCallBack: ((Int,String) -> Unit)? = null

    /**
     * Pairs each string with its index; for example, ["A","B"] becomes SelectBean("A",0) and
     * SelectBean("B",1).
     */
    private fun stringListToSelectBeans(listData: List<String>): List<SelectBean> {
        val selectBeans = mutableListOf<SelectBean>()
        for (index in listData.indices) {
            selectBeans.add(SelectBean(listData[index], index))
        }
        return selectBeans
    }

    @SuppressLint("WrongThread")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        mDialog = dialog
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
        }
        // Back presses and outside taps are ignored, so only the cancel button or an item tap
        // closes the dialog.
        isCancelable = false
        val attributes = dialog.window?.attributes
        // The slide animation is set on the window attributes before the dialog is shown.
        attributes?.windowAnimations = R.style.dialog_anim_translate
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutDialogListSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.apply {
            val attributes = attributes
            // Set in onStart because the window is sized only once it is shown; the width is the
            // full screen width from DisplayUtil.
            attributes.width = DisplayUtil.getScreenWidth(this@ListSelectDialog.context)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Stays null if setData was never called, leaving the list without an adapter.
        mAdapter?.apply {
            binding.rvList.adapter = this
        }

    }

    fun setClickListener(listener: (Int,String) -> Unit) {
        mClickCallBack = listener
    }

    fun setData(context: Context, listData: List<String>) {
        if (mAdapter == null) {
            mAdapter = LptListSelectDialogAdapter(context)
            // The click callback is read when an item is tapped, so setClickListener may be called
            // after setData.
            mAdapter!!.setItemClick { _, _, position ->
                val value = selectBeans[position].value
                mClickCallBack?.invoke(position, value)
                dismiss()
            }
            selectBeans.clear()
            selectBeans.addAll(stringListToSelectBeans(listData))
            // Before the view exists, onViewCreated attaches the adapter
            if (::binding.isInitialized) {
                binding.rvList.let {
                    it.adapter = mAdapter
                }
            }
        } else {
            // Later calls replace the bean list that item clicks index into.
            selectBeans.clear()
            selectBeans.addAll(stringListToSelectBeans(listData))
        }
        mAdapter!!.addAll(selectBeans)
    }

    class Builder(private val context: Context, private val listData: List<String>, private val listener: (Int,String) -> Unit) {
        /**
         * Calls setData first, which is valid because the listener is only read when an item is
         * tapped.
         */
        fun build(): ListSelectDialog {
            val listSelectDialog = ListSelectDialog()
            listSelectDialog.setData(context, listData)
            listSelectDialog.setClickListener(listener)
            return listSelectDialog
        }
    }

    companion object {
        fun show(
            context: Context,
            data: List<String>,
            listener: (Int,String) -> Unit,
            fm: FragmentManager,
            tag: String?
        ) {
            val dialog = Builder(context, data, listener).build()
            // Shows the dialog through the given FragmentManager under the given tag.
            dialog.show(fm, tag)
        }
    }

}
