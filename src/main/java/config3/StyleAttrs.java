/*
 * Read-only bag of style values, read through getters that return their fields unchanged. Several
 * getters return a field under a different name: getSize, getBase, getTotal, getRatio and
 * getMargin. With no setters, a new instance reports 0, false, null strings and null arrays; this
 * is what ConfigHolder.getStyle hands out when its style is unset.
 */
package config3;

public class StyleAttrs {
    private int width;
    private int height;
    private boolean visible;
    private String name;
    private int value;
    private int priority;
    private int maxValue;
    private String label;
    private int depth;
    private int radius;
    private int borderWidth;
    /**
     * The explicit false equals the boolean default, so isSelected behaves like the other flags on
     * a new instance.
     */
    private boolean selected = false;
    private boolean locked;
    private int flags;
    private boolean focusable;
    private boolean clickable;
    private boolean hidden;
    private int length;
    private int begin;
    private int offset;
    private int capacity;
    private int top;
    private String title;
    private int kind;
    private int mode;
    private int oldValue;
    private int newValue;
    private int scale;
    private int bound;
    private int limit;
    private int extent;
    private int shift;
    private int gravity;
    private String fontName;
    private int lineCount;
    private int position;
    private int maxLength;
    private int minLength;
    private int columns;
    private boolean expanded;
    /**
     * The four arrays start null. Their getters return the array objects themselves, so a caller
     * that writes into one changes this object's contents.
     */
    private int[] values;
    private int[] indexes;
    private int[] slots;
    private int[] items;
    private int startIndex;
    private int endIndex;
    private int weight;
    private int paddingTop;
    private int anchor;
    private int origin;
    /**
     * These fields are separate from begin: getMargin reads margin2, getBegin reads begin and
     * getBegin2 reads begin2.
     */
    private int margin2;
    private int begin2;
    private int step;

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getFontName() {
        return fontName;
    }

    public int getGravity() {
        return gravity;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getWidth() {
        return width;
    }

    public int getColumns() {
        return columns;
    }

    public String getLabel() {
        return label;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public int getDepth() {
        return depth;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns value; the class has no size field.
     */
    public int getSize() {
        return value;
    }

    public int getBegin() {
        return begin;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getMode() {
        return mode;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getFlags() {
        return flags;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getKind() {
        return kind;
    }

    public int getStep() {
        return step;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getWeight() {
        return weight;
    }

    public int[] getValues() {
        return values;
    }

    public int getScale() {
        return scale;
    }

    /**
     * Returns oldValue; the class has no base field.
     */
    public int getBase() {
        return oldValue;
    }

    public int[] getIndexes() {
        return indexes;
    }

    /**
     * Returns maxValue, while value is read by getSize.
     */
    public int getTotal() {
        return maxValue;
    }

    public int getMargin() {
        return margin2;
    }

    public int getBound() {
        return bound;
    }

    public int getLength() {
        return length;
    }

    public int getLimit() {
        return limit;
    }

    public int getAnchor() {
        return anchor;
    }

    public int[] getItems() {
        return items;
    }

    /**
     * Returns newValue, the partner of the oldValue behind getBase.
     */
    public int getRatio() {
        return newValue;
    }

    public int getOrigin() {
        return origin;
    }

    public int getShift() {
        return shift;
    }

    public int[] getSlots() {
        return slots;
    }

    public int getExtent() {
        return extent;
    }

    public int getBegin2() {
        return begin2;
    }

    public int getTop() {
        return top;
    }
}
