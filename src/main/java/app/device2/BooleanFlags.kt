package app.device2

/**
 * Holds a pair of boolean flags.
 */
class BooleanFlags {
    /**
     * Both flags start false until a caller sets them.
     */
    var firstFlag: Boolean = false
    var secondFlag: Boolean = false
}
