/*
 * Gson-mapped elapsed time and byte count, serialized under the ElapsedTime and NumBytes keys.
 */
package metrics

import com.google.gson.annotations.SerializedName

data class AppInfo(
        @SerializedName("ElapsedTime")
        val elapsedTime: Long,
        @SerializedName("NumBytes")
        val numBytes: Double
)
