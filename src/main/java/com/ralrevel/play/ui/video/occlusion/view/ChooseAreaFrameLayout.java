/*
 * Keeps up to four ChooseArea child views, each an editable rectangular region shown over the
 * video, and converts their corners between view pixels and a 0–8191 coordinate space used by
 * AreaConfig and RegionInfoBean. New areas come from obtainArea, which reuses views that
 * removeArea and clearAreas put in cachedAreas before it creates fresh ones. Each area carries an
 * index that starts equal to its list position, and selection and removal look areas up by that
 * index. After a removal, reindexAreas restores the match between index and position. Child
 * callbacks set the moved flag and pass selection on to the OnSelectedListener.
 */
package com.ralrevel.play.ui.video.occlusion.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.entity.RegionInfoBean;
import logger2.TraceLogger;
import config.AreaConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ChooseAreaFrameLayout extends FrameLayout implements ChooseArea.OnAreaChangedListener,
        ChooseArea.OnAreaSelectedListener {

    /**
     * Uses the system display metrics rather than the view's context, which lets the motionMargin
     * field initializer call it before the constructor body runs.
     */
    public static float dpToPx(float dp) {
        return (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Inset of 1 dp on every side; each pixel/config conversion subtracts it before scaling and
     * adds it back after.
     */
    private final float motionMargin = dpToPx(1);
    /**
     * Size of the inset area, refreshed by resetCornerPoints on every size change.
     */
    private int areaWidth;

    private int areaHeight;

    /**
     * Set by onAreaChanged whenever a child reports a change; only setMoved clears it.
     */
    private boolean moved = false;
    /**
     * Corners of the inset area in the order top-left, bottom-left, bottom-right, top-right,
     * rebuilt on every size change.
     */
    List<Point2> cornerPoints = new ArrayList<>();

    private OnSelectedListener listener;

    //显示中的区域
    private final List<ChooseArea> areas;
    //缓存区域
    private final ConcurrentLinkedQueue<ChooseArea> cachedAreas;

    public ChooseAreaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        areas = new ArrayList<>();
        cachedAreas = new ConcurrentLinkedQueue<>();
    }

    //初始化区域
    private ChooseArea obtainArea(boolean defaultAlarm) {
        // Returns a cached view if one exists, otherwise a new one; click flags and listeners are
        // set only on creation, because cached views already carry them.
        TraceLogger.INSTANCE.debug("ChooseAreaFrameLayout", "getView start cacheSize:" + cachedAreas.size() + ", showView:" + areas.size());
        ChooseArea chooseArea = null;
        if (!cachedAreas.isEmpty()) {
            chooseArea = cachedAreas.poll();
        }
        // poll returns null on an empty queue, so this check also covers a queue that was emptied
        // after the isEmpty test.
        if (chooseArea == null) {
            chooseArea = new ChooseArea(getContext());
            //点击事件的初始化
            chooseArea.setClickable(true);
            chooseArea.setFocusable(true);
            chooseArea.setMotionAreaChangedListener(this);
            chooseArea.setMotionAreaSelectedListener(this);
        }
        chooseArea.setCanEdit(defaultAlarm);
        // Set before the add below, so the index equals the list position the view is about to
        // take; with two areas shown, the new one gets index 2.
        chooseArea.setAreaIndex(areas.size());
        // The listener hears the new index before the view is added to the list or the layout.
        if (listener != null && defaultAlarm) {
            listener.onSelected(areas.size());
        }
        // The default region is the centered rectangle from getNewPointList; addArea replaces it
        // with the caller's points right after.
        chooseArea.setRegion(getNewPointList());
        // Only the new area may show its outline, and only when it is editable.
        for (ChooseArea area : areas) {
            area.setShowOutline(false);
        }
        areas.add(chooseArea);
        chooseArea.setShowOutline(defaultAlarm);
        TraceLogger.INSTANCE.debug("ChooseAreaFrameLayout", "getView end cacheSize:" + cachedAreas.size() + ", showView:" + areas.size());
        return chooseArea;
    }



    /**
     * For a 1002×602 px view with a 1 px margin, the corners are (1,1), (1,601), (1001,601),
     * (1001,1) and the area is 1000×600.
     */
    private void resetCornerPoints() {
        cornerPoints.clear();
        cornerPoints.add(new Point2(motionMargin, motionMargin)); //左上
        cornerPoints.add(new Point2(motionMargin, getMeasuredHeight() - motionMargin)); // 左下
        cornerPoints.add(new Point2(getMeasuredWidth() - motionMargin, getMeasuredHeight() - motionMargin)); //右下
        cornerPoints.add(new Point2(getMeasuredWidth() - motionMargin, motionMargin)); //右上
        areaWidth = (int)(getMeasuredWidth() - motionMargin*2);
        areaHeight = (int)(getMeasuredHeight() - motionMargin*2);

    }


    /**
     * Outlines only the area whose index matches, then forwards that index; indexes are compared,
     * not list positions, so they must be current.
     */
    @Override
    public void onAreaSelected(int index) {
        for (ChooseArea area : areas) {
            if (index == area.getAreaIndex()) {
                area.setShowOutline(true);
            } else {
                area.setShowOutline(false);
            }
        }
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    //初始化添加区域
    public void addArea(List<Point2> points, ViewGroup.LayoutParams params, boolean defaultAlarm) {
        // At most four areas are shown; a fifth call is ignored without error and its points are
        // dropped.
        if (areas.size() < 4) {
            ChooseArea motionView = obtainArea(defaultAlarm);
            // Overrides the default region that obtainArea assigned.
            motionView.setRegion(points);
            if (params != null) {
                addView(motionView, params);
            } else {
                addView(motionView);
            }
        }
    }

    public void addAreaWithDefaultParams(List<Point2> points, boolean defaultAlarm) {
        addArea(points, null, defaultAlarm);
    }

    public void clearAreas() {
        // Moves every shown view to the cache; the contains check keeps a view from being queued
        // twice.
        synchronized (areas) {
            //回收全部区域
            for (ChooseArea area : areas) {
                removeView(area);
                if (!cachedAreas.contains(area)) {
                    cachedAreas.add(area);
                }
            }
            areas.clear();
        }
    }

    public ChooseArea getArea(int index) {
        // Looks up by list position, not by area index, and returns null for any position outside
        // the list.
        if (areas.isEmpty() || index < 0 || index >= areas.size()) {
            return null;
        }
        return areas.get(index);
    }

    public List<ChooseArea> getAllArea(){
       // Returns the live list, so changes made by callers alter this layout's own bookkeeping.
       return areas;
    }

    public int getAreaHeight() {
        return areaHeight;
    }

    public int getAreaWidth() {
        return areaWidth;
    }

    /**
     * Builds one AreaConfig per area from its first and third points, plus its editable flag; in
     * the order from getNewPointList, those points are the top-left and bottom-right corners.
     */
    public ArrayList<AreaConfig> getConfigPointList() {
        ArrayList<AreaConfig> list = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            AreaConfig config = new AreaConfig();
            Point2 p1 = areas.get(i).getPointList().get(0);
            Point2 p2 = areas.get(i).getPointList().get(2);
            // Removes the margin, divides by the inset size, scales to 0–8191 and rounds to two
            // decimals; with width 1002, margin 1 and x 501, this gives 500/1000·8191 = 4095.5,
            // which Math.round turns into 4096.
            float left = PointUtils.roundToTwoDecimals((p1.getX() - motionMargin * 1.0f) / ((getMeasuredWidth() - motionMargin * 2.0f) )*8191);
            float top = PointUtils.roundToTwoDecimals((p1.getY() - motionMargin * 1.0f) / ((getMeasuredHeight() - motionMargin * 2.0f) )*8191);
            // Points inside the margin give negative values, which are clamped to 0; there is no
            // upper clamp.
            if(left<0){
                left = 0;
            }
            if(top<0){
                top = 0;
            }
            config.regions.add(new RegionInfoBean.RegionBean(Math.round(left), Math.round(top)));
            float right = PointUtils.roundToTwoDecimals((p2.getX() - motionMargin * 1.0f) / ((getMeasuredWidth() - motionMargin * 2.0f)) *8191);
            float bottom = PointUtils.roundToTwoDecimals((p2.getY() - motionMargin * 1.0f) / ((getMeasuredHeight() - motionMargin * 2.0f) )*8191);
            if(right<0){
                right = 0;
            }
            if(bottom<0){
                bottom = 0;
            }
            config.regions.add(new RegionInfoBean.RegionBean(Math.round(right), Math.round(bottom)));
            config.canEdit = areas.get(i).isCanEdit();
            list.add(config);
        }
        return list;
    }

    public float getMotionMargin() {
        return motionMargin;
    }

    /**
     * Builds a centered 200×120 dp rectangle in the order top-left, bottom-left, bottom-right,
     * top-right. Before measurement, width and height are 0, so the rectangle is centered on the
     * origin and partly negative.
     */
    public List<Point2> getNewPointList() {
        List<Point2> list = new ArrayList<>();
        float mWidth = getMeasuredWidth();
        float mHeight = getMeasuredHeight();
        list.add(new Point2(mWidth / 2 - com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 100), mHeight / 2 - com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 60)));
        list.add(new Point2(mWidth / 2 - com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 100), mHeight / 2 + com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 60)));
        list.add(new Point2(mWidth / 2 + com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 100), mHeight / 2 + com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 60)));
        list.add(new Point2(mWidth / 2 + com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 100), mHeight / 2 - com.galtedex.core.utils.StatusBarUtils2.dp2px(getContext(), 60)));
        return list;
    }



    public OnSelectedListener getSelectedListener() {
        return listener;
    }

    public int getShowingViewSize() {
        return areas.size();
    }

    /**
     * Inverse of getConfigPointList: x 4096 with width 1002 and margin 1 gives 4096/8191·1000 + 1
     * ≈ 501.06.
     */
    public ArrayList<Point2> toPointList(List<RegionInfoBean.RegionBean> list) {
        ArrayList<Point2> points = new ArrayList<>();
        for (RegionInfoBean.RegionBean bean : list) {
           points.add(new Point2(PointUtils.roundToTwoDecimals(((bean.getX() / 8191f) * (getMeasuredWidth() - motionMargin * 2.0f) )+ motionMargin * 1.0f),
                   PointUtils.roundToTwoDecimals(((bean.getY() / 8191f) * (getMeasuredHeight() - 2.0f* motionMargin ))+ motionMargin * 1.0f)));
        }
        return points;
    }


    /**
     * True when at least one area is editable.
     */
    public boolean hasSelectedArea() {
        if (areas.isEmpty()){
            return false;
        }

        for (ChooseArea area : areas) {
            if (area.isCanEdit()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one area is not editable; false for an empty list.
     */
    public boolean hasUnselectedArea() {
        for (ChooseArea area : areas) {
            if (!area.isCanEdit()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMoved() {
        return moved;
    }

    /**
     * Matches by area index, not position, and -1 means no area. The remaining indexes are left
     * unchanged, so removing index 1 from 0,1,2 leaves 0,2 until reindexAreas runs.
     */
    public void removeArea(int areaIndex) {
        if (areaIndex == -1) {
            return;
        }
        TraceLogger.INSTANCE.debug("ChooseAreaFrameLayout", "removeView start cacheSize:" + cachedAreas.size() + ", showView:" + areas.size());
        for (ChooseArea area : areas) {
            if (area.getAreaIndex() == areaIndex) {
                removeView(area);
                // The loop breaks right after this removal, so the iterator never advances over
                // the changed list.
                areas.remove(area);
                cachedAreas.add(area);
                break;
            }
        }
        TraceLogger.INSTANCE.debug("ChooseAreaFrameLayout", "removeView end cacheSize:" + cachedAreas.size() + ", showView:" + areas.size());
    }

    /**
     * Renumbers every area to its current list position.
     */
    public void reindexAreas() {
        if (areas.isEmpty()) {
            return;
        }
        for (int index = 0; index < areas.size(); index++) {
            areas.get(index).setAreaIndex(index);
        }
    }

    /**
     * Same outline rule as onAreaSelected, but the listener is not notified.
     */
    public void selectArea(int selectedIndex) {
        for (ChooseArea area : areas) {
            if (selectedIndex == area.getAreaIndex()) {
                area.setShowOutline(true);
            } else {
                area.setShowOutline(false);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Corner points and inset size depend on the measured size, so each resize recomputes
        // them.
        resetCornerPoints();
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        this.listener = selectedListener;
    }

    public void setShowingViewVisibility(int visibility) {
        for (View showingView : areas) {
            showingView.setVisibility(visibility);
        }
    }

    @Override
    public void onAreaChanged() {
        moved = true;
    }

    /**
     * Receives the index of the area that became selected, or of a newly added editable area.
     */
    public interface OnSelectedListener {
        void onSelected(int areaIndex);
    }
}
