/*
 * Answers a player's capability questions (PTZ lock, zoom, spin and limit notices, talk, extra
 * stream, audio record stream type) by calling NetSdkApiModule with the login handle and device
 * type that it reads from PlayBaseParamsProvider on every access. Each query runs its device call
 * off the main thread, on the RxJava io scheduler or the coroutine IO dispatcher, and hands the
 * result to a callback on the main thread. SDK failures are turned into fixed defaults such as
 * false, true or all-false caps. The no-argument getTalkEnable only returns what the callback
 * version last stored.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.company.NetSDK.CFG_RECORD_INFO
import com.mm.android.chb.providers.IPlayCaps

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

import res.StringIds

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ptz.PtzFrameCaps
import app.ptz.PtzOperationCaps
import app.ptz.RecodeInfo

@Route(path = "/customCorePlay/playModule/playCapsProvider")
class PlayCapsProvider : IPlayCaps {

    companion object {
        private const val TAG = "PlayCapsProvider"
    }

    /**
     * A getter, not a stored value, so later calls see any change made to PlayBaseParamsProvider.
     */
    private val mDeviceClass
        get() = PlayBaseParamsProvider.deviceType

    private val mLoginHandle
        get() = PlayBaseParamsProvider.loginHandle

    /**
     * Single.just reads mLoginHandle when the task is built, and the map runs on io. The flag is
     * true only for a device type of exactly "SD", matched case-sensitively.
     */
    private fun buildGetPtzEnableTask(channelNum: Int): Single<BaseResponseDTO<Boolean>> {
        return Single.just(mLoginHandle).subscribeOn(Schedulers.io()).map { loginHandle ->
            NetSdkApiModule.isChannelSupported(
                loginHandle,
                channelNum,
                PlayBaseParamsProvider.deviceType == "SD"
            )
        }
    }


    override fun getPtzEnable(channelNum: Int, cb: (Boolean?) -> Unit) {
        // The subscriber disposes its own container once the callback has run, so nothing outside
        // has to hold the subscription.
        val compositeDisposable = CompositeDisposable()
        val disposable = buildGetPtzEnableTask(channelNum).observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                cb.invoke(if (it.success) it.data ?: false else false)
                compositeDisposable.dispose()
            }
        compositeDisposable.add(disposable)
    }


    override fun getPlayErrorMsg(): String {
        return NetSdkErrorCode.getErrorMessage()
    }

    override fun getPtzFrameCaps(cb: (PtzFrameCaps) -> Unit) {
        // The device query runs on IO and the callback is invoked back on Main. The lock, pin,
        // extra-stream, audio and operation-caps methods below follow the same pattern.
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                val defnitionResult = NetSdkApiModule.queryProductionDefinition(mLoginHandle)

                // Both conditions are needed; otherwise neither limit nor position notification is
                // reported.
                if (defnitionResult.success && defnitionResult.data != null) {
                    val defnition = defnitionResult.data!!
                    PtzFrameCaps(
                        defnition.bSupportPtzLimitNotify,
                        defnition.bSupportPtzPositionNotify
                    )
                } else {
                    PtzFrameCaps(false, false)
                }
            }
            cb.invoke(result)
        }
    }

    override fun setPtzLockStatus(
        channelNum: Int,
        lockStatus: Boolean,
        cb: (Boolean?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                NetSdkApiModule.setPtzLockupStatus(mLoginHandle, channelNum, lockStatus)
            }
            cb.invoke(result)
        }
    }

    override fun getPtzLockStatus(channelNum: Int, cb: (Boolean?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                NetSdkApiModule.getPtzLockupStatus(mLoginHandle, channelNum)
            }
            cb.invoke(result)
        }
    }

    override fun startPtzPin(channelNum: Int, direction: Int, cb: (Boolean?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                NetSdkApiModule.correctScene(mLoginHandle, channelNum, direction)
            }
            cb.invoke(result)
        }
    }

    override fun stopPtzPin(channelNum: Int, direction: Int, cb: (Boolean?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                NetSdkApiModule.correctScene2(mLoginHandle, channelNum, direction)
            }
            cb.invoke(result)
        }
    }

    override fun isExtraStreamSupportable(channelNum: Int, cb: (Boolean?) -> Unit) {
        // The comparison ignores case, so "bsc" also takes the device query. Any other type is
        // reported as supported without a query.
        if (mDeviceClass.uppercase() != "BSC") {
            cb.invoke(true)
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                val encodeCapsResult = NetSdkApiModule.getEncodeCaps(mLoginHandle, channelNum)
                val error = encodeCapsResult.success.not()

                if (!error) {
                    // Only a successful BSC response with nMaxExtraStream at 0 or below gives
                    // false. For example, 2 gives true, 0 gives false, and null data or a failed
                    // call give true.
                    encodeCapsResult.data?.let { it.nMaxExtraStream > 0 } ?: true
                } else {
                    true
                }
            }
            cb.invoke(result)
        }
    }

    override fun getTalkEnable(cb: (Boolean?) -> Unit) {
        val compositeDisposable = CompositeDisposable()
        val disposable = buildGetTalkEnableTask().observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                val result = if (it.success) it.data ?: false else false
                cb.invoke(result)
                // The cache is written after the callback, so code inside the callback that reads
                // getTalkEnable() still sees the previous value.
                mTalkEnable = result
                compositeDisposable.dispose()
            }
        compositeDisposable.add(disposable)
    }

    private fun buildGetTalkEnableTask(): Single<BaseResponseDTO<Boolean>> {
        // The 0 only seeds the Single; the map ignores it.
        return Single.just(0).subscribeOn(Schedulers.io()).map {
            NetSdkApiModule.getTalkChannels(mLoginHandle, mDeviceClass)
        }
    }

    override fun getResourceId(resourceId: String): Int {
        // The check asks whether the literal contains the argument, so any fragment matches, and
        // the first branch that matches wins. For example, "video_ptz" returns video_ptz_locked,
        // "locked" also hits that branch, and only "unlocked" or a longer fragment of it reaches
        // video_ptz_unlocked.
        if ("ptz_rotate_max".contains(resourceId)) {
            return StringIds.ptz_rotate_max
        } else if ("video_ptz_locked".contains(resourceId)) {
            return StringIds.video_ptz_locked
        } else if ("video_ptz_unlocked".contains(resourceId)) {
            return StringIds.video_ptz_unlocked
        }
        return StringIds.fallback
    }

    override fun init(context: Context?) {

    }

    /**
     * Stays false until a getTalkEnable callback query has finished.
     */
    private var mTalkEnable = false

    override fun getTalkEnable(): Boolean {
        return mTalkEnable
    }

    override fun getAudioCodeStreamConfig(cb: (RecodeInfo) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {

            val dto = withContext(Dispatchers.IO) {
                NetSdkApiModule.getRecordConfig(mLoginHandle)
            }
            val audioCodeConfig = RecodeInfo()
            // On failure the RecodeInfo is passed on without changes, with nStreamType left at
            // that class's default.
            if (dto.success) {
                (dto.data as CFG_RECORD_INFO).apply {
                    Log.i(
                        TAG,
                        "netsdk callback：recodeInfo.nStreamType：" + nStreamType
                    )
                    // A device value of 0 is reported as 1, and every other value as 2.
                    if (nStreamType == 0) {
                        audioCodeConfig.nStreamType = 1
                    } else {
                        audioCodeConfig.nStreamType = 2
                    }
                }
            }
            cb.invoke(audioCodeConfig)
        }
    }

    override fun getPtzOperationCaps(channelNum: Int, cb: (PtzOperationCaps?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            Log.i(TAG, "getPtzOperationCaps: +++. channelNum=" + channelNum)
            // The caps start as all false, and each of the two queries can only switch its own
            // flags on. async followed directly by await is the same as a withContext call.
            val result = async(Dispatchers.IO) {
                var caps = PtzOperationCaps(false, false, false)

                // 1. get ptz protocol caps.
                NetSdkApiModule.getPtzProtocolCaps(mLoginHandle, channelNum).apply {
                    if (success && data != null) {
                        caps.supportPtzZoom = data!!.bZoom

                        caps.supportPtzLock = data!!.stuPtzOneClickLock.bSupport
                    }

                    Log.i(
                        TAG,
                        "getPtzOperationCaps: getPtzProtocolCapsR.result=" + success + ", bZoomSupport=" + data?.bZoom + ", bLockSupport=" + data?.stuPtzOneClickLock?.bSupport
                    )
                }

                // This runs after the protocol query whatever that query returned, so a failure in
                // one does not stop the other from setting spin support.
                NetSdkApiModule.getLensFuncCaps(mLoginHandle, channelNum).apply {
                    if (success && data != null) {
                        caps.supportPtzSpin = data!!.stuSceneCorrection.bSupport
                    }

                    Log.i(
                        TAG,
                        "getPtzOperationCaps: getPtzLensFuncCaps.result=" + success + ", bSpinSupport=" + data?.stuSceneCorrection?.bSupport
                    )
                }

                return@async caps
            }.await()
            Log.i(TAG, "getPtzOperationCaps: ---. $result. ")
            cb.invoke(result)
        }
    }
}
