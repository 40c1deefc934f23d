/*
 * Builds and sizes the play module's popups. showPopWindow picks a creator by PopWindowType, while
 * showGroupPopWindow always builds the group popup; both dim the activity window to half opacity
 * for most types and attach a dismiss listener that puts it back to full opacity. Some creators
 * inflate a layout and construct a subclass here, others cast what the play-compatible provider
 * returns. The popup is returned neither initialised nor shown, and restoreWindow lets callers
 * undo the dimming directly.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.mm.db.Group;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.utils.UIUtils;
import app.playback.ui.TalkPresenter;
import resources5.DimenRes2;
import resources5.LayoutRes2;

import java.util.List;

public class PopWindowFactory {

    /**
     * The delete popup spans the screen width with wrap-content height (-2); in pad mode the
     * pop_phone_window_width_new dimension is subtracted from that width.
     */
    private BasePopWindow createDeletePopWindow(Activity activity) {
        View flDeletePopView = LayoutInflater.from(activity).inflate(LayoutRes2.fl_delete_popview, null);
        flDeletePopView.setFocusable(true);
        // 获取屏幕的宽高度值
        Display curDisplay = activity.getWindowManager().getDefaultDisplay();
        int mScreenWidth = curDisplay.getWidth();
        int mScreenHeight = curDisplay.getHeight();
        // 设置弹出窗体的宽
        int width = mScreenWidth;
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            int sublistViewWidth = activity.getResources().getDimensionPixelSize(DimenRes2.pop_phone_window_width_new);
            width = width - sublistViewWidth;
        }
        return new DeletePopWindow(flDeletePopView, width, -2);
    }

    private BasePopWindow createGroupPopWindow(Activity activity, boolean isLandscape, TalkPresenter presenter, int playMode) {
        //横屏或者是平板的弹框都是通用的
        View pop = View.inflate(activity, LayoutRes2.fl_group_popview_common, null);
        if (!isLandscape && !ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            //手机竖屏时候使用的，是有分割线的弹窗
            pop = View.inflate(activity, LayoutRes2.fl_group_popview_phone_portrait, null);
        }
        pop.setFocusable(true);
        // 设置弹出窗体的宽和高
        int width = -1;
        int height = -1;
        // 获取屏幕的宽高度值
        Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
        int mScreenWidth = currentDisplay.getWidth();
        int mScreenHeight = currentDisplay.getHeight();
        // Off pad mode the width is the shorter screen side, e.g. 1080 for a 1920 by 1080 display
        // in either orientation.
        if (mScreenWidth > mScreenHeight) {
            width = mScreenHeight;
        } else {
            width = mScreenWidth;
        }
        // In pad mode the width becomes the full screen width minus the side dimension and the
        // height a fixed dimension, discarding the shorter-side choice above.
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            int sublistViewWidth = activity.getResources().getDimensionPixelSize(DimenRes2.pop_phone_window_width_new);
            width = mScreenWidth - sublistViewWidth;
            height = activity.getResources().getDimensionPixelSize(DimenRes2.manage_device_landscape_pop_win_height);
        }

        List<Group> groups = presenter.getGroupList();
        // Flag 0 goes to GroupAdapter for every group popup made here.
        return new GroupPopWindow(activity, groups, pop, width, height, 0, playMode);
    }

    private BasePopWindow createMoreControlPopWindow(Activity activity) {
        // The provider's result is cast, so it must be a BasePopWindow subclass or a
        // ClassCastException follows; a null result passes through.
        return (BasePopWindow) ProviderManager.getDMSSPlayCompatibleProvider().getMoreControlPopWindow(activity);
    }

    private BasePopWindow createPirPopWindow(Activity activity) {
        return (BasePopWindow) ProviderManager.getDMSSPlayCompatibleProvider().getPIRPopWindow(activity);
    }

    private BasePopWindow createPtzPopWindow(Activity activity) {
        return (BasePopWindow) ProviderManager.getDMSSPlayCompatibleProvider().getPTZPopWindow(activity);
    }

    private BasePopWindow createTimePopWindow(Activity activity) {
        View pop = View.inflate(activity, LayoutRes2.fl_time_popview, null);
        // Wrap-content both ways; the time text is filled in later through TimePopWindow.showTime.
        return new TimePopWindow(pop, -2, -2);
    }

    private BasePopWindow createRainBrushPopWindow(Activity activity) {
        return (BasePopWindow) ProviderManager.getDMSSPlayCompatibleProvider().getRainBrushPopWindow(activity);
    }

    private BasePopWindow createStreamPopWindow(Activity activity) {

        // Phones get the compact wheel popup at a fixed 300 by 120 dip; pads get the full
        // StreamPopWindow at wrap-content size.
        if (!ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            View streamConfigView = LayoutInflater.from(activity).inflate(LayoutRes2.fl_popview_stream_config_lanscape, null);
            return new CompactStreamPopWindow(streamConfigView, UIUtils.dip2px(activity, 300.0F), UIUtils.dip2px(activity, 120.0F));
        } else {
            View streamConfigView = LayoutInflater.from(activity).inflate(LayoutRes2.fl_popview_stream_config, null);
            streamConfigView.setFocusable(true);
            return new StreamPopWindow(streamConfigView, -2, -2);
        }
    }

    public BasePopWindow createAddCollectionPopWindow(View popView, Activity activity) {
        return (BasePopWindow) ProviderManager.getDMSSPlayCompatibleProvider().getAddCollectionHomePopWindow(popView, activity);
    }

    /**
     * 显示分组窗口
     */
    public <T extends TalkPresenter> BasePopWindow showGroupPopWindow(FragmentActivity activity, PopWindowType type, boolean isLandscape, T presenter, int playMode) {
        // This attributes object is kept and reused by the dismiss listener to restore the alpha.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The type only decides the dimming here; the popup built is always the group popup.
        if ((type != PopWindowType.playback_time) && (type != PopWindowType.ptz) && (type != PopWindowType.rainbrush)) {
            lp.alpha = 0.5F;
            activity.getWindow().setAttributes(lp);
        }
        // The group list comes from the presenter (a TalkPresenter).
        BasePopWindow popWindow = createGroupPopWindow(activity, isLandscape, (TalkPresenter) presenter, playMode);
        if (popWindow != null) {
            final WindowManager.LayoutParams finalLp = lp;
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finalLp.alpha = 1.0F;
                    activity.getWindow().setAttributes(finalLp);
                }
            });
        }
        return popWindow;
    }

    /**
     * @param isLandscape  横竖屏参数
     * @return popwindow对象
     */
    public BasePopWindow showPopWindow(Activity activity, PopWindowType type, boolean isLandscape, IBasePresenter presenter) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //IPC远程时间控件，不需要设置透明
        if ((type != PopWindowType.playback_time) && (type != PopWindowType.ptz)
                && (type != PopWindowType.rainbrush) && (type != PopWindowType.pir)
                && (type != PopWindowType.calendar)  && (type != PopWindowType.more)) {
            lp.alpha = 0.5F;
            activity.getWindow().setAttributes(lp);
        }
        BasePopWindow popWindow = null;
        // fav and calendar have no case and return null; for fav the window is still dimmed with
        // no dismiss listener attached, so restoreWindow is the way back to full opacity.
        switch (type) {
            case delete:
                popWindow = createDeletePopWindow(activity);
                break;
            case stream:
                popWindow = createStreamPopWindow(activity);
                break;
            case playback_time:
                popWindow = createTimePopWindow(activity);
                break;
            case ptz:
                popWindow = createPtzPopWindow(activity);
                break;
            case rainbrush:
                popWindow = createRainBrushPopWindow(activity);
                break;
            case pir:
                popWindow = createPirPopWindow(activity);
                break;
            case more:
                popWindow = createMoreControlPopWindow(activity);
                break;

            default:
                break;
        }
        // The listener resets alpha to 1.0 on dismissal even for types that were never dimmed.
        if (popWindow != null) {
            final WindowManager.LayoutParams finalLp = lp;
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finalLp.alpha = 1.0F;
                    activity.getWindow().setAttributes(finalLp);
                }
            });
        }
        return popWindow;
    }

    public enum PopWindowType {
        delete, stream, fav, playback_time, ptz, rainbrush, calendar, pir,more
    }

    /**
     * Resets alpha to 1.0 and also clears FLAG_DIM_BEHIND, covering dimming applied outside the
     * dismiss listeners.
     */
    public void restoreWindow(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
