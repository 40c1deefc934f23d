package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 简单视图接口。
 */
public interface SimpleView extends IBaseView {
}
