/*
 * Shows an app-upgrade prompt whose text, forced-update flag and foreground flag arrive through
 * the fragment arguments built by instance. The "later" button stores a per-user timestamp with
 * setIgnoreFlag, and checkIgnoreBefore compares that timestamp with an interval in days. The "now"
 * button opens this app's listing in the Play Store app. Any dismissal reports the foreground flag
 * back to the listener. The dialog cannot be cancelled by touch or the back key, so inside this
 * class only the "later" button dismisses it.
 */
package com.zalletia.frame.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.talberel.uicommonlib.base.BaseDialogFragment
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.utils.dp2px
import com.galtedex.core.utils.ScreenUtils2
import cache.CacheManager

class UpgradeDialogFragment : BaseDialogFragment() {

    companion object {

        val KEY_CONTENT = "key_content"
        val KEY_FORCE_UPDATE = "key_force_update"
        val KEY_PROMPT_FREQ = "key_prompt_freq"
        val KEY_FOREGROUND = "key_foreground"

        /**
         * The values go into the arguments Bundle. The listener is set directly on the instance,
         * not in the Bundle.
         */
        fun instance(
            content: String,
            isForceUpdate: Boolean,
            promptFreq: Int,
            listener: DialogFragmentListener?,
            isForeground: Boolean,
        ): UpgradeDialogFragment {
            val fragment = UpgradeDialogFragment()
            Bundle().let {
                it.putString(KEY_CONTENT, content)
                it.putBoolean(KEY_FORCE_UPDATE, isForceUpdate)
                it.putInt(KEY_PROMPT_FREQ, promptFreq)
                it.putBoolean(KEY_FOREGROUND, isForeground)
                fragment.arguments = it
            }

            fragment.setDialogFragmentListener(listener)

            return fragment
        }

        /**
         * The key embeds the current userId, so each user keeps a separate ignore timestamp.
         */
        fun setIgnoreFlag(context: Context) {
            val ignoreKey = "APP_UPGRADE_IGNORE_${Business.getInstance().userId}"
            CacheManager.getInstance(context).putLong(ignoreKey, System.currentTimeMillis())
        }

        /**
         * Returns true while the last ignore is newer than interval days. For example, with
         * interval 3 the limit is 259,200,000 ms, so an ignore one day old (diff 86,400,000)
         * returns true. A stored 0 counts as never ignored, and an interval of 0 or less always
         * gives false.
         */
        fun checkIgnoreBefore(context: Context, interval: Int): Boolean {
            val ignoreKey = "APP_UPGRADE_IGNORE_${Business.getInstance().userId}"

            val previousTimestamp = CacheManager.getInstance(context).getLong(ignoreKey)
            if (previousTimestamp == 0L) {
                return false
            } else {
                val diff = System.currentTimeMillis() - previousTimestamp
                // The 24L literal makes the whole product a Long. In Int arithmetic, 30 days
                // (2,592,000,000 ms) would overflow.
                return interval * 24L * 60 * 60 * 1000 > diff
            }
        }
    }

    private var content: String = ""
    private var forceUpdate: Boolean = false
    private var promptFreq: Int = 0
    private var isForeground: Boolean = false

    interface DialogFragmentListener {
        fun onDialogFragmentClosed(isForeground: Boolean)
    }

    private var listener: DialogFragmentListener? = null

    fun setDialogFragmentListener(listener: DialogFragmentListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The arguments are read here so the fields are set before onViewCreated binds them.
        // Missing values fall back to empty or false or 0.
        content = arguments?.getString(KEY_CONTENT) ?: ""
        forceUpdate = arguments?.getBoolean(KEY_FORCE_UPDATE, false) ?: false
        promptFreq = arguments?.getInt(KEY_PROMPT_FREQ) ?: 0
        isForeground = arguments?.getBoolean(KEY_FOREGROUND, false) ?: false
        return inflater.inflate(R.layout.dialog_app_upgrade, null, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The foreground flag is handed back so the caller knows which context showed the dialog.
        listener?.onDialogFragmentClosed(isForeground)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes the back press, so the back key cannot close
        // the dialog.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        val screenWidth = ScreenUtils2.getScreenWidth(requireContext())
        val dp304 = dp2px(304)
        // The width is the smaller of 304dp and 80% of the screen width. On a 1080 px screen where
        // dp2px(304) gives 912, 80% is 864, so the width is 864.
        val finalWidth = minOf(dp304, (screenWidth * 0.8).toInt())
        dialog?.window?.setLayout(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_upgrade_content).text = content

        val btnLater = view.findViewById<Button>(R.id.btn_update_later)
        // A forced update hides the only button that dismisses the dialog.
        btnLater.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        btnLater.setOnClickListener {
            // The ignore timestamp is written before dismissing, so checkIgnoreBefore sees it on
            // the next check.
            setIgnoreFlag(requireContext())
            dismiss()
        }

        view.findViewById<Button>(R.id.btn_update_now).setOnClickListener {
            gotoAppStore(requireContext())
        }
    }

    /**
     * setPackage sends the VIEW intent to the Play Store app only. If that app is absent, the
     * start fails, the exception is printed, and the dialog stays open.
     */
    private fun gotoAppStore(context: Context) {
        try {
            val packageName = context.packageName
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage("com.android.vending")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
