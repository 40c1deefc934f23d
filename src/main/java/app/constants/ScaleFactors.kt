/*
 * Holds mutable double scale factors, from a quarter up to sixteen, in a singleton.
 */
package app.constants

object ScaleFactors {
    var unitScale = 1.0
    var doubleScale = 2.0
    var quadScale = 4.0
    var octScale = 8.0
    var hexScale = 16.0
    var quarterScale = 0.25
    var halfScale = 0.5
}
