/*
 * Declares a LinearLayout subclass with no members of its own.
 */
package com.talberel.jaltenia.search

import android.widget.LinearLayout

class HDSearchView protected constructor() : LinearLayout(null) {

}
