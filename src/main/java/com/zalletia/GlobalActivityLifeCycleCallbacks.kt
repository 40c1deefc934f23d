/*
 * Keeps a process-wide list of live activities, uses it to recover from restarts, and reacts to
 * logout events. The lifecycle callbacks add each activity on create and remove it on destroy, so
 * the list runs oldest to newest, and finishAllActivity, pop and logout work on a reversed copy.
 * On create, RestartUtils.appStatus decides whether to relaunch MainActivity or mark the app as
 * running normally. On each resume, a "code" query parameter is stored in the shared static fields
 * and later sent to Flutter. The EventBus registration in init routes ClearUserInfo and
 * LogoutEvent to logout on the main thread.
 */
package com.zalletia

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.utils.MainDialogOrderAppLifecycle
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.eventbus.event.LogoutEvent
import com.mm.android.care.common.flutter_plugin.ClearUserInfo
import com.mm.android.care.common.flutter_plugin.Notification
import com.mm.android.sassmodule.repo.network.NetClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.AppLogger
import org.greenrobot.eventbus.ThreadMode
import app.prirodex.FlutterMessenger
import app.prirodex.PageRouter
import app.core2.UserSession

/**
 * The singleton holds Activity references in activities, which is why the static-field lint is
 * suppressed; entries leave the list in onActivityDestroyed or finishOtherActivity.
 */
@SuppressLint("StaticFieldLeak")
object GlobalActivityLifeCycleCallbacks : Application.ActivityLifecycleCallbacks {

    private const val TAG = "GlobalActivityLifeCycleCallbacks"

    /**
     * Holds the "code" taken from a resumed activity's intent data until the delayed Flutter send
     * clears it.
     */
    @JvmStatic
    var mExchangeDoScreenCode: String? = null

    /**
     * True while a non-empty code waits to be delivered; while it is true, later intents cannot
     * overwrite mExchangeDoScreenCode.
     */
    @JvmStatic
    var hasExchangeDoScreenCode: Boolean = false

    private val activities: MutableList<Activity> = mutableListOf()

