/*
 * Holds an int value and a label, plus an optional list of integers. The two-argument constructor
 * leaves the list null, so callers of getItems must handle null. The list is stored and returned
 * by reference.
 */
package app.model;

import java.util.List;

public class IntLabelHolder {
    private int value;
    private String label;
    private List<Integer> items;

    public IntLabelHolder(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public List<Integer> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public IntLabelHolder(int value, String label, List<Integer> items) {
        this.value = value;
        this.label = label;
        this.items = items;
    }
}
