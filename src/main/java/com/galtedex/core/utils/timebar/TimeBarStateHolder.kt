/*
 * Holds a private list of items, which starts empty, and an optional coroutine Job, which starts
 * as null.
 */
package com.galtedex.core.utils.timebar

import kotlinx.coroutines.Job

class TimeBarStateHolder {

    private var items: List<Any?> = mutableListOf()
    private var job: Job? = null

}
