/*
 * Moves between pages by dragging the whole page window horizontally. onCellMoving shifts the page
 * window by the change in raw touch x. onCellMoveEnd then chooses +1, -1 or 0, based on a fling or
 * on how far the page was dragged relative to a third of its width. For +1 or -1 it animates the
 * page to plus or minus the window width, and on animation end it resets x to 0 and asks the
 * manager for the previous or next page. For 0 it animates back to 0. initWindowMove must run
 * first, because it sets the play window and the animator. lastRawX equal to -1 marks that no drag
 * is in progress.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;
import android.view.animation.Animation;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.utils.CommonAnimation;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PageWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

public class WindowMoveByOne implements IWindowMove {
    PlayWindow mPlayWin;
    /**
     * Sentinel -1 means no drag has started. The first move event replaces it with a start point.
     */
    float lastRawX = -1;
    boolean mCellMoving;
    float distance;

    CommonAnimation animatior;

    /**
     * A fling with any rightward direction returns +1 and any leftward direction returns -1. Pure
     * up or down flings, and non-flings, use the position test. With a width of 900 the threshold
     * is 300, so x=350 gives +1, x=-300 gives -1 and x=100 gives 0.
     */
    public int getMoveType(PageWindow win, Direction direction, boolean isFling) {
        int moveType = 0;

        if (isFling){
            if (direction == Direction.Right || direction == Direction.Right_up || direction == Direction.Right_down){
                return +1;
            }else if (direction == Direction.Left || direction == Direction.Left_up || direction == Direction.Left_down){
                return -1;
            }
        }

        int pageWidth = win.getWidth();
        float x = win.getX();
        float ratio = pageWidth / 3f;

        if (x < ratio && x > -1 * ratio){
            moveType = 0;
        }else if (x >= ratio){
            moveType = +1;
        }else if (x <= -1 * ratio){
            moveType = -1;
        }
        return moveType;
    }

    public long getTime(int offset){
        long time = 0;
        int width = mPlayWin.getWidth();
        // The speed is set so that a full page width takes 500 ms. For example, with width 1000
        // the speed is 2 px/ms, and moving from x=400 to offset 1000 takes 600/2 = 300 ms.
        final float targetSpeed = width / 500f;
        time = (long) ((Math.abs(offset - mPlayWin.getPageWin().getX())) / targetSpeed);
        return time;
    }

    /**
     * mHead true means the page was pushed right, so the previous page is loaded. false loads the
     * next page.
     */
    public class MovePolicy implements Animation.AnimationListener{
        boolean mHead;
        MovePolicy(boolean head){
            mHead = head;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // x is put back to 0 before the page task runs, so the new page appears in its home
            // position.
            WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), 0);
            if (mHead){
                mPlayWin.getPlayWindowManager().doPrePageTask();
            }else {
                mPlayWin.getPlayWindowManager().doNextPageTask();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    public void initWindowMove(PlayWindow playWindow) {
        this.mPlayWin = playWindow;
        mCellMoving = false;
        animatior = new CommonAnimation();
    }

    @Override
    public boolean onCellDown(CellWindow v, MotionEvent e) {
        return false;
    }

    @Override
    public boolean isMoving() {
        return mCellMoving;
    }

    @Override
    public boolean onCellMoveEnd(CellWindow v, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction dir, boolean isFling) {
        // No onCellMoving was recorded for this gesture, so the gesture is not handled.
        if (lastRawX == -1) {
            return false;
        }
        lastRawX = -1;
        mCellMoving = false;
        // A horizontal speed above 1000 counts as a fling even when the caller did not flag one.
        boolean isFastFling = Math.abs(velocityX) > 1000;
        int moveType = getMoveType(mPlayWin.getPageWin(), dir, isFling || isFastFling);
        DHPlayerLog.debug("Window onCellMoveEnd getMoveType = " + moveType);

        if (moveType == 1){
            MovePolicy policy = new MovePolicy(true);
            long time = getTime(mPlayWin.getWidth());
            animatior.moveWindowWithListener(mPlayWin.getPageWin(), mPlayWin.getWidth(),0, policy, time);
        }else if (moveType == -1){
            MovePolicy policy = new MovePolicy(false);
            long time = getTime(-1 * mPlayWin.getWidth());
            animatior.moveWindowWithListener(mPlayWin.getPageWin(), -mPlayWin.getWidth(),0, policy, time);
        }else{
            // Snaps the page back to 0 with no page change.
            animatior.moveWindow(mPlayWin.getPageWin(), 0,0, false);
        }
        return true;
    }

    @Override
    public boolean onCellMoving(CellWindow v, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction dir) {
        mCellMoving = true;
        // The first move only records e1's raw x as the start point and does not shift the page.
        if (lastRawX == -1) {
            lastRawX = e1.getRawX();
            return true;
        } else {
            //trick: not use distanceX but compute it by manual
            int moveEvent = (int) ((int) e2.getRawX() - lastRawX);
            int currentX = (int) ((PageWindow) v.getParent()).getX() + moveEvent;
            WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), currentX);
            lastRawX = (int) e2.getRawX();
            return false;
        }
    }
}
