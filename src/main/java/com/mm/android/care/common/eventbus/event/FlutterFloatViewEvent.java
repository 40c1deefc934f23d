/*
 * Asks receivers to add, remove, show, hide or update a floating view. The action is held as a
 * message string, with three optional counts alongside it.
 */
package com.mm.android.care.common.eventbus.event;

public class FlutterFloatViewEvent {
    public static final String ADD_FLOAT_VIEW = "add_float_view";
    public static final String REMOVE_FLOAT_VIEW = "remove_float_view";
    public static final String SHOW_FLOAT_VIEW = "show_float_view";

    public static final String HIDE_FLOAT_VIEW = "hide_float_view";
    /**
     * Unlike the action constants above, these two end in KEY and are key names rather than
     * message values.
     */
    public static final String UNREAD_NUM_KEY = "unReadNum";
    public static final String SHOW_BALL_KEY = "showBall";
    public static final String UPDATE_FLOAT_VIEW = "update_float_view";
    private String message;
    /**
     * All three counts start at -1, so an unset count differs from a real 0.
     */
    private int updateCount = -1;
    private int addCount = -1;

    private int minusCount = -1;

    public FlutterFloatViewEvent(String message) {
        this.message = message;
    }

    public int getAddCount() {
        return addCount;
    }

    public String getMessage() {
        return message;
    }

    public int getMinusCount() {
        return minusCount;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public void setMinusCount(int minusCount) {
        this.minusCount = minusCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }
}
