package com.mm.android.sassmodule.repo.network

/**
 * Codes of the BusinessExceptions that this module raises itself (not the server's codes).
 */
object ErrorCode {
    /** A device's play token is another than the one in use. */
    const val COVER_DIFF_PLAYTOKEN = 3001
}
