/*
 * Asks the gateway device to join a chosen Wi-Fi network, then polls until the gateway reports
 * that network as its current one. connectWifi sends the connect request through RxThread, and its
 * handler, whatever the reply, resets retryCount and posts pollTask. pollTask reposts itself every
 * second on handler and sends a current-connection query every 15 ticks, tagging each query with
 * pollGeneration. A reply whose generation is still current and whose SSID matches ssid starts the
 * view's timer and ends polling. Incrementing pollGeneration, either in clear() or on a match,
 * turns older replies into no-ops.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.WifiInfo;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogUtil;

import app.mvp.TimerView;
import app.mvp.WifiPresenter;
import app.session.DeviceRepository;

public class WifiConnectPresenter<T extends TimerView> extends BasePresenter<T>
  implements WifiPresenter
{
  /**
   * Rebuilt on every query tick; the generation carried in arg1, not which handler receives the
   * reply, decides whether a reply counts.
   */
  private LCBusinessHandler businessHandler;
  private Context context;
  /**
   * Created in the constructor on the constructing thread's looper; it drives pollTask and is
   * emptied to stop it.
   */
  private Handler handler;
  /**
   * Seconds elapsed in the current poll, from 0 to 120; reset whenever a connect reply arrives.
   */
  private int retryCount = 0;
  /**
   * Current poll round; replies tagged with an older value are ignored.
   */
  private int pollGeneration = 0;
  // Ticks once a second: every 15 ticks (up to 120) asks the gateway for its current Wi-Fi; reports a timeout at 120
  Runnable pollTask = new Runnable()
  {
    @Override
    public void run()
    {
      // Example: ticks 0, 15, 30 and so on up to 120 each send a query, nine in all; a tick such
      // as 7 only waits.
      if (retryCount % 15 == 0 && retryCount <= 120)
      {
        businessHandler = new LCBusinessHandler(context)
        {
          @Override
          public void handleBusiness(Message paramMessage)
          {
            // All three must hold: the success code, the generation captured when the query was
            // sent, and an SSID equal to ssid ignoring case.
            if (paramMessage.what == 1 && paramMessage.arg1 == WifiConnectPresenter.this.pollGeneration
                && ((CurWifiInfo)paramMessage.obj).getSSID().equalsIgnoreCase(WifiConnectPresenter.this.ssid))
            {
              // The generation is bumped before the callbacks are cleared, so any other in-flight
              // reply from this round is ignored as well.
              WifiConnectPresenter.this.pollGeneration++;
              WifiConnectPresenter.this.handler.removeCallbacksAndMessages(null);
              // Without a view the timer is not started, but polling has already stopped.
              if (WifiConnectPresenter.this.mView != null && WifiConnectPresenter.this.mView.get() != null)
                ((TimerView)WifiConnectPresenter.this.mView.get()).startTimer();
            }
          }
        };
        // Captured for each query so its reply carries the round in which it was sent.
        final int generation = pollGeneration;
        BaseRxOnSubscribe queryTask = new BaseRxOnSubscribe(businessHandler)
        {
          @Override
          public void doTask()
            throws BusinessException
          {
            DeviceEntity localDeviceEntity = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
            CurWifiInfo localCurWifiInfo = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(localDeviceEntity.getSN(), 45000);
            WifiConnectPresenter.this.businessHandler.obtainMessage(1, generation, 0, localCurWifiInfo).sendToTarget();
          }
        };
        new RxThread().createThread(queryTask);
      }
      // At tick 120 the last query has just gone out and the loop ends without reposting; a reply
      // to that query can still match afterwards.
      if (retryCount == 120)
      {
        ((TimerView)WifiConnectPresenter.this.mView.get()).stopTimer();
      }
      else
      {
        retryCount += 1;
        WifiConnectPresenter.this.handler.postDelayed(this, 1000L);
      }
    }
  };
  private String ssid;

  public WifiConnectPresenter(T paramT, Context paramContext)
  {
    super(paramT);
    context = paramContext;
    handler = new Handler();
  }

  @Override
  public void clear()
  {
    // Stops the poll loop; replies to queries already sent are ignored.
    this.pollGeneration++;
    this.handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void connectWifi(final WifiInfo paramWifiInfo, final String paramString)
  {
    final LCBusinessHandler connectHandler = new LCBusinessHandler()
    {
      @Override
      public void handleBusiness(Message paramMessage)
      {
        LogUtil.i("openapi", "msg.what == " + paramMessage.what);
        // Polling starts whether or not the connect call returned true.
        WifiConnectPresenter.this.retryCount = 0;
        WifiConnectPresenter.this.handler.post(WifiConnectPresenter.this.pollTask);
      }
    };
    BaseRxOnSubscribe connectTask = new BaseRxOnSubscribe(connectHandler)
    {
      @Override
      public void doTask()
        throws BusinessException
      {
        DeviceEntity localDeviceEntity = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        boolean bool1 = ProviderManager.getSassProvider().wifiOperate(localDeviceEntity.getSN(), paramWifiInfo.getSSID(), paramWifiInfo.getBSSID(), "connect", paramString, 90000);
        connectHandler.obtainMessage(1, Boolean.valueOf(bool1)).sendToTarget();
      }
    };
    new RxThread().createThread(connectTask);
  }

  /**
   * Stores the value as the SSID that poll replies are matched against.
   */
  @Override
  public void setWifiPassword(String paramString)
  {
    this.ssid = paramString;
  }
}
