/*
 * Holds three mutable integer state codes, one to three, in a singleton.
 */
package app.constants

object StateCodes {
    var codeOne = 1
    var codeTwo = 2
    var codeThree = 3
}
