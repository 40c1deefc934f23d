/*
 * Presents the account's devices as checkable doorbell entries and applies the user's choice to
 * the device held in deviceEntity. refreshStatus builds fresh unchecked entries from the local
 * device database and gives them to the view, which keeps the checked state from then on.
 * stopStatus is the commit step: with an index set through setStatus it first calls requestStatus
 * for that index, and only a true reply lets submitSelected push the checked serial numbers
 * through pushConfig; with no index it pushes them at once. Replies arrive on Handlers bound to
 * the calling thread's looper, and each branch hides the progress dialog, either directly or
 * through the next step.
 */
package app.devicesetup2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.doorbell.AboutDSInfo;
import com.mm.android.care.common.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core2.UserSession;
import app.mvp.DeviceStatusPresenter;
import app.mvp.DoorbellInfoView;
import app.resources2.StringResourceIds;
import app.session.DeviceOperator;
import app.session.DeviceRepository;

public class DsDeviceListPresenter<T extends DoorbellInfoView, F extends DeviceOperator> extends BasePresenter<T>
  implements DeviceStatusPresenter
{
  /**
   * Entries built by the last refreshStatus; they are only handed to the view, and every commit
   * reads the view's own list instead.
   */
  private ArrayList<AboutDSInfo> aboutDsInfos;
  /**
   * Set only from the intent's "deviceEntity" extra; deleteDevices and unbindDevice read its
   * serial number, so dispatchIntentData must have supplied it before a commit.
   */
  private DeviceEntity deviceEntity;
  private F model = (F) new DeviceRepository();
  /**
   * -1 means no index is chosen; any other value makes stopStatus call unbindDevice before any
   * deletion.
   */
  private int selectedIndex = -1;

  public DsDeviceListPresenter(T paramT)
  {
    super(paramT);
  }

  /**
   * Second half of a commit, reached only after requestStatus replies true: it pushes the checked
   * serials, or, with none checked, reports success and refreshes the view straight away.
   */
  private void submitSelected()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = ((DoorbellInfoView)this.mView.get()).getDoorbellInfos().iterator();
    while (localIterator.hasNext())
    {
      AboutDSInfo localAboutDSInfo = (AboutDSInfo)localIterator.next();
      if (localAboutDSInfo.isChecked())
        localArrayList.add(localAboutDSInfo.getSn());
    }
    if (localArrayList.size() > 0)
    {
      deleteDevices(localArrayList);
      return;
    }
    ((DoorbellInfoView)this.mView.get()).showToastInfo(StringResourceIds.stringOperationSuccess, 20000);
    ((DoorbellInfoView)this.mView.get()).hideProgressDialog();
    ((DoorbellInfoView)this.mView.get()).refresh();
  }

  /**
   * Sends the given serials through pushConfig for the current device. A reply code of 20000
   * counts as success, any other code as failure, and a reply that reaches an inactive view only
   * closes the dialog. The Handler uses Looper.myLooper(), so this must be called on a thread that
   * has a looper.
   */
  public void deleteDevices(List<String> paramList)
  {
    Handler resultHandler = new Handler(Looper.myLooper())
    {
      @Override
      public void handleMessage(Message paramMessage)
      {
        if (!((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).isViewActive())
        {
          ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).hideProgressDialog();
          return;
        }
        if (paramMessage.what == 20000)
        {
          ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).showToastInfo(StringResourceIds.stringOperationSuccess, 20000);
          ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).hideProgressDialog();
          ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).refresh();
          return;
        }
        ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).hideProgressDialog();
        ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).showToastInfo(StringResourceIds.stringOperationFailed, 0);
      }
    };
    this.model.pushConfig(this.deviceEntity.getSN(), paramList, resultHandler);
  }

  @Override
  public DeviceEntity getDevice()
  {
    return this.deviceEntity;
  }

  @Override
  public int getStatus()
  {
    return this.selectedIndex;
  }

  /**
   * True when at least one view entry is checked or an index is set. Example: no checks with index
   * 2 gives true; no checks with index -1 gives false.
   */
  @Override
  public boolean isOnline()
  {
    boolean bool1 = false;
    Iterator localIterator = ((DoorbellInfoView)this.mView.get()).getDoorbellInfos().iterator();
    // The loop stops early only at the first checked entry; either way control falls through to
    // the single return.
    while (true)
    {
      if (localIterator.hasNext())
      {
        if (!((AboutDSInfo)localIterator.next()).isChecked())
          continue;
        bool1 = true;
      }
      int i = this.selectedIndex;
      boolean bool2 = false;
      if (i != -1)
        bool2 = true;
      return bool2 | bool1;
    }
  }

  /**
   * Replaces any earlier list with one entry per device the DAO returns for the current account,
   * each unchecked and carrying the device's serial and name.
   */
  @Override
  public void refreshStatus()
  {
    List localList = DeviceDao.getInstance(UserSession.getInstance().getApplication(), ProviderManager.getAccountCustomProvider().getUsername(3)).getAllDeviceListWithNeedWithOutShared(6);
    this.aboutDsInfos = new ArrayList();
    AboutDSInfo localAboutDSInfo;
    for (Iterator localIterator = localList.iterator(); localIterator.hasNext(); this.aboutDsInfos.add(localAboutDSInfo))
    {
      DeviceEntity localDeviceEntity = (DeviceEntity)localIterator.next();
      localAboutDSInfo = new AboutDSInfo();
      localAboutDSInfo.setChecked(false);
      localAboutDSInfo.setSn(localDeviceEntity.getSN());
      localAboutDSInfo.setName(localDeviceEntity.getDeviceName());
    }
    ((DoorbellInfoView)this.mView.get()).showDoorbellInfos(this.aboutDsInfos);
  }

  @Override
  public void setStatus(int paramInt)
  {
    this.selectedIndex = paramInt;
  }

  @Override
  public void dispatchIntentData(Intent paramIntent)
  {
    super.dispatchIntentData(paramIntent);
    // A null intent leaves deviceEntity unchanged.
    if (paramIntent != null)
      this.deviceEntity = ((DeviceEntity)paramIntent.getSerializableExtra("deviceEntity"));
  }

  public void showDeviceList()
  {
    ((DoorbellInfoView)this.mView.get()).hideDoorbellInfos();
  }

  /**
   * The index check comes before the checked-entry check. With an index set, the serials gathered
   * here go unused and submitSelected gathers them again after the reply. Example: index 0 with
   * two entries checked calls unbindDevice(0), and those two serials are pushed only if the reply
   * is true.
   */
  @Override
  public void stopStatus()
  {
    ((DoorbellInfoView)this.mView.get()).showProgressDialog(StringResourceIds.stringLoading, false);
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = ((DoorbellInfoView)this.mView.get()).getDoorbellInfos().iterator();
    while (localIterator.hasNext())
    {
      AboutDSInfo localAboutDSInfo = (AboutDSInfo)localIterator.next();
      if (localAboutDSInfo.isChecked())
        localArrayList.add(localAboutDSInfo.getSn());
    }
    int i = this.selectedIndex;
    if (i != -1)
    {
      unbindDevice(i);
      return;
    }
    // When nothing is chosen at all, the commit is still reported as success and the view
    // refreshes.
    if (localArrayList.size() > 0)
    {
      deleteDevices(localArrayList);
      return;
    }
    ((DoorbellInfoView)this.mView.get()).showToastInfo(StringResourceIds.stringOperationSuccess, 20000);
    ((DoorbellInfoView)this.mView.get()).hideProgressDialog();
    ((DoorbellInfoView)this.mView.get()).refresh();
  }

  /**
   * Sends requestStatus for the given index. Reply code 1 carries a Boolean in obj; any other code
   * carries an error code in arg1, which is turned into the toast text.
   */
  public void unbindDevice(int paramInt)
  {
    Handler resultHandler = new Handler(Looper.myLooper())
    {
      @Override
      public void handleMessage(Message paramMessage)
      {
        if (!((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).isViewActive())
        {
          ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).hideProgressDialog();
          return;
        }
        // Only a true result moves on to deletion; a false one closes the dialog and shows the
        // failure toast.
        if (paramMessage.what == 1)
        {
          if (((Boolean)paramMessage.obj).booleanValue())
          {
            DsDeviceListPresenter.this.submitSelected();
            return;
          }
          ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).hideProgressDialog();
          ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).showToastInfo(StringResourceIds.stringOperationFailed, 0);
          return;
        }
        ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).hideProgressDialog();
        ((DoorbellInfoView)DsDeviceListPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTipInt(paramMessage.arg1));
      }
    };
    this.model.requestStatus(this.deviceEntity.getSN(), paramInt, resultHandler);
  }
}
