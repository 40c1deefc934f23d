/*
 * Attaches a MainDialogOrderManager to the main frame activity and to the network and alarm
 * sub-work pages, keyed by each page's activity-scoped MainViewModel. It starts the dialog order
 * check at most once until reset is called. A page key maps to its latest view model, so a
 * recreated activity replaces the older entry. Each manager entry is dropped when its activity is
 * destroyed.
 */
package com.zalletia.frame.utils

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.ui.FrameActivity
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.sub.FrameSubWorkActivity
import com.mm.android.care.common.base.BaseActivity

object MainDialogOrderAppLifecycle {
  private val viewModelAndManagerCacheMap = mutableMapOf<MainViewModel,MainDialogOrderManager>()

  //缓存一个viewmodel对应的路径
  private val viewModelHasCachedMap = mutableMapOf<String,MainViewModel>()

  //冷启动派发只执行一次
  private var dialogAlertChecked = false

  /**
   * Uses the session count as the scene when channelNames has it as a key, else 1. For example,
   * keys {1, 2} and a count of 3 give scene 1.
   */
  private fun getDefaultScene(): Int {
    val channelMap = Business.getInstance().channelNames ?: mapOf()
    val sessionCount = Business.getInstance().sessionCount
    val defaultScene = if (channelMap.containsKey(sessionCount)) sessionCount else 1
    return defaultScene
  }

  fun reset() {
    dialogAlertChecked = false
    viewModelAndManagerCacheMap.clear()
    viewModelHasCachedMap.clear()
  }

  fun startCheckDialogOrder(activity: Activity) {
    var checkFlag = false
    //当前页面即默认场景时才派发弹窗检查
    var needDialogCheck = false
    var fragmentKey = ""
    if(activity is FrameSubWorkActivity){
      val defaultScene = getDefaultScene()
      val fragmentPath = activity.intent?.getStringExtra("fragment_path") ?:""
      // Scene 2 matches the network page, scene 3 the alarm page and scene 1 the main activity.
      // Only the matching page may start the check.
      if(fragmentPath=="network_home" || fragmentPath == "alarm_home"){
        fragmentKey = fragmentPath.toString()
        checkFlag = true
        if((defaultScene == 2 && fragmentPath == "network_home") ||
          (defaultScene == 3 && fragmentPath == "alarm_home")) {
          needDialogCheck = true
        }
      }
    }else if(activity is FrameActivity){
      val defaultScene = getDefaultScene()
      checkFlag = true
      fragmentKey = "frame_main_activity"
      if(defaultScene == 1){
        needDialogCheck = true
      }
    }

    if(checkFlag){
      // Assumes both activity types extend BaseActivity, as the cast throws otherwise.
      val baseActivity = activity as BaseActivity
      val mainViewModel = ViewModelLazy(MainViewModel::class,
        { baseActivity.viewModelStore },
        { baseActivity.defaultViewModelProviderFactory },
        { baseActivity.defaultViewModelCreationExtras }, ).value

      var lastViewModel:MainViewModel? = null
      if(fragmentKey.isNotEmpty()){
        if(viewModelHasCachedMap.containsKey(fragmentKey)){
          lastViewModel = viewModelHasCachedMap[fragmentKey]!!
        }
        viewModelHasCachedMap[fragmentKey] = mainViewModel
      }

      if(lastViewModel!=null) {
        viewModelAndManagerCacheMap.remove(lastViewModel)
      }
      var dialogOrderManager:MainDialogOrderManager
      if(viewModelAndManagerCacheMap.containsKey(mainViewModel)){
        dialogOrderManager = viewModelAndManagerCacheMap[mainViewModel]!!
      }else{
        // This resolves against the same view model store, so it yields the same MainViewModel as
        // above.
        dialogOrderManager = ViewModelLazy(
          MainViewModel::class,
          { baseActivity.viewModelStore },
          { baseActivity.defaultViewModelProviderFactory },
          { baseActivity.defaultViewModelCreationExtras },
        ).value.let {
          MainDialogOrderManager(baseActivity, it, baseActivity,baseActivity.supportFragmentManager)
        }
        viewModelAndManagerCacheMap[mainViewModel] = dialogOrderManager
        val cachedKey = fragmentKey
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            viewModelAndManagerCacheMap.remove(mainViewModel)
            // The identity check keeps a newer activity's entry for the same key when an older
            // activity is destroyed later.
            if (viewModelHasCachedMap[cachedKey] === mainViewModel) {
              viewModelHasCachedMap.remove(cachedKey)
            }
          }
        })
      }

      if(needDialogCheck) {
        // The flag is set only after a check actually starts. A page outside the default scene
        // therefore leaves the check pending for the matching one.
        if(!dialogAlertChecked){
          dialogOrderManager.startCheckDialogOrder()
          dialogAlertChecked = true
        }
      }
    }
  }




}
