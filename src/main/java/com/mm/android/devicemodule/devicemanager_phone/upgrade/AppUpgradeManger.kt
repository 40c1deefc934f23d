/*
 * Decides whether to prompt the user to update the app, and shows that prompt. shouldShowUpgrade
 * asks the server, throttled by values kept in SPUtils, and stores the reply in upgradeInfo and
 * the context in app. showUpgradeDialog and UpgradeClickListener then read both, so
 * shouldShowUpgrade must run first or reading the lateinit app throws. A "later" tap saves its
 * time under frequencyKey, which later checks use to space out optional prompts.
 */
package com.mm.android.devicemodule.devicemanager_phone.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.mm.android.mobilecommon.utils.DeviceUtils
import com.mm.android.mobilecommon.entity.AppUpgradeInfoV2
import com.mm.android.mobilecommon.entity.AppUpgradeParams
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.ext.openGooglePlayStore
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.utils.SharedPreferUtility
import com.mm.android.unifiedapimodule.ProviderManager

import resources6.DrawableRes2
import resources6.StringRes2

@SuppressLint("StaticFieldLeak")
object AppUpgradeManger {

    private val frequencyKey = "AppUpgradeManger_SP_KEY_FREQUENCY"
    private val countDownTimeKey = "AppUpgradeManger_SP_KEY_COUNTDOWNTIME"
    private  val lastCheckKey = "AppUpgradeManger_SP_KEY_LAST_CHECK"

    private lateinit var app: Context

    private var upgradeInfo: AppUpgradeInfoV2? = null

    @Throws(BusinessException::class)
    fun shouldShowUpgrade(context: Context): Boolean {
        app = context
        // This throttle skips the server for countDownTime seconds after the last check. For
        // example, countDownTime 600 with lastcheck at t gives false until t + 600,000 ms. Both
        // values default to 0, so the first call always goes through.
        val countDownTime = SPUtils.get(countDownTimeKey, 0) as Int
        val lastcheck = SPUtils.get(lastCheckKey, 0L) as Long
        if (countDownTime * 1000L + lastcheck > System.currentTimeMillis()) {
            return false
        } else {
            // The check time is saved before the country test below, so an empty country still
            // restarts the wait.
            SPUtils.put(lastCheckKey, System.currentTimeMillis())
        }

        // A non-empty login password selects the account's country; otherwise
        // SharedPreferUtility.getIsFirstSelectCountry supplies it.
        val country = if (ProviderManager.getAccountProvider().loginPassword.isNotEmpty()) {
            ProviderManager.getAccountProvider().accountCountry
        } else {
            SharedPreferUtility.getIsFirstSelectCountry(context )
        }
        val language = ProviderManager.getAppProvider().appLanguage
        val versionCode = "V${DeviceUtils.getAppVersionCode(context)}"
        if (TextUtils.isEmpty(country)) return false
        val areaCode = ProviderManager.getAccountProvider().areaCode
        upgradeInfo = ProviderManager.getSassProvider().checkAppUpgrade(
            AppUpgradeParams(country, language, versionCode, areaCode ?: ""))

        upgradeInfo?.let {
            // Type 1 returns true on every check. Other types wait reminderFrequency days after
            // the last "later" tap; 3 days is 259,200,000 ms. With no tap stored (0), the test
            // passes at once.
            if (it.needUpgrade) {
                SPUtils.put(countDownTimeKey, 0)
                return if (it.upgradeType == 1) {
                    true
                } else {
                    val currentTime = System.currentTimeMillis()
                    val lastTime = SPUtils.get(frequencyKey, 0L) as Long
                    lastTime + it.reminderFrequency * 24 * 60 * 60 * 1000L < currentTime
                }
            } else {
                // With no update needed, the server's countDownTime (or 0) sets the wait used by
                // the throttle above.
                SPUtils.put(countDownTimeKey, it.countDownTime ?: 0)
            }
        }

        return false
    }

    fun showUpgradeDialog(activity: FragmentActivity, endCallBack: (() -> Unit)?=null): CommonUpgradeDialogV2 {
        return CommonUpgradeDialogV2()
            .setCoverRes(DrawableRes2.upgrade_cover)
            .setShowCheckBox(false)
            .setForce(upgradeInfo != null && upgradeInfo?.upgradeType == 1)
            .setTitle(app.getString(StringRes2.upgrade_find_new_version))
            .setContent(upgradeInfo?.textContent?:"")
            .setClickCallback(UpgradeClickListener())
            .setEndCallBack {
                endCallBack?.invoke()
            }
            .apply {
                show(activity.supportFragmentManager,"")
            }
    }

    class UpgradeClickListener : CommonUpgradeDialogV2.ClickCallback {
        override fun onButtonClick(type: Int, isChecked: Boolean) {
            when (type) {
                CommonUpgradeDialogV2.UPGRADE_LATER_TYPE -> {
                    SPUtils.put(frequencyKey, System.currentTimeMillis())
                }
                CommonUpgradeDialogV2.UPGRADE_TYPE -> {
                    app.openGooglePlayStore()
                }
            }
        }
    }

}
