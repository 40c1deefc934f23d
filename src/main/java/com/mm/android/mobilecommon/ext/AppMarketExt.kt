/*
 * Decides when to show the app rating dialog, using SPUtils entries whose keys start with
 * "show_app_evaluate_", and opens the app's Play Store page. saveFirstInstallAppEvaluateTime
 * stores a start time once. showAppEvaluateDialog clears the count, time and star score whenever
 * the stored version name differs from the running one. It then shows the dialog only when more
 * than 30 days have passed since the stored time and the stored count is above 1. The dialog's
 * callbacks write the time and star score back. showAppEvaluateDialogWithIdleHandler defers the
 * first check until the main queue is idle, and otherwise falls back to the home guide.
 */
package com.mm.android.mobilecommon.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.mm.android.mobilecommon.dialog.AppEvaluateDialog
import com.mm.android.mobilecommon.dialog.AppUpgradeDialog
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.fendarel.RouterProviders

fun Context.openGooglePlayStore() {
    val packageName = packageName
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            ).apply {
                setPackage("com.android.vending")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    } catch (e: Exception) {
        e.printStackTrace()
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    }
}

/**
 * The limit is in seconds: 30 * 24 * 3600 = 2,592,000, which is 30 days, compared with the elapsed
 * seconds computed below.
 */
private const val DEFAULT_DIFF_TIME = 30 * 24 * 3600

// 保存首次安装时间戳，后续一个月后会再次弹出评分弹窗
fun saveFirstInstallAppEvaluateTime() {
    val timestamp = SPUtils.get("show_app_evaluate_time", 0L) as Long
    // The time is written only while none is stored, so repeated calls keep the earliest one.
    if (timestamp == 0L) {
        SPUtils.put("show_app_evaluate_time", System.currentTimeMillis())
    }
}

// 显示应用评分弹窗，返回是否已弹窗
fun FragmentActivity.showAppEvaluateDialog(onDismiss: (() -> Unit)? = null): Boolean {
    val lastStarNum = SPUtils.get("show_app_evaluate_last_star_num", 0) as Int
    LogUtil.i("blue", "lastStarNum = $lastStarNum")

    val appVersionName = UIUtils.getAppVersionName(this)
    val localVersionName = SPUtils.get("show_app_evaluate_version_name", "") as String
    LogUtil.i("blue", "localVersionName = $localVersionName")
    // A new version resets all three values, so a score of 4 or more from the old version no
    // longer blocks the dialog.
    if (localVersionName != appVersionName) {
        SPUtils.put("show_app_evaluate_count", 1)
        SPUtils.put("show_app_evaluate_time", 0L)
        SPUtils.put("show_app_evaluate_last_star_num", 0)
    } else if (lastStarNum >= 4) {
        // 当前版本已评过4星及以上
        return false
    }
    SPUtils.put("show_app_evaluate_version_name", appVersionName)
    // 首次安装，每个版本会再次提示
    val timestamp = SPUtils.get("show_app_evaluate_time", 0L) as Long
    // A stored time of 0 makes this the seconds since the epoch, which is always past 30 days, so
    // a reset or never-saved time qualifies at once.
    val timeDiff = (System.currentTimeMillis() - timestamp) / 1000
    LogUtil.i("blue", "timeDiff = $timeDiff")
    if (timeDiff > DEFAULT_DIFF_TIME) {
        val showCount = SPUtils.get("show_app_evaluate_count", 1) as Int
        LogUtil.i("blue", "showCount = $showCount")
        // The count goes up on every check past 30 days, even when no dialog is shown. After a
        // version reset, the first call reads 1, stores 2 and returns false; the next call reads 2
        // and shows the dialog.
        SPUtils.put("show_app_evaluate_count", showCount + 1)
        // 计数大于1时才弹出
        return if (showCount > 1) {
            val dialog = AppEvaluateDialog().apply {
                // Writing the current time here restarts the 30-day wait from the moment the
                // dialog calls back.
                setSaveTimestamp {
                    SPUtils.put("show_app_evaluate_time", System.currentTimeMillis())
                }
                setSaveStarNum { score ->
                    SPUtils.put("show_app_evaluate_last_star_num", score)
                }
                if (onDismiss != null) setDismissCallback(onDismiss)
            }
            dialog.show(supportFragmentManager, "app_evaluate")
            true
        } else false
    }
    return false
}

/**
 * This is top-level, so it is shared by every activity in the process; only the first call defers
 * to the idle queue.
 */
private var showOnce = true
// 先判断 evaluate，不符合条件再判断 guide
fun FragmentActivity.showAppEvaluateDialogWithIdleHandler() {
    if (showOnce) {
        // Returning false removes the handler after one run. The home guide is checked only when
        // the rating dialog was not shown.
        Looper.myQueue().addIdleHandler {
            if (!showAppEvaluateDialog()) {
                RouterProviders.factory.homeProvider().checkShowHomeGuide()
            }
            false
        }
        showOnce = false
    } else {
        // Later calls skip the rating check and go straight to the home guide.
        RouterProviders.factory.homeProvider().checkShowHomeGuide()
    }
}

fun FragmentActivity.showAppUpgradeDialog() {
    AppUpgradeDialog().show(supportFragmentManager, "app_upgrade")
}
