package refreshlistener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/** A list that loads its next page when the refresh layout is pulled up at its end. */
public interface LoadMoreListener extends OnLoadMoreListener {
}
