package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * The title is passed as given, so any null or empty handling belongs to the implementation.
 */
public interface TitlePresenter extends IBasePresenter {
    void setTitle(String title);
}
