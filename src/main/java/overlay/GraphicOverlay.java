package overlay;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The detection state of a camera scanner: the code boxes of the last frame, whether boxes and
 * texts are to be drawn, and the scan mode. close() drops everything for good.
 */
public class GraphicOverlay {
    private final Context context;
    private final List<RectF> rects = new ArrayList<>();
    private boolean drawRects;
    private boolean drawText;
    private boolean continuousScan;
    private boolean autoFocus;
    private boolean closed;
    private boolean scanned;

    public GraphicOverlay(Context context) {
        this.context = context;
    }

    public void setDrawRects(boolean drawRects) {
        this.drawRects = drawRects;
    }

    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
    }

    public void setContinuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /** A scan found codes. */
    public void notifyScanned() {
        scanned = true;
    }

    public synchronized void clear() {
        rects.clear();
    }

    public synchronized void close() {
        closed = true;
        rects.clear();
    }
}
