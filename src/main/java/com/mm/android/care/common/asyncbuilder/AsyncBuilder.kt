/*
 * Wraps blocking work, supplied as BusinessTask or BusinessNullRetTask objects, in coroutines that
 * either run it in the background and discard the outcome, or deliver a result or error to a
 * listener on the main thread. A companion factory picks one of four private constructors, each of
 * which fills exactly one task field. loading() can then attach a LoadingListener before a run
 * method is called. The result methods call beginLoading on Main, switch to IO or Default for the
 * work, report success or a BusinessException, then call finishLoading. Every run method returns a
 * DHJob wrapping the launched Job, and the result methods also add a DstLifecycleObserver for that
 * Job when a LifecycleOwner is given.
 */
package com.mm.android.care.common.asyncbuilder

import androidx.lifecycle.LifecycleOwner
import com.mm.android.care.common.exception.BusinessException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Each run method reads only the task field it is written for, and the ?. calls skip a field that
 * the chosen factory left null.
 */
class AsyncBuilder<T> private constructor() : CoroutineScope {
    companion object {
        /**
         * S is inferred from the task here, while the BusinessNullRetTask overloads below need S
         * given explicitly because nothing in their argument fixes it.
         */
        @JvmStatic
        fun <S> createTask(task: BusinessTask<S>) = AsyncBuilder(task)

        @JvmStatic
        fun <S> createTask(task: BusinessNullRetTask) = AsyncBuilder<S>(task)

        @JvmStatic
        fun <S> createMultiTask(observableList: List<BusinessTask<S>>) = AsyncBuilder(observableList)

        @JvmStatic
        fun <S> createNullMultiTask(observableList: List<BusinessNullRetTask>) = AsyncBuilder<S>(observableList, 0)
        /**
         * These are the codes for getThreadType and the taskRunThreadType parameters, and the
         * result methods treat any value other than THREAD_TYPE_OF_IO, including MAIN, as
         * Dispatchers.Default.
         */
        const val THREAD_TYPE_OF_MAIN = 0
        const val THREAD_TYPE_OF_DEFAULT = 1
        const val THREAD_TYPE_OF_IO = 2
    }

    /**
     * Unknown codes fall back to Default, and the shown code calls this only with
     * THREAD_TYPE_OF_DEFAULT.
     */
    private fun getThreadType(threadType: Int): CoroutineContext {
        return when (threadType) {
            THREAD_TYPE_OF_MAIN -> {
                Dispatchers.Main
            }
            THREAD_TYPE_OF_DEFAULT -> {
                Dispatchers.Default
            }
            THREAD_TYPE_OF_IO -> {
                Dispatchers.IO
            }
            else -> {
                Dispatchers.Default
            }
        }
    }

    /**
     * Holds the Job of the latest resultInMain or resultMultiInMain call, and each such call
     * overwrites it before wrapping it in the returned DHJob.
     */
    private var mDisposable: Job? = null

    internal var mLoadingListener: LoadingListener? = null

    internal var mObservable: BusinessTask<T>? = null

    internal var mNullObservable: BusinessNullRetTask? = null

    internal var mObservableList: List<BusinessTask<T>>? = null

    internal var mNullObservableList: List<BusinessNullRetTask>? = null

    private constructor(observable: BusinessTask<T>) : this() {
        this.mObservable = observable
    }

    private constructor(observable: BusinessNullRetTask) : this() {
        this.mNullObservable = observable
    }

    private constructor(observableList: List<BusinessTask<T>>) : this() {
        this.mObservableList = observableList
    }

    /**
     * The unused Int keeps this overload distinct, because both list parameters erase to the same
     * JVM signature, and createNullMultiTask passes 0 to select it.
     */
    private constructor(nullObserverList: List<BusinessNullRetTask>, nothing: Int) : this() {
        this.mNullObservableList = nullObserverList
    }

    fun loading(listener: LoadingListener?): AsyncBuilder<T> {
        this.mLoadingListener = listener
        return this
    }

