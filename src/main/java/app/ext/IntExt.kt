package app.ext

/**
 * The value as an Int without throwing: numbers are converted, text is parsed (surrounding blanks
 * ignored); null, other types and text that is no whole number give null.
 */
fun Any?.toIntSafe(): Int? = when (this) {
    is Int -> this
    is Number -> toInt()
    is String -> trim().toIntOrNull()
    else -> null
}

fun toIntSafe(value: String?): Int? = value.toIntSafe()
