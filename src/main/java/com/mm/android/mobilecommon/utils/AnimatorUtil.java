/*
 * Plays a shrink-to-thumbnail animation on a CornerRectImageView. A saved image is loaded from a
 * file path and placed at a start position and size. The view is then scaled and moved into a
 * 114×66 dp box, held there for STAY_DURATION, then slid off to the left and set GONE. All state
 * is static and shared across calls: one AnimatorSet for the shrink phase, one ObjectAnimator for
 * the slide-out, the pending delayed Runnable, and the thumbnail size. Each method cancels the
 * animator held in a slot before replacing it. The saveFileAnimatorImmediately variants skip the
 * hold and post the slide-out at once.
 */
package com.mm.android.mobilecommon.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.mm.android.care.common.widget.CornerRectImageView;

public class AnimatorUtil {
    /**
     * One shared decelerating curve, applied to every shrink-and-move set so the thumbnail slows
     * as it lands.
     */
    private static final Interpolator sInterpolator = new DecelerateInterpolator();
    /**
     * Shrink-and-move phase. It is replaced on each saveFileAnimator call and set to null only by
     * stopSaveFileAnimator.
     */
    private static AnimatorSet animatorSet;
    /**
     * Slide-out phase. Both hide methods cancel the previous instance before assigning a new one.
     */
    private static ObjectAnimator objectAnimator;
    /**
     * Thumbnail size in pixels. The 400 defaults hold only until an entry point recomputes them
     * from 114×66 dp; hideAnimationForSmallWindow reads targetWidth to choose its end point.
     */
    private static int targetWidth = 400;
    private static int targetHeight = 400;
    /**
     * Milliseconds the thumbnail rests in its box before the slide-out runs.
     */
    private static final int STAY_DURATION = 3000;
    private static final int ANIMATION_DURATION = 300;
    /**
     * Slide-out Runnable currently posted on the view. It is kept so a new snapshot or a cancel
     * can pass the same instance to removeCallbacks before it fires.
     */
    private static Runnable action;

    /**
     * The anonymous listeners use these accessors, so they read whatever the static slots hold
     * when the callback runs, not what they held when the listener was built.
     */
    static Runnable getAction() {
        return action;
    }

    static AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    static ObjectAnimator getObjectAnimator() {
        return objectAnimator;
    }

    static void setAction(Runnable action) {
        AnimatorUtil.action = action;
    }

    /**
     * Delayed action scheduled by the first saveFileAnimator overload.
     */
    static void hideSnapAnimation(CornerRectImageView view, int targetX, int duration) {
        hideAnimation(view, targetX, duration);
    }

    /**
     * 图片从右到左的移动动画
     */
    public static TranslateAnimation getR2LAnim(long duration) {// 向左
        // Starts one full view width to the right (1.0 relative to self) and ends at the view's
        // own position, with no vertical movement. It is only built here; the caller starts it.
        TranslateAnimation tranAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                1.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        tranAnim.setDuration(duration);
        return tranAnim;
    }

    /**
     * Delayed action scheduled by the window-size saveFileAnimator overload.
     */
    static void hideSmallWindowSnapAnimation(CornerRectImageView view, int targetX, int duration) {
        hideAnimationForSmallWindow(view, targetX, duration);
    }

    private static void hideAnimation(final CornerRectImageView mSnapPicture, int targetX, int duration) {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Slides translationX from targetX to -2·|targetX|. For example, -100 runs to -200 and 50
        // runs to -100; a targetX of 0 does not move before the view is hidden.
        objectAnimator = ObjectAnimator.ofFloat(mSnapPicture, "translationX", targetX, -Math.abs(targetX) * 2);
        objectAnimator.setDuration(duration);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtil.d("V1.99.700", "objectAnimator onAnimationEnd " + AnimatorUtil.getObjectAnimator().hashCode());
                // Visibility changes only on a normal end; onAnimationCancel is empty, so a
                // cancelled slide-out leaves the view where it stopped.
                mSnapPicture.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        LogUtil.d("V1.99.700", "objectAnimator.start()");
        objectAnimator.start();
    }

