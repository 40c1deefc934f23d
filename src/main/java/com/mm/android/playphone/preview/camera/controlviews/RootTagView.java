/*
 * Shows a banner when SystemInfo.isRoot() reports true at the moment the view is built. The close
 * button hides the banner for the rest of the view's life.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalletia.SystemInfo;
import com.mm.android.playmodule.base.BaseView;

import resources5.LayoutRes2;
import resources5.ViewIds;

/**
 * Banner shown when SystemInfo.isRoot() reports true, with a close button that hides it.
 */
public class RootTagView extends BaseView {

    private View rootTag;
    private View closeButton;

    public RootTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes2.rootTag, this);
        bindViews();
    }


    private void bindViews() {
        rootTag = findViewById(ViewIds.rootTag);
        closeButton = findViewById(ViewIds.rootTagClose);
        // Root status is checked only once, when the views are bound, so a change afterwards is
        // not reflected.
        rootTag.setVisibility(SystemInfo.isRoot() ? VISIBLE : GONE);
        // Closing only sets the banner to GONE, and nothing in this view shows it again.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rootTag.setVisibility(GONE);
            }
        });
    }

}
