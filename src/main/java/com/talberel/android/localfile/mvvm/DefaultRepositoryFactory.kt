/*
 * Builds a MediaDataRepository for a media type, giving each repository its own fixed pool of five
 * threads.
 */
package com.talberel.android.localfile.mvvm

import com.talberel.android.localfile.LocalMediaType
import java.util.concurrent.Executors

/** Producer of repository
 *  */
open class DefaultRepositoryFactory : RepositoryFactory {
    override fun createRepository(mediaType: LocalMediaType): PagingRepository {

        val executor = Executors.newFixedThreadPool(5)
        return MediaDataRepository(mediaType, executor)
    }
}
