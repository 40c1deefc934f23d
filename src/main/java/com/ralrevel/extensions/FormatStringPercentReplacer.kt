/*
 * Regex replacer that swaps each match for "%%", a percent escaped for String.format.
 */
package com.ralrevel.extensions

object FormatStringPercentReplacer: (MatchResult) ->  CharSequence {
    override fun invoke(mr: MatchResult): CharSequence {
        return "%%"
    }
}
