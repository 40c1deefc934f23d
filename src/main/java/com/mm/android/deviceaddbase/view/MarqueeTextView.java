/*
 * AppCompatTextView subclass adding no behaviour; its protected constructor passes a null context.
 */
package com.mm.android.deviceaddbase.view;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    protected MarqueeTextView() {
        super(/* context= */ null);
    }
}
