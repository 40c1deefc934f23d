/*
 * Wraps an ArrayList of strings; the getter returns the stored instance itself, not a copy.
 */
package app.model;

import java.util.ArrayList;

public class PathList {
    private ArrayList<String> items;

    public PathList(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
