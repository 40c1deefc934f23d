/*
 * Builds popups for an activity, shows them and ties the activity's background dimming to how long
 * they stay open. createPopWindow dims the activity window for every kind except LOADING, passes
 * option kinds to createOptionPop, and registers a dismiss listener that restores full opacity.
 * createOptionPop inflates the options layout, sets the menu kind, shows the popup at the bottom
 * of the screen and then fills it. LOADING gets no window here, so createPopWindow returns null
 * for it.
 */
package com.mm.android.care.common.widget.popwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.CommonTitle;

public class PopWindowFactory {

    public enum PopWindowType{
        LOADING,
        OPTION1,
        OPTION2,
        OPTION3,
        OPTION4,
        OPTION5,
        OPTION6,
        OPTION7,
        OPTION8,
        OPTION9,
        OPTION10,
        OPTION11
    }


    public BasePopWindow createPopWindow(Activity context, PopWindowType type){
        BasePopWindow window = null;
        // The dismiss listener captures this same attributes object and later uses it to undo the
        // change.
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Half alpha combined with FLAG_DIM_BEHIND shades the activity while the menu is open.
        if(type != PopWindowType.LOADING){
            lp.alpha = 0.5f;
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(lp);

        }

        switch (type){
            case LOADING:
                break;
            case OPTION1:
            case OPTION2:
            case OPTION3:
            case OPTION4 :
            case OPTION5 :
            case OPTION6 :
            case OPTION7 :
            case OPTION8 :
            case OPTION9 :
            case OPTION10 :
            case OPTION11 :
                window = createOptionPop(context, type);
                break;
        }

        // Skipped for LOADING, which returns null and was never dimmed.
        if(window != null){
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    context.getWindow().setAttributes(lp);
                }
            });
        }

        return window;
    }


    private BasePopWindow createOptionPop(Activity context, PopWindowType type){
        LayoutInflater inflater = LayoutInflater.from(context);
        View parent = inflater.inflate(R.layout.care_mobile_common_more_options_layout, null);
        final BasePopWindow popWindow = new MoreOptionsPopWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((MoreOptionsPopWindow)popWindow).setType(type);
        // Shown at the bottom edge of the decor view, full width and as tall as its content.
        popWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0,0);
        popWindow.drawContent(context);

        return popWindow;
    }

    private BasePopWindow createLoadingPop(Activity context, CommonTitle anchor){
        LayoutInflater inflater = LayoutInflater.from(context);
        View parent = inflater.inflate(R.layout.dmss_common_progressdialog_layout, null);
        final BasePopWindow popWindow = new LoadingPopWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Rect rect;
        rect = new Rect();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View content = context.getWindow().getDecorView();
        content.getWindowVisibleDisplayFrame(rect);
        int texth = anchor.getMeasuredHeight();
        // This is the space from the anchor's bottom to the bottom of the visible frame. With a
        // frame bottom of 1920, an anchor top of 200 and an anchor height of 150, the popup is
        // 1570 pixels tall and drops just below the anchor.
        int remainingHeight = rect.bottom - location[1] - texth;
        popWindow.setHeight(remainingHeight);
        popWindow.showAsDropDown(anchor);
        popWindow.drawContent(context);
        return popWindow;
    }
}
