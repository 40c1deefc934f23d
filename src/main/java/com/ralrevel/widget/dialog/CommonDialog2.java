/*
 * Shows a modal alert with an optional title, icon and message and up to two text buttons,
 * configured through the nested Builder2. Builder2 stores settings in fields whose sentinel values
 * mean "unset". build creates the dialog, applies only the settings that were given, and
 * configures the buttons last. Clicking either button dismisses the dialog, then calls that
 * button's DefenceHelper with 0 for positive or 1 for negative. The dialog starts non-cancelable,
 * and the builder's flags override that.
 */
package com.ralrevel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrevel.common.ViewIds;
import com.ralrevel.common.LayoutIds;

/**
 * The private setters are private, and in this file only Builder2 calls them, so a dialog is
 * configured before it is returned rather than afterwards.
 */
public class CommonDialog2 extends Dialog implements View.OnClickListener {

    private TextView messageText;
    private View iconView;
    private View titleLayout;
    private TextView titleText;
    private TextView positiveButton;
    private TextView negativeButton;
    private View buttonDivider;
    private View bottomDivider;
    /**
     * Stored even when its button is hidden; a null listener means a click only dismisses the
     * dialog.
     */
    private DefenceHelper positiveListener;
    private DefenceHelper negativeListener;
    private Context context;

    /**
     * isFixedWidth true makes the title wrap its text instead of keeping the width from the
     * layout.
     */
    public CommonDialog2(@NonNull Context context, boolean isFixedWidth) {
        super(context);
        this.context = context;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(LayoutIds.w);
        // Together with the next line, this makes a dialog that Back and outside touches cannot
        // close by default; Builder2 sets both flags again after construction.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews(isFixedWidth);
    }

    /**
     * Same setup as the two-argument constructor with isFixedWidth false, so the title keeps its
     * width from the layout.
     */
    public CommonDialog2(@NonNull Context context) {
        super(context);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(LayoutIds.w);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews(false);
    }

    /**
     * Looks up each child view once; the setters and onClick rely on these fields, so the layout
     * must contain every one of these ids.
     */
    private void initViews(boolean isFixedWidth) {
        messageText = findViewById(ViewIds.K);
        iconView = findViewById(ViewIds.g);
        titleLayout = findViewById(ViewIds.J);
        titleText = findViewById(ViewIds.I);
        if (isFixedWidth) {
            // The cast requires the title's parent to be a RelativeLayout, otherwise this throws
            // ClassCastException.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();//取控件textView当前的布局参数
            linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleText.setLayoutParams(linearParams);
        }

        positiveButton = findViewById(ViewIds.E);
        // Both buttons route to onClick, which tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton = findViewById(ViewIds.F);
        negativeButton.setOnClickListener(this);
        buttonDivider = findViewById(ViewIds.G);
        bottomDivider = findViewById(ViewIds.H);
    }

    private void setIconResource(int resourceId) {
        iconView.setBackgroundResource(resourceId);
    }

    private void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    private void setTitleGravity(int gravity) {
        titleText.setGravity(gravity);
    }

    private void setMessageText(CharSequence message) {
        messageText.setText(message);
    }

    private void setMessageVisible(boolean show) {
        messageText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Null or empty text hides the button and the divider it shares with the other button, but the
     * listener is kept. For example, empty positive text with a negative label leaves a single
     * button and no divider.
     */
    private void setPositiveButton(String text, DefenceHelper listener) {
        this.positiveListener = listener;
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        } else {
            positiveButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }
    }

