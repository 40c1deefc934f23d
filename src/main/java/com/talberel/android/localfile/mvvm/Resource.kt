package com.talberel.android.localfile.mvvm

/**
 * A generic class that contains data and status about loading this data.
 */
data class Resource<T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        /**
         * Message and data both default to null.
         */
        fun <T> loading(msg: String? = null, data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, msg)
        }

        /**
         * Success never carries a message. The data sources pass null data, so only the status
         * matters.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource<T>(Status.SUCCESS, data, null)
        }

    }
}
