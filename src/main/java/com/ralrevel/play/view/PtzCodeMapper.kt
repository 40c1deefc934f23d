/*
 * Translates rocker directions and click types into string codes; public entry points delegate to
 * private mappers, and null or unmatched inputs fall back to fixed default codes.
 */
package com.ralrevel.play.view

object PtzCodeMapper {
    fun directionToCode(direction: PTZRockerView.Direction?): String {
        return directionCode(direction)
    }

    fun clickTypeToCode(clickType: PTZRockerView.ClickType?): String {
        return clickTypeCode(clickType)
    }

    /**
     * Null or any other click type falls back to the long-press code, so only PRESS_SHORT yields
     * "400".
     */
    private fun clickTypeCode(clickType: PTZRockerView.ClickType?): String {
        return when (clickType) {
            PTZRockerView.ClickType.PRESS_LONG -> "300000"
            PTZRockerView.ClickType.PRESS_SHORT -> "400"
            else -> "300000"
        }
    }

    private fun directionCode(direction: PTZRockerView.Direction?): String {
        if (direction == null) {
            return "10"
        }

        // Diagonals reuse the horizontal codes, dropping the vertical part: DIRECTION_UP_LEFT
        // yields "2" like DIRECTION_LEFT, and DIRECTION_DOWN_RIGHT yields "3" like
        // DIRECTION_RIGHT.
        return when (direction) {
            PTZRockerView.Direction.DIRECTION_LEFT -> "2"
            PTZRockerView.Direction.DIRECTION_RIGHT -> "3"
            PTZRockerView.Direction.DIRECTION_UP -> "0"
            PTZRockerView.Direction.DIRECTION_DOWN -> "1"
            PTZRockerView.Direction.DIRECTION_UP_LEFT -> "2"
            PTZRockerView.Direction.DIRECTION_UP_RIGHT -> "3"
            PTZRockerView.Direction.DIRECTION_DOWN_LEFT -> "2"
            PTZRockerView.Direction.DIRECTION_DOWN_RIGHT -> "3"
            else -> "10"
        }
    }
}
