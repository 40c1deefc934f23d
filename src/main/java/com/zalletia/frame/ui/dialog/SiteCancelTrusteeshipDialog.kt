/*
 * Shows a dialog for ending the hosting of a site. It reads a SiteEntity from the arguments, shows
 * the hosting customer's photo or initials, name, contact and company, and asks for a required
 * reason. Each of the two confirm buttons checks the reason first, then opens a second alert.
 * Confirming that alert calls cancelSiteTrusteeship, which shows a progress dialog and sends
 * MainViewModel.cancelSiteTrusteeship either delete or retain. The outcome goes to the callback
 * set through setCancelTrusteeshipResultCallback, and the dialog closes itself only on success.
 */
package com.zalletia.frame.ui.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.zalletia.frame.R
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.widgets.FrameProgressDialog
import com.mm.android.care.common.base.BaseDialogFragment
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.galtedex.core.utils.ScreenUtils2
import com.mm.android.mobilecommon.widget.CircleImageView

class SiteCancelTrusteeshipDialog : BaseDialogFragment() {

    /**
     * Scoped to the hosting activity rather than this fragment, so the dialog shares the
     * activity's MainViewModel instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Set in onCreateView from the "data" argument; every later read goes through ?. with
     * empty-string fallbacks.
     */
    private var siteEntity: SiteEntity? = null
    /**
     * Kept so showProgress can close a still-visible progress dialog before opening another, and
     * so the request callback can close it.
     */
    private var progressDialog: DialogFragment? = null
    /**
     * Receives the outcome of every cancel request, true or false; it stays null unless a caller
     * sets it.
     */
    private var cancelTrusteeshipResult: ((Boolean) -> Unit)? = null

    /**
     * These lateinit views are assigned in onViewCreated; the text watcher and checkReasonIsEmpty
     * read them, so neither may run before the view exists.
     */
    private lateinit var etReason: EditText
    private lateinit var llReasonContainer: LinearLayout
    private lateinit var tvConfirmToDeleteSite: TextView
    private lateinit var tvConfirmToSaveSite: TextView

    fun setCancelTrusteeshipResultCallback(callback: ((Boolean) -> Unit)?) {
        this.cancelTrusteeshipResult = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the entity that newInstance stored under the same "data" key, before onViewCreated
        // fills the views from it.
        siteEntity = arguments?.getSerializable("data") as SiteEntity

        return inflater.inflate(R.layout.dialog_site_cancel_trusteeship, container, false)
    }