    private static void hideAnimationForSmallWindow(final CornerRectImageView mSnapPicture, final int targetX, int duration) {
        if (objectAnimator != null) {
            LogUtil.d("V1.99.700", "objectAnimator.isRunning() = " + objectAnimator.isRunning());
            objectAnimator.cancel();
        }
        // The end point ignores targetX and is three thumbnail widths left of zero translation. If
        // 114 dp converts to 342 px, it ends at -1026.
        objectAnimator = ObjectAnimator.ofFloat(mSnapPicture, "translationX", targetX, -targetWidth * 3);
        objectAnimator.setDuration(duration);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtil.d("V1.99.700", "objectAnimator onAnimationEnd " + AnimatorUtil.getObjectAnimator().hashCode());
                // As in hideAnimation, only a completed run hides the view.
                mSnapPicture.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                LogUtil.d("V1.99.700", "objectAnimator onAnimationCancel" + AnimatorUtil.getObjectAnimator().hashCode());
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    public static void saveFileAnimator(final Activity activity, final String fileUrl, final CornerRectImageView mSnapPicture, float xFrom, float yFrom, int width, int height) {
        if (activity == null) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Drops a slide-out still pending from an earlier snapshot, so it cannot fire partway
        // through this one.
        mSnapPicture.removeCallbacks(getAction());
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // The thumbnail box size is recomputed from the application context on every call and
        // passed, together with the path, to BitmapHelper.getImage.
        targetWidth = UIUtils.dp2px(activity.getApplicationContext(), 114);
        targetHeight = UIUtils.dp2px(activity.getApplicationContext(), 66);
        mSnapPicture.setImageBitmap(BitmapHelper.getImage(fileUrl, targetWidth, targetHeight));
        // FIT_XY stretches the bitmap to the view bounds, so the image follows the layout size set
        // below.
        mSnapPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        mSnapPicture.setVisibility(View.VISIBLE);
        // A cancelled earlier run can leave the view scaled, moved or faded, so scale, position
        // and alpha are reset before starting.
        mSnapPicture.setScaleX(1.0f);
        mSnapPicture.setScaleY(1.0f);
        mSnapPicture.setX(xFrom);
        mSnapPicture.setY(yFrom);

        // The view is laid out at the full start size, and the shrink is done with scale rather
        // than layout. That is why the scale factors are thumbnail size divided by start size.
        ViewGroup.LayoutParams layoutParams = mSnapPicture.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mSnapPicture.setLayoutParams(layoutParams);

        // Example: width 1080 with targetWidth 342 gives scaleX ≈ 0.317. A width or height of 0
        // yields an infinite float here rather than an exception.
        float scaleX = (targetWidth * 1.0f) / width;
        float scaleY = (targetHeight * 1.0f) / height;

        mSnapPicture.setAlpha(1.0f);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // Despite the name, this flag is true exactly when the configuration orientation is
        // portrait.
        boolean fullScreen = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int height1 = 0;
        int xTo = 0;
        int yTo = 0;
        if (fullScreen) {
            display.getHeight();
            // With the default centre pivot, a view scaled from w to targetWidth keeps its centre,
            // so its visible left edge is x + (w − targetWidth)/2. Example: w 1080, tw 342, 14 dp
            // = 42 px gives -(738)/2 + 42 = -327, which puts the visible left edge 14 dp in. The
            // integer division truncates toward zero.
            xTo = (-(width - targetWidth) / 2) + UIUtils.dp2px(activity, 14);
            // In portrait, the target is measured from the view's own height, not from the
            // display.
            yTo = (height - targetHeight) - UIUtils.dp2px(activity, 44) - UIUtils.dp2px(activity, 14);
        } else {
            display.getWidth();
            height1 = display.getHeight();
            xTo = (-(width - targetWidth) / 2) + UIUtils.dp2px(activity, 14);
            // With a centre pivot, the visible bottom lands at display height − h + (h − th)/2 +
            // (h − th)/2 + th − 64 dp. That simplifies to display height minus 64 dp (the 50 dp
            // and 14 dp margins). The (int) cast truncates the half-shrink term.
            yTo = height1 - height + (int) (height - height * scaleY) / 2 - UIUtils.dp2px(activity, 50) - UIUtils.dp2px(activity, 14);
        }


        animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mSnapPicture, "x", xFrom, xTo);
        animator1.setDuration(ANIMATION_DURATION);

        ObjectAnimator animator2;
        if (fullScreen) {
            // In portrait, y starts from a fixed 44 dp instead of yFrom, so the view jumps there
            // when the set starts.
            animator2 = ObjectAnimator.ofFloat(mSnapPicture, "y", UIUtils.dp2px(activity, 44), yTo);
        } else {
            animator2 = ObjectAnimator.ofFloat(mSnapPicture, "y", yFrom, yTo);

        }
        animator2.setDuration(ANIMATION_DURATION);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mSnapPicture, "scaleX", 1.0f, scaleX);
        animator3.setDuration(ANIMATION_DURATION);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mSnapPicture, "scaleY", 1.0f, scaleY);
        animator4.setDuration(ANIMATION_DURATION);
        // Setting the duration on the set applies the same 300 ms to every child, and the set's
        // interpolator applies to every child too.
        animatorSet.playTogether(animator3, animator4, animator1, animator2);
        animatorSet.setDuration(ANIMATION_DURATION);

        animatorSet.setInterpolator(sInterpolator);
        // Copied into a final local so the delayed lambda can capture it.
        final int finalXTo = xTo;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Each set gets its own listener, so this flag covers only that run. Android calls
            // onAnimationEnd after onAnimationCancel, and the flag stops a cancelled run from
            // scheduling a slide-out.
            private boolean canceled;

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtil.d("V1.99.700", "animatorSet onAnimationEnd " + AnimatorUtil.getAnimatorSet().hashCode());
                if (canceled) {
                    return;
                }
                // The Runnable is stored in the shared slot before posting, so removeCallbacks
                // elsewhere removes this exact instance.
                setAction(() -> hideSnapAnimation(mSnapPicture, finalXTo, ANIMATION_DURATION));
                mSnapPicture.postDelayed(getAction(), STAY_DURATION);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                LogUtil.d("V1.99.700", "animatorSet onAnimationCancel " + AnimatorUtil.getAnimatorSet().hashCode());
                // A cancel hides the thumbnail and removes any pending slide-out, so nothing runs
                // later on this view.
                canceled = true;
                mSnapPicture.setVisibility(View.GONE);
                mSnapPicture.removeCallbacks(AnimatorUtil.getAction());
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        LogUtil.d("V1.99.700", "animatorSet.start()");
        animatorSet.start();
    }

    public static void saveFileAnimatorImmediately(final Activity activity, final CornerRectImageView mSnapPicture, float xFrom, float yFrom, int width, int height) {
        if (activity == null) {
            return;
        }
        targetWidth = UIUtils.dp2px(activity.getApplicationContext(), 114);
        targetHeight = UIUtils.dp2px(activity.getApplicationContext(), 66);
        // Cancelling the set runs its cancel listener, which sets the view GONE. The visibility is
        // saved and restored so the slide-out that follows is still visible.
        if (animatorSet != null) {
            int visibility = mSnapPicture.getVisibility();
            animatorSet.cancel();
            mSnapPicture.setVisibility(visibility);
        }
        // Same x formula as the first saveFileAnimator overload, so the slide-out starts where
        // that thumbnail landed.
        int xTo = (-(width - targetWidth) / 2) + UIUtils.dp2px(activity, 14);
        // Posted to the view's queue so it runs on the UI thread after the current work. It uses
        // 700 ms, slower than the normal 300 ms.
        mSnapPicture.post(() -> hideAnimation(mSnapPicture, xTo, 700));
    }

    public static void saveFileAnimatorImmediatelyForSmallWindow(final Activity activity, final CornerRectImageView mSnapPicture, int width) {
        if (activity == null) {
            return;
        }
        targetWidth = UIUtils.dp2px(activity.getApplicationContext(), 114);
        targetHeight = UIUtils.dp2px(activity.getApplicationContext(), 66);
        // Works out as 10 dp + (targetWidth − width)/2. Example: width 1080, tw 342, 10 dp = 30 px
        // gives 30 − 369 = -339. The float result is truncated by the cast. This path leaves
        // animatorSet and the pending Runnable untouched.
        int xTo = (int) (UIUtils.dp2px(activity, 10) + (width * (targetWidth * 1.0f / width - 1)) / 2);
        mSnapPicture.post(() -> hideAnimationForSmallWindow(mSnapPicture, xTo, 700));
    }

    /**
     * Cancelling the set triggers its listener, which hides the view and removes the pending
     * Runnable. Nulling both slots means the next call has nothing to cancel.
     */
    public static void stopSaveFileAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }

    public static void saveFileAnimator(final Activity activity, final String fileUrl, final CornerRectImageView mSnapPicture, float xFrom, float yFrom, int windowWidth, int windowHeight, int width, int height) {
        if (activity == null) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        mSnapPicture.removeCallbacks(getAction());
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        targetWidth = UIUtils.dp2px(activity.getApplicationContext(), 114);
        targetHeight = UIUtils.dp2px(activity.getApplicationContext(), 66);
        mSnapPicture.setImageBitmap(BitmapHelper.getImage(fileUrl, targetWidth, targetHeight));
        mSnapPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        mSnapPicture.setVisibility(View.VISIBLE);
        mSnapPicture.setScaleX(1.0f);
        mSnapPicture.setScaleY(1.0f);
        mSnapPicture.setX(xFrom);
        mSnapPicture.setY(yFrom);
        // Also moves the view's layout edges to the start point; in this overload, horizontal
        // motion animates translationX, which is added to left.
        mSnapPicture.setLeft((int) xFrom);
        mSnapPicture.setTop((int) yFrom);

        ViewGroup.LayoutParams layoutParams = mSnapPicture.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mSnapPicture.setLayoutParams(layoutParams);

        float scaleX = (targetWidth * 1.0f) / width;
        float scaleY = (targetHeight * 1.0f) / height;

        mSnapPicture.setAlpha(1.0f);

        Display display = activity.getWindowManager().getDefaultDisplay();
        boolean fullScreen = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int xTo = 0;
        int yTo = 0;
        if (fullScreen) {
            // xTo = 10 dp − width·(1 − scaleX)/2, so with a centre pivot the visible left edge
            // sits 10 dp in from the layout left.
            xTo = (int) ((UIUtils.dp2px(activity, 10) + ((width * (scaleX - 1)) / 2)));
            // With a centre pivot, the visible bottom comes to windowHeight + 44 dp − 14 dp. In
            // landscape, below, it comes to windowHeight − 64 dp.
            yTo = (int) (((windowHeight - targetHeight + UIUtils.dp2px(activity, 44) - UIUtils.dp2px(activity, 14)) + ((height * (scaleY - 1)) / 2)));
        } else {
            display.getHeight();
            xTo = (int) (UIUtils.dp2px(activity, 10) + ((width * (scaleX - 1)) / 2));
            yTo = (int) (((windowHeight - targetHeight - UIUtils.dp2px(activity, 14)) - UIUtils.dp2px(activity, 50) + ((height * (scaleY - 1)) / 2)));
        }

        animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mSnapPicture, "translationX", xFrom, xTo);
        animator1.setDuration(ANIMATION_DURATION);

        ObjectAnimator animator2;
        if (fullScreen) {
            // In portrait, y starts 44 dp below yFrom.
            animator2 = ObjectAnimator.ofFloat(mSnapPicture, "y", yFrom + UIUtils.dp2px(activity, 44), yTo);
        } else {
            animator2 = ObjectAnimator.ofFloat(mSnapPicture, "y", yFrom, yTo);
        }
        animator2.setDuration(ANIMATION_DURATION);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mSnapPicture, "scaleX", 1.0f, scaleX);
        animator3.setDuration(ANIMATION_DURATION);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mSnapPicture, "scaleY", 1.0f, scaleY);
        animator4.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(animator3, animator4, animator1, animator2);
        animatorSet.setDuration(ANIMATION_DURATION);

        animatorSet.setInterpolator(sInterpolator);
        final int finalXTo = xTo;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            private boolean canceled;

            @Override
            public void onAnimationEnd(Animator animator) {
                LogUtil.d("V1.99.700", "animatorSet onAnimationEnd" + AnimatorUtil.getAnimatorSet().hashCode());
                if (canceled) {
                    return;
                }
                // Unlike the first overload, the delayed slide-out uses the small-window variant,
                // whose end point depends only on targetWidth.
                setAction(() -> hideSmallWindowSnapAnimation(mSnapPicture, finalXTo, ANIMATION_DURATION));
                mSnapPicture.postDelayed(getAction(), STAY_DURATION);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                LogUtil.d("V1.99.700", "animatorSet onAnimationCancel" + AnimatorUtil.getAnimatorSet().hashCode());
                canceled = true;
                mSnapPicture.setVisibility(View.GONE);
                mSnapPicture.removeCallbacks(AnimatorUtil.getAction());
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }
}
