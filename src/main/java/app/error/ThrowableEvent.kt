package app.error

import android.text.TextUtils
import java.io.PrintWriter
import java.io.StringWriter
import org.json.JSONException
import org.json.JSONObject

/**
 * Wraps any Throwable as a reportable event with a fixed type, group, name and version.
 */
class ThrowableEvent(val cause: Throwable) : ReportableEvent {

    override fun getType(): Int = 7

    override fun getGroup(): String = "data_statistics"

    override fun getName(): String = "sdk_exception"

    override fun getVersion(): Any = 1

    override fun getKeys(): List<String> = when {
        // A null or empty message yields no keys; otherwise three key names are listed, the last
        // matching a field that fillParams writes.
        TextUtils.isEmpty(cause.message) -> emptyStrings()
        else -> listOf("metrics_category", "metrics_name", "err_underlying_code")
    }

    override fun getValues(): List<Number> = emptyNumbers()

    @Throws(JSONException::class)
    override fun fillParams(params: JSONObject) {
        val stackTraceWriter = StringWriter()
        // Renders the whole stack trace into memory so it can be stored as text.
        cause.printStackTrace(PrintWriter(stackTraceWriter))
        // A null message becomes "unknown"; an empty one is kept as is.
        params.put("err_underlying_code", cause.message ?: "unknown")
        params.put("err_message", stackTraceWriter.toString())
    }

    override fun toJson(): JSONObject = ReportableEvent.EventJson.toJson(this)
}
