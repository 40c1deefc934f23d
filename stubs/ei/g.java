/*
 * Stand-in for XPopup's popup size helper (XPopup is served by no registry; ei is the library's
 * package of its helpers).
 */
package ei;

import android.view.ViewGroup;

public final class g {

    /**
     * Gives the popup's content its width and height where they are set (above 0), each kept
     * within its maximum where that is set (above 0), then runs after (may be null).
     */
    public static void g(ViewGroup content, int maxWidth, int maxHeight, int popupWidth, int popupHeight, Runnable after) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params != null) {
            if (popupWidth > 0) params.width = maxWidth > 0 ? Math.min(popupWidth, maxWidth) : popupWidth;
            if (popupHeight > 0) params.height = maxHeight > 0 ? Math.min(popupHeight, maxHeight) : popupHeight;
            content.setLayoutParams(params);
        }
        if (after != null) after.run();
    }
}
