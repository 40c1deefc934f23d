/*
 * Base popup that takes focus, accepts touches outside itself, has a transparent background and
 * resizes for the soft keyboard.
 */
package widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public abstract class FocusablePopupWindow extends PopupWindow {

    protected FocusablePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.
        setSoftInputMode(16);
    }
}
