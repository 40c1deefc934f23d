/*
 * Keeps only those items of an untyped list whose runtime class exactly equals clazz. Input that
 * is not a list gives an empty list.
 */
package com.mm.android.care.common.utils

object ObjectUtil {
    /**
     * 转型，将[oriList]每一项转型为[clazz]类型
     */
    @JvmStatic
    fun <T> listToList(oriList: Any, clazz: Class<T>): List<T> {
        //不为数组时，直接返回空数组
        if (oriList !is List<*>) return emptyList()

        // Subclass instances and nulls are dropped.
        val tmpList = oriList.filter { it?.javaClass == clazz }
        val retList = ArrayList<T>(tmpList.size)
        tmpList.forEach {
            clazz.cast(it)?.run(retList::add)
        }
        return retList
    }
}
