package com.galtedex.protocol.projson

/**
 * A cover download answered 403, 404 or 408: the cover address has expired, and the caller fetches
 * a fresh one before trying again.
 */
class CoverDownloadNeedRefreshException(val code: Int) : Exception("cover download needs a fresh address, http $code")
