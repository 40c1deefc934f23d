/*
 * Time-bar view contract in which times use the NET_TIME type; setTimeRange takes a start, an end
 * and a list of start-end pairs, and thumbnails are passed as Bitmaps.
 */
package app.playback.contract;

import android.graphics.Bitmap;
import android.util.Pair;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface TimeBarView extends IBaseView {

    void setTimeBarIndex(int index);

    void setTimeBarEnabled(boolean enabled);

    void setTimeBarVisible(boolean visible, int duration);

    void setTimeBarThumb(Bitmap pic, boolean isMax);

    void setTimeValue(NET_TIME netTime);

    void setTimeRange(NET_TIME startTime, NET_TIME endTime, ArrayList<Pair<NET_TIME, NET_TIME>> recordAreaList);

    void setTimeBarLocked(boolean locked);

    void showTimeBarTip(String msg);

    void setTimeBarImage(Bitmap bitmap);

    void onTimeBarError(int errorIndex,int errorCode,String erorMsg);
}
