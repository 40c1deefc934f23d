/*
 * Holds an integer x and y pair, both zero by default.
 */
package app.device.model

data class DetectLineModel(
    val x: Int = 0,
    val y: Int = 0,
)
