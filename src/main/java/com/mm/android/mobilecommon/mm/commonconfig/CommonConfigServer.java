/*
 * Wraps blocking INetSDK calls on an existing login handle: fetching and parsing config or system
 * info, pushing packed config, reading the IO count, and checking user rights. Each SDK call that
 * takes a timeout is given 5000 ms, and buffers are 30720 chars. Some failures also write a code
 * into the caller's OUT object. The rights checks fetch the full user and right tables, map a
 * right name to an id, find the user by name, then test that user's id list.
 */
package com.mm.android.mobilecommon.mm.commonconfig;

import android.annotation.SuppressLint;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_QUERYUSER_RIGHT;
import com.company.NetSDK.NET_OUT_QUERYUSER_RIGHT;
import com.company.NetSDK.OPR_RIGHT_NEW;
import com.company.NetSDK.USER_INFO_NEW;
import com.company.NetSDK.USER_MANAGE_INFO_NEW;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_QueryIOControl;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseValueOf")
public class CommonConfigServer
{
  /**
   * Value the rights checks place in nErrorCode when fetching the user table fails, letting
   * callers tell that apart from a plain denial, which leaves nErrorCode untouched.
   */
  public static final int QUERY_RIGHT_ERROR = -7777;
  private static CommonConfigServer mConfigManager = null;
  private final int BUFFERLEN = 30720;

  /**
   * Lazily creates one shared instance on first call; the class holds no mutable state, so each
   * method works only from its arguments.
   */
  public static CommonConfigServer instance()
  {
    if (mConfigManager == null) {
      mConfigManager = new CommonConfigServer();
    }
    return mConfigManager;
  }

  /**
   * Two steps, each with its own failure code: the SDK fills a 30720-char buffer for the command
   * and channel, storing GetLastError in nErrorCode on failure, then ParseData decodes that text
   * into outConfig.outData, with -1 as the code if parsing fails.
   */
  public boolean getNewDevConfig(long loginId, IN_GetNewDevConfig inConfig, OUT_GetNewDevConfig outConfig)
  {
    Integer error = new Integer(0);
    char[] outBuffer = new char[30720];
    if (!INetSDK.GetNewDevConfig(loginId, inConfig.nStrCommand, 
      inConfig.nChannelID, outBuffer, 30720, error, 5000))
    {
      outConfig.nErrorCode = INetSDK.GetLastError();
      return false;
    }if (!INetSDK.ParseData(inConfig.nStrCommand, outBuffer, outConfig.outData, null))
    {
      outConfig.nErrorCode = -1;
      return false;
    }
    return true;
  }

  public boolean queryIOStatus(long loginId, int channelID, OUT_QueryIOControl outInfo)
  {
    Integer cnt = new Integer(0);
    // Passing a null buffer asks only for the count; on failure outInfo is left as it was and no
    // error code is recorded.
    if (!INetSDK.QueryIOControlState(loginId, channelID, null, cnt, 5000)) {
      return false;
    }
    outInfo.nIOCount = cnt;
    return true;
  }

  /**
   * Same fetch-then-parse path and error codes as getNewDevConfig, but the system-info call is not
   * given the buffer length.
   */
  public boolean queryNewSystemInfo(long loginId, IN_GetNewDevConfig inConfig, OUT_GetNewDevConfig outConfig)
  {
    Integer error = new Integer(0);
    char[] outBuffer = new char[30720];
    if (!INetSDK.QueryNewSystemInfo(loginId, inConfig.nStrCommand, 
      inConfig.nChannelID, outBuffer, error, 5000))
    {
      outConfig.nErrorCode = INetSDK.GetLastError();
      return false;
    }if (!INetSDK.ParseData(inConfig.nStrCommand, outBuffer, outConfig.outData, null))
    {
      outConfig.nErrorCode = -1;
      return false;
    }
    return true;
  }

