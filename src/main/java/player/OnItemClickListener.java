package player;

/**
 * Click callback of the time ruler's video card list: gets the clicked card's index over all
 * groups.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
