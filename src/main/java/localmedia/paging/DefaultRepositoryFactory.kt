/*
 * Creates a LocalMediaRepository for a media type, with each call backing it by its own new
 * five-thread pool.
 */
package localmedia.paging

import com.talberel.android.localfile.LocalMediaType
import java.util.concurrent.Executors

open class DefaultRepositoryFactory : RepositoryFactory {
    override fun createRepository(
        mediaType: LocalMediaType,
    ): Repository {
        val executor = Executors.newFixedThreadPool(5)
        return LocalMediaRepository(mediaType, executor)
    }
}
