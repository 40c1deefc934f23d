package helper;

/** A row holder that shows when it is picked up for a drag and when it is let go. */
public interface DragViewHolder {

    void onItemSelected();

    void onItemClear();
}
