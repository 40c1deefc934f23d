/*
 * Shows a modal migration intro dialog with a start button and a not-now button. Either button
 * sends a background notice through NetworkAdapter, calls the matching listener method, and
 * dismisses the dialog, so onDismiss then reports onDismissed and drops the listener. The listener
 * lives only in a plain field, so a recreated fragment has none until setOnActionListener is
 * called again.
 */
package com.zalletia.frame.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.talberel.uicommonlib.base.BaseDialogFragment
import com.zalletia.frame.AppResources
import com.zalletia.frame.utils.dp2px
import com.galtedex.core.utils.ScreenUtils2
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataMigrationIntroDialogFragment : BaseDialogFragment() {

    interface OnActionListener {
        fun onStartMigration()
        fun onCancelMigration()
        fun onDismissed()
    }

    private var listener: OnActionListener? = null

    companion object {
        fun instance(): DataMigrationIntroDialogFragment = DataMigrationIntroDialogFragment()
    }

    /**
     * Runs on the IO dispatcher in the fragment's lifecycle scope, and runCatching swallows any
     * failure, so button handlers never wait for or see the result.
     */
    private fun fireAndForgetHavePopUp() {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                NetworkAdapter.getInstance().dataMigrationHavePopUp()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A zero colour is fully transparent, so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppResources.layout.dialog_data_migration_intro, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing after notifying means each set listener gets onDismissed once and is not held
        // afterwards.
        listener?.onDismissed()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Consume the back key so the dialog can only be closed through its buttons
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        // The width is the smaller of 304 dp and 80% of the screen; if dp2px(304) gives 912 on a
        // 1080-px screen, 864 wins.
        val width = ScreenUtils2.getScreenWidth(requireContext())
        dialog?.window?.setLayout(
            kotlin.math.min(dp2px(304), (width * 0.8).toInt()),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(AppResources.ResIds.btn_start_migration).setOnClickListener {
            fireAndForgetHavePopUp()
            listener?.onStartMigration()
            // Runs after the listener call, so onDismissed always follows onStartMigration;
            // allowing state loss avoids failing when state is already saved.
            dismissAllowingStateLoss()
        }

        // Mirrors the start button, so the server notice is sent for either choice.
        view.findViewById<Button>(AppResources.ResIds.btn_not_now).setOnClickListener {
            fireAndForgetHavePopUp()
            listener?.onCancelMigration()
            dismissAllowingStateLoss()
        }
    }

    fun setOnActionListener(listener: OnActionListener?) {
        this.listener = listener
    }
}
