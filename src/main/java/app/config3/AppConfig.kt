/*
 * Mutable settings holder; every field starts empty or false until it is assigned.
 */
package app.config3

class AppConfig {
    var domain: String = ""
    var appKey: String = ""
    var isDebug: Boolean = false
    var isEnabled: Boolean = false
}
