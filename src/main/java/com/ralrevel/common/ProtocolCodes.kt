package com.ralrevel.common

/**
 * Integer code values and code lists.
 */
object ProtocolCodes {

    // Simple integer literals
    val zeroCode: Int = 0

    val oneCode: Int = 1

    val eightCode: Int = 8

    val tenCode: Int = 10

    val elevenCode: Int = 11

    val thirteenCode: Int = 13

    val twentyOneCode: Int = 21

    val nineHundredCode: Int = 900

    val eightySevenCode: Int = 87

    /**
     * unknownCode and defaultValue are both -1, so a value check can't tell them apart.
     */
    val unknownCode: Int = -1

    val defaultValue: Int = -1

    // List constants

    /** Code list: [2, 33] */
    val pairCodes: List<Int> = mutableListOf(2, 33)

    /** Code list: [1] */
    val oneCodes: List<Int> = mutableListOf(1)

    /** Code list: [2] */
    val twoCodes: List<Int> = mutableListOf(2)

    /** Code list: [3] */
    val threeCodes: List<Int> = mutableListOf(3)

    /** Code list: [5] */
    val fiveCodes: List<Int> = mutableListOf(5)

    /** Code list: [1, 6, 10, 32, 36] */
    val multiCodes: List<Int> = mutableListOf(1, 6, 10, 32, 36)

    /** Code list: [23] */
    val twentyThreeCodes: List<Int> = mutableListOf(23)

    /** Code list: [101] */
    val hundredOneCodes: List<Int> = mutableListOf(101)

    /** Code list: [131] */
    val hundredThirtyOneCodes: List<Int> = mutableListOf(131)

    /** Code list: [2] */
    val twoCodesAlt: List<Int> = mutableListOf(2)

    /** Code list: [3] */
    val threeCodesAlt: List<Int> = mutableListOf(3)

    /** Code list: [0] */
    val zeroCodes: List<Int> = mutableListOf(0)

    /** Code list: [2] */
    val twoCodesB: List<Int> = mutableListOf(2)

    /** Code list: [4] */
    val fourCodes: List<Int> = mutableListOf(4)

    /** Code list: [7136] */
    val codes7136: List<Int> = mutableListOf(7136)

    /** Code list: [5136] */
    val codes5136: List<Int> = mutableListOf(5136)
}
