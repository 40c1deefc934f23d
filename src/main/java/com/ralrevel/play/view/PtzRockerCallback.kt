/*
 * Forwards rocker presses to a callback as (click code, direction code), skipping presses
 * identical to the previous one and reporting an end only after long presses.
 */
package com.ralrevel.play.view

import logger2.TraceLogger

class PtzRockerCallback(
    private val callback: (clickType: String, direction: String) -> Unit,
) : PTZRockerView.PlayerAbility {
    /**
     * Initial values make a first null-direction short press a no-op.
     */
    private var lastOperation = "10"
    private var lastClickType = "400"

    override fun onStart() {
    }

    override fun onDirectionClick(direction: PTZRockerView.Direction?, clickType: PTZRockerView.ClickType?) {
        val currentOperation = PtzCodeMapper.directionToCode(direction = direction)
        val currentClickType = PtzCodeMapper.clickTypeToCode(clickType = clickType)
        lastClickTime = System.currentTimeMillis() // 记录最后一次按压的时间
        TraceLogger.debug("ptzLog", "currentClickType->$currentClickType, lastClickType:$lastClickType,currentOperation:$currentOperation, lastOperation:$lastOperation,UI耗时-> ${lastClickTime - previousClickTime}")

        // E.g. repeated long-left presses fire ("300000", "2") once.
        if (currentOperation != lastOperation || currentClickType != lastClickType) {
            callback(currentClickType, currentOperation)
        }
        lastOperation = currentOperation
        lastClickType = currentClickType
    }

    override fun onDirection(direction: PTZRockerView.Direction?) {
    }

    override fun onFinish() {
        lastOperation = "10"
        // Reports the end as ("300000", "10"); the direction reset lets the next real-direction
        // press fire again.
        if (lastClickType == "300000") {
            callback(lastClickType, lastOperation)
        }
    }

    companion object {
        private var previousClickTime: Long = 0 // 上一次按压的时间
        private var lastClickTime: Long = 0 // 记录最后一次按压的时间
    }
}
