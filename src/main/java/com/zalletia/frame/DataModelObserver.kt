/*
 * Receives each value assigned to DataModel's counter, right after assignment.
 */
package com.zalletia.frame

interface DataModelObserver {
    fun onCountUpdate(pandingTask: Int)
}