    override fun onStart() {
        super.onStart()

        val width: Int = ScreenUtils2.getScreenWidth(requireContext())

        //设置对话框大小
        dialog?.window?.setBackgroundDrawable(null)
        // The window is 85% of the screen width and wraps its content in height; for example, a
        // 1080 px wide screen gives (1080 * 0.85).toInt() = 918 px.
        dialog?.window?.setLayout(
            (width * 0.85).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //取消托管提示
        val tvTip = view.findViewById<TextView>(R.id.tv_cancel_trust_tip)

        /************************* 托管客户[start] *****************************/
        //托管客户图片
        val ivCustomerPhoto = view.findViewById<CircleImageView>(R.id.iv_customer_photo)
        val tvDefaultContext = view.findViewById<TextView>(R.id.tv_default_context)
        //托管客户姓名
        val tvCustomerName = view.findViewById<TextView>(R.id.tv_customer_name)
        //托管客户邮箱
        val tvCustomerEmail = view.findViewById<TextView>(R.id.tv_customer_email)
        //托管客户公司
        val tvCustomerCompanyName = view.findViewById<TextView>(R.id.tv_customer_company_name)
        /************************* 托管客户[end] *****************************/

        //取消托管理由提示
        val tvReasonTip = view.findViewById<TextView>(R.id.tv_reason_tip)
        //取消托管理由
        etReason = view.findViewById<EditText>(R.id.et_reason)
        //取消托管理由长度
        val tvReasonNumber = view.findViewById<TextView>(R.id.tv_reason_number)

        //取消
        val tvCancel = view.findViewById<TextView>(R.id.common_alertdialog_cancel)
        //确认删除站点
        tvConfirmToDeleteSite = view.findViewById(R.id.common_alertdialog_confirm_to_delete_site)
        //确认保留站点
        tvConfirmToSaveSite = view.findViewById(R.id.common_alertdialog_confirm_to_save_site)

        llReasonContainer = view.findViewById(R.id.ll_reason_container)

        tvTip.text = requireContext().getString(R.string.Site_Cancel_Entrust_Tips, siteEntity?.siteName ?: "")

        // The initials placeholder is shown first and the photo hidden; the Glide listener swaps
        // them once a load finishes.
        ivCustomerPhoto.visibility = View.GONE
        //托管客户图片占位符
        tvDefaultContext.visibility = View.VISIBLE
        //托管客户姓名
        val customerName: String = siteEntity?.siteOwnerName ?: ""
        // Builds initials from at most the first three space-separated words. For example, "anna
        // maria lee smith" gives "aml", then "AML". Double spaces produce empty parts, whose
        // firstOrNull is null and adds nothing.
        if (customerName.isNotEmpty()) {
            //取前三个单词的首字母
            var tempValue = ""
            for (strPart in customerName.split(" ").withIndex()) {
                if (strPart.index < 3) {
                    tempValue += strPart.value.firstOrNull() ?: ""
                }
            }
            tempValue = tempValue.uppercase()
            tvDefaultContext.text = tempValue
        }
        Glide.with(requireContext())
            .load(siteEntity?.customerPhotoUrl ?: "")
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    ivCustomerPhoto.visibility = View.GONE
                    //托管客户图片占位符
                    tvDefaultContext.visibility = View.VISIBLE
                    // Returning false in both callbacks lets Glide carry on with its default
                    // handling of the target; the listener only toggles which of the two views is
                    // visible.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    ivCustomerPhoto.visibility = View.VISIBLE
                    //托管客户图片占位符
                    tvDefaultContext.visibility = View.GONE
                    return false
                }
            })
            .into(ivCustomerPhoto)

        //托管客户姓名
        tvCustomerName.text = customerName
        //托管客户邮箱或电话
        tvCustomerEmail.text = if (!siteEntity?.siteOwnerEmail.isNullOrEmpty()) {
            // Email wins when present. Otherwise the phone is shown, prefixed with "+code " when
            // an area code exists; for example, area code "49" and phone "1701234" give "+49
            // 1701234". If both are empty, the text is "".
            siteEntity?.siteOwnerEmail?: ""
        } else if (!(siteEntity?.ownerTel).isNullOrEmpty()) {
            "${if (!(siteEntity?.ownerAreaCode).isNullOrEmpty()) "+${siteEntity?.ownerAreaCode} " else ""}${siteEntity?.ownerTel}"
        }else {
            ""
        }
        //托管客户公司
        val companyName: String = siteEntity?.customerCompanyName ?: ""
        tvCustomerCompanyName.text = companyName

        //取消托管理由提示
        tvReasonTip.text = Html.fromHtml("<font color=\"#F25645\">*</font>" + requireContext().getString(R.string.hosting_cancel_reason))
        //取消托管理由长度
        tvReasonNumber.text = "0/255"
        //输入框输入监听器
        etReason.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Refreshes the counter after every edit; typing "abc" shows "3/255". Clearing
                // isSelected removes the highlight that checkReasonIsEmpty set on an empty submit.
                tvReasonNumber.text = String.format("%s/255", etReason.text.length)
                llReasonContainer.isSelected = false
            }
        })

        //取消 按钮
        tvCancel.setOnClickListener { dismiss() }

        //删除站点
        tvConfirmToDeleteSite.setOnClickListener {
            // With an empty reason the container is highlighted and no confirmation alert opens.
            if (checkReasonIsEmpty()) {
                return@setOnClickListener
            }

            // Asks a second time. Only the positive button goes on, with deleteSite true and
            // retainSite false. setCancelable(false) means one of the two buttons has to answer
            // it.
            CommonAlertDialog.Builder(requireContext())
                .showTitle(true)
                .setMessageTitle(R.string.common_alert_hint)
                .setMessage(R.string.Site_Cancel_Trusteeship_Delete_Site_Tip)
                .setCancelable(false)
                .setPositiveButton(
                    R.string.mobile_common_confirm
                ) { _, _ -> cancelSiteTrusteeship(etReason.text.toString(), true, false) }.setNegativeButton(
                    R.string.common_cancel
                ) { _, _ -> }.show()
        }

        //保留站点
        tvConfirmToSaveSite.setOnClickListener {
            // Same required-reason check as the delete button, so neither path can submit without
            // a reason.
            if (checkReasonIsEmpty()) {
                return@setOnClickListener
            }

            CommonAlertDialog.Builder(requireContext())
                .showTitle(true)
                .setMessageTitle(R.string.common_alert_hint)
                .setMessage(R.string.Site_Cancel_Trusteeship_Retain_Site_Tip)
                .setCancelable(false)
                .setPositiveButton(
                    R.string.mobile_common_confirm
                ) { _, _ -> cancelSiteTrusteeship(etReason.text.toString(), false, true) }.setNegativeButton(
                    R.string.common_cancel
                ) { _, _ -> }.show()
        }
    }

    /**
     * 取消理由是否为空
     * @return Boolean true 为空 false 不为空
     */
    private fun checkReasonIsEmpty(): Boolean {
        // Only a zero-length string counts as empty; a reason made of spaces passes the check.
        val isEmpty = etReason.text.toString().isEmpty()
        llReasonContainer.isSelected = isEmpty
        return isEmpty
    }

    /**
     * 取消托管
     * @param reason String 取消托管原因
     * @param deleteSite Boolean 是否删除站点
     * @param retainSite Boolean 是否保留站点
     */
    private fun cancelSiteTrusteeship(reason: String, deleteSite: Boolean, retainSite: Boolean) {
        // The progress dialog opens before the request and is closed in its callback, whatever the
        // result.
        showProgress()
        mainViewModel.cancelSiteTrusteeship(
            siteEntity?.siteId ?: "",
            siteEntity?.customerCompanyId ?: "",
            reason,
            deleteSite,
            retainSite
        ){result ->
            if (result) {
                // The dialog closes only on success, so after a failure the user can retry with
                // the reason still typed. The callback and the progress dismissal run in both
                // cases.
                dismiss()
            }
            cancelTrusteeshipResult?.invoke(result)
            dismissProgress()
        }
    }

    private fun showProgress() {
        // Closes a visible earlier progress dialog before the field is pointed at a new one.
        if (progressDialog != null && progressDialog!!.isVisible) {
            dismissProgress()
        }
        progressDialog = FrameProgressDialog()
        // Shown through childFragmentManager under the tag "progress", so it belongs to this
        // dialog fragment.
        progressDialog!!.show(childFragmentManager, "progress")
    }

    private fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    companion object {
        /**
         * The only place that sets the "data" argument onCreateView reads, so this is the way to
         * create the dialog with a site.
         */
        fun newInstance(site: SiteEntity): SiteCancelTrusteeshipDialog {
            val args = Bundle()
            args.putSerializable("data", site)
            val fragment = SiteCancelTrusteeshipDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
