/*
 * Shows a delete strip at the top of the play window while a non-empty window is long-pressed or
 * dragged, and deletes the window if it is dropped over that strip. onMoveWindowBegin reveals the
 * strip. onMovingWindow marks the delete icon selected whenever the pointer is inside the strip.
 * onMoveWindowEnd reads that selected flag to decide on deleteWindow, then resets the icon and
 * hides the strip. The icon's selected state is the only thing that links moving to ending, so
 * these callbacks depend on arriving in begin, move, end order.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dhsdk.play.R;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowManager;

public class DefaultDeleteCustomView extends SimpleCustomBaseView {
    //---------------------------------------------------------------------------------------------
    //  Static Constants
    //---------------------------------------------------------------------------------------------
    public static final String CUSTOM_VIEW_DELETE_VIEW = "custom_view_default_delete";


    //---------------------------------------------------------------------------------------------
    //  Instance Fields
    //---------------------------------------------------------------------------------------------
    protected Context context;
    protected PlayerWindowManager playerWindowManager;
    protected IPlayGlobalConfigGet playGlobalConfigGet;
    protected View deleteView;
    protected ImageView ivDelete;
    protected float movingX, movingY;


    //---------------------------------------------------------------------------------------------
    //  Constructors
    //---------------------------------------------------------------------------------------------
    public DefaultDeleteCustomView(Context context, PlayerWindowManager manager, IPlayGlobalConfigGet getGlobalConfigGet) {
        super(context);
        init(context, manager, getGlobalConfigGet);
    }

    private void init(Context context, PlayerWindowManager manager, IPlayGlobalConfigGet getGlobalConfigGet) {
        this.context = context;
        playerWindowManager = manager;
        playGlobalConfigGet = getGlobalConfigGet;

        // The layout is inflated without a parent, so the layoutParams built below decide its
        // full-width, content-height size at the top.
        deleteView = LayoutInflater.from(context).inflate(R.layout.play_com_default_delete_view, null);
        ivDelete = deleteView.findViewById(R.id.ivDelete);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        // The strip starts GONE. It is the strip's visibility, not this container's, that
        // onMovingWindow and onMoveWindowEnd check.
        deleteView.setVisibility(GONE);
        addView(deleteView, layoutParams);
    }

    /**
     * Only the Y coordinate is tested, and it is tested against the strip's on-screen position, so
     * moveY must be in screen coordinates. Any Y above the strip's bottom edge counts as a hit,
     * whatever X is. Example: a strip at screen y 100 with height 80 gives a hit for every moveY
     * below 180.
     */
    private boolean isInView(int moveX, int moveY) {

        int[] ivDeletePos = new int[2];

        if (null != deleteView) {
            deleteView.getLocationOnScreen(ivDeletePos);
            if (moveY < (ivDeletePos[1] + deleteView.getMeasuredHeight())) { //判断是否在删除控件内
                return true;
            }
        }
        return false;
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_PLAY_WINDOW;
    }

    //---------------------------------------------------------------------------------------------
    //  Override and Implement
    //---------------------------------------------------------------------------------------------
    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_DELETE_VIEW;
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
        super.onMoveWindowBegin(winIndex);
        PlayerWindowInfo playerWindowInfo = playerWindowManager.getPlayerWindowInfo(winIndex);
        // A missing or empty window has nothing to delete, so dragging it never reveals the strip.
        if (playerWindowInfo == null || playerWindowInfo.isEmpty()) {
            return;
        }

        deleteView.setVisibility(VISIBLE);
        show();
    }

    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        boolean result = false;
        // Deletion needs the strip to be visible and the icon to have been selected by the last
        // onMovingWindow call.
        if (deleteView.getVisibility() == VISIBLE && ivDelete.isSelected()) {
            playerWindowManager.deleteWindow(winIndex);
            result = true;
        }
        // Reset on every drop, so the next drag starts with the icon unselected and the strip
        // hidden.
        ivDelete.setSelected(false);
        deleteView.setVisibility(GONE);
        return result;
    }

    @Override
    public void onMovingWindow(int winIndex, float movingX, float movingY) {
        super.onMovingWindow(winIndex, movingX, movingY);
        this.movingX = movingX;
        this.movingY = movingY;
        // Hit testing runs only while the strip is visible, so drags of empty windows never select
        // the icon.
        if (deleteView.getVisibility() == VISIBLE) {
            if (isInView((int) movingX, (int) movingY)) {
                ivDelete.setSelected(true);
            } else {
                ivDelete.setSelected(false);
            }
        }
    }

    @Override
    public void onWindowLongPress(int winIndex, boolean isLongPressed) {
        super.onWindowLongPress(winIndex, isLongPressed);
        // In freeze mode a long press changes nothing.
        if (playGlobalConfigGet.isFreezeMode()) return;
        PlayerWindowInfo playerWindowInfo = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo == null || playerWindowInfo.isEmpty()) {
            return;
        }
        // Releasing the long press hides the strip again, but only for non-empty windows.
        deleteView.setVisibility(isLongPressed ? VISIBLE : GONE);
    }

    @Override
    public void show() {
        super.show();
        bringToFront();
    }
}
