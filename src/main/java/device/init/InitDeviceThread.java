/*
 * Runs a LAN search for the device whose serial number matches deviceSn, initializes its account
 * as user admin with the given password and optional e-mail or phone contact, and on success
 * switches it to DHCP. The SDK reports search hits through invoke, which sets the shared
 * foundDevice field while searchDevices polls it. run orders the steps: search, initDevice (which
 * calls buildAccount and then openDhcp), and a second search to find the device at its new
 * address. The outcome is posted to the main looper for the listener.
 */
package device.init;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_IN_MODIFY_IP;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_MODIFY_IP;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.StringHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * <p>
 * Title: InitDeviceThread
 * </p>
 * <p>
 * Description: 搜索设备并激活的线程
 * </p>
 */
public class InitDeviceThread extends Thread implements
		CB_fSearchDevicesCBEx {
	/**
	 * Receives the outcome on the main thread; ip is empty when no device was found, and errCode
	 * is -1 unless an init attempt failed.
	 */
	public interface InitResultListener {
		public void onResult(boolean isInitSuccess, boolean isOpenDhcp, String ip, int errCode);
	}

	private InitResultListener listener;
	private long searchHandle = 0;
	/**
	 * Volatile because invoke writes it during a search while searchDevices polls it in its sleep
	 * loop.
	 */
	private volatile DEVICE_NET_INFO_EX2 foundDevice;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean initSucceeded = false;
	private boolean dhcpOpened = false;
	private String deviceSn;
	private String password;
	private String contactStr;
	/**
	 * Set only while the post-DHCP search runs, so invoke can skip hits that still report the
	 * pre-DHCP IP.
	 */
	private DEVICE_NET_INFO_EX2 preferredDevice = null;
	/**
	 * Keeps the last failed attempt's code even if a later retry succeeds.
	 */
	private int lastErrorCode = -1;

	public InitDeviceThread(String deviceSn, String password,
			String contactInfo) {
		super();
		this.deviceSn = deviceSn;
		this.password = password;
		this.contactStr = contactInfo;
		LogUtil.d(
				"InitDeviceThread",
				String.format(
						"create new init thread, deviceSn = %s, contactStr = %s",
						deviceSn, contactInfo));
	}

	/**
	 * Zero-fills dest, then copies as many bytes as fit: a 40-byte source into a 32-byte field
	 * keeps the first 32 bytes with no zero left after them.
	 */
	private void copyPadded(final byte[] src, final byte[] dest) {
		Arrays.fill(dest, (byte) (0 & 0xff));
		System.arraycopy(src, 0, dest, 0, Math.min(src.length, dest.length));
	}

	/**
	 * 构造Init设备时的参数
	 */
	private NET_IN_INIT_DEVICE_ACCOUNT buildAccount() {
		// initDevice checks foundDevice first, so its call never gets null here.
		if (foundDevice == null)
			return null;
		NET_IN_INIT_DEVICE_ACCOUNT account = new NET_IN_INIT_DEVICE_ACCOUNT();
		account.byInitStatus = foundDevice.stuDevInfo.byInitStatus;
		account.byPwdResetWay = foundDevice.stuDevInfo.byPwdResetWay;

		// Unlike copyPadded, the MAC and user name copies use the full source length, so each source
		// must fit its destination field or arraycopy throws.
		System.arraycopy(foundDevice.stuDevInfo.szMac, 0, account.szMac, 0,
				foundDevice.stuDevInfo.szMac.length);
		try {
			copyPadded(password.getBytes("UTF-8"), account.szPwd);
			System.arraycopy("admin".getBytes("UTF-8"), 0, account.szUserName,
					0, "admin".getBytes("UTF-8").length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// A contact that passes StringHelper.isEmail goes to the mail field; any other non-empty
		// value is treated as a phone number.
		if (!TextUtils.isEmpty(contactStr)) {
			try {
				if (StringHelper.isEmail(contactStr)) {
					copyPadded(contactStr.getBytes("UTF-8"), account.szMail);
				} else {
					copyPadded(contactStr.getBytes("UTF-8"), account.szCellPhone);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return account;
	}

	private void initDevice() {
		if (foundDevice == null)
			return;
		boolean bRet = false;
		String sn = StringHelper.byteArray2String(foundDevice.stuDevInfo.szSerialNo);
		String ip = StringHelper.byteArray2String(foundDevice.stuDevInfo.szIP);
		
		NET_IN_INIT_DEVICE_ACCOUNT accountParam = buildAccount();
		NET_OUT_INIT_DEVICE_ACCOUNT output = new NET_OUT_INIT_DEVICE_ACCOUNT();
		int initCount = 0;
		// Up to three tries at 5000 ms each; the by-IP loop below adds up to two more, using the
		// IP read before the loop.
		for (initCount = 0; initCount < 3; initCount++) {
			bRet = INetSDK.InitDevAccount(accountParam, output, 5000, null);
			LogUtil.d(
					"InitDeviceThread",
					String.format(
							"init device sn = %s, ip = %s, result = %s, initCount = %s",
							sn, ip, bRet,initCount));
			if (bRet) {
				break;
			}

			// Masking clears the sign bit, so the stored code is never negative.
			lastErrorCode = INetSDK.GetLastError() & 0x7fffffff;
			
			Log.d("InitDeviceThread","init device failure code = "+lastErrorCode);
		}
		if (!bRet) {
			LogHelper.i("dbg", "StartSearchDevices again", null);
			for (initCount = 0; initCount < 2; initCount++) {
				bRet = INetSDK.InitDevAccountByIP(accountParam, output, 5000,
						null, ip);
				LogUtil.d(
						"InitDeviceThread",
						String.format(
								"init device by ip sn = %s, ip = %s, result = %s, initCount = %s",
								sn, ip, bRet,initCount));
				if (bRet) {
					break;
				}
				
				lastErrorCode = INetSDK.GetLastError() & 0x7fffffff;
				
				Log.d("InitDeviceThread","init device failure code = "+lastErrorCode);
			}
		}

		initSucceeded = bRet;
		
		if(initSucceeded){
			// DHCP is attempted only after a successful init, because it logs in with the admin
			// password just set.
			dhcpOpened = openDhcp();
		}
	}

	private boolean openDhcp() {
		NET_IN_MODIFY_IP in = new NET_IN_MODIFY_IP();
		NET_OUT_MODIFY_IP out = new NET_OUT_MODIFY_IP();
		DEVICE_NET_INFO_EX ip = new DEVICE_NET_INFO_EX();
		ip.bNewUserName = true;
		ip.bNewWordLen = true;
		ip.bDhcpEn = true;

		ip.nHttpPort = foundDevice.stuDevInfo.nHttpPort;
		ip.nPort = foundDevice.stuDevInfo.nPort;
		ip.iIPVersion = foundDevice.stuDevInfo.iIPVersion;
		// These conversions use the platform default charset, unlike the UTF-8 bytes in
		// buildAccount.
		copyPadded("Multicast".getBytes(), ip.verifyData);
		copyPadded("admin".getBytes(), ip.szUserName);
		copyPadded("admin".getBytes(), ip.szNewUserName);
		copyPadded(password.getBytes(), ip.szPassWord);
		copyPadded(password.getBytes(), ip.szNewPassWord);
		// Address fields are copied from the current search result so the modify request targets
		// the device as it is now.
		copyPadded(foundDevice.stuDevInfo.szIP, ip.szIP);
		copyPadded(foundDevice.stuDevInfo.szSubmask, ip.szSubmask);
		copyPadded(foundDevice.stuDevInfo.szGateway, ip.szGateway);
		copyPadded(foundDevice.stuDevInfo.szMac, ip.szMac);
		in.stuDevNetInfo.stuDevInfo = ip;

		boolean ret = INetSDK.ModifyDeviceEx(in, out, 30000);
		LogUtil.d("InitDeviceThread", String.format("open dhcp result = %s", ret));
		return ret;
	}

	private void searchDevices(long timeout) {
		
		// Cleared first so the loop below waits for a fresh hit.
		foundDevice = null;
		LogUtil.d("InitDeviceThread", String.format("start search device = %s", deviceSn));
		NET_IN_STARTSERACH_DEVICE strIn = new NET_IN_STARTSERACH_DEVICE();
		strIn.cbSearchDevices = InitDeviceThread.this;
		NET_OUT_STARTSERACH_DEVICE strOut = new NET_OUT_STARTSERACH_DEVICE();
		searchHandle = INetSDK.StartSearchDevicesEx(strIn, strOut);
		
		long time = 0;
		// Zero or negative means 5000 ms; at 500 ms per step that is up to 10 sleeps, or 20 for
		// the 10000 ms post-DHCP search.
		long searchTimeout = (timeout <= 0) ? 5000 : timeout;
		final int INTERVAL = 500;

		try {
			while (foundDevice == null && time < searchTimeout) {
				Thread.sleep(INTERVAL);
				time += INTERVAL;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		if (searchHandle != 0) {
			INetSDK.StopSearchDevices(searchHandle);
			LogUtil.d("InitDeviceThread", String.format("stop search device = %s", deviceSn));
			searchHandle = 0;
		}
	}


	boolean isIpAddress(String value) {
		String ipAddrRegex = "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
		return Pattern.matches(ipAddrRegex, value);
	}
	
	@Override
	public void invoke(long lSearchHandle, DEVICE_NET_INFO_EX2 deviceInfo) {
		String sn = StringHelper.byteArray2String(deviceInfo.stuDevInfo.szSerialNo);
		String ip = StringHelper.byteArray2String(deviceInfo.stuDevInfo.szIP);
			// The reported serial is upper-cased before comparison, so deviceSn must be upper-case
			// to match.
			if (deviceSn.equals(sn.toUpperCase()) && isIpAddress(ip)) {
						// after enabling DHCP, ignore the device while it still reports its old IP
						if (preferredDevice != null) {
							if (StringHelper.byteArray2String(
									preferredDevice.stuDevInfo.szIP).equals(ip)) {
								return;
							}
							foundDevice = deviceInfo;
							LogUtil.d("InitDeviceThread", String.format(
								"find device sn = %s, ip = %s", sn, ip));
						} else {
							foundDevice = deviceInfo;
							LogUtil.d("InitDeviceThread", String.format(
									"find device sn = %s, ip = %s", sn, ip));
						}
				}
	}
	

	public void setListener(InitResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Searches only when no device has been recorded yet, and initializes only if the search
		// found one.
		if(foundDevice == null){
			searchDevices(0);
			if(foundDevice != null){
				initDevice();
			}
		}else{
			initDevice();
		}
		
		// The DHCP device is saved as preferredDevice, and foundDevice is cleared by the new
		// search so that only a hit with a different IP counts.
		if (dhcpOpened) {
			preferredDevice = foundDevice;
			searchDevices(10 * 1000);
		}

		// If no new address appeared within 10 s, the listener gets the pre-DHCP IP.
		if (preferredDevice != null && foundDevice == null) {
			foundDevice = preferredDevice;
		}

		preferredDevice = null;
		// The listener runs on the main thread and reads the fields as they are when the Runnable
		// executes.
		mainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (listener != null) {
					listener.onResult(initSucceeded, dhcpOpened, (foundDevice != null) ? StringHelper.byteArray2String(foundDevice.stuDevInfo.szIP) : "", lastErrorCode);					
				}
			}
		});
	}
}
