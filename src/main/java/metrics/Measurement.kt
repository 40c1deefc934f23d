/*
 * Holds three optional, untyped info slots, each null unless it is supplied at construction.
 */
package metrics

data class Measurement(
        val connectionInfo: Any? = null,
        val bbrInfo: Any? = null,
        val tcpInfo: Any? = null
)
