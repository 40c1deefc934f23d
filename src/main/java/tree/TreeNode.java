/*
 * A tree node with an id, name, description, checked flag, position and a list of child nodes of
 * type T; nodes are ordered by name.
 */
package tree;

import java.util.List;

public class TreeNode<T extends TreeNode> implements Comparable<T>{

    private int id;
    private String name;
    private String description;
    private boolean isChecked;
    private int position = 0;
    private List<T> children;

    @Override
    public int compareTo(TreeNode another) {
        // Names are compared with String.compareTo, so the order is case-sensitive (B sorts before
        // a), and a null name on either side throws NullPointerException.
        return getName().compareTo(another.getName());
    }

    public List<T> getChildren() {
        return children;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
