/*
 * Runs caller-supplied blocking tasks on coroutines started from the Main dispatcher and reports
 * the results back on the main thread. A companion factory stores one task or a list of tasks. An
 * optional loading listener is chained on next. One run method then starts the work and returns
 * the job wrapped in DHJob. The resultInMain variants catch failures and report them to listener
 * callbacks. The multi variants run list tasks at once, and the IgnoreResult variants only print
 * failures.
 */
package com.mm.android.mobilecommon.asyncbuilder

import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.exception.BusinessException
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
 *
 * 异步任务执行类
 *
 **/

class AsyncBuilder<T> : CoroutineScope {
    /**
     * Each builder holds a single task or a list of tasks, as chosen by the factory; the other
     * three fields stay null.
     */
    private var mObservable: BusinessTask<T>? = null
    private var mNullObservable: BusinessNullRetTask? = null
    private var mObservableList: List<BusinessTask<T>>? = null
    private var mNullObservableList: List<BusinessNullRetTask>? = null

    private var mLoadingListener: LoadingListener? = null
    /**
     * Each resultInMain or resultMultiInMain call overwrites this, so it holds only the last job
     * started.
     */
    private var mDisposable: Job? = null

    /**
     * Each access builds a new SupervisorJob, so coroutines launched from this builder do not
     * share one parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()


    private constructor()

    private constructor(observable: BusinessTask<T>) {
        mObservable = observable
    }

    private constructor(observable: BusinessNullRetTask) {
        mNullObservable = observable
    }

    private constructor(observableList: List<BusinessTask<T>>) {
        mObservableList = observableList
    }

    /**
     * Both list constructors erase to the same JVM signature, so the extra Int keeps this one
     * distinct; its value is not stored.
     */
    private constructor(
        nullObserverList: List<BusinessNullRetTask>,
        type: Int
    ) {
        mNullObservableList = nullObserverList
    }


    interface LoadingListener {
        fun beginLoading()
        fun finishLoading()
    }

    interface BusinessTask<T> {
        @Throws(Exception::class)
        fun doInBackground(): T
    }

    interface BusinessNullRetTask {
        @Throws(Exception::class)
        fun doInBackground()
    }

    interface ResultListener<R> {
        fun onSuccess(result: R)
        fun onError(exception: BusinessException)
    }

    interface ResultNullListener {
        fun onSuccess()
        fun onError(exception: BusinessException)
    }

    interface ResultListListener<R> {
        fun onSuccess(result: List<R>)
        fun onError(exception: BusinessException)
    }


    fun loading(listener: LoadingListener?): AsyncBuilder<T> {
        mLoadingListener = listener
        return this
    }

    /**
     * When openLoading is false, any listener set earlier is kept rather than cleared.
     */
    fun loading(listener: LoadingListener?, openLoading: Boolean): AsyncBuilder<T> {
        if (openLoading) {
            mLoadingListener = listener
        }
        return this
    }


