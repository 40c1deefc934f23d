/*
 * Asks the user to join a user experience plan and shows a description in which the quoted
 * privacy-policy title is a tappable link to a web page. The "enable" and "later" buttons both
 * store the "no remind" checkbox state and the current app version code under keys tied to the
 * current user. Only "enable" also passes true to MainViewModel. Callers can use checkIgnore and
 * checkCurVersionHasShowed to decide whether to show the dialog again. It cannot be cancelled by
 * touch or back-button cancel.
 */
package com.zalletia.frame.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.talberel.uicommonlib.base.BaseDialogFragment
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.utils.dp2px
import com.mm.android.care.common.utils.DeviceUtils
import com.galtedex.core.utils.ScreenUtils2
import com.mm.android.care.common.view.WebViewActivity
import cache.CacheManager

class UserExperiencePlanDialogFragment : BaseDialogFragment() {

    companion object {
        fun instance(): UserExperiencePlanDialogFragment {
            val fragment = UserExperiencePlanDialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * This stores the "no remind" checkbox state. The key includes the userId, so each user
         * keeps a separate setting.
         */
        fun setIgnore(context: Context, ignore: Boolean) {
            val ignoreKey = "APP_USER_EXPERIENCE_PLAN_IGNORE_${Business.getInstance().userId}"
            CacheManager.getInstance(context).putBoolean(ignoreKey, ignore)
        }

        fun checkIgnore(context: Context): Boolean {
            val ignoreKey = "APP_USER_EXPERIENCE_PLAN_IGNORE_${Business.getInstance().userId}"
            return CacheManager.getInstance(context).getBoolean(ignoreKey, false)
        }

        /**
         * Recording the current version code makes checkCurVersionHasShowed treat this version as
         * already handled.
         */
        fun updateCurVersionRecord(context: Context) {
            val ignoreKey =
                "APP_USER_EXPERIENCE_PLAN_VERSION_${Business.getInstance().userId}"
            val currentVersion = DeviceUtils.getAppVersionCode(context)
            CacheManager.getInstance(context).putInt(ignoreKey, currentVersion)
        }

        /**
         * Returns true only if a version was stored and it is at least the current one. If the
         * stored version is 120 and the app is now 121, the result is false, so an app upgrade
         * makes the dialog eligible again. A stored 0 counts as never shown.
         */
        fun checkCurVersionHasShowed(context: Context): Boolean {
            val ignoreKey =
                "APP_USER_EXPERIENCE_PLAN_VERSION_${Business.getInstance().userId}"
            val shownVersion = CacheManager.getInstance(context).getInt(ignoreKey)
            val currentVersion = DeviceUtils.getAppVersionCode(context)
            return shownVersion != 0 && shownVersion >= currentVersion
        }
    }

    /**
     * viewModels() with no owner argument scopes this MainViewModel to this fragment.
     */
    private val mMainViewModel by viewModels<MainViewModel>()

    /**
     * Inserts the quoted title into the localized template, then finds the first occurrence of
     * that quoted text and styles that range. For example, if the title is Privacy Policy, the
     * quoted text is 16 characters, so a match at 10 spans 10 to 26. If the translation does not
     * contain the quoted title, plain text is returned with no link.
     */
    private fun buildContentText(): CharSequence {
        val title = getString(R.string.mobile_flutter_privacy_policy_title)
        val formatText = getString(
            R.string.User_Experience_Plan_Protocol_Describe, "\"$title\""
        )
        val clickText = "\"$title\""
        val start = formatText.indexOf(clickText)
        if (start < 0) {
            return formatText
        }
        val end = start + clickText.length


        val ss = SpannableStringBuilder(formatText)
        ss.setSpan(object : ClickableSpan() {
            // A tap opens WebViewActivity, passing the title and the URL as extras.
            override fun onClick(widget: View) {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("title_center", title)
                intent.putExtra(
                    "URL",
                    "https://webview.example/privacy/privacy_policy.html"
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // This removes the default underline of the link.
                ds.isUnderlineText = false
            }
        }, start, end, 0)


        // The colour span covers the same range as the clickable span.
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_common_default_main_bg)),
            start,
            end,
            0
        )
        return ss
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView =
            inflater.inflate(R.layout.dialog_user_experience_plan, container, false)

        contentView.findViewById<TextView>(R.id.tvContent).apply {
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
            text = buildContentText()
        }
        contentView.findViewById<TextView>(R.id.tvEnable).setOnClickListener {
            // The checkbox is read at click time, so its final state is what gets stored.
            val ignore = contentView.findViewById<CheckBox>(R.id.cbNoRemind).isChecked
            setIgnore(requireContext(), ignore)
            updateCurVersionRecord(requireContext())
            // Only the "enable" path changes the plan value. The "later" path leaves it as it was.
            setUserExperiencePlanValue(true)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvLater).setOnClickListener {
            val ignore = contentView.findViewById<CheckBox>(R.id.cbNoRemind).isChecked
            setIgnore(requireContext(), ignore)
            updateCurVersionRecord(requireContext())
            dismiss()
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Unlike the upgrade dialog, no key listener is set here. Only the cancelable flags are
        // turned off.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val screenWidth = ScreenUtils2.getScreenWidth(requireContext())
        val dp304 = dp2px(304)
        val finalWidth = minOf(dp304, (screenWidth * 0.8).toInt())
        dialog?.window?.setLayout(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * This forwards the choice to the fragment-scoped MainViewModel.
     */
    private fun setUserExperiencePlanValue(isOpen: Boolean) {
        mMainViewModel.setUserExperiencePlanValue(isOpen)
    }


}
