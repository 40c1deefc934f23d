/*
 * Shows the outcome of a Wi-Fi check from a WifiCheckInfo passed in the arguments. onViewCreated
 * caches the result views, then initData reads the info. If the arguments or the key are missing,
 * initData replaces this page with the failure page. bindInfo grades the result: latency above 100
 * or byte rates converted to bits that fall below their thresholds make it poor, and each
 * offending value is coloured as a warning. formatSpeed renders the bit rates with binary units.
 */
package com.mm.android.deviceaddphone.p_wificheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mm.android.care.common.base.BaseFragment
import com.mm.android.care.common.entity.wifi.WifiCheckInfo
import resources.R
import java.math.BigDecimal

class WifiCheckResultFragment : BaseFragment(), View.OnClickListener {

    private var statusImage: ImageView? = null
    private var statusText: TextView? = null
    private var connSpeedView: TextView? = null
    private var upSpeedView: TextView? = null
    private var downSpeedView: TextView? = null

    /**
     * Must equal the companion's resultKey, which callers use to store the info.
     */
    private val infoKey = "RESULT_INFO"
    private val maxConnSpeed = 100
    /**
     * Both thresholds are compared with bit rates after bindInfo multiplies by 8, so upload needs
     * at least 393216 bytes/s (3145728 bits) and download at least 65536 bytes/s (524288 bits).
     */
    private val upSpeedThreshold = 3 * 1024 * 1024  // 3M/s
    private val downSpeedThreshold = 512 * 1024  // 512K/s

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wifi_check_result, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun showFailedPage() {
        val fragment = WifiCheckFailedFragment.create()
        fragmentManager!!.beginTransaction().run {
            replace(R.id.fragment_container, fragment)
            commitAllowingStateLoss()
        }
    }

    /**
     * When the bundle exists but lacks the key, the failure page is requested and bindInfo still
     * runs with null, setting the error state on this view.
     */
    private fun initData() {
        val arguments = arguments
        if (arguments != null) {
            if (!arguments.containsKey(infoKey)) {
                showFailedPage()
            }
        } else {
            showFailedPage()
        }

        if (arguments != null) {
            // Bundle.get returns null for a missing key, which the nullable cast accepts; a value
            // of another type would throw ClassCastException.
            val info: WifiCheckInfo? = arguments[infoKey] as WifiCheckInfo?
            bindInfo(info)
        }
    }

    private fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.done_layout)
            .setOnClickListener(this)

        statusImage = view.findViewById(R.id.result_image)
        statusText = view.findViewById(R.id.result_text)
        connSpeedView = view.findViewById(R.id.conn_speed_text)
        upSpeedView = view.findViewById(R.id.upload_speed_text)
        downSpeedView = view.findViewById(R.id.download_speed_text)
    }

    private fun bindInfo(info: WifiCheckInfo?) {
        if (info == null) {
            statusImage?.setImageResource(R.drawable.wifi_check_error)
            statusText?.setText(R.string.wifi_check_error)
            connSpeedView?.text = "-"
            upSpeedView?.text = "-"
            downSpeedView?.text = "-"
            return
        }
        val connSpeed = info.connSpeed
        // 上传下载单位是字节，转化成bit
        val upSpeed = info.upLoadSpeed * 8
        val downSpeed = info.downLoadSpeed * 8

        var result = true
        // Branches are tried in order and any failing check makes the result poor; e.g. connSpeed
        // 50, download 100000 B/s (800000 bits, passes), upload 300000 B/s (2400000 bits <
        // 3145728) gives poor.
        when {
            connSpeed > maxConnSpeed -> {
                result = false
            }
            downSpeed < downSpeedThreshold -> {
                result = false
            }
            upSpeed < upSpeedThreshold -> {
                result = false
            }
            else -> {
                result = true
            }
        }

        if (result) {
            statusImage?.setImageResource(R.drawable.wifi_check_good)
            statusText?.setText(R.string.wifi_check_good)
        } else {
            // Each metric is tested separately so every failing one is highlighted, and a
            // connSpeed of 0 or less is also coloured, though alone it does not make the result
            // poor.
            if (connSpeed > maxConnSpeed || connSpeed <= 0) {
                connSpeedView?.setTextColor(ContextCompat.getColor(context!!, R.color.speed_warning))
            }
            if (downSpeed < downSpeedThreshold) {
                downSpeedView?.setTextColor(ContextCompat.getColor(context!!, R.color.speed_warning))
            }
            if (upSpeed < upSpeedThreshold) {
                upSpeedView?.setTextColor(ContextCompat.getColor(context!!, R.color.speed_warning))
            }
            statusImage?.setImageResource(R.drawable.wifi_check_poor)
            statusText?.setText(R.string.wifi_check_poor)
        }

        // connSpeed is labelled in milliseconds, so larger is worse, which is why exceeding
        // maxConnSpeed fails.
        connSpeedView?.text = "${connSpeed}ms"
        upSpeedView?.text = formatSpeed(upSpeed.toDouble())
        downSpeedView?.text = formatSpeed(downSpeed.toDouble())
    }

    /**
     * Picks the largest unit the value strictly exceeds, divides by that power of 1024 and rounds
     * half up to two decimals; e.g. 2400000 exceeds 1048576, giving 2.2888… then "2.29Mb/s", while
     * exactly 1024 stays "1024.00b/s".
     */
    private fun formatSpeed(value: Double): String {
        var speed = value
        var suffix = "b/s"
        when {
            speed > 1024 * 1024 * 1024 -> {
                speed = speed / 1024 / 1024 / 1024
                suffix = "Gb/s"
            }
            speed > 1024 * 1024 -> {
                speed /= 1024 * 1024
                suffix = "Mb/s"
            }
            speed > 1024 -> {
                speed /= 1024
                suffix = "Kb/s"
            }
        }
        speed = BigDecimal(speed).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()

        val result = StringBuilder()
        // Double.toString drops trailing zeros, so whole values are padded to two places (2097152
        // gives "2.00Mb/s"), but a value like 2.5 stays "2.5Mb/s".
        if (speed.toString().endsWith(".0")) {
            result.append(speed).append("0")
        } else {
            result.append(speed)
        }
        result.append(suffix)

        return result.toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Done closes the whole activity rather than returning to an earlier page.
            R.id.done_layout -> activity?.finish()
        }
    }

    companion object {
        private var resultKey = "RESULT_INFO"

        fun getResultKey(): String {
            return resultKey
        }

        /**
         * The bundle is used as given, so the caller must put a WifiCheckInfo under
         * getResultKey().
         */
        fun create(args: Bundle): WifiCheckResultFragment {
            val fragment = WifiCheckResultFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
