package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 空白视图接口。
 */
public interface BlankView2 extends IBaseView {
}
