package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * 空白 Presenter 接口。
 */
public interface EmptyPresenter extends IBasePresenter {
}
