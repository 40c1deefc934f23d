/*
 * The contract a viewer popup uses to load images. An implementation draws an image into a
 * PhotoView (with an optional snapshot view), locates the cached file for a source object, and
 * builds the view for each viewer page.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.HuaImageViewerPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * 加载大图的接口，需要使用方自己去处理。
 */
public interface ImageLoader {

  /**
   * 加载图片。
   */
  void loadImage(@NonNull Object uri, @NonNull PhotoView imageView, @Nullable ImageView snapshotView);

  /**
   * 获取加载图片对应的缓存文件
   */
  File getCacheFile(@NonNull Context context, @NonNull Object uri);

  /**
   * 大图预览的创建ImageView的代理方法。
   */
  View createImageView(int position, @NonNull Object uri, @NonNull ImageViewerPopupView popupView, @NonNull PhotoView srcView, @NonNull  ProgressBar pb);

  /**
   * This variant of createImageView serves the other viewer popup class and adds the isZoom flag
   * and ScaleType parameters.
   */
  View createHuaImageView(int position, @NonNull Object uri, @NonNull HuaImageViewerPopupView popupView, @NonNull PhotoView srcView, @NonNull ProgressBar pb, boolean isZoom, ImageView.ScaleType scaleType);
}
