/*
 * Wraps blocking INetSDK calls on a logged-in handle: fetching or packing named device config
 * through a 30 KB char buffer, reading the alarm-output count, and checking whether a user holds a
 * named right. Each SDK call waits up to 5000 ms. The config methods record failures in the
 * caller's out object, as the GetLastError code or as -1 for a parse failure, and return false.
 * The right checks fetch the full user and right-group lists, map right names to group ids, then
 * look for those ids among the named user's rights.
 */
package com.mm.android.care.common.mm.commonconfig;

import android.annotation.SuppressLint;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_QUERYUSER_RIGHT;
import com.company.NetSDK.NET_OUT_QUERYUSER_RIGHT;
import com.company.NetSDK.OPR_RIGHT_NEW;
import com.company.NetSDK.USER_MANAGE_INFO_NEW;
import com.mm.android.care.common.mm.params.IN_GetNewDevConfig;
import com.mm.android.care.common.mm.params.IN_QueryRights;
import com.mm.android.care.common.mm.params.IN_SetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_GetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_QueryIOControl;
import com.mm.android.care.common.mm.params.OUT_QueryRights;
import com.mm.android.care.common.mm.params.OUT_SetNewDevConfig;
import com.mm.android.care.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseValueOf")
public class CommonConfigServer {
	private final int BUFFERLEN = 30 * 1024;
	/**
	 * Created lazily on the first instance() call, without locking.
	 */
	private static CommonConfigServer mConfigManager;

	public static CommonConfigServer instance() {
		if (mConfigManager == null) {
			mConfigManager = new CommonConfigServer();
		}
		return mConfigManager;
	}


	/**
	 * Two steps: the device fills szGetBuffer with the raw config for in.nStrCommand, then
	 * ParseData decodes that text into the caller-supplied out.outData.
	 */
	public boolean getNewDevConfig(long handle, IN_GetNewDevConfig in, OUT_GetNewDevConfig out){
		int waitTime = 5000;
		Integer err = new Integer(0);
		char szGetBuffer[] = new char[30 * 1024];

		if (!INetSDK.GetNewDevConfig(handle, in.nStrCommand, in.nChannelID, szGetBuffer, BUFFERLEN, err, waitTime)) {
			out.nErrorCode = INetSDK.GetLastError();
			return false;
		}
		if (!INetSDK.ParseData(in.nStrCommand, szGetBuffer, out.outData, null)) {
			out.nErrorCode = -1;
			return false;
		}

		return true;
	}

	/**
	 * On failure returns false without setting any error code; on success out.nIOCount takes the
	 * value of nAlarmOutPort after the call.
	 */
	public boolean queryIOStatus(long handle, int channelNo, OUT_QueryIOControl out) {
		int waitTime = 5000;
		Integer nAlarmOutPort = new Integer(0);
		if (!INetSDK.QueryIOControlState(handle, channelNo, null, nAlarmOutPort, waitTime)) {
			return false;
		}
		out.nIOCount = nAlarmOutPort;
		return true;
	}


	/**
	 * Same fetch-then-parse flow as getNewDevConfig, but through QueryNewSystemInfo, which takes
	 * no buffer length.
	 */
	public boolean queryNewSystemInfo(long handle, IN_GetNewDevConfig in, OUT_GetNewDevConfig out) {
		Integer re = new Integer(0);
		int waitTime = 5000;
		char szGetBuffer[] = new char[30 * 1024];
		if (!INetSDK.QueryNewSystemInfo(handle, in.nStrCommand, in.nChannelID, szGetBuffer, re, waitTime)) {
			out.nErrorCode = INetSDK.GetLastError();
			return false;
		}

		if (!INetSDK.ParseData(in.nStrCommand, szGetBuffer, out.outData, null)) {
			out.nErrorCode = -1;
			return false;
		}
		return true;

	}

