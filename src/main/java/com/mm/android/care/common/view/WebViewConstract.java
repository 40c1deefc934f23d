package com.mm.android.care.common.view;

import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * The help-document web page and its presenter: the presenter fetches the document's content from
 * the cloud and hands it (decoded) to the page, or tells it that the fetch failed.
 */
public interface WebViewConstract {

    interface View extends IBaseView {
        void getHelpDocumentContentSuc(String helpDocumentContent);

        void getHelpDocumentContentFailed();
    }

    interface Presenter extends IBasePresenter {
        void getHelpDocumentContent(String type, String keyword, String appVersionName);
    }
}
