/*
 * Callback contract that receives two int values in a single accept call.
 */
package listener2

interface IntPairListener {
    fun accept(first: Int, second: Int)
}
