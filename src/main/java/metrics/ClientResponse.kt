/*
 * A Gson-mapped response that wraps an AppInfo and a test name, with Origin set to "client" when
 * the constructor is not given one.
 */
package metrics

import com.google.gson.annotations.SerializedName

data class ClientResponse(
        @SerializedName("AppInfo")
        val appInfo: AppInfo,
        @SerializedName("Origin")
        val origin: String = "client",
        @SerializedName("Test")
        val test: String
)
