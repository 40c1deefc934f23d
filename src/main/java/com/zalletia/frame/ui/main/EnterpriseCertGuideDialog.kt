/*
 * Shows a bottom-sheet guide for enterprise certification, with a text chosen by functionCert, a
 * three-column grid of three function entries, and two buttons. The go button logs an event and
 * opens a Flutter page chosen by the status in Business protocolVersion; the other button only
 * closes the sheet. Every close path runs onDismiss, which finishes the host activity when it is
 * EnterpriseCertGuideDialogActivity and then calls a listener held in the companion object, so one
 * listener is shared by all instances. The companion helpers read the same Business state to sort
 * that status into cases.
 */
package com.zalletia.frame.ui.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.databinding.DialogEnterpriseCertGuideBinding
import com.zalletia.frame.ui.adapters.BaseRecycleAdapter
import com.zalletia.frame.ui.widgets.FrameProgressDialog
import com.zalletia.frame.ui.widgets.GridSpacingItemDecoration
import com.zalletia.frame.ui.widgets.getDp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.extensions.DialogFragmentViewBindingProperty
import com.mm.android.care.common.utils.FlutterPrefrencesHelper
import com.mm.android.care.common.view.CommonWebViewActivity
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import app.prirodex.PageRouter
import plugin.PluginInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnterpriseCertGuideDialog(val functionCert: Boolean = true) : BottomSheetDialogFragment() {
    /**
     * The binding is built from requireView(), so it may only be read after onCreateView has
     * returned the view; reading it earlier throws.
     */
    val binding: DialogEnterpriseCertGuideBinding by DialogFragmentViewBindingProperty { fragment ->
        DialogEnterpriseCertGuideBinding.bind(fragment.requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_enterprise_cert_guide, container, false)

    /**
     * The host activity is finished before the listener is called, so the listener runs while that
     * activity is finishing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? EnterpriseCertGuideDialogActivity)?.finish()
        dismissListener?.onCertDialogDismissed()
    }

    override fun onStart() {
        super.onStart()

        // The bottom sheet's own container is made transparent so that only the inflated layout's
        // background is drawn.
        dialog?.findViewById<View>(
            R.id.design_bottom_sheet
        )?.setBackgroundColor(Color.TRANSPARENT)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isFirstMainCertGuide reads the same isDebug flag that is cleared here, so the check is
        // true only until the first guide view is created.
        if (isFirstMainCertGuide()) {
            // 标记主页面认证引导已显示过
            Business.getInstance().isDebug = false
        }

        // functionCert defaults to true, which shows the certification content; false shows the
        // other message.
        binding.tvGuide.setText(
            if (functionCert) R.string.mobile_flutter_enterprise_certification_content_one
            else R.string.web_cos_errorcode_DC10010229
        )

        val adapter: BaseRecycleAdapter<FuncItem> =
            FuncItemAdapter(requireContext(), R.layout.item_guide_func)
        // The grid always holds the same three entries, so its size does not change with its
        // content.
        binding.rvFunc.setHasFixedSize(true)
        binding.rvFunc.adapter = adapter
        binding.rvFunc.layoutManager = GridLayoutManager(requireContext(), 3)
        // Spacing and edge padding are given in dp and turned into whole pixels, for example 8dp
        // at density 2 becomes 16px.
        val spacingPx = 8f.getDp().toInt()
        val edgePaddingPx = 12f.getDp().toInt()
        binding.rvFunc.addItemDecoration(GridSpacingItemDecoration(3, spacingPx, edgePaddingPx, true))
        adapter.addAll(
            listOf(
                FuncItem(
                    getString(R.string.ServicePack_BuyServicePack),
                    R.drawable.ic_enterprise_func_purchase_pack
                ),
                FuncItem(
                    getString(R.string.web_cos_bussManage_name),
                    R.drawable.ic_enterprise_func_mange
                ),
                FuncItem(
                    getString(R.string.text_device_key_manager),
                    R.drawable.ic_enterprise_func_resetpwd
                ),
            )
        )
        // The statistics event is sent before navigation, so it is recorded even though the page
        // change then closes this sheet.
        binding.btnGoCert.setOnClickListener {
            ProviderManager.getEventStatisticV2Provider()
                .onNativeEvent("care_common_account_certing")
            openOriginalFlutterCertPage()
        }
        // Closing here still runs onDismiss, so the host activity finishes and the listener is
        // called just as after navigation.
        binding.notCertifiedYetBt.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 根据企业认证状态打开对应的 Flutter 页面
     */
    private fun openOriginalFlutterCertPage() {
        // Status 1 opens the certify screen with no arguments. Any other value opens the manager
        // home screen and passes the status along: for example, status 2 is sent as
        // cert_status_value = 2.
        val status = Business.getInstance().protocolVersion
        when (status) {
            1 -> {
                PageRouter.openPageByUrl(
                    requireContext(),
                    "ecloud://flutterPage/CompanyCertifyScreen",
                    emptyMap()
                )
            }

            else -> {
                PageRouter.openPageByUrl(
                    requireContext(),
                    "ecloud://flutterPage/CompanyManagerHomeScreen",
                    mapOf("cert_status_value" to status)
                )
            }
        }
        // Dismissing after the page opens also finishes the host activity through onDismiss.
        dismiss()
    }

    private fun fetchAuthCodeAndOpenH5(account: String) {
        val progressDialog = FrameProgressDialog()
        progressDialog.show(childFragmentManager, "auth_progress")
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    NetworkAdapter.getInstance().getItAuthCode(account)
                }
                progressDialog.dismissAllowingStateLoss()
                if (!isAdded) return@launch
                val authCode = response?.data?.authorizeCode
                val countryCode = response?.data?.countryCode
                if (response?.success == true && !authCode.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                    val baseUrl = getPAH5BaseUrl("/care-signing")
                    val lang = ProviderManager.getAppProvider()?.appLanguage ?: ""
                    val url = "${baseUrl}?temporary_token=${Uri.encode(authCode)}&country_code=${Uri.encode(countryCode)}&sign_source=3&language_code=${Uri.encode(lang)}"
                    val intent = Intent(requireContext(), CommonWebViewActivity::class.java)
                    intent.putExtra("URL", url)
                    intent.putExtra("hide_title", true)
                    startActivity(intent)
                    dismiss()
                } else {
                    showToastMessage(response?.errMsg ?: getString(R.string.mobile_common_bec_operate_fail))
                }
            } catch (e: Exception) {
                progressDialog.dismissAllowingStateLoss()
                if (isAdded) {
                    showToastMessage(getString(R.string.ServiceCode_2281702420))
                }
            }
        }
    }

    private val H5_TEST_HOST = "https://h5-test.example"
    private val H5_DEV_HOST = "https://h5-dev.example"
    private val H5_PROD_HOST = "https://h5.example"

    private fun getPAH5BaseUrl(path: String): String {
        return when (Business.getInstance().extra) {
            "dev" -> H5_DEV_HOST + path
            "online" -> H5_PROD_HOST + path
            "testPre" -> H5_PROD_HOST + path
            else -> H5_TEST_HOST + path
        }
    }

    private fun showToastMessage(msg: String) {
        PluginInitializer.showToast(msg)
    }

    /**
     * The listener is stored in the companion object, so a call on any instance replaces the
     * listener for every instance. It stays set after dismissal until it is replaced or set to
     * null.
     */
    fun setOnDialogDismissListener(dismissListener: OnCertDialogDismissListener?) {
        EnterpriseCertGuideDialog.dismissListener = dismissListener
    }

    /**
     * Called once for each dismissal, after the host activity has been told to finish.
     */
    interface OnCertDialogDismissListener {
        fun onCertDialogDismissed()
    }

    companion object {

        /**
         * This field is shared by all dialogs and is read on every dismissal.
         */
        private var dismissListener: OnCertDialogDismissListener? = null

        fun isFirstMainCertGuide() = Business.getInstance().isDebug
        // 后台返回状态是企业已认证
        fun isCompanyAuthorized() = Business.getInstance().protocolVersion == 3
        // 后台返回状态是企业待认证
        fun needCert() = Business.getInstance().protocolVersion == 1
        // 后台返回的状态是企业认证进行中
        fun certificationInProgress() = Business.getInstance().protocolVersion == 2 || Business.getInstance().protocolVersion == 6

        /**
         * The flag is stored per account under the account name followed by "isFirstVisitor"; when
         * nothing is stored yet, it reads as true.
         */
        fun isFirstVisitor(context: Context) = FlutterPrefrencesHelper.getInstance(context).getBoolean(
            Business.getInstance().getAccountName() + "isFirstVisitor", true
        )
    }

}
