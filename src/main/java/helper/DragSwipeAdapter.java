package helper;

/**
 * An adapter whose rows can be dragged to another place or swiped away (SimpleItemTouchHelperCallback
 * hands it the positions).
 */
public interface DragSwipeAdapter {

    /** Moves the row at fromPosition to toPosition; returns whether it moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    /** Removes the row at position. */
    void onItemDismiss(int position);
}
