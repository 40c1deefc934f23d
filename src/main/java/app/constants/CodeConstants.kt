/*
 * Holds seven mutable integer codes in a singleton; any caller can reassign them.
 */
package app.constants

object CodeConstants {
    var firstCode = 1
    var secondCode = 8
    var thirdCode = 10
    var fourthCode = 13
    var fifthCode = 11
    var sixthCode = 21
    var seventhCode = 87
}
