/*
 * Dispatches scroll-task message codes to WheelView actions on the handler's looper thread.
 */
package app.wheelscroll;

import android.os.Handler;
import android.os.Message;

import com.galtedex.core.ui.wheelview.view.WheelView;

public final class ScrollHandler extends Handler
{
    private final WheelView wheelView;

    public ScrollHandler(final WheelView wheelView) {
        this.wheelView = wheelView;
    }

    // 1000: redraw, 2000: smooth scroll after a fling, 3000: scrolling finished
    @Override
    public final void handleMessage(final Message message) {
        // Any code other than the three listed is ignored.
        final int what = message.what;
        if (what != 1000) {
            if (what != 2000) {
                if (what == 3000) {
                    this.wheelView.onItemSelected();
                }
            } else {
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
            }
        } else {
            this.wheelView.invalidate();
        }
    }
}
