/*
 * Lists download states, each with the integer code kept on download records and, for pending,
 * paused and failed, a string resource. fromValue maps any unknown code to NONE.
 */
package com.mm.android.chb.playphone.playback.download

import resources.StringRes2

enum class State(val value: Int, val resValue: Int = -1) {
    NONE(0),
    DOWNLOADING(1),
    PENDING(2, StringRes2.statePending),
    PAUSE(3, StringRes2.statePause),
    FAIL(4, StringRes2.stateFail),
    SUCCESS(5);

    companion object {
        fun fromValue(value: Int): State {
            for (state in values()) {
                if (value == state.value) {
                    return state
                }
            }
            return NONE
        }
    }
}
