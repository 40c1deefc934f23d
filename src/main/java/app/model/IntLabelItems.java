/*
 * Holds an int value, a label and a list of integers, all set once in the constructor; the list is
 * returned by reference.
 */
package app.model;

import java.util.List;

public class IntLabelItems {
    private int value;
    private String label;
    private List<Integer> items;

    public IntLabelItems(int value, String label, List<Integer> items) {
        this.value = value;
        this.label = label;
        this.items = items;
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
}
