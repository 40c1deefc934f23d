/*
 * Stand-in for XPopup's image viewer popup (XPopup is served by no registry): it shows the images
 * it is given full screen, one at a time (a tap moves to the next and closes after the last),
 * each made by the caller's ImageLoader on the viewer's background colour.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import app.ui.popup.ImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    protected ImageLoader imageLoader;
    protected final List<Object> urls = new ArrayList<>();
    protected ImageView srcView;
    protected int position;
    protected int bgColor = 0xFF000000;
    protected final FrameLayout pageContainer;

    public ImageViewerPopupView(Context context) {
        super(context);
        pageContainer = new FrameLayout(context);
        addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageContainer.setOnClickListener(v -> {
            if (position + 1 < urls.size()) {
                position++;
                showPage();
            } else {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBackgroundColor(bgColor);
        showPage();
    }

    /** Builds the page of the current image through the loader. */
    protected void showPage() {
        pageContainer.removeAllViews();
        if (imageLoader == null || position >= urls.size()) return;
        PhotoView snapshot = new PhotoView(getContext());
        if (srcView != null) snapshot.setImageDrawable(srcView.getDrawable());
        ProgressBar progressBar = new ProgressBar(getContext());
        View page = createPage(position, urls.get(position), snapshot, progressBar);
        pageContainer.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageContainer.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected View createPage(int position, Object uri, PhotoView snapshot, ProgressBar progressBar) {
        return imageLoader.createImageView(position, uri, this, snapshot, progressBar);
    }
}
