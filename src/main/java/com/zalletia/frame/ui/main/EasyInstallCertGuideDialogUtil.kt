/*
 * Prompts an unauthenticated account to authenticate before a device operation, and tracks a
 * per-account first-visit flag. isFirstVisitor and updateFirstVisitor share one boolean preference
 * whose key is the current account name followed by "isFirstVisitor". It reads true until
 * updateFirstVisitor writes false. show formats a dialog message naming the operation; its
 * positive button opens the home activity with extras that ask it to go to the mine page.
 */
package com.zalletia.frame.ui.main

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.FlutterPrefrencesHelper

object EasyInstallCertGuideDialogUtil {

    fun isFirstVisitor(context: Context): Boolean {
        return FlutterPrefrencesHelper.getInstance(context)
            .getBoolean("${Business.getInstance().accountName}isFirstVisitor", true);
    }

    fun show(activity: Activity, operatorType: OperatorType = OperatorType.Other) {
        val operatorStr = when (operatorType) {
            // Each operation type picks its own string resource, which is inserted into the
            // message format.
            OperatorType.Preview -> activity.getString(R.string.Operate_Type_Device_Preview)
            OperatorType.Talk -> activity.getString(R.string.Operate_Type_Device_Talk)
            OperatorType.Unbind -> activity.getString(R.string.Operate_Type_Device_Unbind)
            OperatorType.SiteDelivery -> activity.getString(R.string.Operate_Type_Device_Site_Delivery)
            // Other inserts an empty string, so the message names no operation.
            OperatorType.Other -> ""
        }
        CommonAlertDialog.Builder(activity)
            .showTitle(true)
            .setMessage(
                String.format(
                    activity.getString(R.string.Account_Authentication_To_Operate_Device),
                    operatorStr
                )
            )
            .setMessageTitle(R.string.Account_Is_Not_Unauthenticated)
            .setPositiveButton(
                R.string.web_cos_company_goActivated
            ) { _: DialogInterface, _: Int ->
                val intent = Intent()
                // The target activity is given only as a class name string; if it cannot be
                // started, the empty catch below discards the exception and the dialog action does
                // nothing.
                intent.setComponent(
                    ComponentName(activity, "com.bocai.talberel.ui.activity.HomeActivity")
                )
                // CLEAR_TOP brings an existing home activity forward and removes the activities
                // above it.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.putExtra(
                    "extra_source",
                    AppProjectCheck.currentProjectName
                )
                intent.putExtra(
                    "extra_action",
                    "go_melmera_mine_page"
                )
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * 更新状态
     */
    fun updateFirstVisitor(context: Context) {
        // Writes false under the same account-scoped key, so isFirstVisitor returns false
        // afterwards only for this account.
        FlutterPrefrencesHelper.getInstance(context)
            .putBoolean("${Business.getInstance().accountName}isFirstVisitor", false)
    }
}