  /**
   * True only when the named user holds the id of the first right whose trimmed name equals
   * inRights.right or AuthManuCtr. If no right matches, the id stays -1 and can only match a -1 in
   * the user's list; an unknown user also gives false, without setting nErrorCode.
   */
  public boolean queryPTZRights(long nLoginHandle, IN_QueryRights inRights, OUT_QueryRights outRights)
  {
    USER_MANAGE_INFO_NEW userInfos = new USER_MANAGE_INFO_NEW();
    if (!INetSDK.QueryUserInfoNew(nLoginHandle, userInfos, 5000))
    {
      outRights.nErrorCode = -7777;

      return false;
    }

    int nOprID = -1;
    OPR_RIGHT_NEW[] rightList = userInfos.rightList;
    // Breaks on the first hit in table order, so if AuthManuCtr is listed before the requested
    // right, its id is the one checked.
    for (int i = 0; i < rightList.length; i++) {
      if ((inRights.right.equals(new String(rightList[i].name).trim())) || 
        ("AuthManuCtr".equals(new String(rightList[i].name).trim()))) {
        nOprID = rightList[i].dwID;
        break;
      }
    }

    int[] rightId = null;
    for (int i = 0; i < userInfos.userList.length; i++)
    {
      if (new String(userInfos.userList[i].name).trim().equals(inRights.nUserName))
      {
        rightId = userInfos.userList[i].rights;
        break;
      }
    }

    if (rightId != null) {
      for (int i = 0; i < rightId.length; i++) {
        if (nOprID == rightId[i]) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Accepts any of several names: it collects the ids of every table right whose trimmed name
   * equals an entry of inRights.rights, then returns true if the user holds any. Example: rights
   * {A, B}, table A=3 and B=5, user rights [5] puts 3 and 5 in the list, so the result is true.
   */
  public boolean queryRightList(long nLoginHandle, IN_QueryRights inRights, OUT_QueryRights outRights)
  {
    USER_MANAGE_INFO_NEW userInfos = new USER_MANAGE_INFO_NEW();
    LogHelper.d("dmssopt", "CommonConfigServer.queryRightList, before call INetSDK.QueryUserInfoNew...", null);
    boolean ret = INetSDK.QueryUserInfoNew(nLoginHandle, userInfos, 5000);
    LogHelper.d("dmssopt", "CommonConfigServer.queryRightList, after call INetSDK.QueryUserInfoNew...", null);
    if (!ret)
    {
      outRights.nErrorCode = -7777;

      return false;
    }
    int userCount = userInfos.userList.length;

    List<Integer> nOperationIDs = new ArrayList();
    OPR_RIGHT_NEW[] rightList = userInfos.rightList;
    
    for (int i = 0; i < rightList.length; i++) {
        for (String right : inRights.rights) {
          if (new String(rightList[i].name).trim().equals(right)) {
            nOperationIDs.add(Integer.valueOf(rightList[i].dwID));
            break;
          }
        }
    }

    int[] rightIds = null;
    for (int i = 0; i < userCount; i++)
    {
      if (new String(userInfos.userList[i].name).trim().equals(inRights.nUserName))
      {
        rightIds = userInfos.userList[i].rights;
        break;
      }
    }

    if (rightIds == null) {
      return false;
    }
    for (int i = 0; i < rightIds.length; i++) {
      if (nOperationIDs.contains(Integer.valueOf(rightIds[i]))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns 1 if the logged-in user holds a right whose name equals right ignoring case, 0 if not,
   * or the SDK's last error when the query fails. Synchronized so concurrent calls on the shared
   * instance run one at a time.
   */
  public synchronized int queryRightOpt(long nLoginHandle, String right) {
    LogHelper.d("pbopt", "QueryUserRights begin...", null);

    NET_IN_QUERYUSER_RIGHT inParam = new NET_IN_QUERYUSER_RIGHT();
    NET_OUT_QUERYUSER_RIGHT outParam = new NET_OUT_QUERYUSER_RIGHT();

    Map rightIdAndName = new HashMap();
    if (INetSDK.QueryUserRights(nLoginHandle, inParam, outParam, 5000)) {
      LogHelper.d("pbopt", "QueryUserRights done, user name:" + new String(outParam.userInfo.name).trim() + " id " + outParam.userInfo.dwID, null);
      // Only the first dwRightNum entries are read into the id-to-name map; a user right whose id
      // is absent maps to null, which equalsIgnoreCase treats as no match.
      for (int i = 0; i < outParam.dwRightNum; i++) {
        LogHelper.d("pbopt", "right name:" + new String(outParam.rightList[i].name).trim() + " id " + outParam.rightList[i].dwID, null);
        rightIdAndName.put(Integer.valueOf(outParam.rightList[i].dwID), new String(outParam.rightList[i].name).trim());
      }
      for (int i = 0; i < outParam.userInfo.dwRightNum; i++) {
        int rightId = outParam.userInfo.rights[i];
        LogHelper.d("pbopt", "right id " + rightId, null);
        if (right.equalsIgnoreCase((String)rightIdAndName.get(Integer.valueOf(rightId)))) {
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
   * Matches a right by exact name against inRights.right or by substring against
   * inRights.rights[0], taking the first table entry satisfying either; rights[0] is read whenever
   * a name differs from inRights.right, so rights must be non-empty. Example: rights[0] = Ctr
   * matches a table name AuthManuCtr.
   */
  public boolean queryRights(long nLoginHandle, IN_QueryRights inRights, OUT_QueryRights outRights)
  {
    USER_MANAGE_INFO_NEW userInfos = new USER_MANAGE_INFO_NEW();
    LogHelper.d("pbopt", "CommonConfigServer.queryRightList, before call INetSDK.QueryUserInfoNew...", null);
    boolean result = INetSDK.QueryUserInfoNew(nLoginHandle, userInfos, 5000);
    LogHelper.d("pbopt", "CommonConfigServer.queryRightList, after call INetSDK.QueryUserInfoNew...", null);
    if (!result)
    {
      outRights.nErrorCode = -7777;

      return false;
    }

    int userCount = userInfos.userList.length;
    int nOprID = -1;
    OPR_RIGHT_NEW[] rightList = userInfos.rightList;
    for (int i = 0; i < rightList.length; i++) {
      if ((new String(rightList[i].name).trim().equals(inRights.right)) 
        || (new String(rightList[i].name).trim().contains(inRights.rights[0]))) {
        nOprID = rightList[i].dwID;
        break;
      }
    }

    int[] rightId = null;
    for (int i = 0; i < userCount; i++)
    {
      if (new String(userInfos.userList[i].name).trim().equals(inRights.nUserName))
      {
        rightId = userInfos.userList[i].rights;
        break;
      }
    }

    if (rightId != null) {
      for (int i = 0; i < rightId.length; i++) {
        if (nOprID == rightId[i]) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Packs inConfig.nCommandObject into a 30720-char buffer for the command, then sends it for the
   * channel; a failure at either step stores GetLastError in outConfig.nErrorCode.
   */
  public boolean setNewDevConfig(long loginId, IN_SetNewDevConfig inConfig, OUT_SetNewDevConfig outConfig)
  {
    Integer error = new Integer(0);
    Integer restart = new Integer(0);

    char[] inBuffer = new char[30720];
    if (!INetSDK.PacketData(inConfig.nCommand, inConfig.nCommandObject, inBuffer, 30720)) {
      outConfig.nErrorCode = INetSDK.GetLastError();
      return false;
    }
    if (!INetSDK.SetNewDevConfig(loginId, inConfig.nCommand, inConfig.nChannelID, 
      inBuffer, 30720L, error, restart, 5000))
    {
      outConfig.nErrorCode = INetSDK.GetLastError();
      return false;
    }
    return true;
  }
}
