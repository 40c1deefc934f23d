/*
 * Drawable resource ids; most fields repeat their R.drawable name, but letter-digit fields may be
 * upper-cased apart from their resources and two camelCase fields read snake_case resources.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int bg_popup_portrait = com.zalletia.R.drawable.bg_popup_portrait;
    /**
     * C0 reads R.drawable.c0: the Java name's case does not have to match the resource, only the
     * right-hand side must name an existing drawable.
     */
    public static final int C0 = com.zalletia.R.drawable.c0;
    /**
     * E and e both read R.drawable.e, so they hold one and the same id and either can be used.
     */
    public static final int E = com.zalletia.R.drawable.e;
    public static final int e = com.zalletia.R.drawable.e;
    public static final int f = com.zalletia.R.drawable.f;
    public static final int F0 = com.zalletia.R.drawable.f0;
    public static final int full_window_background = com.zalletia.R.drawable.full_window_background;
    public static final int G = com.zalletia.R.drawable.g;
    public static final int hangup_btn_hl = com.zalletia.R.drawable.hangup_btn_hl;
    public static final int hangup_btn_normal = com.zalletia.R.drawable.hangup_btn_normal;
    /**
     * The close icons come as a landscape and a portrait drawable, two separate ids.
     */
    public static final int ic_close_landscape = com.zalletia.R.drawable.ic_close_landscape;
    public static final int ic_close_portrait = com.zalletia.R.drawable.ic_close_portrait;
    public static final int ic_fix_lens = com.zalletia.R.drawable.ic_fix_lens;
    public static final int ic_no_data = com.zalletia.R.drawable.ic_no_data;
    public static final int ic_play_failed = com.zalletia.R.drawable.ic_play_failed;
    /**
     * The ic_record_type_ entries give one icon id per record type name, from alarm to video
     * detection, eleven in all.
     */
    public static final int ic_record_type_alarm = com.zalletia.R.drawable.ic_record_type_alarm;
    public static final int ic_record_type_all = com.zalletia.R.drawable.ic_record_type_all;
    public static final int ic_record_type_card = com.zalletia.R.drawable.ic_record_type_card;
    public static final int ic_record_type_face_recog = com.zalletia.R.drawable.ic_record_type_face_recog;
    public static final int ic_record_type_human = com.zalletia.R.drawable.ic_record_type_human;
    public static final int ic_record_type_iva = com.zalletia.R.drawable.ic_record_type_iva;
    public static final int ic_record_type_manual = com.zalletia.R.drawable.ic_record_type_manual;
    public static final int ic_record_type_non_motor_vehicle = com.zalletia.R.drawable.ic_record_type_non_motor_vehicle;
    public static final int ic_record_type_timing = com.zalletia.R.drawable.ic_record_type_timing;
    public static final int ic_record_type_vehicle = com.zalletia.R.drawable.ic_record_type_vehicle;
    public static final int ic_record_type_video_detection = com.zalletia.R.drawable.ic_record_type_video_detection;
    public static final int ic_rotate_lens = com.zalletia.R.drawable.ic_rotate_lens;
    public static final int ic_sync_play = com.zalletia.R.drawable.ic_sync_play;
    public static final int L0 = com.zalletia.R.drawable.l0;
    /**
     * loadingBackgroundBig and loadingBackgroundSmall read loading_background_big and
     * loading_background_small; a search for the resource name will not find these field names.
     */
    public static final int loadingBackgroundBig = com.zalletia.R.drawable.loading_background_big;
    public static final int loadingBackgroundSmall = com.zalletia.R.drawable.loading_background_small;
    public static final int M0 = com.zalletia.R.drawable.m0;
    public static final int O = com.zalletia.R.drawable.o;
    public static final int P = com.zalletia.R.drawable.p;
    /**
     * t0, u0, v0 and z0 keep their lower-case resource names as field names.
     */
    public static final int t0 = com.zalletia.R.drawable.t0;
    public static final int u0 = com.zalletia.R.drawable.u0;
    public static final int v0 = com.zalletia.R.drawable.v0;
    public static final int z0 = com.zalletia.R.drawable.z0;
}
