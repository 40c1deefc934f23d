/*
 * Runs a shell command and blocks until it ends, returning whether the exit code was zero along
 * with its standard output and error text. Two io-thread readers drain stdout and stderr into
 * local strings, and a third task sleeps for timeoutMs and then destroys the process on the main
 * thread. After waitFor returns, a latch waits for both readers before the result is built and
 * every subscription is disposed. Call execute off the main thread: it blocks there while the
 * timeout's destroy is delivered on that same thread.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * 系统进程执行
 */
object ProcessRunner {

    private val currentProcess = AtomicReference<Process?>()

    /**
     * success is true only for exit code 0; when an exception occurs, content is empty and error
     * holds the exception's text.
     */
    data class ProcessResDataDTO(
        var success: Boolean = false,
        var content: String = "",
        var error: String = "",
    )

    /**
     * Reads the stream to its end and adds "\n" after every line, so the lines "a" and "b" become
     * "a\nb\n". The callback runs only if reading finishes; on an exception the caller's string
     * stays "".
     */
    private fun readStreamLines(ins: InputStream, lock: Any, callback: (result: String) -> Unit) {
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        try {
            val res = StringBuilder()
            isr = InputStreamReader(ins)
            br = BufferedReader(isr)
            var line: String?
            synchronized(lock) {
                while (br.readLine().also { line = it } != null) {
                    res.append("$line\n")
                }
            }
            callback(res.toString())
        } catch (e: Exception) {
            Log.e("pingByProcess", "readException = $e")
            RuntimeLogger.error("Read Process Error!", e)
        } finally {
            ins.close()
            isr?.close()
            br?.close()
        }
    }

    /**
     * 从开始执行起超过 timeoutMs 后终止进程
     */
    fun execute(cmd: String, timeoutMs: Long): ProcessResDataDTO {
        val rxSigDisposables = CompositeDisposable()
        val process =
            Runtime.getRuntime().exec(cmd)
        var content = ""
        var error = ""
        val lockIn = Any()
        val lockError = Any()
        // Set to two, one count per reader. doFinally counts down even when a reader fails, so
        // await cannot hang on a failed read.
        val readersDone = CountDownLatch(2)
        // 获取执行后的内容
        val inputDisposable = Observable.just(0)
            .subscribeOn(Schedulers.io())
            .doFinally { readersDone.countDown() }
            .subscribe {
                readStreamLines(process.inputStream, lockIn) { input ->
                    content = input
                }
            }

        // 获取执行后的 错误内容
        val errorDisposable = Observable.just(0)
            .subscribeOn(Schedulers.io())
            .doFinally { readersDone.countDown() }
            .subscribe {
                readStreamLines(process.errorStream, lockError) { err ->
                    error = err
                    RuntimeLogger.info(error)
                }
            }

        // 超时需要退出进程运行
        val timeoutDisposable = Observable.just(0)
            .subscribeOn(Schedulers.io())
            .map {
                // The timer starts when this task runs on the io thread, just after exec.
                Thread.sleep(timeoutMs)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                process.destroy()
            }

        rxSigDisposables.addAll(inputDisposable, errorDisposable, timeoutDisposable)

        return try {
            // A process killed by the timeout usually exits non-zero, which gives success false.
            val waitForStatus = process.waitFor()
            // Waiting here makes sure both callbacks have stored content and error before they are
            // read below.
            readersDone.await()
            synchronized(lockIn) {
                synchronized(lockError) {
                    rxSigDisposables.dispose()
                    ProcessResDataDTO(waitForStatus == 0, content, error)
                }
            }
        } catch (e: java.lang.Exception) {
            // An interrupted wait, for example, ends here with empty output.
            ProcessResDataDTO(false, "", "$e")
        }
    }

}
