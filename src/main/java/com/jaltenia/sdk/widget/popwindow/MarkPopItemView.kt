/*
 * Declares a LinearLayout subclass with a protected no-argument constructor.
 */
package com.jaltenia.sdk.widget.popwindow

import android.widget.LinearLayout

class MarkPopItemView protected constructor() : LinearLayout(null)
