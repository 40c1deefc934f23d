/*
 * Runs a command as a child process and returns its exit status with its output and error text.
 * runCommand reads each stream fully on its own IO thread and arms a timer that destroys the
 * process after timeoutMs. It then blocks on the exit code, and on a latch until both readers have
 * stored their text in shared references, before disposing the tasks and building the result.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.util.Log
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

object CHBProcessUtil {
    private val currentProcess = AtomicReference<Process>(null)

    /**
     * Reads a stream line by line, passing each line to onProgress and then the joined text to
     * callBack; lines are joined with no separator, so lines a and b give ab.
     */
    private class ProgressReadTask (private val onProgress : (String) -> Unit) : (InputStream, Any, (String) -> Unit) -> Unit {
        override fun invoke(inputStream : InputStream, providerLock : Any, callBack : (String) -> Unit) {
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val builder = StringBuilder()
            try {
                synchronized(providerLock) {
                    while (true) {
                        val line = bufferedReader.readLine()
                        if (line != null) {
                            onProgress(line)
                            builder.append(line)
                        } else {
                            break
                        }
                    }
                }
                callBack(builder.toString())
            } catch (e : Exception) {
                Log.e("pingByProcess", "readException = $e")
                CHBLogUtil.logException("Read Process Error!", e)
            } finally {
                inputStream.close()
                inputStreamReader.close()
                bufferedReader.close()
            }
        }
    }

    /**
     * Stores the delivered text in the shared reference so the caller can read it afterwards.
     */
    private class InputLineCallback(private val result : Ref.ObjectRef<String>) : (String) -> Unit {
        override fun invoke(input: String) {
            result.element = input
        }
    }
    /**
     * Stores the error text, forwards it to onError and logs it.
     */
    private class ErrorLineCallback(private val error : Ref.ObjectRef<String>, private val onError: (String) -> Unit) : (String) -> Unit {
        override fun invoke(input: String) {
            error.element = input
            onError(error.element!!)
            CHBLogUtil.logInfo(error.element!!)
        }
    }
    /**
     * success is true only for exit code 0; error holds the stderr text or, when waiting fails,
     * the exception text.
     */
    data class ProcessResDataDTO(
        val success : Boolean = false,
        val content : String = "",
        val error : String = ""
    )

    fun runCommand(cmd : String, timeoutMs: Long) : ProcessResDataDTO {
        val disposables = CompositeDisposable()
        val process = Runtime.getRuntime().exec(cmd)
        val inputStr : Ref.ObjectRef<String> = Ref.ObjectRef()
        inputStr.element = ""
        val errorStr : Ref.ObjectRef<String> = Ref.ObjectRef()
        errorStr.element = ""

        val lockerForInputStream = Object()
        val lockerForErrorStream = Object()
        /**
         * Counts down once per reader, so the result is read only after both streams have been
         * drained and their callbacks have run.
         */
        val readersDone = CountDownLatch(2)

        val waitTask = Observable.just(0)
            .subscribeOn(Schedulers.io())
            .subscribe {
                readStream(process.inputStream, lockerForInputStream, InputLineCallback(inputStr))
                readersDone.countDown()
            }
        val errorTask =  Observable.just(0)
            .subscribeOn(Schedulers.io())
            .subscribe {
                readStream(process.errorStream, lockerForErrorStream) { err ->
                    errorStr.element = err
                    CHBLogUtil.logInfo(err)
                }
                readersDone.countDown()
            }
        // Kills the process once the timeout has elapsed
        val destroyTask = Observable.just(0)
            .subscribeOn(Schedulers.io())
            .map {
                // Blocks an IO thread for the timeout; if the command finishes first, disposing
                // the tasks keeps process.destroy from running.
                Thread.sleep(timeoutMs)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                process.destroy()
            }
        disposables.addAll(waitTask, errorTask, destroyTask)
        return try {
            val resultK = process.waitFor()
            // The exit code can arrive before the readers have stored their text, so waitFor alone
            // does not guarantee complete output.
            readersDone.await()
            synchronized(lockerForInputStream) {
                synchronized(lockerForErrorStream) {
                    disposables.dispose()
                    ProcessResDataDTO(resultK == 0, inputStr.element!!, errorStr.element!!)
                }
            }
        } catch (e : Exception) {
            // A failed wait yields an unsuccessful result carrying the exception text, while an
            // exception from exec itself propagates to the caller.
            ProcessResDataDTO(false, "", e.toString())
        }
    }

    /**
     * Drains the whole stream while holding providerLock, then hands the text to callBack once; on
     * a read error it logs and skips the callback, leaving the caller's value at its empty
     * default.
     */
    private fun readStream(inputStream: InputStream, providerLock : Any, callBack : (String) -> Unit) {
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        try {
            val builder = StringBuilder()
            synchronized(providerLock) {
                var line : String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    // Each line gets a trailing newline, so output lines a and b become a\nb\n.
                    builder.append(line + "\n")
                }
            }
            callBack(builder.toString())
        } catch (e : Exception) {
            Log.e("pingByProcess", "readException = $e")
            CHBLogUtil.logException("Read Process Error!", e)
        } finally {
            inputStream.close()
            inputStreamReader.close()
            bufferedReader.close()
        }
    }
}
