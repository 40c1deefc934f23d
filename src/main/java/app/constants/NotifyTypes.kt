/*
 * Holds mutable integer notify type codes in a singleton; each value matches its property name,
 * and the sequence skips numbers such as 4, 7 and 8.
 */
package app.constants

object NotifyTypes {
    var typeOne = 1
    var typeTwo = 2
    var typeThree = 3
    var typeFive = 5
    var typeSix = 6
    var typeNine = 9
    var typeTen = 10
    var typeTwelve = 12
    var typeFourteen = 14
    var typeTwentyOne = 21
    var typeThirtyTwo = 32
    var typeThirtyThree = 33
    var typeThirtyFour = 34
    var typeThirtySix = 36
    var typeThirtySeven = 37
    var typeThirtyEight = 38
    var typeThirtyNine = 39
    var typeForty = 40
    var typeFortyOne = 41
}
