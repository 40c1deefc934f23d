@file:JvmName("CollectionExtensionKt")

package com.mm.android.care.common.entity.velderix

import java.util.ArrayList
import java.util.Hashtable

/**
 * 两个集合的成员是否完全相同
 * @param other 另一个集合
 * @param checkSeq 是否需要考虑顺序为前提
 */
fun <T> List<T>?.hasSameElements(other: List<T>?, checkSeq: Boolean = false): Boolean {
    // Same reference or both null counts as equal; a null list and an empty list are not equal,
    // because the size check below fails.
    if (this == other) {
        return true
    }

    val rest = ArrayList<T>()

    if (other?.size != this?.size) {
        return false
    }

    //考虑顺序的比较
    if (checkSeq) {
        // An empty list skips the loop and returns true.
        this?.takeIf { it.lastIndex >= 0 }?.let {
            it.indices.forEach { index ->
                if (it[index] != other?.get(index)) {
                    return false
                }
            }
        }
        return true
    }

    //不考虑顺序的比较
    this?.apply {
        // The unordered check takes each of other's elements out of a copy of this list once, so
        // repeated elements must repeat as often in both; it relies on the elements' equals.
        rest.addAll(this)
    }

    other?.apply {
        forEach { if (!rest.remove(it)) return false }
    }

    return rest.isEmpty()
}

/**
 * Hashtable rejects null keys and values, so either being null is silently ignored. An existing
 * mapping is never overwritten.
 */
fun <K, V> Hashtable<K, V>.putIfAbsentCompat(key: K?, value: V?) {
    if (key == null || value == null) {
        return
    }

    if (this.containsKey(key)) {
        return
    }

    this[key] = value
}

/**
 * 从末尾开始查找，删除第一个匹配成员，并返回索引
 */
fun <T> MutableList<T>?.removeInReversOrder(element: T): Int? {
    this?.apply {
        // Scans from the end so the last occurrence is the one removed. Returns null for a null
        // list or no match.
        for (index in lastIndex downTo 0) {
            if (get(index) == element) {
                removeAt(index)
                return index
            }
        }
    }

    return null
}

/**
 * 从末尾开始查找，替换第一个匹配成员，并返回索引
 */
fun <T> MutableList<T>?.replaceInReversOrder(previous: T, current: T): Int? {
    this?.apply {
        for (index in lastIndex downTo 0) {
            if (get(index) == previous) {
                // Removing and then inserting at the same index keeps the new element in the old
                // position.
                removeAt(index)
                add(index, current)
                return index
            }
        }
    }

    return null
}
