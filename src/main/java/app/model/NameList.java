/*
 * Wraps an ArrayList of strings; the getter returns the stored instance itself, not a copy.
 */
package app.model;

import java.util.ArrayList;

public class NameList {
    private ArrayList<String> items;

    public NameList(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
