/*
 * Chooses a storage strategy once, at construction. The builder holds the mode (default 1) and the
 * context. build sets the lateinit context before constructing, so passing an unbuilt Builder
 * straight to the constructor throws.
 */
package com.mm.android.mobilecommon.base.storage

import android.content.Context

class DMSSStorage constructor(builder: Builder) {


    private val storageMode = builder.storageMode
    val context = builder.context

    private var storageStrategy : StorageStrategy? = null


    init {
        // 1: shared preferences, 2: SQLite
        if (storageMode == 1) {
            storageStrategy = SPStorageStrategy(context)
        } else if (storageMode == 2) {
            storageStrategy = SQLiteStorageStrategy.getInstance(context)
        }

        // Any mode other than 1 or 2 leaves the strategy null, so it falls back to
        // SPStorageStrategy; for example, mode 3 ends here.
        if (storageStrategy == null) {
            storageStrategy = SPStorageStrategy(context)
        }

    }

    class Builder {
        var storageMode = 1
        lateinit var context: Context

        fun storageMode(storageMode: Int): Builder {
            this.storageMode = storageMode
            return this
        }

        fun build(context: Context): DMSSStorage {
            this.context = context
            return DMSSStorage(this)
        }
    }
}