    /**
     * When openLoading is false, this leaves any listener set earlier in place rather than
     * clearing it.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun loading(listener: LoadingListener?, openLoading: Boolean): AsyncBuilder<T> {
        if (openLoading) {
            this.mLoadingListener = listener
        }
        return this
    }

    /**
     * Each read creates a fresh SupervisorJob, so coroutines from separate calls share no parent
     * and can be stopped only through the Job that each call returns.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * 仅在后台执行任务，忽略结果，不调用任何回调
     */
    fun runInBackgroundIgnoreResult(): DHJob {
       // Both single-task fields run in turn on Default, and if the first throws, the second is
       // skipped and the exception is only printed.
       val job = launch {
            withContext(getThreadType(THREAD_TYPE_OF_DEFAULT)) {
                try {
                    mObservable?.doInBackground()
                    mNullObservable?.doInBackground()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return DHJob(job)
    }

    /**
     * 仅在后台执行多个任务，忽略结果，不调用任何回调
     */
    fun multiRunInBackgroundIgnoreResult(): DHJob {
        val job =  launch {
            withContext(getThreadType(THREAD_TYPE_OF_DEFAULT)) {
              supervisorScope {
                try {
                    val deferredResultList = ArrayList<Deferred<T>>()
                    mObservableList?.forEach {
                        // Every BusinessTask starts at once, and awaiting in list order rethrows
                        // the first failure reached, which is printed, while supervisorScope keeps
                        // that failure from cancelling the sibling tasks.
                        deferredResultList += async(Dispatchers.Default) {
                            it.doInBackground()
                        }
                    }
                    deferredResultList.forEach {
                        it.await()
                    }

                    // Each void task is awaited as soon as it starts, so these run one after
                    // another only after every BusinessTask has finished, and a failure stops the
                    // rest.
                    mNullObservableList?.forEach {
                        async(Dispatchers.Default) {
                            it.doInBackground()
                        }.await()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
              }
            }
        }

        return DHJob(job)
    }


    /**
     * 返回结果，如果结果为void类型，请使用带ResultNullListener回调的方法
     * @param owner 用于在LifecycleOwner结束时自动移除observer防止内存泄漏
     * @param taskRunThreadType 耗时任务所在线程类型
     * @param resultListener 结果回调对象，如果结果为void类型，请使用带ResultNullListener回调的方法
     */
    fun resultInMain(
        owner: LifecycleOwner?,
        taskRunThreadType: Int = THREAD_TYPE_OF_IO,
        resultListener: ResultListener<T>
    ): DHJob {
        // Launching on Main keeps beginLoading, the listener calls and finishLoading on the main
        // thread, and only the task body moves off it.
        mDisposable = launch (Dispatchers.Main) {
            mLoadingListener?.beginLoading()

            try {
                // Passing THREAD_TYPE_OF_MAIN still runs the task on Default here.
                val result = withContext(if (taskRunThreadType == THREAD_TYPE_OF_IO) Dispatchers.IO else Dispatchers.Default){
                    mObservable?.doInBackground()
                }
                // A null mObservable or a null result makes the !! throw a NullPointerException,
                // which reaches onError wrapped with code 1.
                resultListener.onSuccess(result!!)
            } catch (t: Exception) {
                // Cancelling the returned job is rethrown rather than reported through onError,
                // and finally still calls finishLoading.
                if (t is CancellationException) throw t
                val busException = if (t is BusinessException) {
                    t
                } else
                    BusinessException(1, t)
                resultListener.onError(busException)
            } finally {
                mLoadingListener?.finishLoading()
            }
        }

        if (owner != null) {
            mDisposable.let {
                owner.lifecycle?.addObserver(DstLifecycleObserver(mDisposable))
            }
        }

        return DHJob(mDisposable)
    }

    /**
     * 返回结果，单参数方法,taskRunThreadType默认为io线程
     * @param owner 用于在LifecycleOwner结束时自动移除observer防止内存泄漏
     * @param resultListener 结果回调
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun resultInMain(owner: LifecycleOwner?, resultListener: ResultListener<T>): DHJob {
        return resultInMain(owner, THREAD_TYPE_OF_IO, resultListener)
    }

    fun resultInMain(
        owner: LifecycleOwner?,
        taskRunThreadType: Int = THREAD_TYPE_OF_IO,
        resultListener: ResultNullListener
    ): DHJob {
        // This follows the same flow as the ResultListener variant, but with no result to check, a
        // null mNullObservable simply leads to onSuccess.
        mDisposable = launch (Dispatchers.Main) {
            mLoadingListener?.beginLoading()

            try {
                withContext(if (taskRunThreadType == THREAD_TYPE_OF_IO) Dispatchers.IO else Dispatchers.Default) {
                    mNullObservable?.doInBackground()
                }

                resultListener.onSuccess()
            } catch (t: Exception) {
                if (t is CancellationException) throw t
                val bussException = if (t is BusinessException) {
                    t
                } else BusinessException(1, t)
                resultListener.onError(bussException)
            } finally {
                mLoadingListener?.finishLoading()
            }
        }

        if (owner != null) {
            mDisposable.let {
                owner.lifecycle?.addObserver(DstLifecycleObserver(mDisposable))
            }
        }

        return DHJob(mDisposable)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun resultInMain(owner: LifecycleOwner?, resultListener: ResultNullListener): DHJob {
        return resultInMain(owner, THREAD_TYPE_OF_IO, resultListener)
    }

    /**
     * 多任务并发执行，按顺序返回结果列表
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun resultMultiInMain(
        owner: LifecycleOwner?,
        taskRunThreadType: Int = THREAD_TYPE_OF_IO,
        resultListener: ResultListListener<T>
    ): DHJob {
        // A failed task fails the launched coroutine, and because its parent is a SupervisorJob,
        // this handler receives the exception and posts onError and finishLoading back to Main in
        // a new coroutine. Cancellation never reaches the handler, so cancelling the job leaves
        // finishLoading uncalled.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, t ->
            launch(Dispatchers.Main) {
                val bussException = if (t is BusinessException)
                    t
                else BusinessException(1, t)
                resultListener.onError(bussException)
                mLoadingListener?.finishLoading()
            }
        }

        mDisposable = launch (Dispatchers.Main + coroutineExceptionHandler) {
            mLoadingListener?.beginLoading()

            val deferredResultList = ArrayList<Deferred<T>>()
            // These async children are not in a supervisorScope, so the first one to fail cancels
            // its siblings and the parent launch.
            mObservableList?.forEach {
                deferredResultList += async(if (taskRunThreadType == THREAD_TYPE_OF_IO) Dispatchers.IO else Dispatchers.Default) {
                    it.doInBackground()
                }
            }

            // Results are awaited in list order, so with tasks A, B and C where C finishes first,
            // the list is still A, B, C. An empty task list gives onSuccess with an empty list,
            // and a null list makes the !! throw into the handler above.
            val results = ArrayList<T>(mObservableList?.size!!)
            deferredResultList.forEach {
                results.add(it.await())
            }

            // With no finally here, an exception thrown by onSuccess also goes to the handler,
            // which reports it through onError and calls finishLoading.
            resultListener.onSuccess(results)
            mLoadingListener?.finishLoading()
        }

        if (owner != null) {
            mDisposable.let {
                owner.lifecycle?.addObserver(DstLifecycleObserver(mDisposable))
            }
        }

        return DHJob(mDisposable)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun resultMultiInMain(owner: LifecycleOwner?, resultListener: ResultListListener<T>): DHJob {
        return resultMultiInMain(owner, THREAD_TYPE_OF_IO, resultListener)
    }

    interface ResultNullListener {
        /**
         * main线程
         */
        fun onSuccess()

        /**
         * main线程
         */
        fun onError(exception: BusinessException)
    }

    interface ResultListener<R> {
        /**
         * main线程
         */
        fun onSuccess(result: R)

        /**
         * main线程
         */
        fun onError(exception: BusinessException)
    }

    interface ResultListListener<R> {
        /**
         * main线程
         */
        fun onSuccess(result: List<R>)

        /**
         * main线程
         */
        fun onError(exception: BusinessException)
    }

    /**
     * Only the result methods call these, from the Main dispatcher, and the background-only
     * methods never do.
     */
    interface LoadingListener {
        fun beginLoading()
        fun finishLoading()
    }

    /**
     * The run methods invoke this on IO or Default and catch what it throws, either printing it or
     * turning it into a BusinessException.
     */
    interface BusinessTask<R> {
        @Throws(Exception::class)
        fun doInBackground(): R
    }

    interface BusinessNullRetTask {
        @Throws(Exception::class)
        fun doInBackground()
    }
}
