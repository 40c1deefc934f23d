/*
 * Shows an app-rating prompt with a star bar and routes the user according to the chosen count.
 * The star listener stores the count and swaps the "not now" link for the bottom button row.
 * Submit reports the timestamp and the star count through callbacks set beforehand. It then either
 * closes the dialog and opens the store for four or more stars, or turns the same dialog into a
 * thank-you view with a feedback link. Each dismissal reaches onDismiss, which runs the dismiss
 * callback and then asks the home provider to check its guide.
 */
package com.mm.android.mobilecommon.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.databinding.DialogAppEvaluateBinding
import com.mm.android.mobilecommon.ext.openGooglePlayStore
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders

class AppEvaluateDialog : BaseDialogFragment() {

    /**
     * Last count reported by the star listener; submit reads it at click time.
     */
    private var currentStarNum = 0

    private var onSaveStarNum: ((starNum: Int) -> Unit)? = null
    private var onSaveTimestamp: (() -> Unit)? = null
    private var disMissCallback: (() -> Unit)? = null

    /**
     * Inflated once, on first access from onCreateView; NONE skips locking, so it is only touched
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogAppEvaluateBinding.inflate(layoutInflater)
    }

    fun setDismissCallback(disMissCallback: (() -> Unit)?) {
        this.disMissCallback = disMissCallback
    }

    fun setSaveStarNum(onSaveStarNum: ((starNum: Int) -> Unit)? = null) {
        this.onSaveStarNum = onSaveStarNum
    }

    fun setSaveTimestamp(onSaveTimestamp: (() -> Unit)? = null) {
        this.onSaveTimestamp = onSaveTimestamp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps cannot close the dialog, so only the dialog's own buttons
        // end it.
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.run {
            // A transparent window background lets the layout's own background show, stretched to
            // full width and centred.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disMissCallback?.invoke()
        // Runs after the caller's callback on every dismissal, whichever button caused it.
        RouterProviders.factory.homeProvider().checkShowHomeGuide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The title template receives the app name as its format argument.
        binding.tvTitle.text = String.format(getString(R.string.app_evaluate_title_tip), UIUtils.getAppName(activity))
        binding.starEvaluate.setStarListener { starNum ->
            binding.starEvaluate.setClickAbility(true)
            currentStarNum = starNum
            // A count of zero means nothing is selected, so the dialog goes back to offering only
            // "not now".
            if (starNum > 0){
                binding.tvNotNow.visibility = View.GONE
                binding.llBottom.visibility = View.VISIBLE
            }else{
                binding.tvNotNow.visibility = View.VISIBLE
                binding.llBottom.visibility = View.GONE
            }
        }
        binding.tvNotNow.setOnClickListener {
            onSaveTimestamp?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener {
            onSaveTimestamp?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvSubmit.setOnClickListener {
            // openGooglePlayStore and getAppName need the activity, so without one the click does
            // nothing and no callback fires.
            if (activity == null) return@setOnClickListener
            onSaveTimestamp?.invoke()
            onSaveStarNum?.invoke(currentStarNum)
            // For example, 4 or 5 stars close the dialog and open the store, while 3 stars keep it
            // open as a thank-you view.
            if (currentStarNum >= 4){
                dismissAllowingStateLoss()
                activity?.openGooglePlayStore()
            }else{
                // The dialog stays open here, so pressing "not now" afterwards invokes the
                // timestamp callback a second time before closing.
                binding.tvNotNow.visibility = View.VISIBLE
                binding.tvLeaveFeedback.visibility = View.VISIBLE
                binding.llBottom.visibility = View.GONE
                binding.starEvaluate.visibility = View.GONE
                binding.tvTitle.text = getString(R.string.common_thank_you)
                binding.tvContent.text = getString(R.string.app_evaluate_thank_you_tip, UIUtils.getAppName(activity))
            }
        }
        binding.tvLeaveFeedback.setOnClickListener {
            onSaveTimestamp?.invoke()
            dismissAllowingStateLoss()
            // The dialog is dismissed before navigating, and the feedback screen receives its
            // title as the "title_center" extra.
            ARouter.getInstance().build("/MainModule/activity/FeedbackActivity")
                .withString("title_center", getString(R.string.setting_feedback))
                .navigation()
        }
        // Assigning the flags, rather than OR-ing them in, leaves underline as the only paint
        // flag.
        binding.tvUserSurvey.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvUserSurvey.setOnClickListener {
            // Opens the survey address in the main provider's web view, titled with the
            // user_experience_survey string.
            ProviderManager.getDMSSMainProvider().goToPrivacyPolicyWebView(requireContext(), "https://docs.google.com/forms/d/e/1FAIpQLSdZdjEDCdyQTnF943zSoOFr6LZMyDv0jYE4DpX6LCiEqhUQGA/viewform?usp=sf_link", R.string.user_experience_survey)
        }
    }

}
