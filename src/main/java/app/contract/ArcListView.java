package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

import java.util.List;

/**
 * View contract for the list screen; the presenter pushes addresses, room, user and card names,
 * tab selection and dialogs here.
 */
public interface ArcListView extends IBaseView {
    /**
     * 展示寻址终端
     * @param result
     */
    void displayAddresses(List<String> result);

    /**
     * 展示空 user/card 状态
     */
    void showEmptyState();

    /**
     * 隐藏 user/card 状态
     */
    void hideEmptyState();

    /**
     * 展示删除终端的对话框
     */
    void showDeleteDialog();

    /**
     * 展示房间名的列表
     * @param roomNames
     */
    void showRoomNames(List<String> roomNames);

    /**
     * 隐藏进度条
     */
    void dismissDialog();

    /**
     * 展示user_name
     * @param names
     */
    void showUserNames(List<String> names);

    /**
     * 展示card_name
     * @param names
     */
    void showCardNames(List<String> names);

    /**
     * 刷新
     */
    void refreshList();

    /**
     * 清理选择
     */
    void clearSelection();

    /**
     * tab选中
     * @param position
     */
    void selectTab(int position);

    /**
     * 结束页面
     */
    void finishPage();

    /**
     * 展示搜索的信息
     */
    void showSearching();

    /**
     * Progress, completion and retry for a running operation; this contract sets no range for
     * progress.
     */
    void showProgress(int progress);
    void showCompleted();
    void showRetry();

}
