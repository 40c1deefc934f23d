/*
 * View contract for showing playback images: error, enabled and loading state, full bitmap and
 * thumbnail, a path message, visibility and page index. Times arrive as NET_TIME, and
 * setImageRange also receives the searched start-end pairs as a list of Pair values.
 */
package play.ui;

import android.graphics.Bitmap;
import android.util.Pair;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface PlaybackImageView extends IBaseView {
    void onImageError(int result, int index, String message);

    void setImageEnabled(boolean enable);

    void setImageLoading(boolean loading);

    void showImage(Bitmap mBm, boolean bUseZoom);

    void showThumbnail(Bitmap mBmThumb);

    void showImagePath(String message);

    void setImageVisible(boolean visible, int index);

    void setImageRange(NET_TIME startTime, NET_TIME endTime, ArrayList<Pair<NET_TIME, NET_TIME>> mSearchNet);

    void setImageIndex(int pagePos);

    void setImageTime(NET_TIME currentTime);
}
