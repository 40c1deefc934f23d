/*
 * Gives seven layout ids the names the local-file screens use, each a direct alias of a
 * com.zalletia.R.layout entry.
 */
package com.talberel.android.localfile;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    /**
     * The two activity fields are camel case while the fragment and item fields keep snake case;
     * use each name exactly as written here.
     */
    public static final int activityMyFile = com.zalletia.R.layout.activity_my_file;
    public static final int activityPhotoBrowser = com.zalletia.R.layout.activity_photo_browser;
    public static final int fragment_media = com.zalletia.R.layout.fragment_media;
    public static final int item_media_date = com.zalletia.R.layout.item_media_date;
    public static final int item_media_empty = com.zalletia.R.layout.item_media_empty;
    public static final int item_media_photo = com.zalletia.R.layout.item_media_photo;
    public static final int item_media_video = com.zalletia.R.layout.item_media_video;
}
