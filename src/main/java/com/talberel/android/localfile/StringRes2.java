/*
 * Twelve string resource ids, each copied by name from com.zalletia.R.string, so the local-file
 * code reaches its texts through one class.
 */
package com.talberel.android.localfile;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int cancel = com.zalletia.R.string.cancel;
    public static final int confirm = com.zalletia.R.string.confirm;
    public static final int deleteMessage = com.zalletia.R.string.deleteMessage;
    public static final int deleteTitle = com.zalletia.R.string.deleteTitle;
    public static final int exportDone = com.zalletia.R.string.exportDone;
    public static final int exportMessage = com.zalletia.R.string.exportMessage;
    public static final int exportTitle = com.zalletia.R.string.exportTitle;
    public static final int pictureTitle = com.zalletia.R.string.pictureTitle;
    /**
     * save_success keeps the snake-case name of its resource while every other field here is camel
     * case; write it exactly as declared.
     */
    public static final int save_success = com.zalletia.R.string.save_success;
    public static final int saveMessage = com.zalletia.R.string.saveMessage;
    public static final int saveTitle = com.zalletia.R.string.saveTitle;
    public static final int videoTitle = com.zalletia.R.string.videoTitle;
}
