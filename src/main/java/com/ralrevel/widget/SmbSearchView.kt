/*
 * Declares a LinearLayout subclass with no behaviour of its own.
 */
package com.ralrevel.widget

import android.widget.LinearLayout

class SmbSearchView protected constructor() : LinearLayout(null)
