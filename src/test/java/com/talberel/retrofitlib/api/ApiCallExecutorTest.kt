package com.talberel.retrofitlib.api

import android.app.Application
import com.talberel.base.business.BusinessException
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

/** A cloud call run to its end: the body when the server says success, else the error code that the screens show. */
// A plain Application hosts it while TvApplication is out of the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiCallExecutorTest {

    class Reply(val success: Boolean, val code: String, val msg: String)

    /** The server's side of one call. */
    private class Answer(private val answer: () -> Response<Reply>) : Call<Reply> {
        override fun execute() = answer()
        override fun request() = Request.Builder().url("http://localhost/device/model").build()
        override fun enqueue(callback: Callback<Reply>) = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() {}
        override fun isCanceled() = false
        override fun clone() = this
        override fun timeout() = Timeout.NONE
    }

    private fun errorCode(call: Call<Reply>) =
        try { ApiCallExecutor.executeOrThrow(call, true); "none" } catch (e: BusinessException) { e.errorCode }

    @Test
    fun callGivesTheBodyOrTheErrorCode() {
        val ok = Reply(true, "0", "")
        assertSame(ok, ApiCallExecutor.executeOrThrow(Answer { Response.success(ok) }, true))
        assertEquals("404", errorCode(Answer { Response.error(404, "".toResponseBody()) }))
        assertEquals("500", errorCode(Answer { Response.error(500, "".toResponseBody()) }))
        assertEquals("13", errorCode(Answer { throw SocketTimeoutException() }))
    }
}
