package popup;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down menu under an anchor view (the solar detail screen's period menu): focusable, so a
 * back press closes it. A window of MATCH_PARENT height would cover the anchor too; shown as a
 * drop-down it takes the space from the anchor's bottom to the bottom of the visible frame, so the
 * menu and its mask sit below the anchor.
 */
public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow(int width, int height) {
        super(width, height);
        setFocusable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);
            int below = anchor.getRootView().getHeight() - frame.bottom;
            if (below > 0) {
                setHeight(below);
            }
        }
        super.showAsDropDown(anchor);
    }
}
