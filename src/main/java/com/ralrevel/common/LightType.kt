/*
 * Enumerates the two kinds of light source the code distinguishes.
 */
package com.ralrevel.common

/**
 * 光源类型
 */
enum class LightType {
    LOW,
    STRONG,
}
