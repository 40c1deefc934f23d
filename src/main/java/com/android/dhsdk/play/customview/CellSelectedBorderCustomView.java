/*
 * Draws a stroked rectangle around a cell and shows it only for the selected cell while no window
 * is maximized. The rectangle has rounded corners when a corner radius is configured. The paint
 * settings come from the resource at construction, and the two setters can override them later,
 * each forcing a redraw. The binding, paging, split and selection callbacks all go through
 * update(), which compares the inherited playerWindowInfo's window index with the play window's
 * selected index. Unselection hides the border directly, and show() brings the view to the front.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

public class CellSelectedBorderCustomView extends SimpleCustomBaseView {
    //---------------------------------------------------------------------------------------------
    //  Static Constants
    //---------------------------------------------------------------------------------------------
    public static final String CUSTOM_VIEW_CELL_SELECTED_BORDER = "custom_view_cell_selected_border";


    //---------------------------------------------------------------------------------------------
    //  Instance Fields
    //---------------------------------------------------------------------------------------------
    private IPlayWindowInner playWindow;
    /**
     * May be null; every read in this class checks it first and then falls back to a default.
     */
    private PlayWindowResource playWindowResource;
    private Paint borderPaint;
    private RectF borderRect;


    //---------------------------------------------------------------------------------------------
    //  Constructors
    //---------------------------------------------------------------------------------------------
    public CellSelectedBorderCustomView(Context context, @NonNull IPlayWindowInner playWindow, PlayWindowResource playWindowResource, boolean visible) {
        super(context);
        this.playWindow = playWindow;
        this.playWindowResource = playWindowResource;
        // init() must run here because dispatchDraw and both setters dereference borderPaint and
        // borderRect.
        init();
        // Starting hidden is not permanent, because the next callback that runs update()
        // recomputes visibility and may show the border.
        if (!visible) {
            hide();
        }
    }

    private void init() {
        borderPaint = new Paint();
        // A configured color of 0 counts as unset and gives blue, so a null resource or an unset
        // color both draw blue.
        borderPaint.setColor(playWindowResource != null && playWindowResource.getCellWindowBorderColor() != 0 ? playWindowResource.getCellWindowBorderColor() : Color.BLUE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A width of 0 or less keeps the Paint's default stroke width.
        if (playWindowResource != null && playWindowResource.getCellWindowBorderWidth() > 0) {
            borderPaint.setStrokeWidth(playWindowResource.getCellWindowBorderWidth());
        }

        borderRect = new RectF();
    }


    //---------------------------------------------------------------------------------------------
    //  Override and Implement
    //---------------------------------------------------------------------------------------------
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The rectangle is rebuilt from the current size on every draw, so layout changes need no
        // extra bookkeeping.
        borderRect.set(0, 0, width, height);
        if (playWindowResource != null && playWindowResource.getCellWindowCornerRadius() > 0) {
            canvas.drawRoundRect(borderRect, playWindowResource.getCellWindowCornerRadius(), playWindowResource.getCellWindowCornerRadius(), borderPaint);
        } else {
            canvas.drawRect(borderRect, borderPaint);
        }
        // The border is drawn before the children, so any child of this view paints over it.
        super.dispatchDraw(canvas);
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_CELL_WINDOW;
    }

    @Override
    public int getIndex() {
        return 5;
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_CELL_SELECTED_BORDER;
    }

    @Override
    public void onAdded() {
        super.onAdded();
        update();
    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo info) {
        super.onCellWindowBound(cellWindow, info);
        update();
    }

    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {
        super.onCellWindowUnbound(cellWindow);
        update();
    }

    @Override
    public void onPageChange(int pageIndex, int pageCount, int windowCountPerPage) {
        super.onPageChange(pageIndex, pageCount, windowCountPerPage);
        update();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public void onSplitNumber(int oldSplitNumber, int newSplitNumber, int rowsCount, int columnsCount) {
        super.onSplitNumber(oldSplitNumber, newSplitNumber, rowsCount, columnsCount);
        update();
    }

    @Override
    public void onWindowSelected(int winIndex) {
        super.onWindowSelected(winIndex);
        update();
    }

    @Override
    public void onWindowUnselected(int winIndex) {
        super.onWindowUnselected(winIndex);
        // This hides the border without consulting update(), so an unselected cell never keeps its
        // border.
        hide();
    }

    @Override
    public void show() {
        super.show();
        // bringToFront keeps the border above the other views added to the same cell.
        bringToFront();
    }

    //---------------------------------------------------------------------------------------------
    //  Public Methods
    //---------------------------------------------------------------------------------------------
    public void setCellWindowBorderColorID(int color) {
        // The argument goes straight to Paint.setColor, so it is treated as a color value;
        // invalidate makes the change visible on the next draw.
        borderPaint.setColor(color);
        invalidate();
    }

    public void setCellWindowBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }


    //---------------------------------------------------------------------------------------------
    //  Protected Methods
    //---------------------------------------------------------------------------------------------
    protected void update() {
        // The border shows only when all of these hold: playWindow and playerWindowInfo are
        // non-null, no window is maximized, and the bound index equals the selected index.
        // Example: with selected index 3 and this cell bound to window 3, the border shows; once a
        // window is maximized, or the selection moves to 4, update() hides it.
        boolean needShow = false;
        if (playWindow != null && playerWindowInfo != null) {
            boolean isWindowMax = playWindow.isWindowMaximized();
            int selectedWindowIndex = playWindow.getSelectedWindowIndex();
            if (!isWindowMax) {
                needShow = playerWindowInfo.getWinIndex() == selectedWindowIndex;
            }
        }
        if (needShow) {
            show();
        } else {
            hide();
        }
    }
}
