package com.zalletia;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

// Maps D-pad/OK remote keys onto a pixel cursor so the whole app can be
// driven with a remote even though it is a touch UI.
//   - OK/ENTER/NUMPAD_ENTER/BUTTON_A -> short tap on-screen at the cursor.
//   - D-pad -> move the cursor by a step; the step grows on key-repeat so holding an arrow
//     crosses the screen quickly while a single press is a fine nudge.
//   - Page Up/Down -> vertical swipe across the window.
// The cursor is a small visible dot so it is never lost.
public final class TvRemoteController {

    /**
     * Shared across activities: the dot stays tied to one content root until ensureCursor sees a
     * different root.
     */
    private static ViewGroup root;
    private static View cursor;
    private static float cursorX;
    private static float cursorY;

    /** Returns true if the activity consumed the key. */
    public static boolean dispatch(Activity activity, KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final int action = event.getAction();

        // Relies on DPAD_UP..DPAD_RIGHT being consecutive key codes in KeyEvent.
        if (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (action == KeyEvent.ACTION_DOWN) {
                return moveCursor(activity, keyCode, event.getRepeatCount());
            }
            // Key-up is consumed as well, so the default focus navigation never sees the release
            // of an arrow.
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A) {
            // Fires on every ACTION_DOWN, so holding OK sends repeated taps as auto-repeat
            // arrives.
            if (action == KeyEvent.ACTION_DOWN) {
                tapCursor(activity);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
            if (action == KeyEvent.ACTION_DOWN) {
                verticalSwipe(activity, /*fromBottomToTop*/ true);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            if (action == KeyEvent.ACTION_DOWN) {
                verticalSwipe(activity, /*fromBottomToTop*/ false);
            }
            return true;
        }

        // Any other key is left to the activity's normal handling.
        return false;
    }

    private static void ensureCursor(Activity activity) {
        final View decor = activity.findViewById(android.R.id.content);
        if (!(decor instanceof ViewGroup)) {
            return;
        }
        final ViewGroup vg = (ViewGroup) decor;
        // Same root with an existing dot: reuse it. A different root gets a new dot.
        if (vg == root && cursor != null) {
            return;
        }
        root = vg;

        final View dot = new View(activity);
        final GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFFFFC107);
        bg.setStroke(3, 0xFFFFFFFF);
        dot.setBackground(bg);
        dot.setFocusable(false);
        dot.setClickable(false);
        dot.setElevation(50f);
        // 32x32 px dot; updateCursor offsets by 16 so cursorX/cursorY is its centre.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(32, 32);
        lp.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        vg.addView(dot, lp);
        cursor = dot;

        // Start near the centre of the content area.
        cursorX = vg.getWidth() / 2;
        cursorY = vg.getHeight() / 2;
        updateCursor();
    }

    private static boolean moveCursor(Activity activity, int keyCode, int repeat) {
        ensureCursor(activity);
        if (cursor == null) {
            return false;
        }
        float x = cursorX;
        float y = cursorY;
        // Step grows with key-repeat: 24 px on a tap, 40 px after 8 repeats, 56 px after 24.
        float step = 24f;
        if (repeat >= 8) {
            step = 40f;
            if (repeat >= 24) {
                step = 56f;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            y -= step;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            y += step;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            x -= step;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            x += step;
        } else {
            return false;
        }
        final float w = root.getWidth();
        final float h = root.getHeight();
        // Keeps the centre 20 px inside the root, e.g. width 1920 gives x in [20, 1900].
        cursorX = Math.min(Math.max(x, 20f), w - 20f);
        cursorY = Math.min(Math.max(y, 20f), h - 20f);
        updateCursor();
        return true;
    }

    private static void tapCursor(Activity activity) {
        ensureCursor(activity);
        if (cursor == null) {
            return;
        }
        // cursorX/cursorY are relative to the content root; touch events use window coordinates.
        final int[] loc = new int[2];
        root.getLocationInWindow(loc);
        final float x = cursorX + loc[0];
        final float y = cursorY + loc[1];
        final long t = SystemClock.uptimeMillis();
        // Down and up share downTime t, and up is 64 ms later, so the pair reads as a short tap
        // rather than a long press.
        final MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.dispatchTouchEvent(down);
        // Recycled right after dispatch; the event must not be touched again.
        down.recycle();
        final MotionEvent up = MotionEvent.obtain(t, t + 64, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(up);
        up.recycle();
        updateCursor();
    }

    private static void updateCursor() {
        if (cursor == null) {
            return;
        }
        // Short 50 ms animation so the dot keeps up with key auto-repeat.
        cursor.animate().x(cursorX - 16f).y(cursorY - 16f).setDuration(50).start();
        // Keeps the dot above views added to the root after it.
        cursor.bringToFront();
    }

    private static void verticalSwipe(Activity activity, boolean fromBottomToTop) {
        final Window window = activity.getWindow();
        final View decor = window.getDecorView();
        final float height = decor.getHeight();

        final float startY;
        final float endY;
        if (fromBottomToTop) {
            // Spans 80% to 20% of the decor height, e.g. 1080 px gives 864 to 216, with the move
            // at 540.
            startY = height * 0.8f;
            endY = height * 0.2f;
        } else {
            startY = height * 0.2f;
            endY = height * 0.8f;
        }
        final float startX = decor.getWidth() / 2;
        final long t = SystemClock.uptimeMillis();

        final MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, startX, startY, 0);
        activity.dispatchTouchEvent(down);
        down.recycle();

        // One midpoint move at 120 ms and the up at 240 ms, all with the same downTime, form a
        // single swipe gesture.
        final MotionEvent move = MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_MOVE, startX, (startY + endY) / 2f, 0);
        activity.dispatchTouchEvent(move);
        move.recycle();

        final MotionEvent up = MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, startX, endY, 0);
        activity.dispatchTouchEvent(up);
        up.recycle();
    }
}
