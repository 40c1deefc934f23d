/*
 * Regex replacer that returns each match unchanged, so the text stays as it was.
 */
package com.ralrevel.extensions

object FormatStringValueSelector : (MatchResult) -> CharSequence {
    override fun invoke(mr: MatchResult): CharSequence {
        return mr.value
    }
}
