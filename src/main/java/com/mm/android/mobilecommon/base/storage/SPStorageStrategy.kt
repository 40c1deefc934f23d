package com.mm.android.mobilecommon.base.storage

import android.content.Context

class SPStorageStrategy(context: Context) : StorageStrategy {
    /**
     * The update overloads differ only by value type, so the argument type at the call site picks
     * which one runs.
     */
    override fun update(storeLocation: String, field: String, value: String) {
        TODO("Not yet implemented")
    }

    override fun update(storeLocation: String, field: String, value: Int) {
        TODO("Not yet implemented")
    }

    override fun update(storeLocation: String, field: String, value: Float) {
        TODO("Not yet implemented")
    }

    override fun update(storeLocation: String, field: String, value: Double) {
        TODO("Not yet implemented")
    }

    override fun update(storeLocation: String, field: String, value: Boolean) {
        TODO("Not yet implemented")
    }

    override fun update(storeLocation: String, fields: Array<String>, value: Array<Any>) {
        TODO("Not yet implemented")
    }

    override fun update(storeLocation: String, obj: Any) {
        TODO("Not yet implemented")
    }

    override fun delete(storeLocation: String, obj: Any) {
        TODO("Not yet implemented")
    }

    override fun addString(storeLocation: String, field: String, value: String) {
        TODO( "Not yet implemented")
    }

    override fun addInt(storeLocation: String, field: String, value: Int) {
        TODO("Not yet implemented")
    }

    override fun addFloat(storeLocation: String, field: String, value: Float) {
        TODO("Not yet implemented")
    }

    override fun addDouble(storeLocation: String, field: String, value: Double) {
        TODO("Not yet implemented")
    }

    override fun addBoolean(storeLocation: String, field: String, value: Boolean) {
        TODO("Not yet implemented")
    }

    override fun addArray(storeLocation: String, fields: Array<String>, values: Array<Any>) {
        TODO("Not yet implemented")
    }

    override fun addObject(storeLocation: String, obj: Any) {
        TODO("Not yet implemented")
    }

    /**
     * queryString returns a non-null String, while the numeric and boolean queries return nullable
     * values.
     */
    override fun queryString(storeLocation: String, field: String): String {
        TODO("Not yet implemented")
    }

    override fun queryInt(storeLocation: String, field: String): Int? {
        TODO("Not yet implemented")
    }

    override fun queryFloat(storeLocation: String, field: String): Float? {
        TODO("Not yet implemented")
    }

    override fun queryDouble(storeLocation: String, field: String): Double? {
        TODO("Not yet implemented")
    }

    override fun queryBoolean(storeLocation: String, field: String): Boolean? {
        TODO("Not yet implemented")
    }

    override fun queryObject(storeLocation: String, field: String, value: String): MutableList<Any> {
        TODO("Not yet implemented")
    }

    override fun delete(storeLocation: String, field: String) {
        TODO("Not yet implemented")
    }
}
