/*
 * Inflates a small tag with a close button; whether the tag appears is decided once, when the
 * constructor binds the views.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import res.Ids;
import res.Layouts;
import com.mm.android.chb.playmodule.base.BaseView;
import com.zalletia.SystemInfo;

/**
 * Shows a tag when SystemInfo reports a rooted device.
 */
public class RootTagView extends BaseView {
    private View rootTag;
    private View closeView;

    public RootTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(Layouts.root_tag_view, this);
        bindViews();
    }

    private void bindViews() {
        rootTag = findViewById(Ids.root_tag);
        closeView = findViewById(Ids.root_tag_close);
        // SystemInfo.isRoot() is read only here, so a later change in its answer does not update
        // the tag.
        rootTag.setVisibility(SystemInfo.isRoot() ? VISIBLE : GONE);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden state lives only in this view instance. Nothing here records the
                // close, so a newly created view on a rooted device shows the tag again.
                rootTag.setVisibility(GONE);
            }
        });
    }
}
