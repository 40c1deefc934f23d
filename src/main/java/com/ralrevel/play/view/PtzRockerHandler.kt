/*
 * Turns rocker clicks into (click type, operation) code pairs and passes each pair to callback
 * only when it differs from the last pair seen. onFinish resets the operation code and, after a
 * long-press click, sends that reset pair. The timing fields live in the companion, so every
 * handler instance shares them.
 */
package com.ralrevel.play.view

import logger2.TraceLogger

class PtzRockerHandler(private val callback: (String, String) -> Unit) : PTZRockerView.DirectionListener {

    /**
     * These start values equal the codes for a null direction and a PRESS_SHORT click, so a first
     * short click with no direction sends nothing.
     */
    private var lastOperation: String = "10"  // Default: stop
    private var lastClickType: String = "400" // Default: short click

    override fun onDirection(direction: PTZRockerView.Direction?) {
    }
    override fun onClick(direction: PTZRockerView.Direction?, type: PTZRockerView.ClickType?) {
        val currentOperation = PtzCodes.directionCode(direction)

        val currentClickType = PtzCodes.clickTypeCode(type)

        lastClickTime = System.currentTimeMillis()
        TraceLogger.debug("ptzLog", "currentClickType->$currentClickType, lastClickType:" + lastClickType
                + ",currentOperation:" + currentOperation + ", lastOperation:" + lastOperation + ",UI耗时-> " + (lastClickTime - uiStartTime))

        // Repeats are dropped. For example, two short LEFT clicks give ("400","2") twice, and the
        // callback runs only for the first one.
        if (currentOperation != lastOperation || currentClickType != lastClickType) {
            callback.invoke(currentClickType, currentOperation)
        }

        // The last pair is recorded even when nothing was sent, so the next comparison is always
        // against the most recent click.
        lastOperation = currentOperation
        lastClickType = currentClickType
    }

    override fun onStart() {

    }

    override fun onFinish() {
        // Because the operation is now "10", the next click in the old direction counts as a
        // change and is sent again.
        lastOperation = "10" // Default: stop
        // Only a long-press click ("300000") is followed by the reset pair ("300000","10"); short
        // clicks send nothing on finish.
        if (lastClickType == "300000") {
            callback.invoke(lastClickType, lastOperation)
        }
    }

    companion object {
        private var uiStartTime: Long = 0
        private var lastClickTime: Long = 0
    }

}
