/*
 * Animates a fling on a WheelView, one step per run of this TimerTask. The first run clamps the
 * start velocity to ±2000. Each run then moves the wheel's scroll offset by velocity/100, lowers
 * the velocity's magnitude by 20 and sends message 1000 to redraw. Once the magnitude is 20 or
 * less, it cancels the view's scheduled future and sends 2000 so a smooth scroll follows. On a
 * non-looping wheel, crossing an end bound snaps the offset back and reverses the velocity.
 */
package app.wheelscroll;

import com.galtedex.core.ui.wheelview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask
{
    private final WheelView wheelView;

    private final float initialVelocity;

    // Integer.MAX_VALUE means the velocity has not been taken from initialVelocity yet
    private float currentVelocity;

    public FlingTask(final WheelView wheelView, final float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // Only the first run sets the velocity: -3500 becomes -2000, while 1500 stays 1500.
        if (this.currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                if (this.initialVelocity > 0.0f) {
                    this.currentVelocity = 2000.0f;
                } else {
                    this.currentVelocity = -2000.0f;
                }
            } else {
                this.currentVelocity = this.initialVelocity;
            }
        }
        if (Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The step is velocity/100, truncated, so 2000 moves 20 px and 150 moves 1. A positive
        // velocity lowers totalScrollY.
        final int scrollStep = (int)(this.currentVelocity / 100.0f);
        final WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - (float)scrollStep);
        if (!this.wheelView.isLoop()) {
            final float itemHeight = this.wheelView.getItemHeight();
            // These are the offsets at which the first and last item sit at the initial position.
            // For example, initPosition 3, itemHeight 50 and 10 items give -150 and 300.
            float topBound = (-this.wheelView.getInitPosition()) * itemHeight;
            float bottomBound = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
            // allow overscrolling by a quarter item before bouncing back
            if (this.wheelView.getTotalScrollY() - itemHeight * 0.25 < topBound) {
                // Near an end, that bound becomes the offset from before this step, so the check
                // below puts the wheel back where it was.
                topBound = this.wheelView.getTotalScrollY() + (float)scrollStep;
            } else if (this.wheelView.getTotalScrollY() + itemHeight * 0.25 > bottomBound) {
                bottomBound = this.wheelView.getTotalScrollY() + (float)scrollStep;
            }
            // After the snap, the velocity is ±40. The decrement below makes it ±20, so the next
            // run stops the fling and hands over to the smooth scroll.
            if (this.wheelView.getTotalScrollY() <= topBound) {
                this.currentVelocity = 40.0f;
                this.wheelView.setTotalScrollY((int)topBound);
            } else if (this.wheelView.getTotalScrollY() >= bottomBound) {
                this.wheelView.setTotalScrollY((int)bottomBound);
                this.currentVelocity = -40.0f;
            }
        }
        // The velocity decays toward zero by 20 per run, so a clamped 2000 takes 99 runs to reach
        // 20.
        if (this.currentVelocity < 0.0f) {
            this.currentVelocity += 20.0f;
        } else {
            this.currentVelocity -= 20.0f;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
