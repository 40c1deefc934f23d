/*
 * Builds and shows popup windows over an activity: either a full-screen loading panel placed under
 * a title bar, or a bottom sheet of options chosen by a PopWindowType. For every type except
 * LOADING, createPopWindow dims the activity window before building the popup. It then registers a
 * dismiss listener that undoes the dimming, and the same window attributes object is used by both
 * the show and dismiss steps.
 */
package com.mm.android.mobilecommon.widget.popwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.mobilecommon.ResourceIds;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class PopWindowFactory {

    /**
     * Every constant except LOADING goes to the options popup through setType, and OPTION5 is the
     * only one that gets the dismissable layout.
     */
    public enum PopWindowType {
        //progress dialog
        LOADING,
        //添加设备,3个选项
        OPTION1,
        OPTION2,
        OPTION3,
        OPTION4,
        //拍照 从相册选择
        OPTION5,
        OPTION6,
        OPTION7,
        //托管续费
        OPTION8,
        OPTION9,
        //分享组件
        OPTION10,
        //分享组件
        OPTION11
    }

    private BasePopWindow createLoadingPop(Activity parent, CommonTitle commonTitle) {

        View view = LayoutInflater.from(parent).inflate(ResourceIds.layout.common_progressdialog_layout, null);
        LoadingPopWindow popWindow = new LoadingPopWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        int title[] = new int [2];
        View rootview = parent.getWindow().getDecorView();
        Rect rect = new Rect();
        rootview.getWindowVisibleDisplayFrame(rect);
        // The visible frame's bottom edge is the usable screen height, such as 1920 px.
        int windowHeight = rect.bottom;
        commonTitle.getLocationOnScreen(title);
        int height = title[1];
        // The panel fills the space from the title's bottom edge down; with the title at y 75 and
        // 150 px tall, the height is 1920 - 75 - 150 = 1695.
        popWindow.setHeight(windowHeight - height-commonTitle.getMeasuredHeight());
        // Anchoring as a drop-down places the panel right under commonTitle, so the title bar
        // stays uncovered.
        popWindow.showAsDropDown(commonTitle);
        popWindow.drawContent(parent);
        return popWindow;
    }

    private BasePopWindow createOptionPop(Activity parent, PopWindowType option) {
        View view = LayoutInflater.from(parent).inflate(ResourceIds.layout.mobile_common_more_options_layout, null);
        MoreOptionsPopWindow pop = new MoreOptionsPopWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setType(option);
        // Gravity.BOTTOM with zero offsets pins the full-width sheet to the bottom edge of the
        // decor view.
        pop.showAtLocation(parent.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pop.drawContent(parent);
        return pop;
    }

    private BasePopWindow createOptionPopCanDismiss(Activity parent, PopWindowType option) {
        // Built the same way as createOptionPop, but inflated from the dismiss variant of the
        // options layout.
        View view = LayoutInflater.from(parent).inflate(ResourceIds.layout.mobile_common_more_options_dismiss_layout, null);
        MoreOptionsPopWindow pop = new MoreOptionsPopWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setType(option);
        pop.showAtLocation(parent.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pop.drawContent(parent);
        return pop;
    }

    public BasePopWindow createPopWindow(Activity parent, PopWindowType type) {
        final Activity context = parent;
        // This attributes object is captured by the dismiss listener so that the same object is
        // restored.
        final WindowManager.LayoutParams params = parent.getWindow().getAttributes();
        if (type != PopWindowType.LOADING) {
            params.alpha = 0.5f;
            parent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            parent.getWindow().setAttributes(params);
        }
        BasePopWindow pop = null;
        switch (type) {
            // LOADING leaves pop null, so null is returned and no dismiss listener is attached.
            case LOADING:
                break;
            case OPTION1:
            case OPTION2:
            case OPTION3:
            case OPTION4:
            case OPTION6:
            case OPTION7:
            case OPTION8:
            case OPTION9:
            case OPTION10:
            case OPTION11:
                pop = createOptionPop(parent, type);
                break;
            case OPTION5:
                pop = createOptionPopCanDismiss(parent, type);
                break;
            default:
                break;

        }
        if (pop != null) {
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Restoring full opacity and clearing the dim flag reverses the dimming
                    // applied before the popup was shown.
                    params.alpha = 1f;
                    context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    context.getWindow().setAttributes(params);
                }
            });
        }
        return pop;
    }
}
