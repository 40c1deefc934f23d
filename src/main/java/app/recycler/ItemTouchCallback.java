package app.recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {


    /**
     * item 移动时进行的回调
     *
     * @param fromHolder 起始的holder
     * @param fromPos    起始位置
     * @param targetHolder 目标holder
     * @param targetPos 目标位置
     */
    void onMoved(@NonNull RecyclerView.ViewHolder fromHolder, int fromPos, @NonNull RecyclerView.ViewHolder targetHolder, int targetPos);

    /**
     * 选中状态改变时的回调
     *
     * @param viewHolder 拖拽/滑动的holder
     * @param actionState 状态
     */
    void onSelectedChanged( @Nullable RecyclerView.ViewHolder viewHolder,int actionState);

    /**
     * item 滑动时的回调
     *
     * @param viewHolder  滑动的holder
     * @param direction 方向
     */
    void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction);
}
