/*
 * Declares what a sticky-header list reports: a header id for each position and an item count.
 */
package sticky;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    int getItemCount();

}