	/**
	 * Stored in out.nErrorCode only when the user list cannot be fetched, so false with no error
	 * code means the user lacks the right.
	 */
	public static final int QUERY_RIGHT_ERROR = -7777;
	public boolean queryPTZRights(long handle, IN_QueryRights in, OUT_QueryRights out) {
		USER_MANAGE_INFO_NEW userInfo = new USER_MANAGE_INFO_NEW();
		boolean result = INetSDK.QueryUserInfoNew(handle, userInfo, 5000);
		if (!result) {
			out.nErrorCode = QUERY_RIGHT_ERROR;
			return false;
		}

		// find the id of the requested right group, or of AuthManuCtr
		int RightsGroupId = -1;
		OPR_RIGHT_NEW[] OprGroup = userInfo.rightList;
		// Takes the first group in list order whose trimmed name equals in.right or is
		// AuthManuCtr, so an AuthManuCtr entry that comes earlier wins over the requested right.
		for (int i = 0; i < OprGroup.length; i++) {
			if (in.right.equals(new String(OprGroup[i].name).trim())
					|| "AuthManuCtr".equals(new String(OprGroup[i].name).trim())) {
				RightsGroupId = OprGroup[i].dwID;
				break;
			}

		}

		// find the login user's rights group
		int[] rightGroups = null;
		for (int i = 0; i < userInfo.userList.length; i++) {
			if (new String(userInfo.userList[i].name).trim().equals(in.nUserName)) {
				rightGroups = userInfo.userList[i].rights;
				break;
			}
		}
		// If no group matched, RightsGroupId stays -1 and the check passes only if the user's
		// rights contain -1. An unknown user name returns false.
		if(rightGroups != null){
			for (int i = 0; i < rightGroups.length; i++) {
				if (RightsGroupId == rightGroups[i]) {
					return true;
				}
			}
		}
		return false;
		
	}

