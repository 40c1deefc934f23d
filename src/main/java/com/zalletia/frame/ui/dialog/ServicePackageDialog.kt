/*
 * Shows a limited-free service package (employee and device limits, validity period, package type)
 * in a dialog and lets the user claim it. onCreate sets the inflated binding as content, wires the
 * views in initData, then stores a per-user, per-message flag in CacheManager that checkShowBefore
 * reads back under the same key. Claiming runs the network call on the IO dispatcher inside a
 * main-thread scope, and dismiss cancels that scope's job.
 */
package com.zalletia.frame.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import cache.CacheManager
import com.talberel.businesslogic.base.Business
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.zalletia.frame.R
import com.zalletia.frame.databinding.DialogServicePackageBinding
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.businesstip.UniBusinessErrorTip
import com.mm.android.care.common.utils.TimeUtils
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServicePackageDialog constructor(context: Context,
                                       var data: GetLimitFreeServicePackageInfoResp.DataBean) :
    Dialog(context) {
    private var mHeight: Int? = 0
    private var mStartY = 0f
    /**
     * The scope owns its own Job, so cancelling it in dismiss also cancels any claim request still
     * running.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    private var mListener: OnNotificationClick? = null
    var binding: DialogServicePackageBinding =
        DialogServicePackageBinding.inflate(LayoutInflater.from(context))
    private var mView: View? = binding.root


    private fun initData() {
        with(binding) {
            // For the "infinite" specification both counts show the unlimited text instead of the
            // numeric fields.
            if (data.specification == "infinite") {
                tvNumberEmployee.text = context.getString(R.string.tv_unlimited)
                tvNumberDevice.text = context.getString(R.string.tv_unlimited)
            } else {
                tvNumberEmployee.text = data.employeeNum.toString()
                tvNumberDevice.text = data.deviceCount.toString()
            }
            // Both timestamps are converted with toLong and formatted as dd/MM/yyyy, giving
            // "<period label>: start - end".
            tvActiveTime.text = (context.getString(R.string.push_period) + ": " + TimeUtils.long2String(data.limitFreeEffectiveStartTime.toLong(), "dd/MM/yyyy") + " - " +
                    TimeUtils.long2String(data.limitFreeEffectiveEndTime.toLong(), "dd/MM/yyyy"))

            // An unrecognised or missing specification falls back to the base package label.
            tvServicePackage.text = context.getString(when (data.specification) {
                "speciality" -> R.string.web_cos_service_package_specification_speciality
                "upgrade" -> R.string.web_cos_service_package_specification_upgrade
                "free" -> R.string.web_cos_service_package_specification_free
                "mini" -> R.string.web_cos_miniServicePack
                "infinite" -> R.string.web_cos_service_package_specification_infinite
                else -> R.string.web_cos_service_package_specification_base
            })

            igvClose.setOnClickListener { dismiss() }

            btnGet.setOnClickListener {
                scope.launch {
                    val resp = withContext(Dispatchers.IO) {
                        // Any exception is printed and turned into null, so a failed call takes
                        // the error branch below rather than crashing the coroutine.
                        runCatching {
                            NetworkAdapter.getInstance().receiveFreeChargeService(data.servicePackageId)
                        }.getOrElse {
                            it.printStackTrace()
                            null
                        }
                    }

                    // Only the exact string "0" counts as success, which shows a toast and closes
                    // the dialog. Any other code, including null, is mapped to a business code for
                    // the error toast, and the dialog stays open so the user can retry.
                    when (resp) {
                        "0" -> {
                            Toast.makeText(context, R.string.Common_Get_Free_Package_Success_Toast, Toast.LENGTH_SHORT).show()
                            dismiss()
                        }

                        else -> Toast.makeText(context,
                            UniBusinessErrorTip.getErrorTip(context, ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(resp), ""), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

            }
        }
    }

    /**
     * The key is the prefix plus userId, "_" and id, and it must match setShowFlag exactly. It
     * returns false when nothing has been stored for that user and id.
     */
    fun checkShowBefore(context: Context, id: String): Boolean {
        val key = "APP_SERVICE_PACKAGE_IGNORE_" + Business.getInstance().userId + "_" + id
        return CacheManager.getInstance(context).getBoolean(key, false)
    }

    override fun dismiss() {
        super.dismiss()
        // The scope is cancelled after the window is dismissed, so a pending claim cannot toast or
        // dismiss again afterwards.
        scope.coroutineContext.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(mView!!)
        val window = this.window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        // The dialog can only be closed through the close icon, a successful claim, or other code
        // calling dismiss.
        setCanceledOnTouchOutside(false)
        initData()
        // The flag is written as soon as the dialog is created, not when the package is claimed.
        // Closing it without claiming still makes checkShowBefore return true for this message.
        setShowFlag(context, data.messageId)
    }


    fun setOnNotificationClickListener(listener: OnNotificationClick) {
        mListener = listener
    }


    fun setShowFlag(context: Context, id: String) {
        val key = "APP_SERVICE_PACKAGE_IGNORE_" + Business.getInstance().userId + "_" + id
        CacheManager.getInstance(context).putBoolean(key, true)
    }

    fun showDialog() {
        // The guard skips show() when the dialog is already visible.
        if (!isShowing) {
            show()
        }
    }

    interface OnNotificationClick {
        fun onDismiss()
    }

}