    /**
     * All BusinessTask items start at once; the null-return tasks then run one after another,
     * since each async is awaited at once. supervisorScope keeps one failure from cancelling
     * sibling tasks. The first failed await, in list order, jumps to the catch and skips later
     * awaits and all null-return tasks.
     */
    fun multiRunInBackgroundIgnoreResult(): DHJob {
        val job = launch {
            withContext(Dispatchers.Default) {
              supervisorScope {
                try {
                   val jobList = ArrayList<Deferred<T>>()
                    mObservableList?.forEach {
                        val job = async(Dispatchers.Default) {
                            it.doInBackground()
                        }
                        jobList.add(job)
                    }
                    jobList.forEach {
                        it.await()
                    }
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
     * If the value task throws, the null-return task is skipped; failures are only printed.
     */
    fun runInBackgroundIgnoreResult(): DHJob {
        val job = launch {
            withContext(Dispatchers.Default) {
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
     * 无返回值，进行异步单任务，在智能生命周期绑定的组件中回调结果
     */
    fun resultInMain(
        owner: LifecycleOwner?,
        taskRunThreadType: Int = THREAD_TYPE_OF_IO,
        resultListener: ResultNullListener
    ): DHJob {
        // beginLoading runs on the main thread before any work; finishLoading in finally runs on
        // success, error and cancellation alike.
        mDisposable = launch(Dispatchers.Main) {
            mLoadingListener?.beginLoading()
            try {
                // Any type other than THREAD_TYPE_OF_IO, THREAD_TYPE_OF_MAIN included, runs the
                // task on Dispatchers.Default.
                withContext(
                    if (taskRunThreadType == THREAD_TYPE_OF_IO) Dispatchers.IO else Dispatchers.Default
                ) {
                    mNullObservable?.doInBackground()
                }
                // onSuccess is inside the try, so an exception it throws is also reported through
                // onError.
                resultListener.onSuccess()
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled job is not reported as an error.
                if (e is CancellationException) throw e
                if (e is BusinessException) {
                    resultListener.onError(e)
                } else {
                    // Non-business exceptions are wrapped with code 1 before reaching the
                    // listener.
                    resultListener.onError(BusinessException(1, e))

                }
            } finally {
                mLoadingListener?.finishLoading()
            }
        }
        // With a null owner no observer is registered and the job is only reachable through the
        // returned DHJob.
        owner?.lifecycle?.addObserver(DstLifecycleObserver(mDisposable))
        return DHJob(mDisposable)
    }

    /**
     * 无返回值，进行异步单任务，在智能生命周期绑定的组件中回调结果
     */
    fun resultInMain(owner: LifecycleOwner?, resultListener: ResultNullListener): DHJob {
        return resultInMain(owner, THREAD_TYPE_OF_IO, resultListener)
    }

    /**
     * 有返回值，进行异步单任务，在智能生命周期绑定的组件中回调结果
     */
    fun resultInMain(
        owner: LifecycleOwner?,
        taskRunThreadType: Int = THREAD_TYPE_OF_IO,
        resultListener: ResultListener<T>
    ): DHJob {
        mDisposable = launch(Dispatchers.Main) {
            mLoadingListener?.beginLoading()
            try {
                val result = withContext(
                    if (taskRunThreadType == THREAD_TYPE_OF_IO) Dispatchers.IO else Dispatchers.Default
                ) {
                    mObservable?.doInBackground()
                }
                // A null result, or a missing mObservable, makes the !! throw; the catch wraps
                // that as a code-1 error.
                resultListener.onSuccess(result!!)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (e is BusinessException) {
                    resultListener.onError(e)
                } else {
                    resultListener.onError(BusinessException(1, e))

                }
            } finally {
                mLoadingListener?.finishLoading()
            }
        }
        owner?.lifecycle?.addObserver(DstLifecycleObserver(mDisposable))
        return DHJob(mDisposable)
    }

    /**
     * 有返回值，进行异步单任务，在智能生命周期绑定的组件中回调结果
     */
    fun resultInMain(owner: LifecycleOwner?, resultListener: ResultListener<T>): DHJob {
        return resultInMain(owner, THREAD_TYPE_OF_IO, resultListener)
    }

    /**
     * 有返回值，进行异步多任务，在智能生命周期绑定的组件中回调结果
     */
    fun resultMultiInMain(
        owner: LifecycleOwner?,
        taskRunThreadType: Int = THREAD_TYPE_OF_IO,
        resultListener: ResultListListener<T>
    ): DHJob {

        // A failing async child fails the parent launch, and the failure lands here. The handler
        // is not called for cancellation. It posts onError and finishLoading back to Main, because
        // the success path below is then skipped.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            launch(Dispatchers.Main) {
                if (throwable is BusinessException) {
                    resultListener.onError(throwable)
                } else {
                    resultListener.onError(BusinessException(1, throwable))
                }
                mLoadingListener?.finishLoading()
            }
        }
        mDisposable = launch(Dispatchers.Main + exceptionHandler) {
            mLoadingListener?.beginLoading()
            val jobList = ArrayList<Deferred<T>>()
            // All tasks are started before any await, so they run concurrently.
            mObservableList?.forEach {
                val job = async(
                    if (taskRunThreadType == THREAD_TYPE_OF_IO) Dispatchers.IO else Dispatchers.Default
                ) {
                    it.doInBackground()
                }
                jobList.add(job)
            }
            // If mObservableList is null, this !! throws and the handler reports it as an error.
            var list = ArrayList<T>(mObservableList?.size!!)
            // Awaiting in start order keeps results in list order. If A is slow and B fast, the
            // list is still [A, B].
            jobList.forEach {
                val result = it.await()
                list.add(result)
            }
            resultListener.onSuccess(list)
            mLoadingListener?.finishLoading()
        }
        owner?.lifecycle?.addObserver(DstLifecycleObserver(mDisposable))
        return DHJob(mDisposable)
    }

    /**
     * 有返回值，进行异步多任务，在智能生命周期绑定的组件中回调结果
     */
    fun resultMultiInMain(owner: LifecycleOwner?, resultListener: ResultListListener<T>): DHJob {
        return resultMultiInMain(owner, THREAD_TYPE_OF_IO, resultListener)
    }




    /**
     * Maps a THREAD_TYPE_ constant to its dispatcher; unknown values fall back to Default.
     */
    private fun getThreadType(threadType: Int): CoroutineContext {
        return when (threadType) {
            THREAD_TYPE_OF_MAIN -> Dispatchers.Main
            THREAD_TYPE_OF_DEFAULT -> Dispatchers.Default
            THREAD_TYPE_OF_IO -> Dispatchers.IO
            else -> {
                Dispatchers.Default
            }
        }
    }

    companion object {

        /**
         * Only THREAD_TYPE_OF_IO is told apart by the run methods; every other value selects
         * Dispatchers.Default there.
         */
        const val THREAD_TYPE_OF_MAIN = 0
        const val THREAD_TYPE_OF_DEFAULT = 1
        const val THREAD_TYPE_OF_IO = 2

        @JvmStatic
        fun <S> createNullMultiTask(observableList: List<BusinessNullRetTask>): AsyncBuilder<S> {
            return AsyncBuilder(
                observableList,
                THREAD_TYPE_OF_MAIN
            )
        }

        @JvmStatic
        fun <S> createMultiTask(observableList: List<BusinessTask<S>>): AsyncBuilder<S> {
            return AsyncBuilder(observableList)
        }

        @JvmStatic
        fun <S> createTask(task: BusinessNullRetTask): AsyncBuilder<S> {
            return AsyncBuilder(task)
        }

        @JvmStatic
        fun <S> createTask(task: BusinessTask<S>): AsyncBuilder<S> {
            return AsyncBuilder(task)
        }
    }
}