	public boolean queryRightList(long handle, IN_QueryRights in, OUT_QueryRights out) {
		USER_MANAGE_INFO_NEW userInfo = new USER_MANAGE_INFO_NEW();
		LogHelper.d("dmssopt", "CommonConfigServer.queryRightList, before call INetSDK.QueryUserInfoNew...", null);
		boolean result = INetSDK.QueryUserInfoNew(handle, userInfo, 5000);

		LogHelper.d("dmssopt", "CommonConfigServer.queryRightList, after call INetSDK.QueryUserInfoNew...", null);

		if (!result) {
			out.nErrorCode = QUERY_RIGHT_ERROR;
			return false;
		}

		int[] rightGroups = null;
		int _all = userInfo.userList.length;

		// find the group
		List<Integer> RightsGroupId = new ArrayList<>();

		OPR_RIGHT_NEW[] OprGroup = userInfo.rightList;
		// Unlike queryPTZRights, this collects every group whose name equals any entry of
		// in.rights, so holding any one of them is enough. Example: rights A and B match groups 3
		// and 5, and user rights {5} return true.
		for (int i = 0; i < OprGroup.length; i++) {
			for(String right : in.rights){
				if (new String(OprGroup[i].name).trim().equals(right)) {
					RightsGroupId.add(OprGroup[i].dwID);
					break;
				}
			}
		}

		// find the login user's rights group
		for (int i = 0; i < _all; i++) {
			if (new String(userInfo.userList[i].name).trim().equals(in.nUserName)) {
				rightGroups = userInfo.userList[i].rights;
				break;
			}
		}

		if (rightGroups == null) {
			return false;
		}

		// compare the rights

		for (int i = 0; i < rightGroups.length; i++) {
			if (RightsGroupId.contains(rightGroups[i])) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Returns 1 if the logged-in user holds a right whose name matches name ignoring case, 0 if
	 * not, or the SDK error code if the query fails. Example: rightList {7:"PTZ"} with user rights
	 * {7} and name "ptz" gives 1.
	 */
	public int queryRightOpt(long handle, String name){
		LogHelper.d("pbopt", "QueryUserRights begin...", null);
		NET_IN_QUERYUSER_RIGHT netIn = new NET_IN_QUERYUSER_RIGHT();
		NET_OUT_QUERYUSER_RIGHT netOut = new NET_OUT_QUERYUSER_RIGHT();
		
		// Maps each right group id to its trimmed name, built from the first dwRightNum entries of
		// rightList.
		Map<Integer, String> rightMap = new HashMap<>();
		if(INetSDK.QueryUserRights(handle, netIn, netOut, 5000)){
			LogHelper.d("pbopt", "QueryUserRights done, user name:" + new String(netOut.userInfo.name).trim() + " id " + netOut.userInfo.dwID, null);
			for(int j = 0; j < netOut.dwRightNum; j ++){
				LogHelper.d("pbopt", "right name:" + new String(netOut.rightList[j].name).trim() + " id " + netOut.rightList[j].dwID, null);
				rightMap.put(netOut.rightList[j].dwID, new String(netOut.rightList[j].name).trim());
			}
			
			for(int i = 0; i < netOut.userInfo.dwRightNum; i ++){
				// An id with no entry in rightMap gives null, which equalsIgnoreCase treats as no
				// match.
				String right = rightMap.get(netOut.userInfo.rights[i]);
				if(name.equalsIgnoreCase(right)){
					return 1;
				}
			}
			
			return 0;
		}
		
		int error = INetSDK.GetLastError();
		LogHelper.d("pbopt", "QueryUserRights failed:" + Integer.toHexString(error), null);
		return error;
	}

	/**
	 * Matches the first group whose name equals in.right or contains in.rights[0], so in.rights
	 * needs at least one element. Otherwise it follows the same flow as queryPTZRights, without
	 * the AuthManuCtr fallback.
	 */
	public boolean queryRights(long handle, IN_QueryRights in, OUT_QueryRights out) {
		USER_MANAGE_INFO_NEW userInfo = new USER_MANAGE_INFO_NEW();
		LogHelper.d("pbopt", "CommonConfigServer.queryRightList, before call INetSDK.QueryUserInfoNew...", null);
		boolean result = INetSDK.QueryUserInfoNew(handle, userInfo, 5000);

		LogHelper.d("pbopt", "CommonConfigServer.queryRightList, after call INetSDK.QueryUserInfoNew...", null);

		if (!result) {
			out.nErrorCode = QUERY_RIGHT_ERROR;
			return false;
		}

		int[] rightGroups = null;
		int _all = userInfo.userList.length;

		// find the group
		int RightsGroupId = -1;

		OPR_RIGHT_NEW[] OprGroup = userInfo.rightList;
		for (int i = 0; i < OprGroup.length; i++) {
			if (new String(OprGroup[i].name).trim().equals(in.right) || new String(OprGroup[i].name).trim().contains(in.rights[0])) {

				RightsGroupId = OprGroup[i].dwID;
				break;

			}
		}

		// find the login user's rights group
		for (int i = 0; i < _all; i++) {
			if (new String(userInfo.userList[i].name).trim().equals(in.nUserName)) {
				rightGroups = userInfo.userList[i].rights;
				break;
			}
		}

		if (rightGroups == null)
			return false;

		// compare the rights

		for (int i = 0; i < rightGroups.length; i++) {
			if (RightsGroupId == rightGroups[i]) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Packs in.nCommandObject into text for in.nCommand, then sends it to the device; a failure at
	 * either step stores GetLastError in out.nErrorCode.
	 */
	public boolean setNewDevConfig(long handle, IN_SetNewDevConfig in, OUT_SetNewDevConfig out) {
		Integer err = new Integer(0);
		Integer restart = new Integer(0);

		char szGetBuffer[] = new char[30 * 1024];
		if (!INetSDK.PacketData(in.nCommand, in.nCommandObject, szGetBuffer, BUFFERLEN)) {
			out.nErrorCode = INetSDK.GetLastError();
			return false;
		}

		if (!INetSDK.SetNewDevConfig(handle, in.nCommand, in.nChannelID, szGetBuffer, BUFFERLEN, err, restart, 5000)) {
			out.nErrorCode = INetSDK.GetLastError();
			return false;
		}

		return true;
	}
}
