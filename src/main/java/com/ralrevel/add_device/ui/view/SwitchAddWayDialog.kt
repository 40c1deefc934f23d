/*
 * Shows a bottom sheet listing the add ways other than the current one and hands the picked way
 * back to a suspended caller. showAndAwaitResult packs the ways and the current way into the
 * fragment arguments, wires two callbacks and shows the dialog. onCreateView then fills the list
 * and waits for a click in a coroutine. A pick calls selectionCallback and then dismisses, while
 * any dismissal reaches dismissCallback through onDismiss, so the caller either resumes with a way
 * or is cancelled. onCreateDialog keeps the dialog so that onStart can size and place its window.
 */
package com.ralrevel.add_device.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.databinding.SmbAddDeviceSwitchAddWayDialogFragmentBinding
import com.galtedex.core.utils.clickWithTrigger
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  悬浮窗
 */
class SwitchAddWayDialog : DialogFragment() {
    companion object{
        /**
         * Suspends until a way is picked and returns it. Closing without a pick cancels the
         * caller. Cancelling the caller dismisses a visible dialog.
         */
        suspend fun showAndAwaitResult(
            fragmentActivity: FragmentActivity,
            ways:ArrayList<Int>,
            currentWay:Int
            ): Int = suspendCancellableCoroutine { continuation ->
            val dialog = SwitchAddWayDialog()
            val bundle = Bundle()
            // The list is copied before it goes into the bundle, so removing the current way later
            // does not touch the caller's list.
            bundle.putIntegerArrayList("ways",ArrayList(ways))
            bundle.putInt("currentWay",currentWay)
            dialog.arguments = bundle
            // Resuming makes the continuation inactive, so the dismissCallback fired by the
            // dismiss that follows a pick does not cancel the caller.
            dialog.selectionCallback = { selectedSsid ->
                if (continuation.isActive) continuation.resume(selectedSsid) {}
            }
            dialog.dismissCallback = {
                if (continuation.isActive) continuation.cancel()
            }

            dialog.show(fragmentActivity.supportFragmentManager, "SwitchAddWayDialog")

            // The dismiss call is made only while the dialog is visible, so it is skipped once the
            // dialog is no longer on screen.
            continuation.invokeOnCancellation {
                if (dialog.isVisible) dialog.dismiss()
            }
        }
    }
    private var binding: SmbAddDeviceSwitchAddWayDialogFragmentBinding?= null
    private var selectionCallback: ((Int) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null
    private var mDialog: Dialog? = null


    @SuppressLint("CheckResult", "RtlHardcoded")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SmbAddDeviceSwitchAddWayDialogFragmentBinding.inflate(inflater, container, false)

        // Cancel dismisses without a pick, which cancels the awaiting caller through onDismiss.
        binding?.tvCancel?.clickWithTrigger { dismiss() }

        val currentWay = arguments?.getInt("currentWay", 0)

        binding?.rvWays?.layoutManager = LinearLayoutManager(requireContext())

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), DrawableIds.divider)?.let { divider.setDrawable(it) }
        binding?.rvWays?.addItemDecoration(divider)

        // The current way is dropped so that only the other ways are offered.
        arguments?.getIntegerArrayList("ways")?.let { ways->
            ways.remove(currentWay)

            val adapter = WaysAdapter(true)
            binding?.rvWays?.adapter = adapter
            adapter.submitList(ways)

            adapter.setOnItemClickListener { adapter, view, position ->
                onWayClicked(adapter, view, position)
            }

            // awaitItemClick sets its own item listener on the adapter, so a click resumes here
            // with the tapped position, which is then mapped to a way in the argument list.
            lifecycleScope.launchWhenCreated {
                val ways = arguments?.getIntegerArrayList("ways")?: arrayListOf()
                val selectedPosition = adapter.awaitItemClick()
                val wayType = ways[selectedPosition]
                selectionCallback?.invoke(wayType)
                dismiss()
            }

        }

        return binding!!.root
    }

    private fun onWayClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = super.onCreateDialog(savedInstanceState)
        // A back press and a touch outside both close the dialog, and either one counts as closing
        // without a pick.
        mDialog!!.setCancelable(true)
        mDialog!!.setCanceledOnTouchOutside(true)
        return mDialog!!
    }

    override fun onStart() {
        super.onStart()
        mDialog!!.window!!.apply {
            setGravity(Gravity.BOTTOM) //底部
            // A transparent window background leaves only the layout's own drawing visible, and
            // the 0.4 dim darkens what lies behind it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setDimAmount(0.4f)

            val params = attributes
            params.apply {
                // The window takes full width with its height fitted to the content. The
                // attributes are assigned back so that the window applies the changes.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes=this
            }
        }
    }




}
