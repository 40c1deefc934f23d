/*
 * Every call names a store location first and then a field. The add, update and query methods come
 * in matching typed sets for String, Int, Float, Double and Boolean, along with array forms that
 * take fields and values side by side and object forms for whole records.
 */
package com.mm.android.mobilecommon.base.storage

/**
 * A storage backend of DMSSStorage: values and objects kept under a store location (a file or a
 * table) by field name, added, updated, queried and deleted.
 */
interface StorageStrategy {
    fun update(storeLocation: String, field: String, value: String)
    fun update(storeLocation: String, field: String, value: Int)
    fun update(storeLocation: String, field: String, value: Float)
    fun update(storeLocation: String, field: String, value: Double)
    fun update(storeLocation: String, field: String, value: Boolean)
    fun update(storeLocation: String, fields: Array<String>, value: Array<Any>)
    fun update(storeLocation: String, obj: Any)
    fun delete(storeLocation: String, obj: Any)
    fun addString(storeLocation: String, field: String, value: String)
    fun addInt(storeLocation: String, field: String, value: Int)
    fun addFloat(storeLocation: String, field: String, value: Float)
    fun addDouble(storeLocation: String, field: String, value: Double)
    fun addBoolean(storeLocation: String, field: String, value: Boolean)
    fun addArray(storeLocation: String, fields: Array<String>, values: Array<Any>)
    fun addObject(storeLocation: String, obj: Any)
    /**
     * queryString is declared non-null, so an implementation must return some String even for a
     * missing field. The Int, Float, Double and Boolean queries are nullable and may return null.
     */
    fun queryString(storeLocation: String, field: String): String
    fun queryInt(storeLocation: String, field: String): Int?
    fun queryFloat(storeLocation: String, field: String): Float?
    fun queryDouble(storeLocation: String, field: String): Double?
    fun queryBoolean(storeLocation: String, field: String): Boolean?
    fun queryObject(storeLocation: String, field: String, value: String): MutableList<Any>
    /**
     * This delete takes a field name, while the other delete overload takes an object.
     */
    fun delete(storeLocation: String, field: String)
}
