/*
 * Bundles the executors and item callback used for diffing, plus a builder that supplies a
 * background executor when none is set. Every builder falls back to one fixed two-thread pool,
 * created lazily and shared through the companion object.
 */
package app.diff

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@Suppress("unused")
class AsyncDifferConfig<T>(
    @field:RestrictTo(RestrictTo.Scope.LIBRARY)
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    class Builder2<T>(
        private val diffCallback: DiffUtil.ItemCallback<T>
    ) {
        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        fun build(): AsyncDifferConfig<T> {
            if (backgroundThreadExecutor == null) {
                // The check and the creation happen under one lock, so concurrent first builds
                // still create only a single shared pool.
                synchronized(LOCK) {
                    if (null == sDefaultExecutor) sDefaultExecutor = Executors.newFixedThreadPool(2)
                }
                backgroundThreadExecutor = sDefaultExecutor
            }
            return AsyncDifferConfig(mainThreadExecutor, backgroundThreadExecutor!!, diffCallback)
        }

        companion object {
            private val LOCK = Any()
            /**
             * Assigned only inside synchronized(LOCK) in build.
             */
            private var sDefaultExecutor: Executor? = null
        }
    }
}
