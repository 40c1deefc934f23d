/*
 * A plain mutable holder for two boolean flags and two strings, with no behaviour of its own.
 */
package app.state

class StateHolder2 {
    var enabled = false
    var label = ""
    var text = ""
    var ready = false
}
