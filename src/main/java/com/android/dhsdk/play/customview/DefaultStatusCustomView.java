/*
 * Covers an empty cell with a placeholder. The placeholder has an optional background color and a
 * centered 24 dp icon that acts as an add-camera button. It shows when the cell is bound to an
 * empty PlayerWindowInfo and hides when it is bound to a non-empty one. It also hides when play is
 * requested for the bound window index. Tapping the icon reports the bound window index to the
 * listener set through setAddCameraBtnClickListener.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

public class DefaultStatusCustomView extends SimpleCustomBaseView {
    //---------------------------------------------------------------------------------------------
    //  Static Constants
    //---------------------------------------------------------------------------------------------
    public static final String CUSTOM_VIEW_DEFAULT = "custom_view_default_status";



    //---------------------------------------------------------------------------------------------
    //  Instance Fields
    //---------------------------------------------------------------------------------------------
    private PlayWindowResource resource;
    private ImageView imageView;
    private OnAddCameraBtnClickListener addCameraBtnClickListener;

    //---------------------------------------------------------------------------------------------
    //  Constructors
    //---------------------------------------------------------------------------------------------
    public DefaultStatusCustomView(Context context, PlayWindowResource resource) {
        super(context);
        this.resource = resource;

        // A background color of 0 counts as unset and leaves the background untouched.
        if (resource != null && resource.getPlayDefaultStatusBackgroundColor() != 0) {
            setBackgroundColor(resource.getPlayDefaultStatusBackgroundColor());
        }

        // The icon is created only when the resource supplies a non-zero icon. Without one,
        // imageView stays null, nothing is clickable and setDefaultImage does nothing.
        if (resource != null && resource.getPlayDefaultStatusIcon() != 0) {
            imageView = new ImageView(context);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set and a window info has been bound.
                    if (addCameraBtnClickListener != null && null != playerWindowInfo) {
                        addCameraBtnClickListener.onClick(playerWindowInfo.getWinIndex());
                    }
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.dip2px(context, 24), CommonUtils.dip2px(context, 24));
            layoutParams.gravity = Gravity.CENTER;
            addView(imageView, layoutParams);
            imageView.setBackgroundResource(resource.getPlayDefaultStatusIcon());
            // Hides the placeholder until a bind reports an empty window. This call runs only in
            // the icon branch.
            hide();
        }
    }


    //---------------------------------------------------------------------------------------------
    //  Public Methods
    //---------------------------------------------------------------------------------------------
    public DefaultStatusCustomView(Context context) {
        // Builds a placeholder with no resource, icon or background; setDefaultImage has no effect
        // on it.
        super(context);
    }

    public OnAddCameraBtnClickListener getAddCameraBtnClickListener() {
        return addCameraBtnClickListener;
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_CELL_WINDOW;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_DEFAULT;
    }

    @Override
    public void onAdded() {
        super.onAdded();

    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo info) {
        super.onCellWindowBound(cellWindow, info);

        // info is dereferenced directly, so callers must pass a non-null PlayerWindowInfo.
        if (info.isEmpty()) {
            show();
        } else {
            // Hides only if currently visible, which avoids a redundant hide on every bind of a
            // playing window.
            if (isVisible()) {
                hide();
            }
        }
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public void onRequestPlay(int winIndex, int streamType) {
        super.onRequestPlay(winIndex, streamType);
        // Matches on window index, so a play request for another window leaves this cell's
        // placeholder alone.
        if (playerWindowInfo != null && playerWindowInfo.getWinIndex() == winIndex) {
            hide();
        }
    }

    public void setAddCameraBtnClickListener(OnAddCameraBtnClickListener addCameraBtnClickListener) {
        this.addCameraBtnClickListener = addCameraBtnClickListener;
    }

    public void setDefaultImage(Bitmap bitmap) {
        if (imageView != null) {
            // Replaces the resource icon with the bitmap as the icon's background.
            imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * 空窗口添加按钮点击事件回调
     */
    public interface OnAddCameraBtnClickListener {
        void onClick(int winIndex);
    }
}
