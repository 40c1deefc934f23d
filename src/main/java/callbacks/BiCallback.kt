package callbacks

/** A callback with two arguments, called as callback.invoke(a, b). */
typealias BiCallback<A, B, R> = (A, B) -> R
