/*
 * Turns a scanned device QR code string into a DeviceQrCodeInfo holder of serial number, device
 * type, session and other text fields. The format is picked from markers in the trimmed text: an
 * http URL with an sn= query, comma-separated text with or without braces, semicolon-separated
 * text, and colon-separated or bare text. Each branch fills only the fields its format carries.
 * Fields it does not reach keep their empty-string defaults.
 */
package com.ralrevel.add_device.scan

import android.net.Uri
import com.ralrevel.add_device.utils.AppLogger

class DeviceQrCodeInfo {
    var serialNumber: String? = ""
    var deviceType: String? = ""
    var sc: String? = ""
    var deviceId: String? = ""
    var index: String? = ""
    var sessionId: String? = ""
    var show: String? = ""
    /**
     * Becomes 1 only when a braced comma code has both INDEX: and SHOW: entries.
     */
    var vto = 0
    var model: String? = ""
    var extraInfo: String? = ""

    companion object {
        // Looks up a query parameter whose name matches the key case-insensitively
        private fun findQueryParam(uri: Uri, key: String): String? {
            // Takes the first parameter name equal to the key ignoring case. If none matches, the
            // let is skipped and null is returned.
            val actualKey = uri.queryParameterNames.firstOrNull { it.equals(key, ignoreCase = true) }
            return actualKey?.let(uri::getQueryParameter)
        }

        // Accepts URL query, "{KEY:value,...}", comma, semicolon and colon separated formats
        fun parse(qrCodeSrc: String): DeviceQrCodeInfo {
            AppLogger.logInfoPair("blue", "scanString =$qrCodeSrc", null)

            // Removes spaces and control characters (everything at or below ' ') from both ends.
            val scanString = qrCodeSrc.trim { it <= ' ' }
            val info = DeviceQrCodeInfo()
            // The URL path is taken only when the text starts with http, has a query, and has sn=
            // or SN=. Other http text falls through to the separator checks below.
            if (scanString.startsWith("http") && scanString.contains("?") &&
                (scanString.contains("sn=") || scanString.contains("SN="))
            ) {
                // A parse failure gives null here, and then the whole string becomes the serial
                // number.
                val uri = runCatching { Uri.parse(scanString) }.getOrNull()
                if (uri != null) {
                    info.serialNumber = findQueryParam(uri, "sn")
                    info.deviceType = findQueryParam(uri, "dt")
                    info.sessionId = findQueryParam(uri, "sid")
                    info.deviceId = findQueryParam(uri, "di")
                    info.sc = findQueryParam(uri, "sc")
                } else {
                    info.serialNumber = scanString
                }
            } else if (scanString.contains(",")) {
                if (scanString.contains("{")) {
                    // Drops the first and last characters, taken to be the braces. For example
                    // "{SN:ABC,DT:X}" becomes "SN:ABC,DT:X" and splits into SN:ABC and DT:X,
                    // giving serial ABC and type X.
                    val infojson = scanString.substring(1, scanString.length - 1)
                    // Trailing empty pieces, such as one left by a final comma, are dropped by
                    // dropLastWhile.
                    val sf = infojson.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var hasIndex = false
                    var hasShow = false
                    sf.forEach {
                        if (it.contains("SN:")) {
                            info.serialNumber = it.substring(it.indexOf("SN:") + 3)
                        }
                        if (it.contains("DeviceID:")) {
                            // DeviceID: also fills serialNumber. Because it is checked after SN:,
                            // it wins when both appear in one entry set.
                            info.serialNumber = it.substring(it.indexOf("DeviceID:") + 9)
                        }
                        if (it.contains("DT:")) {
                            info.deviceType = it.substring(it.indexOf("DT:") + 3)
                        }
                        if (it.contains("SC:")) {
                            info.sc = it.substring(it.indexOf("SC:") + 3)
                        }
                        if (it.contains("DI:")) {
                            info.deviceId = it.substring(it.indexOf("DI:") + 3)
                        }
                        if (it.contains("INDEX:")) {
                            info.index = it.substring(it.indexOf("INDEX:") + 6)
                            hasIndex = true
                        }
                        if (it.contains("SHOW:")) {
                            info.show = it.substring(it.indexOf("SHOW:") + 5)
                            hasShow = true
                        }
                        if (it.contains("SID:")) {
                            info.sessionId = it.substring(it.indexOf("SID:") + 4)
                        }
                    }
                    // Both markers force the VTO type, replacing any DT: value.
                    if (hasIndex && hasShow) {
                        info.vto = 1
                        info.deviceType = "VTO"
                    }
                } else {
                    val sf = scanString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Two parts are type then serial, so "T1,S123" gives type T1 and serial S123.
                    // Four parts are serial, model, extra info and index, with type VTO. Any other
                    // count leaves the fields unset.
                    if (sf.size == 2) {
                        info.serialNumber = sf[1]
                        info.deviceType = sf[0]
                    } else if (sf.size == 4) {
                        info.serialNumber = sf[0]
                        info.model = sf[1]
                        info.extraInfo = sf[2]
                        info.index = sf[3]
                        info.deviceType = "VTO"
                    } else {
                        AppLogger.logInfoPair("SmbDeviceQRCodeInfo", "unknown qrCode", null)
                    }
                }
            } else if (scanString.contains(";")) {
                // Same brace stripping as the comma form, but only SN, DT, SC, DI and SID are
                // read.
                val infojson = scanString.substring(1, scanString.length - 1)
                val sf = infojson.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                sf.forEach {
                    if (it.contains("SN:")) {
                        info.serialNumber = it.substring(it.indexOf("SN:") + 3)
                    }
                    if (it.contains("DT:")) {
                        info.deviceType = it.substring(it.indexOf("DT:") + 3)
                    }
                    if (it.contains("SC:")) {
                        info.sc = it.substring(it.indexOf("SC:") + 3)
                    }
                    if (it.contains("DI:")) {
                        info.deviceId = it.substring(it.indexOf("DI:") + 3)
                    }
                    if (it.contains("SID:")) {
                        info.sessionId = it.substring(it.indexOf("SID:") + 4)
                    }
                }
            } else {
                // Text with no separator at all is taken whole as the serial number.
                if (!scanString.contains(":")) {
                    info.serialNumber = scanString
                } else if (scanString.contains("{")) {
                    val infojson = scanString.substring(1, scanString.length - 1)
                    val sf = infojson.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For "{a:b}" the pieces are a and b, and both fields take b. A missing piece
                    // gives an empty string.
                    info.serialNumber = sf.getOrElse(1) { "" }
                    info.deviceType = sf.getOrElse(1) { "" }
                } else {
                    // "S123:T1" gives serial S123 and type T1. Without a second piece the type is
                    // an empty string.
                    val sf = scanString.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    info.serialNumber = sf[0]
                    info.deviceType = sf.getOrElse(1) { "" }
                }
            }

            AppLogger.logInfo(
                "SmbDeviceQRCodeInfo",
                "SN=${info.serialNumber} DT=${info.deviceType} SC=${info.sc} DI=${info.deviceId} SID=${info.sessionId}"
            )
            return info
        }
    }
}
