/*
 * Plain data holder for one saved view: the constants name the table "view" and its columns, and
 * the fields hold one row's id, name, view type and window count.
 */
package com.mm.android.mobilecommon.mm.db.pad;

public class FavoriteView {
    public static final String TAB_NAME = "view";
    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_TYPE = "viewtype";
    public static final String COL_WINDOW_COUNT = "windowcount";

    /**
     * Stays 0 after either constructor until setId assigns it.
     */
    private int id;

    private String name;

    private int viewType;

    /**
     * Matches COL_WINDOW_COUNT; the two-argument constructor leaves it at 0.
     */
    private int winowdCount;


    public FavoriteView() {
    }
    public FavoriteView(String name, int viewType) {
        this.name = name;
        this.viewType = viewType;
    }

    public FavoriteView(String name, int viewType, int windowCount) {
        this.name = name;
        this.viewType = viewType;
        this.winowdCount = windowCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getViewType() {
        return viewType;
    }

    public int getWinowdCount() {
        return winowdCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWinowdCount(int winowdCount) {
        this.winowdCount = winowdCount;
    }
}
