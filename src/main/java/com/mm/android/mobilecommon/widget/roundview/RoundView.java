/*
 * Gives a text view, a linear layout and a relative layout a rounded background through a
 * RoundViewDelegate that each view creates for itself. Each background setter on the delegate
 * stores a colour and rebuilds the whole background: a StateListDrawable of GradientDrawables,
 * which has a pressed state only after a pressed colour has been set. The pressed text colour is
 * handled separately and takes effect only on views that are TextViews.
 */
package com.mm.android.mobilecommon.widget.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views with a rounded background (corners of 4 dp) whose colours, normal and pressed, are set
 * through their delegate.
 */
public class RoundView {

    /** The background (and, for a text view, text) colours of one rounded view. */
    public static class RoundViewDelegate {
        private final View view;
        private int backgroundColor;
        private int backgroundColorPressed;
        /**
         * Stays false until setBackgroundColorPressed is called, so a view with no pressed colour
         * gets no pressed state and keeps its normal colour when touched; nothing resets it to
         * false.
         */
        private boolean pressedColorSet;

        RoundViewDelegate(View view) {
            this.view = view;
        }

        public void setBackgroundColor(int color) {
            backgroundColor = color;
            // Every setter rebuilds the background from both stored colours, so the setters can be
            // called in either order and both colours are kept.
            apply();
        }

        public void setBackgroundColorPressed(int color) {
            backgroundColorPressed = color;
            pressedColorSet = true;
            apply();
        }

        public void setTextColorPressed(int color) {
            // On the two layouts this check fails, so the call does nothing.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int normal = textView.getTextColors().getDefaultColor();
                // A ColorStateList uses the first spec that matches, and the empty spec matches
                // every state, so the pressed entry must come first. All other states take the
                // text colour that was the default before this call.
                textView.setTextColor(new ColorStateList(
                        new int[][]{{android.R.attr.state_pressed}, {}},
                        new int[]{color, normal}));
            }
        }

        private GradientDrawable shape(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            // Converts 4 dp to pixels, so a screen with density 3 gets a 12 px radius.
            drawable.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
            return drawable;
        }

        private void apply() {
            StateListDrawable background = new StateListDrawable();
            if (pressedColorSet) {
                // Added before the empty state for the same reason: a StateListDrawable picks the
                // first matching entry, and the empty set matches every state.
                background.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundColorPressed));
            }
            background.addState(new int[]{}, shape(backgroundColor));
            view.setBackground(background);
        }
    }

    public static class RoundTextView extends TextView {
        /**
         * Created once per view, right after the superclass constructor. Until one of its setters
         * runs, the view keeps the background from its XML attributes.
         */
        private final RoundViewDelegate delegate = new RoundViewDelegate(this);

        public RoundTextView(Context context) {
            this(context, null);
        }

        public RoundTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RoundViewDelegate getDelegate() {
            return delegate;
        }
    }

    public static class RoundLinearLayout extends LinearLayout {
        private final RoundViewDelegate delegate = new RoundViewDelegate(this);

        public RoundLinearLayout(Context context) {
            this(context, null);
        }

        public RoundLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RoundViewDelegate getDelegate() {
            return delegate;
        }
    }

    public static class RoundRelativeLayout extends RelativeLayout {
        private final RoundViewDelegate delegate = new RoundViewDelegate(this);

        public RoundRelativeLayout(Context context) {
            this(context, null);
        }

        public RoundRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RoundViewDelegate getDelegate() {
            return delegate;
        }
    }
}
