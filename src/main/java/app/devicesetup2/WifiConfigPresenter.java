/*
 * Loads the Wi-Fi configuration for the gateway device recorded in the shared add-device info and
 * shows it in the view. clear() shows a progress dialog and starts the query through RxThread. The
 * query's result goes to an LCBusinessHandler, which first hides the dialog and then shows either
 * the network list, a Wi-Fi-disabled toast or an error toast built from the failure.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;

import app.mvp.ClearPresenter;
import app.mvp.WifiListView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

public class WifiConfigPresenter<T extends WifiListView> extends BasePresenter<T>
  implements ClearPresenter
{
  /**
   * Used only to build the error text from a BusinessException.
   */
  private Context context;

  public WifiConfigPresenter(T paramT, Context paramContext)
  {
    super(paramT);
    this.context = paramContext;
  }

  @Override
  public void clear()
  {
    ((WifiListView)this.mView.get()).showProgressDialog(StringResourceIds.stringLoading, false);
    final LCBusinessHandler resultHandler = new LCBusinessHandler()
    {
      @Override
      public void handleBusiness(Message paramMessage)
      {
        ((WifiListView)WifiConfigPresenter.this.mView.get()).hideProgressDialog();
        // Code 1 is the success message posted by doTask; any other code must carry a
        // BusinessException in obj for the cast to hold.
        if (paramMessage.what == 1)
        {
          WifiConfig localWifiConfig = (WifiConfig)paramMessage.obj;
          // An enabled config shows its network list; a disabled one shows only a toast and never
          // an empty list.
          if (localWifiConfig.isEnable())
          {
            ((WifiListView)WifiConfigPresenter.this.mView.get()).showWifiList(localWifiConfig.getWifiInfos());
            return;
          }
          ((WifiListView)WifiConfigPresenter.this.mView.get()).showToastInfo(StringResourceIds.stringWifiDisabled, 0);
          return;
        }
        ((WifiListView)WifiConfigPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)paramMessage.obj, WifiConfigPresenter.this.context, new int[0]), 0);
      }
    };
    BaseRxOnSubscribe loadTask = new BaseRxOnSubscribe(resultHandler)
    {
      @Override
      public void doTask()
        throws BusinessException
      {
        String str = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
        WifiConfig localWifiConfig = ProviderManager.getSassProvider().wifiInfos(str, 45000);
        // Only the success path posts from here, and it sends the configuration object as obj.
        resultHandler.obtainMessage(1, localWifiConfig).sendToTarget();
      }
    };
    new RxThread().createThread(loadTask);
  }
}
