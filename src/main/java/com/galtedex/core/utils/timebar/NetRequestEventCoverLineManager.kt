/*
 * Matches recorded-video files to event cover images and reports, per record index, when a cover
 * becomes available. updateRecords stores the record list and, when isAfterDaysAgo(7) holds for
 * the last named record, starts matchCover, which looks up cover entries already held in
 * CoverCache under cacheKey and records their URLs. downCoverWithout7Day pages cover entries from
 * RouterProviders.getPlay(), then downloads each record's first matching image over HTTP and
 * stores the bytes in CoverCache. Both paths run on lifecycleScope's IO dispatcher and post
 * progressListener calls to the main dispatcher. A version counter and a cancellable job let each
 * new matchCover run supersede the previous one.
 */
package com.galtedex.core.utils.timebar

import androidx.lifecycle.LifecycleCoroutineScope
import com.fendarel.RouterProviders
import com.ralrevel.bean.EventCoverEntity
import com.ralrevel.extensions.isAfterDaysAgo
import com.galtedex.core.ui.timebar.RecordFileInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 *
 *封面匹配机制
 * 录像文件列表刷新时，遍历文件列表，去匹配缓存里面缓存过的封面，如果有缓存过的，获取它的封面路径，如果没缓存过，获取对应时间段的封面列表，此时本地封面已经缓存至内存
 *
 */

class NetRequestEventCoverLineManager (private var lifecycleScope: LifecycleCoroutineScope? = null) {



    // The event covers are plain picture URLs, fetched directly.
    private val httpClient = OkHttpClient()

    /**
     * Replaced with a fresh copy by updateRecords and read from IO coroutines; each matching or
     * download pass works on the list it read at its start.
     */
    @Volatile
    private var records: List<RecordFileInfo>? = null
    @Volatile
    private var validRecords: List<RecordFileInfo>? = null
    /**
     * Bumped by every matchCover call; loops and main-thread callbacks compare their captured
     * value with it and stop or stay silent once a newer call has started.
     */
    private var matchVersion = AtomicInteger()
    private var lastFileName: String? = null
    private var matchJob: Job? = null
    // 封面逐张下载，下载回调里释放
    private var downloadMutex = Semaphore(1)


    /**
     * Called on the main dispatcher with the index in records of a record whose cover became
     * available, from either the matching or the download path.
     */
    var progressListener: ((Int)->Unit)? = null
    /**
     * Cover entries fetched by downCoverWithout7Day; kept across calls and fetched again only
     * while null or empty, so a fetch that returned nothing is retried next time.
     */
    private var covers: MutableList<EventCoverEntity>? = null
    private var date: Date? = null
    /**
     * Key for CoverCache entries per device and channel, e.g. deviceId "abc" and channel 2 give
     * "abc_2"; unset values appear as "null" in the key.
     */
    val cacheKey: String
        get() {
            return "${deviceId}_${channel}"
        }


    var deviceId: String? = null
    var channel:Int ? = null
    var dateString: String? = null



