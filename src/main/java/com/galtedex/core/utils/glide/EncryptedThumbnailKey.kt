package com.galtedex.core.utils.glide

import com.bumptech.glide.load.model.GlideUrl

/**
 * A record thumbnail address for Glide, with the secret that its picture is encrypted with. The
 * address is signed, so the cache key is the address without its query.
 */
class EncryptedThumbnailKey(
    private val thumbnail: String,
    val encryptSecret: String
) : GlideUrl(thumbnail) {

    override fun getCacheKey(): String {
        return thumbnail.substringBefore('?')
    }
}
