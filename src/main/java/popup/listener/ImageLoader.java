/*
 * Contract an image viewer popup uses to load an item into a PhotoView, resolve an item's local
 * file, and build each page's view. ImageViewerPopupView and HuaImageViewerPopupView each have a
 * separate builder.
 */
package popup.listener;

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
 * 图像加载和view构建器
 */
public interface ImageLoader {
    /*
     * 加载图像
     */
    void load(@NonNull Object item, @NonNull PhotoView photoView, @Nullable ImageView preImageView);
    
    /*
     * 获取图片的文件
     * @param item 图片的数据
     */
    File resolveFile(@NonNull Context context, @NonNull Object item);
    
    /**
     * Builds the page at pagerPosition for ImageViewerPopupView, using the supplied PhotoView and
     * ProgressBar.
     */
    View createImageView(int pagerPosition, @NonNull Object item,@NonNull ImageViewerPopupView popupView,@NonNull PhotoView srcView, @NonNull ProgressBar progressBar);
    /**
     * HuaImageViewerPopupView variant that additionally takes the isflingPlayVideo flag and the
     * ScaleType to apply.
     */
    View createHuaImageView(int pagerPosition, @NonNull Object item,@NonNull HuaImageViewerPopupView popupView,@NonNull PhotoView srcView, @NonNull ProgressBar progressBar,boolean isflingPlayVideo, ImageView.ScaleType scaleType);
}
