package com.zalletia;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Utilitaire TV: force une densité logique plus grosse pour que
 * les éléments par défaut soient plus lisibles.
 */
public final class TvDensity {

    /** 125% de la densité de référence (160 dpi). */
    private static final float TV_DENSITY_SCALE = 1.25f;

    public static void apply(Context context) {
        if (context == null) return;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Edits the shared DisplayMetrics in place. 1.25 gives densityDpi round(160 × 1.25) =
            // 200. Setting scaledDensity equal to density drops the user font scale. Any failure
            // is ignored.
            dm.density = TV_DENSITY_SCALE;
            dm.scaledDensity = TV_DENSITY_SCALE;
            dm.densityDpi = Math.round(160f * TV_DENSITY_SCALE);
        } catch (Throwable ignored) {
        }
    }
}
