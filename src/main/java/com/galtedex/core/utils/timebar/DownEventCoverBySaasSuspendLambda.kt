/*
 * Fills the fetcher's event list when invoked in a scope. It returns at once when the fetcher
 * already holds a non-empty list. Otherwise it ends by storing a new empty list in fetcher.items.
 */
package com.galtedex.core.utils.timebar

import com.fendarel.RouterProviders
import com.ralrevel.bean.EventCoverEntity
import kotlinx.coroutines.CoroutineScope

/**
 * 查询事件列表
 * 先判断 lastJob 是否还在运行
 */
 internal class DownEventCoverBySaasSuspendLambda(private val fetcher: NewRequestSaasEventCoverFetcher, private val mBeginTime: String, private val mEndTime: String) {
     suspend operator fun invoke(scope: CoroutineScope) {
         // An empty cached list does not stop the run; only a non-null, non-empty one does.
         if (fetcher.items != null) {
             val cachedEvents = fetcher.items
             if (cachedEvents == null || cachedEvents.size != 0) {
                 return
             }
         }

         val currentList = ArrayList<EventCoverEntity>()

         try {
             val lastJob = fetcher.job
             if (lastJob != null && lastJob.isActive) {
                 RouterProviders.factory.getEventManager()
                 throw NullPointerException()
             }
         } catch (e: Exception) {
             e.printStackTrace()
         }

         // Reached whenever the early return is skipped, so items is left empty and a later call
         // runs again.
         fetcher.items = currentList
     }

}
