package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 加载视图接口。
 */
public interface LoadingView extends IBaseView {
}