    init {
        // EventBus.register throws if the subscriber is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    //存在activity返回true,否则返回false
    @JvmStatic
    fun existActivity(activityName: String): Boolean {
        // Matches the fully qualified class name, so pass something like
        // "com.zalletia.MainActivity", not the simple name.
        return activities.firstOrNull { it.javaClass.name == activityName } != null
    }

    @JvmStatic
    fun finishAllActivity() {
        // Iterating a reversed copy finishes the newest activities first and keeps the loop apart
        // from the removals that onActivityDestroyed makes.
        val reversed = activities.toMutableList()
        reversed.reverse()
        reversed.forEach { activity ->
            activity.finish()
        }
    }

    /**
     * 关闭其他activity
     */
    private fun finishOtherActivity() {
        // Iterator.remove lets entries be dropped during the loop without a
        // ConcurrentModificationException. MainActivity and classes under the two package prefixes
        // stay, so "com.zalletia.app_embed.X" survives.
        val actIterator = activities.iterator()
        while (actIterator.hasNext()) {
            val actNext = actIterator.next()
            val actName = actNext.javaClass.name
            if (actNext !is MainActivity && !actName.startsWith("com.dhpartner.mvp.ui.activity") && !actName.startsWith("com.zalletia.app_embed")) {
                AppLogger.log(TAG, "actIterator.next() != MainActivity::class.java------$actNext")
                actNext.finish()
                actIterator.remove()
            }
        }
    }

    /**
     * When Business is not loaded, MainActivity is started from the newest tracked activity, so at
     * least one activity must be tracked. The teardown steps after that run in every case.
     */
    private fun logout(block: ((Intent) -> Unit)? = null) {
        if (!Business.getInstance().isLoaded) {
            val reversed = activities.toMutableList()
            reversed.reverse()
            val activity = reversed.first()
            val intent = Intent(activity, MainActivity::class.java)
            block?.invoke(intent)
            // The block runs first, so a LogoutEvent param named "fromLogout" is overwritten with
            // true.
            intent.putExtra("fromLogout", true)
            activity.startActivity(intent)
        }
        FlutterMessenger.getInstance().runAsync("clearLocalConfigs", HashMap<String, Any>())
        MainDialogOrderAppLifecycle.reset()
        // This runs after startActivity, so MainActivity is kept while other screens close.
        finishOtherActivity()
        FlutterDaoManager.getInstance().close()
        ProviderManager.getEventStatisticV2Provider().configEventSwitch(false)
        NetClient.destroy()
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Does nothing while Business is loaded. Otherwise it closes every screen except the kept ones
     * and relaunches MainActivity with START_LAUNCHER_ACTION set to -1.
     */
    @JvmStatic
    fun restartApp(mContext: Activity) {
        if (Business.getInstance().isLoaded) {
            return
        }
        printLog("restart App")
        finishOtherActivity()
        val intent = Intent(mContext, MainActivity::class.java)
        intent.putExtra(RestartUtils.START_LAUNCHER_ACTION, -1)
        mContext.startActivity(intent)
    }

    // Schedules a relaunch of the app via AlarmManager and kills the current process
    private fun restartApp2(activity: Activity) {
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        val pendingIntent = PendingIntent.getActivity(activity.applicationContext, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT)
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent)
        finishAllActivity()
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        printLog("onActivityCreated:" + "\n" + "userInfo :" + "\n " + Gson().toJson(UserSession.getInstance().userInfo))
        // The activity is tracked before the status check, so restartApp's finishOtherActivity can
        // already see it.
        activities.add(activity)
        // STATUS_FORCE_KILLED (the initial value) triggers a restart from FlutterBoost's current
        // activity or this one. STATUS_APPLICATION_INIT becomes STATUS_NORMAL, and STATUS_NORMAL
        // falls through.
        when (RestartUtils.appStatus) {
            RestartUtils.STATUS_FORCE_KILLED -> {
                restartApp(FlutterBoost.getCurrentActivity() ?: activity)
            }
            RestartUtils.STATUS_APPLICATION_INIT -> {
                RestartUtils.appStatus = RestartUtils.STATUS_NORMAL
            }
        }
        MainDialogOrderAppLifecycle.startCheckDialogOrder(activity)
    }

    private fun checkLanguageChange(activity: Activity) {
        val config = activity.resources.configuration
        val lang = config.locales.get(0)
    }

    override fun onActivityStarted(activity: Activity) {
        checkLanguageChange(activity)
        printLog("onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        printLog("onActivityResumed")
        printLog("Android Native Current Activity: " + activity.javaClass.simpleName)
        parseExchangeFunc(activity.intent!!)
    }

    private fun parseExchangeFunc(intent: Intent) {
        val queryParams = intent.data
        if (queryParams != null) {
            if (!hasExchangeDoScreenCode) {
                mExchangeDoScreenCode = queryParams.getQueryParameter("code")
                hasExchangeDoScreenCode = !mExchangeDoScreenCode.isNullOrEmpty()
            }
        }

        printLog("hasExchangeDoScreenCode:" + hasExchangeDoScreenCode + "\n"
                    + "exchangeCode:" + mExchangeDoScreenCode + "\n"
                    + "uniUserInfoDirectly:" + UserSession.getInstance().userInfo + "\n"
                    + "PageRouter.getLastOpenPath():" + PageRouter.getCurrentPageUrl()
        )

        if (!hasExchangeDoScreenCode) return
        val exchangeCode = mExchangeDoScreenCode ?: return

        val accessToken = ProviderManager.getAccountProvider().userInfo.openUserToken

        printLog("hasExchangeDoScreenCode:" + hasExchangeDoScreenCode + "\n"
                + "exchangeCode:" + exchangeCode + "\n"
                + "accesslechangeToken:" + (if (accessToken.isNullOrEmpty()) "" else "***") + "\n"
                + "PageRouter.getLastOpenPath():" + PageRouter.getCurrentPageUrl()
        )

        if (accessToken.isNullOrEmpty())
            return
        // The flag is cleared before posting, so resumes within the 2000 ms do not schedule a
        // second send. If a new code is stored in that window, the callback leaves it in place.
        if (hasExchangeDoScreenCode && "ecloud://flutterPage/HomePageScreen" == PageRouter.getCurrentPageUrl()) {
            hasExchangeDoScreenCode = false
            MainEntrance.getInstance().handler.postDelayed({
                // The event uses the exchangeCode value captured here, not the current field.
                FlutterBoost.instance().sendEventToFlutter("shouldDoSomethingNowEvent", Notification.buildExchangeParam(exchangeCode))
                if (!hasExchangeDoScreenCode) {
                    mExchangeDoScreenCode = null
                }
            }, 2000)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        printLog("onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        printLog("onActivityStopped")
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        printLog("onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        printLog("onActivityDestroyed")
    }

    private fun printLog(msg: String) {
        // The label reads "normal launch" only when appStatus is STATUS_NORMAL; the class name is
        // empty when FlutterBoost has no current activity.
        val status = when (RestartUtils.appStatus) {
            RestartUtils.STATUS_NORMAL -> "正常启动"
            else -> "异常启动"
        }
        val className = FlutterBoost.getCurrentActivity()?.javaClass?.simpleName ?: ""
        AppLogger.log(TAG, "RestartUtil:$status\n$className:$msg")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearUserInfoEvent(event: ClearUserInfo) {
        logout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        logout { intent ->
            event.params?.forEach {
                intent.putExtra(it.key, it.value)
            }
        }
    }

    @JvmStatic
    fun pop() {
        // Finishes only the newest tracked activity; the list must not be empty.
        val reversed = activities.toMutableList()
        reversed.reverse()
        reversed.first().finish()
    }

}
