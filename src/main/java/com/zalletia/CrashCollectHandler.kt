/*
 * Installs itself as the process-wide uncaught exception handler and keeps the handler that was
 * set before. On a crash it logs the throwable through TraceLogger and waits two seconds. It then
 * finishes every tracked activity and kills the process. The handler takes effect only after init
 * is called with a Context, and instance creates the singleton on first use.
 */
package com.zalletia

import android.content.Context
import android.os.Looper
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess
import logging.trace.TraceLogger

class CrashCollectHandler : Thread.UncaughtExceptionHandler {

    private constructor() {
        //私有化构造方法
    }

    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashCollectHandler()
        }
    }

    var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    var mContext: Context? = null

    /**
     * Saves the previous default handler before replacing it, so that handler remains available
     * for delegation.
     */
    fun init(pContext: Context) {
        mContext = pContext
        /**获取系统默认的异常处理器  */
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        /**将该类设置成默认的异常捕获处理类  */
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!handleException(e) && mDefaultHandler != null) {
            if (mDefaultHandler != null) {
                mDefaultHandler!!.uncaughtException(t, e)
            }
            /**未处理的异常交给系统默认的处理器 */
        } else {
            try {
                Thread.sleep(2000)
            } catch (e1: InterruptedException) {
                e1.printStackTrace()
            }
            /**退出程序 */
            GlobalActivityLifeCycleCallbacks.finishAllActivity()
            // killProcess ends the process, and exitProcess(0) follows it as a second way to
            // terminate.
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
    }

    private fun handleException(ex: Throwable): Boolean {
        val msg = "handleException"
        TraceLogger.error("CrashCollectHandler", msg, ex)
        ex.printStackTrace()
        // Starts a separate thread with its own Looper, which keeps looping until the process is
        // killed.
        Thread {
            Looper.prepare()
            Looper.loop()
        }.start()
        return true
    }
}
