/*
 * Fetches help-document content for WebViewActivity off the calling thread and reports the outcome
 * to its view. getHelpDocumentContent shows a wait dialog, then runs a BaseRxOnSubscribe on a new
 * RxThread. The task asks ProviderManager.getSassProvider() for content in the app language and
 * posts message 1 with the Base64-decoded text, or message 2 when nothing came back. The
 * LCBusinessHandler hides the dialog and calls getHelpDocumentContentSuc or
 * getHelpDocumentContentFailed.
 */
package com.mm.android.care.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.Base64Decoder;
import com.mm.android.care.common.utils.StringUtils;

public class WebViewPresenter<T extends WebViewConstract.View> extends BasePresenter<T> implements WebViewConstract.Presenter {
    private Context mContext;

    public WebViewPresenter(Context context, T view) {
        super(view);
        mContext = context;
    }

    @Override
    public void getHelpDocumentContent(String type, String keyword, String appVersionName) {
        // With no attached view, nothing runs, not even the dialog.
        if (mView != null && mView.get() != null) {
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            // Bound to the looper of the thread that called this method, so results are delivered
            // on that thread.
            final Handler handler = new LCBusinessHandler(mContext, Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        mView.get().getHelpDocumentContentSuc((String) msg.obj);
                    } else {
                        mView.get().getHelpDocumentContentFailed();
                    }
                }
            };

            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    if (handler == null) {
                        return;
                    }
                    String appLanguage = ProviderManager.getAppProvider().getAppLanguage();
                    //CS返回的Base64编码内容,解码后交给界面显示
                    String helpDocumentContent = ProviderManager.getSassProvider().getHelpDocumentContent(appLanguage, type, keyword, appVersionName, 15000);
                    // Null or empty content gives message 2; otherwise the content is decoded
                    // first and sent as the obj of message 1.
                    Message msg = StringUtils.notNullNorEmpty(helpDocumentContent) ? handler.obtainMessage(1, Base64Decoder.decode(helpDocumentContent)) : handler.obtainMessage(2);
                    msg.sendToTarget();
                }
            };
            // Each request gets a new RxThread, unlike the activity's download, which reuses one.
            new RxThread().createThread(baseRxOnSubscribe);
        }
    }
}
