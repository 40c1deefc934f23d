/*
 * Adds suppressed exceptions through a Throwable method found by reflection, and supplies a
 * Random. Both are open so subclasses can replace them.
 */
package throwables

import java.lang.reflect.Method
import kotlin.collections.j_2
import kotlin.random.Random
import kotlin.random.b_2

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call makes this a no-op.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random = b_2()

    // Looked up by reflection because the methods may be missing on older platforms
    private object SuppressionMethods {
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" && j_2.h0(method.parameterTypes) == Throwable::class.java
            }

        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
    }
}
