/*
 * Wraps an ArrayList of strings; the getter returns the stored instance itself, not a copy.
 */
package app.model;

import java.util.ArrayList;

public class TagList {
    private ArrayList<String> items;

    public TagList(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
