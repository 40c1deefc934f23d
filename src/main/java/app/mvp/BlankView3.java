package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 空视图接口。
 */
public interface BlankView3 extends IBaseView {
}
