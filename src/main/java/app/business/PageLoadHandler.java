/*
 * Turns handler messages carrying a list into page callbacks for a subclass. handleBusiness
 * ignores every message once the handler is canceled; otherwise codes 1 and 3 carry a list in obj,
 * code 2 carries a failure code in arg1, and other codes are dropped. A received list reaches
 * onPageReceived, then reaches deliverPage only if its size equals getExpectedCount.
 */
package app.business;

import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;

import java.util.List;

public abstract class PageLoadHandler<T> extends LCBusinessHandler {
    /**
     * The context passed to the superclass comes from ProviderManager's app provider, not from the
     * caller.
     */
    public PageLoadHandler() {
        super(ProviderManager.getAppProvider().getAppContext());
    }

    public abstract void deliverPage(List<T> list);

    public abstract int getExpectedCount();

    public abstract void onFailure(int i);

    public abstract void onPageReceived(List<T> list);

    @Override // com.mm.android.care.common.base.handler.LCBusinessHandler
    public void handleBusiness(Message message) {
        if (!isCanceled()) {
            List<T> list = null;
            switch (message.what) {
                case 1:
                case 3:
                    List<T> list2 = (List<T>) ((List) message.obj);
                    // A null or empty list fails with -1 before onPageReceived is called.
                    if (list2 == null || list2.isEmpty()) {
                        onFailure(-1);
                        return;
                    }
                    list = list2;
                    // Runs before the size check, so a short page, such as 12 items against an
                    // expected 20, still reaches onPageReceived before onFailure(-1).
                    onPageReceived(list);
                    // A page is only delivered when it has exactly the expected number of items
                    if (list.size() != getExpectedCount()) {
                        onFailure(-1);
                        return;
                    } else {
                        deliverPage(list);
                        return;
                    }
                case 2:
                    onFailure(message.arg1);
                    return;
                default:
                    return;
            }
        }
    }
}