    private void setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
    }

    /**
     * Mirrors setPositiveButton: an empty text on either side hides the single shared divider.
     */
    private void setNegativeButton(String text, DefenceHelper listener) {
        this.negativeListener = listener;
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        } else {
            negativeButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }
    }

    private void setNegativeTextColor(int color) {
        negativeButton.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // dismiss() is called before the listener runs, so the listener acts on a dialog that is
        // already being closed.
        if (id == ViewIds.E) {
            dismiss();
            if (positiveListener != null) {
                // Passes 0 here and 1 for the negative button; onClick passes no other values.
                positiveListener.onButtonClick(this, 0);
            }
        }

        if (id == ViewIds.F) {
            dismiss();
            if (negativeListener != null) {
                negativeListener.onButtonClick(this, 1);
            }
        }
    }

    /**
     * Click callback that receives the dialog and 0 for the positive button or 1 for the negative
     * one.
     */
    public interface DefenceHelper {

        void onButtonClick(CommonDialog2 dialog, int which);
    }

    public static class Builder2 {

        private Context context;
        private CharSequence title;
        private CharSequence message;
        private String positiveText;
        private DefenceHelper positiveListener;
        private String negativeText;
        private DefenceHelper negativeListener;
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;
        private boolean showMessage = false;
        /**
         * Integer.MIN_VALUE marks an unset gravity or colour, so a colour whose int is exactly
         * Integer.MIN_VALUE cannot be applied; -1 plays the same role for the icon.
         */
        private int titleGravity = Integer.MIN_VALUE;
        private int positiveTextColor = Integer.MIN_VALUE;
        private int negativeTextColor = Integer.MIN_VALUE;
        private int iconResource = -1;

        public Builder2(Context context) {
            this.context = context;
        }

        /**
         * Creates the dialog through the isFixedWidth constructor, applies the cancel flags and
         * any title, message and gravity that were set, then sets up both buttons.
         */
        public CommonDialog2 build(boolean isFixedWidth) {
            CommonDialog2 dialog = new CommonDialog2(context, isFixedWidth);
            // Overrides the false defaults the constructor set.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A null or empty title leaves the layout's default title text in place.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitleText(title);
            }
            // The message appears once it is set (or setShowMessage(true)) and the text is
            // non-empty. Otherwise the layout's own visibility is kept.
            if (showMessage && !TextUtils.isEmpty(message)) {
                dialog.setMessageText(message);
                dialog.setMessageVisible(true);
            }
            if (titleGravity != Integer.MIN_VALUE) {
                dialog.setTitleGravity(titleGravity);
            }           
            // Always called, so a builder with no positive text yields a dialog with that button
            // hidden.
            dialog.setPositiveButton(positiveText, positiveListener);
            dialog.setNegativeButton(negativeText, negativeListener);
            return dialog;
        }

        /**
         * Like build(boolean) with the title at layout width, but it also applies the button
         * colours and the icon when they were set.
         */
        public CommonDialog2 build() {
            CommonDialog2 dialog = new CommonDialog2(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitleText(title);
            }
            if (showMessage && !TextUtils.isEmpty(message)) {
                dialog.setMessageText(message);
                dialog.setMessageVisible(true);
            }
            if (titleGravity != Integer.MIN_VALUE) {
                dialog.setTitleGravity(titleGravity);
            }
            if (negativeTextColor != Integer.MIN_VALUE) {
                dialog.setNegativeTextColor(negativeTextColor);
            }
            if (positiveTextColor != Integer.MIN_VALUE) {
                dialog.setPositiveTextColor(positiveTextColor);
            }
            // -1 means no icon was chosen, and the view keeps its layout background.
            if (iconResource != -1) {
                dialog.setIconResource(iconResource);
            }
            dialog.setPositiveButton(positiveText, positiveListener);
            dialog.setNegativeButton(negativeText, negativeListener);
            return dialog;
        }

        public Builder2 setIconResource(int resourceId) {
            this.iconResource = resourceId;
            return this;
        }

        public Builder2 setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder2 setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Resolves the string at once through the builder's context, which must be non-null.
         */
        public Builder2 setTitle(int titleId) {
            this.title = context.getResources().getString(titleId);
            return this;
        }

        public Builder2 setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Passing false after setMessage hides the message again, because build checks this flag;
         * true alone shows nothing while the message is empty.
         */
        public Builder2 setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder2 setMessage(int messageId) {
            return setMessage(context.getResources().getString(messageId));
        }

        /**
         * Also turns showMessage on; an empty message is still skipped in build.
         */
        public Builder2 setMessage(CharSequence message) {
            this.message = message;
            this.showMessage = true;
            return this;
        }

        /**
         * Delegates to setMessage(int), so it also turns showMessage on.
         */
        public Builder2 setMessageRes(int messageId) {
            return setMessage(messageId);
        }

        /**
         * Delegates to setIconResource.
         */
        public Builder2 setIcon(int resourceId) {
            return setIconResource(resourceId);
        }

        /** Both buttons take this text colour. */
        public Builder2 setButtonTextColor(int color) {
            this.positiveTextColor = color;
            this.negativeTextColor = color;
            return this;
        }

        /**
         * Delegates to setCanceledOnTouchOutside.
         */
        public Builder2 setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            return setCanceledOnTouchOutside(cancelOnTouchOutside);
        }

        /**
         * Delegates to setPositiveButton(int, DefenceHelper).
         */
        public Builder2 setPositive(int textId, DefenceHelper listener) {
            return setPositiveButton(textId, listener);
        }

        /**
         * Resolves the label from resources at once; the listener may be null, and then a click
         * only dismisses.
         */
        public Builder2 setPositiveButton(int textId, DefenceHelper listener) {
            this.positiveText = context.getResources().getString(textId);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Sets only the negative colour; a later setButtonTextColor replaces it.
         */
        public Builder2 setNegativeTextColor(int color) {
            this.negativeTextColor = color;
            return this;
        }

        public Builder2 setNegativeButton(int textId, DefenceHelper listener) {
            this.negativeText = context.getResources().getString(textId);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds and shows in one step and returns the dialog so the caller can dismiss it later.
         */
        public CommonDialog2 show(boolean isFixedWidth) {
            CommonDialog2 dialog = build(isFixedWidth);
            dialog.show();
            return dialog;
        }

        public CommonDialog2 show() {
            CommonDialog2 dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
