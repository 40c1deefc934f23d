/*
 * Pairs a fixed stream mode string with a mutable selected flag; the no-argument constructor gives
 * "1.0X", selected.
 */
package stream

class StreamConfig(private val streamMode :String, private var selected: Boolean) {

    constructor() : this(
        "1.0X",
       true
    )

    fun isSelected(): Boolean {
        return selected
    }

    fun getStreamMode(): String {
        return streamMode
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
