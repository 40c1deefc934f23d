/*
 * Declares an empty LinearLayout subclass with only a protected no-argument constructor.
 */
package com.ui.pop

import android.content.Context
import android.widget.LinearLayout

class MarkPopItemView protected constructor() : LinearLayout(null as Context?) {
}
