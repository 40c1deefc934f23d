/*
 * Shows a list of two debug switches whose states SPUtils stores under STATUS and STATUS_LOG. One
 * switch turns SDK stream saving and SDK log files on or off in a dav folder under
 * Downloads/demoapp. The other starts or stops LogcatManager capture into a logPath folder.
 * ItemAdapter renders each ItemEntity, calling its view hook to restore the stored state and its
 * change hook when the switch is toggled.
 */
package com.zalletia

import android.os.Bundle
import android.os.Environment
import androidx.appcompat.widget.SwitchCompat
import com.zalletia.databinding.AcBackdoorBinding
import com.mm.android.care.common.base.BaseActivity
import com.mm.android.care.common.utils.FileStorageUtil
import com.mm.android.care.common.utils.SPUtils
import com.open.opensdk.LCOpenSDK_Utils
import java.io.File
import kotlin.LazyThreadSafetyMode

class BackdoorActivity :BaseActivity(){
    val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        AcBackdoorBinding.inflate(layoutInflater)
    }

    /**
     * Returns the public Downloads path plus /demoapp/, which is the root folder for both switch
     * outputs.
     */
    private fun getBasePath(): String {
        val logPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .absolutePath
        val userPath = logPath + "/demoapp/"
        print("logPath: $userPath")
        return userPath
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.backdoorList.setDividerHeight(1)
        // Both flags default to false when they were never stored. They are read once here so that
        // each switch shows its saved state when its view is created.
        val status = SPUtils.get(STATUS, false) as Boolean
        val statusLog = SPUtils.get(STATUS_LOG, false) as Boolean
        val list = listOf(
            ItemEntity("码流输出文件", doOnViewCreated = { v ->
                val btn = v.findViewById<SwitchCompat>(R.id.test_switch_btn)
                btn.isChecked = status
            }, doOnSwitchChange = { isChecked ->
                SPUtils.put(STATUS, isChecked)
                LCOpenSDK_Utils.setSaveStreamFlag(isChecked)
                var logLevel = 0
                if (isChecked) {
                    // Switching on raises both SDK log levels to 5. Switching off leaves the level
                    // at 0, and that 0 is then applied to both.
                    logLevel = 5
                    val userPath = getBasePath() + "/dav/"
                    // Creates the dav folder only when it is missing, before the SDK is told to
                    // write into it.
                    if (!File(userPath).exists()) {
                        FileStorageUtil.createFilePath(null, userPath)
                    }
                    LCOpenSDK_Utils.setSaveStreamPath(userPath)
                    // Each SDK log file is capped at LOG_FILE_SIZE, which is 20 MB.
                    LCOpenSDK_Utils.setMobileLogFile(userPath, LOG_FILE_SIZE, 1)
                }
                LCOpenSDK_Utils.setMobileLogLevel(logLevel, "")
                LCOpenSDK_Utils.setPlaysdkLogLevel(logLevel)// 设置播放SDK日志等级
            }),
            ItemEntity("日志输出文件", doOnViewCreated = { v ->
                val btn = v.findViewById<SwitchCompat>(R.id.test_switch_btn)
                btn.isChecked = statusLog
            }, doOnSwitchChange = { isChecked ->
                SPUtils.put(STATUS_LOG, isChecked)
                if (isChecked) {
                    // Uses the same LogcatManager instance that the off branch stops.
                    LogcatManager.getInstance().start(getBasePath() + "/logPath/")
                } else {
                    LogcatManager.getInstance().stop()
                }
            }),
        )
        // Each ItemEntity sets its switch in doOnViewCreated and persists changes in doOnSwitchChange.
        binding.backdoorList.adapter = ItemAdapter(
            this, R.layout.item_test_switch, list
        )
    }
}
