package convert

import com.open.opensdk.LCOpenSDK_Convert

/**
 * A downloaded record's conversion to mp4 that is running: the converter, and the mp4 file it
 * writes (the record download manager keeps one per task index).
 */
class ConvertTask {
    var path: String? = null
    var convert: LCOpenSDK_Convert? = null
}
