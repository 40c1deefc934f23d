/*
 * Builds the play screen's pop windows by type. Windows defined in this module are inflated from
 * layouts and sized from the screen. The PTZ, talk, filter, preset, zoom, aperture, rain brush,
 * PIR and cruise or collection windows come from ProviderManager's play compatible provider and
 * are cast to BasePopWindow. The type-driven methods dim the activity through its window alpha and
 * attach a dismiss listener that sets the alpha back to 1. They return the window for the caller
 * to set up and show.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import play.ui.PlayListPresenter;
import app.ids.DimenResIds;
import app.ids.ViewIds;

public class PopWindowFactory {
    /**
     * Each value selects a window in createPopWindowByType. That method also checks the value to
     * decide whether to dim the activity.
     */
    public enum PopWindowType {
        delete,
        stream,
        fav,         //收藏夹
        playback_time, //回看时间
        ptz,
        rainbrush,
        calendar,
        calendar_preview,
        pir,
        talk, //双向对讲
        filter,
        addCruise, //添加巡航
        zoomFocus,
        ptzPresent,
        tour,
        aperture,//光圈
    }

    /**
     * Only types with a case below produce a window. Other types, such as fav and addCruise,
     * return null with no dismiss listener attached, and the alpha held before the call is put
     * back.
     */
    public BasePopWindow createPopWindowByType(Activity activity, final PopWindowType type, boolean singleChan, IBasePresenter presenter) {
        // The window attributes object is changed in place and written back. prevAlpha keeps the
        // value from before any dimming, so a null result can restore it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        final float prevAlpha = lp.alpha;
        // Only types outside this list dim the activity to alpha 0.5: stream, delete, fav and
        // addCruise. Of those four, only stream and delete build a window.
        if (type != PopWindowType.playback_time && type != PopWindowType.ptz && type != PopWindowType.zoomFocus && type != PopWindowType.aperture
                && type != PopWindowType.rainbrush && type != PopWindowType.pir && type != PopWindowType.calendar && type != PopWindowType.calendar_preview
                && type != PopWindowType.talk && type != PopWindowType.filter && type != PopWindowType.ptzPresent && type != PopWindowType.tour) {
            lp.alpha = 0.5F;
            activity.getWindow().setAttributes(lp);
        }
        BasePopWindow window = null;
        switch (type) {
            case stream: {
                window = createStreamPopWindow(activity);
                break;
            }
            case delete: {
                window = createDeletePopWindow(activity);
                break;
            }
            case playback_time: {
                window = createPlaybackTimePopWindow(activity);
                break;
            }
            case ptz: {
                window = createPtzPopWindow(activity);
                break;
            }
            case rainbrush: {
                window = createRainBrushPopWindow(activity);
                break;
            }
            case pir: {
                window = createPirPopWindow(activity);
                break;
            }
            case calendar: {
                window = createCalendarPopWindow(activity);
                break;
            }
            case calendar_preview: {
                window = createCalendarPreviewPopWindow(activity);
                break;
            }
            case talk: {
                window = createTalkPopWindow(activity);
                break;
            }
            case filter: {
                window = createFilterPopWindow(activity);
                break;
            }
            case zoomFocus: {
                window = createZoomFocusPopWindow(activity);
                break;
            }
            // ptzPresent and tour both open the provider's PTZ preset window.
            case ptzPresent:
            case tour: {
                window = createPtzPresetPopWindow(activity);
                break;
            }
            case aperture: {
                window = createAperturePopWindow(activity);
                break;
            }
            default:
                break;
        }
        // A built window gets alpha 1.0 on dismissal. For example, a stream window takes the
        // activity to 0.5 when created, and closing it brings the activity to 1.0.
        if(window != null){
            // The anonymous listener needs an effectively final reference, and this is the same
            // attributes object as lp.
            final WindowManager.LayoutParams finalLp = lp;
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finalLp.alpha = 1.0f;
                    activity.getWindow().setAttributes(finalLp);
                }
            });
        } else {
            lp.alpha = prevAlpha;
            activity.getWindow().setAttributes(lp);
        }
        return window;
    }

    /**
     * Provider-built windows are cast to BasePopWindow, so a returned object of another class
     * fails with ClassCastException.
     */
    private BasePopWindow createPtzPopWindow(Activity activity) {
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getPTZPopWindow(activity);
    }

    private BasePopWindow createPlaybackTimePopWindow(Activity activity) {
        View view = View.inflate(activity, ViewIds.popwindow_playback_time, null);
        return new TimePopWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private BasePopWindow createRainBrushPopWindow(Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getRainBrushPopWindow(activity);
    }

    private BasePopWindow createPirPopWindow(Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getPIRPopWindow(activity);
    }

    /**
     * Both calendar windows span the parent width and wrap their height. calendar uses the message
     * date layout with MessageDatePopWindow; calendar_preview uses the calendar layout with
     * DatePopWindow, which wires its views in its constructor.
     */
    private BasePopWindow createCalendarPopWindow(Activity activity){
        View view = View.inflate(activity, ViewIds.popwindow_message_date, null);
        return new MessageDatePopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private BasePopWindow createCalendarPreviewPopWindow(Activity activity){
        View view = View.inflate(activity, ViewIds.popwindow_calendar, null);
        return new DatePopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private BasePopWindow createTalkPopWindow(Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getTalkPopWindow(activity);
    }

    private BasePopWindow createFilterPopWindow(Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getFilterPopWindow(activity);
    }

    private BasePopWindow createPtzPresetPopWindow(Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getPTZPresetPopWindow(activity);
    }

    /**
     * Public builders such as this one set no alpha and no dismiss listener, so the caller handles
     * both.
     */
    public BasePopWindow createZoomFocusPopWindow(Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getZoomFocusPopWindow(activity);
    }

    public BasePopWindow createAperturePopWindow(Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getAperturePopWindow(activity);
    }

    /**
     * The cruise and collection builders pass the given view on to the provider along with the
     * activity.
     */
    public BasePopWindow createAddCruiseHomePopWindow(View v,Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getAddCruiseHomePopWindow(v,activity);
    }

    public BasePopWindow createAddCollectionHomePopWindow(View v, Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getAddCollectionHomePopWindow(v,activity);
    }

    public BasePopWindow createAddCruisePopWindow(View v, Activity activity){
        return (BasePopWindow)ProviderManager.getDMSSPlayCompatibleProvider().getAddCruisePopWindow(v,activity);
    }

    /**
     * Creates the group pop window; the activity is dimmed unless the type is
     * playback_time, ptz or rainbrush, and restored when the window is dismissed.
     *
     * @param <T> presenter type
     */
    public <T extends PlayListPresenter> BasePopWindow createAndShowPopWindow(
            final FragmentActivity activity, PopWindowType type, boolean singleChan, T presenter ,int mode) {
        // lp is the live attributes object. The listener below captures it and writes alpha 1.0
        // back on dismissal.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (type == PopWindowType.playback_time || type == PopWindowType.ptz || type == PopWindowType.rainbrush) {
            // these types are not made transparent
        } else {
            lp.alpha = 0.5F;
            activity.getWindow().setAttributes(lp);
        }
        // The presenter is cast to PlayPresenter3, so a PlayListPresenter of another class fails
        // here with ClassCastException. createGroupPopWindow always returns a window, so the
        // listener is always attached.
        BasePopWindow window = createGroupPopWindow(activity, singleChan, (PlayPresenter3)presenter,mode);
        if(window != null){
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.0f;
                    activity.getWindow().setAttributes(lp);
                }
            });
        }
        return window;
    }

    /**
     * Creates the compact pop window without dimming the activity.
     *
     * @param <T> presenter type
     */
    public <T extends PlayListPresenter> BasePopWindow showCalendarPopWindow(
            final FragmentActivity activity, PopWindowType type, boolean singleChan, T presenter) {
        // Alpha is forced to 1.0 before building, which clears any dimming left by an earlier
        // window.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        activity.getWindow().setAttributes(lp);
        // As in createAndShowPopWindow, the presenter must be a PlayPresenter3 for this cast to
        // succeed.
        BasePopWindow window = createCompactPopWindow(activity, singleChan, (PlayPresenter3)presenter);
        if(window != null){
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.0f;
                    activity.getWindow().setAttributes(lp);
                }
            });
        }
        return window;
    }

    /**
     * Builds the draw-grid selection window from popwindow_draw_grid for both single and multi
     * channel.
     */
    private BasePopWindow createCompactPopWindow(Activity activity, boolean singleChan, PlayPresenter3 presenter) {
        View view = View.inflate(activity, ViewIds.popwindow_draw_grid, null);
        if (!singleChan && !ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            view = View.inflate(activity, ViewIds.popwindow_draw_grid, null);
        }
        view.setFocusable(true);
        Display dis = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = dis.getWidth();
        int screenHeight = dis.getHeight();
        int viewWidth;
        int viewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        // On a phone the width is the shorter screen side, so a 1080 by 2340 portrait screen and a
        // 2340 by 1080 landscape one both give 1080. The height matches the parent.
        if (screenWidth <= screenHeight) {
            viewWidth = screenWidth;
        } else {
            viewWidth = screenHeight;
        }
        // Pad mode overrides both sizes: the full screen width less pad_popwindow_margin, and the
        // fixed pad_popwindow_height.
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            viewWidth = screenWidth - activity.getResources().getDimensionPixelSize(DimenResIds.pad_popwindow_margin);
            viewHeight = activity.getResources().getDimensionPixelSize(DimenResIds.pad_popwindow_height);
            return new com.mm.android.chb.playphone.views.DrawGridSelectPopWindow(view, viewWidth, viewHeight);
        } else {
            return new com.mm.android.chb.playphone.views.DrawGridSelectPopWindow(view, viewWidth, viewHeight);
        }
    }

    /**
     * Pad mode gets a StreamPopWindow that wraps its content. Otherwise a WheelPopWindow is built
     * from the wheel layout, sized by dip2px of 300 and 120.
     */
    private BasePopWindow createStreamPopWindow(Activity activity) {
        BasePopWindow window;
        if(ProviderManager.getDMSSCompatibleProvider().isPadMode()){
            View view = LayoutInflater.from(activity).inflate(ViewIds.popwindow_stream,
                    null);
            view.setFocusable(true);
            window = new StreamPopWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            View view = LayoutInflater.from(activity).inflate(ViewIds.popwindow_stream_wheel,
                    null);
            window = new WheelPopWindow(view ,UIUtils.dip2px(activity, 300), UIUtils.dip2px(activity, 120));
        }
        return window;
    }

    /**
     * Delete window: the full screen width, less pad_popwindow_margin in pad mode, with wrapped
     * height, built as a PlainPopWindow.
     */
    private BasePopWindow createDeletePopWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(ViewIds.popwindow_delete,
                null);
        view.setFocusable(true);
        Display dis = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = dis.getWidth();
        int screenHeight = dis.getHeight();
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            screenWidth = screenWidth
                    - activity.getResources().getDimensionPixelSize(
                    DimenResIds.pad_popwindow_margin);
        }
        return new PlainPopWindow(view, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private BasePopWindow createGroupPopWindow(Activity activity, boolean isSingleChannel, PlayPresenter3 presenter ,int mode) {
        View view = View.inflate(activity, ViewIds.popwindow_group, null);
        // Multi-channel on a phone uses the list layout. Single channel, or any pad, keeps
        // popwindow_group.
        if (!isSingleChannel && !ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            view = View.inflate(activity, ViewIds.popwindow_group_list, null);
        }
        view.setFocusable(true);
        Display dis = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = dis.getWidth();
        int screenHeight = dis.getHeight();
        BasePopWindow basePopWindow;
        // Same sizing as the compact window, except that the phone height wraps its content.
        int viewWidth = screenWidth <= screenHeight ? screenWidth : screenHeight;
        int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            viewWidth = screenWidth
                    - activity.getResources().getDimensionPixelSize(
                    DimenResIds.pad_popwindow_margin);
            viewHeight = activity.getResources().getDimensionPixelSize(
                    DimenResIds.pad_popwindow_height);
        }
        List<Group> groupList = presenter.getGroups();
        // Single channel builds a GroupPopWindow and otherwise a GroupListPopup, both over the
        // presenter's groups. In pad mode a multi-channel GroupListPopup gets the popwindow_group
        // layout.
        if(isSingleChannel){
            basePopWindow = new GroupPopWindow(activity,groupList ,
                    view, viewWidth,
                    viewHeight ,0 ,mode);
        }else{
            basePopWindow = new GroupListPopup(activity,groupList ,
                    view, viewWidth,
                    viewHeight ,0 ,mode);
        }
        return basePopWindow;
    }

    /**
     * Puts the activity back to full opacity and clears FLAG_DIM_BEHIND. This undoes the dimming
     * from any factory method without waiting for a dismiss listener.
     */
    public void resetWindow(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow()
                .getAttributes();
        attributes.alpha = 1.0F;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
    }
}
