/*
 * Holds a playback speed, its display label and a mutable selection flag.
 */
package app.playback.option

class SpeedOption
constructor(
    val speed: Float = 1.0f,
    val speedText: String = "1.0X",
    var selected: Boolean = true,
) {

}
