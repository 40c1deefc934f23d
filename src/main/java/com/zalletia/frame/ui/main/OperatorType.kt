/*
 * Turns command name strings into a fixed set of operator kinds.
 */
package com.zalletia.frame.ui.main

enum class OperatorType {
    Preview,
    Talk,
    Unbind,
    SiteDelivery,
    Other;

    companion object {
        /**
         * Matching is exact and case-sensitive; null or unrecognized names fall back to Other.
         */
        fun cast(commandName: String?): OperatorType {
            return when (commandName) {
                "preview" -> Preview
                "talk" -> Talk
                "unbind" -> Unbind
                "siteDelivery" -> SiteDelivery
                else -> Other
            }
        }
    }
}
