/*
 * Holds one int set at construction, with no way to change it.
 */
package app.model;

public class IntValueHolder {
    private int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
