package app.recycler;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike ItemTouchCallback, a move reports only positions with no target holder. onChildDraw adds
 * custom drawing, with dX and dY as the item's offsets.
 */
public interface ItemDrawCallback {


    /**
     * item 移动时进行的回调
     *
     * @param fromHolder 起始的holder
     * @param fromPos    起始位置
     * @param toPos      目标位置
     */
    void onItemMoved(@NonNull RecyclerView.ViewHolder fromHolder, int fromPos, int toPos);

    /**
     * item选中时的回调
     *
     * @param viewHolder 选中的holder
     * @param actionState 状态
     */
    void onItemSelected( @Nullable RecyclerView.ViewHolder viewHolder,int actionState);

    /**
     * item 滑动时的回调
     *
     * @param viewHolder  滑动的holder
     * @param direction 方向
     */
    void onItemSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction);

    /**
     * item 绘制时的回调
     * @param c 画布
     * @param viewHolder holder
     * @param dX x轴偏移量
     * @param dY y轴偏移量
     * @param isCurrentlyActive 是否正在拖拽或滑动
     */
    void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
