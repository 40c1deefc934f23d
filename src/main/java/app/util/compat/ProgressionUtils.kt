package app.util.compat

/**
 * This returns the last value reached from start toward end. For example, start 1, end 10, step 4
 * gives 9 (1, 5, 9).
 */
public fun getProgressionLastElement(start: Int, end: Int, step: Int): Int =
        when {
            // An empty progression, with start at or past end, returns end unchanged.
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            // For example, start 10, end 1, step -4 gives 2 (10, 6, 2).
            step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }

/**
 * Calculates the final element of a bounded arithmetic progression.
 */
public fun getProgressionLastElement(start: Long, end: Long, step: Long): Long =
        when {
            step > 0 -> if (start >= end) end else end - differenceModuloLong(end, start, step)
            step < 0 -> if (start <= end) end else end + differenceModuloLong(start, end, -step)
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }

/**
 * Calculates the modulo of the difference between [a] and [b] by [c].
 *
 * Approximately equivalent to `(a - b).mod(c)`, but carefully avoids overflow and always produces the
 * correctly signed result in the [0, [c]) range.
 *
 * The value returned is always non-negative, and less than the positive value of [c].
 */
private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    // Reducing each operand first keeps the subtraction within (-c, c), so it cannot overflow.
    return positiveMod(positiveMod(a, c) - positiveMod(b, c), c)
}

/**
 * Calculates the modulo of the difference between [a] and [b] by [c].
 *
 * Approximately equivalent to `(a - b).mod(c)`, but carefully avoids overflow and always produces the
 * correctly signed result in the [0, [c]) range.
 *
 * The value returned is always non-negative, and less than the positive value of [c].
 */
private fun differenceModuloLong(a: Long, b: Long, c: Long): Long {
    return positiveModLong(positiveModLong(a, c) - positiveModLong(b, c), c)
}

/** Calculates the mathematical non-negative modulo. */
private fun positiveMod(a: Int, b: Int): Int {
    val mod = a % b
    // Kotlin's % takes the sign of the dividend, so a negative remainder is shifted into [0, b).
    return if (mod >= 0) mod else mod + b
}

/** Calculates the mathematical non-negative modulo. */
private fun positiveModLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0L) mod else mod + b
}
