/*
 * Eases a WheelView toward a target offset. Each run moves the wheel a tenth of the remaining
 * distance, at least 1 px, and sends 1000 to redraw. It finishes with cancelFuture and message
 * 3000 when 1 px or less remains, or when a non-looping wheel would reach an end bound.
 */
package app.wheelscroll;

import com.galtedex.core.ui.wheelview.view.WheelView;

import java.util.TimerTask;

public final class SnapTask extends TimerTask
{
    private final WheelView wheelView;
    private int distance;
    // Integer.MAX_VALUE means the remaining distance has not been taken from distance yet
    private int remainingDistance;
    private int step;

    public SnapTask(final WheelView wheelView, final int distance) {
        this.wheelView = wheelView;
        this.distance = distance;
        this.remainingDistance = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remainingDistance == Integer.MAX_VALUE) {
            // Only the first run takes the remaining distance from the distance passed in.
            this.remainingDistance = this.distance;
        }
        int step;
        // Truncation toward zero gives these step sizes: 57 moves by 5, 5, 4, 4, 3 and so on, then
        // by 1 each run once under 10; -57 moves by -5 first.
        this.step = (int)(this.remainingDistance * 0.1f);
        if (this.step == 0) {
            if (this.remainingDistance < 0) {
                step = -1;
            }
            else {
                step = 1;
            }
            this.step = step;
        }
        // A remaining distance of 1 px or less is not applied; the task ends and the item is
        // selected.
        if (Math.abs(this.remainingDistance) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        }
        else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                final float itemHeight = this.wheelView.getItemHeight();
                final float topBound = (-this.wheelView.getInitPosition()) * itemHeight;
                final float bottomBound = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // Reaching either end undoes this step and ends the task at once, so the wheel
                // keeps the offset it had before the step.
                if (this.wheelView.getTotalScrollY() <= topBound || this.wheelView.getTotalScrollY() >= bottomBound) {
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheelView.getHandler().sendEmptyMessage(1000);
            // The remaining distance shrinks only after a step has been kept.
            this.remainingDistance -= this.step;
        }
    }
}