    // * 一次请求封面
    // * 下载缓存封面
    // 匹配录像列表的封面
    internal fun downCoverWithout7Day(mBeginTime:String,mEndTime:String){

        lifecycleScope?.launch(Dispatchers.IO) {
            if (covers.isNullOrEmpty()) {
                // The apply block assigns the list even when a page request throws, keeping the
                // pages gathered before the failure.
                covers = mutableListOf<EventCoverEntity>().apply {
                    try {
                        // 分页获取
                        var page = 1
                        var listSize = 100
                        // start goes 1, 101, 201 and so on; a full page of 100 asks for another, a
                        // shorter or null page ends the loop, e.g. pages of 100 then 37 give 137
                        // entries.
                        while (listSize>=100){
                            var covers = RouterProviders.getPlay().getLocalPictures(
                                deviceId = deviceId ?: "",
                                channelId = channel.toString(),
                                beginTime = mBeginTime,
                                endTime = mEndTime,
                                start = page,
                                limit = 100,
                                type = "allEventPicture"
                            )

                            listSize = covers?.size ?: 0
                            page += 100
                            if (covers != null) {
                                addAll(covers)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // 同步下载当前列表封面
            val sortedCovers = covers?.sortedWith(Comparator<EventCoverEntity> { a, b ->
                compareValues(parseRecordTime(a.startTime),parseRecordTime(b.startTime))
            })

            downloadCurrentListCover(sortedCovers)
        }
    }


    /**
     * 下载列表封面
     *
     * 缓存封面数据
     */
    private suspend fun downloadCurrentListCover(sortedCovers: List<EventCoverEntity>?) {
        // Does nothing until updateRecords has stored a list.
        val records = records ?: return

        records.withIndex().forEach { (index,record)->
            var acquired = false
            try {
                // Skips only records whose bytes are cached and whose type is 1, the mark written
                // after a download; type 0 from matchCover does not count.
                if (CoverCache.getCoverBytesMap().containsKey(record.fileName) &&
                    CoverCache.getCoverData(cacheKey)?.imageTypeMap?.containsKey(record.fileName) == true &&
                    CoverCache.getCoverData(cacheKey)?.imageTypeMap?.get(record.fileName) == 1
                ) {
                    // 已有本地封面，直接跳过
                    lifecycleScope?.launch(Dispatchers.Main) {
                        progressListener?.invoke(index)
                    }
                    return@forEach
                }

                // 找到开始时间落在录像时间段内的封面
                val hitCover = sortedCovers?.find { cover ->
                    record.startTime > 0 &&
                            record.endTime > 0 &&
                            record.startTime <= parseRecordTime(cover.startTime) &&
                            record.endTime >=  parseRecordTime(cover.startTime)
                }

                if (hitCover != null) {
                    // The single permit serialises downloads across concurrent calls of this
                    // method; downloadCoverV2 calls back before returning, so the permit is
                    // released within the same iteration.
                    downloadMutex.acquire()
                    acquired = true
                    downloadCoverV2(
                        imageUrl = hitCover.targetUrl
                    ) { coverBytes ->
                        acquired = false
                        downloadMutex.release()
                        // Empty or failed downloads leave the cache untouched and report no
                        // progress, so the record is tried again on a later call.
                        if (coverBytes != null && coverBytes.isNotEmpty()) {
                            CoverCache.getCoverBytesMap()[record.fileName] = coverBytes
                            CoverCache.getCoverData(cacheKey)?.imageTypeMap?.put(record.fileName,1)
                            lifecycleScope?.launch(Dispatchers.Main) {
                                progressListener?.invoke(index)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Releases the permit only when the exception came after acquire and before the
                // callback cleared the flag.
                if (acquired) downloadMutex.release()
                e.printStackTrace()
            }
        }

    }



     /**
      * Parses the compact UTC form into epoch milliseconds with a new formatter per call; null
      * gives 0 and an unparseable string throws.
      */
     private fun parseCoverTime(startTime: String?): Long {

         if (startTime==null) return  0
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(startTime).time
    }

    private fun parseRecordTime(startTime: String?): Long {

        if (startTime==null) return  0

        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(startTime).time
    }

    private fun matchCover() {

        // Incremented before the empty check, so even an empty list silences callbacks still
        // queued from the previous run.
        val currentVersion = matchVersion.incrementAndGet()
        val recordsSnapshot = records?.toList().orEmpty()
        if (recordsSnapshot.isEmpty()) return

        // Cancelling stops the previous loop at its next ensureActive, while the version checks
        // also cover main-thread callbacks it already posted.
        matchJob?.cancel()
        matchJob = lifecycleScope?.launch(Dispatchers.IO) {

            // 遍历文件列表，去匹配缓存里面缓存过的封面，如果有缓存过的，获取它的封面路径，如果没缓存过，获取对应时间段的封面列表，此时本地封面已经缓存至内存
            recordsSnapshot.withIndex().forEach { (index, record) ->

                ensureActive() // 取消时立刻退出

                if (currentVersion != matchVersion.get()) return@launch

                // -------------------------
                // 1 已缓存封面
                // -------------------------
                if (!CoverCache.getCoverPath(cacheKey,record.fileName).isNullOrEmpty()) {

                    lifecycleScope?.launch(Dispatchers.Main) {
                        if (currentVersion != matchVersion.get()) return@launch
                        progressListener?.invoke(index)
                    }

                    return@forEach
                }

                // -------------------------
                // 2 缓存命中
                // -------------------------
                val matchCover = CoverCache.getCoverData(cacheKey)?.eventData?.find { cover ->
                    if (record.startTime <= 0 || record.endTime <= 0) return@find false
                    // 精确匹配
                    (record.startTime <= parseCoverTime(cover.startTime) && parseCoverTime(cover.startTime) <= record.endTime)
                            // 容差匹配
                            || (record.startTime - 3000 <= parseCoverTime(cover.startTime) && parseCoverTime(cover.startTime) <= record.endTime)
                }

                // The search accepts a cover whose start lies from 3000 ms before the record's
                // start up to its end, the exact test being contained in the tolerant one; e.g. a
                // record spanning 10000 to 20000 accepts a cover at 7500 but not 6500.
                if (matchCover != null) {

                    if (currentVersion != matchVersion.get()) return@launch
                    CoverCache.let {
                        // Type 0 marks a cover known only by its URL in coverIn7Days; it does not
                        // stop downCoverWithout7Day from downloading bytes for the record and
                        // setting type 1.
                        it.getCoverData(cacheKey)?.imageTypeMap?.put(record.fileName,0)
                        matchCover.targetUrl?.let { url -> it.getCoverData(cacheKey)?.coverIn7Days?.put(record.fileName, url) }

                        lifecycleScope?.launch(Dispatchers.Main) {
                            if (currentVersion == matchVersion.get()) {
                                progressListener?.invoke(index)
                            }
                        }
                    }

                }
            }
        }
    }



    /*
    * 更新录像文件列表
    * 封面缓存命中
    * */
    fun updateRecords(list: List<RecordFileInfo>?) {
        if(list.isNullOrEmpty()) return
        records =list.toList()

        // Only named records decide lastFileName and the recency check, while matching and
        // downloading still walk the full records list.
        validRecords = records?.filter { it.fileName.isNotEmpty() }?.toList()

         lastFileName = validRecords?.lastOrNull()?.fileName ?: ""
        if (validRecords.isNullOrEmpty()) return




        //最后一条录像在7天内时，在全局缓存的封面里再匹配一次

        if (validRecords?.lastOrNull()?.let { it.startTime.isAfterDaysAgo(7)} == true){
            // Runs only when isAfterDaysAgo(7) is true for the last named record's startTime; for
            // other lists earlier results stay as they are.
            rematchCovers()
        }


    }

    fun rematchCovers() {
        matchCover()
    }

    /** Stops the cover matching still running. */
    fun release() {
        // Cancels only the matching job; a download pass started by downCoverWithout7Day keeps
        // running.
        matchJob?.cancel()
    }

    private fun downloadCoverV2(imageUrl: String?, callback: (ByteArray?) -> Unit) {
        // Blocks the calling thread with execute and is called only from the IO coroutine; a
        // missing URL, a non-success status or any exception yields null, and the callback runs
        // once on this thread before return.
        val bytes = try {
            if (imageUrl.isNullOrEmpty()) null
            else httpClient.newCall(Request.Builder().url(imageUrl).build()).execute().use { if (it.isSuccessful) it.body?.bytes() else null }
        } catch (e: Exception) {
            null
        }
        callback(bytes)
    }

    fun updateDate(date: Date) {
        this.date = date
    }

    fun getLifecycleScope(): LifecycleCoroutineScope? {
        return lifecycleScope


    }

    companion object


}
