package adapter;

/**
 * The items of one wheel of a picker: how many, the item at an index, and the index of an item.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
