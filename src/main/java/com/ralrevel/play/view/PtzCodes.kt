/*
 * Turns rocker click types and directions into the string codes that PtzRockerHandler compares and
 * passes to its callback. The public functions only forward to the private mappers.
 */
package com.ralrevel.play.view

object PtzCodes {
    fun clickTypeCode(type: PTZRockerView.ClickType?): String {
        return mapClickType(type)
    }

    fun directionCode(direction: PTZRockerView.Direction?): String {
        return mapDirection(direction)
    }

    private fun mapClickType(clickType: PTZRockerView.ClickType?): String {
        // Only PRESS_SHORT maps to "400". Every other value, including null, maps to "300000".
        return if (clickType == PTZRockerView.ClickType.PRESS_SHORT) {
            "400"
        } else {
            "300000"  // For long press
        }
    }

    private fun mapDirection(direction: PTZRockerView.Direction?): String {
        // Diagonals collapse onto their horizontal side, so UP_LEFT gives "2" just as LEFT does.
        // Null and any direction not listed give "10", which the handler also uses as its reset
        // value.
        when (direction) {
            PTZRockerView.Direction.DIRECTION_LEFT, PTZRockerView.Direction.DIRECTION_UP_LEFT, PTZRockerView.Direction.DIRECTION_DOWN_LEFT -> return "2"
            PTZRockerView.Direction.DIRECTION_RIGHT, PTZRockerView.Direction.DIRECTION_UP_RIGHT, PTZRockerView.Direction.DIRECTION_DOWN_RIGHT -> return "3"
            PTZRockerView.Direction.DIRECTION_UP -> return "0"
            PTZRockerView.Direction.DIRECTION_DOWN -> return "1"
            else -> return "10"
        }
    }
}
