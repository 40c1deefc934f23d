package localmedia.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.talberel.android.localfile.mvvm.Resource

/*
 * Listing for paging-support
 * refreshState 首页刷新的状态
 * networkState 加载更多时的状态
 */
data class Listing<T>(
    val pageList: LiveData<PagedList<T>>,
    val networkState: LiveData<Resource<String>>,
    val refreshState: LiveData<Resource<String>>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
