/*
 * Creates a repository for each media type and holds one shared factory, built lazily as a
 * DefaultRepositoryFactory.
 */
package com.talberel.android.localfile.mvvm

import com.talberel.android.localfile.LocalMediaType

interface RepositoryFactory {
    fun createRepository(mediaType: LocalMediaType): PagingRepository

    companion object {
        private val lock = Any()
        private var instance: RepositoryFactory? = null

        /**
         * The lock makes concurrent first calls agree on a single instance.
         */
        fun getInstance(): RepositoryFactory = synchronized(lock) {
            if (instance == null) {
                instance = DefaultRepositoryFactory()
            }
            instance!!
        }
    }
}
