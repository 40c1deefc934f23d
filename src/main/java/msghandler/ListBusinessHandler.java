/*
 * Dispatches a list-loading result message to abstract callbacks that a subclass implements, and
 * drops every message once the handler is canceled.
 */
package msghandler;

import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;

import java.util.List;

public abstract class ListBusinessHandler<T> extends LCBusinessHandler {

    public ListBusinessHandler() {
        super(ProviderManager.getAppProvider().getAppContext());
    }

    @Override
    public void handleBusiness(Message msg) {
        if (isCanceled()) {
            return;
        }
        // 2: failure with error code in arg1; 1 and 3: list result in obj
        switch (msg.what) {
            // Any other what value matches no case and is ignored.
            case 2:
                onFailure(msg.arg1);
                break;
            case 1:
            case 3:
                List<T> infos = (List<T>) msg.obj;
                // A non-empty list always reaches onBatch, and onAllLoaded follows only when its
                // size equals getTotal(): 5 items with a total of 5 end in onAllLoaded, while the
                // same 5 items with a total of 8 get onBatch and then onFailure(-1).
                if (infos != null && !infos.isEmpty()) {
                    onBatch(infos);
                    if (infos.size() == getTotal()) {
                        onAllLoaded(infos);
                        break;
                    }
                }

                // Reached for a null or empty list as well as for a partial one.
                onFailure(-1);
                break;
        }
    }

    public abstract void onFailure(int error);

    public abstract void onBatch(List<T> infos);

    public abstract void onAllLoaded(List<T> infos);

    public abstract int getTotal();
}
