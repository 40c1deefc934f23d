/*
 * Turns a scanned QR string into a DecodeResult of device fields, either locally or through a
 * remote analysis call. parse picks one format by the first test that matches: a URI with scheme
 * and host and query parameters, comma-separated pieces (with or without braces), semicolon
 * pieces, colon pairs, and otherwise the raw serial. parseAsync sends strings whose host matches
 * one fixed value to AnalysisTask, which posts a Message to a handler. The handler turns that
 * Message into a DecodeResult and passes it to the callback. All other strings go straight to
 * parse.
 */
package qrcode

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.AnalysisDeviceQrCodeResp
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.BaseHandler
import com.mm.android.care.common.thread.BaseRxOnSubscribe
import com.mm.android.care.common.thread.RxThread
import com.mm.android.care.common.utils.LogHelper

object QrCodeParser {

    /**
     * One RxThread is shared by every analysis task started through runAnalysis.
     */
    private val thread = RxThread()

    @JvmStatic
    fun parse(qrCodeSrc: String): DecodeResult {
        LogHelper.d("blue", "scanString =$qrCodeSrc", null)
        // Strips leading and trailing characters at or below space, including control characters.
        // setText below keeps the untrimmed original.
        val qrCode = qrCodeSrc.trim { it <= ' ' }
        val value = DecodeResult()
        value.setText(qrCodeSrc)
        val uri = Uri.parse(qrCode)
        val scheme = uri.scheme
        val schemeHost = uri.host
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(schemeHost)) {
            val set: Set<String> = uri.queryParameterNames
            for (key in set) {
                val `val` = uri.getQueryParameter(key)
                when (key.lowercase()) {
                    "dn" -> value.setDn(`val` ?: "")
                    "sn" -> value.setSn(`val` ?: "")
                    "di" -> value.setDi(`val` ?: "")
                    "dt" -> value.setDt(`val` ?: "")
                    "sc" -> value.setSc(`val` ?: "")
                    "pid" -> value.pid = (`val` ?: "")
                    "sid" -> value.setSid(`val` ?: "")
                }
            }
        } else if (qrCode.contains(",")) {
            // The first and last characters are dropped as braces, so "{SN:12,DT:IPC}" becomes
            // "SN:12,DT:IPC". The substring tests are independent, so a later match overwrites an
            // earlier one. For example, a "DeviceID:" piece after an "SN:" piece replaces Sn.
            if (qrCode.contains("{")) {
                val temp = qrCode.substring(1, qrCode.length - 1)
                // dropLastWhile removes trailing empty pieces, for example those left by a
                // trailing comma.
                val strings = temp.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var exsitIndex = false
                var exsitShow = false
                for (variable in strings) {
                    if (variable.contains("DN:")) {
                        value.setDn(variable.substring(variable.indexOf("DN:") + 3))
                    }
                    if (variable.contains("SN:")) {
                        value.setSn(variable.substring(variable.indexOf("SN:") + 3, variable.length))
                    }
                    if (variable.contains("DeviceID:")) {
                        value.setSn(variable.substring(variable.indexOf("DeviceID:") + 9, variable.length))
                    }
                    if (variable.contains("DT:")) {
                        value.setDt(variable.substring(variable.indexOf("DT:") + 3, variable.length))
                    }
                    if (variable.contains("SC:")) {
                        value.setSc(variable.substring(variable.indexOf("SC:") + 3, variable.length))
                    }
                    if (variable.contains("PID:")) {
                        value.pid = (variable.substring(variable.indexOf("PID:") + 4))
                    }
                    if (variable.contains("DI:")) {
                        value.setDi(variable.substring(variable.indexOf("DI:") + 3, variable.length))
                    }
                    if (variable.contains("INDEX:")) {
                        val substring = variable.substring(variable.indexOf("INDEX:") + 6, variable.length)
                        LogHelper.d("DeviceQRCodeInfo", "INDEX = $substring", null)
                        value.setIndex(substring)
                        exsitIndex = true
                    }
                    if (variable.contains("SHOW:")) {
                        val substring = variable.substring(variable.indexOf("SHOW:") + 5, variable.length)
                        LogHelper.d("DeviceQRCodeInfo", "SHOW = $substring", null)
                        value.setShow(substring)
                        exsitShow = true
                    }
                    if (variable.contains("SID:")) {
                        value.setSid(variable.substring(variable.indexOf("SID:") + 4, variable.length))
                    }
                }
                // Dt becomes VTO only when both INDEX and SHOW appear. This overrides any DT value
                // that was read earlier.
                if (exsitIndex && exsitShow) {
                    value.setVtoFlag(1)
                    value.setDt("VTO")
                }
            } else {
                val strings = qrCode.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Position decides meaning. "IPC,12345" gives Dt=IPC and Sn=12345. "12345,a,b,3"
                // gives Sn=12345, the second and third parts, Index=3, and Dt=VTO. Any other count
                // only logs, and no field is set.
                when (strings.size) {
                    2 -> {
                        value.setSn(strings[1])
                        value.setDt(strings[0])
                    }

                    4 -> {
                        value.setSn(strings[0])
                        value.setSecondPart(strings[1])
                        value.setThirdPart(strings[2])
                        value.setIndex(strings[3])
                        value.setDt("VTO")
                    }

                    else -> {
                        LogHelper.d("DeviceQRCodeInfo", "unknown qrCode", null)
                    }
                }
            }
        } else if (qrCode.contains(";")) {
            // This branch runs only when the string has no comma. The first and last characters
            // are removed, so "{SN:1;DT:X}" yields the pieces "SN:1" and "DT:X".
            val temp = qrCode.substring(1, qrCode.length - 1)
            val strings = temp.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in strings) {
                if (s.contains("SN:")) {
                    value.setSn(s.substring(s.indexOf("SN:") + 3, s.length))
                }
                if (s.contains("DT:")) {
                    value.setDt(s.substring(s.indexOf("DT:") + 3, s.length))
                }
                if (s.contains("SC:")) {
                    value.setSc(s.substring(s.indexOf("SC:") + 3, s.length))
                }
                if (s.contains("DI:")) {
                    value.setDi(s.substring(s.indexOf("DI:") + 3, s.length))
                }
                if (s.contains("SID:")) {
                    value.setSid(s.substring(s.indexOf("SID:") + 4, s.length))
                }
            }
        } else if (qrCode.contains(":")) {
            // sn holds the second colon piece, or "" when there is none, and it is always written
            // to Dt at the end.
            val sn: String
            if (qrCode.contains("{")) {
                val temp = qrCode.substring(1, qrCode.length - 1)
                val variable = temp.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // In the braced form, Sn also receives the second piece. For example, "{ABC:IPC}"
                // sets both Sn and Dt to IPC.
                sn = variable.getOrElse(1) { "" }
                value.setSn(sn)
            } else {
                val variable = qrCode.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                sn = variable.getOrElse(1) { "" }
                // Unbraced, "ABC:IPC" sets Sn to ABC and Dt to IPC.
                value.setSn(variable[0])
            }
            value.setDt(sn)
        } else {
            // With no separator, the whole trimmed string is the serial.
            value.setSn(qrCode)
        }
        LogHelper.d("DeviceQRCodeInfo", "SN = " + value.getSn(), null)
        LogHelper.d("DeviceQRCodeInfo", "DT = " + value.getDt(), null)
        LogHelper.d("DeviceQRCodeInfo", "SC = " + value.getSc(), null)
        LogHelper.d("DeviceQRCodeInfo", "DI = " + value.getDi(), null)
        LogHelper.d("DeviceQRCodeInfo", "SID = " + value.getSid(), null)
        LogHelper.d("DeviceQRCodeInfo", "PID = ${value.pid}", null)
        return value
    }

    /**
     * 异步解析二维码
     *
     * @param qrCodeSrc 二维码字符串
     */
    @JvmStatic
    fun parseAsync(qrCodeSrc: String, callback: (DecodeResult) -> Unit) {
        // An empty string skips the URI check and is parsed synchronously. The callback runs
        // before parseAsync returns.
        if (TextUtils.isEmpty(qrCodeSrc)) {
            callback.invoke(parse(qrCodeSrc))
            return
        }
        val uri = Uri.parse(qrCodeSrc)
        if (uri != null && !TextUtils.isEmpty(uri.host)) {
            // Only this exact host takes the remote path. Every other host, and strings without a
            // host, fall through to the synchronous parse at the end.
            if ("service.example" == uri.host) {
                // The handler is built on the calling thread's looper, so the result message is
                // processed in that thread's loop rather than in the task.
                val looper = Looper.myLooper()
                val handler = object : BaseHandler(looper) {
                    override fun handleBusiness(msg: Message) {
                        val dataBean: AnalysisDeviceQrCodeResp.DataBean?
                        val bundle = msg.data
                        //解析结果封装
                        val decodeResult = DecodeResult()
                        // what 1 carries the data bean under "analysisResult", the key
                        // AnalysisTask writes. For what 2, the callback still runs, but with a
                        // DecodeResult that has no fields or text set, and no local parse is
                        // attempted.
                        when (msg.what) {
                            1 -> {
                                dataBean = bundle.getSerializable("analysisResult") as AnalysisDeviceQrCodeResp.DataBean?
                                if (dataBean != null) {
                                    decodeResult.setSn(dataBean.sn)
                                    decodeResult.setDt(dataBean.dt)
                                    decodeResult.setDi(dataBean.di)
                                    decodeResult.pid = dataBean.pid
                                    decodeResult.setSc(dataBean.sc)
                                    decodeResult.setDn(dataBean.dn)
                                    decodeResult.setSid(dataBean.sid)
                                }
                            }

                        }
                        // The callback is invoked once for each message this handler processes,
                        // whatever its what code.
                        callback.invoke(decodeResult)
                    }
                }
                //触发解析任务
                runAnalysis(qrCodeSrc, handler)
                // Returning here keeps the local parse from also running. The result arrives only
                // through the handler.
                return
            }
        }
        callback.invoke(parse(qrCodeSrc))
    }

    private fun runAnalysis(qrCodeSrc: String, handler: Handler?) {
        // The task receives the handler, which is its only way to report a result.
        thread.createThread(AnalysisTask(handler, qrCodeSrc))
    }

    private class AnalysisTask(private val handler: Handler?, private val qrCodeSrc: String) : BaseRxOnSubscribe(handler) {

        override fun doTask() {
            // The raw scanned string is sent unchanged, together with the value 15000 as given.
            val resp = ProviderManager.getSassProvider().analysisDeviceQrCode(qrCodeSrc, 15000)
            // With a null handler the response is dropped, so no callback ever runs.
            if (handler != null) {
                val bundle = Bundle()
                val msg = Message.obtain()
                // A response that failed, or that succeeded with null data, is reported the same
                // way, as what 2.
                val dataBean = if (resp.success) resp.data else null
                if (dataBean != null) {
                    msg.what = 1
                    bundle.putSerializable("analysisResult", dataBean)
                } else {
                    msg.what = 2
                }
                // A bundle is attached even for what 2, so the receiving side can read msg.data in
                // either case.
                msg.data = bundle
                handler.sendMessage(msg)
            }
        }
    }
}
