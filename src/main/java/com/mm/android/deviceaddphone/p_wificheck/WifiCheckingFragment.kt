package com.mm.android.deviceaddphone.p_wificheck

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.session.WifiCheckAddressFetcher
import com.mm.android.care.common.base.BaseFragment
import com.mm.android.care.common.entity.wifi.WifiCheckInfo
import resources.R
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import kotlin.concurrent.thread

/**
 * Runs the Wi-Fi check against the check server the cloud names: the time to connect to it, then
 * the download and upload rates in bytes per second. Hands the result to WifiCheckResultFragment,
 * or shows WifiCheckFailedFragment when the server can't be had.
 */
class WifiCheckingFragment : BaseFragment() {

    private val addressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // WifiCheckAddressFetcher answers what 1 with the address; errors come as what 2.
            val address = msg.obj as? String
            if (msg.what == 1 && !address.isNullOrEmpty()) runCheck(address) else showNext(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wifi_checking, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WifiCheckAddressFetcher.getInstance().fetchWifiCheckAddr(addressHandler)
    }

    private fun runCheck(address: String) {
        thread {
            val info = try {
                measure(URL(if (address.contains("://")) address else "http://$address"))
            } catch (e: Exception) {
                null
            }
            addressHandler.post { showNext(info) }
        }
    }

    private fun measure(url: URL): WifiCheckInfo {
        val info = WifiCheckInfo()
        val start = SystemClock.elapsedRealtime()
        Socket().use { it.connect(InetSocketAddress(url.host, if (url.port > 0) url.port else url.defaultPort), TIMEOUT_MS) }
        info.connSpeed = (SystemClock.elapsedRealtime() - start).toInt()
        info.downLoadSpeed = download(url)
        info.upLoadSpeed = upload(url)
        return info
    }

    /** Reads the server's answer for at most MEASURE_MS and gives the rate in bytes per second. */
    private fun download(url: URL): Long {
        val connection = open(url)
        try {
            val buffer = ByteArray(BUFFER_SIZE)
            var bytes = 0L
            val start = SystemClock.elapsedRealtime()
            connection.inputStream.use { input ->
                while (SystemClock.elapsedRealtime() - start < MEASURE_MS) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    bytes += read
                }
            }
            return rate(bytes, SystemClock.elapsedRealtime() - start)
        } finally {
            connection.disconnect()
        }
    }

    /** Sends data to the server for at most MEASURE_MS and gives the rate in bytes per second. */
    private fun upload(url: URL): Long {
        val connection = open(url)
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setChunkedStreamingMode(BUFFER_SIZE)
            val buffer = ByteArray(BUFFER_SIZE)
            var bytes = 0L
            val start = SystemClock.elapsedRealtime()
            connection.outputStream.use { output ->
                while (SystemClock.elapsedRealtime() - start < MEASURE_MS) {
                    output.write(buffer)
                    bytes += buffer.size
                }
            }
            val elapsed = SystemClock.elapsedRealtime() - start
            connection.responseCode
            return rate(bytes, elapsed)
        } finally {
            connection.disconnect()
        }
    }

    private fun open(url: URL): HttpURLConnection =
        (url.openConnection() as HttpURLConnection).apply {
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
        }

    private fun rate(bytes: Long, elapsedMs: Long): Long = bytes * 1000 / maxOf(elapsedMs, 1L)

    /** A result goes to the result page, no result to the failed page; a left screen gets neither. */
    private fun showNext(info: WifiCheckInfo?) {
        if (!isAdded) return
        val fragment: Fragment = if (info == null) {
            WifiCheckFailedFragment.create()
        } else {
            WifiCheckResultFragment.create(Bundle().apply { putSerializable(WifiCheckResultFragment.getResultKey(), info) })
        }
        fragmentManager!!.beginTransaction().run {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
            commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TIMEOUT_MS = 10 * 1000
        private const val MEASURE_MS = 5 * 1000L
        private const val BUFFER_SIZE = 64 * 1024

        fun create(): WifiCheckingFragment {
            val fragment = WifiCheckingFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
