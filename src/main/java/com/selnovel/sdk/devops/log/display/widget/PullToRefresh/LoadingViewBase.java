/*
 * A bare View subclass that only passes the context to View.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.content.Context;
import android.view.View;

public class LoadingViewBase extends View {
    public LoadingViewBase(Context context) {
        super(context);
    }
}
