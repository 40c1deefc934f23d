/*
 * Presenter contract that returns a Bundle and a GridItem list, and sets or loads by a time passed
 * as a long named timeMillis.
 */
package ability;

import android.os.Bundle;

import app.device5.GridItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface SubscriptionPresenter extends IBasePresenter {
    Bundle getSubscriptionBundle();
    void setSubscriptionTime(long timeMillis);
    void loadSubscription(long timeMillis);
    List<GridItem> getSubscriptionList();
    void setSubscriptionEnabled(boolean isScale);
}
