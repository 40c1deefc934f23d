/*
 * Drives a one-at-a-time sequence of startup dialogs on the main screen. MainViewModel publishes a
 * step number through alertSequenceState, checkAlert starts that step, and for most steps the data
 * to show arrives later through one of the other observed view-model values. Steps 0 to 3 end by
 * calling updateAlertState(null), whether their dialog was dismissed, skipped or failed, which
 * hands the choice of the next step back to the view model. The manager keeps no sequence position
 * of its own, so the order lives in the view model. Dialogs are attached to supportFragmentManager
 * under fixed tags.
 */
package com.zalletia.frame.utils

import logging.AppLogger
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.talberel.businesslogic.base.Business
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoResp
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.dialog.NoticeDialogFragment
import com.zalletia.frame.ui.dialog.OnDialogInteractionListener
import com.zalletia.frame.ui.dialog.SingletonAlertDialog
import com.zalletia.frame.ui.dialog.UpgradeDialogFragment
import com.zalletia.frame.ui.dialog.UserExperiencePlanDialogFragment
import com.zalletia.frame.ui.main.EnterpriseCertGuideDialog
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.DeviceUtils
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the cert-guide and upgrade-dialog listener interfaces so those two dialogs can report
 * their dismissal back here and end their step.
 */
class MainDialogOrderManager(
    val context: Context,
    val mainViewModel: MainViewModel,
    val owner: LifecycleOwner,
    val supportFragmentManager: FragmentManager,
) : EnterpriseCertGuideDialog.OnCertDialogDismissListener,
    UpgradeDialogFragment.DialogFragmentListener {
    /**
     * Holds the last experience-plan dialog so that a repeated true value dismisses it before a
     * new one is shown.
     */
    private var userExperiencePlanDialog: UserExperiencePlanDialogFragment? = null
    init {
        // All four observers are bound to owner's lifecycle; alertSequenceState picks the step,
        // and the other three carry the result a step asked for.
        mainViewModel.alertSequenceState.observe(owner) {
            checkAlert(it)
        }
        mainViewModel.appNoticeInfo.observe(owner) {
            showAppNoticeDialog(it)
        }
        mainViewModel.servicePackageInfo.observe(owner) {
            showServicePackageDialog(it)
        }
        mainViewModel.userExperiencePlanState.observe(owner) {
            showUserExperiencePlanDialog(it)
        }
    }

    /**
     * dialog弹窗顺序管理
     * 0、企业端认证引导
     * 1、公告
     * 2、应用升级
     * 3、资费包
     * 4、用户体验改善计划
     */
    private fun checkAlert(state: Int) {
        // Values outside 0..4 match no branch and do nothing.
        when (state) {
            0-> {
                // The guide is shown only when AppProjectCheck.isEasyInstall() is false and both
                // EnterpriseCertGuideDialog checks are true; otherwise the step is skipped at
                // once.
                if (!AppProjectCheck.isEasyInstall() && EnterpriseCertGuideDialog.needCert() && EnterpriseCertGuideDialog.isFirstMainCertGuide()) {
                    val dialogFragment = EnterpriseCertGuideDialog(false)
                    dialogFragment.show(supportFragmentManager, "EnterpriseCertGuideDialog")
                    // The dismissal listener ends this step through onCertDialogDismissed.
                    dialogFragment.setOnDialogDismissListener(this)
                } else {
                    mainViewModel.updateAlertState(null)
                }
            }
            1 -> {
                // Steps 1, 3 and 4 only request data here; their dialog is shown later by the
                // matching observer in init.
                mainViewModel.getNoticeInfo()
            }

            2 -> {
                // The sequence always passes isForeground as false.
                checkUpdate(false)
            }

            3 -> {
                mainViewModel.getLimitFreeServicePackageInfo()
            }

            4 -> {
                mainViewModel.checkUserExperiencePlanEnable()
            }
        }
    }

    private fun checkUpdate(isForeground: Boolean) {
        if (Business.getInstance().isLoaded()) {
            mainViewModel.updateAlertState(null)
            return
        }

        // Launched in the view model's scope, so the request is cancelled with the view model
        // rather than with owner.
        mainViewModel.viewModelScope.launch {
            // The request runs on the IO dispatcher; any exception is logged and turned into null
            // so the sequence still moves on.
            val data = withContext(Dispatchers.IO) {
                try {
                    NetworkAdapter.getInstance().getAppUpgradeInfo(
                        Business.getInstance().hostName,
                        DeviceUtils.getAppVersionName(context),
                        Business.getInstance().channel,
                        ""
                    )
                } catch (e: Exception) {
                    AppLogger.log("34944", "checkUpdate BusinessException---$e")
                    null
                }
            }
            if (data == null || !data.needUpgrade) {
                mainViewModel.updateAlertState(null)
                return@launch
            } else {
                // Example: forceUpdate true shows the dialog even if checkIgnoreBefore returns
                // true; forceUpdate false with checkIgnoreBefore true skips the step.
                val stateBefore = UpgradeDialogFragment.checkIgnoreBefore(context, data.frequency)
                if (data.forceUpdate || !stateBefore) {
                    // Any earlier fragment under the same tag is removed first so only one upgrade
                    // dialog is attached; commitAllowingStateLoss lets this run even after the
                    // activity state has been saved.
                    val oldFragment = supportFragmentManager.findFragmentByTag("UpgradeDialog")
                    if (oldFragment != null) {
                        supportFragmentManager.beginTransaction().remove(oldFragment)
                            .commitAllowingStateLoss()
                    }
                    // This manager is passed as the listener, so closing the dialog ends the step
                    // through onDialogFragmentClosed.
                    UpgradeDialogFragment.instance(
                        data.upgradeContent,
                        data.forceUpdate,
                        data.frequency,
                        this@MainDialogOrderManager,
                        isForeground
                    ).show(supportFragmentManager, "UpgradeDialog")
                } else {
                    mainViewModel.updateAlertState(null)
                }
            }
        }
    }

    private fun showAppNoticeDialog(noticeInfo: GetAppNoticeInfoResp.DataBean?) {
        if (noticeInfo == null) {
            mainViewModel.updateAlertState(null)
            return
        }
        // forcedPush counts as forced only when it equals "1"; null or any other value gives
        // false. A true result from checkShowBefore skips the notice.
        if (NoticeDialogFragment.checkShowBefore(
                context, noticeInfo.id,
                noticeInfo.forcedPush == "1"
            )
        ) {
            mainViewModel.updateAlertState(null)
        } else {
            val oldFragment = supportFragmentManager.findFragmentByTag("NoticeDialog")
            if (oldFragment != null) {
                supportFragmentManager.beginTransaction().remove(oldFragment)
                    .commitAllowingStateLoss()
            }
            // Null content, id or params become empty strings.
            val resultDialog = NoticeDialogFragment.instance(
                noticeInfo.redirectContent ?: "",
                noticeInfo.id ?: "",
                noticeInfo.templateParams ?: "",
                noticeInfo.forcedPush == "1"
            )
            // The dialog is not shown directly: showAfterLoadUrl calls show() on this listener to
            // attach it, and its dismiss() ends the step.
            resultDialog.showAfterLoadUrl(
                noticeInfo.redirectContent ?: "",
                noticeInfo.templateParams ?: "",
                noticeInfo.forcedPush == "1",
                object : OnDialogInteractionListener {
                    override fun dismiss() {
                        mainViewModel.updateAlertState(null)
                    }

                    override fun show() {
                        resultDialog.show(supportFragmentManager, "NoticeDialog")
                    }
                })
        }
    }

    private fun showServicePackageDialog(data: GetLimitFreeServicePackageInfoResp.DataBean?) {
        if (data == null) {
            mainViewModel.updateAlertState(null)
            return
        }
        //显示全局弹窗
        try {
            // Shown on FlutterBoost's current activity rather than on context; the trailing lambda
            // ends the step when the dialog reports back.
            val result = SingletonAlertDialog.showServicePackageDialog(
                FlutterBoost.getCurrentActivity(),
                mainViewModel,
                data
            ) {
                mainViewModel.updateAlertState(null)
            }
            // A false result ends the step here, as does any exception below.
            if (!result) {
                mainViewModel.updateAlertState(null)
            }
        } catch (e: Exception) {
            mainViewModel.updateAlertState(null)
            e.printStackTrace()
        }
    }

    private fun showUserExperiencePlanDialog(isShow: Boolean) {
        // Only true shows the dialog; false does nothing here.
        if (isShow) {
            userExperiencePlanDialog?.dismiss()
            userExperiencePlanDialog = UserExperiencePlanDialogFragment.instance()
            userExperiencePlanDialog?.show(
                supportFragmentManager,
                "UserExperiencePlanDialogFragment"
            )
        }
    }

    /**
     * The flag is ignored: any close of the upgrade dialog ends step 2.
     */
    override fun onDialogFragmentClosed(flag: Boolean) {
        mainViewModel.updateAlertState(null)
    }

    override fun onCertDialogDismissed() {
        mainViewModel.updateAlertState(null)
    }

    fun startCheckDialogOrder() {
        // Starts the sequence at step 1, the notice; step 0 is not entered from here.
        mainViewModel.updateAlertState(1)
    }
}
