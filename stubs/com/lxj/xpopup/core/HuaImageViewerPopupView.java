/*
 * Stand-in for the image viewer popup variant of XPopup that the app uses (XPopup is served by no
 * registry), under the library's short setter names: W the image loader, R the background colour,
 * T the images' scale type, U one image opened from its thumbnail view, S a list of images. P, X
 * and Q are the library viewer's display switches (page indicator, save button, endless paging):
 * this stand-in shows one image at a time with none of those extras, so it only keeps them.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.photoview.PhotoView;

import java.util.List;

import app.ui.popup.ImageLoader;

public class HuaImageViewerPopupView extends ImageViewerPopupView {
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean p, x, q;

    public HuaImageViewerPopupView(Context context, int bgColorRes) {
        super(context);
        bgColor = context.getResources().getColor(bgColorRes);
    }

    public HuaImageViewerPopupView W(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public HuaImageViewerPopupView P(boolean enable) {
        p = enable;
        return this;
    }

    public HuaImageViewerPopupView X(boolean enable) {
        x = enable;
        return this;
    }

    public HuaImageViewerPopupView Q(boolean enable) {
        q = enable;
        return this;
    }

    public HuaImageViewerPopupView R(int color) {
        bgColor = color;
        return this;
    }

    public HuaImageViewerPopupView T(ImageView.ScaleType type) {
        scaleType = type;
        return this;
    }

    public HuaImageViewerPopupView U(ImageView src, Object uri) {
        srcView = src;
        urls.clear();
        urls.add(uri);
        position = 0;
        return this;
    }

    public HuaImageViewerPopupView S(List<?> images) {
        urls.clear();
        urls.addAll(images);
        position = 0;
        return this;
    }

    @Override
    protected View createPage(int position, Object uri, PhotoView snapshot, ProgressBar progressBar) {
        return imageLoader.createHuaImageView(position, uri, this, snapshot, progressBar, true, scaleType);
    }
}
