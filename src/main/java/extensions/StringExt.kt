package extensions

/** This text as a Long, or the given default when it is null or no number. */
fun String?.toLongOrDefault(default: Long): Long = this?.toLongOrNull() ?: default
