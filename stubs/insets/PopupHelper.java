/*
 * Stand-in for XPopup's entry class (XPopup is served by no registry), under the name the app
 * gives it: PopupBuilder collects a popup's settings and hands them to the popup it makes. The
 * stand-in popups are plain layers over the activity, so the settings of look and placement
 * (shadow, blur, drag, position, offsets, bar colours) are taken and not drawn.
 */
package insets;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.ui.popup.PopupListener;

public class PopupHelper {

    public static class PopupBuilder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder dismissOnBackPressed(Boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public PopupBuilder dismissOnTouchOutside(Boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public PopupBuilder setPopupCallback(PopupListener listener) {
            popupInfo.popupListener = listener;
            return this;
        }

        /** The same callbacks under the other listener's names (popup.listener.PopupListener). */
        public PopupBuilder setPopupCallback(final popup.listener.PopupListener listener) {
            popupInfo.popupListener = new app.ui.popup.EmptyPopupListener() {
                @Override
                public void onCreated(BasePopupView popupView) {
                    listener.onCreated(popupView);
                }

                @Override
                public void onCreate2(BasePopupView popupView) {
                    listener.onPrepare(popupView);
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    listener.onShow(popupView);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    listener.onDismiss(popupView);
                }

                @Override
                public boolean onBackPressed(BasePopupView popupView) {
                    return listener.onBackPressed(popupView);
                }

                @Override
                public void onHide(BasePopupView popupView) {
                    listener.onHide(popupView);
                }

                @Override
                public void onAttached(BasePopupView popupView) {
                    listener.onAttach(popupView);
                }
            };
            return this;
        }

        /** Placement is not drawn by the stand-in (see above). */
        public PopupBuilder centerHorizontal(boolean center) { return this; }

        public PopupBuilder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** A popup that can't be cancelled stays on back presses and touches outside it. */
        public PopupBuilder isCancelable(boolean cancelable) {
            popupInfo.dismissOnBackPressed = cancelable;
            popupInfo.dismissOnTouchOutside = cancelable;
            return this;
        }

        public PopupBuilder isTouchThrough(boolean touchThrough) { return this; }

        public PopupBuilder hasStatusBarShadow(boolean has) { return this; }

        public PopupBuilder isDestroyOnDismiss(boolean destroy) { return this; }

        public PopupBuilder hasShadowBg(Boolean hasShadow) { return this; }

        public PopupBuilder shadowBgColor(int color) { return this; }

        public PopupBuilder hasBlurBg(boolean hasBlur) { return this; }

        public PopupBuilder enableDrag(boolean enable) { return this; }

        public PopupBuilder popupPosition(PopupPosition position) { return this; }

        public PopupBuilder offsetX(int offset) { return this; }

        public PopupBuilder offsetY(int offset) { return this; }

        public PopupBuilder popupWidth(int width) { return this; }

        public PopupBuilder popupHeight(int height) { return this; }

        public PopupBuilder isRequestFocus(boolean requestFocus) { return this; }

        /** The stand-in's layer over the activity takes every touch outside its content: always so. */
        public PopupBuilder setOutsideTouchable(boolean touchable) { return this; }

        public PopupBuilder moveUpToKeyboard(Boolean moveUp) { return this; }

        public PopupBuilder autoOpenSoftInput(Boolean open) { return this; }

        public PopupBuilder hasStatusBar(boolean has) { return this; }

        public PopupBuilder isLightStatusBar(boolean light) { return this; }

        public PopupBuilder hasNavigationBar(boolean has) { return this; }

        public PopupBuilder statusBarBgColor(int color) { return this; }

        public PopupBuilder navigationBarColor(int color) { return this; }

        public PopupBuilder isDarkTheme(boolean dark) { return this; }

        public PopupBuilder isViewMode(boolean viewMode) { return this; }

        public LoadingPopupView asLoading() {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context));
        }

        public PopupBuilder autoFocusEditText(boolean autoFocus) {
            popupInfo.autoFocusEditText = autoFocus;
            return this;
        }

        /** A centred popup with a text field: made like any custom popup. */
        public BasePopupView asCenterInputPopup(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public PopupBuilder darkStatusBar(boolean dark) { return this; }

        /** Whether the screen keeps its orientation while the popup shows. */
        public PopupBuilder screenLock(boolean lock) { return this; }

        /** The custom popup, made like asCustom. */
        public BasePopupView customView(BasePopupView popupView) {
            return asCustom(popupView);
        }
    }

    /** The builder under its other name. */
    public static class Builder extends PopupBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
