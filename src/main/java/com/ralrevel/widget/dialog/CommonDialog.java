package com.ralrevel.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralrevel.common.ViewIds;

/**
 * The message dialog of the add-device and device-setting screens: CommonDialog2's layout and
 * buttons, built by a Builder that takes both the setter names and the short names of its callers.
 */
public final class CommonDialog {

    private CommonDialog() {
    }

    public static class Builder {

        private final CommonDialog2.Builder2 builder;
        private boolean messageCentered = false;
        private boolean singleButton = false;

        public Builder(Context context) {
            this.builder = new CommonDialog2.Builder2(context);
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder message(CharSequence message) {
            return setMessage(message);
        }

        public Builder setMessageCentered(boolean messageCentered) {
            this.messageCentered = messageCentered;
            return this;
        }

        /** Only the positive button shows, without the divider between the two buttons. */
        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        /** The dialog is dismissed before the listener runs; which is 0 for this button. */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener == null ? null : listener::onClick);
            return this;
        }

        public Builder positiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public CommonDialog2 build() {
            CommonDialog2 dialog = builder.build();
            if (messageCentered) {
                ((TextView) dialog.findViewById(ViewIds.K)).setGravity(Gravity.CENTER);
            }
            if (singleButton) {
                dialog.findViewById(ViewIds.F).setVisibility(View.GONE);
                dialog.findViewById(ViewIds.G).setVisibility(View.GONE);
            }
            return dialog;
        }

        public CommonDialog2 show() {
            CommonDialog2 dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
