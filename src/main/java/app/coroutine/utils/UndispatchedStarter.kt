/*
 * Runs suspend blocks at once on the calling thread instead of dispatching them. The two start
 * functions install the completion's thread context around the first run and resume the completion
 * directly when the body ends without suspending. The two a0_2 extensions call the block with the
 * receiver itself as continuation. A finished result goes through z0 before they decide whether to
 * report suspension, rethrow or return.
 */
package app.coroutine.utils

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.a2_2
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * 非调度协程启动器
 */
object UndispatchedStarter {
    /**
     * 启动 非调度协程
     * @param completion completion
     */
    fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
        // The continuation returned by probeCoroutineCreated is the one the body runs with, and it
        // receives every resumption below.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            // A suspend function type can be called as a plain function whose last argument is the
            // continuation; it returns COROUTINE_SUSPENDED or the finished value.
            try {
                (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
            } finally {
                // Restored in finally, so a throwing body still leaves the thread's context as it
                // was before the call.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            return
        }

        // On suspension the body resumes the continuation itself later, so only a direct value is
        // delivered here.
        if (result !== COROUTINE_SUSPENDED) {
            actualCompletion.resume(result as T)
        }
    }

    /**
     * `block` 启动 协程
     *
     * @param receiver
     * @param completion
     */
    fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)
            try {
                (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWith(Result.failure(e))
            return
        }

        if (result !== COROUTINE_SUSPENDED) {
            actualCompletion.resume(result as T)
        }
    }

    /**
     * 调用 函数体
     * @param value block 的接收者
     * @param block 块
     */
    fun <T, R> a0_2<in T>.resumeUndispatched(
        value: R,
        block: suspend R.() -> T
    ): Any? {
        // A throw from block is held as a b0_2 value instead of leaving the function, so it takes
        // the same path as a normal result.
        var result = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(value, this)
        } catch (e: Throwable) {
            b0_2(e)
        }

        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        result = z0(result)
        if (result === a2_2.b) {
            return COROUTINE_SUSPENDED
        }

        if (result is b0_2) {
            throw (result as b0_2).a
        } else {
            return a2_2.h(result)
        }
    }

    fun <T, R> a0_2<in T>.awaitUndispatched(
        value: R,
        block: suspend R.() -> T
    ): Any? {
        val result = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(value, this)
        } catch (e: Throwable) {
            b0_2(e)
        }

        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }

        val state = z0(result)

        if (state === a2_2.b) {
            return COROUTINE_SUSPENDED
        }

        if (state is b0_2) {
            val cause = (state as b0_2).a
            // 仅当该协程自身超时时，才按 block 的原始结果返回
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
                throw cause
            }
            // If block had itself thrown, that exception is rethrown rather than the timeout.
            if (result is b0_2) {
                throw (result as b0_2).a
            }
            return result
        } else {
            return a2_2.h(state)
        }
    }

}
