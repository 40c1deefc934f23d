/*
 * Holds view sizes, spacing, captions and state flags, all read through plain getters. ready is
 * the only field with a setter, so it is the only value callers can change on an instance.
 */
package config3;

public class ViewAttrs {
    private boolean ready;
    private boolean active;
    /**
     * On a new instance every int starts at 0, every boolean at false and every String at null.
     */
    private int rank;
    private String caption;
    private int padding;
    private int size;
    private int span;
    private int width;
    private int height;
    private int count;
    private int stride;
    private int offset;
    private int level;
    private int base;
    private String title;
    private int index;
    private int spacing;
    private boolean open;
    private int weight;
    private int limit;
    private int margin;

    public int getCount() {
        return count;
    }

    public int getSize() {
        return size;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getSpan() {
        return span;
    }

    public String getCaption() {
        return caption;
    }

    public int getStride() {
        return stride;
    }

    public int getOffset() {
        return offset;
    }

    public int getPadding() {
        return padding;
    }

    public String getTitle() {
        return title;
    }

    public int getBase() {
        return base;
    }

    public int getLimit() {
        return limit;
    }

    public int getIndex() {
        return index;
    }

    public int getMargin() {
        return margin;
    }

    public int getSpacing() {
        return spacing;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Changes ready only. ConfigHolder.getView returns an unstored default when its view is unset,
     * so calling this on that default changes nothing that ConfigHolder keeps.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
