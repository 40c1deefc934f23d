/*
 * Read-only holder of layout numbers, strings and an enabled flag. Every getter returns its field
 * as it is, and the class has no setter or constructor that takes values.
 */
package config3;

public class Metrics {
    private int align;
    private int border;
    private int bottom;
    private int code;
    private int depth;
    private int scale;
    private int end;
    private int start;
    private int span;
    private int order;
    private int left;
    private int right;
    private int rotation;
    private int minSize;
    private int inset;
    private int hint;
    private int kind;
    private int gap;
    private String name;
    private String labelText;
    private String tag;
    private String icon;
    /**
     * Only this field is given a starting value. A default Metrics, such as the one
     * ConfigHolder.getMetrics builds when its metrics are unset, therefore reports enabled as true
     * while every int getter reports 0 and every String getter reports null.
     */
    private boolean enabled = true;


    public String getTag() {
        return tag;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getAlign() {
        return align;
    }

    public int getInset() {
        return inset;
    }

    public int getBorder() {
        return border;
    }

    public String getIcon() {
        return icon;
    }

    public int getDepth() {
        return depth;
    }

    public int getScale() {
        return scale;
    }

    public int getRotation() {
        return rotation;
    }

    public int getMinSize() {
        return minSize;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public int getKind() {
        return kind;
    }

    public int getHint() {
        return hint;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getGap() {
        return gap;
    }

    public int getOrder() {
        return order;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getSpan() {
        return span;
    }

    /**
     * Reads the field through this, which is the same field access the other getters use.
     */
    public boolean isEnabled() {
        return this.enabled;
    }
}
