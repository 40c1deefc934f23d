/*
 * Translates HLS playback status codes into PlayStatusType values through one static switch. The
 * constants name the codes and are visible only inside this package.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public class HlsUtil {
    /**
     * Code 0, download failure, maps to ePlayFailed.
     */
    static final int HLS_DOWNLOAD_FAILD = 0;
    /**
     * 下载开始
     */
    static final int HLS_DOWNLOAD_BEGIN = 1;
    /**
     * 下载结束
     */
    static final int HLS_DOWNLOAD_END = 2;
    /**
     * Seek成功
     */
    static final int HLS_SEEK_SUCCESS = 3;
    /**
     * Seek失败
     */
    static final int HLS_SEEK_FAILD = 4;
    /**
     * 断网情况
     */
    static final int HLS_ABORT_DONE = 5;
    /**
     * 断网重连
     */
    static final int HLS_RESUME_DONE = 6;
    /**
     * 下载超时
     */
    static final int HLS_DOWNLOAD_TIMEOUT = 7;
    /**
     * 获取分片索引文件失败
     */
    static final int HLS_DOWNLOAD_INDEX_FAILED = 8;
    /**
     * 分片传输完成
     */
    static final int HLS_SLICE_DONE = 9;
    /**
     * 用户hlskey错误
     */
    static final int HLS_PLAYKEY_ERROR = 11;

    /**
     * Network abort (5) and download timeout (7) both become eNetworkAbort. Begin (1), end (2),
     * resume (6), index failure (8), slice done (9) and any unlisted code, such as 10 or -1, fall
     * to eStatusUnknown. For example, 7 returns eNetworkAbort and 8 returns eStatusUnknown.
     */
    public static PlayStatusType changePlayStatus(int status){
        PlayStatusType type = PlayStatusType.eStatusUnknown;
        switch (status) {
            case HLS_DOWNLOAD_FAILD:
                type = PlayStatusType.ePlayFailed;
                break;
            case HLS_ABORT_DONE:{
                type = PlayStatusType.eNetworkAbort;
                break;
            }
            case HLS_DOWNLOAD_TIMEOUT:{
                type = PlayStatusType.eNetworkAbort;
                break;
            }
            case HLS_PLAYKEY_ERROR:{
                type = PlayStatusType.eplayHlsKeyError;
                break;
            }

            case HLS_SEEK_SUCCESS:{
                type = PlayStatusType.eSeekSuccess;
                break;
            }
            case HLS_SEEK_FAILD:{
                type = PlayStatusType.eSeekFailed;
                break;
            }
            default:
                type = PlayStatusType.eStatusUnknown;
                break;
        }
        return type;
    }
}
