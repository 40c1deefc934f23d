/*
 * Shows the version texts passed as intent extras, and either button starts a download on an IO
 * coroutine into the app's downloads folder. The IO step writes the file and posts progress to the
 * UI thread. Back on the main thread, the result decides between starting the installer and
 * showing the retry tip. The downloading flag stops taps during a download from starting a second
 * one.
 */
package com.zalletia.frame.ui.update.ui

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalletia.frame.R
import com.zalletia.frame.databinding.ActivityAppVersionUpgradeBinding
import com.mm.android.care.common.utils.FileProvider7
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app upgrade screen: the current and latest versions with what the latest brings; upgrading
 * downloads the package from downloadUrl (progress shown) and hands it to the installer. A failed
 * download shows the error tip with a retry.
 */
@Route(path = "/FrameModule/activity/AppVersionUpgradeActivity")
class AppVersionUpgradeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAppVersionUpgradeBinding
    /**
     * Only the click handler and the coroutine's main-thread part set or clear this flag, so it
     * needs no lock.
     */
    private var downloading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppVersionUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTitle.tvCareTitle.setText(R.string.common_upgrade)
        binding.includeTitle.ivCareLeft.setOnClickListener { finish() }
        binding.txtCurrentVer.text = intent.getStringExtra("currentVersion")
        binding.txtLatestVer.text = intent.getStringExtra("latestVersion")
        binding.txtVersionDesp.text = intent.getStringExtra("upgradeContent")
        binding.pbAppDownloading.isVisible = false
        binding.rvErrorTip.isVisible = false
        binding.btnVersionUpgrade.setOnClickListener { download() }
        binding.btnUpdateRetry.setOnClickListener { download() }
    }

    private fun download() {
        // The URL is read before the guard. A missing extra becomes "", which makes URL() throw
        // inside runCatching, so the retry tip shows.
        val url = intent.getStringExtra("downloadUrl").orEmpty()
        if (downloading) return
        downloading = true
        binding.rvErrorTip.isVisible = false
        binding.pbAppDownloading.isVisible = true
        binding.pbAppDownloading.progress = 0
        // Falls back to cacheDir when external storage is unavailable. The fixed file name means
        // each download overwrites the previous package.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: cacheDir, "upgrade.apk")
        lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                // An exception from connecting, reading or writing becomes false here instead of
                // reaching the coroutine.
                runCatching { save(url, file) }.isSuccess
            }
            downloading = false
            binding.pbAppDownloading.isVisible = false
            // install runs only when saved is true; either failure shows the retry tip.
            if (!saved || !install(file)) binding.rvErrorTip.isVisible = true
        }
    }

    /** Writes the package at url into file, updating the progress bar when the size is known. */
    private fun save(url: String, file: File) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // contentLength is -1 when the server sends no length. In that case progress is never
            // updated and the bar stays at 0.
            val total = connection.contentLength
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            // done is a Long, so done * 100 cannot overflow; for example,
                            // 30,000,000 of 60,000,000 bytes gives 50.
                            val percent = (done * 100 / total).toInt()
                            // Posted after each read of up to 8192 bytes, because views may only
                            // be touched on the UI thread.
                            runOnUiThread { binding.pbAppDownloading.progress = percent }
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Returns false if getting the URI throws or no activity takes the intent. The read grant lets
     * the installer open the content URI.
     */
    private fun install(file: File): Boolean = runCatching {
        val uri = FileProvider7.getUriForFile(this, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }.isSuccess
}
