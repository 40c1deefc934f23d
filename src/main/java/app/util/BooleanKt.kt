/*
 * Returns valueTrue only when the receiver is true; both false and null return valueFalse.
 */
package app.util

fun <T> Boolean?.select(valueTrue: T, valueFalse: T): T {
    if (this == true) {
        return valueTrue
    }

    return valueFalse
}
