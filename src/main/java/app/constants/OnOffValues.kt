/*
 * Supplies the strings "1" and "0" for on and off through getters.
 */
package app.constants

class OnOffValues {
    companion object {
        val onValue get() = "1"
        val offValue get() = "0"
    }
}
