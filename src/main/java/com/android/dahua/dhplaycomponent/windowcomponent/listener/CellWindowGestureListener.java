/*
 * Turns raw touch callbacks for one player cell into cell actions. A second press within 300 ms
 * counts as a double click. Single-finger drags are classified into one of eight directions and
 * sent to PTZ fling calls, EPTZ translate calls or plain cell moving, depending on which modes the
 * cell reports as enabled. The first direction seen in a drag is latched in mDirection and reused
 * until doEndTask or a double click clears it. Begin/deal flag pairs record whether the cell
 * accepted a fling or translate, so only an accepted operation gets its continuing and ending
 * calls.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowPolicy;

/**
 * 单窗口控件单击双击手势
 */
public class CellWindowGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Bounds on the slope dy/dx used by the deprecated getDirection: a drag whose slope magnitude
     * is below 0.2 or above 5.6 is not treated as diagonal.
     */
    private static final float MIN_TAN = 0.2f; // 斜向判断的最小斜率
    private static final float MAX_TAN = 5.6f; // 斜向判断的最大斜率
    /**
     * Both direction methods need a drag of at least this many pixels; getDirectionNew applies it
     * to the straight-line length from start to current point.
     */
    private final static int FLING_MIN_DISTANCE = 40;// 移动最小距离
    /**
     * Only the deprecated getDirection checks speed, and only for the four straight directions.
     */
    private final static int FLING_MIN_VELOCITY = 15;// 移动最小速度

    private IWindowPolicy mPolicy = null;
    private ICellWinow mCellWindow = null;
    /**
     * Cleared in doEndTask and returned from it.
     */
    boolean bDealFlag = false;
    /**
     * bFlingBegin becomes true once the cell has accepted a fling, and bFlingDealFlag holds the
     * cell's answer; doFlingEnd acts only when both are set.
     */
    boolean bFlingBegin = false;
    boolean bFlingDealFlag = false;
    boolean bTranslateBegin = false;
    boolean bTranslateDealFlag = false;
    /**
     * Direction latched from the first scroll event that produced one; later events in the same
     * drag do not replace it.
     */
    Direction mDirection = null;
    /**
     * Time of the last press that could start a double click; 0 means none is pending.
     */
    long mLastTime = 0;

    /**
     * @param CellWindow
     * @param iWindowPolicy
     */
    public CellWindowGestureListener(ICellWinow CellWindow, IWindowPolicy iWindowPolicy) {
        mCellWindow = CellWindow;
        mPolicy = iWindowPolicy;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clearing these per press stops a fling or translate flag from an earlier gesture leaking
        // into the new one.
        bFlingBegin = false;
        bTranslateBegin = false;
        bFlingDealFlag = false;
        bTranslateDealFlag = false;
        long nTime = 0;
        // Sent on every press, including the press that completes a double click.
        mCellWindow.onCellMoveDown(e);
        if (mLastTime == 0) {
            nTime = System.currentTimeMillis();
        } else {
            nTime = System.currentTimeMillis();
            // For example, presses at 1000 ms and 1250 ms give 250 < 300, so a double click fires;
            // presses with more than one pointer never count.
            if (nTime - mLastTime < 300 && e.getPointerCount() == 1) { //双击
                mCellWindow.onDoubleClick();
                // Resetting to 0 makes the next press start a new pair, so a third quick press is
                // not a second double click.
                mLastTime = 0;
                mDirection = null;
                return true;
            }
        }
        // Reached on a first press or when the gap is 300 ms or more, so this press becomes the
        // candidate first tap.
        mLastTime = nTime;

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {


    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    /**
     * 结束缩放滑动
     * @param e1
     * @param e2
     * @param distanceX
     * @param distanceY
     */
    public boolean doEndTask(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {

        // 如果不支持PTZ,EPTZ直接进行窗口滑动
        if (!mCellWindow.isEnableEPTZ() && !mCellWindow.isEnablePTZ()) {
            // With neither PTZ nor EPTZ enabled, every drag ends as a plain move and the method
            // returns true.
            mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, mDirection, false);
            mDirection = null;
            return true;
        }

        // 非PTZ/EPTZ方向点,供窗口滑动使用
        if (mDirection == null && !bTranslateDealFlag) {
            // No latched direction (drag shorter than FLING_MIN_DISTANCE) and no active translate:
            // ends as a plain move with a null direction and returns false.
            mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, mDirection, false);
            return false;
        }

        bDealFlag = false;
        if (mDirection != null || bTranslateDealFlag) {
            DHPlayerLog.debug("Window doEndTask " + mDirection);
            // A fling takes priority over a translate. If neither was accepted, the drag ends as a
            // plain move carrying the latched direction.
            if (bFlingDealFlag) {
                doFlingEnd(e1, e2, distanceX, distanceY, mDirection);
                bFlingDealFlag = false;
            } else if (bTranslateDealFlag) {
                doTranslateEnd(e1, e2, distanceX, distanceY, mDirection);
                bTranslateDealFlag = false;
            } else {
                mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, mDirection, false);
            }

            mDirection = null;
        }
        // Returns bDealFlag, which is cleared above and not set again in this method.
        return bDealFlag;
    }

    /**
     * 开始缩放滑动
     * @param e1
     * @param e2
     * @param velocityX
     * @param velocityY
     * @param direction 滑动方向
     */
    public boolean doFlinging(Direction direction, final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // A drag still shorter than the minimum distance has no direction and triggers nothing.
        if (direction == null)
            return false;

        // A refusal leaves bFlingBegin false, so onFlingBegin is asked again on each later scroll.
        // Meanwhile the drag is forwarded as ordinary cell moving with the latched direction.
        if (!bFlingBegin) {
            bFlingDealFlag = mCellWindow.onFlingBegin(direction);
            if (bFlingDealFlag) {
                DHPlayerLog.debug("Window onFlingBegin " + direction);
                bFlingBegin = true;
            } else
                mCellWindow.onCellMoving(e1, e2, velocityX, velocityY, mDirection);
        } else {
            // After acceptance, each further call sends onFlinging with the direction passed in.
            if (bFlingBegin && bFlingDealFlag) {
                DHPlayerLog.debug("Window onFlinging " + direction);
                mCellWindow.onFlinging(direction);
            }
        }

        return bFlingDealFlag;
    }

    /**
     * 结束缩放PTZ滑动
     * @param e1
     * @param e2
     * @param distanceX 方向距离
     * @param distanceY 方向距离
     * @param direction 移动方向
     */
    public void doFlingEnd(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY, Direction direction) {
        // Only a fling the cell accepted is ended. If onFlingEnd reports false, the fling is
        // finished as a move end with the last argument true, and both flags are cleared either
        // way.
        if (bFlingBegin && bFlingDealFlag) {
            DHPlayerLog.debug("Window onFlingEnd " + direction);
            boolean bFlag = mCellWindow.onFlingEnd(direction);
            if (!bFlag) {
                mCellWindow.onCellMoveEnd(e1, e2, distanceX, distanceY, direction, true);
            }

            bFlingBegin = false;
            bFlingDealFlag = false;
        }
    }

    /**
     * 开始缩放平移
     * @param direction
     * @param e1
     * @param e2
     * @param velocityX
     * @param velocityY
     */

    public boolean doTranslating(Direction direction, final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Translating does not need a direction, so even a short drag can start one. As with
        // flings, onTranslateBegin is asked again on each call until it accepts.
        if (!bTranslateBegin) {
            bTranslateDealFlag = mCellWindow.onTranslateBegin();
            if (bTranslateDealFlag) {
                DHPlayerLog.debug("Window onTranslateBegin");
                bTranslateBegin = true;
            } else {
                mCellWindow.onCellMoving(e1, e2, velocityX, velocityY, mDirection);
            }
        } else {
            if (bTranslateBegin && bTranslateDealFlag) {
                // Passes the raw screen coordinates of the current event, not scroll deltas.
                mCellWindow.onTranslate(e2.getRawX(), e2.getRawY());
            }
        }
        return bTranslateDealFlag;
    }

    /**
     * 结束缩放平移
     * @param e1
     * @param e2
     * @param velocityX
     * @param velocityY
     * @param direction
     */

    public void doTranslateEnd(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY, Direction direction) {
        // Mirrors doFlingEnd; the fallback move end uses the field mDirection rather than the
        // direction parameter.
        if (bTranslateBegin && bTranslateDealFlag) {
            DHPlayerLog.debug("Window onTranslateEnd");
            boolean bFlag = mCellWindow.onTranslateEnd(direction);
            if (!bFlag) {
                mCellWindow.onCellMoveEnd(e1, e2, velocityX, velocityY, mDirection, true);
            }

            bTranslateDealFlag = false;
            bTranslateBegin = false;
        }
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Multi-finger scrolls are ignored entirely: no direction, no callbacks, and mLastTime is
        // left untouched.
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        // Any single-finger drag cancels pending double-click timing.
        mLastTime = 0;
        // The direction is recomputed on each event from the gesture start to the current point;
        // only the first non-null result is latched.
        Direction direction = getDirectionNew(e1, e2);
        if (mDirection == null && direction != null) {
            mDirection = direction;
        }

        // Sit position suppresses both PTZ and EPTZ handling, and PTZ wins when both are enabled.
        // Fisheye with neither PTZ nor EPTZ reaches neither call nor the plain move below. The
        // scroll distances are passed in as the velocity arguments.
        if (mCellWindow.isEnableSitPosition() || mCellWindow.isEnableEPTZ() || mCellWindow.isEnablePTZ() || mCellWindow.isEnableFishEye()) {

            if (!mCellWindow.isEnableSitPosition()) {
                if (mCellWindow.isEnablePTZ())
                    doFlinging(mDirection, e1, e2, distanceX, distanceY);
                else if (mCellWindow.isEnableEPTZ())
                    doTranslating(mDirection, e1, e2, distanceX, distanceY);
            }
        } else { //兼容
            // When none of the four modes is enabled, each event is forwarded as a plain cell
            // move.
            mCellWindow.onCellMoving(e1, e2, distanceX, distanceY, mDirection);
        }

        // Runs on every single-finger scroll with this event's own direction, which may be null or
        // differ from the latched one.
        mCellWindow.onScrollMoveing(e1, e2, distanceX, distanceY, direction);

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * 获取方向
     * @param e1
     * @param e2
     * @return
     */
    @Deprecated
    protected Direction getDirection(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Tests the four diagonals first, then the straight directions, which also need speed
        // above FLING_MIN_VELOCITY and less than 20 px drift off the axis. Example: from (100,100)
        // to (40,50), dx = 60 left and dy = 50 up, slope 50/60 = 0.83 lies within 0.2..5.6, giving
        // Left_up. The result is null if nothing matches.
        Direction direction = null;

        /* Left_up */
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && e1.getY() - e2.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > MIN_TAN && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < MAX_TAN) {
            direction = Direction.Left_up;
            return direction;
        }

        /* Right_up */
        if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && e1.getY() - e2.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > -MAX_TAN && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < -MIN_TAN) {
            direction = Direction.Right_up;
            return direction;
        }

        /* Left_down */
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && e2.getY() - e1.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > -MAX_TAN && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < -MIN_TAN) {
            direction = Direction.Left_down;
            return direction;
        }

        /* Right_down  */
        if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && e2.getY() - e1.getY() > FLING_MIN_DISTANCE
                && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) > MIN_TAN && (e1.getY() - e2.getY()) / (e1.getX() - e2.getX()) < MAX_TAN) {
            direction = Direction.Right_down;
            return direction;
        }

        /* Left */
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY && Math.abs(e1.getY() - e2.getY()) < 20) { // 向左移动
            direction = Direction.Left;
            return direction;
        }

        /* Right */
        if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY && Math.abs(e1.getY() - e2.getY()) < 20) { // 向右移动
            direction = Direction.Right;
            return direction;
        }

        /* Up */
        if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY && Math.abs(e1.getX() - e2.getX()) < 20) { // 向上移动
            direction = Direction.Up;
            return direction;
        }

        /* Down */
        if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY && Math.abs(e1.getX() - e2.getX()) < 20) { // 向下移动
            direction = Direction.Down;
        }

        return direction;
    }


    /**
     * Splits the plane into eight 45° sectors centred on the axes and diagonals, with boundaries
     * at 22.5° and 67.5°. Screen y grows downward, so positive diffY is down. Example: (0,0) to
     * (50,30) has length 58.3, k1 = 20.7 and k2 = 120.7; 30 lies between them and is positive,
     * giving Right_down.
     */
    protected Direction getDirectionNew(MotionEvent e1, MotionEvent e2) {
        float distanceX = e1.getX();
        float distanceY = e1.getY();
        float distanceX1 = e2.getX();
        float distanceY1 = e2.getY();

        float diffX = distanceX1 - distanceX;
        float diffY = distanceY1 - distanceY;
        // The length is truncated before comparing, so 39.9 becomes 39 and yields null.
        if ((int) Math.sqrt(Math.pow(diffY, 2) + Math.pow(diffX, 2)) < FLING_MIN_DISTANCE)
            return null;

        // k1 and k2 are the |diffY| values on the 22.5° and 67.5° lines for this diffX.
        double k1 = Math.abs(diffX * Math.tan(Math.PI / 8));  //22.5度角的斜率
        double k2 = Math.abs(diffX * Math.tan(Math.PI * 3 / 8));  //67.5度角的斜率

        double absY = Math.abs(diffY);
        Direction direction = null;
        if (diffX > 0) {   //右
            if (absY < k1) {   //右
                direction = Direction.Right;
            } else if (absY < k2) {   //右上或右下
                direction = diffY > 0 ? Direction.Right_down : Direction.Right_up;
            } else {   //上或下
                if (diffY > 0)
                    direction = Direction.Down;
                else
                    direction = Direction.Up;
            }
        } else {   //左
            // diffX == 0 lands in this branch with k1 = k2 = 0, so any vertical drag gives Up or
            // Down.
            if (absY < k1) {  //左
                direction = Direction.Left;
            } else if (absY < k2) {  //左上或左下
                direction = diffY > 0 ? Direction.Left_down : Direction.Left_up;
            } else {  //上或下
                if (diffY > 0)
                    direction = Direction.Down;
                else
                    direction = Direction.Up;
            }

        }
        return direction;
    }

}
