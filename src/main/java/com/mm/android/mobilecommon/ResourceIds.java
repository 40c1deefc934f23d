/*
 * Re-exports a few resource ids from com.zalletia.R under nested classes named like R's own
 * (color, id, layout, styleable), so code can read ResourceIds.layout.calendar_pop_layout where it
 * would otherwise name R. Each field holds the R constant itself.
 */
package com.mm.android.mobilecommon;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ResourceIds {
    public static final class color {
        public static final int color_common_default_main_bg = com.zalletia.R.color.color_common_default_main_bg;
    }
    public static final class id {
        public static final int calendar = com.zalletia.R.id.calendar;
        public static final int cancel = com.zalletia.R.id.cancel;
        public static final int conform = com.zalletia.R.id.conform;
    }
    public static final class layout {
        public static final int calendar_pop_layout = com.zalletia.R.layout.calendar_pop_layout;
        public static final int common_progressdialog_layout = com.zalletia.R.layout.common_progressdialog_layout;
        public static final int mobile_common_more_options_dismiss_layout = com.zalletia.R.layout.mobile_common_more_options_dismiss_layout;
        public static final int mobile_common_more_options_layout = com.zalletia.R.layout.mobile_common_more_options_layout;
    }
    public static final class styleable {
        /**
         * The array lists the attributes of the RoundImageView styleable, and
         * RoundImageView_imageCornerRadius is an index into the attribute set read with that
         * array.
         */
        public static final int[] RoundImageView = com.zalletia.R.styleable.RoundImageView;
        public static final int RoundImageView_imageCornerRadius = com.zalletia.R.styleable.RoundImageView_imageCornerRadius;
    }
}
