/*
 * Enumerates graded signal strength levels from POOR to EXCELLENT.
 */
package com.ralrevel.common

enum class SignalLevel {
    POOR,
    WEAK,
    GOOD,
    MEDIUM,
    STRONG,
    EXCELLENT
}
