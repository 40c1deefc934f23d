/*
 * Creates repositories per media type; getRepositoryFactory lazily builds one
 * DefaultRepositoryFactory under a lock and returns that same instance on every later call.
 */
package localmedia.paging

import com.talberel.android.localfile.LocalMediaType

interface RepositoryFactory {
    fun createRepository(mediaType: LocalMediaType): Repository

    companion object {

        private val lock = Any()

        private var cachedFactory: RepositoryFactory? = null

        fun getRepositoryFactory(): RepositoryFactory = synchronized(lock) {
            if (cachedFactory == null) {
                cachedFactory =
                    DefaultRepositoryFactory()
            }
            cachedFactory!!
        }

    }
}
