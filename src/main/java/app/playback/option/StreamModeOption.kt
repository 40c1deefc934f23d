/*
 * Holds a stream mode label with a mutable selection flag.
 */
package app.playback.option

class StreamModeOption(val streamMode: String="1.0X",var selected: Boolean = true)
{

}
