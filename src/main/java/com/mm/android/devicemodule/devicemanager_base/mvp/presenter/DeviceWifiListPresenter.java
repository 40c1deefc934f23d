/*
 * Drives a device's Wi-Fi settings screen, running each device request on a background thread
 * through RxThread and handing the result back to the view through a Handler. dispatchIntentData
 * loads the device and the starting current network, and it must run first because every remote
 * call reads the device's SN. scanWifi asks whether the device's Wi-Fi is on and, if it is, goes
 * on to connectWifi. connectWifi fetches the current connection and the scanned networks, which
 * wifiListHandler filters and shows. saveWifi asks the device to join the chosen network, and
 * connectHandler either updates the current network or asks the view for credentials.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.contract2.WifiPresenter;
import app.contract2.WifiView;
import app.resources2.StringRes2;

import com.mm.android.devicemodule.devicebase.helper.InterfaceConstant;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.cloud.DeviceCaps;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.NetWorkUtility;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceWifiListPresenter<T extends WifiView> extends BasePresenter<T> implements WifiPresenter
{
    /**
     * Set only in dispatchIntentData; the setWifiEnabled, scanWifi, connectWifi and saveWifi tasks
     * all read its SN.
     */
    private DeviceEntity device;
    /**
     * Written by the connectWifi worker thread and read on the main thread by wifiListHandler
     * after the task posts its message.
     */
    private WifiConfig wifiConfig;
    private CurWifiInfo curWifiInfo;
    /**
     * Assigned inside the saveWifi task before the device call, so connectHandler can read its
     * SSID and intensity when the result arrives.
     */
    private WifiInfo selectedWifi;
    private Context context;
    /**
     * Bound to the main looper and fed by the connectWifi task: what 1 means both fetches
     * finished, and any other what falls through to default, where arg1 3009 still yields level 3
     * and anything else yields level 1.
     */
    private LCBusinessHandler wifiListHandler = new LCBusinessHandler(Looper.getMainLooper()) {
    	@Override
    	public void handleBusiness(Message msg) {
    		// The view reference can be empty once the screen is gone, so the message is dropped
    		// rather than touching a missing view.
    		if (mView == null || mView.get() == null) {
    			return;
    		}
    		((WifiView)mView.get()).clearWifiList();
    		// 设置返回wifi信息
    		switch (msg.what) {
    			case 1:
    				// No config came back, so there is no list to show and the view gets level 2,
    				// the same as an empty filtered list.
    				if (DeviceWifiListPresenter.this.wifiConfig == null) {
    					DeviceWifiListPresenter.this.mView.get().setWifiLevel(2);
    					return;
    				} 
    				for(WifiInfo wifiInfo : DeviceWifiListPresenter.this.wifiConfig.getWifiInfos()) {
    					if (wifiInfo.getSSID() != null && DeviceWifiListPresenter.this.curWifiInfo != null) {
    						wifiInfo.getSSID().equalsIgnoreCase(DeviceWifiListPresenter.this.curWifiInfo.getSSID());
    					}
    				}
    				// The filtered list leaves out duplicates and the current network, which is
    				// shown on its own through showWifiDetail below.
    				List<WifiInfo> filterList = DeviceWifiListPresenter.this.filterWifiList(DeviceWifiListPresenter.this.wifiConfig.getWifiInfos(), DeviceWifiListPresenter.this.curWifiInfo);
    				// Cleared and refilled so the shared list mirrors only the latest scan, and
    				// the same list is passed to showWifiList.
    				DeviceWifiListPresenter.this.wifiList.clear();
    				DeviceWifiListPresenter.this.wifiList.addAll(filterList);
    				if (DeviceWifiListPresenter.this.wifiList.isEmpty()) {
    					((WifiView)DeviceWifiListPresenter.this.mView.get()).setWifiLevel(2);
    					return;
    				} 
    				((WifiView)DeviceWifiListPresenter.this.mView.get()).setWifiLevel(0);
    				if (DeviceWifiListPresenter.this.curWifiInfo != null) {
    					((WifiView)DeviceWifiListPresenter.this.mView.get())
    							.showWifiDetail(DeviceWifiListPresenter.this.curWifiInfo.getSSID(), true, 
    									DeviceWifiListPresenter.this.curWifiInfo.getIntensity());
    				}
    				((WifiView)DeviceWifiListPresenter.this.mView.get()).showWifiList(DeviceWifiListPresenter.this.wifiList);
    				return;
    	
    			case 3009:
    				((WifiView)DeviceWifiListPresenter.this.mView.get()).setWifiLevel(3);
    				return;
    			default:
    				if (msg.arg1 == 3009) {
    					((WifiView)DeviceWifiListPresenter.this.mView.get()).setWifiLevel(3);
    				} else {
    					((WifiView)DeviceWifiListPresenter.this.mView.get()).setWifiLevel(1);
    				}
    		}
    	}
    };
    /**
     * Receives the saveWifi result: what 1 carries the Boolean from the device call, and other
     * messages are sorted by arg1.
     */
    private Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
			if (mView == null || mView.get() == null) {
				return;
			}
			((WifiView)mView.get()).clearWifiList();
            if (msg.what == 1) {
                // A true result copies the chosen network's SSID and intensity into curWifiInfo,
                // so curWifiInfo must already be non-null from the intent, setCurrentWifi or
                // connectWifi.
                if (((Boolean) msg.obj).booleanValue()) {
                    curWifiInfo.setLinkEnable(true);
                    curWifiInfo.setSSID(selectedWifi.getSSID());
                    curWifiInfo.setIntensity(selectedWifi.getIntensity());
                    ((WifiView)mView.get()).showCurrentWifi(curWifiInfo);
                    // Only devices whose type is 14 get the extra short toast after a successful
                    // join.
                    if (device.getDeviceType() == 14) {
                    	((WifiView)mView.get()).showToastInfo(StringRes2.wifiConnectedTip, Toast.LENGTH_SHORT);
                    }
        			return;
                } else {
                    ((WifiView)mView.get()).showCredentials(selectedWifi.getSSID(), device.getSN());
                    return;
                }
            }
            
            // Codes 3051 and default both fall back to asking for credentials; 23032 expects a
            // BusinessException in obj to build its message.
            switch (msg.arg1) {
	        	case 3050:
					((WifiView)mView.get()).showToastInfo(StringRes2.wifiOperateErrorTip);
	        		return;
	        	case 23032:
	        		((WifiView)mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, context, new int[0]), 0);
	        		return;
	        	case 3051:
	    			((WifiView)mView.get()).showCredentials(selectedWifi.getSSID(), device.getSN());
	        		return;
	        	default:
					((WifiView)mView.get()).showCredentials(selectedWifi.getSSID(), device.getSN());
	        		return;
	        }
        }
    };
    private List<WifiInfo> wifiList = new ArrayList();

    public DeviceWifiListPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }
    
    /**
     * Switches the device's Wi-Fi on or off with a 15000 timeout; a true reply posts what 1, which
     * calls setConnecting with the requested state, and a false reply posts what 2.
     */
    @Override
    public void setWifiEnabled(final boolean enable) {
        ((WifiView)this.mView.get()).hideWifiList();
        Handler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                if (DeviceWifiListPresenter.this.mView != null && DeviceWifiListPresenter.this.mView.get() != null) {
					((WifiView)DeviceWifiListPresenter.this.mView.get()).clearWifiList();
                    if (msg.what == 1) {
                        ((WifiView)DeviceWifiListPresenter.this.mView.get()).setConnecting(enable);
                    } else {
                    	((WifiView)DeviceWifiListPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, DeviceWifiListPresenter.this.context, new int[0]), 0);
                    }
                }
            }
        };
        BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (ProviderManager.getSassProvider().setWifiNetEnable(DeviceWifiListPresenter.this.device.getSN(), enable, 15000)) {
                    handler.obtainMessage(1).sendToTarget();
                    return;
				}
                handler.obtainMessage(2).sendToTarget();
            }
        };
        new RxThread().createThread(subscriber);
    }

    /**
     * Reads the device's Wi-Fi on state with a 15000 timeout; when it is on, the handler chains
     * straight into connectWifi before updating setConnectable.
     */
    @Override
    public void scanWifi() {
        ((WifiView)this.mView.get()).hideWifiList();
        Handler handler = new LCBusinessHandler(this.context) {
			@Override
			public void handleBusiness(Message msg) {
				if (mView != null && mView.get() != null) {
					((WifiView)DeviceWifiListPresenter.this.mView.get()).clearWifiList();
					if (msg.what == 1) {
						boolean enable = ((Boolean)msg.obj).booleanValue();
						if (enable) {
							DeviceWifiListPresenter.this.connectWifi(DeviceWifiListPresenter.this.context);
						}
						((WifiView)mView.get()).setConnectable(enable);
					} else {
						// arg1 3009 maps to wifi level 3, as it does in wifiListHandler; other
						// failures show the error text built from obj.
						if (msg.arg1 == 3009) {
							((WifiView)mView.get()).setWifiLevel(3);
						} else {
							((WifiView)DeviceWifiListPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj,
									DeviceWifiListPresenter.this.context, new int[0]), 0);
						}
					}
				}
			}
        };
        BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				boolean enable = ProviderManager.getSassProvider().getWifiNetEnable(DeviceWifiListPresenter.this.device.getSN(), 15000);
				handler.obtainMessage(1, Boolean.valueOf(enable)).sendToTarget();
			}
        };
        new RxThread().createThread(subscriber);
    }

    @Override
    public void setCurrentWifi(CurWifiInfo curWifiInfo) {
        this.curWifiInfo = curWifiInfo;
    }

    @Override
    public CurWifiInfo getCurrentWifi() {
        return this.curWifiInfo;
    }

    @Override
    public DeviceEntity getEntity() {
        return this.device;
    }

    @Override
    public WifiInfo getWifiInfo() {
        return this.selectedWifi;
    }

    /**
     * Prefers the serialized device extra and, only when that is missing, looks the device up by
     * the deviceSN extra in the DeviceDao for the current user.
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
		if (intent != null) {
            this.device = (DeviceEntity)intent.getSerializableExtra("deviceEntity");
            if (this.device == null) {
				String deviceSn = intent.getStringExtra("deviceSN");
				DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
						ProviderManager.getAccountCustomProvider().getUsername(3));
				this.device = deviceDao.getDeviceBySN(deviceSn);
			}
			// The switch is shown only when the caps JSON is non-empty, parses to a DeviceCaps
			// with SupWifi present, and SupWifi.Enable is set; a missing device or empty caps
			// gives false.
			if (this.device != null && !TextUtils.isEmpty(this.device.getCaps())) {
                DeviceCaps caps = Gsoner.getInstance().fromJson(this.device.getCaps(), DeviceCaps.class);
				((WifiView)this.mView.get()).setWifiSwitch(caps.getSupWifi() != null && caps.getSupWifi().Enable);
            } else {
				((WifiView)this.mView.get()).setWifiSwitch(false);
            }
			// May be null; connectWifi later replaces it with the device's own answer.
			this.curWifiInfo = (CurWifiInfo)intent.getSerializableExtra("curWifiInfo");
        }

    }

    // Drops duplicate SSIDs and the current network, copying its signal strength when it has none
    public List<WifiInfo> filterWifiList(List<WifiInfo> wifis, CurWifiInfo curWifi) {
        // Example: input A(50), B(40), A(30), C(20) with current C at intensity 0 gives A(50),
        // B(40) and sets current C to 20; if current C already had 60, C is dropped and nothing is
        // copied.
        List<WifiInfo> returnList = new ArrayList();
        if ((wifis == null) || (wifis.isEmpty())) {
            return returnList;
        }
        for (WifiInfo w1 : wifis) {
            boolean isSame = false;
            for (WifiInfo w2 : returnList) {
                // The first entry for an SSID wins, and later copies are skipped; entries with a
                // null SSID never count as duplicates or as the current network, so all of them
                // are kept.
                if ((w1.getSSID() != null) && (w1.getSSID().equals(w2.getSSID()))) {
                    isSame = true;
                    break;
                }
            }
            if (isSame) {
                continue;
            }
            if ((curWifi != null) && (w1.getSSID() != null) && (w1.getSSID().equals(curWifi.getSSID()))) {
                // The CurWifiInfo passed in is changed here, so the caller's object, here the
                // presenter's own curWifiInfo, gets the scanned strength.
                if (curWifi.getIntensity() > 0) {
                    continue;
                }
                curWifi.setIntensity(w1.getIntensity());
            } else {
				returnList.add(w1);
            }
        }
        return returnList;
    }


    @Override
    public void connectWifi(Context context) {
        // With no phone network the view gets level 4 and the device is not queried.
        if (!NetWorkUtility.checkNetworkInfo(context)) {
            ((WifiView)this.mView.get()).setWifiLevel(4);
        } else {
            ((WifiView)this.mView.get()).hideWifiList();
            // Results go to wifiListHandler, which the subscriber gives back through getHander; a
            // null handler means nothing is posted.
            BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(this.wifiListHandler) {
                @Override
                public void doTask() throws BusinessException {
                    Handler handler = getHander();
					// The current connection is fetched before the list so that wifiListHandler
					// can drop it from the list; each call waits up to 45000.
					DeviceWifiListPresenter.this.curWifiInfo = ProviderManager.getSassProvider().wifiCurrentConnectionInfo(DeviceWifiListPresenter.this.device.getSN(), 45000);
					LogHelper.d("blue", "get cur wifi info again = " + (DeviceWifiListPresenter.this.curWifiInfo == null ? null : DeviceWifiListPresenter.this.curWifiInfo.getSSID()), null);
					DeviceWifiListPresenter.this.wifiConfig = ProviderManager.getSassProvider().wifiInfos(DeviceWifiListPresenter.this.device.getSN(), 45000);
                    if (handler != null) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            };
            new RxThread().createThread(subscriber);
        }
    }

    @Override
    public void saveWifi(final WifiInfo wifi) {
        ((WifiView)this.mView.get()).hideWifiList();
        // Results go to connectHandler; what 1 carries the device's Boolean reply to the connect
        // operation for this SSID and BSSID.
        BaseRxOnSubscribe subscriber = new BaseRxOnSubscribe(this.connectHandler) {
            @Override
            public void doTask() throws BusinessException {
				DeviceWifiListPresenter.this.selectedWifi = wifi;
				boolean result = ProviderManager.getSassProvider().wifiOperate(DeviceWifiListPresenter.this.device.getSN(), wifi.getSSID(), wifi.getBSSID(), InterfaceConstant.DeviceWifiLink.connect.name(), "", 45000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
        new RxThread().createThread(subscriber);
    }
}
