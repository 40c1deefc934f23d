/*
 * Supplies runtime helpers through overridable methods. addSuppressed calls the Throwable method
 * found once by reflection, so the call does nothing when that method is absent.
 */
package app.util.compat

import java.lang.reflect.Method
import kotlin.random.Random

internal open class ThrowableHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultRandom(): Random {
        return kotlin.random.b_2()
    }

    open fun timeSource(): kotlin.time.a_2 {
        throw NullPointerException()
    }

    private object SuppressedMethodCache {
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }

        /**
         * Requiring a single Throwable parameter selects the addSuppressed(Throwable) overload.
         */
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

    }
}
