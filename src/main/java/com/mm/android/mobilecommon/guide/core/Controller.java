/*
 * Builder supplies the pages, label, alwaysShow flag and show listener, while Controller keeps the
 * run's state: the content view, one GuideLayout and the current page index. show must come first,
 * since it attaches the layer and sets the click listener through which next and nextPage advance.
 * remove ends the run and records the label in the mask_guide preferences file. GuideLayout paints
 * the dim color, clears each highlight's shape out of it, and holds the page's mask view as its
 * child.
 */
package com.mm.android.mobilecommon.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.mm.android.mobilecommon.guide.model.GuidePage;
import com.mm.android.mobilecommon.guide.model.HighLight;

/**
 * Shows a guide's pages one after the other over the activity's content: the screen is dimmed
 * but for the highlighted views, the page's mask view lies on top, and a tap moves on to the next
 * page (after the page's exit animation). The last tap removes the guide and, unless it is always
 * shown, marks its label as shown.
 */
public class Controller {
    private static final String PREFERENCES = "mask_guide";
    /**
     * ARGB color: alpha 0xB3 is 179 of 255, so the black layer is about 70% opaque and the content
     * stays faintly visible.
     */
    private static final int MASK_COLOR = 0xB3000000;

    private final Builder builder;
    private FrameLayout content;
    private GuideLayout guideLayout;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public boolean isShowing() {
        return guideLayout != null && guideLayout.getParent() != null;
    }

    void show() {
        if (builder.pages.isEmpty() || isShowing()) {
            return;
        }
        SharedPreferences preferences = builder.activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // The flag is only read here; remove writes it whenever a label is set, so alwaysShow
        // bypasses this check, not the write. A null label is never checked or stored, so such a
        // guide shows every time.
        if (!builder.alwaysShow && builder.label != null && preferences.getBoolean(builder.label, false)) {
            return;
        }
        content = builder.activity.findViewById(android.R.id.content);
        guideLayout = new GuideLayout(builder.activity);
        // The whole layer takes taps. Any tap not handled by a child of the mask view advances the
        // guide, and the content under the layer gets none.
        guideLayout.setOnClickListener(v -> next());
        content.addView(guideLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        guideLayout.showPage(builder.pages.get(current));
        if (builder.onShowListener != null) {
            builder.onShowListener.onShowed(this);
        }
    }

    private void next() {
        GuidePage page = builder.pages.get(current);
        Animation exit = page.getExitAnimation();
        if (exit == null) {
            nextPage();
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nextPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        guideLayout.startAnimation(exit);
    }

    private void nextPage() {
        current++;
        // With three pages, taps move current from 0 to 1 to 2. The third tap makes it 3, equal to
        // the size, so the guide is removed.
        if (current < builder.pages.size()) {
            guideLayout.showPage(builder.pages.get(current));
        } else {
            remove();
        }
    }

    /** Takes the guide off the screen; it counts as shown. */
    public void remove() {
        // The check lets remove run before show or twice: content is null before show, and the
        // layer has no parent after a first remove.
        if (isShowing()) {
            content.removeView(guideLayout);
        }
        if (builder.label != null) {
            builder.activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putBoolean(builder.label, true).apply();
        }
    }

    /** The dimmed layer of one page, with holes over its highlights and its mask view on top. */
    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            // Because this view has its own layer, the CLEAR paint erases only its dim pixels, and
            // the holes reveal the content drawn beneath.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setColor(Color.TRANSPARENT);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void showPage(GuidePage page) {
            this.page = page;
            removeAllViews();
            View maskView = page.getMaskView();
            if (maskView != null) {
                // A view can have only one parent; addView would throw IllegalStateException if
                // the mask view were still attached elsewhere.
                if (maskView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) maskView.getParent()).removeView(maskView);
                }
                addView(maskView);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The fill must come first so the CLEAR shapes cut into it. The mask view, being a
            // child, is drawn after onDraw and stays above the dim.
            canvas.drawColor(MASK_COLOR);
            if (page == null) {
                return;
            }
            View parent = (View) getParent();
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(parent);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // A circle uses the highlight's own radius around the rect's center, not
                        // the rect's size. RECTANGLE falls to the default case.
                        canvas.drawCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
            }
        }
    }
}
