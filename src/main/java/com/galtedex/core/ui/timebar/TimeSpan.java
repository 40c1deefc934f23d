/*
 * Holds one time range as fixed start and end milliseconds, together with a settable label,
 * anchor, duration, level and selected flag, plus a public mutable index that starts at 0.
 */
package com.galtedex.core.ui.timebar;

public class TimeSpan {
    public final long startMillis;

    public final long endMillis;

    private String label;

    private long anchor;

    private long duration;

    public int index=0;

    private int level;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Start and end are set only here and are never compared, so a span whose end comes before its
     * start is accepted.
     */
    public TimeSpan(long startmillis, long endmillis){
        this.startMillis=startmillis;
        this.endMillis=endmillis;
    }


    public void setLabel(String label) {
        this.label = label;
    }



    public void setDuration(long duration) {
        this.duration = duration;
    }



    public void setLevel(int level) {
        this.level = level;
    }


    public void setAnchor(long anchor) {
        this.anchor = anchor;
    }
}
