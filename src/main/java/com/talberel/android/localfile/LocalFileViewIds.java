/*
 * Gathers 38 view ids under the names the local-file screens look up, each field a direct alias of
 * the com.zalletia.R.id entry with the same name. Renaming an id in a layout therefore breaks
 * compilation here instead of failing at run time.
 */
package com.talberel.android.localfile;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LocalFileViewIds {
    /**
     * back, delete, export and share are ids distinct from backIconId, deleteButtonId,
     * shareButtonId and the like. Looking up the wrong member of such a pair finds another view or
     * returns null.
     */
    public static final int back = com.zalletia.R.id.back;
    public static final int backIconId = com.zalletia.R.id.backIconId;
    public static final int backLayoutId = com.zalletia.R.id.backLayoutId;
    /**
     * Fields are sorted by name, which splits related ids apart, such as the photo tab ids from
     * the video tab ids; keep that order when adding one so the list stays easy to search.
     */
    public static final int bottomBarId = com.zalletia.R.id.bottomBarId;
    public static final int bottomLayoutId = com.zalletia.R.id.bottomLayoutId;
    public static final int closeButtonId = com.zalletia.R.id.closeButtonId;
    public static final int contentPagerId = com.zalletia.R.id.contentPagerId;
    public static final int countTextId = com.zalletia.R.id.countTextId;
    public static final int dateText = com.zalletia.R.id.dateText;
    public static final int delete = com.zalletia.R.id.delete;
    public static final int deleteButtonId = com.zalletia.R.id.deleteButtonId;
    public static final int deleteIconId = com.zalletia.R.id.deleteIconId;
    public static final int editIconId = com.zalletia.R.id.editIconId;
    public static final int emptyTextId = com.zalletia.R.id.emptyTextId;
    public static final int export = com.zalletia.R.id.export;
    public static final int mediaListId = com.zalletia.R.id.mediaListId;
    public static final int moreButtonId = com.zalletia.R.id.moreButtonId;
    public static final int nameText = com.zalletia.R.id.nameText;
    public static final int pageCounterTextId = com.zalletia.R.id.pageCounterTextId;
    public static final int pathText = com.zalletia.R.id.pathText;
    public static final int photoContainerId = com.zalletia.R.id.photoContainerId;
    public static final int photoPagerId = com.zalletia.R.id.photoPagerId;
    public static final int photoTabLayoutId = com.zalletia.R.id.photoTabLayoutId;
    public static final int photoTabTextId = com.zalletia.R.id.photoTabTextId;
    public static final int searchIconId = com.zalletia.R.id.searchIconId;
    public static final int searchLayoutId = com.zalletia.R.id.searchLayoutId;
    public static final int selectAllIconId = com.zalletia.R.id.selectAllIconId;
    /**
     * selectedLayout and unselectedLayout follow the plain naming of back and share, without the
     * Id suffix most fields carry.
     */
    public static final int selectedLayout = com.zalletia.R.id.selectedLayout;
    public static final int share = com.zalletia.R.id.share;
    public static final int shareButtonId = com.zalletia.R.id.shareButtonId;
    public static final int sortIconId = com.zalletia.R.id.sortIconId;
    public static final int sortLayoutId = com.zalletia.R.id.sortLayoutId;
    public static final int tabLayoutId = com.zalletia.R.id.tabLayoutId;
    public static final int thumbImage = com.zalletia.R.id.thumbImage;
    public static final int titleTextId = com.zalletia.R.id.titleTextId;
    public static final int unselectedLayout = com.zalletia.R.id.unselectedLayout;
    public static final int videoTabLayoutId = com.zalletia.R.id.videoTabLayoutId;
    public static final int videoTabTextId = com.zalletia.R.id.videoTabTextId;
}
